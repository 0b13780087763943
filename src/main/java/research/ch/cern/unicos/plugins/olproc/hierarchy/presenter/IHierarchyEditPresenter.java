package research.ch.cern.unicos.plugins.olproc.hierarchy.presenter;

import research.ch.cern.unicos.plugins.olproc.common.presenter.IHierarchyLoadingPresenter;
import research.ch.cern.unicos.plugins.olproc.common.presenter.IWorkspaceAwarePresenter;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;

/**
 * The IHierarchyEditPresenter is responsible for sending the commands to the {@link IHierarchyEditView}, as well as,
 * it is responsible to respond to the events signaled by the {@link IHierarchyEditView} and triggers the appropriate
 * services.
 *
 */
public interface IHierarchyEditPresenter extends
        IWorkspaceAwarePresenter,
        IHierarchyLoadingPresenter<IHierarchyEditView> {

  /**
   * Save the hierarchy data to the hierarchy file
   *
   * @param hierarchyEditView
   *     the hierarchy view
   * @param rootNode
   *     the root node of the hierarchy
   * @param hierarchyPath
   *     the hierarchy path
   */
  void save(final IHierarchyEditView hierarchyEditView, final HierarchyTreeNode rootNode, final String hierarchyPath);

  /**
   * Show the browsing dialog for the merge rules
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  void browseForMergeRules(final IHierarchyEditView hierarchyEditView);

  /**
   * Show the browsing dialog for the old specs files
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  void browseForOldSpec(final IHierarchyEditView hierarchyEditView);

  /**
   * Show the browsing dialog for the new specs files
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  void browseForSpecs(final IHierarchyEditView hierarchyEditView);

  /**
   * Show the browsing dialog for the templates
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  void browseForTemplate(final IHierarchyEditView hierarchyEditView);

  /**
   * Show the browsing dialog for the template variable files
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  void browseForVariables(final IHierarchyEditView hierarchyEditView);

  /**
   * Remove the selected nodes from the hierarchy tree
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  void removeSelectedNodes(final IHierarchyEditView hierarchyEditView);

  /**
   * Adds a new node under the selected nodes
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  void addTreeNodes(final IHierarchyEditView hierarchyEditView);

  /**
   * Updated the selected nodes taking the data from the left column of the hierarchy window
   *
   * @param newNodeData
   *     the data to be updated in the selected nodes
   * @param hierarchyEditView
   *     the main window reference
   */
  void updateSelectedNodes(final NodeDataDTO newNodeData, final IHierarchyEditView hierarchyEditView);

  /**
   * load the data of the selected nodes
   *
   * @param nodeData the contents of the selected nodes
   * @param hierarchyEditView the main window reference
   */
  void loadDataToSelectedNodes(final NodeDataDTO nodeData, final IHierarchyEditView hierarchyEditView);

  /**
   * Store the selected subtree for paste functionality
   * @param hierarchyEditView the main window reference
   * @param copiedSubtree
   *          the selected nodes subtree
   */
  void copySelectedNodes(final IHierarchyEditView hierarchyEditView, final HierarchyTreeNode copiedSubtree);

  /**
   * Paste the copied subtree to the selected node
   *
   * @param hierarchyEditView the main window reference
   */
  void pasteCopiedNodes(IHierarchyEditView hierarchyEditView);

  /**
   * Move the selected nodes up one position
   *
   * @param hierarchyEditView the main window reference
   */
  void moveSelectedNodesUp(IHierarchyEditView hierarchyEditView);

  /**
   * Move the selected nodes down one position
   *
   * @param hierarchyEditView the main window reference
   */
  void moveSelectedNodesDown(IHierarchyEditView hierarchyEditView);
}
