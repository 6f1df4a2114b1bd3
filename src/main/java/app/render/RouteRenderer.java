/*
 * Draws routes. It keeps the list of route keys, a per-key animator map and two layers, a route
 * cache and a warnings source, and for each key it walks every marker in the pool. drawLayer asks
 * each marker's slot for the layer of the requested kind and renders it at the key's current
 * width. renderFrame sets the route shader uniforms from the key's animation state and the
 * marker's sample point, then binds the slot's shapes. updateState must run after the keys change
 * so that the animator map and both layers match the key list.
 */
package app.render;

import android.opengl.GLES20;

import app.filters.FilterSet;
import app.graphics.Styleable;
import app.manager.AlternativeRoute;
import app.manager.RouteSection;
import app.map.overlay.LabelStyle;
import app.map.overlay.Rule;
import app.model2.HashWrapper;

import java.util.ArrayList;
import java.util.List;

public class RouteRenderer implements Renderer.Listener {
  public final List<RouteSection> items = new ArrayList<RouteSection>();
  public final List<HashWrapper> keys = new ArrayList<HashWrapper>();
  public List<RouteSection> pendingItems;
  public List<RouteSection> activeItems;
  public RouteSection selectedItem;

  public final RouteCache routeLayer;
  public final WarningsDataSource liveLayer;
  public final ComponentHolder shaderProgram;
  public final ScaleCache frameState;
  public final ItemStateMap stateMap;

  public RouteRenderer(LabelStyle labelStyle, Styleable listener, ComponentHolder componentHolder, FilterSet filterSet) {
    this.routeLayer = new RouteCache(this, componentHolder, labelStyle, listener);
    this.liveLayer = new WarningsDataSource(this, componentHolder, filterSet);
    this.frameState = new ScaleCache();
    this.shaderProgram = componentHolder;
    this.stateMap = new ItemStateMap();
  }

  @Override
  public final void reset() {
    // Clears the keys without rebuilding the state map; the next updateState brings the map back
    // in line.
    this.items.clear();
    this.keys.clear();
    this.selectedItem = null;
    this.pendingItems = null;
    this.activeItems = null;
  }

  @Override
  public <P extends Rule, T extends TypedOverlay<P>> void drawOverlays(MarkerPool items, int fool, ViewportParams viewport, ItemCollection<P, T> list) {
    this.drawLayer(items, fool, viewport, list, LayerSelector.LayerKind.OVERLAYS);
  }
  
  public <P extends Rule, T extends TypedOverlay<P>> void drawRoute(MarkerPool items, int fool, ViewportParams viewport, ItemCollection<P, T> selected) {
    this.drawLayer(items, fool, viewport, selected, LayerSelector.LayerKind.ROUTE);
  }

  public final <P extends Rule, T extends TypedOverlay<P>> void drawLayer(MarkerPool items, int mode, ViewportParams viewport, ItemCollection<P, T> selected, LayerSelector.LayerKind layerKind) {
    int itemCount = items.count;
    for (HashWrapper key : this.keys) {
      // Every key needs an animator in the state map, which setKeys provides through updateState.
      // A key added without that call makes this lookup return null.
      float scale = this.stateMap.states.get(key).state.width;

      // the selection is only passed on for the route the selected item belongs to
      boolean considerSelected = false;
      // If nothing is selected, no key gets the selection.
      if (this.selectedItem != null && this.selectedItem.routeToken.equals(key)) {
        considerSelected = true;
      }
      // Slots without a layer of the requested kind return null and are skipped.
      for (int j = 0; j < itemCount; ++j) {
        MarkerEntry markerEntry = items.getMarker(j);
        EventDispatcher event = markerEntry.getSlotFor(key).layerFor(layerKind);
        if (event != null) {
          SamplePoint location = markerEntry.state.queue;
          // When this key is the selected item's route, the same collection is passed twice;
          // otherwise null is passed as the second argument.
          event.delegate.render(mode, selected, considerSelected ? selected : null, viewport, event.currentLayer, location, scale);
        }
      }
    }
  }

  @Override
  public void renderFrame(MarkerPool pool) {
    int poolSize = pool.count;
    for (HashWrapper slotKey : this.keys) {
      RouteProgram.ProgramState states = this.stateMap.states.get(slotKey).state;
      // The program and its uniforms are set again for each marker, because each marker supplies
      // its own sample point.
      for (int index = 0; index < poolSize; ++index) {
        MarkerEntry markerEntry = pool.getMarker(index);
        RouteEventDispatcher selectedLayer = markerEntry.getSlotFor(slotKey).routeLayer;
        if (selectedLayer == null) {
          continue;
        }
        SamplePoint samplePoint = markerEntry.state.queue;
        RouteProgram program = this.shaderProgram.iconStore;
        program.use();
        samplePoint.applyUniforms(program.mvpMatrixLocation, -1);
        int routeProgressHandle = program.routeProgressLocation;
        int scaleHandle = program.scaleLocation;
        // A location of -1 means the shader lacks that uniform, so it is skipped. The alpha and
        // color uniforms are set without this check.
        if (routeProgressHandle != -1) {
          GLES20.glUniform2f(routeProgressHandle, samplePoint.stepCode, samplePoint.sampleIndex);
          GlUtil.checkGlError("glUniform2f");
        }
        if (scaleHandle != -1) {
            GLES20.glUniform1f(scaleHandle, samplePoint.pressureWidth);
            GlUtil.checkGlError("glUniform1f");
        }
        GLES20.glUniform1f(program.alphaLocation, states.width);
        GlUtil.checkGlError("glUniform1f");
        // A visible state sends an alpha scale of 2 and a constant of -1; otherwise it sends 1 and
        // 0.
        GLES20.glUniform1f(program.alphaScaleLocation, states.visible ? 2.0f : 1.0f);
        GlUtil.checkGlError("glUniform1f");
        GLES20.glUniform1f(program.alphaConstLocation, states.visible ? -1.0f : 0.0f);
        GlUtil.checkGlError("glUniform1f");
        GLES20.glUniform3fv(program.colorLocation, 1, states.points, 0);
        GlUtil.checkGlError("glUniform3fv");
        selectedLayer.shapeSink.bindAll();
      }
    }
  }

  /**
   * True when an item is selected or items are pending; activeItems is not consulted.
   */
  public boolean hasPendingData() {
    return this.selectedItem != null || this.pendingItems != null;
  }

  public final void updateState(float minScale, HashWrapper key, boolean appActive) {
    ScaleCache scaleCache = this.frameState;
    // The scale cache is reset for the new frame: the minimum scale is stored, the current scale
    // is zeroed and the recorded sizes are dropped.
    scaleCache.minScale = minScale;
    scaleCache.scale = 0.0f;
    scaleCache.sizes.clear();
    // Keys are synced first, then the selection, then both layers drop keys no longer listed and
    // refresh. select relies on setKeys having created the animators.
    this.stateMap.setKeys(this.keys);
    this.stateMap.select(key);
    Renderer route = this.routeLayer;
    route.keyProvider.retainKeys(this.keys);
    this.routeLayer.refresh(appActive);
    Renderer live = this.liveLayer;
    live.keyProvider.retainKeys(this.keys);
    this.liveLayer.refresh(appActive);
  }

  /**
   * Chooses how ItemStateMap advances animators: LIVE singles out the selected key, while ROUTE
   * and ALTER treat all keys alike.
   */
  public static enum LayerMode {
    ROUTE,
    LIVE,
    ALTER;
    LayerMode() {
    }
  }

}
