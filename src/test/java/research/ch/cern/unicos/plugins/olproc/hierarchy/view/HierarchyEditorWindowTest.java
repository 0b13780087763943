/*
 * Drives the hierarchy editor's real Swing window through EditorDriver, one user job per test, and
 * checks the tree, buttons, data rows and files that result. Each test gets a fresh temporary
 * workspace, starts an editor on it in start and disposes every window in close. Hierarchy files
 * are built as XML text by write and node, and files the editor saves are read back with
 * XMLFileUtilities. EditorDriver.click takes handlers such as press, choose and typeAndOk for the
 * dialogs a click opens, and returns the messages those dialogs showed.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static research.ch.cern.unicos.plugins.olproc.hierarchy.view.EditorDriver.choose;
import static research.ch.cern.unicos.plugins.olproc.hierarchy.view.EditorDriver.find;
import static research.ch.cern.unicos.plugins.olproc.hierarchy.view.EditorDriver.doOnEdt;
import static research.ch.cern.unicos.plugins.olproc.hierarchy.view.EditorDriver.press;
import static research.ch.cern.unicos.plugins.olproc.hierarchy.view.EditorDriver.typeAndOk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import research.ch.cern.unicos.plugins.olproc.common.exception.GenericOlprocException;
import research.ch.cern.unicos.plugins.olproc.common.service.XMLFileUtilities;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.generated.hierarchy.Hierarchy;
import research.ch.cern.unicos.reverseengineering.algorithm.services.merger.MergerType;

/**
 * The editor's jobs, worked through the window that the host stand-in opens. Needs a display.
 */
class HierarchyEditorWindowTest {
  /**
   * JUnit creates a new folder for each test. The tests show that relative template paths in a
   * loaded file are displayed resolved against it, and that full paths inside it are saved back as
   * relative.
   */
  @TempDir
  Path workspace;

  private EditorDriver editor;

  /**
   * A new editor is started for every test, so state such as a copied subtree cannot carry over
   * from one test to the next.
   */
  @BeforeEach
  void start() {
    editor = EditorDriver.start(workspace);
  }

  /**
   * Every window is disposed after each test, so dialogs or frames left open by a failed test
   * cannot take the next test's input.
   */
  @AfterEach
  void close() {
    EditorDriver.disposeAllWindows();
  }

  /**
   * Wraps the content in the hierarchy root element and returns the file's full path. The tests
   * pass that path to load, or into the Hierarchy file row.
   */
  private String write(String name, String content) throws IOException {
    final Path file = workspace.resolve(name);
    Files.writeString(file, "<hierarchy>" + content + "</hierarchy>");
    return file.toString();
  }

  /**
   * The parent is the index of the parent description in file order, with -1 for a top node. For
   * example, node("Top", -1) + node("A", 0) + node("A1", 1) makes A1 a child of A. The data is
   * placed between name and parent.
   */
  private static String node(String name, int parent, String data) {
    return "<description><name>" + name + "</name>" + data + "<parent>" + parent + "</parent></description>";
  }

  private static String node(String name, int parent) {
    return node(name, parent, "");
  }

  /**
   * Types the path, clicks Save and answers Yes to the confirmation. It returns the first message
   * shown, which is the save question.
   */
  private String saveAs(String name) {
    editor.enterPath("Hierarchy file", name);
    return editor.click(editor.button("Save"), press("Yes")).get(0);
  }

  @Test
  void hostOpensTheEditorOnTheGivenWorkspace() throws IOException {
    write("h.xml", node("Top", -1));

    editor.load("h.xml");

    assertEquals(workspace.resolve("h.xml").toString(), editor.pathIn("Hierarchy file"));
    // treeText writes each node's children in brackets after its name, separated by commas,
    // starting from the invisible root.
    assertEquals("root(Top)", editor.treeText());
  }

  @Test
  void browseOpensAtTheCurrentPathOrTheWorkspaceAndFillsThePath() throws IOException {
    final Path chosen = Files.createDirectories(workspace.resolve("sub")).resolve("h.xml");
    final JButton browse = editor.browseIn("Hierarchy file");

    // While the path is still empty, the chooser opens at the workspace. After the first choice
    // fills the path, the second chooser opens in the chosen file's folder.
    editor.click(browse, choose(chosen.toFile(), c -> assertEquals(workspace.toFile(), c.getCurrentDirectory())));
    assertEquals(chosen.toString(), editor.pathIn("Hierarchy file"));
    assertTrue(editor.button("Save").isEnabled());

    editor.click(browse, choose(chosen.toFile(), c -> assertEquals(chosen.getParent().toFile(), c.getCurrentDirectory())));
  }

  @Test
  void loadShowsTheFileTreeWithFullPathsAndMergeTypes() throws IOException {
    // The relative template t/top.py should come back as a full workspace path, and merge type 0
    // should map to UnionID.
    final String file = write("h.xml", node("Top", -1, "<templatefile>t/top.py</templatefile>")
        + node("Child", 0, "<mergetype>0</mergetype>") + node("Grandchild", 1));

    editor.load(file);

    assertEquals("root(Top(Child(Grandchild)))", editor.treeText());
    assertEquals(workspace.resolve("t/top.py").toString(), editor.node(0).getTemplateFile());
    assertEquals(MergerType.UnionID, editor.node(0, 0).getMergeType());
  }

