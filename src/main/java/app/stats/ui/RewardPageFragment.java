/*
 * Shows a reward page: an HTML message, an image and an expandable reward box built from the
 * page's rewards table. The always-visible list holds the variant's logo item and the table's
 * header and footer. The table rows go into the hidden list that expanding reveals, together with
 * an optional disclaimer. The box is hidden when the page has no table. The variant inherited from
 * UbiStatsFragment only adds theming and the logo item, and only when it is present.
 */
package app.stats.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.RewardsTableParcelable;
import com.welrira.ui.activity.menus.stats.SimpleRowParcelable;
import com.welrira.ui.activity.menus.stats.UBIGetRewardPageParcelable;
import com.welrira.view.ExpandableLayout;

import app.ui3.ItemTypeAdapter;
import app.util.FormatUtils;
import app.util.IconTitleItem;
import app.util.ListItem;
import app.util.SimpleRowItem;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class RewardPageFragment extends UbiStatsFragment {
    private static final ListItem.ItemType BOLD = ListItem.ItemType.BOLD;
    private static final ListItem.ItemType VALUE = ListItem.ItemType.VALUE;
    public UBIGetRewardPageParcelable rewardPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate has loaded the variant from the same arguments.
        rewardPage = (UBIGetRewardPageParcelable) getArguments().getParcelable("arg.ubi.page");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RewardsTableParcelable rewardsTable;
        final ExpandableLayout layout;
        final List<ListItem> hiddenData;
        final ArrayAdapter<ListItem> hiddenAdapter;
        final List<ListItem> shownData;
        final ArrayAdapter<ListItem> shownAdapter;
        final View v = inflater.inflate(R.layout.get_reward_fragment, null);

        rewardsTable = rewardPage.rewardsTable;
        layout = (ExpandableLayout) v.findViewById(R.id.reward_box);

        // Without a table the whole box is gone, and only the message and image remain.
        if (rewardsTable == null) {
            layout.setVisibility(View.GONE);
        } else {
            // With no variant resolved, theming is skipped and the layout's own colors and
            // background stay.
            if (variant != null) {
                final int textColor = ContextCompat.getColor(getContext(), variant.theme.primaryColor);
                layout.setBackgroundResource(variant.theme.expandableBackground);
                ((TextView) layout.findViewById(R.id.rewards_hint)).setTextColor(textColor);
            }

            shownData = new ArrayList<ListItem>();
            if (variant != null) {
                shownData.add(new IconTitleItem(variant.theme.label, variant.theme.logoDrawable));
            }

            // The header is shown bold and the footer as a value row; either one is left out when
            // null.
            if (rewardsTable.header != null) shownData.add(new SimpleRowItem(rewardsTable.header, BOLD, variant));
            if (rewardsTable.footer != null) shownData.add(new SimpleRowItem(rewardsTable.footer, VALUE, variant));
            shownAdapter = new ItemTypeAdapter(getActivity(), shownData);

            hiddenData = new ArrayList<ListItem>();
            for (SimpleRowParcelable row : rewardsTable.rows) {
                hiddenData.add(new SimpleRowItem(row));
            }
            hiddenAdapter = new ItemTypeAdapter(getActivity(), hiddenData);

            // The same flag decides the disclaimer container and, below, the expand indicator.
            final boolean showDisclaimer = FormatUtils.isNotBlank(rewardsTable.note);
            if (showDisclaimer) {
                ((TextView) layout.findViewById(R.id.disclaimer)).setText(rewardsTable.note);
                layout.findViewById(R.id.disclaimer_container).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.disclaimer_container).setVisibility(View.GONE);
            }

            layout.setListAdapterById(R.id.hiddenList, hiddenAdapter);
            layout.setListAdapterById(R.id.visibleList, shownAdapter);
            // The indicator appears only if expanding reveals something: at least one row, or a
            // disclaimer.
            layout.setIndicatorVisibility(!hiddenAdapter.isEmpty() || showDisclaimer);

            ((TextView) layout.findViewById(R.id.rewards_hint)).setText(rewardsTable.title);
            // The hint is hidden when the title is empty, even though its text was set just above.
            layout.findViewById(R.id.rewards_hint).setVisibility(FormatUtils.isEmpty(rewardsTable.title) ? View.GONE : View.VISIBLE);
        }

        ((TextView) v.findViewById(R.id.get_reward_main_message)).setText(FormatUtils.fromHtml(rewardPage.label));
        ((ImageView) v.findViewById(R.id.get_reward_image)).setImageResource(R.drawable.link_pig);
        return v;
    }
}
