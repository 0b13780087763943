package research.ch.cern.unicos.ui.components.panels.layout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Stand-in for the host's UI library panel: a plain Swing panel that stacks its children vertically.
 */
public class VerticalStackPanel extends JPanel {

  public VerticalStackPanel() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }
}
