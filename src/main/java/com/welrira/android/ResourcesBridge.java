/*
 * Process-wide singleton that connects shared code to the Android activity: it launches speech
 * recognition, the store page for installing it and the home screen, and it holds a string table.
 * setContext must be called before any method that uses the activity, and setStrings before
 * getString. callVoiceRecognition stores the listener in a volatile field, so the code that
 * receives the recognition result can fetch it through getVoiceListener.
 */
package com.welrira.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.welrira.interfaces.IVoiceRecognizeListener;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class ResourcesBridge {
	/**
	 * These are the return codes of the call methods. VOICE_RECOGNITION_REQUIRED means no
	 * recognizer is present but the install page can be opened.
	 */
	public static final int INTENT_OK = 0;
	public static final int INTENT_UNAVAILABLE = 1;

	public static final int VOICE_RECOGNITION_REQUIRED = 2;

	private static ResourcesBridge instance = new ResourcesBridge();

	private static final Intent RECOGNIZE_INTENT = new Intent(
			RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

	private static final Intent INSTALL_RECOGNIZE_INTENT;

	// market package id of the voice search app depends on the SDK level
	static {
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		// Build.VERSION.SDK is a string, so it is parsed; SDK level 8 or later picks the first
		// package id.
		if (sdkVersion >= 8) {
			INSTALL_RECOGNIZE_INTENT = new Intent(
					Intent.ACTION_VIEW,
					Uri
							.parse("market://details?id=com.google.android.voicesearch"));
		} else {
			INSTALL_RECOGNIZE_INTENT = new Intent(
					Intent.ACTION_VIEW,
					Uri
							.parse("market://details?id=com.google.android.voicesearch.x"));
		}
	}

	private Activity activity;
	private Hashtable<String, String> strings;
	private volatile IVoiceRecognizeListener voiceListener;

	private ResourcesBridge() {

	}

	public void addString(String key, String value) {
		// Keys added before setStrings is called are silently dropped.
		if (stringsInitialized()) {
			strings.put(key, value);
		}
	}

	public void callMainScreen() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	public int callVoiceRecognition(IVoiceRecognizeListener listener) {
		PackageManager pm = activity.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(RECOGNIZE_INTENT, 0);
		int result;
		// The extras go on the shared static intent, so they are set again on every call before it
		// is launched.
		if (list.size() > 0) {
			RECOGNIZE_INTENT.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale
					.getDefault().toLanguageTag());
			RECOGNIZE_INTENT.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			RECOGNIZE_INTENT.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 20);
			voiceListener = listener;
			// Events are locked before the recognizer starts, and the prompt toast is shown
			// afterwards; a null toast is skipped.
			listener.setEventsLock(true);
			// Request code 0 is what the activity's result callback receives for this launch.
			activity.startActivityForResult(RECOGNIZE_INTENT, 0);
			Toast toast = listener.getPromptToast();
			if (toast != null) {
				toast.show();
			}
			result = INTENT_OK;
		} else {
			list = pm.queryIntentActivities(INSTALL_RECOGNIZE_INTENT, 0);
			if (list.size() > 0) {
				result = VOICE_RECOGNITION_REQUIRED;
			} else {
				result = INTENT_UNAVAILABLE;
			}
		}
		return result;
	}

	public int callVoiceRecognitionInstall() {
		PackageManager pm = activity.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(
				INSTALL_RECOGNIZE_INTENT, 0);
		int result;
		if (list.size() > 0) {
			activity.startActivity(INSTALL_RECOGNIZE_INTENT);
			result = INTENT_OK;
		} else {
			result = INTENT_UNAVAILABLE;
		}
		return result;
	}

	public int getSdkVersion() {
		return Integer.parseInt(Build.VERSION.SDK);
	}

	public String getString(String key) {
		return strings.get(key);
	}

	public IVoiceRecognizeListener getVoiceListener() {
		return voiceListener;
	}

	public boolean isVoiceRecognitionAvailable() {
		PackageManager pm = activity.getPackageManager();
		// This is true even when only the install page resolves, in which case
		// callVoiceRecognition returns VOICE_RECOGNITION_REQUIRED.
		return pm.queryIntentActivities(RECOGNIZE_INTENT, 0).size() > 0
				|| pm.queryIntentActivities(INSTALL_RECOGNIZE_INTENT, 0).size() > 0;
	}

	public void setContext(Activity a) {
		activity = a;
	}

	public void setStrings(Hashtable<String, String> strings) {
		this.strings = strings;
	}

	public boolean stringsInitialized() {
		return strings != null;
	}

	public static ResourcesBridge getInstance() {
		return instance;
	}
}