  @Test
  void clearEmptiesTheTree() throws IOException {
    editor.load(write("h.xml", node("Top", -1) + node("Child", 0)));

    editor.click(editor.button("Clear"));

    assertEquals("root", editor.treeText());
  }

  @Test
  void addPutsTheFirstNodeOnTopThenUnderEachSelectedNode() {
    // With nothing selected, the first node goes under root. Because B lands beside A under Top,
    // adding A left Top as the selection.
    editor.click(editor.button("Add"), typeAndOk("Top"));
    assertEquals("root(Top)", editor.treeText());
    assertEquals(1, editor.tree().getSelectionCount());

    editor.click(editor.button("Add"), typeAndOk("A"));
    editor.click(editor.button("Add"), typeAndOk("B"));
    editor.select(editor.node(0, 0), editor.node(0, 1));
    // With A and B both selected, a separate X is added under each of them.
    editor.click(editor.button("Add"), typeAndOk("X"));
    assertEquals("root(Top(A(X),B(X)))", editor.treeText());

    editor.click(editor.button("Add"), press("Cancel"));
    assertEquals("root(Top(A(X),B(X)))", editor.treeText());
  }

  @Test
  void editingANodeRenamesIt() throws IOException {
    editor.load(write("h.xml", node("Top", -1)));

    // The edit runs on the event thread. The text field is the tree's cell editor, and stopEditing
    // commits the new name to the node.
    doOnEdt(() -> {
      editor.tree().startEditingAtPath(new TreePath(editor.node(0).getPath()));
      find(editor.tree(), JTextField.class, t -> true).setText("Renamed");
      editor.tree().stopEditing();
    });

    assertEquals("root(Renamed)", editor.treeText());
  }

  @Test
  void removeTakesTheSelectedNodesOnlyAfterYes() throws IOException {
    editor.load(write("h.xml", node("Top", -1) + node("A", 0) + node("B", 0) + node("C", 0)));
    // A and C are selected, so after Yes only B, which was not selected, is left.
    editor.select(editor.node(0, 0), editor.node(0, 2));

    final List<String> question = editor.click(editor.button("Remove"), press("No"));
    assertEquals(List.of("Do you really want to remove selected nodes?"), question);
    assertEquals("root(Top(A,B,C))", editor.treeText());

    editor.click(editor.button("Remove"), press("Yes"));
    assertEquals("root(Top(B))", editor.treeText());
  }

  @Test
  void upAndDownMoveTheSelectedNodeAmongItsSiblings() throws IOException {
    editor.load(write("h.xml", node("Top", -1) + node("A", 0) + node("B", 0) + node("C", 0)));
    editor.select(editor.node(0, 1));

    // B moves from index 1 to 0. The two Down clicks then take it to 1 and 2, so A, C, B follows.
    editor.click(editor.button("Up"));
    assertEquals("root(Top(B,A,C))", editor.treeText());

    editor.click(editor.button("Down"));
    editor.click(editor.button("Down"));
    assertEquals("root(Top(A,C,B))", editor.treeText());
  }

  @Test
  void pasteAddsTheCopiedSubtreeUnderEachSelectedNode() throws IOException {
    editor.load(write("h.xml", node("Top", -1) + node("A", 0, "<comment>note</comment>") + node("A1", 1) + node("B", 0)));
    editor.select(editor.node(0, 0));
    editor.click(editor.button("Copy"));

    editor.select(editor.node(0, 1));
    editor.click(editor.button("Paste"));

    // The copy is deep: A keeps its child A1, and the pasted A keeps its comment.
    assertEquals("root(Top(A(A1),B(A(A1))))", editor.treeText());
    assertEquals("note", editor.node(0, 1, 0).getComments());
  }

  @Test
  void theDataRowsShowTheSelectedNodeAndStoreWhatIsEntered() throws IOException {
    editor.load(write("h.xml", node("Top", -1, "<templatefile>top.py</templatefile><comment>top note</comment>") + node("A", 0)));
    editor.select(editor.node(0));
    assertEquals(workspace.resolve("top.py").toString(), editor.pathIn("Template file"));
    assertEquals("top note", editor.comment().getText());
    // The file gives Top no mergetype, and the Operation row still shows Union.
    assertEquals("Union", editor.combo("Operation").getSelectedItem());

    final HierarchyTreeNode a = editor.node(0, 0);
    editor.select(a);
    // A has no template, so the row is empty. The typed path below is stored as typed, without
    // being resolved against the workspace.
    assertEquals("", editor.pathIn("Template file"));
    editor.enterPath("Template file", "typed.py");
    doOnEdt(() -> editor.comment().setText("a note"));
    final Path variables = workspace.resolve("v.xml");
    editor.click(editor.browseIn("Variable file"), choose(variables.toFile(), c -> { }));

    assertEquals("typed.py", a.getTemplateFile());
    assertEquals("a note", a.getComments());
    assertEquals(variables.toString(), a.getVariableFile());
    assertEquals(MergerType.UnionID, a.getMergeType());
    // Entering data while A is selected must leave Top's template unchanged.
    assertEquals(workspace.resolve("top.py").toString(), editor.node(0).getTemplateFile());
  }

