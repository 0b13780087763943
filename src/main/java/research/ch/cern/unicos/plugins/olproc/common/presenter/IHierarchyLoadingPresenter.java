package research.ch.cern.unicos.plugins.olproc.common.presenter;

/**
 * The presenter side of a hierarchy file row: browse, load and clear.
 *
 * @param <V> the view holding the row
 */
public interface IHierarchyLoadingPresenter<V extends IHierarchyLoadingView> {

  void loadHierarchy(V view, String selectedFilePath);

  void browseForHierarchy(V view, String selectedPath);

  void clearHierarchyLoading(V view);

  void updateButtons(V view);
}
