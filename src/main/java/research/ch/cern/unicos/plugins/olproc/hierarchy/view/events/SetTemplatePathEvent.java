package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

/**
 * This event set the path of the template file to be edited.
 */
public class SetTemplatePathEvent {
  /**
   * Stored as given; a null or blank path is not rejected here.
   */
  private final String path;

  public SetTemplatePathEvent(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
