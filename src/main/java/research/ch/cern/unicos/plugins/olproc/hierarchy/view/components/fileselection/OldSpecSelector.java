/*
 * Path field for a node's old spec file. A path the user picks becomes the node's oldSpecFile
 * through the base class. Browsing goes to the presenter's browseForOldSpec, and paths posted as
 * SetOldSpecPathEvent are shown in the field.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.fileselection;

import com.google.common.eventbus.Subscribe;

import java.util.function.BiConsumer;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.SetOldSpecPathEvent;

class OldSpecSelector extends HierarchyPathSelectionPanelBase {

  OldSpecSelector(IHierarchyEditView hierarchyEditView, IHierarchyEditPresenter hierarchyPresenter) {
    super(hierarchyEditView, hierarchyPresenter);
  }

  @Override
  protected BiConsumer<NodeDataDTO, String> getDataSetter() {
    // The base class applies this setter to an empty NodeDataDTO, so only oldSpecFile is sent.
    return NodeDataDTO::setOldSpecFile;
  }

  @Override
  protected String getPathLabel() {
    return "Old SPEC file";
  }

  protected void browse() {
    // Hands the browse request and this view to the presenter; the panel never opens a dialog
    // itself.
    hierarchyPresenter.browseForOldSpec(hierarchyEditView);
  }

  protected void updateButtonsRequested() {
    hierarchyPresenter.updateButtons(hierarchyEditView);
  }


  @Subscribe
  public void setOldSpecPath(SetOldSpecPathEvent event) {
    // Reached when the view's setSelectedOldSpecs posts a path.
    setSelectedFilePath(event.getPath());
  }
}
