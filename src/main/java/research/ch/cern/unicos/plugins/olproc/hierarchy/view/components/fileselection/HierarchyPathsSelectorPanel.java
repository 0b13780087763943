/*
 * Editing panel for the file paths, merge operation and comment of the nodes selected in the
 * hierarchy tree. Five path selectors, an operation combo and a comment field are stacked
 * vertically. Each widget sends the presenter a NodeDataDTO holding just its own value when it
 * changes. In the other direction, bus events fill the widgets from a loaded node, clear the
 * fields, or enable them once a tree is present. The comment field and combo start disabled, like
 * the selectors.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.fileselection;

import com.google.common.eventbus.Subscribe;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.stream.Stream;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.common.view.events.hierarchy.ClearHierarchyDataEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.LoadDataToSelectedNodesEvent;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.UpdateHierarchyEditPaths;
import research.ch.cern.unicos.plugins.olproc.merge.service.OldMergeTypeCorrespondenceService;
import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;
import research.ch.cern.unicos.ui.utils.UIFactory;

public class HierarchyPathsSelectorPanel extends VerticalStackPanel {

  private final transient IHierarchyEditView hierarchyEditView;

  private final transient IHierarchyEditPresenter hierarchyPresenter;

  private final TemplatePathSelector templatePathSelector;

  private final VariablePathSelector variablePathSelector;

  private final OldSpecSelector oldSpecSelector;

  private final MergeRulesSelector mergeRulesSelector;

  private final SpecFileSelector specFileSelector;

  /**
   * Items are the old-style merge labels from OldMergeTypeCorrespondenceService, and the same
   * service converts the selection to and from a merge type.
   */
  private final JComboBox<String> mergeOptions = new JComboBox<>();

  private final JTextField comment = new JTextField();

  public HierarchyPathsSelectorPanel(IHierarchyEditView hierarchyEditView, IHierarchyEditPresenter hierarchyPresenter) {
    this.hierarchyEditView = hierarchyEditView;
    this.hierarchyPresenter = hierarchyPresenter;
    this.templatePathSelector = new TemplatePathSelector(hierarchyEditView, hierarchyPresenter);
    this.variablePathSelector = new VariablePathSelector(hierarchyEditView, hierarchyPresenter);
    this.oldSpecSelector = new OldSpecSelector(hierarchyEditView, hierarchyPresenter);
    this.mergeRulesSelector = new MergeRulesSelector(hierarchyEditView, hierarchyPresenter);
    this.specFileSelector = new SpecFileSelector(hierarchyEditView, hierarchyPresenter);

    add(templatePathSelector);
    add(variablePathSelector);
    add(oldSpecSelector);
    add(mergeRulesSelector);
    add(getComboboxPanel());
    add(specFileSelector);
    add(UIFactory.encloseInFillingPanel(getCommentPanel()));

    // Registration lets the three @Subscribe methods below receive clear, enable and load events
    // posted through the view.
    hierarchyEditView.register(this);

    // Kept off until updatePaths reports a tree, matching the selectors, which disable themselves
    // in their base constructor.
    comment.setEnabled(false);
    mergeOptions.setEnabled(false);
  }

  private JPanel getComboboxPanel() {
    JPanel panel = new HorizontalStackPanel();
    panel.add(UIFactory.createLabel("Operation"));

    mergeOptions.setModel(new DefaultComboBoxModel<>(OldMergeTypeCorrespondenceService.getOldLabels()));
    panel.add(mergeOptions);

    // Any action event on the combo sends the presenter the merge type parsed from the shown
    // label. This includes the event fired by setSelectedItem in setData.
    mergeOptions.addActionListener(e -> hierarchyPresenter.updateSelectedNodes(getNewComboboxNodeData(), hierarchyEditView));
    return panel;
  }

  private JPanel getCommentPanel() {
    JPanel panel = new HorizontalStackPanel();
    panel.add(UIFactory.createLabel("Comment"));
    panel.add(comment);

    // Fires on every caret move, so each keystroke sends the current text; the focus listener
    // below sends it once more when editing ends.
    comment.addCaretListener(e -> hierarchyPresenter.updateSelectedNodes(getNewCommentData(), hierarchyEditView));

    comment.addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        hierarchyPresenter.updateSelectedNodes(getNewCommentData(), hierarchyEditView);
      }
    });

    return panel;
  }

  private NodeDataDTO getNewCommentData() {
    NodeDataDTO nodeDataDTO = new NodeDataDTO();
    nodeDataDTO.setComments(comment.getText());
    return nodeDataDTO;
  }

  private NodeDataDTO getNewComboboxNodeData() {
    NodeDataDTO nodeDataDTO = new NodeDataDTO();
    // Maps the label back to a merge type with parseTypeStatic, the inverse of the getOldLabel
    // call used in setData.
    nodeDataDTO.setMergeType(OldMergeTypeCorrespondenceService.parseTypeStatic(mergeOptions.getSelectedItem().toString()));
    return nodeDataDTO;
  }

  private void setData(NodeDataDTO nodeData) {
    // Fills every widget from one node's data, path selectors included, so the panel mirrors the
    // last loaded node.
    comment.setText(nodeData.getComments());
    templatePathSelector.setSelectedFilePath(nodeData.getTemplateFile());
    variablePathSelector.setSelectedFilePath(nodeData.getVariableFile());
    oldSpecSelector.setSelectedFilePath(nodeData.getOldSpecFile());
    mergeRulesSelector.setSelectedFilePath(nodeData.getMergeFile());
    specFileSelector.setSelectedFilePath(nodeData.getSpecFile());

    mergeOptions.setSelectedItem(OldMergeTypeCorrespondenceService.getOldLabel(nodeData.getMergeType()));
  }

  @Subscribe
  public void clearHierarchy(ClearHierarchyDataEvent event) {
    // Empties the five path fields and the comment; the operation combo keeps its current
    // selection.
    Stream.of(templatePathSelector, variablePathSelector, oldSpecSelector, mergeRulesSelector, specFileSelector).forEach(selector -> selector.setSelectedFilePath(""));
    comment.setText("");
  }

  @Subscribe
  public void updatePaths(UpdateHierarchyEditPaths event) {
    // Follows the event's flag both ways, so both controls switch off again when no tree is
    // present.
    comment.setEnabled(event.isTreePresent());
    mergeOptions.setEnabled(event.isTreePresent());
  }

  @Subscribe
  public void loadDataToSelectedNodes(LoadDataToSelectedNodesEvent event) {
    setData(event.getNodeData());
  }
}
