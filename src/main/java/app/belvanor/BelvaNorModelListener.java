package app.belvanor;

/**
 * BelvaNorController calls this once for each change of an observed model.
 */
public interface BelvaNorModelListener<T> {

  void onModelChanged(T model);
}
