/*
 * Immutable snapshot of five booleans describing the copy state and the current tree selection,
 * read back through getters. In this document HierarchyConfigurationContentPanel builds it
 * whenever it receives UpdateHierarchyEditButtonsTriggerEvent. It takes the copy flag from that
 * trigger and the four selection flags from the tree panel at that moment.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

/**
 * This event is triggered at the end of the treeSelection
 */
public class UpdateHierarchyEditButtonsEvent {
  private final boolean copiedRows;
  private final boolean notLastSelected;
  private final boolean notFirstSelected;
  private final boolean nodeSelected;
private final boolean singleNodeSelected;

  /**
   * The parameter copiedSubtree is stored as copiedRows and read with isCopiedRows. All five
   * arguments are booleans, so callers must keep this exact order.
   */
  public UpdateHierarchyEditButtonsEvent(boolean copiedSubtree, boolean notLastSelected, boolean notFirstSelected, boolean nodeSelected, boolean singleNodeSelected) {
    this.copiedRows = copiedSubtree;
    this.notLastSelected = notLastSelected;
    this.notFirstSelected = notFirstSelected;
    this.nodeSelected = nodeSelected;
    this.singleNodeSelected = singleNodeSelected;
  }

  public boolean isNotLastSelected() {
    return notLastSelected;
  }

  public boolean isNotFirstSelected() {
    return notFirstSelected;
  }

  public boolean isNodeSelected() {
    return nodeSelected;
  }

  public boolean isCopiedRows() {
    return copiedRows;
  }

  public boolean isSingleNodeSelected() {
    return singleNodeSelected;
  }

}
