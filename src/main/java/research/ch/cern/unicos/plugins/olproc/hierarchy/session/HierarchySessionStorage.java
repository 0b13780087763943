/*
 * Keeps the hierarchy subtree last copied in the editor, next to the workspace session data
 * inherited from WorkspaceSessionDataStorage, until the setter replaces it.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.session;

import java.util.Optional;

import javax.inject.Named;

import research.ch.cern.unicos.plugins.olproc.common.session.WorkspaceSessionDataStorage;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;

@Named
public class HierarchySessionStorage extends WorkspaceSessionDataStorage {
  private HierarchyTreeNode copiedSubtree;

  public Optional<HierarchyTreeNode> getCopiedSubtree() {
    // Empty while nothing has been copied, or after null was set.
    return Optional.ofNullable(copiedSubtree);
  }

  public void setCopiedSubtree(HierarchyTreeNode copiedSubtree) {
    this.copiedSubtree = copiedSubtree;
  }
}
