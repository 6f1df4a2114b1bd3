/*
 * Shows the latest rendered map bitmap, shifted by the pixels panned since it was rendered and
 * scaled during a pinch. It turns touches into pans, pinch zooms and taps that select the nearest
 * map item and fill the info bubble. Frames arrive through onFrameReady. Frame, item, offset and
 * scale state is read and written under one lock object, so drawing, panning and frame delivery
 * don't interleave. Until initialize sets a controller, touches go to the default View handling.
 * Until a frame with a live bitmap exists, an hourglass drawable is drawn centered.
 */
package com.welrira.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.config.DisplayConfig;
import com.welrira.display.LightListener;
import com.welrira.geo.Coordinates;
import com.welrira.geo.DataReader;
import com.welrira.geo.Position;
import com.welrira.geometry.GeoRect;
import com.welrira.net.protocol.objects.RouteDescription;
import com.welrira.ui.MapFrame;
import com.welrira.ui.bubble.BubbleController;
import com.welrira.ui.control.MapState;
import com.welrira.ui.control.ZoomController;
import com.welrira.ui.items.GroupedMapItem;
import com.welrira.ui.items.MapItem;
import com.welrira.ui.items.PoiItem;
import com.welrira.ui.items.RouteItem;
import com.welrira.ui.map.MapController;
import com.welrira.ui.map.projection.MapProjection;
import com.welrira.ui.map.projection.MapViewport;
import com.welrira.ui.map.projection.OffsetMapping;
import com.welrira.ui.map.projection.PixelOffset;
import com.welrira.ui.places.PlaceInfo;
import com.welrira.ui.places.PlaceLookup;
import com.welrira.ui.render.FrameListener;
import com.welrira.ui.screen.ScreenLayout;

public class MapView extends View implements FrameListener {

  private final Paint paint = new Paint();
  private final Matrix matrix = new Matrix();
  private final float[] touchPoint = new float[2];
  private final double[] worldPoint = new double[2];
  private final FlingHandler pressHandler = new FlingHandler(this, (byte) 0);
  /**
   * The tracker is given the current event only while pointer data is read, then cleared.
   */
  private final PointerTracker touchTracker = new PointerTracker();

  private float lastTouchX;
  private float lastTouchY;
  private boolean dragging;
  private boolean multiTouch;
  /**
   * True only while a one-finger press has not closed an open bubble and no drag or second finger
   * has happened since. Only then does release count as a tap that selects.
   */
  private boolean selectionPending;

  /**
   * Distance between the first two pointers when the pinch began; later spans are compared to it.
   */
  private double initialSpan;

  private MapState mapState;
  MapController mapController;
  private ZoomController zoomController;
  private BubbleController tapHandler;
  private LightListener lightListener;
  private float hitRadius;

  /**
   * 1 means draw the bitmap unscaled; any other value is a pinch preview until the next frame.
   */
  private float scale = 1;
  private int backgroundColor;

  private MapFrame layer;
  private Iterable items;
  /**
   * Pixels panned since the current frame was rendered; each new frame subtracts the offset it was
   * rendered with.
   */
  private PixelOffset offset = new PixelOffset();

  private final Object lock = new Object();

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void initialize(MapController mapController, ZoomController zoomController, MapState mapState, BubbleController tapHandler, DisplayConfig displayConfig) {
    this.mapController = mapController;
    this.zoomController = zoomController;
    this.mapState = mapState;
    this.tapHandler = tapHandler;

    this.hitRadius = displayConfig.touchRadius;

    mapController.attachView(this);
    // Sends the current size here because onSizeChanged may have run before a controller existed,
    // and notifySize skips while it is null.
    notifySize(getWidth(), getHeight());
  }

  public void setLightListener(LightListener lightListener) {
    this.lightListener = lightListener;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    notifySize(w, h);
  }

