/*
 * A concrete search adapter that draws filtered rows in two layouts: one for entries whose
 * toHint() is null and one for entries carrying HintData. The shared SpaceTokenizer decides
 * whether hints are offered. getItemList hands back the base class's own items, so filter results
 * land directly in the drawn rows.
 */
package app.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.hints.Hint;
import app.hints.HintData;
import app.core.service.LocaleResolver;
import app.graphics.DrawableFactory;

import java.util.List;

public class HintsAdapter extends BaseSearchAdapter {
    /**
     * Shared with the text field; matchesQuery reads its atTokenStart flag, which findTokenStart
     * sets.
     */
    public final SpaceTokenizer tokenizer;

    public HintsAdapter(Context context, LocaleResolver settings, DrawableFactory helper, SpaceTokenizer tokenizer) {
        super(context, settings, helper);
        this.tokenizer = tokenizer;
    }

    @Override
    public List<Hint> getItemList() {
        return this.items;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Hint entry = this.items.get(position);
        // Type 0 for entries without HintData and 1 for entries with it, matching the two layouts
        // that getView picks.
        return entry.toHint() == null ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;

        Hint entry = this.items.get(position);

        int layoutId = entry.toHint() == null ? R.layout.search_hint_view : R.layout.search_recent_hint_view;

        row = inflater.inflate(layoutId, null);

        // The last row hides its underline divider.
        if (position + 1 == getCount()) {
            row.findViewById(R.id.underline).setVisibility(View.GONE);
        }

        final TextView textHintLabel = (TextView) row.findViewById(R.id.hints_label);
        textHintLabel.setText(this.getItem(position).getName());

        ImageView hintsIcon = (ImageView) row.findViewById(R.id.hints_icon);
        HintData hint = this.getItem(position).toHint();

        // Only when the inflated layout has an icon view are the secondary labels hidden and, for
        // entries with HintData, the icon drawn through the DrawableFactory.
        if (hintsIcon != null) {
            row.findViewById(R.id.hints_underlabel).setVisibility(View.GONE);
            row.findViewById(R.id.dst_label).setVisibility(View.GONE);

            if (hint != null) {
                hintsIcon.setImageDrawable(helper.createDrawable(hint.icon));
                hintsIcon.setVisibility(View.VISIBLE);
            }
        }

        return row;
    }

    @Override
    public boolean matchesQuery(CharSequence sequence) {
        // Offers hints for an empty query or while the cursor is still in the first token, for
        // example "ber" but not "berlin ma".
        return sequence.length() == 0 || tokenizer.atTokenStart;
    }

    @Override
    public boolean isHintsEnabled() {
        return true;
    }
}
