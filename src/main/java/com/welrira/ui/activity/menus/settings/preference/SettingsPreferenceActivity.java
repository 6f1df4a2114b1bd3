/*
 * Top-level settings screen built from preference headers. onBuildHeaders loads the headers from
 * XML and drops or redirects the roaming-protector entries by flavor flag and device support. On
 * phones it also turns headers with a matching SettingsPage into intents for that page's activity,
 * and it merges the launching intent's extras into each header's fragment arguments. onCreate then
 * replaces the default header list with a ListView that uses HeaderAdapter, and isValidFragment
 * limits which fragments the screen will show. start and createIntent build launch intents that
 * carry the route and alert type lists.
 */
package com.welrira.ui.activity.menus.settings.preference;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.StyledListCommonPreferenceActivity;
import com.welrira.ui.activity.core.WebViewActivity;
import com.welrira.ui.activity.menus.settings.preference.fragment.AutostartDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.DisplaySettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.FuellSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.InternetConnectionDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.MapSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.ResetSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.RouteSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.SoundSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.ToolsSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.WarningsSoundSettingsDetailsFragment;
import com.welrira.utils.DataChunkParcelable;

import app.injection.FlavorFlags;
import app.ui.settings.autostart.SettingsPage;
import app.model2.AlertTypeList;
import app.model2.RouteTypeList;
import app.protector.RoamingProtector;
import app.warning.RoamingProtectorActivity;
import app.util.FormatUtils;
import app.util.ViewUtils;
import app.main.workflow.SettingsTarget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingsPreferenceActivity extends StyledListCommonPreferenceActivity {

    @Override
    public final boolean isValidFragment(String fragmentName) {
        // Returns true only when matchesFragment accepts one of these ten detail-fragment classes.
        // Any other fragment name is refused.
        return
                matchesFragment(DisplaySettingsDetailsFragment.class, fragmentName)
                || matchesFragment(FuellSettingsDetailsFragment.class, fragmentName)
                || matchesFragment(InternetConnectionDetailsFragment.class, fragmentName)
                || matchesFragment(MapSettingsDetailsFragment.class, fragmentName)
                || matchesFragment(ResetSettingsDetailsFragment.class, fragmentName)
                || matchesFragment(RouteSettingsDetailsFragment.class, fragmentName)
                || matchesFragment(SoundSettingsDetailsFragment.class, fragmentName)
                || matchesFragment(ToolsSettingsDetailsFragment.class, fragmentName)
                || matchesFragment(WarningsSoundSettingsDetailsFragment.class, fragmentName)
                || matchesFragment(AutostartDetailsFragment.class, fragmentName);
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        Bundle extras = getIntent().getExtras();
        // The extras are copied into a new Bundle, or an empty one when there are none, so the
        // putAll below always has a non-null source.
        Bundle arguments = extras != null ? new Bundle(extras) : new Bundle();
        loadHeadersFromResource(R.xml.pref_headers, target);
        for (Iterator<Header> li = target.iterator(); li.hasNext(); ) {
            Header header = li.next();
            boolean isRoamingHeader = header.id == R.id.options_preferences_section_roaming_protector;
            boolean isRoamingDetailHeader = header.id == R.id.options_preferences_section_roaming_protector_detail;
            // With the flavor flag off, both roaming headers are removed, and continue skips the
            // rest of the handling for them.
            if (!FlavorFlags.roamingProtectorEnabled && (isRoamingHeader || isRoamingDetailHeader)) {
               li.remove();
               continue;
            }
            // Device support picks exactly one roaming entry. If simple protection is supported,
            // the main header goes and the detail header opens WebViewActivity. Otherwise the main
            // header opens RoamingProtectorActivity and the detail header goes.
            if(isRoamingHeader) {
                if (RoamingProtector.isSimpleProtectionSupported(this)) {
                    li.remove();
                } else {
                    Intent intent = new Intent(this, RoamingProtectorActivity.class);
                    header.intent = intent;
                }
            } else if (isRoamingDetailHeader) {
                if (RoamingProtector.isSimpleProtectionSupported(this)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    header.intent = intent;
                } else {
                    li.remove();
                }
            }
            // On phones the first SettingsPage whose prefId equals the header id (cast from long
            // to int) wins. Clearing header.fragment makes the header launch the page's activity,
            // which receives all the launching intent's extras. Headers without a match keep their
            // fragment.
            if (!getResources().getBoolean(R.bool.isTablet)) {
                Intent intent = null;
                for (SettingsPage dest : SettingsPage.values()) {
                    if ((int) header.id == dest.prefId) {
                        intent = new Intent(this, dest.activityClass);
                        break;
                    }
                }
                if (intent != null) {
                    intent.putExtras(getIntent());
                    header.fragment = null;
                    header.intent = intent;
                }
            }
            // Existing fragment arguments are kept, and keys from the launch extras overwrite
            // same-named ones. For example, a header carrying param.route_types gets the caller's
            // value.
            if (header.fragmentArguments == null) {
                header.fragmentArguments = arguments;
            } else {
                header.fragmentArguments.putAll(arguments);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a list adapter, the default header list stays in place.
        ListAdapter defaultAdapter = getListAdapter();
        if (defaultAdapter != null) {

            ListView defaultLv = getListView();
            ListView alternativeLv = new ListView(this);
            alternativeLv.setTag(getResources().getString(R.string.navi_dialog_builder_place_for_view_tag));

            List<Header> headers = new ArrayList<Header>();
            // Only Header items are copied, so any other adapter entries are dropped from the
            // replacement list.
            for(int i = 0, size = defaultAdapter.getCount(); i < size; i++) {
                Object item = defaultAdapter.getItem(i);
                if (item instanceof Header) {
                    headers.add((Header) item);
                }
            }
            Header[] array = headers.toArray(new Header[headers.size()]);

            final ArrayAdapter<Header> alternativeAdapter = new HeaderAdapter(this, R.layout.listview_item_settings, R.id.menu_item, array);
            alternativeLv.setAdapter(alternativeAdapter);
            // A tap passes the adapter's header and its position to onHeaderClick, the same entry
            // point the default list uses.
            alternativeLv.setOnItemClickListener((parent, view, position, id) ->
                    onHeaderClick(alternativeAdapter.getItem(position), position));

            ViewUtils.replaceView(defaultLv, alternativeLv);
        }
    }

    public class HeaderAdapter extends ArrayAdapter<Header> {

        public HeaderAdapter(SettingsPreferenceActivity activity, int resource, int textViewResourceId, Header[] objects) {
            super(activity, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and inflates the row layout only when there is
            // none. A null item returns the view unchanged.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.listview_item_settings, null);
            }
            Header item = getItem(position);
            if(item == null) {
                return convertView;
            }
            TextView textView = (TextView)convertView.findViewById(R.id.menu_item);
            Resources resources = SettingsPreferenceActivity.this.getResources();
            // getTitle resolves the header's title from either a resource id or a literal, using
            // the activity's resources.
            CharSequence title = item.getTitle(resources);
            textView.setText(title);
            return convertView;
        }
    }

    public static void start(Context ctx, RouteTypeList routeTypes, AlertTypeList alertTypes) {
        Intent intent = new Intent(ctx, SettingsPreferenceActivity.class);
        intent.putExtra("warning.types.param", DataChunkParcelable.wrap(alertTypes));
        intent.putExtra("param.route_types", DataChunkParcelable.wrap(routeTypes));
        ctx.startActivity(intent);
    }

    public static Intent createIntent(Context context, SettingsTarget target, RouteTypeList routeTypes, AlertTypeList alertTypes) {
        Intent intent = new Intent();

        // && binds tighter than ||, so this is false only when the target needs a list that is
        // null. For example, a target declaring warning.types.param with alertTypes null gives
        // false, while a target that declares neither gives true even with both lists null.
        final boolean settingTargetParamsReceived =
                !(target.hasParameter("warning.types.param") && alertTypes == null ||
                        target.hasParameter("param.route_types") && routeTypes == null);

        if (settingTargetParamsReceived) {
            intent.putExtra("warning.types.param", DataChunkParcelable.wrap(alertTypes));
            intent.putExtra("param.route_types", DataChunkParcelable.wrap(routeTypes));
        }

        final Resources resources = context.getResources();
        // Tablets always open this activity. A fragment is preselected only when the target's
        // class has a non-blank canonical name and its parameters arrived.
        if (resources.getBoolean(R.bool.isTablet)) {
            intent.setComponent(new ComponentName(context, SettingsPreferenceActivity.class));
            Class fragmentClass = target.fragmentClass;
            String fragmentCanonicalName = fragmentClass != null ? fragmentClass.getCanonicalName() : null;
            if (FormatUtils.isNotBlank(fragmentCanonicalName) && settingTargetParamsReceived) {
                intent.putExtra(EXTRA_SHOW_FRAGMENT, fragmentCanonicalName);
                // The fragment arguments are a snapshot of the extras put so far, meaning the two
                // wrapped type lists and the fragment name.
                intent.putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, intent.getExtras());
            }
        } else {
            // On phones the target's own activity opens only when its parameters arrived.
            // Otherwise the launch falls back to this top-level screen.
            Class<?> cls = settingTargetParamsReceived
                    ? target.activityClass
                    : SettingsPreferenceActivity.class;
            intent.setComponent(
                    new ComponentName(context, cls));
        }
        return intent;
    }

}
