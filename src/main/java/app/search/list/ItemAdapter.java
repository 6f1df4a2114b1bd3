/*
 * Array adapter for mixed list items. It inflates one layout per item type, lets each item bind
 * itself, and reads back the agreement rows. No row is ever reported as enabled.
 */
package app.search.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.AgreementViewData;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends ArrayAdapter<ListItem> {

    public ItemAdapter(Context context, int id, List<ListItem> data) {
        super(context, id, data);
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        if (item != null) {
            // viewTypeId runs from 0 to 2, matching the three types that getViewTypeCount reports,
            // as the adapter contract requires.
            return item.getType().viewTypeId;
        }
        // -1 is Android's ITEM_VIEW_TYPE_IGNORE, so the view for a null slot is not recycled.
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return ItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = getItem(position);
        if (item == null) {
            return super.getView(position, convertView, parent);
        }
        View view = convertView;
        ItemType type = item.getType();
        // A recycled view is reused only when its tag is the same ItemType. Each view inflated
        // below gets that tag, so CAPTION and URL rows share a layout but are not swapped.
        if (view == null || view.getTag() != type) {
            switch (type) {
                case AGREEMENT:
                    view = View.inflate(getContext(), R.layout.single_linkified_checkbox, null);
                    view.setTag(type);
                    break;
                case CAPTION:
                case URL:
                    view = View.inflate(getContext(), R.layout.single_text_list_item, null);
                    view.setTag(type);
                    break;
                default:
                    // Any ItemType not listed above falls back to ArrayAdapter's own view and is
                    // not bound.
                    return super.getView(position, convertView, parent);
            }
        }
        item.bind(view);
        return view;
    }

    /**
     * Returns true only when every AGREEMENT item is accepted; a list with no agreements returns
     * true.
     */
    public boolean allAgreementsAccepted() {
        boolean result = true;
        for (int i = 0; i < getCount(); i++) {
            ListItem item = getItem(i);
            if (item != null) {
                if (item.getType() == ItemType.AGREEMENT) {
                    // The cast assumes that every AGREEMENT item is an AgreementItem.
                    result &= ((AgreementItem) item).data.isAccepted();
                }
            }
        }
        return result;
    }

    /**
     * Collects agreement data in list order. These are the same objects the items update, so later
     * checkbox changes show in them.
     */
    public ArrayList<AgreementViewData> collectAgreements() {
        ArrayList<AgreementViewData> result = new ArrayList();
        for (int i = 0; i < getCount(); i++) {
            ListItem item = getItem(i);
            if (item != null) {
                if (item.getType() == ItemType.AGREEMENT) {
                    result.add(((AgreementItem) item).data);
                }
            }
        }
        return result;
    }
}
