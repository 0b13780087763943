/*
 * Event carrying one flag that HierarchyEditTreePanel fills with whether its tree scroller reports
 * any selected node.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

public class UpdateHierarchyEditPaths {
  private final boolean treePresent;

  public UpdateHierarchyEditPaths(boolean treePresent) {
    this.treePresent = treePresent;
  }

  public boolean isTreePresent() {
    return treePresent;
  }

}
