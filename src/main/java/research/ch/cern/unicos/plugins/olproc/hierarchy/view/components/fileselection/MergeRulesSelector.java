/*
 * Path field for a node's merge rules file. A path the user picks becomes the node's mergeFile
 * through the base class. Browsing goes to the presenter's browseForMergeRules, and paths posted
 * as SetMergeRulesPathEvent are shown in the field.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.fileselection;

import com.google.common.eventbus.Subscribe;

import java.util.function.BiConsumer;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.SetMergeRulesPathEvent;

class MergeRulesSelector extends HierarchyPathSelectionPanelBase {

  MergeRulesSelector(IHierarchyEditView hierarchyEditView, IHierarchyEditPresenter hierarchyPresenter) {
    super(hierarchyEditView, hierarchyPresenter);
  }

  @Override
  protected BiConsumer<NodeDataDTO, String> getDataSetter() {
    // The base class applies this setter to an empty NodeDataDTO, so only mergeFile is sent.
    return NodeDataDTO::setMergeFile;
  }

  @Override
  protected String getPathLabel() {
    return "Merge file";
  }

  protected void browse() {
    // Hands the browse request and this view to the presenter; the panel never opens a dialog
    // itself.
    hierarchyPresenter.browseForMergeRules(hierarchyEditView);
  }

  protected void updateButtonsRequested() {
    hierarchyPresenter.updateButtons(hierarchyEditView);
  }

  @Subscribe
  public void setMergeRulesPath(SetMergeRulesPathEvent event) {
    // Reached when the view's setSelectedMergeRulesPath posts a path.
    setSelectedFilePath(event.getPath());
  }
}
