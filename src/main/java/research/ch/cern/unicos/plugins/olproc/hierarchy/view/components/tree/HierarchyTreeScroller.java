package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.tree;

import com.google.common.eventbus.Subscribe;

import java.util.Optional;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.common.view.events.hierarchy.ClearHierarchyDataEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.AddTreeNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.LoadDataToSelectedNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.LoadHierarchyEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.MoveSelectedNodesDownEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.MoveSelectedNodesUpEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.NodeValidationExceptionEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.PasteCopiedNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.RemoveSelectedNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateSelectedNodesEvent;

/**
 * The scroll panel containing the hierarchy.
 */
public class HierarchyTreeScroller extends JScrollPane
{
  /** The hierarchy tree. */
  private final transient HierarchyTree hierarchyTree;

  /**
   * Constructor.
   * 
   * @param hierarchyEditView the hierarchy edit view
   * @param hierarchyPresenter the hierarchy presenter
   */
  public HierarchyTreeScroller(final IHierarchyEditView hierarchyEditView, final IHierarchyEditPresenter hierarchyPresenter)
  {
    this.hierarchyTree = new HierarchyTree(hierarchyEditView, hierarchyPresenter);

    final JTree treeComponent = hierarchyTree.getTreeComponent();
    // setViewportView is what places the tree in the scrolled area.
    add(treeComponent);
    setViewportView(treeComponent);

    // Registration lets every @Subscribe method below receive events posted through the edit view.
    hierarchyEditView.register(this);
  }

  /**
   * Checks if is node selected.
   * 
   * @return true, if node selected
   */
  public boolean isNodeSelected()
  {
    return hierarchyTree.isNodeSelected();
  }

  /**
   * Checks if is the last selected node is not the last one.
   * 
   * @return true, if selected node in a list of siblings is not the last one
   */
  public boolean isNotLastOneSelected()
  {
    return hierarchyTree.isNotLastOneSelected();
  }

  /**
   * Checks if the last selected node is not the first one.
   * 
   * @return true, if selected node in a list of siblings is not the first one
   */
  public boolean isNotFirstOneSelected()
  {
    return hierarchyTree.isNotFirstOneSelected();
  }

  /**
   * Checks if a single tree node is selected.
   * 
   * @return true, if only one node is selected
   */
  public boolean isSingleNodeSelected()
  {
    return hierarchyTree.isSingleNodeSelected();
  }

  /**
   * Gets the selected sub-tree.
   * 
   * @return the tree node corresponding to the selected sub-tree
   */
  public HierarchyTreeNode getSelectedSubtree()
  {
    return hierarchyTree.getSelectedSubtree();
  }

  /**
   * Gets the topmost node below the hidden root of the tree, or an empty node if there is none.
   * 
   * @return the hierarchy tree
   */
  public HierarchyTreeNode getHierarchyTree()
  {
    // The model's root is the hidden "root" node, so the visible top node is its first child. Any
    // further top-level nodes are ignored. An empty model or a root without children yields a new
    // node with an empty name.
    return Optional.ofNullable(hierarchyTree.getTreeComponent())
      .map(JTree::getModel)
      .map(TreeModel::getRoot)
      .map(root -> (HierarchyTreeNode) root)
      .map(DefaultMutableTreeNode::children)
      .map(en -> en.hasMoreElements() ? en.nextElement() : new HierarchyTreeNode(""))
      .map(realRoot -> (HierarchyTreeNode) realRoot)
      .orElse(new HierarchyTreeNode(""));
  }

  /**
   * Removes the selected nodes after asking the user for confirmation. Called immediately after the event is published.
   *
   * @param event the event
   */
  @Subscribe
  public void removeSelectedNodes(final RemoveSelectedNodesEvent event)
  {
    hierarchyTree.removeSelectedNodes();
  }

  /**
   * Removes all nodes. Called immediately after the event is published.
   *
   * @param event the event
   */
  @Subscribe
  public void clearHierarchy(final ClearHierarchyDataEvent event)
  {
    // The display installs a new model with a fresh hidden root, dropping the whole previous tree.
    hierarchyTree.removeAll();
  }

  /**
   * Method used to add a child node to the selected nodes. Called immediately after the event is published.
   *
   * @param event the event
   */
  @Subscribe
  public void addTreeNodes(final AddTreeNodesEvent event)
  {
    hierarchyTree.addTreeNodes();
  }

  /**
   * Call the specific method offered by the tree to update the selected nodes with the new node data contained by the event.
   *
   * @param event the event contains the new node data
   */
  @Subscribe
  public void updateSelectedNodes(final UpdateSelectedNodesEvent event)
  {
    // Only the non-null fields of the new data are applied to each selected node.
    hierarchyTree.updateSelectedNodes(event.getNewNodeData());
  }

  /**
   * Loads the contents of an event into the tree nodes.
   *
   * @param event the event
   */
  @Subscribe
  public void loadDataToSelectedNodes(final LoadDataToSelectedNodesEvent event)
  {
    // Uses the same partial update as UpdateSelectedNodesEvent: null fields leave the node
    // unchanged.
    hierarchyTree.updateSelectedNodes(event.getNodeData());
  }

  /**
   * Moves the selected nodes up one position.
   *
   * @param event the event
   */
  @Subscribe
  public void moveSelectedNodesUp(final MoveSelectedNodesUpEvent event)
  {
    hierarchyTree.moveSelectedNodesUp();
  }

  /**
   * Move selected nodes down.
   *
   * @param event the event
   */
  @Subscribe
  public void moveSelectedNodesDown(final MoveSelectedNodesDownEvent event)
  {
    hierarchyTree.moveSelectedNodesDown();
  }

  /**
   * Paste copied rows.
   *
   * @param event the event containing the copied subtree
   */
  @Subscribe
  public void pasteCopiedRows(final PasteCopiedNodesEvent event)
  {
    // The subtree is cloned for each selected node it is added under.
    hierarchyTree.pasteCopiedRows(event.getCopiedSubtree());
  }

  /**
   * Node validation exception.
   *
   * @param event the event
   */
  @Subscribe
  public void nodeValidationException(final NodeValidationExceptionEvent event)
  {
    // Only expands the path down to the broken node. The selection is left unchanged.
    hierarchyTree.signalBrokenNode(event.getBrokenNode());
  }

  /**
   * Loads an event's contents into the hierarchy tree structure.
   *
   * @param event the event containing the hierarchy (root)
   */
  @Subscribe
  public void loadHierarchy(final LoadHierarchyEvent event)
  {
    hierarchyTree.loadHierarchy(event);
  }

}
