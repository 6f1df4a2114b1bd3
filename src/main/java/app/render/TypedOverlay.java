/*
 * A draw item tied to a rule whose located item gives its position; the rule must be a LocatedItem
 * or the constructors throw. Equality and hash combine the rule with the parent's, so two overlays
 * match only when both the base item and the rule are equal.
 */
package app.render;

import app.geo2.Coordinate;
import app.map.overlay.LocatedItem;
import app.map.overlay.Rule;

public abstract class TypedOverlay<T extends Rule> extends DrawItem {
  public final T node;

  public TypedOverlay(T item, Coordinate start, MeshBuilder2<?> previousNode) {
    super(((LocatedItem) item).item.getLocation(), start, previousNode);
    this.node = item;
  }

  public TypedOverlay(T node, Coordinate start, BlankTexture material, PointSubtexture next) {
    super(((LocatedItem) node).item.getLocation(), start, new QuadMesh(material, next, -1));
    this.node = node;
  }

  @Override
  public Coordinate bounds() {
    // The location is read from the rule on every call rather than stored.
    return ((LocatedItem) this.node).item.getLocation();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TypedOverlay)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TypedOverlay that = (TypedOverlay)o;
    return this.node != null ? this.node.equals(that.node) : that.node == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (this.node != null ? this.node.hashCode() : 0);
    return result;
  }
}
