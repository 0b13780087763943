/*
 * Builds its six buttons while the fields initialize, adds each to the panel in field order, and
 * wires each to an abstract action that the subclass supplies.
 */
package research.ch.cern.unicos.plugins.olproc.common.view.components.tablebuttons;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The Add, Remove, Up, Down, Copy and Paste buttons of an editable list; all but Add start
 * disabled.
 */
public abstract class TableButtonsPanelBase extends JPanel {
  /**
   * Field initializers run before any subclass constructor body, so the buttons are added before
   * anything the subclass adds. The abstract methods run only on a click, never during
   * construction.
   */
  protected final JButton jButtonAdd = createButton("Add", this::addClicked);

  protected final JButton jButtonRemove = createButton("Remove", this::remove);

  protected final JButton jButtonUp = createButton("Up", this::upClicked);

  protected final JButton jButtonDown = createButton("Down", this::downClicked);

  protected final JButton jButtonCopy = createButton("Copy", this::copy);

  protected final JButton jButtonPaste = createButton("Paste", this::paste);

  private JButton createButton(String text, Runnable action) {
    final JButton button = new JButton(text);
    // The enabled state depends on the label. Only the button labelled Add starts enabled, so
    // renaming Add would leave every button disabled.
    button.setEnabled("Add".equals(text));
    button.addActionListener(e -> action.run());
    add(button);
    return button;
  }

  protected abstract void addClicked();

  protected abstract void remove();

  protected abstract void upClicked();

  protected abstract void downClicked();

  protected abstract void copy();

  protected abstract void paste();
}
