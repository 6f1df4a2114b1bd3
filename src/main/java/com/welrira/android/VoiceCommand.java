/*
 * An OK command with an empty label and priority 0 that carries candidate phrases, a default flag,
 * and a result string set after construction.
 */
package com.welrira.android;

import javax.microedition.lcdui.Command;

public class VoiceCommand extends Command {
	private String result;
	private final String[] strings;
	private boolean isDefault;

	public VoiceCommand(String[] strings, boolean isDefault) {
		super("", Command.OK, 0);
		this.strings = strings;
		this.isDefault = isDefault;
	}

	public String getResult() {
		return result;
	}

	public String[] getStrings() {
		return strings;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
