package research.ch.cern.unicos.plugins.olproc.common.session;

/**
 * Session data shared by the windows of the plug-in: the workspace folder.
 */
public class WorkspaceSessionDataStorage {
  private String workspaceDir;

  public String getWorkspaceDir() {
    return workspaceDir;
  }

  public void setWorkspaceDir(String workspaceDir) {
    this.workspaceDir = workspaceDir;
  }
}
