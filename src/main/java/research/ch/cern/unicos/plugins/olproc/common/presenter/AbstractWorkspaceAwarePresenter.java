package research.ch.cern.unicos.plugins.olproc.common.presenter;

import research.ch.cern.unicos.plugins.olproc.common.session.WorkspaceSessionDataStorage;

/**
 * Base of the presenters that read the workspace from their session storage.
 */
public abstract class AbstractWorkspaceAwarePresenter implements IWorkspaceAwarePresenter {

  protected abstract WorkspaceSessionDataStorage getSessionStorage();
}
