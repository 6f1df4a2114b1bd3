/*
 * Redraws the compass image whenever the CompassState changes. It chooses an image level from the
 * visibility flags, centres the current drawable in the view and rotates it about the view centre
 * by the bearing, with the rotation added when the compass is hidden.
 */
package app.map.panel;

import android.graphics.Rect;
import android.widget.ImageView;

public class CompassUpdater extends BasePresenter<CompassState>.Subscription {
    public final CompassHolder owner;
    public final ImageView imageView;

    public CompassUpdater(CompassHolder owner, ImageView imageView) {
        owner.super();
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void update(CompassState observable) {
        CompassState compassState = observable;

        // 1 when the compass is requested or active, otherwise 0.
        int compassVisibility = compassState.showCompass || compassState.active ? 1 : 0;
        double angle = -compassState.bearing;

        if (compassVisibility == 0) {
            angle += compassState.rotation;
        }

        // The XOR flips the flag, so level 0 shows the compass and level 1 is used when it is
        // hidden.
        this.imageView.setImageLevel(compassVisibility ^ 1);

        Rect bounds = this.imageView.getDrawable().getCurrent().getBounds();
        float dest_x = this.imageView.getWidth() / 2.0F;
        float dest_y = this.imageView.getHeight() / 2.0F;
        // The gap between view centre and drawable centre; e.g. width 100, bounds centre 20
        // give layer_x 30 and pivot x 50.
        float layer_x = dest_x - bounds.exactCenterX();
        float layer_y = dest_y - bounds.exactCenterY();
        owner.matrix.setTranslate(layer_x, layer_y);
        // The rotation comes after the translation, so the already centred drawable turns about
        // the view centre. Math.toDegrees means angle is taken as radians.
        owner.matrix.postRotate((float) Math.toDegrees(angle), dest_x, dest_y);
        this.imageView.setImageMatrix(this.owner.matrix);
    }
}
