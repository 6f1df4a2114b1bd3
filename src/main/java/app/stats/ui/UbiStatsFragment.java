/*
 * Base for the stats fragments. onCreate reads the brand variant from the arguments, and
 * makeInfoClickListener builds click listeners that show a message dialog themed with that
 * variant.
 */
package app.stats.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import app.dialogs.MessageDialog;
import app.util.FormatUtils;
import app.core.brand.Variant;

public abstract class UbiStatsFragment extends Fragment implements StatsFragmentMarker {
    public Variant variant;

    public View.OnClickListener makeInfoClickListener(final String title, final String message) {
        // Returns null for a blank message, so callers get no listener rather than a dialog with
        // nothing in it.
        if (FormatUtils.isNotBlank(message)) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageDialog.newInstance(title, message, variant).show(getFragmentManager(), "dialog.ubi.stats");
                }
            };
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is required; the variant key is read from it.
        variant = Variant.fromKey(getArguments().getString("arg.variant"));
    }
}
