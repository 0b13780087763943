/*
 * Path field for a node's spec file. A path the user picks becomes the node's specFile through the
 * base class. Browsing goes to the presenter's browseForSpecs, and paths posted as
 * SetSpecFilePathEvent are shown in the field.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.fileselection;

import com.google.common.eventbus.Subscribe;

import java.util.function.BiConsumer;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.SetSpecFilePathEvent;

class SpecFileSelector extends HierarchyPathSelectionPanelBase {

  SpecFileSelector(IHierarchyEditView hierarchyEditView, IHierarchyEditPresenter hierarchyPresenter) {
    super(hierarchyEditView, hierarchyPresenter);
  }

  @Override
  protected BiConsumer<NodeDataDTO, String> getDataSetter() {
    // The base class applies this setter to an empty NodeDataDTO, so only specFile is sent.
    return NodeDataDTO::setSpecFile;
  }

  @Override
  protected String getPathLabel() {
    return "SPEC file";
  }

  protected void browse() {
    // Hands the browse request and this view to the presenter; the panel never opens a dialog
    // itself.
    hierarchyPresenter.browseForSpecs(hierarchyEditView);
  }

  protected void updateButtonsRequested() {
    hierarchyPresenter.updateButtons(hierarchyEditView);
  }


  @Subscribe
  public void setSpecFilePath(SetSpecFilePathEvent event) {
    // Reached when the view's setSelectedSpecs posts a path.
    setSelectedFilePath(event.getPath());
  }
}
