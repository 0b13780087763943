/*
 * Immutable event carrying one HierarchyTreeNode, the copied subtree, which is set in the
 * constructor and returned unchanged by getCopiedSubtree.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;

public class PasteCopiedNodesEvent {
  private final HierarchyTreeNode copiedSubtree;

  public PasteCopiedNodesEvent(HierarchyTreeNode copiedSubtree) {
    this.copiedSubtree = copiedSubtree;
  }

  public HierarchyTreeNode getCopiedSubtree() {
    return copiedSubtree;
  }

}
