/*
 * Wraps one option panel item as a clickable row: the constructor inflates an icon-and-title
 * layout into this view, and setItem binds an item's title and icon and sends clicks to the
 * listener. Binding null leaves the old text and icon showing but removes the click listener, so
 * the button no longer reports the item it showed before.
 */
package com.welrira.ui.activity.map_option_panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;
import com.welrira.view.NaviTextView;

import ui.mapoptionpanel.OptionPanelItemListener;
import ui.mapoptionpanel.MapOptionPanelItem;

public final class MapOptionPanelItemButton extends LinearLayout {

    public final ImageView image;

    public final NaviTextView text;

    public MapOptionPanelItemButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // inflate attaches the layout to this view, so the returned view is this button and the
        // lookups below search its own children.
        View view = inflate(context, R.layout.map_option_panel_option_button_layout, this);
        View findViewById = view.findViewById(R.id.text);
        this.text = (NaviTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.image);
        this.image = (ImageView) findViewById2;
    }

    public final void setItem(MapOptionPanelItem mapOptionPanelItem, final OptionPanelItemListener optionPanelItemListener) {
        // Cleared before the null check so that a null item leaves the button with no click
        // handler at all.
        setOnClickListener(null);
        if (mapOptionPanelItem != null) {
            this.text.setText(mapOptionPanelItem.titleRes);
            this.image.setImageResource(mapOptionPanelItem.iconRes);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    optionPanelItemListener.onItemChosen(mapOptionPanelItem);
                }
            });
        }
    }
}
