/*
 * Starts the editor through the host's main method, finds its frame by title, and reaches each
 * widget by searching the component tree for a type and a predicate. Swing access goes through
 * onEdt or doOnEdt, which run on the event dispatch thread and wait for the result. waitFor polls
 * for windows that appear later. Dialog answers run on another thread that starts before the
 * click, because a click that opens a modal dialog does not return until that dialog closes.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import research.ch.cern.unicos.host.HierarchyEditorHost;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;

/**
 * Opens the editor the way the host does and works its window and dialogs on the Swing thread,
 * for the window tests.
 */
final class EditorDriver {
  final JFrame frame;

  private EditorDriver(JFrame frame) {
    this.frame = frame;
  }

  static EditorDriver start(Path workspace) {
    HierarchyEditorHost.main(new String[] {workspace.toString()});
    // Polling by title works whether main shows the frame at once or later on the event thread.
    return new EditorDriver(waitFor(() -> findWindow(JFrame.class, f -> "Hierarchy editor".equals(f.getTitle()))));
  }

  static void disposeAllWindows() {
    doOnEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
  }

  JButton button(String text) {
    return find(frame, JButton.class, b -> text.equals(b.getText()));
  }

  /** The row of the editor whose label reads label: a path row, the operation or the comment. */
  Container row(String label) {
    // The label's parent is taken as the row, so the label must sit directly in the row container.
    // A missing label gives a NullPointerException here.
    return find(frame, JLabel.class, l -> label.equals(l.getText())).getParent();
  }

  JButton browseIn(String rowLabel) {
    return find(row(rowLabel), JButton.class, b -> "Browse".equals(b.getText()));
  }

  @SuppressWarnings("unchecked")
  JComboBox<String> combo(String rowLabel) {
    return find(row(rowLabel), JComboBox.class, c -> true);
  }

  JTextField comment() {
    return find(row("Comment"), JTextField.class, t -> true);
  }

  /** The path shown in a path row, as typed or chosen. */
  String pathIn(String rowLabel) {
    // Reads the combo's editor field, which assumes the combo is editable and its editor is a text
    // field.
    return onEdt(() -> ((JTextField) combo(rowLabel).getEditor().getEditorComponent()).getText());
  }

  /** Types the path into a row and confirms it, as Enter does. */
  void enterPath(String rowLabel, String path) {
    // Setting the selected item fires the combo's action listeners, as Enter would.
    doOnEdt(() -> combo(rowLabel).setSelectedItem(path));
  }

  JTree tree() {
    return find(frame, JTree.class, t -> true);
  }

  HierarchyTreeNode root() {
    return (HierarchyTreeNode) tree().getModel().getRoot();
  }

  /** The node at the given child indexes below the hidden root. */
  HierarchyTreeNode node(int... indexes) {
    // An empty index list returns the root itself.
    TreeNode node = root();
    for (int index : indexes) {
      node = node.getChildAt(index);
    }
    return (HierarchyTreeNode) node;
  }

  /** The tree as text, e.g. "root(Top(A,B))". */
  String treeText() {
    return onEdt(() -> describe(root()));
  }

  private static String describe(TreeNode node) {
    final String children = Collections.list(node.children()).stream().map(c -> describe((TreeNode) c)).collect(Collectors.joining(","));
    return node + (children.isEmpty() ? "" : "(" + children + ")");
  }

  void select(HierarchyTreeNode... nodes) {
    // Each node's path from the root becomes a TreePath, and the new selection replaces the old
    // one.
    doOnEdt(() -> tree().setSelectionPaths(Arrays.stream(nodes).map(n -> new TreePath(n.getPath())).toArray(TreePath[]::new)));
  }

  void click(AbstractButton button) {
    doOnEdt(button::doClick);
  }

  /** Loads the hierarchy file at path through the path row and Load. */
  void load(String path) {
    enterPath("Hierarchy file", path);
    click(button("Load"));
  }

