package research.ch.cern.unicos.plugins.olproc.common.view.events.hierarchy;

/**
 * Marker event asking the view's components to drop the hierarchy data they show.
 */
public class ClearHierarchyDataEvent {
}
