/*
 * Common behaviour for one path field of the selected hierarchy node. The panel starts disabled
 * and registers on the view's event bus. When the user picks a path, it sends the presenter a
 * NodeDataDTO in which only the subclass's field is filled, through getDataSetter.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.fileselection;

import com.google.common.eventbus.Subscribe;

import java.awt.event.ItemEvent;
import java.util.function.BiConsumer;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateHierarchyEditPaths;
import research.ch.cern.unicos.ui.components.panels.file.PathSelectionPanelBase;

abstract class HierarchyPathSelectionPanelBase extends PathSelectionPanelBase {

  protected final transient IHierarchyEditView hierarchyEditView;

  protected final transient IHierarchyEditPresenter hierarchyPresenter;

  HierarchyPathSelectionPanelBase(IHierarchyEditView hierarchyEditView, IHierarchyEditPresenter hierarchyPresenter) {
    this.hierarchyEditView = hierarchyEditView;
    this.hierarchyPresenter = hierarchyPresenter;
    // Disabled until an UpdateHierarchyEditPaths event reports a tree, because before then there
    // is no node to edit.
    browseButton.setEnabled(false);
    fileLocation.setEnabled(false);
    hierarchyEditView.register(this);

    fileLocation.addItemListener(e -> {
      // A selection change fires DESELECTED for the old item and SELECTED for the new one. Acting
      // only on SELECTED sends a single update per change.
      if (e.getStateChange() == ItemEvent.SELECTED) {
        this.hierarchyPresenter.updateSelectedNodes(getNewNodeData(), hierarchyEditView);
      }
    });
  }

  private NodeDataDTO getNewNodeData() {
    NodeDataDTO nodeDataDTO = new NodeDataDTO();
    // For example, MergeRulesSelector's setter puts the path into mergeFile, and every other field
    // keeps a fresh DTO's default.
    getDataSetter().accept(nodeDataDTO, getSelectedFilePath());
    return nodeDataDTO;
  }

  protected abstract BiConsumer<NodeDataDTO, String> getDataSetter();

  protected String getFileLocationTooltip() {
    return "";
  }

  protected String getBrowseButtonTooltip() {
    return "";
  }

  protected String getPathLabel() {
    return "";
  }

  @Subscribe
  public void updatePaths(UpdateHierarchyEditPaths event) {
    browseButton.setEnabled(event.isTreePresent());
    fileLocation.setEnabled(event.isTreePresent());
  }
}
