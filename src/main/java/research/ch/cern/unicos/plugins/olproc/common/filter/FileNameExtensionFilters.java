/*
 * Holds one filter for each kind of file the plug-in's choosers open. Three of them accept only
 * the xml extension and differ only in the label the chooser shows.
 */
package research.ch.cern.unicos.plugins.olproc.common.filter;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The file filters of the plug-in's file choosers.
 */
public final class FileNameExtensionFilters {
  public static final FileNameExtensionFilter HIERARCHY = new FileNameExtensionFilter("Hierarchy files (*.xml)", "xml");

  public static final FileNameExtensionFilter MERGE_RULES = new FileNameExtensionFilter("Merge rules files (*.xml)", "xml");

  /**
   * Accepts three extensions, so both spreadsheet and XML specification files pass this filter.
   */
  public static final FileNameExtensionFilter SPEC_FILE = new FileNameExtensionFilter("SPEC files (*.xlsx, *.xls, *.xml)", "xlsx", "xls", "xml");

  public static final FileNameExtensionFilter SPEC_TEMPLATE_FILE = new FileNameExtensionFilter("Template files (*.py)", "py");

  public static final FileNameExtensionFilter VARIABLES = new FileNameExtensionFilter("Variable files (*.xml)", "xml");

  /**
   * The constructor is private, so the class only serves as a holder of its constants.
   */
  private FileNameExtensionFilters() {
  }
}
