package research.ch.cern.unicos.plugins.olproc.common.presenter;

import research.ch.cern.unicos.plugins.olproc.common.view.IOlprocView;

/**
 * The view side of a hierarchy file row.
 */
public interface IHierarchyLoadingView extends IOlprocView {

  /**
   * @return the path chosen in a file chooser opened at path, or at workspaceDir
   */
  String browseForHierarchy(String workspaceDir, String path);

  void setHierarchyLoadPath(String hierarchyPath);
}
