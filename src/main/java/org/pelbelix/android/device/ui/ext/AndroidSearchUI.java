/*
 * Single-field search screen. setModel posts setModelImpl to the UI thread, which binds the model,
 * fills the editor with the stored pure query and shows a shortcut grid when shortcuts exist.
 * Every text change copies the text into both the search text and the pure query. The action needs
 * non-blank trimmed text; a shortcut tap submits its own query, and the more button leaves through
 * the more command.
 */
package org.pelbelix.android.device.ui.ext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.android.ResourcesBridge;
import com.welrira.android.SearchModel;
import com.welrira.android.SearchModel.Shortcut;
import com.welrira.interfaces.IHintsProvider;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.pelbelix.android.MicroEmulatorActivity;

public class AndroidSearchUI extends AndroidSearchBaseUI implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {
	
	private SearchModel model;

	
	public AndroidSearchUI(MicroEmulatorActivity activity, Displayable displayable, Command actionCommand, Command moreCmd, IHintsProvider hintsProvider) {
		super(activity, displayable, actionCommand, moreCmd, hintsProvider);
	}
	
	
	private MultiAutoCompleteTextView getEditor() {
		return (MultiAutoCompleteTextView) view.findViewById(R.id.search);
	}

	private void setModelImpl(SearchModel searchModel) {
		// Assigned before the watcher is added and setText runs, because setText fires
		// afterTextChanged, which writes to this model.
		model = searchModel;
		
		MultiAutoCompleteTextView editor = setupEditor(view);
	
		editor.addTextChangedListener(this);
		// Lets the base class's done handler fire on this editor.
		editor.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editor.setText(searchModel.getPureQuery());
		setAdditionalHints(searchModel);
		ImageButton voiceButton = (ImageButton)view.findViewById(R.id.more);
		voiceButton.setOnClickListener(this);
		View shortcutsFrame = view.findViewById(R.id.SHORTCUTS_FRAME);
		if (searchModel.getShortcuts().isEmpty()) {
			shortcutsFrame.setVisibility(View.GONE);
		} else {
			TextView viewById = (TextView)view.findViewById(R.id.SHORTCUTS_TITLE);
			viewById.setText(ResourcesBridge.getInstance().getString("SHORTCUTS_TITLE"));
			GridView viewById2 = (GridView)view.findViewById(R.id.SHORTCUTS);
			viewById2.setOnItemClickListener(this);
			viewById2.setAdapter(new ShortcutAdapter());
		}
		
	}
	

	
	public void afterTextChanged(Editable s) {
		// Stores the untrimmed text; checkActionPermitted trims it when the action is tried.
		model.setSearchText(s.toString());
		model.setPureQuery(s.toString());
	}


	
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}


	@Override
	protected boolean checkActionPermitted() {
		// Trims and stores the text, permitting only non-blank input; "  " becomes "" and the
		// action is refused.
		String txt = getEditor().getText().toString().trim();
		model.setSearchText(txt);
		model.setPureQuery(txt);

		return txt.length()>0;
	}


	@Override
	protected int getLayout() {
		return R.layout.search;
	}


	public SearchModel getModel() {
		return model;
	}

	
	public void onClick(View v) {
		closeMore();
	}


	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes getShortcuts in adapter order. closeAction skips checkActionPermitted,
		// which would overwrite the shortcut's search text with the raw text, so this submits even
		// when the field is empty.
		Shortcut shortcut = model.getShortcuts().get(position);
		model.setSearchText(shortcut.getQuery(getEditor().getText().toString()));
		model.setPureQuery(getEditor().getText().toString());
		closeAction();
	}


	
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}


	
	public void setModel(final SearchModel model) {
		activity.post(new Runnable() {
			
	
			public void run() {
				setModelImpl(model);				
			}
		});
	}
	
	/**
	 * Reads the shortcut list live; getItem returns null and getItemId 0, so clicks rely on the
	 * position alone.
	 */
	private final class ShortcutAdapter extends BaseAdapter {

	
		public int getCount() {
			return model.getShortcuts().size();
		}

	
		public Object getItem(int position) {
			return null;
		}

	
		public long getItemId(int position) {
			return 0;
		}

	
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			// Reuses convertView when given, inflating a field only for a new cell.
			if (convertView==null) 
				v = View.inflate(activity, R.layout.shortcut_field, null);
			else
				v = convertView;
			Shortcut shortcut = model.getShortcuts().get(position);
			TextView tv = (TextView) v.findViewById(R.id.LABEL);
			tv.setText(shortcut.getLabel());
			ImageView imageView = (ImageView) v.findViewById(R.id.IMG);
			imageView.setImageBitmap(shortcut.getImg().getBitmap());
			return v;
		}
		
	}

}
