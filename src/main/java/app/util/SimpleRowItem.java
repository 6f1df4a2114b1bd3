/*
 * A list row that shows a label and a value from a SimpleRowParcelable, styled by its item type
 * and an optional Variant. bindView fills the layout given by getLayoutId, then chooses extra
 * styling by the type's ordinal, calling applyHighlight for the highlighted kinds. Equality and
 * hashing look only at the row.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.R;
import com.welrira.ui.activity.menus.stats.SimpleRowParcelable;

import app.core.brand.Variant;
import android.support.v4.content.ContextCompat;

public class SimpleRowItem extends ListItem {
    public final SimpleRowParcelable row;
    public final Variant style;

    @Override
    public boolean equals(Object object) {
        boolean isEqual;
        if (this == object) {
            return true;
        }
        if (!(object instanceof SimpleRowItem)) {
            return false;
        }
        SimpleRowItem that = (SimpleRowItem) object;
        if (this.row != null) {
            isEqual = this.row.equals(that.row);
        } else if (that.row != null) {
            isEqual = false;
        } else {
            isEqual = true;
        }
        if (isEqual) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This matches equals: a null row hashes to 0.
        if (this.row != null) {
            return this.row.hashCode();
        }
        return 0;
    }

    public SimpleRowItem(SimpleRowParcelable simpleRowParcelable) {
        // With no style set, applyHighlight keeps the default value colour.
        super(ItemType.NONE);
        this.row = simpleRowParcelable;
        this.style = null;
    }

    public SimpleRowItem(SimpleRowParcelable simpleRowParcelable, ItemType itemType, Variant variant) {
        super(itemType);
        this.row = simpleRowParcelable;
        this.style = variant;
    }

    /**
     * Ordinals 3, 4 and 6 share this: a light grey background, the style's primary colour when a
     * style is set, and a larger text size.
     */
    public final void applyHighlight(View rowView, TextView valueText) {
        Context context = rowView.getContext();
        rowView.setBackgroundColor(ContextCompat.getColor(context, com.welrira.WelriRa.R.color.navi_grey_light));
        if (this.style != null) {
            valueText.setTextColor(ContextCompat.getColor(context, this.style.theme.primaryColor));
        }
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowView.getResources().getDimension(com.welrira.WelriRa.R.dimen.highlighted_text_font));
    }

    @Override
    public int getLayoutId() {
        return com.welrira.WelriRa.R.layout.reward_simple_item;
    }

    @Override
    public View bindView(View rowView) {
        TextView titleText = (TextView) rowView.findViewById(R.id.title);
        // row is dereferenced here, so binding needs a non-null row even though equals allows a
        // null one.
        titleText.setText(this.row.label);
        TextView valueText = (TextView) rowView.findViewById(com.welrira.WelriRa.R.id.value_text);
        // Layouts without a value view get only the title.
        if (valueText == null) {
            return rowView;
        }
        valueText.setText(this.row.value);
        // Styling depends on the ordinal of the item type
        switch (this.type.ordinal()) {
            // Ordinals not listed here get no extra styling.
            case 0:
                titleText.setTypeface(titleText.getTypeface());
                valueText.setTypeface(valueText.getTypeface());
                break;
            case 2:
                // Ordinal 2 only changes the background, to the darker grey.
                rowView.setBackgroundColor(rowView.getResources().getColor(com.welrira.WelriRa.R.color.navi_grey));
                break;
            case 3:
                titleText.setTypeface(titleText.getTypeface());
                applyHighlight(rowView, valueText);
                break;
            case 4:
                applyHighlight(rowView, valueText);
                break;
            case 6:
                // The value is centred where the title was.
                titleText.setVisibility(View.GONE);
                valueText.setGravity(Gravity.CENTER_HORIZONTAL);
                // This cast requires the value view to sit inside a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) valueText.getLayoutParams();
                layoutParams.gravity = 1;
                valueText.setLayoutParams(layoutParams);
                titleText.setTypeface(titleText.getTypeface());
                applyHighlight(rowView, valueText);
                break;
        }
        return rowView;
    }
}
