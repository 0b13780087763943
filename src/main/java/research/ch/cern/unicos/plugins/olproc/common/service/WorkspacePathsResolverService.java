package research.ch.cern.unicos.plugins.olproc.common.service;

import java.nio.file.Path;
import java.nio.file.Paths;

import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

/**
 * Turns the paths stored relative to the workspace into full paths and back. Null and blank paths
 * are returned as they are.
 */
@Named
public class WorkspacePathsResolverService {

  /**
   * @return the path resolved against the workspace when it is relative, else the path itself
   */
  public String getFullFilePath(final String workspacePath, final String path) {
    if (StringUtils.isBlank(path) || StringUtils.isBlank(workspacePath) || Paths.get(path).isAbsolute()) {
      return path;
    }
    return Paths.get(workspacePath).resolve(path).toString();
  }

  /**
   * @return the path relative to the workspace when it lies inside it, else the path itself
   */
  public String getRelativePath(final String workspacePath, final String path) {
    if (StringUtils.isBlank(path) || StringUtils.isBlank(workspacePath)) {
      return path;
    }
    final Path workspace = Paths.get(workspacePath).toAbsolutePath().normalize();
    final Path filePath = Paths.get(path).normalize();
    return filePath.startsWith(workspace) ? workspace.relativize(filePath).toString() : path;
  }
}
