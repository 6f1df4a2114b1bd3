/*
 * Fills the turn panel from RouteEndpoints. The start step drives the main turn icon and its
 * distance text. The end step drives a next-turn icon that swaps with a parking placeholder.
 * Drawables come from one ManeuverDrawables instance kept for the presenter's life, and dismiss
 * empties its caches.
 */
package app.map.panel;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.graphics.DrawableFactory;
import app.guidance.alerts.RouteStep;
import app.util.FormatUtils;

public class TurnPanelPresenter extends ViewHolderBase<RouteEndpoints> {
    public final ManeuverDrawables drawableCache = new ManeuverDrawables();
    public final Resources resources;
    public final DrawableFactory imageCache;

    public TurnPanelPresenter(Handler handler, PresenterListener listener, RouteEndpoints state, int elementId, DrawableFactory imageCache, Resources resources) {
        super(handler, listener, state, elementId);
        this.imageCache = imageCache;
        this.resources = resources;
    }

    @Override
    public Subscription createBinder(View view) {
        final View turnPanel = view.findViewById(R.id.turn_panel);
        // Without the panel no views are bound and updates do nothing. next_turn and
        // parking_placeholder are looked up in the root view, not inside the panel, and must exist
        // whenever turn_panel does.
        if (turnPanel == null)
            return new EmptySubscription();
        final ImageView turnIcon = (ImageView) turnPanel.findViewById(R.id.turn);
        final TextView turnDistance = (TextView) turnPanel.findViewById(R.id.turn_distance);
        final ImageView nextTurn = (ImageView) view.findViewById(R.id.next_turn);
        final ImageView parkingPlaceholder = (ImageView) view.findViewById(R.id.parking_placeholder);
        return new Subscription() {
            // One matrix per binding, reset on each update so a previous scale never carries over.
            private final Matrix matrix = new Matrix();
            @Override
            public void update(RouteEndpoints route) {
                RouteStep nearestTurn = route.getStart();
                if (nearestTurn != null) {
                    Drawable turn = drawableCache.resolveDrawable(nearestTurn, drawableCache.sizeCache, imageCache);
                    drawableCache.fitShapeToView(turn, turnIcon);
                    matrix.reset();
                    // Turns beyond 1.05 get a 0.6 scale around a pivot at padding plus half the
                    // size; for example, width 100 and left padding 10 give a pivot x of 60.
                    // Closer turns keep the identity matrix.
                    if (nearestTurn.distance > 1.05) {
                        matrix.setScale(0.6f, 0.6f,
                            turnIcon.getPaddingLeft() + turnIcon.getWidth() / 2f,
                            turnIcon.getPaddingTop() + turnIcon.getHeight() / 2f);
                    }
                    turnIcon.setImageDrawable(turn);
                    turnIcon.setImageMatrix(matrix);
                    turnDistance.setText(FormatUtils.formatDistanceShort(nearestTurn.distance, resources));
                    turnPanel.setVisibility(View.VISIBLE);
                } else {
                    turnIcon.setImageDrawable(null);
                    turnDistance.setText("");
                    // GONE removes the panel from the layout while there is no start step.
                    turnPanel.setVisibility(View.GONE);
                }
                RouteStep secondNearestTurn = route.getEnd();
                if (secondNearestTurn != null) {
                    // The next turn uses the bitmap cache, which is separate from the size cache
                    // used for the main icon.
                    Drawable nextTurnIcon = drawableCache.resolveDrawable(secondNearestTurn, drawableCache.bitmapCache, imageCache);
                    if (nextTurnIcon instanceof ShapeDrawable) {
                        ShapeDrawable shape = (ShapeDrawable) nextTurnIcon;
                        Paint paint = shape.getPaint();
                        drawableCache.applyPaintDefaults(paint);
                        // Shape drawables get default paint and a square intrinsic size equal to
                        // the next-turn view's content height.
                        int h = drawableCache.getContentHeight(nextTurn);
                        shape.setIntrinsicWidth(h);
                        shape.setIntrinsicHeight(h);
                    }
                    nextTurn.setImageDrawable(nextTurnIcon);
                    // Example: at 0.4 the next-turn icon shows and the placeholder is removed; at
                    // 0.8 the icon hides and the placeholder stays INVISIBLE, so it still holds
                    // its space.
                    nextTurn.setVisibility(secondNearestTurn.distance <= 0.55 ? View.VISIBLE : View.GONE);
                    parkingPlaceholder.setVisibility(secondNearestTurn.distance <= 0.55 ? View.GONE : View.INVISIBLE);
                } else {
                    nextTurn.setVisibility(View.GONE);
                    parkingPlaceholder.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    @Override
    public void dismiss() {
        // Clearing all three caches makes the next update resolve its drawables again.
        ManeuverDrawables drawableFactory = drawableCache;
        drawableFactory.sizeCache.clear();
        drawableFactory.bitmapCache.clear();
        drawableFactory.shapeCache.clear();
    }
}
