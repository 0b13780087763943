/*
 * Stacks the file-loading panel above the hierarchy tree panel and answers queries about the
 * chosen file path and the tree. It subscribes to the view's event bus. Each
 * UpdateHierarchyEditButtonsTriggerEvent is turned into an UpdateHierarchyEditButtonsEvent that
 * adds the tree panel's live selection state to the trigger's copy flag. Registration is the last
 * constructor step, after both child panels exist, so a handler never reaches a null child.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.main;

import com.google.common.eventbus.Subscribe;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyFileLoadingPanel;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateHierarchyEditButtonsEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateHierarchyEditButtonsTriggerEvent;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

class HierarchyConfigurationContentPanel extends VerticalStackPanel {
  private final transient IHierarchyEditView hierarchyEditView;

  private final HierarchyFileLoadingPanel fileLocationPanel;

  private final HierarchyEditTreePanel hierarchyEditTreePanel;

  HierarchyConfigurationContentPanel(IHierarchyEditView hierarchyEditView, IHierarchyEditPresenter hierarchyPresenter) {
    this.hierarchyEditView = hierarchyEditView;
    fileLocationPanel = new HierarchyFileLoadingPanel(hierarchyPresenter, hierarchyEditView);
    add(fileLocationPanel);
    hierarchyEditTreePanel = new HierarchyEditTreePanel(hierarchyEditView, hierarchyPresenter);
    add(hierarchyEditTreePanel);
    hierarchyEditView.register(this);
  }

  @Subscribe
  public void updateButtons(UpdateHierarchyEditButtonsTriggerEvent updateTriggerEvent) {
    // The selection flags are read when the trigger arrives, so the posted event reflects the
    // selection at that instant. The argument order must match the event constructor: copied, not
    // last, not first, any selected, single selected.
    hierarchyEditView.post(new UpdateHierarchyEditButtonsEvent(updateTriggerEvent.isCopiedRows(), hierarchyEditTreePanel.isNotLastOneSelected(),
        hierarchyEditTreePanel.isNotFirstOneSelected(), hierarchyEditTreePanel.isNodeSelected(), hierarchyEditTreePanel.isSingleNodeSelected()));
  }

  /**
   * True only when the path has at least one non-whitespace character. A null, empty or all-spaces
   * path gives false.
   */
  boolean isPathsPresent() {
    return StringUtils.isNotBlank(fileLocationPanel.getSelectedFilePath());
  }

  public HierarchyTreeNode getSelectedSubtree() {
    return hierarchyEditTreePanel.getSelectedSubtree();
  }

  HierarchyTreeNode getHierarchyTree() {
    return hierarchyEditTreePanel.getHierarchyTree();
  }

  /**
   * Returns the raw path from the file-loading panel, which may be blank; isPathsPresent is the
   * check for that.
   */
  String getHierarchyPath() {
    return fileLocationPanel.getSelectedFilePath();
  }

}
