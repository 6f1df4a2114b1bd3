/*
 * Shows network usage as a table with columns for sent, received and total bytes. It has one row
 * each for the current session, the average and all time. A NetworkTransferReceiver created in
 * each constructor holds the latest SessionStatistics. onBindView rebuilds the table from it,
 * refresh triggers a rebind, and onPrepareForRemoval unregisters the receiver from its broadcast
 * manager.
 */
package com.welrira.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.model2.SessionStatistics;
import ui.servicetime.AbstractNetworkTransferReceiver;
import ui.servicetime.NetworkTransferReceiver;
import app.util.FormatUtils;

public class NetworkTransferPreference extends Preference
{
    public AbstractNetworkTransferReceiver statsProvider;

    public NetworkTransferPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        createProvider(context);
    }

    public NetworkTransferPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        createProvider(context);
    }

    public final void createProvider(Context context)
    {
       statsProvider=new NetworkTransferReceiver(this, context);
    }

    @Override
    public void onBindView(View view)
    {
        super.onBindView(view);

        SessionStatistics data = statsProvider.transferData;
        // With no statistics yet, every figure is shown as zero.
        if (data == null) {
            data = new SessionStatistics(0, 0, 0);
        }

        final long currentInput = data.getSessionInput();
        final long currentOutput = data.getSessionOutput();

        Long avgInput = data.getAverageInput();
        Long avgOutput = data.getAverageOutput();

        // Missing averages fall back to the current session values, so the average row matches the
        // current row until averages exist.
        avgInput = avgInput != null ? avgInput : currentInput;
        avgOutput = avgOutput != null ? avgOutput : currentOutput;

        final long totalInput = data.getTotalInput();
        final long totalOutput = data.getTotalOutput();

        Resources resources = getContext().getResources();

        final String sent = resources.getString(R.string.settings_menu_transfer_sent);
        final String received = resources.getString(R.string.settings_menu_transfer_recv);
        final String total = resources.getString(R.string.settings_menu_transfer_total);
        final String current = resources.getString(R.string.settings_menu_transfer_curr);
        final String avg = resources.getString(R.string.settings_menu_transfer_avg);
        final String all = resources.getString(R.string.settings_menu_transfer_all);

        LinearLayout preferenceContainer = (LinearLayout) view.findViewById(R.id.preferenceContainer);
        // Clearing first stops repeated binds from stacking copies of the table.
        preferenceContainer.removeAllViews();

        // The bold header row has an empty first cell. Each later row lists output as sent before
        // input as received, matching the header order.
        this.addStyledRow(preferenceContainer, true, "", sent, received, total);
        this.addPlainRow(preferenceContainer, current, formatBytes(currentOutput), formatBytes(currentInput), formatBytes(currentInput + currentOutput));
        this.addPlainRow(preferenceContainer, avg, formatBytes(avgOutput), formatBytes(avgInput), formatBytes(avgInput + avgOutput));
        this.addPlainRow(preferenceContainer, all, formatBytes(totalOutput), formatBytes(totalInput), formatBytes(totalOutput + totalInput));
    }

    @Override
    public void onPrepareForRemoval()
    {
        super.onPrepareForRemoval();
        statsProvider.broadcastManager.unregisterReceiver(statsProvider);
    }

    @Override
    public View onCreateView(ViewGroup parent)
    {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.preference_container, null);

        return root;
    }

    public final String formatBytes(long bytes)
    {
        StringBuilder sb = new StringBuilder();
        // Byte counts are rendered by FormatUtils in readable units, using the decimal separator
        // string from resources.
        FormatUtils.appendHumanSize(sb, bytes, getContext().getResources().getString(R.string.decimal_separator));

        return sb.toString();
    }

    public final void addPlainRow(LinearLayout container, String title, String sent, String received, String total)
    {
        this.addStyledRow(container, false, title, sent, received, total);
    }

    public final void addStyledRow(LinearLayout container, boolean bold, String title, String sent, String received, String total)
    {
        // Each row is inflated without a parent; its left, center and right cells hold sent,
        // received and total.
        LinearLayout row = (LinearLayout) View.inflate(getContext(), R.layout.property_tools_row, null);
        TextView titleView = (TextView) row.findViewById(R.id.title);
        titleView.setText(title);
        TextView sentView = (TextView) row.findViewById(R.id.left);
        sentView.setText(sent);
        TextView received1 = (TextView) row.findViewById(R.id.center);
        received1.setText(received);
        TextView totalView = (TextView) row.findViewById(R.id.right);
        totalView.setText(total);

        if (bold) {
            // Bold is applied on top of each cell's current typeface rather than replacing it.
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            sentView.setTypeface(sentView.getTypeface(), Typeface.BOLD);
            received1.setTypeface(received1.getTypeface(), Typeface.BOLD);
            totalView.setTypeface(totalView.getTypeface(), Typeface.BOLD);
        }
        container.addView(row);
    }

    @SuppressWarnings("unused")
    public static void refresh(NetworkTransferPreference preference)
    {
        // Makes the hierarchy rebind, so onBindView redraws the table with the receiver's latest
        // data.
        preference.notifyHierarchyChanged();
    }
}
