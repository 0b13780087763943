package research.ch.cern.unicos.ui.dialogs;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Stand-in for the host's UI library file dialog: a plain JFileChooser.
 */
public class FileChooserDialog {

  /**
   * Opens a file chooser at the current path, or at the workspace when there is none.
   *
   * @return the chosen absolute path, or the current path when the dialog is cancelled
   */
  public String getPath(String currentPath, String workspaceDir, String title, FileFilter filter) {
    final JFileChooser chooser = new JFileChooser(workspaceDir);
    if (currentPath != null && !currentPath.isBlank()) {
      chooser.setSelectedFile(new File(currentPath));
    }
    chooser.setDialogTitle(title);
    chooser.setFileFilter(filter);
    if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
      return chooser.getSelectedFile().getAbsolutePath();
    }
    return currentPath;
  }
}
