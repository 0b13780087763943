/*
 * Adds the settings of one hierarchy entry to Swing's mutable tree node. The node's name is its
 * user object, so toString gives the name. getNodeData copies the seven entry settings into a
 * separate data object and leaves the export path behind. getChildrenNodes lists the children cast
 * to this type, so every child added must be a HierarchyTreeNode.
 */
package research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.tree.DefaultMutableTreeNode;

import research.ch.cern.unicos.reverseengineering.algorithm.services.merger.MergerType;

/**
 * A node of the hierarchy tree, named by its user object, with the files, merge type and comments
 * of its hierarchy entry. The export path is the hierarchy file's own and is kept on the top node.
 */
public class HierarchyTreeNode extends DefaultMutableTreeNode {
  private String templateFile;
  private String variableFile;
  private String specFile;
  private String oldSpecFile;
  private String mergeFile;
  private MergerType mergeType;
  private String comments;
  /**
   * Left out of getNodeData, so copying node data from one node to others never moves the export
   * path.
   */
  private String exportPath;

  public HierarchyTreeNode(final String name) {
    super(name);
  }

  /**
   * @return a new data object holding this node's values
   */
  public NodeDataDTO getNodeData() {
    // Each call builds a new object, so setting values on the returned data does not change the
    // node.
    final NodeDataDTO data = new NodeDataDTO();
    data.setTemplateFile(templateFile);
    data.setVariableFile(variableFile);
    data.setSpecFile(specFile);
    data.setOldSpecFile(oldSpecFile);
    data.setMergeFile(mergeFile);
    data.setMergeType(mergeType);
    data.setComments(comments);
    return data;
  }

  public List<HierarchyTreeNode> getChildrenNodes() {
    // The children are copied into a new list, so the result does not follow later additions or
    // removals. A child of any other node type fails the cast with a ClassCastException.
    return Collections.list(children()).stream().map(HierarchyTreeNode.class::cast).collect(Collectors.toList());
  }

  public String getTemplateFile() {
    return templateFile;
  }

  public void setTemplateFile(final String templateFile) {
    this.templateFile = templateFile;
  }

  public String getVariableFile() {
    return variableFile;
  }

  public void setVariableFile(final String variableFile) {
    this.variableFile = variableFile;
  }

  /**
   * These accessors spell SPEC in capitals, unlike the field and NodeDataDTO's getSpecFile and
   * setSpecFile.
   */
  public String getSPECFile() {
    return specFile;
  }

  public void setSPECFile(final String specFile) {
    this.specFile = specFile;
  }

  public String getOldSPECFile() {
    return oldSpecFile;
  }

  public void setOldSPECFile(final String oldSpecFile) {
    this.oldSpecFile = oldSpecFile;
  }

  public String getMergeFile() {
    return mergeFile;
  }

  public void setMergeFile(final String mergeFile) {
    this.mergeFile = mergeFile;
  }

  public MergerType getMergeType() {
    return mergeType;
  }

  public void setMergeType(final MergerType mergeType) {
    this.mergeType = mergeType;
  }

  public String getComments() {
    return comments;
  }

  public void setComments(final String comments) {
    this.comments = comments;
  }

  public String getExportPath() {
    return exportPath;
  }

  public void setExportPath(final String exportPath) {
    this.exportPath = exportPath;
  }
}
