/*
 * Turns Android touch events into map gesture callbacks. onTouchEvent passes each event to a
 * compat gesture detector and a scale detector, and both call back into this object. Each callback
 * wraps the listener notification in a Runnable queued on bufferingMapRenderer, so listeners run
 * where that buffer is drained and not inside the touch callback. Taps and long presses queue a
 * WaypointSelector that is given this detector. The flags possibleDoubleTap, isScrolling and
 * processingLongTap carry state between callbacks and decide which end-of-gesture events are sent.
 * bufferingMapRenderer is not set in the constructor and must be assigned before events arrive.
 */
package app.map.render;

import android.content.Context;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.geo2.Coordinate;
import app.map.di.DistanceComparator;
import app.map.draw.ActivePoint;
import app.map.render.listener.GestureListener;
import app.map.render.listener.MapEventTag;
import app.render.HazeMarker;
import app.render.MapRenderer;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MapGestureDetector extends GestureDetector.SimpleOnGestureListener implements MapEventTag,
        ScaleGestureDetector.OnScaleGestureListener, HazeMarker {

    public final android.support.v4.view.GestureDetectorCompat activePointSelector;
	/**
	 * Set by onDoubleTap. Cleared on the next ACTION_UP or at scale end. While it is set, long
	 * presses are ignored.
	 */
	public boolean possibleDoubleTap;
    public MapRenderBuffer bufferingMapRenderer;
    /**
     * Set by onScroll; the ACTION_UP that ends the scroll clears it and queues GestureEndRunnable.
     */
    public boolean isScrolling;
    /**
     * Set in onLongPress and consumed in onActivePointsSelected; it makes that callback report a
     * long tap instead of a tap.
     */
    public AtomicBoolean processingLongTap;

	/**
	 * Every loop over this synchronized set below also locks it, because iterating a synchronized
	 * set requires that.
	 */
	public final Set<GestureListener> internalMapGestureListeners;
	public final ScaleGestureDetector scaleGestureDetector;

    public MapGestureDetector(final Context context) {
        super();

		activePointSelector = new android.support.v4.view.GestureDetectorCompat(context, this);
		scaleGestureDetector = new ScaleGestureDetector(context, this);
		internalMapGestureListeners = Collections.synchronizedSet(new HashSet<GestureListener>());
        processingLongTap = new AtomicBoolean(false);

        // Turning quick scale off stops a double-tap-and-drag from starting a scale gesture.
        scaleGestureDetector.setQuickScaleEnabled(false);
	}

    @Override
    public void onActivePointsSelected(Point screenSpacePosition, final Coordinate mapPosition, final List<? extends ActivePoint> points) {
        // With an empty list, selectedPoint stays null and listeners receive null.
        ActivePoint selectedPoint = null;
        if (points.size() > 0 ) {
            // Sorts the caller's list in place, then takes the first element under
            // DistanceComparator.
            Collections.sort(points, new DistanceComparator());
            selectedPoint = points.get(0);
        }

        // The flag from onLongPress chooses onLongTap over onTap. It is cleared so that the next
        // selection counts as a plain tap.
        if (processingLongTap.get()) {
            processingLongTap.set(false);
            synchronized (internalMapGestureListeners) {
                for (final GestureListener listener : internalMapGestureListeners) {
                    listener.onLongTap(screenSpacePosition, mapPosition, selectedPoint);
                }
            }
        } else {
            synchronized (internalMapGestureListeners) {
                for (final GestureListener listener : internalMapGestureListeners) {
                    listener.onTap(screenSpacePosition, mapPosition, selectedPoint);
                }
            }
        }
        // Each selection ends with onUp after the tap or long-tap callback.
        synchronized (internalMapGestureListeners) {
            for (GestureListener gestureListener : internalMapGestureListeners) {
                gestureListener.onUp();
            }
        }
    }

    @Override
	public boolean onDoubleTap(final MotionEvent e) {
        // Only records the double tap. Its matching up is queued when onTouchEvent sees ACTION_UP.
        possibleDoubleTap = true;
		return true;
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		bufferingMapRenderer.enqueue(new Runnable() {

			@Override
			public void run() {
				synchronized (internalMapGestureListeners) {
					for (final GestureListener listener : internalMapGestureListeners) {
						listener.onDown();
					}
				}
			}
		});

		return true;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {

        // The detector reports a fling during the final ACTION_UP. If the fling came after a
        // scroll, onTouchEvent has already queued GestureEndRunnable ahead of this step.
        bufferingMapRenderer.enqueue(new Runnable() {

            @Override
            public void run() {
                synchronized (internalMapGestureListeners) {
                    for (final GestureListener listener : internalMapGestureListeners) {
                        listener.onFling(e1, e2, velocityX, velocityY);
                        listener.onUp();
                    }
                }
            }
        });
		return true;
	}

	@Override
	public void onLongPress(final MotionEvent e) {
        // A long press on the second tap of a double tap does not select a point.
        if (!possibleDoubleTap) {
            processingLongTap.set(true);
            bufferingMapRenderer.enqueue(new WaypointSelector(e.getX(), e.getY(), this));
        }
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// The factor is read now, while the detector holds this event's state; the Runnable keeps
		// only the copied float.
		final float scaleFactor = detector.getScaleFactor();
        bufferingMapRenderer.enqueue(new Runnable() {

            @Override
            public void run() {
                synchronized (internalMapGestureListeners) {
                    for (final GestureListener listener : internalMapGestureListeners) {
                        listener.onZoomChanged(scaleFactor);
                    }
                }
            }
        });
        return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		bufferingMapRenderer.enqueue(new Runnable() {

			@Override
			public void run() {
				synchronized (internalMapGestureListeners) {
					for (final GestureListener listener : internalMapGestureListeners) {
						listener.onLongPressEnd();
					}
				}
			}
		});

		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
        // Ending a pinch clears possibleDoubleTap and sends listeners onDown then onUp as a
        // complete touch.
        possibleDoubleTap = false;

		bufferingMapRenderer.enqueue(new Runnable() {

			@Override
			public void run() {
				synchronized (internalMapGestureListeners) {
					for (final GestureListener listener : internalMapGestureListeners) {
						listener.onDown();
						listener.onUp();
					}
				}
			}
		});
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY) {
        isScrolling = true;
		bufferingMapRenderer.enqueue(new Runnable() {

			@Override
			public void run() {
				synchronized (internalMapGestureListeners) {
					for (final GestureListener listener : internalMapGestureListeners) {
						listener.onScroll(e1, e2, distanceX, distanceY);
					}
				}
			}
		});
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
        // A tap that is confirmed not to be part of a double tap selects at its position. It is
        // reported as onTap unless processingLongTap is still set.
        bufferingMapRenderer.enqueue(new WaypointSelector(e.getX(), e.getY(), this));
		return true;
	}

    /**
     * Left empty: this detector never uses the renderer.
     */
    @Override
    public void setRenderer(MapRenderer renderer) {
    }

    @Override
    public void onTouchEvent(final MotionEvent event) {
        // These checks run before the detectors see the event, so the flags still hold state from
        // earlier events of this gesture. If both flags are set, only possibleDoubleTap is cleared
        // and handled.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (possibleDoubleTap) {
                possibleDoubleTap = false;
                bufferingMapRenderer.enqueue(new GestureUpRunnable(this));
            } else if (isScrolling) {
                isScrolling = false;
                bufferingMapRenderer.enqueue(new GestureEndRunnable(this));
            }
        }

        // Both the gesture detector and the scale detector see every event.
        activePointSelector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
    }
}
