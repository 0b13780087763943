/*
 * Fills in the variable-file variant of the shared path-selection panel: which NodeDataDTO setter
 * receives a chosen path, the label shown, and which presenter calls handle browsing and button
 * refresh. A SetVariablePathEvent from the Guava event bus updates the displayed path.
 */
package research.ch.cern.unicos.plugins.olproc.hierarchy.view.components.fileselection;

import com.google.common.eventbus.Subscribe;

import java.util.function.BiConsumer;

import research.ch.cern.unicos.plugins.olproc.common.view.components.hierarchy.NodeDataDTO;
import research.ch.cern.unicos.plugins.olproc.hierarchy.presenter.IHierarchyEditPresenter;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.IHierarchyEditView;
import research.ch.cern.unicos.plugins.olproc.hierarchy.view.events.SetVariablePathEvent;

/**
 * Class used to select the Variable file in order to display it in a label.
 */
class VariablePathSelector extends HierarchyPathSelectionPanelBase
{
  /**
   * Constructor.
   *
   * @param hierarchyEditView the hierarchy edit view
   * @param hierarchyPresenter the hierarchy presenter
   */
  VariablePathSelector(final IHierarchyEditView hierarchyEditView, final IHierarchyEditPresenter hierarchyPresenter)
  {
    super(hierarchyEditView, hierarchyPresenter);
  }

  @Override
  protected BiConsumer<NodeDataDTO, String> getDataSetter()
  {
    // The method reference takes a node's data and a path and writes the path into the
    // variable-file field.
    return NodeDataDTO::setVariableFile;
  }

  @Override
  protected String getPathLabel()
  {
    return "Variable file";
  }

  @Override
  protected void browse()
  {
    // The presenter does the browsing for variable files, given only the edit view.
    hierarchyPresenter.browseForVariables(hierarchyEditView);
  }

  @Override
  protected void updateButtonsRequested()
  {
    hierarchyPresenter.updateButtons(hierarchyEditView);
  }

  @Subscribe
  public void setVariablePath(final SetVariablePathEvent event)
  {
    setSelectedFilePath(event.getPath());
  }
}
