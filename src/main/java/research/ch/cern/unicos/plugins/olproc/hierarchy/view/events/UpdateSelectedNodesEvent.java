/*
 * Immutable event holding one NodeDataDTO, the new node data, fixed at construction and returned
 * unchanged by getNewNodeData.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;

public class UpdateSelectedNodesEvent {
  private final NodeDataDTO newNodeData;

  public UpdateSelectedNodesEvent(NodeDataDTO newNodeData) {
    this.newNodeData = newNodeData;
  }

  public NodeDataDTO getNewNodeData() {
    return newNodeData;
  }
}
