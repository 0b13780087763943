package research.ch.cern.unicos.plugins.olproc.hierarchy.presenter;

import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.presenter.AbstractWorkspaceAwarePresenter;
import research.ch.cern.unicos.plugins.olproc.common.service.WorkspacePathsResolverService;
import research.ch.cern.unicos.plugins.olproc.common.utils.IOlprocEventHandler;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.hierarchy.exception.InvalidNodeException;
import research.ch.cern.unicos.plugins.olproc.hierarchy.service.HierarchyLoadService;
import research.ch.cern.unicos.plugins.olproc.hierarchy.service.HierarchySaveService;
import research.ch.cern.unicos.plugins.olproc.hierarchy.session.HierarchySessionStorage;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.HierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;

/**
 * The {@link HierarchyEditPresenter} send commands and retrieves data from the {@link IHierarchyEditView}
 *
 */
@Named
public class HierarchyEditPresenter extends AbstractWorkspaceAwarePresenter implements IHierarchyEditPresenter {

  /**
   * the session data for the hierarchy edit window
   */
  private final HierarchySessionStorage hierarchySessionStorage;

  /**
   * The service responsible for the loading of the hierarchy strategy
   */
  private final HierarchyLoadService hierarchyLoadService;

  /**
   * Service responsible for saving the hierarchy data into disk
   */
  private final HierarchySaveService hierarchySaveService;

  /**
   * Service responsible for resolving Workspace relative paths.
   */
  private final WorkspacePathsResolverService workspacePathsResolverService;

  /**
   * Event handler for presenters
   */
  private final IOlprocEventHandler eventHandler;

  @Inject
  HierarchyEditPresenter(final HierarchySessionStorage hierarchySessionStorage,
                         final HierarchyLoadService hierarchyLoadService,
                         final HierarchySaveService hierarchySaveService,
                         final WorkspacePathsResolverService workspacePathsResolverService,
                         final IOlprocEventHandler eventHandler) {

    this.hierarchySessionStorage = hierarchySessionStorage;
    this.hierarchyLoadService = hierarchyLoadService;
    this.hierarchySaveService = hierarchySaveService;
    this.workspacePathsResolverService = workspacePathsResolverService;
    this.eventHandler = eventHandler;
  }

  @Override
  public IHierarchyEditView present() {
    // Each call builds and shows a new view bound to this presenter. Nothing here keeps a
    // reference to it, so the caller owns the returned view.
    final IHierarchyEditView view = new HierarchyEditView(this);
    view.show();
    return view;
  }

  @Override
  protected HierarchySessionStorage getSessionStorage() {
    return hierarchySessionStorage;
  }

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
  @Override
  public void save(final IHierarchyEditView hierarchyEditView, final HierarchyTreeNode rootNode, final String hierarchyPath) {
    try {
      // The path is resolved against the workspace before asking, so the confirmation shows the
      // full path that will be written. If the user declines, nothing is validated or saved.
      final String filePath = workspacePathsResolverService.getFullFilePath(getSessionStorage().getWorkspaceDir(), hierarchyPath);
      if (hierarchyEditView.confirmSaving(filePath)) {
        hierarchySaveService.save(filePath, rootNode, getSessionStorage().getWorkspaceDir());
      }
    } catch (final InvalidNodeException ex) {
      // InvalidNodeException extends GenericOlprocException, so this catch must stay before the
      // generic one or Java rejects that later catch as unreachable. Marking the broken node lets
      // the user find it, and the exception's own message names the problem.
      hierarchyEditView.signalInvalidNode(ex.getBrokenNode());
      eventHandler.handleErrorWithPrompt(ex, ex.getMessage());
    } catch (final GenericOlprocException e) {
      // Any other save failure gets a generic prompt.
      eventHandler.handleErrorWithPrompt(e, "Error during save operation");
    }
  }

  /**
   * Loads an existing hierarchy file
   *
   * @param view
   *     the hierarchy window view
   * @param selectedFilePath
   *     the hierarchy path
   */
  @Override
  public void loadHierarchy(final IHierarchyEditView view, final String selectedFilePath) {
    // This call sits outside the try, so only failures from loading or converting the file are
    // turned into a prompt.
    final String filePath = workspacePathsResolverService.getFullFilePath(getSessionStorage().getWorkspaceDir(), selectedFilePath);
    try {
      // The view is cleared only after the file has been loaded and converted, so a failed load
      // leaves the current tree and load path as they were.
      final HierarchyTreeNode loadedRoot = hierarchyLoadService.load(filePath, getSessionStorage().getWorkspaceDir());
      // Passes false whatever the session holds, whereas clearHierarchyLoading passes whether a
      // copied subtree exists.
      view.clear(false);
      view.setHierarchyLoadPath(filePath);
      view.loadHierarchy(loadedRoot);
    } catch (final GenericOlprocException e) {
      eventHandler.handleErrorWithPrompt(e, "Error during load operation");
    }
  }

  /**
   * Show a popup browser window for the hierarchy
   *
   * @param view
   *     the hierarchy window view
   * @param selectedPath
   *     the hierarchy path
   */
  @Override
  public void browseForHierarchy(final IHierarchyEditView view, final String selectedPath) {
    // Whatever the dialog returns goes into the load path field as is; nothing is loaded until
    // loadHierarchy runs.
    final String hierarchyPath = view.browseForHierarchy(getSessionStorage().getWorkspaceDir(), selectedPath);
    view.setHierarchyLoadPath(hierarchyPath);
  }

