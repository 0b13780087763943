/*
 * Stacks the tree scroller, a buttons panel and a paths selector panel, and passes the scroller's
 * selection queries up to the content panel. Only the scroller is kept in a field; the other two
 * panels are reached only through the component hierarchy once added. On each
 * UpdateHierarchyEditButtonsTriggerEvent it posts UpdateHierarchyEditPaths carrying whether a node
 * is selected, so subscribers to that event track the selection.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.main;

import com.google.common.eventbus.Subscribe;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.fileselection.HierarchyPathsSelectorPanel;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.tree.HierarchyButtonsPanel;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.tree.HierarchyTreeScroller;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateHierarchyEditButtonsTriggerEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateHierarchyEditPaths;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

class HierarchyEditTreePanel extends VerticalStackPanel {
  private final transient IHierarchyEditView hierarchyEditView;

  private final HierarchyTreeScroller hierarchyTreeScroller;

  HierarchyEditTreePanel(IHierarchyEditView hierarchyEditView, IHierarchyEditPresenter hierarchyPresenter) {
    this.hierarchyEditView = hierarchyEditView;
    hierarchyTreeScroller = new HierarchyTreeScroller(hierarchyEditView, hierarchyPresenter);
    HierarchyButtonsPanel hierarchyButtonsPanel = new HierarchyButtonsPanel(hierarchyEditView, hierarchyPresenter);
    HierarchyPathsSelectorPanel hierarchyPathsSelectorPanel = new HierarchyPathsSelectorPanel(hierarchyEditView, hierarchyPresenter);

    // The add order fixes the vertical layout: tree on top, then buttons, then path selectors.
    add(hierarchyTreeScroller);
    add(hierarchyButtonsPanel);
    add(hierarchyPathsSelectorPanel);

    hierarchyEditView.register(this);
  }

  boolean isNodeSelected() {
    return hierarchyTreeScroller.isNodeSelected();
  }

  @Subscribe
  public void updateButtonsTriggered(UpdateHierarchyEditButtonsTriggerEvent updateButtonsTriggeredEvent) {
    // Uses isNodeSelected, so the flag is true for one or several selected nodes. The trigger's
    // copy flag is not forwarded.
    hierarchyEditView.post(new UpdateHierarchyEditPaths(hierarchyTreeScroller.isNodeSelected()));
  }

  /**
   * This query and the next two delegate unchanged to the scroller.
   * HierarchyConfigurationContentPanel reads them when building UpdateHierarchyEditButtonsEvent.
   */
  boolean isNotLastOneSelected() {
    return hierarchyTreeScroller.isNotLastOneSelected();
  }

  boolean isNotFirstOneSelected() {
    return hierarchyTreeScroller.isNotFirstOneSelected();
  }

  boolean isSingleNodeSelected() {
    return hierarchyTreeScroller.isSingleNodeSelected();
  }

  public HierarchyTreeNode getSelectedSubtree() {
    return hierarchyTreeScroller.getSelectedSubtree();
  }

  /**
   * Returns the scroller's whole tree, which the main panel passes to the presenter on save.
   */
  HierarchyTreeNode getHierarchyTree() {
    return hierarchyTreeScroller.getHierarchyTree();
  }

}
