package research.ch.cern.unicos.ui.central;

import javax.swing.JFrame;

/**
 * Stand-in for the host's UI library frame: a JFrame shown centred on the screen, disposed when
 * closed.
 */
public class CentralizedFrame extends JFrame {

  public CentralizedFrame() {
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  @Override
  public void setVisible(boolean visible) {
    if (visible) {
      setLocationRelativeTo(null);
    }
    super.setVisible(visible);
  }
}
