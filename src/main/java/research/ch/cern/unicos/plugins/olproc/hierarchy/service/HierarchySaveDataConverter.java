package research.ch.cern.unicos.plugins.olproc.hierarchy.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.service.WorkspacePathsResolverService;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.generated.hierarchy.Hierarchy;
import research.ch.cern.unicos.plugins.olproc.merge.service.OldMergeTypeCorrespondenceService;

/**
 * Converts the tree model into hierarchy xml.
 *
 */
@Named
public class HierarchySaveDataConverter {
  /**
   * Used for mapping the merge types and their ids
   */
  private final OldMergeTypeCorrespondenceService oldMergeTypeCorrespondenceService;

  private final WorkspacePathsResolverService workspacePathsResolverService;

	@Inject
	HierarchySaveDataConverter(final OldMergeTypeCorrespondenceService oldMergeTypeCorrespondenceService,
			final WorkspacePathsResolverService workspacePathsResolverService) {
		this.oldMergeTypeCorrespondenceService = oldMergeTypeCorrespondenceService;
		this.workspacePathsResolverService = workspacePathsResolverService;
	}

  /**
   * Converts a tree model into an xml object model
   *
   * @param rootNode
   *     the root node of the hierarchy
   * @param workspacePath
   *     the workspace path
   * @return the xml object model
   */
	Hierarchy convert(final HierarchyTreeNode rootNode, final String workspacePath) {
		final Hierarchy hierarchy = new Hierarchy();
		// Pre-order list with the given node at index 0. These positions become the parent indexes
		// that the loader reads back.
		final List<HierarchyTreeNode> allNodes = getFlatTreeNodesList(rootNode);
		for (final HierarchyTreeNode node : allNodes) {
			final Hierarchy.Description description = new Hierarchy.Description();
			// Names come from toString, the same value the validator checks.
			description.setName(node.toString());
			// Paths are stored relative to the workspace.
			description.setTemplatefile(relativize(node.getTemplateFile(), workspacePath));
			description.setVariablefile(relativize(node.getVariableFile(), workspacePath));
			description.setSpecfile(relativize(node.getSPECFile(), workspacePath));
			description.setOldspecfile(relativize(node.getOldSPECFile(), workspacePath));
			description.setMergefile(relativize(node.getMergeFile(), workspacePath));
			final Optional<Integer> mergerId = oldMergeTypeCorrespondenceService.getId(node.getMergeType());
			// A merge type with no id is written as an empty string, which the loader skips.
			description.setMergetype(mergerId.map(Object::toString).orElse(""));
			description.setComment(node.getComments());
			final HierarchyTreeNode parent = (HierarchyTreeNode) node.getParent();
			// The top node's parent is not in the list, so indexOf gives -1, the value the loader
			// treats as top level. Each lookup scans the whole list.
			description.setParent(allNodes.indexOf(parent));
			hierarchy.getDescription().add(description);
		}
		hierarchy.setExportpath(rootNode.getExportPath());
		return hierarchy;
	}

	private String relativize(final String path, final String workspacePath) {
		return workspacePathsResolverService.getRelativePath(workspacePath, path);
	}

  /**
   * Gets the tree model as a flat list
   *
   * @param root
   *     the root node of the tree
   * @return the tree nodes flat list
   */
	private List<HierarchyTreeNode> getFlatTreeNodesList(final HierarchyTreeNode root) {
		final List<HierarchyTreeNode> nodes = new ArrayList<>();
		nodes.add(root);
		nodes.addAll(
				Collections.list(root.children())
						.stream()
						.flatMap(child -> getFlatTreeNodesList((HierarchyTreeNode) child).stream())
						.collect(Collectors.toList())
		);
		return nodes;
	}
}
