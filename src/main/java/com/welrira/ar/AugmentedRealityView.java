package com.welrira.ar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.ar.ArEventListener;
import app.ar.ArPointEntry;
import app.ar.ArPointSorter;
import app.geo2.GeoPoint;
import app.graphics.DrawableFactory;
import app.ui3.CustomToast;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Draws a darkened lower area, point icons and compass labels, offset by heading. setPoints must
 * run before updateOrientation, updateLocation or onDraw, because it creates model, compassLabels
 * and horizonToast.
 */
public class AugmentedRealityView extends View {

    /** paint for the area under the horizon */
    public Paint skyPaint = new Paint();
    /** label text and paint for compass */
    public SparseArray<Pair<String, Paint>> compassLabels;

    /** paint for arrow pointing at horizon */
    public Paint arrowPaint;

    /** own position - latitude */
    public double latitude = 0;
    /** own position - longitude */
    public double longitude = 0;

    /** last given pitch, roll and heading */
    public float pitch, roll, heading;

    /** ratio used to correct angle-pixel calculations to dynamic view size */
    public float pixelsPerDegree;
    /** provided listener will be called every time user focuses the actual located item. */
    public ArEventListener listener;
    /** cache class used to fetch and buffer drawables for AR points. */
    public DrawableFactory imageCache;
    /** toast suggesting to user to point the camera to horizon */
    public Toast horizonToast;
    /** flag set once orientation data has been received. */
    public boolean orientationReceived;
    /** flag returned by the listener; the view draws its content only while it is set. */
    public boolean sensorsActive;
    /** list of points to display */
    public ArPointSorter model;

    public Rect boundsRect = new Rect();

    public AugmentedRealityView(Context context) {
        super(context);
    }

    public AugmentedRealityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AugmentedRealityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initializes view's points data container.
     *
     * @param points points to be displayed.
     */
    @SuppressLint("ShowToast")
    public void setPoints(ArrayList<ARPoint> points) {
        Paint primaryLabelPaint = new Paint();
        primaryLabelPaint.setColor(Color.GREEN);
        primaryLabelPaint.setTextSize(40);
        primaryLabelPaint.setAntiAlias(true);
        Paint secondaryLabelPaint = new Paint();
        secondaryLabelPaint.setColor(Color.GREEN);
        secondaryLabelPaint.setTextSize(35);
        secondaryLabelPaint.setAntiAlias(true);

        compassLabels = new SparseArray<Pair<String, Paint>>();

        compassLabels.put(0, new Pair<String, Paint>("N", primaryLabelPaint));
        compassLabels.put(45, new Pair<String, Paint>("NE", secondaryLabelPaint));
        compassLabels.put(90, new Pair<String, Paint>("E", primaryLabelPaint));
        compassLabels.put(135, new Pair<String, Paint>("SE", secondaryLabelPaint));
        compassLabels.put(180, new Pair<String, Paint>("S", primaryLabelPaint));
        compassLabels.put(225, new Pair<String, Paint>("SW", secondaryLabelPaint));
        compassLabels.put(270, new Pair<String, Paint>("W", primaryLabelPaint));
        compassLabels.put(315, new Pair<String, Paint>("NW", secondaryLabelPaint));

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(Color.RED);
        arrowPaint.setStyle(Paint.Style.FILL);

        // Nothing is drawn until the next updateOrientation. sensorsActive is re-queried only if
        // the listener was set beforehand.
        orientationReceived = false;
        if (listener != null) {
            sensorsActive = this.listener.accepts(sensorsActive);
        }
        model = new ArPointSorter(points);
        // Alpha 150 of 255 is about 59 % opaque.
        skyPaint.setARGB(150, 10, 10, 10);
        skyPaint.setAntiAlias(true);

        horizonToast = new CustomToast(getContext(), R.string.ar_camera_to_horizon,
                Toast.LENGTH_SHORT).toast;
    }

    /**
     * Returns view points.
     *
     * @return points provided by calling <code>setPoints(ArrayList<ARPoint> points)</code>
     */
    public ArrayList<ARPoint> getPoints() {

        // This is the list that replacePoints mutates in place.
        return model.points;
    }

