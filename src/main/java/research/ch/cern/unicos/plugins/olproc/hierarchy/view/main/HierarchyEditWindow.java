/*
 * Top-level frame titled Hierarchy editor that hosts the main edit panel and exposes the tree
 * selection to callers of the window.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.main;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.ui.central.CentralizedFrame;

public class HierarchyEditWindow extends CentralizedFrame {

  private final HierarchyEditMainPanel hierarchyEditMainPanel;

  public HierarchyEditWindow(IHierarchyEditView hierarchyEditView, IHierarchyEditPresenter hierarchyPresenter) {
    hierarchyEditMainPanel = new HierarchyEditMainPanel(hierarchyEditView, hierarchyPresenter);
    add(hierarchyEditMainPanel);
    setTitle("Hierarchy editor");
    // pack sizes the frame to its contents' preferred size, so it must run after the panel is
    // added.
    pack();
  }

  /**
   * Walks down through the main, content and tree panels to the tree scroller's current selection.
   */
  public HierarchyTreeNode getSelectedSubtree() {
    return hierarchyEditMainPanel.getSelectedSubtree();
  }

}
