package research.ch.cern.unicos.ui.dialogs;

import research.ch.cern.unicos.ui.utils.ConfirmationUtil;

/**
 * Stand-in for the host's UI library save confirmation: a Yes/No dialog naming the file.
 */
public class FileSaveConfirmationDialog {

  /**
   * @return true when the user answers Yes
   */
  public boolean isFileSaveConfirmed(String path) {
    return ConfirmationUtil.askUser("Do you want to save the file " + path + "?");
  }
}
