/*
 * Holds six program objects. The fields stay null until resetComponents runs, and each call
 * replaces all six with new instances, with shaderCache getting a HazeProgram2.
 */
package app.render;

import app.ui.balloon.contract.Decorable;

public class ComponentHolder {
  public Decorable shaderCache;
  public AlphaColorProgram geometry;
  public LabelProgram styleSheet;
  public BillboardProgram labelCache;
  public RouteProgram iconStore;
  public HazeProgram bitmapPool;

  public void resetComponents() {
    this.geometry = new AlphaColorProgram();
    this.styleSheet = new LabelProgram();
    this.labelCache = new BillboardProgram();
    this.iconStore = new RouteProgram();
    this.bitmapPool = new HazeProgram();
    this.shaderCache = new HazeProgram2();
  }
}
