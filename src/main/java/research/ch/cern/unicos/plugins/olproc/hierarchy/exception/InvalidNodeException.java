/*
 * Signals that a hierarchy node failed validation and keeps the offending node, so a caller that
 * catches it can highlight that node in the tree as well as show the message.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.exception;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;

/**
 * Exception occurred when a hierarchy node is invalid.
 *
 */
public class InvalidNodeException extends GenericOlprocException {

  /**
   * The erroneous node.
   */
  private final HierarchyTreeNode brokenNode;

  public InvalidNodeException(final HierarchyTreeNode brokenNode, final String msg) {
    super(msg);
    this.brokenNode = brokenNode;
  }

  public HierarchyTreeNode getBrokenNode() {
    return brokenNode;
  }
}
