/*
 * Immutable event holding one NodeDataDTO, fixed at construction and returned unchanged by
 * getNodeData.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;

public class LoadDataToSelectedNodesEvent {
  private final NodeDataDTO nodeData;

  public LoadDataToSelectedNodesEvent(NodeDataDTO nodeData) {
    this.nodeData = nodeData;
  }

  public NodeDataDTO getNodeData() {
    return nodeData;
  }
}