  /**
   * Clears the tree of the hierarchy.
   *
   * @param view the hierarchy window view
   */
  @Override
  public void clearHierarchyLoading(final IHierarchyEditView view) {
    // The flag tells the view whether the session holds a copied subtree, the same flag
    // updateButtons passes.
    view.clear(getSessionStorage().getCopiedSubtree().isPresent());
  }

  /**
   * Update the buttons from the toolbar, depending on whether a copied subtree is available
   *
   * @param view
   *     the hierarchy window view
   */
  @Override
  public void updateButtons(final IHierarchyEditView view) {
    view.updateButtons(getSessionStorage().getCopiedSubtree().isPresent());
  }

  /**
   * Show the browsing dialog for the merge rules
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  @Override
  public void browseForMergeRules(final IHierarchyEditView hierarchyEditView) {
    // The dialog starts from the workspace directory and its result goes to the view unchanged.
    // The other browse methods follow the same pattern.
    final String selectedMergeRules = hierarchyEditView.showMergeRulesBrowse(getSessionStorage().getWorkspaceDir());
    hierarchyEditView.setSelectedMergeRulesPath(selectedMergeRules);
  }

  /**
   * Show the browsing dialog for the old specs files
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  @Override
  public void browseForOldSpec(final IHierarchyEditView hierarchyEditView) {
    final String selectedOldSpecs = hierarchyEditView.showOldSpecBrowse(getSessionStorage().getWorkspaceDir());
    hierarchyEditView.setSelectedOldSpecs(selectedOldSpecs);
  }

  /**
   * Show the browsing dialog for the new specs files
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  @Override
  public void browseForSpecs(final IHierarchyEditView hierarchyEditView) {
    final String selectedSpecs = hierarchyEditView.showSpecsBrowser(getSessionStorage().getWorkspaceDir());
    hierarchyEditView.setSelectedSpecs(selectedSpecs);
  }

  /**
   * Show the browsing dialog for the templates
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  @Override
  public void browseForTemplate(final IHierarchyEditView hierarchyEditView) {
    final String selectedTemplate = hierarchyEditView.showTemplatesBrowser(getSessionStorage().getWorkspaceDir());
    hierarchyEditView.setSelectedTemplate(selectedTemplate);
  }

  /**
   * Show the browsing dialog for the template variable files
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  @Override
  public void browseForVariables(final IHierarchyEditView hierarchyEditView) {
    final String selectedVariables = hierarchyEditView.showVariablesBrowser(getSessionStorage().getWorkspaceDir());
    hierarchyEditView.setSelectedVariables(selectedVariables);
  }

  /**
   * Remove the selected nodes from the hierarchy tree
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  @Override
  public void removeSelectedNodes(final IHierarchyEditView hierarchyEditView) {
    hierarchyEditView.removeSelectedNodes();
  }

  /**
   * Adds a new node under the selected nodes
   *
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  @Override
  public void addTreeNodes(final IHierarchyEditView hierarchyEditView) {
    hierarchyEditView.addTreeNodes();
  }

  /**
   * Updated the selected nodes taking the data from the left column of the hierarchy window
   *
   * @param newNodeData
   *     the data to be updated in the selected nodes
   * @param hierarchyEditView
   *     the hierarchy window view
   */
  @Override
  public void updateSelectedNodes(final NodeDataDTO newNodeData, final IHierarchyEditView hierarchyEditView) {
    hierarchyEditView.updateSelectedNodes(newNodeData);
  }

  /**
   * @param nodeData the contents of the selected nodes
   * @param hierarchyEditView the main window reference
   */
  @Override
  public void loadDataToSelectedNodes(NodeDataDTO nodeData, IHierarchyEditView hierarchyEditView) {
    hierarchyEditView.loadDataToSelectedNodes(nodeData);
  }

  /**
   * Store the selected subtree for paste functionality
   *
   * @param hierarchyEditView the main window reference
   * @param copiedSubtree
   * the selected nodes subtree
   */
  @Override
  public void copySelectedNodes(final IHierarchyEditView hierarchyEditView, final HierarchyTreeNode copiedSubtree) {
    // Only the session storage changes; the view argument is not used. A later copy replaces the
    // earlier one, and the stored subtree stays in the session for any number of pastes.
    getSessionStorage().setCopiedSubtree(copiedSubtree);
  }

  /**
   * Paste the copied subtree into the view, if one is stored
   *
   * @param hierarchyEditView the main window reference
   */
  @Override
  public void pasteCopiedNodes(final IHierarchyEditView hierarchyEditView) {
    // With nothing copied this does nothing, so the view is never asked to paste an absent
    // subtree.
    final Optional<HierarchyTreeNode> copiedSubtree = getSessionStorage().getCopiedSubtree();
    if (copiedSubtree.isPresent()) {
      hierarchyEditView.pasteSelectedNodes(copiedSubtree.get());
    }
  }

  /**
   * Move the selected nodes up one position
   *
   * @param hierarchyEditView the main window reference
   */
  @Override
  public void moveSelectedNodesUp(final IHierarchyEditView hierarchyEditView) {
    hierarchyEditView.moveSelectedNodesUp();
  }

  /**
   * Move the selected nodes down one position
   *
   * @param hierarchyEditView the main window reference
   */
  @Override
  public void moveSelectedNodesDown(final IHierarchyEditView hierarchyEditView) {
    hierarchyEditView.moveSelectedNodesDown();
  }
}
