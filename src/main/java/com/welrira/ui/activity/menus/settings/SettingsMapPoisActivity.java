/*
 * Lets the user tick POI categories on a grouped checklist backed by the navigation controller's
 * category filter. On the first bind it snapshots the filter's enabled and disabled id sets and
 * clears initialized. The reset and deselect-all menu actions set initialized. When the activity
 * is finishing, onDestroy notifies the filter's listener only if initialized is set or either set
 * differs from the snapshot. Expanded groups and the first-run flag survive recreation through the
 * saved state. A long press opens a category dialog whose choice checks or unchecks a whole group.
 */
package com.welrira.ui.activity.menus.settings;

import android.text.Spanned;
import app.util.GeoMath;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.utils.NaviTypefaceSpan;

import app.core.service.ProviderStateManager;
import app.listing.BaseActivity;
import app.ui.dialogs.PoiCategoryDialogFragment;
import app.search.list.GroupedCheckboxAdapter;
import app.util.ViewUtils;

import java.util.ArrayList;


public class SettingsMapPoisActivity extends BaseActivity implements PoiCategoryDialogFragment.PoiCategoryListener {

   /**
    * Null until the service binds, which is why onPause and onDestroy test it first.
    */
   public ProviderStateManager settingsState;
   public ExpandableListView categoriesList;
   public GroupedCheckboxAdapter adapter;
   /**
    * Group indexes to expand again once the adapter has been rebuilt on bind.
    */
   public ArrayList<Integer> expandedPositions;
   /**
    * onSaveInstanceState always stores false here. A recreated instance therefore keeps the
    * snapshot taken at the real start and still detects earlier changes.
    */
   public boolean firstRun = true;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.information_layout);
      this.categoriesList = (ExpandableListView)this.findViewById(R.id.categories);
      if(savedInstanceState != null) {
         this.expandedPositions = savedInstanceState.getIntegerArrayList("expanded.list.positions");
      } else {
         this.expandedPositions = new ArrayList<>();
      }

      this.setToolbar((Toolbar)this.findViewById(R.id.toolbar));
      if(savedInstanceState != null) {
         this.firstRun = savedInstanceState.getBoolean("extra_first_run", true);
      }

   }

   @Override
   public void onResume() {
      // The context menu is registered only while resumed, matching the unregister in onPause.
      this.registerForContextMenu(this.categoriesList);
      super.onResume();
   }

   @Override
   public void onServiceBound(boolean isBound, ContextService contextService) {
      super.onServiceBound(isBound, contextService);
      if(isBound) {
         this.settingsState = contextService.getNavigationController().getCategoryFilter();
         if(this.firstRun) {
            // Remember the stored values so that changes can be detected on exit
            ProviderStateManager state = this.settingsState;
            state.enabledIds = state.flags.getEnabledSet();
            state.disabledIds = state.flags.getDisabledSet();
            state.initialized = false;
            this.firstRun = false;
         }

         this.rebuildAdapter();
         // Saved indexes at or beyond the current group count are skipped, so a tree with fewer
         // groups does not fail on expandGroup.
         for(Integer position : this.expandedPositions) {
            int i = position;
            if(i < this.adapter.getGroupCount()) {
               this.categoriesList.expandGroup(i);
            }
         }

      }
   }

   public final void rebuildAdapter() {
      // A fresh adapter is made each time, so it reads the filter's current flags and tree, for
      // example right after a reset.
      this.adapter = new GroupedCheckboxAdapter(this, this.settingsState.getFlags(), this.settingsState.getTree(), this.getContextService().getDrawableFactory());
      this.categoriesList.setAdapter(this.adapter);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.poi_cats_settings, menu);
      int i = 0;

      for(int size = menu.size(); i < size; ++i) {
         MenuItem item = menu.getItem(i);
         Typeface typeFace = ViewUtils.loadTypeface((Context)this);
         SpannableString titleS = new SpannableString(item.getTitle());
         // The span covers the whole title, from 0 to its length, so every character gets the app
         // typeface.
         titleS.setSpan(new NaviTypefaceSpan("", typeFace), 0, titleS.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
         item.setTitle(titleS);
      }

      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch(item.getItemId()) {
      case R.id.menu_item_default:
         // The adapter is rebuilt so the checkboxes show the reset flags. Setting initialized
         // makes onDestroy notify even if the sets end up equal to the snapshot.
         this.settingsState.resetFlags();
         this.rebuildAdapter();
         this.settingsState.initialized = true;
         return true;
      case R.id.menu_item_deselect_all:
         int j = this.adapter.getGroupCount();

         // Each group is unchecked through the adapter, which holds the filter's flags.
         for(int i = 0; i < j; ++i) {
            this.adapter.setGroupChecked(i, false);
         }

         this.settingsState.initialized = true;
         return true;
      default:
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      // onKeyDown consumes the menu key too, so only the release acts.
      if(KeyEvent.KEYCODE_MENU == keyCode) {
         ((Toolbar)this.findViewById(R.id.toolbar)).showOverflowMenu();
         return true;
      } else {
         return super.onKeyUp(keyCode, event);
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The menu key is swallowed on press so that onKeyUp alone opens the overflow menu.
      return KeyEvent.KEYCODE_MENU == keyCode?true:super.onKeyDown(keyCode, event);
   }

   @Override
   public void onPause() {
      this.unregisterForContextMenu(this.categoriesList);
      if(this.settingsState != null) {
         // Applies the current flags each time the screen leaves the foreground, not just on exit.
         this.settingsState.refreshNow();
      }

      super.onPause();
   }

   @Override
   public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
      super.onCreateContextMenu(menu, v, menuInfo);
      ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo)menuInfo;
      FragmentManager host = this.getSupportFragmentManager();
      // The dialog title is the group's visible name. The packed position goes with it so the
      // choice can be mapped back to its group.
      PoiCategoryDialogFragment.newInstance(((TextView)info.targetView.findViewById(R.id.group_name)).getText().toString(), ExpandableListView.getPackedPositionType(info.packedPosition), info.packedPosition).show(host, "dialog");
   }

   @Override
   public void onCategoryChosen(int id, long packedPosition, int groupPosition) {
      // Only choice id 0 acts. The group index comes from the packed position, and the group is
      // checked when the third argument is 0 and unchecked otherwise.
      if(id == 0) {
         int childPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
         this.adapter.setGroupChecked(childPosition, groupPosition == 0);
      }

   }

   @Override
   public void onSaveInstanceState(Bundle savedInstanceState) {
      ArrayList<Integer> expandedPositions = new ArrayList<>();

      // Only groups expanded right now are saved, and onServiceBound expands them again after
      // recreation.
      for(int i = 0; i < this.adapter.getGroupCount(); ++i) {
         if(this.categoriesList.isGroupExpanded(i)) {
            expandedPositions.add(Integer.valueOf(i));
         }
      }

      savedInstanceState.putIntegerArrayList("expanded.list.positions", expandedPositions);
      savedInstanceState.putBoolean("extra_first_run", false);
      super.onSaveInstanceState(savedInstanceState);
   }

   @Override
   public void onDestroy() {
      // isFinishing leaves out destruction for recreation, so a rotation does not trigger a
      // notification.
      if(this.isFinishing() && this.settingsState != null) {
         ProviderStateManager state = this.settingsState;
         // Notify only when something differs from the values seen at start
         if(state.initialized || !GeoMath.equalsNullable(state.enabledIds, state.flags.getEnabledSet()) || !GeoMath.equalsNullable(state.disabledIds, state.flags.getDisabledSet())) {
            state.notifyListener();
         }
      }

      super.onDestroy();
   }
}
