/*
 * Operations on the hierarchy editor's view. Browse methods return a chosen path, setters push
 * paths and node data into the display, and tree commands act on the current selection.
 * HierarchyEditView implements them by posting events.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view;

import research.ch.cern.unicos.plugins.olproc.common.presenter.IHierarchyLoadingView;
import research.ch.cern.unicos.plugins.olproc.common.view.IOlprocView;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;

public interface IHierarchyEditView extends IOlprocView, IHierarchyLoadingView {

  void show();

  /**
   * Each browse method takes the workspace directory and returns the chosen path as the dialog
   * reports it.
   */
  String showMergeRulesBrowse(String workspaceDir);

  String showOldSpecBrowse(String workspaceDir);

  String showSpecsBrowser(String workspaceDir);

  String showTemplatesBrowser(String workspaceDir);

  String showVariablesBrowser(String workspaceDir);

  void setSelectedMergeRulesPath(String selectedMergeRules);

  void setSelectedOldSpecs(String selectedOldSpecs);

  void setSelectedSpecs(String selectedSpecs);

  void setSelectedTemplate(String selectedTemplate);

  void setSelectedVariables(String selectedVariables);

  void removeSelectedNodes();

  void addTreeNodes();

  void updateSelectedNodes(NodeDataDTO newNodeData);

  void loadDataToSelectedNodes(NodeDataDTO nodeData);

  void moveSelectedNodesUp();

  void moveSelectedNodesDown();

  void pasteSelectedNodes(HierarchyTreeNode copiedSubtree);

  HierarchyTreeNode getSelectedSubtree();

  boolean confirmSaving(String filePath);

  void signalInvalidNode(HierarchyTreeNode brokenNode);

  /**
   * The flag says whether copied content exists, so the button state after clearing can reflect
   * it.
   */
  void clear(boolean copiedRowsPresent);

  void updateButtons(boolean copiedTreePresent);

  void loadHierarchy(HierarchyTreeNode loadedRoot);
}
