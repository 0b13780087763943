package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.LoadHierarchyEvent;

/**
 * Graphical component that displays the hierarchy tree.
 */
public abstract class SimpleHierarchyTreeDisplay
{
  /** The hierarchy tree component. */
  private final JTree treeComponent;

  /**
   * Creates the hierarchy tree.
   */
  protected SimpleHierarchyTreeDisplay()
  {
    this.treeComponent = new JTree();

    // The null-root model is replaced at once by a model with a real "root" node, so getModel
    // never returns a model without a root afterwards.
    treeComponent.setModel(new DefaultTreeModel(null));
    setNewRootNode();

    // Tree setup
    treeComponent.setEditable(false);
    treeComponent.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // The hidden root makes its children the top visible level. addNode and getHierarchyTree rely
    // on this.
    treeComponent.setRootVisible(false);
    treeComponent.setRowHeight(22);
  }

  /**
   * Gets the selected sub-tree.
   *
   * @return the tree node corresponding to the selected sub-tree
   */
  public HierarchyTreeNode getSelectedSubtree()
  {
    // Needs a selection: with none, the cast gives null and cloneTree fails. The copy button is
    // enabled only for exactly one selected node.
    return cloneTree((HierarchyTreeNode) treeComponent.getLastSelectedPathComponent());
  }

  private static HierarchyTreeNode cloneTree(final HierarchyTreeNode rootNode)
  {
    // A node with no parent and no children is returned itself, not copied.
    if (isNewCleanNode(rootNode))
    {
      return rootNode;
    }

    // The ancestors are copied too, so the clone keeps its path. Example: root > A > B with B
    // selected builds root' > A', returns A', and B' is then added under A'.
    final HierarchyTreeNode immediateParent = cloneParents(rootNode);

    final HierarchyTreeNode rootNodeClone = cloneNode(rootNode);

    immediateParent.add(rootNodeClone);

    for (int i = 0; i < rootNode.getChildCount(); i++)
    {
      final HierarchyTreeNode childNode = (HierarchyTreeNode) rootNode.getChildAt(i);

      // add re-parents the child clone, detaching it from the ancestor copy that its own cloneTree
      // call built.
      rootNodeClone.add(cloneTree(childNode));
    }

    return rootNodeClone;
  }

  private static boolean isNewCleanNode(final HierarchyTreeNode rootNode)
  {
    return rootNode.getParent() == null && rootNode.getChildrenNodes().size() == 0;
  }

  private static HierarchyTreeNode cloneParents(final HierarchyTreeNode rootNode)
  {
    // Get the immediate parent of the cloned rootNode
    final HierarchyTreeNode immediateParent = cloneNode((HierarchyTreeNode) rootNode.getParent());

    HierarchyTreeNode previousParent = immediateParent;
    HierarchyTreeNode nextParent = (HierarchyTreeNode) rootNode.getParent();
    // Starts from the grandparent and walks up. Each cloned ancestor gets the previous clone as
    // its only child.
    while ((nextParent = (HierarchyTreeNode) nextParent.getParent()) != null)
    {
      final HierarchyTreeNode parentClone = cloneNode(nextParent);

      parentClone.add(previousParent);

      previousParent = parentClone;
    }

    return immediateParent;
  }

  private static HierarchyTreeNode cloneNode(final HierarchyTreeNode node)
  {
    // Copies the label and node data only. Children are attached by cloneTree.
    final HierarchyTreeNode nodeClone = new HierarchyTreeNode(node.toString());
    nodeClone.setTemplateFile(node.getTemplateFile());
    nodeClone.setVariableFile(node.getVariableFile());
    nodeClone.setSPECFile(node.getSPECFile());
    nodeClone.setOldSPECFile(node.getOldSPECFile());
    nodeClone.setMergeFile(node.getMergeFile());
    nodeClone.setMergeType(node.getMergeType());
    nodeClone.setComments(node.getComments());
    nodeClone.setExportPath(node.getExportPath());

    return nodeClone;
  }

  private static List<HierarchyTreeNode> convertToList(final TreePath... path)
  {
    return Arrays.stream(path).map(TreePath::getLastPathComponent).map(x -> (HierarchyTreeNode) x).collect(Collectors.toList());
  }

