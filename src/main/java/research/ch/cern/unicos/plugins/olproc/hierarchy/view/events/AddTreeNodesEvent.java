/*
 * Empty event class that carries no fields; its type alone is the whole message.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.events;

public class AddTreeNodesEvent {

}
