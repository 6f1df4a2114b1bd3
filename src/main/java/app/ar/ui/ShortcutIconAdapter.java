/*
 * Lists drawable resource ids as icon cells for the shortcut creator. The cell whose id equals
 * selectedIcon is drawn disabled, which marks it as the current choice.
 */
package app.ar.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.welrira.WelriRa.R;

public class ShortcutIconAdapter extends ArrayAdapter<Integer> {
    /**
     * -1 marks no selection. Set this field and refresh the adapter to move the mark.
     */
    public int selectedIcon = -1;

    public ShortcutIconAdapter(Context context) {
        // The layout passed here is never used, because getView inflates its own cell layout.
        super(context, android.R.layout.simple_list_item_1);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         if(convertView == null) {
             // Recycled cells are reused; only new ones are inflated.
             convertView = View.inflate(getContext(), R.layout.create_shortcut_icon_field, null);
         }
        Resources res = getContext().getResources();
        int resourceId = getItem(position);

        ImageView image = (ImageView) convertView.findViewById(R.id.shortcut_icon_view);

        Drawable icon = res.getDrawable(resourceId);
        if (icon != null) {
            image.setImageDrawable(icon);
        }
        // Every cell is set on each bind, so a recycled cell does not keep the previous cell's
        // disabled state.
        image.setEnabled(!(resourceId == selectedIcon));


        return convertView;
    }


}
