package research.ch.cern.unicos.ui.utils;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the host's UI library factory of plain Swing components.
 */
public final class UIFactory {

  private UIFactory() {
  }

  public static JLabel createLabel(String text) {
    return new JLabel(text);
  }

  /**
   * @return a panel in which the given panel fills all the room
   */
  public static JPanel encloseInFillingPanel(JPanel panel) {
    final JPanel fillingPanel = new JPanel(new BorderLayout());
    fillingPanel.add(panel, BorderLayout.CENTER);
    return fillingPanel;
  }
}
