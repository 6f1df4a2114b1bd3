/*
 * Shows a list screen as a ListView fed by NativeAndroidListAdapter, and routes commands through a
 * context menu instead of the options menu. Appending and clearing items are posted to the
 * activity, so the adapter is changed only inside posted runnables. A click records selectedIndex
 * and then either fires selectCommand or opens the context menu. The menu lists every command the
 * activity does not report as back-mappable, and a chosen entry is found in a MenuItem map and
 * passed to handleCommand. adapter and listView exist only after initUI has run.
 */
package org.pelbelix.android.device.ui.ext;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.android.NativeAndroidListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.ui.AndroidCommandUI;

public class NativeAndroidListUI extends NativeAndroidDisplayableUI {

    /**
     * Identity marker placed on the ListView as its tag in initUI.
     */
    public static final Object TAG = new Object();

    public final class ExtendedListView extends ListView {
	/**
	 * Links each context-menu entry to its command; it is cleared and refilled each time the menu
	 * is created.
	 */
	private Map<MenuItem, Command> map = new HashMap<MenuItem, Command>();
	private ExtendedListView(Context context) {
	    super(context);
	}

	/**
	 * Commands that the activity reports as back-mappable for this screen are left out.
	 */
	private ArrayList<Command> getContextMenuItems() {
	    ArrayList<Command> res = new ArrayList<Command>();
	    for(AndroidCommandUI cmd:getCommandsUI()) {
		Command c = cmd.getCommand();
		if(!activity.isBackMappable(c.getCommandType(), NativeAndroidListUI.this)) {
		    res.add(c);
		}
	    }
	    return res;
	}

	public void onContextItemSelected(MenuItem item) {
	    // An item missing from the map yields null, which is still passed on to handleCommand.
	    Command c = map.get(item);
	    handleCommand(c);
	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    map.clear();
	    AdapterView.AdapterContextMenuInfo contextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
	    // Opening the menu also moves the selection, so getSelectedIndex reports the row the menu
	    // belongs to.
	    NativeAndroidListUI.this.selectedIndex = contextMenuInfo.position;
	    final NativeAndroidListItem selectedItem = adapter
		    .getItem(NativeAndroidListUI.this.selectedIndex);
	    // header rows (type 0) get no context menu
	    if (selectedItem.getType() != 0) {
		menu.setHeaderTitle(selectedItem.getPrimaryText());
		ArrayList<Command> ctxItems = getContextMenuItems();
		for (Command cmd : ctxItems) {
		    MenuItem item = menu.add(cmd.getLabel());
		    map.put(item,cmd);
		}
	    }
	}
    }

    // Variables
    private NativeAndroidListAdapter adapter;
    private ExtendedListView listView;
    /**
     * Position of the last clicked row or the row whose menu was opened; it starts at 0.
     */
    private int selectedIndex;
    /**
     * Command fired on a direct click; setSelectCommand replaces it.
     */
    protected Command selectCommand = List.SELECT_COMMAND;
    private final boolean quickSelect;

    public NativeAndroidListUI(MicroEmulatorActivity activity, Canvas canvas, boolean quickSelect) {
	super(activity, canvas);
	selectCommand = List.SELECT_COMMAND;
	this.quickSelect = quickSelect;
    }

    public void append(final NativeAndroidListItem item) {
	activity.post(new Runnable() {
	    @Override
	    public void run() {
		adapter.add(item);
	    }
	});
    }

    public void append(final NativeAndroidListItem[] items) {
	activity.post(new Runnable() {
	    @Override
	    public void run() {
		for (int i = 0; i < items.length; i++) {
		    adapter.add(items[i]);
		}
	    }
	});
    }

    public void deleteAll() {
	activity.post(new Runnable() {
	    public void run() {
		adapter.clear();
	    }
	});
    }

    @Override
    public Vector<AndroidCommandUI> getMenuCommandsUI() {
	// All commands are in the context menu
	return new Vector<AndroidCommandUI>();
    }

    public int getSelectedIndex() {
	return selectedIndex;
    }

    public Object getSelectedOption() {
	// Reads the item through the ListView and returns its getValue payload; an index of -1 maps to
	// null.
	return getSelectedIndex() == -1 ? null : ((NativeAndroidListItem) listView.getItemAtPosition(getSelectedIndex()))
		.getValue();
    }

    @Override
    protected void initUI() {
	super.initUI();
	adapter = new NativeAndroidListAdapter(activity, R.layout.list_item);
	listView = new ExtendedListView(activity);
	listView.setTag(TAG);
	listView.setAdapter(adapter);
	listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NativeAndroidListUI.this.selectedIndex = position;
		// With quickSelect, or with exactly one non-back command, the click fires selectCommand at
		// once. With no such command, or with several, it opens the context menu instead.
		if (quickSelect || listView.getContextMenuItems().size() == 1) {
		    handleCommand(selectCommand);
		} else {
		    activity.openContextMenu(view);
		}
	    }
	});
	// The inherited view must be a LinearLayout for this cast, and the list is added to it as a
	// child.
	LinearLayout containerLayout = (LinearLayout) view;
	containerLayout.addView(listView);
	// Registering the list lets the activity build a context menu for it on long-press and on the
	// openContextMenu call above.
	activity.registerForContextMenu(listView);
	invalidate();
    }

    public void setSelectCommand(Command selectCommand) {
	this.selectCommand = selectCommand;
    }
}
