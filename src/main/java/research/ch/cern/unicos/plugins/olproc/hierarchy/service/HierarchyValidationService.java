package research.ch.cern.unicos.plugins.olproc.hierarchy.service;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.hierarchy.exception.InvalidNodeException;

/**
 * Service that validates a hierarchy tree.
 *
 */
@Named
public class HierarchyValidationService {

  /**
   * Validates a node, including all its children. The validation is performed for the given
   * node and for each of its children, in a recursive manner.
   *
   * @param rootNode the node from which the validation is started.
   * @throws InvalidNodeException if any node in the tree is invalid.
   */
  void validate(final HierarchyTreeNode rootNode) throws InvalidNodeException {
    // Checks the node, then its direct children as one sibling group, then recurses into them. The
    // first problem found stops the whole check, and recursion depth equals tree depth.
    validateNotEmptyName(rootNode);
    final List<HierarchyTreeNode> childNodes = getChildrenNodes(rootNode);
    validateUniqueNames(childNodes);
    for (final HierarchyTreeNode childNode : childNodes) {
      validate(childNode);
    }
  }

  private void validateNotEmptyName(final HierarchyTreeNode rootNode) throws InvalidNodeException {
    if (isNodeNameEmpty(rootNode)) {
      throw new InvalidNodeException(rootNode, "The name of the node is missing. Please, provide it!");
    }
  }

  /**
   * Names must be unique among siblings only and are compared exactly as toString returns them.
   * The second occurrence is the node reported.
   */
  private void validateUniqueNames(final List<HierarchyTreeNode> childNodes) throws InvalidNodeException {
    final Set<String> names = new HashSet<>();
    for (final HierarchyTreeNode node : childNodes) {
      if (names.contains(node.toString())) {
        throw new InvalidNodeException(node,
                "The name of the node '" + node.toString() + "' appears more than once in the same parent."
                        + " Please, correct it!");
      }
      names.add(node.toString());
    }
  }

  private List<HierarchyTreeNode> getChildrenNodes(final HierarchyTreeNode rootNode) {
    return (List) Collections.list(rootNode.children()).stream().collect(Collectors.toList());
  }

  private boolean isNodeNameEmpty(final HierarchyTreeNode rootNode) {
    // Only a zero-length name fails; a name made of spaces passes.
    return rootNode.toString().isEmpty();
  }
}
