package research.ch.cern.unicos.host;

import java.io.File;

import javax.swing.SwingUtilities;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.session.HierarchySessionStorage;

/**
 * Stand-in for the host application that loads this plug-in: it opens the hierarchy editor on a
 * workspace folder, given as the argument (default: the current folder).
 */
public final class HierarchyEditorHost {

  private HierarchyEditorHost() {
  }

  public static void main(String[] args) {
    final String workspace = new File(args.length > 0 ? args[0] : ".").getAbsolutePath();
    final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("research.ch.cern.unicos.plugins.olproc");
    context.getBean(HierarchySessionStorage.class).setWorkspaceDir(workspace);
    SwingUtilities.invokeLater(() -> context.getBean(IHierarchyEditPresenter.class).present());
  }
}
