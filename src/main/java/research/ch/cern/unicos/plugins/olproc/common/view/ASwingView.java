package research.ch.cern.unicos.plugins.olproc.common.view;

import com.google.common.eventbus.EventBus;

/**
 * Base of the Swing views: owns the event bus over which the view's components receive commands.
 */
public abstract class ASwingView implements IOlprocView {
  private final EventBus eventBus = new EventBus();

  @Override
  public void post(Object event) {
    eventBus.post(event);
  }

  @Override
  public void register(Object subscriber) {
    eventBus.register(subscriber);
  }
}
