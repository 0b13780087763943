package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.tree;

import java.util.List;
import java.util.Optional;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.LoadHierarchyEvent;
import research.ch.cern.unicos.reverseengineering.algorithm.services.merger.MergerType;
import research.ch.cern.unicos.ui.utils.ConfirmationUtil;

/**
 * Graphical component that displays the hierarchy tree.
 */
class HierarchyTree
{
  /** The hierarchy presenter. */
  private final IHierarchyEditPresenter hierarchyPresenter;
  /** The hierarchy edit view. */
  private final IHierarchyEditView hierarchyEditView;

  /** The tree display. */
  private final SimpleHierarchyTreeDisplay treeDisplay;

  /**
   * Creates the hierarchy tree.
   *
   * @param hierarchyEditView the hierarchy edit view
   * @param hierarchyPresenter the hierarchy presenter
   */
  HierarchyTree(final IHierarchyEditView hierarchyEditView, final IHierarchyEditPresenter hierarchyPresenter)
  {
    this.hierarchyEditView = hierarchyEditView;
    this.hierarchyPresenter = hierarchyPresenter;

    // Routes the display's button hook to the presenter, so every node addition refreshes the
    // buttons.
    this.treeDisplay = new SimpleHierarchyTreeDisplay()
    {
      @Override
      protected void updateButtons()
      {
        HierarchyTree.this.updateButtons();
      }
    };

    // Runs after the display's constructor, so editing and multi-selection replace the display's
    // read-only, single-selection setup.
    setupTree();

    setTreeListeners();
  }

  private void setupTree()
  {
    getTreeComponent().setToolTipText("Existing components (double-click to rename the selected node)");
    getTreeComponent().setEditable(true);
    getTreeComponent().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
  }

  private void setTreeListeners()
  {
    getTreeComponent().addTreeSelectionListener(this::treeNodeSelected);
  }

  /**
   * Checks if is node selected.
   *
   * @return true, if node selected
   */
  public boolean isNodeSelected()
  {
    return treeDisplay.isNodeSelected();
  }

  /**
   * Checks if the last selected node is not the last one.
   *
   * @return true, if selected node in a list of siblings is not the last one
   */
  boolean isNotLastOneSelected()
  {
    final TreeNode treeNode = (TreeNode) getTreeComponent().getLastSelectedPathComponent();
    // Only the last-selected node is checked, by identity against its parent's last child. No
    // selection gives false. A selected node must have a parent, which holds for visible nodes
    // because the root is hidden.
    return treeNode != null && treeNode != treeNode.getParent().getChildAt(treeNode.getParent().getChildCount() - 1);
  }

  /**
   * Checks if the last selected node is not the first one.
   *
   * @return true, if selected node in a list of siblings is not the first one
   */
  boolean isNotFirstOneSelected()
  {
    final TreeNode treeNode = (TreeNode) getTreeComponent().getLastSelectedPathComponent();
    // Same rules as isNotLastOneSelected, compared against the parent's first child.
    return treeNode != null && treeNode != treeNode.getParent().getChildAt(0);
  }

  /**
   * Checks if a single tree node is selected.
   *
   * @return true, if only one node is selected
   */
  boolean isSingleNodeSelected()
  {
    return getTreeComponent().getSelectionCount() == 1;
  }

  private void treeNodeSelected(final TreeSelectionEvent treeSelectionEvent)
  {
    // Buttons are refreshed on every selection change, even when the selection becomes empty. Data
    // is loaded only when a node is selected, because getNodeData reads the first one.
    updateButtons();

    if (!getSelectedNodes().isEmpty())
    {
      hierarchyPresenter.loadDataToSelectedNodes(getNodeData(), hierarchyEditView);
    }
  }

  private List<HierarchyTreeNode> getSelectedNodes()
  {
    return treeDisplay.getSelectedNodes();
  }

  private NodeDataDTO getNodeData()
  {
    // Only the first selected node supplies the data. Null fields are replaced by empty strings,
    // and a null merge type becomes UnionID, before the data is sent.
    final NodeDataDTO data = getSelectedNodes().get(0).getNodeData();

    data.setComments(Optional.ofNullable(data.getComments()).orElse(""));
    data.setMergeType(Optional.ofNullable(data.getMergeType()).orElse(MergerType.UnionID));
    data.setOldSpecFile(Optional.ofNullable(data.getOldSpecFile()).orElse(""));
    data.setSpecFile(Optional.ofNullable(data.getSpecFile()).orElse(""));
    data.setTemplateFile(Optional.ofNullable(data.getTemplateFile()).orElse(""));
    data.setVariableFile(Optional.ofNullable(data.getVariableFile()).orElse(""));

    return data;
  }

  /**
   * Gets the tree component.
   *
   * @return the tree component
   */
  JTree getTreeComponent()
  {
    return treeDisplay.getTreeComponent();
  }

  /**
   * Removes all entries in the tree model.
   */
  void removeAll()
  {
    treeDisplay.removeAll();
  }

  /**
   * Remove the selected nodes from the tree model by opening a confirmation dialog.
   */
  void removeSelectedNodes()
  {
    // If the user declines, nothing is removed.
    if (ConfirmationUtil.askUser("Do you really want to remove selected nodes?"))
    {
      final DefaultTreeModel defaultTreeModel = (DefaultTreeModel) getTreeComponent().getModel();
      // The list is built from the selection before any removal, so the loop is not affected by
      // the selection changing as nodes leave the model.
      final List<HierarchyTreeNode> selectedNodes = getSelectedNodes();
      for (final TreeNode node : selectedNodes)
      {
        defaultTreeModel.removeNodeFromParent((MutableTreeNode) node);
      }
    }
  }

