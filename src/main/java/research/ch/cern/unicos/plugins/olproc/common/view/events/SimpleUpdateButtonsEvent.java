package research.ch.cern.unicos.plugins.olproc.common.view.events;

/**
 * Marker event asking the view's components to refresh their buttons.
 */
public class SimpleUpdateButtonsEvent {
}
