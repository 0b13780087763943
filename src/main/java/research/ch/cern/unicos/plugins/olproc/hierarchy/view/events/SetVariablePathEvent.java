package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

/**
 * This event set the path of the variables file to be edited.
 */
public class SetVariablePathEvent {
  /**
   * Stored as given; a null or blank path is not rejected here.
   */
  private final String path;

  public SetVariablePathEvent(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
