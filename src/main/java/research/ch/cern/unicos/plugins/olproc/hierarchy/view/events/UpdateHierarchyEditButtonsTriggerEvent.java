package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

/**
 * This event is triggered at the beginning of a treeSelection
 */
public class UpdateHierarchyEditButtonsTriggerEvent {

  /**
   * Passed through unchanged as the first flag of UpdateHierarchyEditButtonsEvent.
   */
  private final boolean copiedRows;

  public UpdateHierarchyEditButtonsTriggerEvent(boolean copiedNodes) {
    this.copiedRows = copiedNodes;
  }

  public boolean isCopiedRows() {
    return copiedRows;
  }

}
