package research.ch.cern.unicos.ui.components.panels.file;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.utils.UIFactory;

/**
 * Stand-in for the host's UI library path row: a label, an editable path field and a Browse
 * button. Every change of the shown path asks the subclass to update its buttons.
 */
public abstract class PathSelectionPanelBase extends HorizontalStackPanel {

  protected final JComboBox<String> fileLocation = new JComboBox<>();

  protected final JButton browseButton = new JButton("Browse");

  protected PathSelectionPanelBase() {
    fileLocation.setEditable(true);
    fileLocation.setToolTipText(getFileLocationTooltip());
    browseButton.setToolTipText(getBrowseButtonTooltip());
    browseButton.addActionListener(e -> browse());
    getEditor().getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        updateButtonsRequested();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        updateButtonsRequested();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        updateButtonsRequested();
      }
    });
    add(UIFactory.createLabel(getPathLabel()));
    add(fileLocation);
    add(browseButton);
  }

  private JTextComponent getEditor() {
    return (JTextComponent) fileLocation.getEditor().getEditorComponent();
  }

  protected abstract String getPathLabel();

  protected abstract String getFileLocationTooltip();

  protected abstract String getBrowseButtonTooltip();

  protected abstract void browse();

  protected abstract void updateButtonsRequested();

  /**
   * @return the path shown in the field
   */
  public String getSelectedFilePath() {
    return getEditor().getText();
  }

  public void setSelectedFilePath(String path) {
    fileLocation.setSelectedItem(path);
  }
}
