package research.ch.cern.unicos.plugins.olproc.common.exception;

/**
 * Checked exception for the failures of the plug-in's operations; its message is meant for the
 * user.
 */
public class GenericOlprocException extends Exception {

  public GenericOlprocException(final String msg) {
    super(msg);
  }

  public GenericOlprocException(final String msg, final Throwable cause) {
    super(msg, cause);
  }
}
