package research.ch.cern.unicos.plugins.olproc.common.presenter;

import research.ch.cern.unicos.plugins.olproc.common.view.IOlprocView;

/**
 * A presenter whose window works inside the workspace kept in the session.
 */
public interface IWorkspaceAwarePresenter {

  /**
   * Builds and shows the presenter's view.
   *
   * @return the shown view
   */
  IOlprocView present();
}