  /**
   * Clicks the button and answers the dialogs it opens, one answer each, in turn.
   *
   * @return the message, or the file chooser's title, of each dialog answered
   */
  @SafeVarargs
  final List<String> click(AbstractButton button, Consumer<JDialog>... answers) {
    // The answering task starts before the click, on the common pool, because the click itself may
    // block on a modal dialog.
    final CompletableFuture<List<String>> answered = CompletableFuture.supplyAsync(() -> answer(answers));
    click(button);
    try {
      // Each dialog is polled for about 10 seconds inside answer, within the 20-second bound here.
      // A dialog that never opens surfaces as this AssertionError.
      return answered.get(20, TimeUnit.SECONDS);
    } catch (Exception e) {
      throw new AssertionError("the dialogs were not answered", e);
    }
  }

  private static List<String> answer(Consumer<JDialog>[] answers) {
    final List<String> messages = new ArrayList<>();
    final List<JDialog> answered = new ArrayList<>();
    for (Consumer<JDialog> answer : answers) {
      // A dialog already answered may still be showing while it closes, so it is skipped;
      // otherwise the next answer could go to the same dialog.
      final JDialog dialog = waitFor(() -> findWindow(JDialog.class, d -> !answered.contains(d)));
      answered.add(dialog);
      messages.add(onEdt(() -> {
        final JOptionPane pane = find(dialog, JOptionPane.class, p -> true);
        return pane == null ? dialog.getTitle() : String.valueOf(pane.getMessage());
      }));
      // The answer is queued without waiting. An answer that closes one modal dialog can let the
      // button's handler open the next one, and the click would then block until that one is
      // answered. An invokeAndWait here would never let that answer happen.
      SwingUtilities.invokeLater(() -> answer.accept(dialog));
    }
    return messages;
  }

  static Consumer<JDialog> press(String buttonText) {
    return dialog -> find(dialog, JButton.class, b -> buttonText.equals(b.getText())).doClick();
  }

  static Consumer<JDialog> typeAndOk(String text) {
    return dialog -> {
      find(dialog, JTextField.class, t -> true).setText(text);
      press("OK").accept(dialog);
    };
  }

  /** Chooses the file in a file chooser, after handing the chooser to the check. */
  static Consumer<JDialog> choose(File file, Consumer<JFileChooser> check) {
    return dialog -> {
      final JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
      check.accept(chooser);
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    };
  }

  /**
   * Searches depth-first in component order, testing each child before its own children. The first
   * match wins, null means none matched, and the container passed in is never tested itself.
   */
  static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
    for (Component component : container.getComponents()) {
      if (type.isInstance(component) && test.test(type.cast(component))) {
        return type.cast(component);
      }
      final T found = component instanceof Container ? find((Container) component, type, test) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static <T extends Window> T findWindow(Class<T> type, Predicate<T> test) {
    return Arrays.stream(Window.getWindows()).filter(type::isInstance).map(type::cast).filter(w -> w.isShowing() && test.test(w))
        .findFirst().orElse(null);
  }

  static void doOnEdt(Runnable action) {
    onEdt(() -> {
      action.run();
      return null;
    });
  }

  /**
   * invokeAndWait throws when called on the event thread, so this must be called from another
   * thread. An exception from the action ends up as an AssertionError.
   */
  static <T> T onEdt(Callable<T> action) {
    final AtomicReference<T> result = new AtomicReference<>();
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          result.set(action.call());
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });
    } catch (Exception e) {
      throw new AssertionError(e);
    }
    return result.get();
  }

  static <T> T waitFor(Supplier<T> lookup) {
    // 400 tries with 25 ms pauses, so about 10 seconds plus the time the lookups take.
    for (int i = 0; i < 400; i++) {
      final T found = onEdt(lookup::get);
      if (found != null) {
        return found;
      }
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        // The interrupt flag is restored, so later sleeps throw at once and the remaining tries
        // run without pauses.
        Thread.currentThread().interrupt();
      }
    }
    return fail("nothing showed up");
  }
}