  private void notifySize(int width, int height) {
    if (mapController != null) {
      mapController.setViewSize(width, height);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    synchronized (lock) {
      int width = getWidth();
      int height = getHeight();
      boolean drawAnimation = true;

      if (layer != null) {
        // Forces the alpha byte to 0xFF so the background is always opaque.
        int color = 0xFF000000 | mapController.getBackgroundColor();
        int offsetX = this.offset.x;
        int offsetY = this.offset.y;

        boolean zooming = scale != 1;
        // Pinch preview: the matrix first undoes the pan offset, then scales around the view
        // center. Bitmap filtering is turned off for these draws.
        if (zooming) {
          matrix.reset();
          matrix.postTranslate(-offsetX, -offsetY);
          matrix.postScale(scale, scale, ((float) width) / 2, ((float) height) / 2);
          paint.setFilterBitmap(false);
        }

        MapFrame frame = layer;
        // The frame's own lock is held while its bitmap is checked and drawn. A recycled bitmap
        // counts as missing and leads to the hourglass.
        frame.lock.lock();
        Bitmap bitmap = frame.bitmap.isRecycled() ? null : frame.bitmap;
        try {
          if (bitmap != null) {
            // setBackgroundColor is called only when the color changes, not on every draw.
            if (backgroundColor != color) {
              setBackgroundColor(color);
              backgroundColor = color;
            }
            super.onDraw(canvas);

            if (zooming) {
              canvas.drawBitmap(bitmap, matrix, paint);
            } else {
              canvas.drawBitmap(bitmap, -offsetX, -offsetY, paint);
            }

            drawAnimation = false;
          }
        } finally {
          // Unlocking through the field is the same frame that was locked, because this.lock is
          // still held and layer cannot be replaced meanwhile.
          layer.lock.unlock();
        }
      }

      if (drawAnimation) {
        super.onDraw(canvas);

        Drawable animation = getResources().getDrawable(R.drawable.hourglass);
        int animationWidth = animation.getIntrinsicWidth();
        int animationHeight = animation.getIntrinsicHeight();
        // Centers the drawable: a 480×800 view and a 64×64 hourglass give bounds
        // (208,368)–(272,432).
        int x = (width - animationWidth) / 2;
        int y = (height - animationHeight) / 2;
        animation.setBounds(x, y, x + animationWidth, y + animationHeight);
        animation.draw(canvas);
      }
    }
  }

  @Override
  public final void onFrameReady(MapFrame layer, Iterable items, PixelOffset offset) {
    // The new frame already includes the offset it was rendered with, so only the rest is kept.
    // Panning 30 px and receiving a frame rendered at 20 px leaves 10. Scale returns to 1.
    synchronized (lock) {
      this.scale = 1;
      this.layer = layer;
      this.items = items;
      PixelOffset diff = this.offset;
      diff.x -= offset.x;
      diff.y -= offset.y;
    }

    // postInvalidate may be called from any thread and schedules onDraw on the UI thread.
    postInvalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent touchEvent) {
    if (mapController == null) return super.onTouchEvent(touchEvent);

    touchTracker.event = touchEvent;
    float touchX = touchTracker.event.getX();
    float touchY = touchTracker.event.getY();
    int action = touchTracker.event.getAction() & MotionEvent.ACTION_MASK;

    double span;
    // Span is the distance between the first two pointers, for example (100,100) and (400,500)
    // give 500. It is NaN with one pointer or below Eclair.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR && touchTracker.getPointerCount() > 1) {
      span = Math.hypot(touchTracker.getX(0) - touchTracker.getX(1), touchTracker.getY(0) - touchTracker.getY(1));
    } else {
      span = Double.NaN;
    }

    int pointerCount = touchTracker.getPointerCount();
    touchTracker.event = null;
    // Once any event has two pointers, multiTouch stays set until an up event arrives with a
    // single pointer.
    multiTouch |= pointerCount > 1;

    // While multiple fingers are down, the bubble is closed and no tap selection can happen.
    if (multiTouch) {
      closeInfo();
      selectionPending = false;
    }

    switch (action) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        // lightListener is not null-checked, so setLightListener must be called before the first
        // press.
        lightListener.onUserActivity();
        if (multiTouch) {
          initialSpan = span;
          mapController.startPinch();
          zoomController.beginZoom();
        } else {
          // A press that closes an open bubble only closes it; its release selects nothing.
          selectionPending = !closeInfo();
          pressHandler.start(touchX, touchY);
        }

        dragging = false;
        lastTouchX = touchX;
        lastTouchY = touchY;
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        mapController.endTouch();

        selection:
        {
          // A one-finger drag hands its release point to pressHandler; otherwise, only a
          // still-pending tap selects.
          if (!multiTouch && dragging) {
            pressHandler.release(touchX, touchY);
          } else if (selectionPending) {
            touchPoint[0] = touchX;
            touchPoint[1] = touchY;
            synchronized (lock) {
              if (layer == null) {
                break selection;
              }
              MapViewport layerState = layer.viewport;
              ScreenLayout begin = layerState.screen;
              // Taps on the header area do not select anything
              if (begin.hasHeader() && touchY <= begin.getHeaderBottom()) {
                break selection;
              }
              MapProjection projection = layerState.projection;
              // The tapped point goes through toWorld, and the projection center through toScreen
              // into the same buffer. Their difference shifts the visible rect's center, which
              // becomes the new map center.
              begin.toWorld(touchPoint, worldPoint);
              layerState.toScreen(projection.getCenter(), touchPoint);
              double offsetX = worldPoint[0] - touchPoint[0];
              double offsetY = worldPoint[1] - touchPoint[1];

              GeoRect rect = new GeoRect();
              getWidth();
              Coordinates center = projection.getVisibleRect(rect, getHeight()).offsetCenter(offsetX, offsetY);

              int x = (int) touchX;
              int y = (int) touchY;

              MapItem first = null;
              RouteItem route = null;
              PoiItem marker = null;
              String title = null;
              Position info = null;

              // Picks the item nearest the tap within hitRadius, using squared pixel distance.
              // With hitRadius 30 the limit is 900: an item 10,20 away (500) is a hit, one 20,25
              // away (1025) is not.
              if (items != null) {
                long minDistance = Long.MAX_VALUE;
                float squaredHitRadius = hitRadius * hitRadius;

                for (MapItem i : (Iterable<MapItem>) items) {
                  long dx = i.x - x;
                  long dy = i.y - y;
                  long distance = dx * dx + dy * dy;
                  if (distance < minDistance && distance < squaredHitRadius) {
                    // Route and POI each keep the last hit of their kind. Title and position
                    // follow the latest route or POI hit, so a tap near both ends up as one
                    // grouped item.
                    if (i instanceof RouteItem) {
                      route = ((RouteItem) i);
                      info = new RouteDescription(new DataReader(route.data)).getPosition();
                      title = i.title;
                    } else if (i instanceof PoiItem) {
                      marker = ((PoiItem) i);
                      info = marker.getPlace().getPosition();
                      title = i.title;
                    }
                    first = i;
                    minDistance = distance;
                  }
                }
              }

              mapState.setCenter(center);
              if (marker != null && route != null) {
                mapState.selectItem(x, y, new GroupedMapItem(title, x, y, info, route, marker));
              } else {
                mapState.selectItem(x, y, first);
              }
            }

            // After selection the bubble shows the selected item's title and subtitle. With no
            // item, it shows the cached place lines for the state's position; an uncached place
            // shows nothing. Null lines become two null strings.
            BubbleController handler = this.tapHandler;
            handler.lastTapTime = SystemClock.elapsedRealtime();
            MapItem selected = handler.state.item;
            if (selected != null) {
              handler.view.setText(selected.title, selected.getSubtitle());
              if (handler.listener != null) {
                handler.listener.onItemShown();
              }
            } else {
              PlaceLookup places = handler.places;
              Position position = handler.state.position;
              PlaceInfo place = places.cache.get(position);
              if (place != null) {
                String[] lines = place.lines;
                if (lines == null) {
                  lines = new String[2];
                }
                handler.view.setText(lines[0], lines[1]);
                if (handler.listener != null) {
                  handler.listener.onPlaceShown(place);
                }
              }
            }
          }
        }

        dragging = false;
        // Only the last finger's up event has one pointer, so that is where multiTouch ends.
        if (pointerCount == 1) {
          multiTouch = false;
        }
        break;

      case MotionEvent.ACTION_MOVE:
        // dx and dy are previous minus current. Last touch is updated only while dragging, so the
        // 20 px threshold on either axis is measured from the press point.
        int dx = (int) (lastTouchX - touchX);
        int dy = (int) (lastTouchY - touchY);

        dragging |= Math.abs(dx) > 20;
        dragging |= Math.abs(dy) > 20;

        if (dragging) {
          if (multiTouch) {
            if (pointerCount > 1) {
              // Scale factor is 3 × span change ÷ view diagonal. With a 1000 px diagonal and an
              // initial span of 200, a span of 300 gives 1 − (−0.3) = 1.3, and a span of 100 gives
              // 1/1.3 ≈ 0.77. It is kept only if the zoom controller accepts it.
              float scale = (float) (3 * ((initialSpan - span) / Math.hypot(getHeight(), getWidth())));
              float newScale;
              if (initialSpan < span) {
                newScale = 1 * (1 - scale);
              } else {
                newScale = 1 / (1 + scale);
              }

              if (zoomController.applyScale(newScale)) {
                synchronized (lock) {
                  this.scale = newScale;
                }
              }
            }
          } else {
            closeInfo();
            selectionPending = false;
            panBy(dx, dy);
          }

          mapController.onMapMoved();
          lastTouchX = touchX;
          lastTouchY = touchY;

          invalidate();
        }

        break;
    }

    return true;
  }

  /**
   * Moves the pending offset and, when a frame exists, derives the new map center from that
   * frame's projection mapping. The controller is told outside the lock.
   */
  final void panBy(int x, int y) {
    synchronized (lock) {
      offset.move(x, y);

      if (layer != null) {
        OffsetMapping mapping = layer.viewport.projection.createMapping();

        getWidth();
        int height = getHeight();

        mapping.apply(height, offset.x, offset.y);
        mapState.setCenter(mapping.center);
      }
    }

    mapController.panBy(x, y);
  }

  /**
   * Returns true only when a visible bubble was hidden by this call.
   */
  private boolean closeInfo() {
    if (tapHandler.state.visible) {
      tapHandler.hide();
      return true;
    }
    return false;
  }

  @Override
  protected void onDetachedFromWindow() {
    synchronized (lock) {
      // Clearing the frame under the lock stops later draws and taps from using its bitmap or
      // viewport.
      layer = null;
    }
    super.onDetachedFromWindow();
  }
}
