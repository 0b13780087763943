/*
 * Tests the hierarchy save, load and update services as Spring wires them from a scan of the
 * plug-in's package, using files in a temporary workspace. Each test builds a tree of
 * HierarchyTreeNode objects and saves it. It then checks either the raw XML, read back with
 * XMLFileUtilities, or the tree that the load service rebuilds. A new context is built before each
 * test and closed after it, so no bean state carries over between tests.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import research.ch.cern.unicos.plugins.olproc.common.service.XMLFileUtilities;
import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.HierarchyTreeNode;
import research.ch.cern.unicos.plugins.olproc.generated.hierarchy.Hierarchy;
import research.ch.cern.unicos.plugins.olproc.hierarchy.exception.InvalidNodeException;
import research.ch.cern.unicos.reverseengineering.algorithm.services.merger.MergerType;

/**
 * Saving, loading, validating and updating hierarchy files through the services that the program
 * wires. Headless.
 */
class HierarchyFileServicesTest {
  /**
   * JUnit makes a new temporary folder for each test, and it is passed to the services as the
   * workspace.
   */
  @TempDir
  Path workspace;

  private AnnotationConfigApplicationContext context;

  private HierarchySaveService saveService;

  private HierarchyLoadService loadService;

  @BeforeEach
  void wire() {
    context = new AnnotationConfigApplicationContext("research.ch.cern.unicos.plugins.olproc");
    saveService = context.getBean(HierarchySaveService.class);
    loadService = context.getBean(HierarchyLoadService.class);
  }

  @AfterEach
  void close() {
    context.close();
  }

  /**
   * Null makes a top node; otherwise the node is appended as the parent's last child, so the order
   * of calls sets the order of children.
   */
  private static HierarchyTreeNode node(String name, HierarchyTreeNode parent) {
    final HierarchyTreeNode node = new HierarchyTreeNode(name);
    if (parent != null) {
      parent.add(node);
    }
    return node;
  }

  /**
   * An absolute path inside the workspace, used both for the files written and for node paths that
   * should be stored relative.
   */
  private String ws(String relative) {
    return workspace.resolve(relative).toString();
  }

  private List<String> names(HierarchyTreeNode node) {
    return node.getChildrenNodes().stream().map(HierarchyTreeNode::toString).collect(Collectors.toList());
  }

  @Test
  void savedFileHoldsRelativePathsParentIndexesAndMergeIdsAndLoadsBack() throws Exception {
    final HierarchyTreeNode top = node("Top", null);
    final HierarchyTreeNode a = node("A", top);
    final HierarchyTreeNode a1 = node("A1", a);
    final HierarchyTreeNode b = node("B", top);
    a.setTemplateFile(ws("t/a.py"));
    a.setMergeType(MergerType.UnionID);
    a1.setVariableFile("");
    b.setSPECFile("/elsewhere/spec.xlsx");
    b.setComments("note");

    saveService.save(ws("h.xml"), top, workspace.toString());

    final List<Hierarchy.Description> saved = new XMLFileUtilities().loadHierarchy(ws("h.xml")).getDescription();
    // Descriptions are written depth-first from the top node, each holding its parent's index in
    // that list. Top has -1, A and B point at Top's index 0, and A1 points at A's index 1.
    assertEquals(List.of(-1, 0, 1, 0), saved.stream().map(Hierarchy.Description::getParent).collect(Collectors.toList()));
    // A template path inside the workspace is stored relative to it.
    assertEquals("t/a.py", saved.get(1).getTemplatefile());
    // Index 3 is B, which has no merge type; the file stores that as an empty string.
    assertEquals("", saved.get(3).getMergetype());

    final HierarchyTreeNode loaded = loadService.load(ws("h.xml"), workspace.toString());
    assertEquals("Top", loaded.toString());
    assertEquals(List.of("A", "B"), names(loaded));
    final HierarchyTreeNode loadedA = loaded.getChildrenNodes().get(0);
    final HierarchyTreeNode loadedB = loaded.getChildrenNodes().get(1);
    assertEquals(List.of("A1"), names(loadedA));
    // Loading resolves the stored relative path back against the workspace. The empty variable
    // path and the path outside the workspace come back as they were saved.
    assertEquals(ws("t/a.py"), loadedA.getTemplateFile());
    assertEquals(MergerType.UnionID, loadedA.getMergeType());
    assertEquals("", loadedA.getChildrenNodes().get(0).getVariableFile());
    assertEquals("/elsewhere/spec.xlsx", loadedB.getSPECFile());
    // The empty stored merge type comes back as null, and settings never set stay null.
    assertNull(loadedB.getMergeType());
    assertNull(loadedB.getTemplateFile());
    assertEquals("note", loadedB.getComments());
  }

  @Test
  void validationStopsEmptyNamesAndTwinSiblingsButNotTwinCousins() throws Exception {
    final HierarchyTreeNode top = node("Top", null);
    // Two nodes named X under different parents; the save must accept them, because names only
    // need to be unique among siblings.
    node("X", node("A", top));
    node("X", node("B", top));
    saveService.save(ws("cousins.xml"), top, workspace.toString());

    // Adding an unnamed node under Top makes the next save fail on that node.
    final HierarchyTreeNode unnamed = node("", top);
    final InvalidNodeException empty = assertThrows(InvalidNodeException.class, () -> saveService.save(ws("empty.xml"), top, workspace.toString()));
    assertSame(unnamed, empty.getBrokenNode());
    assertEquals("The name of the node is missing. Please, provide it!", empty.getMessage());

    // Renaming the node to A gives Top two children named A, which is the twin-sibling case.
    unnamed.setUserObject("A");
    final InvalidNodeException twin = assertThrows(InvalidNodeException.class, () -> saveService.save(ws("twin.xml"), top, workspace.toString()));
    assertSame(unnamed, twin.getBrokenNode());
    // A failed validation must leave no file behind for either attempt.
    assertFalse(Files.exists(workspace.resolve("empty.xml")) || Files.exists(workspace.resolve("twin.xml")));
  }

  @Test
  void setExportPathRewritesTheExportPathAndKeepsTheNodes() throws Exception {
    final HierarchyTreeNode top = node("Top", null);
    node("Child", top);
    top.setExportPath("old");
    saveService.save(ws("h.xml"), top, workspace.toString());

    // The update service edits the saved file by its path, without a tree. Loading the file again
    // shows the new export path and the unchanged child.
    context.getBean(HierarchyUpdateService.class).setExportPath(ws("h.xml"), "new/path");

    final HierarchyTreeNode loaded = loadService.load(ws("h.xml"), workspace.toString());
    assertEquals("new/path", loaded.getExportPath());
    assertEquals(List.of("Child"), names(loaded));
  }
}
