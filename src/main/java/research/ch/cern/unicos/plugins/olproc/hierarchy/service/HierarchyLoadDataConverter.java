/*
 * Rebuilds the editable node tree from a loaded hierarchy XML model, in which each description
 * names its parent by its index in the flat description list. Descriptions are grouped by parent
 * index and processed in ascending parent order. Each group's parent is looked up among the nodes
 * created so far, keyed by list position, and its children are converted and attached. A temporary
 * holder node collects the top-level entries, and its first child becomes the returned root.
 * Stored relative file paths are resolved against the workspace directory, and stored merge-type
 * numbers are mapped back to merge types.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.service;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.olproc.common.service.WorkspacePathsResolverService;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.generated.hierarchy.Hierarchy;
import research.ch.cern.unicos.plugins.olproc.merge.service.OldMergeTypeCorrespondenceService;

/**
 * Converts the hierarchy data file xml into tree data model
 *
 */
@Named
public class HierarchyLoadDataConverter {

  /**
   * Maps the numeric merge type kept in the file back to a merge type.
   */
  private final OldMergeTypeCorrespondenceService oldMergeTypeCorrespondenceService;

  /**
   * Turns the workspace-relative paths stored in the file into full paths.
   */
  private final WorkspacePathsResolverService workspacePathsResolverService;

  @Inject
  HierarchyLoadDataConverter(final OldMergeTypeCorrespondenceService oldMergeTypeCorrespondenceService,
                             final WorkspacePathsResolverService workspacePathsResolverService) {
    this.oldMergeTypeCorrespondenceService = oldMergeTypeCorrespondenceService;
    this.workspacePathsResolverService = workspacePathsResolverService;
  }

  /**
   * Convert the loaded data into a {@link HierarchyTreeNode} tree model
   *
   * @param hierarchy
   *     the xml data structure
   * @param workspacePath
   *     the workspace path
   * @return the hierarchy tree model
   */
  HierarchyTreeNode convert(final Hierarchy hierarchy, final String workspacePath) {
    final List<Hierarchy.Description> descriptions = hierarchy.getDescription();
    // The TreeMap orders the groups by parent index. A parent is therefore built before its
    // children are attached whenever each parent appears earlier in the list than its children, as
    // in a pre-order listing.
    final SortedMap<Integer, List<Hierarchy.Description>> descriptionsByParent = groupByParent(descriptions);
    final HierarchyTreeNode root = new HierarchyTreeNode("root");
    // Keys are positions in the descriptions list, which is the numbering that the parent fields
    // refer to.
    Map<Integer, HierarchyTreeNode> createdNodes = new HashMap<>();
    for (final Map.Entry<Integer, List<Hierarchy.Description>> entry : descriptionsByParent.entrySet()) {
      createdNodes.putAll(processSingleParentChildren(createdNodes, descriptions, entry, root, workspacePath));
    }
    // Only the first top-level node is returned. If the description list is empty, the holder has
    // no children and get(0) throws IndexOutOfBoundsException.
    final HierarchyTreeNode rootNode = (HierarchyTreeNode) Collections.list(root.children()).get(0);
    rootNode.setExportPath(hierarchy.getExportpath());
    return rootNode;
  }

  private static HierarchyTreeNode getParentNode(final Map<Integer, HierarchyTreeNode> createdNodes,
                                                 final Map.Entry<Integer, List<Hierarchy.Description>> entry,
                                                 final HierarchyTreeNode root) {
    // For example, parent -1 maps to the holder node. With three nodes created, parent 2 is looked
    // up in the map. Any key larger than the map size also falls back to the holder.
    if (createdNodes.size() >= entry.getKey() && entry.getKey() != -1) {
      return createdNodes.get(entry.getKey());
    } else {
      return root;
    }
  }


  private Map<Integer, HierarchyTreeNode> processSingleParentChildren(final Map<Integer, HierarchyTreeNode> createdNodes,
                                                                     final List<Hierarchy.Description> descriptions,
                                                                     final Map.Entry<Integer, List<Hierarchy.Description>> entry,
                                                                     final HierarchyTreeNode root,
                                                                     final String workspacePath) {
    final HierarchyTreeNode parent = getParentNode(createdNodes, entry, root);
    // Each child is keyed by its position in the full list. The value mapper creates the node and
    // attaches it to the parent as a side effect.
    return entry.getValue().stream()
            .collect(Collectors.toMap(
                    descriptions::indexOf,
                    childDescription -> convertNode(childDescription, parent, workspacePath)
            ));
  }

  private HierarchyTreeNode convertNode(final Hierarchy.Description childDescription,
                                        final HierarchyTreeNode parent,
                                        final String workspacePath) {
    final HierarchyTreeNode childNode = new HierarchyTreeNode(childDescription.getName());
    childNode.setTemplateFile(absolutize(childDescription.getTemplatefile(), workspacePath));
    childNode.setVariableFile(absolutize(childDescription.getVariablefile(), workspacePath));
    childNode.setSPECFile(absolutize(childDescription.getSpecfile(), workspacePath));
    childNode.setOldSPECFile(absolutize(childDescription.getOldspecfile(), workspacePath));
    childNode.setMergeFile(absolutize(childDescription.getMergefile(), workspacePath));
    // A blank merge type leaves the node's merge type unset. A non-numeric value makes
    // Integer.parseInt throw NumberFormatException, which is not caught here.
    if (StringUtils.isNotBlank(childDescription.getMergetype())) {
      childNode.setMergeType(oldMergeTypeCorrespondenceService.getTypeFromInstance(Integer.parseInt(childDescription.getMergetype())));
    }
    childNode.setComments(childDescription.getComment());
    // Children are added in list order, because groupingBy with toList keeps encounter order, so
    // sibling order matches the file.
    parent.add(childNode);
    return childNode;
  }

  private SortedMap<Integer, List<Hierarchy.Description>> groupByParent(final List<Hierarchy.Description> descriptions) {
    return descriptions.stream().collect(Collectors.groupingBy(Hierarchy.Description::getParent,
            TreeMap::new, Collectors.toList()));
  }

  private String absolutize(final String path, final String workspacePath) {
    return workspacePathsResolverService.getFullFilePath(workspacePath, path);
  }
}
