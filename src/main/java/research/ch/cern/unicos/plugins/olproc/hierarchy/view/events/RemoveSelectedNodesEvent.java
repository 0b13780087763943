package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

/**
 * Event for removing selected nodes from tree.
 */
public class RemoveSelectedNodesEvent {

}
