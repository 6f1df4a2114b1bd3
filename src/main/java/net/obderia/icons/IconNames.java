/*
 * Lists the thirteen icon file names as one shared constant array.
 */
package net.obderia.icons;

public interface IconNames {

	public static final String[] ICON_FILES = new String[] { "icons.plc", "icons.pub", "icons.mrk", "icons.grp",
			"icons.lim", "icons.cpn", "icons.srv", "icons.dec", "icons.snd", "icons.pib", "icons.wrn", "icons.not",
			"icons.par" };
}
