/*
 * Presents one Drawable as a list of items, one per entry in levels; an index maps to that level.
 */
package app.render;

import android.graphics.drawable.Drawable;

public class DrawableLevelProvider extends DrawableItemSource {
  public final Drawable drawable;
  public final int[] levels;

  public DrawableLevelProvider(Drawable source, int[] levels) {
    super(0.5f, 0.5f);
    this.drawable = source;
    this.levels = levels;
  }

  @Override
  public int toSourceIndex(int index) {
    return this.levels[index];
  }

  @Override
  public Drawable getDrawable(int index) {
    // Every index returns the same Drawable, so an earlier result now shows this level.
    this.drawable.setLevel(this.levels[index]);
    return this.drawable;
  }

  @Override
  public int getCount() {
    return this.levels.length;
  }
}
