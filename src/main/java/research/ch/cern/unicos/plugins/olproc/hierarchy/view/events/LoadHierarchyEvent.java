/*
 * Immutable event carrying one HierarchyTreeNode, the loaded root, which is set in the constructor
 * and returned unchanged by getLoadedRoot.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;

public class LoadHierarchyEvent {
  private final HierarchyTreeNode loadedRoot;

  public LoadHierarchyEvent(HierarchyTreeNode hierarchyTreeNode) {
    loadedRoot = hierarchyTreeNode;
  }

  public HierarchyTreeNode getLoadedRoot() {
    return loadedRoot;
  }

}
