/*
 * Builds the hierarchy file row on the shared path-selection panel and hands each user action
 * (Load, Clear, Browse, button refresh) to the presenter, together with the view. The presenter
 * then decides what each action does. The row also registers itself on the view's event bus, which
 * is how the presenter puts a path back into it. The presenter posts a
 * SetSelectedHierarchyPathEvent on the view, and the row shows that path.
 */
package research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy;

import com.google.common.eventbus.Subscribe;

import javax.swing.JButton;

import research.ch.cern.unicos.plugins.olproc.common.presenter.IHierarchyLoadingPresenter;
import research.ch.cern.unicos.plugins.olproc.common.presenter.IHierarchyLoadingView;
import research.ch.cern.unicos.plugins.olproc.common.view.events.hierarchy.SetSelectedHierarchyPathEvent;
import research.ch.cern.unicos.ui.components.panels.file.PathSelectionPanelBase;

/**
 * The hierarchy file row: its path, with Browse, Load and Clear, each handed to the presenter.
 *
 * @param <V> the view holding the row
 */
public class HierarchyFileLoadingPanel<V extends IHierarchyLoadingView> extends PathSelectionPanelBase {
  private final transient IHierarchyLoadingPresenter<V> presenter;

  private final transient V view;

  public HierarchyFileLoadingPanel(IHierarchyLoadingPresenter<V> presenter, V view) {
    this.presenter = presenter;
    this.view = view;
    final JButton loadButton = new JButton("Load");
    // The path is read when Load is clicked, not when the button is built, so the presenter gets
    // whatever the row shows at that moment.
    loadButton.addActionListener(e -> presenter.loadHierarchy(view, getSelectedFilePath()));
    add(loadButton);
    final JButton clearButton = new JButton("Clear");
    clearButton.addActionListener(e -> presenter.clearHierarchyLoading(view));
    add(clearButton);
    // Registration comes after both fields are set, so a subscriber call can already use them.
    // Path events posted on the view before this call do not reach the row.
    view.register(this);
  }

  @Override
  protected String getPathLabel() {
    return "Hierarchy file";
  }

  @Override
  protected String getFileLocationTooltip() {
    return "The hierarchy file to load or save";
  }

  @Override
  protected String getBrowseButtonTooltip() {
    return "Select the hierarchy file";
  }

  @Override
  protected void browse() {
    presenter.browseForHierarchy(view, getSelectedFilePath());
  }

  @Override
  protected void updateButtonsRequested() {
    presenter.updateButtons(view);
  }

  /**
   * Called by the view's event bus, not directly, whenever a SetSelectedHierarchyPathEvent is
   * posted there.
   */
  @Subscribe
  public void setSelectedPath(SetSelectedHierarchyPathEvent event) {
    setSelectedFilePath(event.getPath());
  }
}
