package research.ch.cern.unicos.ui.utils;

import javax.swing.JOptionPane;

/**
 * Stand-in for the host's UI library confirmation helper: a plain Yes/No dialog.
 */
public final class ConfirmationUtil {

  private ConfirmationUtil() {
  }

  /**
   * @return true when the user answers Yes
   */
  public static boolean askUser(String question) {
    return JOptionPane.showConfirmDialog(null, question, "Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
  }
}
