package research.ch.cern.unicos.plugins.olproc.common.utils;

/**
 * Handles the errors that the presenters catch.
 */
public interface IOlprocEventHandler {

  /**
   * Reports the exception and shows the message to the user in an error prompt.
   */
  void handleErrorWithPrompt(Exception exception, String message);
}
