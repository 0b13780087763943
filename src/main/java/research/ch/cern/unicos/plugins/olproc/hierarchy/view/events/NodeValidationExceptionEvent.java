/*
 * Immutable event carrying one HierarchyTreeNode, named the broken node, which is set in the
 * constructor and returned unchanged by its getter.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;

public class NodeValidationExceptionEvent {
  private final HierarchyTreeNode brokenNode;

  public NodeValidationExceptionEvent(HierarchyTreeNode brokenNode) {
    this.brokenNode = brokenNode;
  }

  public HierarchyTreeNode getBrokenNode() {
    return brokenNode;
  }
}