  @Test
  void saveAsksWithTheFullPathAndWritesAFileThatLoadsBack() throws IOException, GenericOlprocException {
    editor.load(write("h.xml", node("Top", -1) + node("A", 0) + node("A1", 1) + node("B", 0)));
    editor.select(editor.node(0, 0));
    editor.enterPath("Template file", workspace.resolve("t/a.py").toString());

    final String question = saveAs("saved.xml");

    final Path saved = workspace.resolve("saved.xml");
    assertTrue(question.contains(saved.toString()), question);
    final List<Hierarchy.Description> descriptions = new XMLFileUtilities().loadHierarchy(saved.toString()).getDescription();
    // Descriptions are written depth first (Top, A, A1, B), so their parent indexes are -1, 0, 1,
    // 0.
    assertEquals(List.of(-1, 0, 1, 0), descriptions.stream().map(Hierarchy.Description::getParent).toList());
    assertEquals("t/a.py", descriptions.get(1).getTemplatefile());
    editor.click(editor.button("Clear"));
    // The tree is cleared first, so what follows is shown only by what the load reads back.
    editor.load(saved.toString());
    assertEquals("root(Top(A(A1),B))", editor.treeText());
    assertEquals(workspace.resolve("t/a.py").toString(), editor.node(0, 0).getTemplateFile());
  }

  @Test
  void aLoadedExportPathIsSavedAgain() throws IOException, GenericOlprocException {
    editor.load(write("h.xml", "<exportpath>exports/out</exportpath>" + node("Top", -1) + node("Child", 0)));

    saveAs("saved.xml");

    assertEquals("exports/out", new XMLFileUtilities().loadHierarchy(workspace.resolve("saved.xml").toString()).getExportpath());
  }

  @Test
  void theButtonsAndDataRowsFollowTheSelection() throws IOException {
    // A Stream can be consumed only once. This one is used by the single noneMatch, which checks
    // that nothing is enabled before a load.
    final Stream<String> allButtons = Stream.of("Remove", "Up", "Down", "Copy", "Paste", "Save");
    assertTrue(allButtons.noneMatch(b -> editor.button(b).isEnabled()));
    editor.load(write("h.xml", node("Top", -1) + node("A", 0) + node("B", 0)));
    assertTrue(editor.button("Save").isEnabled());

    editor.select(editor.node(0, 0));
    // A is the first sibling, so Up is off and Down is on. Paste stays off because nothing has
    // been copied yet.
    assertEquals(List.of(true, false, true, true, false), enabled("Copy", "Up", "Down", "Remove", "Paste"));
    assertTrue(editor.combo("Template file").isEnabled() && editor.comment().isEnabled());
    editor.select(editor.node(0, 1));
    assertEquals(List.of(true, true, false), enabled("Copy", "Up", "Down"));
    editor.click(editor.button("Copy"));
    editor.select(editor.node(0, 0), editor.node(0, 1));
    // With two nodes selected, Copy, Up and Down turn off. Remove and Paste, now that there is a
    // copy, apply to every selected node.
    assertEquals(List.of(false, false, false, true, true), enabled("Copy", "Up", "Down", "Remove", "Paste"));

    doOnEdt(() -> editor.tree().clearSelection());
    assertEquals(List.of(false, false), enabled("Copy", "Remove"));
    // With no selection, the data rows are disabled as well.
    assertFalse(editor.combo("Template file").isEnabled() || editor.combo("Operation").isEnabled() || editor.comment().isEnabled());
  }

  private List<Boolean> enabled(String... buttons) {
    return Stream.of(buttons).map(b -> editor.button(b).isEnabled()).toList();
  }

  @Test
  void loadAndSaveFailuresArePromptedAndChangeNothing() throws IOException {
    editor.load(write("h.xml", node("Top", -1) + node("A", 0) + node("A", 0)));
    doOnEdt(() -> editor.tree().collapseRow(0));

    editor.enterPath("Hierarchy file", "saved.xml");
    // The first message is the save question, and the second is the error answered with OK.
    final List<String> messages = editor.click(editor.button("Save"), press("Yes"), press("OK"));
    assertEquals("The name of the node 'A' appears more than once in the same parent. Please, correct it!", messages.get(1));
    assertTrue(editor.tree().isVisible(new TreePath(editor.node(0, 1).getPath())));
    // The failed save must leave no file behind.
    assertFalse(Files.exists(workspace.resolve("saved.xml")));

    // The element is left unclosed, so the XML cannot be parsed and the load fails. The tree
    // loaded earlier must stay as it was.
    final String broken = write("broken.xml", "<description><name>");
    editor.enterPath("Hierarchy file", broken);
    assertEquals(List.of("Error during load operation"), editor.click(editor.button("Load"), press("OK")));
    assertEquals("root(Top(A,A))", editor.treeText());
  }
}
