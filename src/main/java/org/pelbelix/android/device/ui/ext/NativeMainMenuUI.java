/*
 * Shows a main menu of up to four image buttons with a painted full-screen background, and turns a
 * button click into handleCommand(selectCommand) while tracking the chosen option through clicks
 * and focus. initUI is the only code that sets fields and outMetrics, so the work that append
 * posts needs initUI to have run first. When shown with voice enabled, onShowNotify waits, then
 * starts recognition on the UI thread and locks click events. receive unlocks them and maps the
 * spoken text to a VoiceCommand. onHideNotify cancels a pending start.
 */
package org.pelbelix.android.device.ui.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.android.NativeAndroidListItem;
import com.welrira.android.ResourcesBridge;
import com.welrira.android.VoiceCommand;
import com.welrira.interfaces.IUIPainter;
import com.welrira.interfaces.IVoiceRecognizeListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.AndroidImmutableImage;
import org.pelbelix.android.device.AndroidMutableImage;
import org.pelbelix.android.device.ui.AndroidCommandUI;

public class NativeMainMenuUI extends NativeAndroidDisplayableUI implements IVoiceRecognizeListener {
	/**
	 * Milliseconds, as Timer.schedule takes them, between the show notification and the start of
	 * voice recognition.
	 */
	private static final int VOICE_RECOGNITION_DELAY = 2500;
	
	/**
	 * The four slot layouts in on-screen order; an option's position in options is the index of
	 * its slot here.
	 */
	private RelativeLayout[] fields;
	private IUIPainter uiPainter;
	private ArrayList<NativeAndroidListItem> options = new ArrayList<NativeAndroidListItem>();
	
	/**
	 * Set by setEventsLock, by the posted recognition runnable and by receive. While true, clicks
	 * still change the selection but no command is sent.
	 */
	private volatile boolean ignoreEvents;
	/**
	 * -1 means nothing is selected yet, and getSelectedOption then returns null.
	 */
	private int selectedIndex = -1;
	private Timer timer;
	private Command selectCommand;
	/**
	 * Filled from the default display in initUI and later used as the target density of each
	 * option bitmap in append.
	 */
	private DisplayMetrics outMetrics = new DisplayMetrics();
	private VoiceCommand[] voiceCommands;
	private boolean showVoiceOnNotify;
	
	public NativeMainMenuUI(MicroEmulatorActivity activity, Displayable displayable, IUIPainter uiPainter) {
		super(activity, displayable);
		this.uiPainter = uiPainter;
	}
	
