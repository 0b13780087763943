package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

/**
 * Event for moving selected nodes up along tree model.
 */
public class MoveSelectedNodesUpEvent {

}
