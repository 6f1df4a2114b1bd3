/*
 * Returns sorted hint strings for a prefix, with a flag for speech input.
 */
package com.welrira.interfaces;

public interface IHintsProvider {

	public String[] getHintsAsSortedArray(String prefix, boolean speech);

}