	/**
	 * All work is posted to the UI thread. The item is added before the bound check so indexOf
	 * gives its slot: the fifth item throws from the posted runnable but stays in options. If the
	 * same item is appended twice, indexOf finds the first slot, so the first button is set up
	 * again.
	 */
	public void append(final NativeAndroidListItem item) {
		activity.post(new Runnable() {
			public void run() {
				options.add(item);
				final int index = options.indexOf(item);
				if (index >= 4) {
					throw new IllegalArgumentException("MainMenu can contains 4 items only");
				}
				
				ImageButton button = (ImageButton) fields[index].findViewById(R.id.menu_field_button);
				TextView label = (TextView) fields[index].findViewById(R.id.menu_field_label);
				label.setText(item.getPrimaryText());
				
				// The item's image must be an AndroidMutableImage, otherwise the cast throws
				// ClassCastException.
				Bitmap bm = ((AndroidMutableImage)item.getImage()).getBitmap();
				BitmapDrawable normal = new BitmapDrawable(bm);
				// setTargetDensity is called reflectively, it is missing on older SDKs
				if (Integer.parseInt(Build.VERSION.SDK) >= 4) {
					try {
						Method setTargetDensityMethod = BitmapDrawable.class.getMethod("setTargetDensity", new Class[] {DisplayMetrics.class});				
						setTargetDensityMethod.invoke(normal, new Object[]{outMetrics});
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getTargetException());
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
				
				// LayerDrawable draws its layers in order, so the painter's image for the option
				// value sits under the item icon in the highlighted state.
				ArrayList<Drawable> layers = new ArrayList<Drawable>();
				Image img = uiPainter.getImageForOptionValue(item.getValue());
				// The painter may return either image kind, and each one exposes its bitmap
				// through a different class.
				if (img.isMutable()) {
					layers.add(new BitmapDrawable(((AndroidMutableImage) img).getBitmap()));
				} else {
					layers.add(new BitmapDrawable(((AndroidImmutableImage) img).getBitmap()));
				}
								
				layers.add(normal);				
				LayerDrawable focused = new LayerDrawable(layers.toArray(new Drawable[layers.size()]));				
				// StateListDrawable uses the first state set that matches, so focused or pressed
				// buttons show the layered highlight and any other enabled button shows only the
				// icon.
				StateListDrawable states = new StateListDrawable();			
				states.addState(new int[] { android.R.attr.state_focused }, focused);
				states.addState(new int[] { android.R.attr.state_pressed }, focused);
				states.addState(new int[] { android.R.attr.state_enabled }, normal);
				
				button.setBackgroundDrawable(null);
				button.setImageDrawable(states);
				// The tag lets both listeners recover the item from the view and find its position
				// in options.
				button.setTag(item);
				
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						NativeAndroidListItem optionItem = (NativeAndroidListItem) v.getTag();
						// The selection is updated even while events are locked; only the command
						// dispatch is skipped.
						selectedIndex = options.indexOf(optionItem);
						if (!ignoreEvents) handleCommand(selectCommand);
					}
				});
				
				button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						NativeAndroidListItem optionItem = (NativeAndroidListItem) v.getTag();
						// Losing focus leaves selectedIndex unchanged, so the last focused or
						// clicked option stays selected.
						if (hasFocus) selectedIndex = options.indexOf(optionItem);
					}
				});
			}
		});
	}	

	/**
	 * The menu layout is inflated without a parent, and the label view from the base class is
	 * added as its last child.
	 */
	protected View createView(TextView labelView) {
		LayoutInflater inflater = activity.getLayoutInflater();
		ViewGroup parent = (ViewGroup)inflater.inflate(R.layout.menu, null);
		parent.addView(labelView);
		return parent;
	}
	
	public void deleteAll() {}

	// menu commands without the select command
	public Vector<AndroidCommandUI> getMenuCommandsUI() {
		Vector<AndroidCommandUI> result = new Vector<AndroidCommandUI>();
		Vector commands = super.getMenuCommandsUI();
		Enumeration cmds = commands.elements();
		while (cmds.hasMoreElements()) {
			AndroidCommandUI cui = (AndroidCommandUI) cmds.nextElement();
			// Compared by identity, so only the exact select Command instance is removed from the
			// menu.
			if (cui.getCommand() != selectCommand) {
				result.add(cui);
			}
		}
		return result;
	}

	public Toast getPromptToast() {
		String promptString = ResourcesBridge.getInstance().getString("VOICE_PROMPT");
		// Returns null when no VOICE_PROMPT string resource exists.
		return promptString != null ? Toast.makeText(activity, promptString, Toast.LENGTH_LONG) : null;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public Object getSelectedOption() {		
		return getSelectedIndex() == -1 ? null : options.get(selectedIndex);
	}

	protected void initUI() {
		super.initUI();
		this.fields = new RelativeLayout[] {
			(RelativeLayout)view.findViewById(R.id.menu_item_0),
			(RelativeLayout)view.findViewById(R.id.menu_item_1),
			(RelativeLayout)view.findViewById(R.id.menu_item_2),
			(RelativeLayout)view.findViewById(R.id.menu_item_3)
		};
		
		for (int i = 0; i < this.fields.length; i++) {
			TextView label = (TextView) fields[i].findViewById(R.id.menu_field_label);
			label.setTextColor(uiPainter.getMainMenuFontColor());
		}
		
		// The metrics are read here so that later append calls can scale the option bitmaps to
		// this display.
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(outMetrics);
				
		// Image.createImage with a size gives a mutable image, which is why the cast to
		// AndroidMutableImage below holds; its size matches the display, so the painter fills the
		// whole screen.
		Image image = Image.createImage(display.getWidth(), display.getHeight());
		uiPainter.paintMainMenuBackground(image.getGraphics(), 0, 0, image.getWidth(), image.getHeight());		
		BitmapDrawable background = new BitmapDrawable(((AndroidMutableImage) image).getBitmap());		
		view.setBackgroundDrawable(background);
		
		View voiceButton = view.findViewById(R.id.voice);
		if (ResourcesBridge.getInstance().isVoiceRecognitionAvailable()) {
			voiceButton.setTag(this);
			voiceButton.setVisibility(View.VISIBLE);
		} else {
			voiceButton.setVisibility(View.GONE);
		}
		
		invalidate();
	}

	protected void onHideNotify() {
		// timer stays null until a show notification has started one, and cancelling it drops a
		// recognition start that has not run yet.
		if (timer != null) {
			timer.cancel();
		}
	}

	protected void onShowNotify() {
		// start voice recognition after a delay
		if (voiceCommands != null && showVoiceOnNotify) {
			// A daemon timer thread; its task only posts back to the UI thread, where recognition
			// is called.
			timer = new Timer(true);
			timer.schedule(new TimerTask() {
				public void run() {
					activity.post(new Runnable() {
						public void run() {
							// Clicks are locked before recognition starts; receive clears the lock
							// when the result arrives.
							ignoreEvents = true;
							int result = ResourcesBridge.getInstance().callVoiceRecognition(NativeMainMenuUI.this);
							if (result == 2) {
								activity.showDialog(1);
							}
						}
					});
				}
			}, VOICE_RECOGNITION_DELAY);
		}
	}

	/**
	 * Clears the event lock even when speech is null. Otherwise voiceCommands must be set, because
	 * it is read without a null check.
	 */
	public void receive(String speech) {
		ignoreEvents = false;
		if (speech != null) {
			VoiceCommand defaultCmd = null;
			for (int i = 0; i < voiceCommands.length; i++) {
				VoiceCommand cmd = voiceCommands[i];				
				String[] keywords = cmd.getStrings();
				for (int j = 0; j < keywords.length; j++) {
					String keyword = keywords[j].toLowerCase();
					// Matching is a case-insensitive prefix test, and the result is the lowercased
					// remainder. For example, keyword "Call" and speech "Call Home" give the
					// result " home", with the leading space kept.
					if (speech.toLowerCase().startsWith(keyword)) {
						cmd.setResult(speech.toLowerCase().substring(keyword.length()));
						// A command that handleCommand rejects does not stop the search, so later
						// keywords and commands are still tried.
						if (handleCommand(cmd)) {
							return;
						} 
					}
				}
				// If several commands are marked default, the last one in the array wins.
				if (cmd.isDefault()) defaultCmd = cmd;				 
			}
			
			if (defaultCmd != null) {
				// The default command gets the whole speech with its case unchanged.
				defaultCmd.setResult(speech);
				handleCommand(defaultCmd);
			}
		}
	}
	
	public void setEventsLock(boolean lock) {
		ignoreEvents = lock;
	}

	public void setSelectCommand(Command command) {
		this.selectCommand = command;
	}

	public void setVoice(VoiceCommand[] commands, boolean showOnNotify) {
		this.voiceCommands = commands;
		this.showVoiceOnNotify = showOnNotify;
	}
}