    /**
     * Method initiates view drawing. Depending on current look direction, the appropriate point icons are drawn at
     * correct part of the screen.
     *
     * @param canvas canvas to be used during onDraw method.
     */
    @Override
    public void onDraw(Canvas canvas) {

        if (orientationReceived && sensorsActive) {

            // Treats the view width as 55 degrees: an 1100 px view gives 20 px per degree.
            pixelsPerDegree = getWidth() / 55f;
            // Rotating by -roll about the centre keeps the horizon level. pitch is in pixels,
            // which is why updateOrientation compares it to the height.
            canvas.rotate(-1 * roll, getWidth() / 2, getHeight() / 2);
            canvas.translate(0, pitch);
            // Extends well past the view so the rotated, shifted canvas stays covered.
            canvas.drawRect(-getWidth(), 0, getWidth() * 2, getHeight() * 4, skyPaint);

            // paint points
            if (!model.results.isEmpty()) {

                for (ArPointEntry result : model.getResults()) {
                    ARPoint point = result.point;
                    DrawableKey key = result.point.icon;

                    if (key != null && imageCache != null) {

                        // fetch drawable
                        Drawable body = imageCache.createDrawable(key);
                        if (body == null) {
                            continue;
                        }

                        // too far objects are reduced in the size
                        float maxDist = 10f;
                        final float iconFactor;
                        if (maxDist < result.distance) {

                            // discard
                            iconFactor = 0f;
                        }
                        else {

                            // Scale falls linearly from 1.5 at distance 0 and is clamped to at
                            // least 0.5. Distance 5 gives 0.75; distance 8 would give 0.3 and
                            // becomes 0.5. Anything beyond 10 gives 0 and is skipped.
                            iconFactor = Math.max(0.5f, ((maxDist - result.distance) / maxDist) * 1.5f);
                        }

                        // there's something to draw
                        if (iconFactor > 0f) {

                            float angleDiff = getRelativeAngle(result.bearing);

                            // horizontally draw icon with regard to its width
                            float realWidth = iconFactor * body.getIntrinsicWidth();
                            // Centred, then shifted by heading minus bearing. With width 1100 (20
                            // px per degree), icon width 100, heading 10 and bearing 0, x = 500 -
                            // 200 = 300.
                            float iconHorzPosition =
                                    (this.getWidth() - realWidth) / 2f - pixelsPerDegree * angleDiff;

                            final ARPoint pointFinal = point;
                            // Fires only if the icon overlaps the view and heading is within 1
                            // degree of the bearing. Every qualifying point fires, so the last one
                            // in result order is reported.
                            if (iconHorzPosition + realWidth >= 0 && iconHorzPosition - realWidth < this.getWidth()
                                    && Math.abs(angleDiff) <= 1f) {

                                if (listener != null) {
                                    listener.onLocationUpdated(pointFinal.name, pointFinal.address, result.distance);
                                }
                            }

                            // allocating new Rectangle will not be efficient, re-use the bounds rect
                            body.copyBounds(boundsRect);
                            body.setFilterBitmap(true);
                            // The bottom edge is y = 0, so icons sit on the horizon line.
                            body.setBounds((int) iconHorzPosition, (int) (-body.getIntrinsicHeight() * iconFactor),
                                    (int) (iconHorzPosition + realWidth), 0);

                            body.draw(canvas);

                            // and back again
                            body.setBounds(boundsRect);
                        }
                    }
                }
            }
            else if (listener != null) {

                // set description for empty points
                listener.onLocationUpdated(getContext().getString(R.string.ar_no_data), "", 0);
            }

            // paint compass
            for (int i = 0; i < compassLabels.size(); i++) {

                int key = compassLabels.keyAt(i);
                float angleDiff = getRelativeAngle(key);
                int horPos = (int) (0.5f * getWidth() - pixelsPerDegree * angleDiff);

                canvas.drawText(compassLabels.get(key).first, horPos, 20, compassLabels.get(key).second);
            }

            // paint horizontal arrow
            Path triangle = new Path();
            // Integer halving. The tip sits 10 px above the horizon and the base 5 px below it.
            triangle.moveTo(getWidth() / 2, -10);
            triangle.lineTo(getWidth() / 2 + 5, 5);
            triangle.lineTo(getWidth() / 2 - 5, 5);
            triangle.lineTo(getWidth() / 2, -10);
            canvas.drawPath(triangle, arrowPaint);
        }
        else if (!orientationReceived) {

            // listener is not null-checked here; it must be set before the first draw. When
            // orientation has arrived but sensors are inactive, nothing is drawn and nothing is
            // reported.
            listener.onLocationUpdated(getContext().getString(R.string.option_not_supported), "", 0);
        }
    }

