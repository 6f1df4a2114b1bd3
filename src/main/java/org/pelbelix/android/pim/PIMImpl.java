/*
 * PIM entry point that opens only read-only contact lists. On SDK 5 or later it first tries the
 * ContactsContract-backed list and falls back to the legacy one if that fails. setContext must be
 * called first, since every list it opens uses the shared static activity.
 */
package org.pelbelix.android.pim;

import android.app.Activity;
import android.os.Build;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;
import javax.microedition.pim.PIMList;

public class PIMImpl extends PIM {
	/**
	 * Static, so it is shared by every PIMImpl instance and replaced on each setContext call.
	 */
	private static Activity context;
	
	public static void setContext(Activity ctx) {
		context = ctx;
	}
	
	public String[] listPIMLists(int pimListType) {
		// No named lists are reported, for any list type.
		return new String[0];
	}
	
	public PIMItem[] fromSerialFormat(InputStream is, String enc) throws PIMException, UnsupportedEncodingException {
		throw new PIMException("Not implemented yet", 0);
	}
	
	public void toSerialFormat(PIMItem pimItem, OutputStream os, String enc, String charset) throws PIMException, UnsupportedEncodingException {
		throw new PIMException("Not implemented yet", 0);
	}
	
	/**
	 * The type is checked before the mode. For example, CONTACT_LIST with READ_WRITE throws the
	 * READ_ONLY message, and any other list type throws the CONTACT_LIST message whatever the
	 * mode.
	 */
	public PIMList openPIMList(int pimListType, int mode) throws PIMException {
		if (pimListType == CONTACT_LIST) {
			if (mode == READ_ONLY) {
				if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
                    try {
                        // The class is loaded by name, and any failure to load, cast or construct
                        // it is printed and falls through to the legacy list.
                        ImplFactory factory = Class.forName("org.pelbelix.android.pim.PIMFactoryAPILevel5")
                                .asSubclass(ImplFactory.class).newInstance();
                        return factory.create(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
				}
				return new PIMContactListImpl(context);			
			} else {
				throw new PIMException("Only READ_ONLY is supported", 0);
			}
		}

		throw new PIMException("Only CONTACT_LIST is supported", 0);
	}	
	
	public PIMList openPIMList(int pimListType, int mode, String name) throws PIMException {
		throw new PIMException("Not implemented yet", 0);
	}
}
