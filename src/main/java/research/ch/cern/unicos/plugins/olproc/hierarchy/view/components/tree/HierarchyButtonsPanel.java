/*
 * Connects the shared table buttons to hierarchy-tree actions. Each click hook forwards to the
 * presenter together with the edit view, so the panel keeps no tree state of its own. The
 * constructor registers the panel with the view, which lets updateButtons receive
 * UpdateHierarchyEditButtonsEvent and enable each button from the selection flags carried by that
 * event.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.tree;

import com.google.common.eventbus.Subscribe;

import research.ch.cern.unicos.plugins.olproc.common.view.components.tablebuttons.TableButtonsPanelBase;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateHierarchyEditButtonsEvent;

/**
 * The panel containing all the buttons related to the hierarchy.
 */
public class HierarchyButtonsPanel extends TableButtonsPanelBase
{
  /** The hierarchy edit view. */
  private final transient IHierarchyEditView hierarchyEditView;
  /** The hierarchy presenter. */
  private final transient IHierarchyEditPresenter hierarchyPresenter;

  /**
   * Constructor.
   *
   * @param hierarchyEditView the hierarchy edit view
   * @param hierarchyPresenter the hierarchy presenter
   */
  public HierarchyButtonsPanel(final IHierarchyEditView hierarchyEditView, final IHierarchyEditPresenter hierarchyPresenter)
  {
    this.hierarchyEditView = hierarchyEditView;
    this.hierarchyPresenter = hierarchyPresenter;

    // Registering with the view is what lets the @Subscribe handler below receive button-state
    // events.
    hierarchyEditView.register(this);
  }

  @Override
  protected void downClicked()
  {
    hierarchyPresenter.moveSelectedNodesDown(hierarchyEditView);
  }

  @Override
  protected void upClicked()
  {
    hierarchyPresenter.moveSelectedNodesUp(hierarchyEditView);
  }

  @Override
  protected void paste()
  {
    hierarchyPresenter.pasteCopiedNodes(hierarchyEditView);
  }

  @Override
  protected void copy()
  {
    // Unlike the other actions, copy also passes the view's selected subtree.
    hierarchyPresenter.copySelectedNodes(hierarchyEditView, hierarchyEditView.getSelectedSubtree());
  }

  @Override
  protected void remove()
  {
    hierarchyPresenter.removeSelectedNodes(hierarchyEditView);
  }

  @Override
  protected void addClicked()
  {
    hierarchyPresenter.addTreeNodes(hierarchyEditView);
  }

  /**
   * Updates the buttons.
   *
   * @param event the event containing button information
   */
  @Subscribe
  public void updateButtons(final UpdateHierarchyEditButtonsEvent event)
  {
    // Paste depends only on whether something was copied, not on the current selection.
    jButtonPaste.setEnabled(event.isCopiedRows());
    jButtonCopy.setEnabled(event.isSingleNodeSelected());
    // Moving needs exactly one selected node. For example, a lone selected node that is first
    // among several siblings gets Up disabled but Down enabled.
    jButtonUp.setEnabled(event.isSingleNodeSelected() && event.isNotFirstSelected());
    jButtonDown.setEnabled(event.isSingleNodeSelected() && event.isNotLastSelected());
    // Remove is allowed for any non-empty selection, including several nodes.
    jButtonRemove.setEnabled(event.isNodeSelected());
  }
}
