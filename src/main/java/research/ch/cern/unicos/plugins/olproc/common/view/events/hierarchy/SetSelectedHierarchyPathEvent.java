package research.ch.cern.unicos.plugins.olproc.common.view.events.hierarchy;

/**
 * Carries the hierarchy file path to show in the hierarchy file row.
 */
public class SetSelectedHierarchyPathEvent {
  private final String path;

  public SetSelectedHierarchyPathEvent(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
