package research.ch.cern.unicos.plugins.olproc.common.view.components.configurationpanel;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A panel whose content, added by the subclass, stands above a Save button. Save starts disabled.
 */
public abstract class ConfigurationSavePanelBase extends JPanel {
  private final JButton saveButton = new JButton("Save");

  protected ConfigurationSavePanelBase() {
    super(new BorderLayout());
    saveButton.setEnabled(false);
    saveButton.addActionListener(e -> save());
    super.add(saveButton, BorderLayout.SOUTH);
  }

  public JButton getButton() {
    return saveButton;
  }

  protected abstract void save();
}
