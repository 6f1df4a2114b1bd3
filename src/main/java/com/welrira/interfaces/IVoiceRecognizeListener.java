/*
 * Receives recognition results; ResourcesBridge locks its events and shows its prompt toast when
 * it launches recognition.
 */
package com.welrira.interfaces;

import android.widget.Toast;

public interface IVoiceRecognizeListener {
	public Toast getPromptToast();

	public void receive(String recognitionResultStr);

	public void setEventsLock(boolean lock);
}
