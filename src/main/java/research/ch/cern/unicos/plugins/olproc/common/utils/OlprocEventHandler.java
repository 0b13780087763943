package research.ch.cern.unicos.plugins.olproc.common.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Named;
import javax.swing.JOptionPane;

/**
 * Logs the caught exceptions and shows their message in an error dialog.
 */
@Named
public class OlprocEventHandler implements IOlprocEventHandler {
  private static final Logger LOGGER = Logger.getLogger(OlprocEventHandler.class.getName());

  @Override
  public void handleErrorWithPrompt(Exception exception, String message) {
    LOGGER.log(Level.SEVERE, message, exception);
    JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
  }
}
