/*
 * Callback telling whether voice prompts are set after a change.
 */
package com.welrira.interfaces;

public interface IOnVoicePromptChangeListener {

	public void onChange(boolean voicePromptSet);

}
