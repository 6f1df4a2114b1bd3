/*
 * RelativeLayout that inflates multi_item_row into itself at construction, so the inflated layout
 * becomes its content.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.welrira.WelriRa.R;

public class MultiItemRow extends RelativeLayout {
    public MultiItemRow(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.multi_item_row, this, true);
    }
}