  /**
   * Opens an input dialog asking for the name of the new node. After that, it calls {@link #addTreeNodes(String)} to add the node to the view.
   */
  void addTreeNodes()
  {
    final String name = JOptionPane.showInputDialog(getTreeComponent(), "\nPlease, provide a name for the node:\n\n", "New node",
        JOptionPane.PLAIN_MESSAGE);

    // Null means the dialog was cancelled. An empty name is accepted and gives a node with an
    // empty label.
    if (name != null)
    {
      addTreeNodes(name);
    }
  }

  private void addTreeNodes(final String name)
  {
    final HierarchyTreeNode newNode = new HierarchyTreeNode(name);
    // The display decides where the node goes: under each selected node, or as the topmost node
    // when the tree is empty.
    addNode(newNode);
  }

  /**
   * Updates the buttons corresponding to the tree.
   */
  private void updateButtons()
  {
    hierarchyPresenter.updateButtons(hierarchyEditView);
  }

  /**
   * Updates the selected nodes with the given data.
   *
   * @param newNodeData the data used for updating the nodes
   */
  void updateSelectedNodes(final NodeDataDTO newNodeData)
  {
    // Only non-null fields of newNodeData overwrite. A null field leaves that property unchanged
    // on every selected node.
    for (final HierarchyTreeNode node : getSelectedNodes())
    {
      Optional.ofNullable(newNodeData.getComments()).ifPresent(node::setComments);
      Optional.ofNullable(newNodeData.getMergeFile()).ifPresent(node::setMergeFile);
      Optional.ofNullable(newNodeData.getMergeType()).ifPresent(node::setMergeType);
      Optional.ofNullable(newNodeData.getOldSpecFile()).ifPresent(node::setOldSPECFile);
      Optional.ofNullable(newNodeData.getSpecFile()).ifPresent(node::setSPECFile);
      Optional.ofNullable(newNodeData.getTemplateFile()).ifPresent(node::setTemplateFile);
      Optional.ofNullable(newNodeData.getVariableFile()).ifPresent(node::setVariableFile);
    }
  }

  /**
   * Moves the selected nodes up one position.
   */
  void moveSelectedNodesUp()
  {
    moveSelectedNodesByX(-1);
  }

  /**
   * Moves the selected nodes down one position.
   */
  void moveSelectedNodesDown()
  {
    moveSelectedNodesByX(1);
  }

  /**
   * Moves the selected node position in a list of siblings with x places.
   *
   * @param x how much the node should be moved in list (-1 means up; 1 means down)
   */
  private void moveSelectedNodesByX(final int x)
  {
    // Moves only the last-selected node. x is -1 or 1. insertNodeInto first detaches the node and
    // then inserts it at the index computed beforehand. Example: with four siblings, moving index
    // 2 down targets 3, and after detaching only three siblings remain, so the node ends up last.
    // The buttons allow this only when the node is not already at that end.
    final DefaultTreeModel defaultTreeModel = (DefaultTreeModel) getTreeComponent().getModel();
    final HierarchyTreeNode treeNode = (HierarchyTreeNode) getTreeComponent().getLastSelectedPathComponent();
    // The path is saved before reload, because a structure change can drop the selection and
    // collapse the parent's subtree. It is reapplied afterwards.
    final TreePath treePath = getTreeComponent().getSelectionPath();

    defaultTreeModel.insertNodeInto(treeNode, (HierarchyTreeNode) treeNode.getParent(), treeNode.getParent().getIndex(treeNode) + x);
    defaultTreeModel.reload(treeNode.getParent());

    getTreeComponent().setSelectionPath(treePath);
    getTreeComponent().requestFocus();
    // The node's position among its siblings changed, so the up and down states must be worked out
    // again.
    updateButtons();
  }

  /**
   * Adds a copy of the node as a child of each selected node. If the tree is empty, the node becomes the topmost node.
   *
   * @param nodeToAdd the node to add in the tree
   */
  private void addNode(final HierarchyTreeNode nodeToAdd)
  {
    treeDisplay.addNode(nodeToAdd);
  }

  /**
   * Method to paste the copied rows under the selected node in the tree. The rows are whole sub-trees of the tree model.
   *
   * @param copiedSubtree the copied subtree
   */
  void pasteCopiedRows(final HierarchyTreeNode copiedSubtree)
  {
    // Pasted like any added node: cloned under each selected node, or as the topmost node when the
    // tree is empty.
    treeDisplay.addNode(copiedSubtree);
  }

  /**
   * Gets the selected sub-tree.
   *
   * @return the tree node corresponding to the selected sub-tree
   */
  public HierarchyTreeNode getSelectedSubtree()
  {
    return treeDisplay.getSelectedSubtree();
  }

  /**
   * Expands the tree down to the node signaled as broken.
   *
   * @param brokenNode the broken node
   */
  void signalBrokenNode(final HierarchyTreeNode brokenNode)
  {
    treeDisplay.expandToNode(brokenNode);
  }

  /**
   * Loads the contents of a hierarchy by adding it to the tree.
   *
   * @param event the event containing the root node with the hierarchy (children) + other data
   */
  public void loadHierarchy(final LoadHierarchyEvent event)
  {
    treeDisplay.loadHierarchy(event);
  }
}
