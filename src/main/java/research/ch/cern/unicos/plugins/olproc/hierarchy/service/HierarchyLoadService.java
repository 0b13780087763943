package research.ch.cern.unicos.plugins.olproc.hierarchy.service;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.service.XMLFileUtilities;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.generated.hierarchy.Hierarchy;

/**
 * Service for loading the hierarchy file as a tree model
 *
 */
@Named
public class HierarchyLoadService {

  /**
   * The XML utility for loading and saving XML data
   */
  private final XMLFileUtilities xmlFileUtilities;

  /**
   * Converts the loaded data into a tree data model
   */
  private final HierarchyLoadDataConverter hierarchyLoadDataConverter;

  @Inject
  HierarchyLoadService(final XMLFileUtilities xmlFileUtilities,
                       final HierarchyLoadDataConverter hierarchyLoadDataConverter) {
    this.xmlFileUtilities = xmlFileUtilities;
    this.hierarchyLoadDataConverter = hierarchyLoadDataConverter;

  }

  /**
   * Load the hierarchy file
   *
   * @param filePath
   *     the hierarchy file path
   * @param workspacePath
   *     the workspace dir
   * @return the hierarchy tree model
   * @throws GenericOlprocException
   *     if the hierarchy file cannot be loaded
   */
  public HierarchyTreeNode load(final String filePath, final String workspacePath) throws GenericOlprocException {
    // Any failure reading the XML surfaces as GenericOlprocException before conversion starts.
    // Paths in the file are relative to workspacePath and come back absolute. A file with no
    // descriptions makes convert throw IndexOutOfBoundsException, which is not a
    // GenericOlprocException.
    final Hierarchy hierarchy = xmlFileUtilities.loadHierarchy(filePath);
    return hierarchyLoadDataConverter.convert(hierarchy, workspacePath);
  }
}
