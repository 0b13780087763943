package research.ch.cern.unicos.plugins.olproc.hierarchy.service;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.service.XMLFileUtilities;
import research.ch.cern.unicos.plugins.olproc.generated.hierarchy.Hierarchy;

/**
 * Service for updating properties of the hierarchy XML result
 *
 */
@Named
public class HierarchyUpdateService {
    /**
     * The {@link XMLFileUtilities} for loading and saving data from XML
     */
    private final XMLFileUtilities xmlFileUtilities;

    @Inject
    public HierarchyUpdateService(final XMLFileUtilities xmlFileUtilities) {
        this.xmlFileUtilities = xmlFileUtilities;
    }

    /**
     * Update the export path of the hierarchy
     *
     * @param hierarchyFileLocation
     *            the absolute file path to the hierarchy XML file
     * @param newPath
     *            the new export path
     * @throws GenericOlprocException
     *            if the hierarchy file cannot be loaded or saved
     */
    public void setExportPath(final String hierarchyFileLocation, final String newPath) throws GenericOlprocException {
        // Reads the whole file and writes it back to the same location with only the export path
        // changed; the descriptions are saved back unchanged. A load failure stops before anything
        // is written.
        final Hierarchy hierarchy = xmlFileUtilities.loadHierarchy(hierarchyFileLocation);
        hierarchy.setExportpath(newPath);
        xmlFileUtilities.saveHierarchy(hierarchyFileLocation, hierarchy);
    }
}
