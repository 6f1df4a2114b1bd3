/*
 * Base for search-style screens: it inflates the subclass layout, wires an action button, and sets
 * up search editors with the hints adapter, a shared tokenizer, an IME done handler and a voice
 * button. Both the button and the done key run checkActionPermitted; true hides the keyboard and
 * dispatches actionCommand, false calls showIncompleteWarning, which does nothing here. initUI
 * must run before setupEditor, since it creates the adapter that editors receive.
 */
package org.pelbelix.android.device.ui.ext;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.android.ResourcesBridge;
import com.welrira.android.SearchBaseModel;
import com.welrira.interfaces.IHintsProvider;
import com.welrira.interfaces.IVoiceRecognizeListener;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.ui.AndroidCommandUI;

public abstract class AndroidSearchBaseUI extends NativeAndroidDisplayableUI {
	private final IHintsProvider hintsProvider;
	private HintsAdapter hintsAdapter;
	private final Command actionCommand;
	private final Command moreCmd;
	/**
	 * One instance, given space and comma, serves every editor set up here.
	 */
	private final MultiCharsTokenizer tokenizer;
	
	public AndroidSearchBaseUI(MicroEmulatorActivity activity, Displayable displayable, Command actionCommand, Command moreCmd, IHintsProvider hintsProvider) {
		super(activity, displayable);
		this.hintsProvider = hintsProvider;
		this.actionCommand = actionCommand;
		this.moreCmd = moreCmd;
		this.tokenizer = new MultiCharsTokenizer(new char[]{' ', ','});
	
	}
	
	protected final void closeAction() {
		hideKeyboard();
		handleCommand(actionCommand);
	}

	protected final void closeMore() {
		hideKeyboard();
		handleCommand(moreCmd);
	}
	
	protected abstract boolean checkActionPermitted();
	
	@Override
	protected View createView(TextView textView) {

		return activity.getLayoutInflater().inflate(getLayout(), null);
	}

	/**
	 * The action command is shown as ACTION_BUTTON, so its entry is dropped; the break also keeps
	 * the Vector's fail-fast iterator from throwing after the removal.
	 */
	@Override
	public Vector<AndroidCommandUI> getCommandsUI() {
		Vector<AndroidCommandUI> commandsUI = super.getCommandsUI();
		for (AndroidCommandUI commandUI : commandsUI) {
			if (commandUI.getCommand() == actionCommand) {
				commandsUI.removeElement(commandUI);
				break;
			}
		}
		return commandsUI;
	}

	protected abstract int getLayout();

	@Override
	protected void initUI() {
		hintsAdapter = new HintsAdapter(activity, R.layout.hint_view);
		hintsAdapter.setHintsProvider(hintsProvider);
		super.initUI();
		Button viewById = (Button)view.findViewById(R.id.ACTION_BUTTON);
		// With no actionCommand the button is hidden.
		if (actionCommand!=null) {
			viewById.setText(actionCommand.getLabel());
			viewById.setVisibility(View.VISIBLE);
			viewById.setOnClickListener(new View.OnClickListener() {
				
	
				public void onClick(View v) {
					if (checkActionPermitted()) 
						closeAction();
					else
						showIncompleteWarning();
				}
			});
		} else
			viewById.setVisibility(View.GONE);
		
		
		invalidate();
	}

	/**
	 * Single-editor screens keep this default, so voice input there can submit directly.
	 */
	protected boolean isLastEditor(MultiAutoCompleteTextView focusedEditor) {
		return true;
	}
	
	protected final void setAdditionalHints(SearchBaseModel model) {
		String hintsTxt = model.getAdditionalHints();
		// null or empty text leaves the hints view unchanged.
		if (hintsTxt!=null && !"".equals(hintsTxt)) {
			TextView t = (TextView)view.findViewById(R.id.HINTS);
			t.setText(hintsTxt);
		}
	}
	
	protected MultiAutoCompleteTextView setupEditor(View view) {
		final MultiAutoCompleteTextView viewById = (MultiAutoCompleteTextView)view.findViewById(R.id.search);
		viewById.setAdapter(hintsAdapter);
		viewById.setTokenizer(tokenizer);
		TextView.OnEditorActionListener imeActionListener = new TextView.OnEditorActionListener() {
			

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId==EditorInfo.IME_ACTION_DONE && actionCommand!=null) {
					if (checkActionPermitted())
						closeAction();
					else
						showIncompleteWarning();
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		};
		viewById.setOnEditorActionListener(imeActionListener);
		ImageButton voiceButton = (ImageButton)view.findViewById(R.id.voice);
		// The voice listener is stored as the button's tag, not as a click listener.
		voiceButton.setTag(new IVoiceRecognizeListener() {
			
			public void setEventsLock(boolean lock) {
				
			}
			
			public Toast getPromptToast() {
				return null;
			}
			
			public void receive(String searchResult) {
				// A result replaces the editor text and submits only from the last editor when
				// permitted; otherwise nothing further happens and no warning is shown.
				if (searchResult!=null) {
					viewById.setText(searchResult);
					if (isLastEditor(viewById)&&checkActionPermitted()) {
						closeAction();
					} 
				} 
			}
		});
		// INVISIBLE keeps the button's space in the layout.
		voiceButton.setVisibility(ResourcesBridge.getInstance().isVoiceRecognitionAvailable()
				?View.VISIBLE
						:View.INVISIBLE);
		return viewById;
	}
	
	
	protected void showIncompleteWarning() {
	}
}
