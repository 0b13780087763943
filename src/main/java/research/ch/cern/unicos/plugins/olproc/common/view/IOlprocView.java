package research.ch.cern.unicos.plugins.olproc.common.view;

/**
 * A view whose components talk over the view's event bus.
 */
public interface IOlprocView {

  void post(Object event);

  void register(Object subscriber);
}
