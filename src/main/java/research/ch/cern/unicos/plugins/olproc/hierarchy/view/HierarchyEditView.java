/*
 * Swing side of the hierarchy editor. It owns the HierarchyEditWindow and two dialogs, and answers
 * directly the calls that need a value back: file browsing, save confirmation and the selected
 * subtree. Apart from show and close, every other call becomes an event posted through
 * ASwingView.post. Those events reach components registered on this view, such as the path
 * selector panels, whose @Subscribe methods take the matching event type. The view itself keeps no
 * tree, path or selection state.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view;

import research.ch.cern.unicos.plugins.olproc.common.filter.FileNameExtensionFilters;
import research.ch.cern.unicos.plugins.olproc.common.view.ASwingView;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.common.view.events.SimpleUpdateButtonsEvent;
import research.ch.cern.unicos.plugins.olproc.common.view.events.hierarchy.ClearHierarchyDataEvent;
import research.ch.cern.unicos.plugins.olproc.common.view.events.hierarchy.SetSelectedHierarchyPathEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.AddTreeNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.LoadDataToSelectedNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.LoadHierarchyEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.MoveSelectedNodesDownEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.MoveSelectedNodesUpEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.NodeValidationExceptionEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.PasteCopiedNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.RemoveSelectedNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.SetMergeRulesPathEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.SetOldSpecPathEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.SetSpecFilePathEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.SetTemplatePathEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.SetVariablePathEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateHierarchyEditButtonsTriggerEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateSelectedNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.main.HierarchyEditWindow;
import research.ch.cern.unicos.ui.dialogs.FileChooserDialog;
import research.ch.cern.unicos.ui.dialogs.FileSaveConfirmationDialog;

public class HierarchyEditView extends ASwingView implements IHierarchyEditView {
  /**
   * Created once per view; show and close only change its visibility, so its contents persist
   * between openings.
   */
  private final HierarchyEditWindow hierarchyEditWindow;

  /**
   * Shared by every browse method; each call passes its own title and extension filter.
   */
  private final FileChooserDialog fileChooserDialog = new FileChooserDialog();

  private final FileSaveConfirmationDialog fileSaveConfirmationDialog = new FileSaveConfirmationDialog();

  public HierarchyEditView(IHierarchyEditPresenter hierarchyPresenter) {
    hierarchyEditWindow = new HierarchyEditWindow(this, hierarchyPresenter);
  }

  public void close() {
    hierarchyEditWindow.setVisible(false);
  }

  @Override
  public void show() {
    hierarchyEditWindow.setVisible(true);
  }

  @Override
  public String showMergeRulesBrowse(String workspaceDir) {
    return fileChooserDialog.getPath("", workspaceDir, "Select merge rules", FileNameExtensionFilters.MERGE_RULES);
  }

  @Override
  public String showOldSpecBrowse(String workspaceDir) {
    return fileChooserDialog.getPath("", workspaceDir, "Select Old Spec", FileNameExtensionFilters.SPEC_FILE);
  }

  @Override
  public String showSpecsBrowser(String workspaceDir) {
    return fileChooserDialog.getPath("", workspaceDir, "Select Specs", FileNameExtensionFilters.SPEC_FILE);
  }

  @Override
  public String showTemplatesBrowser(String workspaceDir) {
    return fileChooserDialog.getPath("", workspaceDir, "Select template", FileNameExtensionFilters.SPEC_TEMPLATE_FILE);
  }

  @Override
  public String showVariablesBrowser(String workspaceDir) {
    return fileChooserDialog.getPath("", workspaceDir, "Select variables", FileNameExtensionFilters.VARIABLES);
  }


  @Override
  public HierarchyTreeNode getSelectedSubtree() {
    // Read straight from the window rather than through an event, because the caller needs the
    // subtree as a return value.
    return hierarchyEditWindow.getSelectedSubtree();
  }

  @Override
  public String browseForHierarchy(String workspaceDir, String path) {
    return fileChooserDialog.getPath(path, workspaceDir, "Selected hierarchy file", FileNameExtensionFilters.HIERARCHY);
  }

  @Override
  public void setHierarchyLoadPath(String hierarchyPath) {
    // Posted rather than applied, so each subscriber to SetSelectedHierarchyPathEvent updates its
    // own field; the view holds no copy of the path.
    post(new SetSelectedHierarchyPathEvent(hierarchyPath));
  }

  @Override
  public boolean confirmSaving(String filePath) {
    return this.fileSaveConfirmationDialog.isFileSaveConfirmed(filePath);
  }

  @Override
  public void signalInvalidNode(HierarchyTreeNode brokenNode) {
    // The broken node travels inside the event, so subscribers know which node failed validation.
    post(new NodeValidationExceptionEvent(brokenNode));
  }

  @Override
  public void loadHierarchy(HierarchyTreeNode loadedRoot) {
    post(new LoadHierarchyEvent(loadedRoot));
  }

  @Override
  public void setSelectedMergeRulesPath(String selectedMergeRules) {
    // Arrives at MergeRulesSelector.setMergeRulesPath, which shows the path. The old spec and spec
    // setters reach OldSpecSelector and SpecFileSelector the same way.
    post(new SetMergeRulesPathEvent(selectedMergeRules));
  }

  @Override
  public void setSelectedOldSpecs(String selectedOldSpecs) {
    post(new SetOldSpecPathEvent(selectedOldSpecs));
  }

  @Override
  public void setSelectedSpecs(String selectedSpecs) {
    post(new SetSpecFilePathEvent(selectedSpecs));
  }

  @Override
  public void setSelectedTemplate(String selectedTemplate) {
    post(new SetTemplatePathEvent(selectedTemplate));
  }

  @Override
  public void setSelectedVariables(String selectedVariables) {
    post(new SetVariablePathEvent(selectedVariables));
  }

  @Override
  public void updateButtons(boolean copiedTreePresent) {
    // Posts two events in this order: first the editor-specific trigger carrying whether a copied
    // subtree exists, then the generic SimpleUpdateButtonsEvent.
    post(new UpdateHierarchyEditButtonsTriggerEvent(copiedTreePresent));
    post(new SimpleUpdateButtonsEvent());
  }

  @Override
  public void removeSelectedNodes() {
    post(new RemoveSelectedNodesEvent());
  }

  @Override
  public void clear(boolean copiedRowsPresent) {
    // Posts the clear before the button trigger. HierarchyPathsSelectorPanel handles the clear by
    // emptying its path fields and comment. The flag reports whether copied rows are still
    // present.
    post(new ClearHierarchyDataEvent());
    post(new UpdateHierarchyEditButtonsTriggerEvent(copiedRowsPresent));
  }

  @Override
  public void addTreeNodes() {
    post(new AddTreeNodesEvent());
  }

  @Override
  public void updateSelectedNodes(NodeDataDTO newNodeData) {
    post(new UpdateSelectedNodesEvent(newNodeData));
  }

  @Override
  public void loadDataToSelectedNodes(NodeDataDTO nodeData) {
    // Handled by HierarchyPathsSelectorPanel.loadDataToSelectedNodes, which copies the node's
    // fields into its widgets. This is the opposite direction from updateSelectedNodes, which
    // carries edited values to subscribers of UpdateSelectedNodesEvent.
    post(new LoadDataToSelectedNodesEvent(nodeData));
  }

  @Override
  public void moveSelectedNodesUp() {
    // Moving carries no data, because subscribers act on whichever nodes are currently selected.
    post(new MoveSelectedNodesUpEvent());
  }

  @Override
  public void moveSelectedNodesDown() {
    post(new MoveSelectedNodesDownEvent());
  }

  @Override
  public void pasteSelectedNodes(HierarchyTreeNode copiedSubtree) {
    // The subtree to insert comes from the caller, since the view stores no copied nodes itself.
    post(new PasteCopiedNodesEvent(copiedSubtree));
  }
}
