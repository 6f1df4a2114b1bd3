/*
 * Holds the views of one point row and fills them from a PointListItem. The constructor looks up
 * each child view once; bindPointItem then sets icons, texts, typeface style, travel-time
 * indicators and tag, hiding views whose data is missing through the static helpers setTextOrHide
 * and setImageOrHide. bind is the PointRenderer entry point and forwards to bindPointItem only for
 * navigable actions.
 */
package app.ui.pointlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;
import com.welrira.ui.utils.PointListItem;

import app.graphics.DrawableFactory;
import app.search.list.PointAction;
import app.util.FormatUtils;

public class PointItemHolder implements PointRenderer {

    public final TextView labelText;
    public final TextView underLabelText;
    public final TextView underIconText;
    public final ImageView icon;
    public final ImageView marker;
    public final View travelTimeLayout;
    public final View travelTimeProgress;
    public final TextView travelTimeText;
    public final TextView tagText;

    public PointItemHolder(View view) {
        this.labelText = (TextView) view.findViewById(R.id.label_textview);
        this.underLabelText = (TextView) view.findViewById(R.id.under_label_textview);
        this.underIconText = (TextView) view.findViewById(R.id.under_icon_textview);
        // The icon id comes from the Facebook SDK's R class rather than the app's, so the row
        // layout must carry that id for this lookup to find the view.
        this.icon = (ImageView) view.findViewById(com.facebook.R.id.icon);
        this.marker = (ImageView) view.findViewById(R.id.marker);
        this.travelTimeLayout = view.findViewById(R.id.travel_time_layout);
        // The row must contain travel_time_layout, since the progress and text views are searched
        // only inside it.
        this.travelTimeProgress = this.travelTimeLayout.findViewById(R.id.travel_time_progressbar);
        this.travelTimeText = (TextView) this.travelTimeLayout.findViewById(R.id.travel_time_textview);
        this.tagText = (TextView) view.findViewById(R.id.tag);
    }

    public void bindPointItem(PointListItem pointListItem, DrawableFactory drawableFactory) {
        setImageOrHide(this.icon, pointListItem.icon, drawableFactory);
        setTextOrHide(this.underIconText, pointListItem.description);

        // The item's index is used as the typeface style constant, e.g. 1 gives the bold form of
        // the view's current typeface.
        this.labelText.setTypeface(labelText.getTypeface(), pointListItem.index);
        setTextOrHide(this.labelText, pointListItem.title);

        this.underLabelText.setTypeface(underLabelText.getTypeface(), pointListItem.index);
        setTextOrHide(this.underLabelText, pointListItem.subtitle);

        setImageOrHide(this.marker, pointListItem.secondaryIcon, drawableFactory);

        boolean travelTimeProgressVisible = pointListItem.flagged;
        String travelTimeText = pointListItem.note;

        // The layout stays visible for a running calculation even with no text yet, e.g. flagged
        // true and note empty shows only the spinner.
        this.travelTimeLayout.setVisibility(travelTimeProgressVisible || FormatUtils.isNotBlank(travelTimeText) ? View.VISIBLE : View.GONE);
        this.travelTimeProgress.setVisibility(travelTimeProgressVisible ? View.VISIBLE : View.GONE);

        setTextOrHide(this.travelTimeText, travelTimeText);

        bindTag(pointListItem);
    }

    /**
     * Empty text hides the view with GONE so it frees its space; otherwise the view is made
     * visible again, which matters for recycled rows hidden by an earlier bind.
     */
    public static void setTextOrHide(TextView textView, CharSequence text) {
        if (FormatUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Unlike text, a missing key or factory makes the image INVISIBLE, keeping its space so the
     * row does not shift; the drawable is cleared so a recycled row shows no stale image.
     */
    public static void setImageOrHide(ImageView imageView, DrawableKey drawableKey, DrawableFactory drawableFactory) {
        if (drawableKey == null || drawableFactory == null) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setImageDrawable(drawableFactory.createDrawable(drawableKey));
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void bind(PointAction pointAction, DrawableFactory drawableFactory) {
        // Items whose action is not navigable are left unbound; the cast assumes every navigable
        // PointAction reaching here is a PointListItem.
        if (pointAction.getAction().isNavigable()) {
            bindPointItem((PointListItem) pointAction, drawableFactory);
        }
    }

    @Override
    public PointAction.PointActionType getType2() {
        return PointAction.PointActionType.POINT;
    }

    /**
     * The tag shows only for enabled items with non-empty tag text; disabled items always hide it.
     */
    public void bindTag(PointListItem pointListItem) {
        if (pointListItem.enabled) {
            setTextOrHide(tagText, pointListItem.tag);
        } else {
            tagText.setVisibility(View.GONE);
        }
    }
}
