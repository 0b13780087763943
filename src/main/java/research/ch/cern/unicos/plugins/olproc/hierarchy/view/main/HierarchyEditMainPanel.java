/*
 * Wraps HierarchyConfigurationContentPanel in a save panel whose button hands the whole edited
 * tree and the chosen file path to the presenter. The button's enabled state is recomputed on
 * every UpdateHierarchyEditButtonsTriggerEvent from the event bus.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.main;

import com.google.common.eventbus.Subscribe;

import research.ch.cern.unicos.plugins.olproc.common.view.components.configurationpanel.ConfigurationSavePanelBase;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateHierarchyEditButtonsTriggerEvent;

/**
 * Save panel containing {@link HierarchyConfigurationContentPanel}. In addition registers to {@link UpdateHierarchyEditButtonsTriggerEvent} to enable/disable 'Save' button.
 */

class HierarchyEditMainPanel extends ConfigurationSavePanelBase {
  private final transient IHierarchyEditView hierarchyEditView;
  private final transient IHierarchyEditPresenter hierarchyPresenter;

  private final HierarchyConfigurationContentPanel configurationContentPanel;

  HierarchyEditMainPanel(IHierarchyEditView hierarchyEditView, IHierarchyEditPresenter hierarchyPresenter) {
    this.hierarchyEditView = hierarchyEditView;
    this.hierarchyPresenter = hierarchyPresenter;

    configurationContentPanel = new HierarchyConfigurationContentPanel(hierarchyEditView, hierarchyPresenter);
    add(configurationContentPanel);
    // Registering makes setSelectedPath a bus subscriber; without it the save button would never
    // follow the path state.
    hierarchyEditView.register(this);
  }

  /**
   * Ignores the event's content and re-checks the path. For example, a path of only spaces leaves
   * the button disabled.
   */
  @Subscribe
  public void setSelectedPath(UpdateHierarchyEditButtonsTriggerEvent updateEvent) {
    getButton().setEnabled(configurationContentPanel.isPathsPresent());
  }

  @Override
  protected void save() {
    // Saves the full tree from the tree panel, not the selected subtree, together with the path
    // from the file-loading panel.
    hierarchyPresenter.save(hierarchyEditView, configurationContentPanel.getHierarchyTree(), configurationContentPanel.getHierarchyPath());
  }

  /**
   * Delegates down through the content and tree panels to the tree scroller.
   */
  HierarchyTreeNode getSelectedSubtree() {
    return configurationContentPanel.getSelectedSubtree();
  }

}
