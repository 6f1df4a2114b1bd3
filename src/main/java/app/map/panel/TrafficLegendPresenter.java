/*
 * Shows a legend with a colour swatch and range text for each entry, rebuilt from
 * TrafficLegendState on every update. Colours follow day or night mode and are flattened to opaque
 * values against a grey background. A waiting view appears while there are no entries, and tapping
 * the legend hides it through the state.
 */
package app.map.panel;

import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.di.GeoPointKey;
import app.resources.StringResources;

import java.util.Collections;

public class TrafficLegendPresenter extends ViewHolderBase<TrafficLegendState> implements View.OnClickListener {

  public TrafficLegendPresenter(Handler handler, PresenterListener listener, TrafficLegendState state, int mask) {
    super(handler, listener, state, mask);
  }

  @Override
  public Subscription createBinder(View view) {
    final View legend = view.findViewById(R.id.traffic_legend);
    // Layouts without the legend get an empty subscription and no click listener.
    if (legend == null) {
      return new EmptySubscription();
    }
    final LinearLayout contents = (LinearLayout) legend.findViewById(R.id.legend_contents);
    final View waiting = legend.findViewById(R.id.waiting);
    legend.setOnClickListener(this);
    return new Subscription() {
      @Override
      public void update(TrafficLegendState observable) {
        TrafficLegendState data = observable;
        if (data.visible) {
          boolean night = data.nightMode;
          LayoutInflater inflater = LayoutInflater.from(contents.getContext());
          contents.removeAllViews();
          // All rows are rebuilt from scratch, so the row count always matches the entry list.
          for (GeoPointKey key : Collections.unmodifiableList(data.entries)) {
            View child = inflater.inflate(R.layout.legend_entry, contents, false);

            View color = child.findViewById(R.id.entry_color);
            int value = night ? key.point.nightColor() : key.point.dayColor();
            // The top byte of the ARGB value is its alpha.
            int alpha = value >> 24 & 0xff;
            // A fully transparent colour becomes plain opaque grey.
            if (alpha == 0) {
              value = 0xffbdbdbd;
            } else if (alpha != 0xff) {
              // blend the translucent color over a grey (0xbd) background
              int background = (0xff - alpha) * 0xbd;

              // Example: alpha 128 gives background (255-128)*189 = 24003, so red 255 becomes
              // (255*128+24003)/255 = 222.
              int red = (value >> 16) & 0xff;
              red = (red * alpha + background) / 0xff;

              int green = (value >> 8) & 0xff;
              green = (green * alpha + background) / 0xff;

              int blue = (value >> 0) & 0xff;
              blue = (blue * alpha + background) / 0xff;

              // The result always has full alpha.
              value = 0xff000000 | (red << 16) | (green << 8) | (blue << 0);
            }
            color.setBackgroundColor(value);

            TextView text = (TextView) child.findViewById(R.id.entry_text);
            Resources resources = child.getResources();

            String string;
            // Infinite lat shows only " < lng", infinite lng shows only " > lat", and otherwise a
            // "lat - lng" range is shown, followed by the km/h unit.
            if (key.hasNoCoordinates()) {
              // Entries without coordinates show a fixed placeholder and no unit.
              string = "- ? -";
            } else {
              StringBuilder builder = new StringBuilder();
              if (Float.isInfinite(key.lat)) {
                builder.append(" < ");
                builder.append(key.lng);
              } else if (Float.isInfinite(key.lng)) {
                builder.append(" > ");
                builder.append(key.lat);
              } else {
                builder.append(key.lat);
                builder.append(" - ");
                builder.append(key.lng);
              }
              // Floats print with a decimal point, so 30 and 50 give "30.0 - 50.0 " followed by
              // the unit.
              builder.append(' ');
              string = builder.append(resources.getString(StringResources.km_per_h_short)).toString();
            }

            text.setText(string);
            contents.addView(child);
          }
          // The waiting view shows only when the list produced no rows.
          waiting.setVisibility(contents.getChildCount() == 0 ? View.VISIBLE : View.GONE);
          legend.setVisibility(View.VISIBLE);
        } else {
          legend.setVisibility(View.GONE);
        }
      }
    };
  }

  @Override
  public void onClick(View v) {
    // Hides the legend; the state notifies only if it was visible.
    state.setVisible(false);
  }

}
