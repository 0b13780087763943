package research.ch.cern.unicos.plugins.olproc.common.service;

import java.io.File;

import javax.inject.Named;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.generated.hierarchy.Hierarchy;

/**
 * Loads and saves the plug-in's XML files with JAXB.
 */
@Named
public class XMLFileUtilities {

  /**
   * @throws GenericOlprocException if the file cannot be read or is not a hierarchy file
   */
  public Hierarchy loadHierarchy(final String path) throws GenericOlprocException {
    try {
      return (Hierarchy) JAXBContext.newInstance(Hierarchy.class).createUnmarshaller().unmarshal(new File(path));
    } catch (final JAXBException | RuntimeException e) {
      throw new GenericOlprocException("Cannot load the hierarchy file " + path, e);
    }
  }

  /**
   * @throws GenericOlprocException if the file cannot be written
   */
  public void saveHierarchy(final String path, final Hierarchy hierarchy) throws GenericOlprocException {
    try {
      final Marshaller marshaller = JAXBContext.newInstance(Hierarchy.class).createMarshaller();
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      marshaller.marshal(hierarchy, new File(path));
    } catch (final JAXBException | RuntimeException e) {
      throw new GenericOlprocException("Cannot save the hierarchy file " + path, e);
    }
  }
}