  private static List<TreeNode> getPathToRootNode(final HierarchyTreeNode selectedNode)
  {
    final List<TreeNode> pathToRoot = new ArrayList<>();
    HierarchyTreeNode newTreeNode = selectedNode;
    while (newTreeNode != null)
    {
      // Inserting at index 0 puts the root first, the order a TreePath expects.
      pathToRoot.add(0, newTreeNode);
      newTreeNode = (HierarchyTreeNode) newTreeNode.getParent();
    }

    return pathToRoot;
  }

  /**
   * Checks if is node selected.
   *
   * @return true, if node selected
   */
  public boolean isNodeSelected()
  {
    return treeComponent.getSelectionCount() > 0;
  }

  /**
   * Gets the tree component.
   *
   * @return the tree component
   */
  public JTree getTreeComponent()
  {
    return treeComponent;
  }

  /**
   * Removes all entries in the tree model.
   */
  public void removeAll()
  {
    // Tree content is cleared by installing a new model with a fresh root, not by the component
    // removal before it.
    treeComponent.removeAll();
    setNewRootNode();
  }

  /**
   * Loads the contents of a hierarchy by adding it to the tree.
   *
   * @param event the event containing the root node with the hierarchy (children) + other data
   */
  public void loadHierarchy(final LoadHierarchyEvent event)
  {
    addNode(event.getLoadedRoot());
  }

  /**
   * Called after nodes are added, so subclasses can enable or disable their buttons.
   */
  protected abstract void updateButtons();

  /**
   * Adds a copy of the node as a child of each selected node. If the tree is empty, the node becomes the topmost node.
   *
   * @param nodeToAdd the node to add in the tree
   */
  void addNode(final HierarchyTreeNode nodeToAdd)
  {
    final DefaultTreeModel defaultTreeModel = (DefaultTreeModel) treeComponent.getModel();

    // With the root hidden, zero rows means the tree has no visible nodes. The added node then
    // becomes the single topmost node.
    if (defaultTreeModel == null || treeComponent.getRowCount() == 0)
    {
      // Case when root node does not exist. This means we are at the very beginning of building the tree. Changing the model will change the
      // tree.
      final HierarchyTreeNode rootNode = setNewRootNode();

      rootNode.add(cloneTree(nodeToAdd));

      ((DefaultTreeModel) treeComponent.getModel()).reload(rootNode);

      // Selects the first visible row, the new topmost node.
      treeComponent.setSelectionInterval(0, 0);
    }
    else
    {
      // cloneTree is called once per selected node, so each target receives its own result.
      for (final HierarchyTreeNode selectedNode : getSelectedNodes())
      {
        addNewNodeToSelected(cloneTree(nodeToAdd), defaultTreeModel, selectedNode);
      }
    }

    // enable/disable buttons after adding the node
    updateButtons();
  }

  private HierarchyTreeNode setNewRootNode()
  {
    final HierarchyTreeNode rootNode = new HierarchyTreeNode("root");

    // Replacing the model discards the previous tree and its selection.
    treeComponent.setModel(new DefaultTreeModel(rootNode));
    return rootNode;
  }

  /**
   * Gets the selected nodes.
   *
   * @return the selected nodes
   */
  List<HierarchyTreeNode> getSelectedNodes()
  {
    // getSelectionPaths returns null with no selection. That case becomes an empty list.
    final Optional<TreePath[]> treePathList = Optional.ofNullable(treeComponent.getSelectionPaths());

    return treePathList.map(SimpleHierarchyTreeDisplay::convertToList).orElse(Collections.emptyList());
  }

  private void addNewNodeToSelected(final HierarchyTreeNode newTreeNode, final DefaultTreeModel defaultTreeModel,
      final HierarchyTreeNode selectedNode)
  {
    selectedNode.add(newTreeNode);
    // reload collapses the selected node, so its path is expanded again to show the new child.
    defaultTreeModel.reload(selectedNode);

    final List<TreeNode> pathToRoot = getPathToRootNode(selectedNode);

    treeComponent.expandPath(new TreePath(pathToRoot.toArray()));
  }

  /**
   * Expands the tree down to the node signaled as broken.
   *
   * @param brokenNode the broken node
   */
  void expandToNode(final HierarchyTreeNode brokenNode)
  {
    final List<TreeNode> nodes = getPathToRootNode(brokenNode);
    // The path includes the broken node itself, so expanding it also opens that node's children.
    // A leaf cannot be expanded, so its ancestors are opened by making it visible.
    treeComponent.makeVisible(new TreePath(nodes.toArray()));
    treeComponent.expandPath(new TreePath(nodes.toArray()));
  }
}
