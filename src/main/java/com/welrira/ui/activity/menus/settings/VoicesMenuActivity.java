/*
 * Shows a voices menu with two entries, voice selection and the custom slow-down warning sound.
 * Each entry is a MenuItem2 that pairs a string resource with a VoicesMenuAction built from an
 * index and this activity. Taps go to a VoiceItemClickListener bound to this activity. Callers
 * open the screen through Companion.start.
 */
package com.welrira.ui.activity.menus.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.welrira.WelriRa.R;

import app.ui3.ItemListAdapter;
import app.listing.BaseActivity;
import app.profile.account.VoiceItemClickListener;
import g.a.b.t.menu.MenuItem2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VoicesMenuActivity extends BaseActivity {

    public ListView listView;

    public static final VoicesMenuActivity.Launcher Companion = new VoicesMenuActivity.Launcher((Object) null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.voices_menu_activity_layout);
        View foundView = this.findViewById(R.id.listView);
        // Each null check throws before any use, so listView is never used while it is unset.
        Intrinsics.checkExpressionValueIsNotNull(foundView, "findViewById(R.id.listView)");
        this.listView = (ListView)foundView;
        ListView currentListView = this.listView;
        if (currentListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
            throw null;
        }

        currentListView.setOnItemClickListener(new VoiceItemClickListener(this));
        ListView adapterListView = this.listView;
        if (adapterListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
            throw null;
        }

        ArrayList<MenuItem2> items = new ArrayList<>();
        // Index 0 and index 1 tell the two actions apart. Their order in items is the order the
        // rows appear in the list.
        VoicesMenuAction voiceSelectionAction = new VoicesMenuAction(0, this);
        items.add(new MenuItem2(R.string.voice_selection, voiceSelectionAction));
        VoicesMenuAction slowDownWarningAction = new VoicesMenuAction(1, this);
        items.add(new MenuItem2(R.string.sound_custom_slow_down_warning_label, slowDownWarningAction));
        adapterListView.setAdapter(new ItemListAdapter(this, R.layout.listview_item_with_icon, items));
    }

    public static final class Launcher {
        public final void start(Context context) {
            // A null context throws from checkParameterIsNotNull, so the intent is only built for
            // a real context.
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            }

            Intent intent = new Intent(context, VoicesMenuActivity.class);
            context.startActivity(intent);
        }

        /**
         * The argument is ignored. Companion passes null.
         */
        public Launcher(Object constructorMarker) {
        }
    }
}
