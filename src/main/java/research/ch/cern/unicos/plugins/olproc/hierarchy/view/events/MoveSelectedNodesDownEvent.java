package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

/**
 * Event for moving selected nodes down along tree model.
 */
public class MoveSelectedNodesDownEvent {

}
