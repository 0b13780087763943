/*
 * Plain holder of the seven settings of one hierarchy entry, with a getter and setter per field
 * and no logic; HierarchyTreeNode.getNodeData fills it. It carries no node name and no export
 * path, so it describes what a node holds, not where it sits in the tree.
 */
package research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy;

import research.ch.cern.unicos.reverseengineering.algorithm.services.merger.MergerType;

/**
 * The data of a hierarchy node. A field left null means "leave unchanged" when the data is applied
 * to nodes.
 */
public class NodeDataDTO {
  private String templateFile;
  private String variableFile;
  private String specFile;
  private String oldSpecFile;
  private String mergeFile;
  private MergerType mergeType;
  private String comments;

  public String getTemplateFile() {
    return templateFile;
  }

  public void setTemplateFile(String templateFile) {
    this.templateFile = templateFile;
  }

  public String getVariableFile() {
    return variableFile;
  }

  public void setVariableFile(String variableFile) {
    this.variableFile = variableFile;
  }

  /**
   * Unlike HierarchyTreeNode, the accessors here use Spec rather than SPEC, so code moving data
   * between the two must pair getSPECFile with setSpecFile and getOldSPECFile with setOldSpecFile.
   */
  public String getSpecFile() {
    return specFile;
  }

  public void setSpecFile(String specFile) {
    this.specFile = specFile;
  }

  public String getOldSpecFile() {
    return oldSpecFile;
  }

  public void setOldSpecFile(String oldSpecFile) {
    this.oldSpecFile = oldSpecFile;
  }

  public String getMergeFile() {
    return mergeFile;
  }

  public void setMergeFile(String mergeFile) {
    this.mergeFile = mergeFile;
  }

  public MergerType getMergeType() {
    return mergeType;
  }

  public void setMergeType(MergerType mergeType) {
    this.mergeType = mergeType;
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }
}