    public void setImageCache(DrawableFactory cache) {
        this.imageCache = cache;
    }

    /**
     * Sets additional generic callback listener for this class.
     *
     * @param listener listener to collect background information to be displayed
     */
    public void setListener(ArEventListener listener) {
        this.listener = listener;
    }

    /**
     * Updates the orientation angles and redraws the view.
     *
     * @param roll current roll angle
     * @param pitch current pitch offset
     * @param heading current heading angle
     */
    public void updateOrientation(float roll, float pitch, float heading) {

        // A pitch inside [0, height] counts as facing the horizon. Otherwise the toast is shown on
        // every update.
        if (0 <= pitch && pitch <= getHeight()) {

            // cancel horizon toast having confirmed camera pointing to horizon
            horizonToast.cancel();
        }
        else {

            horizonToast.show();
        }

        orientationReceived = true;
        this.pitch = pitch;
        this.roll = roll;
        this.heading = heading;
        invalidate();
    }

    /**
     * Method called whenever a new position information has been fetched.
     *
     * @param latitude latitude of the invoking point
     * @param longitude longitude of the invoking point
     */
    public void updateLocation(double latitude, double longitude) {

        GeoPoint location = new GeoPoint(latitude, longitude);

        // The first fix while sensors are inactive always recalculates, whatever the distance
        // moved. post runs invalidate on the view's thread.
        if (!sensorsActive) {

            this.latitude = latitude;
            this.longitude = longitude;
            model.origin = location;

            model.recalculate();
            if (listener != null) {

                sensorsActive = listener.accepts(true);
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            };
            post(r);
        }
        else {

            // 0.001 degrees is about 111 m of latitude, and less along longitude away from the
            // equator.
            if (Math.abs(this.latitude - latitude) > 0.001 || Math.abs(this.longitude - longitude) > 0.001) {

                // invoke recalculate only when something has indeed changed
                this.latitude = latitude;
                this.longitude = longitude;
                model.origin = location;
                model.recalculate();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                };
                post(r);
            }
        }
    }

    /**
     * Returns angle used to rotate to and calculate the points angle in the view. The value returned depends on
     * various conditions, such as view device rotation.
     *
     * @param angle base angle
     * @return the value of new angle
     */
    public final float getRelativeAngle(float angle) {

        // near north the heading and the angle may lie on opposite sides of 0/360 degrees
        float relativeAngle;
        // This window is 27.5 degrees either side of north, 55 degrees in all, matching the width
        // in onDraw. In it, heading and angle can straddle 0/360. With heading 350 and angle 0 the
        // result is -10, so N is drawn 10 degrees right of centre. With heading 10 and angle 315
        // the result is 55, so NW is drawn left.
        if (332.5 < this.heading || this.heading < 27.5) {

            if (angle < 90 && 180 <= this.heading && this.heading < 360) {

                relativeAngle = -360 - angle + this.heading;
            }
            else if (90 <= angle && 0 <= this.heading && this.heading < 180) {

                relativeAngle = 360 - angle + this.heading;
            }
            else {

                relativeAngle = this.heading - angle;
            }
        }
        else {

            relativeAngle = this.heading - angle;
        }

        return relativeAngle;
    }

    /**
     * Replaces set of data to be displayed.
     *
     * @param successor successor inserted items, previous ones are removed
     */
    public void replacePoints(Collection<ARPoint> successor) {

        // Refills the list in place and does not invalidate. Passing the list from getPoints()
        // leaves it empty, because clear() runs first.
        model.points.clear();
        model.points.addAll(successor);
        model.recalculate();
    }
}
