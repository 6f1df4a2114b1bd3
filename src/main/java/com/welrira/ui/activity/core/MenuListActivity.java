package com.welrira.ui.activity.core;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Base of the older menu screens: a titled list of the entries createMenuItems returns; a click on
 * a row goes to onItemClick with its position.
 */
public abstract class MenuListActivity extends BaseActivity {

    protected ListView listView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(this.getTitleResId());
        this.listView = new ListView(this);
        this.listView.setAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, this.createMenuItems()));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                MenuListActivity.this.onItemClick(MenuListActivity.this.listView, view, position, id);
            }
        });
        this.setContentView(this.listView);
    }

    protected abstract int getTitleResId();

    public abstract List createMenuItems();

    protected void onItemClick(final ListView listView, final View view, final int position, final long itemId) {
    }
}
