package research.ch.cern.unicos.plugins.olproc.hierarchy.service;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.service.XMLFileUtilities;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.generated.hierarchy.Hierarchy;

/**
 * Service for saving the tree model to the hierarchy filepath
 *
 */
@Named
public class HierarchySaveService {

  private final HierarchyValidationService hierarchyValidationService;

  private final HierarchySaveDataConverter hierarchySaveDataConverter;

    /**
     * XMLFileUtilities provides the functionality of loading or saving XML files at a provided path location
     */
    private final XMLFileUtilities xmlFileUtilities;

    @Inject
    HierarchySaveService(final HierarchyValidationService hierarchyValidationService,
                         final HierarchySaveDataConverter hierarchySaveDataConverter,
                         final XMLFileUtilities xmlFileUtilities
    ) {
        this.hierarchyValidationService = hierarchyValidationService;
        this.hierarchySaveDataConverter = hierarchySaveDataConverter;
        this.xmlFileUtilities = xmlFileUtilities;
    }

    /**
     * Save the tree model to the hierarchy filepath
     *
     * @param hierarchyPath the hierarchy file path
     * @param rootNode the hierarchy tree model root node
     * @param workspacePath the workspace path
     * @throws GenericOlprocException when problems are identified within a node
     */
    public void save(final String hierarchyPath, final HierarchyTreeNode rootNode, final String workspacePath) throws GenericOlprocException {
        // Validation runs first and stops at the first empty name or duplicate sibling name, so an
        // invalid tree is never converted or written. Only the final step touches the file at
        // hierarchyPath.
        hierarchyValidationService.validate(rootNode);
        final Hierarchy hierarchy = hierarchySaveDataConverter.convert(rootNode, workspacePath);
        xmlFileUtilities.saveHierarchy(hierarchyPath, hierarchy);
  }
}
