/*
 * Agreement list row shown as a linkified checkbox. It keeps the agreement data's accepted flag in
 * step with the box and forwards each change to an optional listener.
 */
package app.search.list;

import android.text.util.Linkify;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.facebook.R;
import com.welrira.ui.utils.AgreementViewData;

public class AgreementItem implements ListItem, CompoundButton.OnCheckedChangeListener {
    public final AgreementViewData data;
    public final CompoundButton.OnCheckedChangeListener listener;

    public AgreementItem(AgreementViewData data, CompoundButton.OnCheckedChangeListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void bind(View v) {
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkbox);
        checkBox.setAutoLinkMask(Linkify.WEB_URLS);
        checkBox.setText(this.data.agreement.content);
        // The listener is detached before setChecked, so restoring the stored state on a recycled
        // checkbox does not fire a listener left by another item and overwrite that item's data.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(this.data.accepted);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public ItemType getType() {
        return ItemType.AGREEMENT;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.data.accepted = isChecked;
        // A null listener is allowed; the accepted flag is still updated above.
        if (this.listener != null) {
            this.listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
