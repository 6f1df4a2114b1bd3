package app.render;

/**
 * Registers this pass for its item class with the layers of every tile in a pool.
 */
public abstract class TileBinder<T extends DrawItem> extends CullingPass<T> {
	public abstract Class<T> getItemClass();

	/**
	 * The selection target is set before any registration, so the pass has it as soon as a layer
	 * can reach it.
	 */
	public final void bindLayers(MarkerPool layerPool, HazeQuad selectionTarget) {
		selector = selectionTarget;
		Class<T> binderClass = getItemClass();
		// For each layer
		for (int layer = 0; layer < layerPool.count; layer++) {
			MarkerEntry entry = layerPool.getMarker(layer);
			Tile tile = entry.state;
			tile.register(binderClass, this);
			// Route and overlay layers may be absent in a slot. Only those present are registered.
			for (LayerSelector slot : entry.slots.values()) {
				EventDispatcher route = slot.layerFor(LayerSelector.LayerKind.ROUTE);
				if (route != null)
					route.register(binderClass, this);
				EventDispatcher overlays = slot.layerFor(LayerSelector.LayerKind.OVERLAYS);
				if (overlays != null)
					overlays.register(binderClass, this);
			}
		}
	}

	@Override
	public void onSelected(T item) {
		item.setActive(true);
	}
}
