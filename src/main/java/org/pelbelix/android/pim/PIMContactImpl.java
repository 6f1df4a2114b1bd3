/*
 * Minimal contact that keeps one string array per field in a map. addStringArray stores an array,
 * getString and getStringArray read it back, and countValues reports how many values there are.
 * The other mutators do nothing, and the metadata getters return null, 0 or false.
 */
package org.pelbelix.android.pim;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMList;

class PIMContactImpl implements Contact {
	/**
	 * Keyed by field constant; each addStringArray call replaces the array for that field rather
	 * than merging into it.
	 */
	private final Map<Integer, String[]> fields = new HashMap<Integer, String[]>();

	public void commit() throws PIMException {}

	public void addToCategory(String category) throws PIMException {}

	public void removeFromCategory(String category) {}

	public String[] getCategories() { return null; }
	
	public int maxCategories() { return 0; }

	public int getPreferredIndex(int value) { return 0; }

	public boolean isModified() { return false; }

	public PIMList getPIMList() { return null; }

	/**
	 * NAME always counts as 1, whatever is stored. TEL counts the stored numbers, or 0 if none
	 * were added. Every other field counts as 0.
	 */
	public int countValues(int field) {
		int ret = 0;
		switch (field) {
		case Contact.NAME: ret = 1; break;
		case Contact.TEL: String[] numbers = fields.get(field); ret = numbers != null ? numbers.length : 0; break;
		}
		return ret;
	}

	public void removeValue(int field, int index) {}

	public int getAttributes(int field, int index) { return 0; }

	public int[] getFields() { return null; }

	public byte[] getBinary(int field, int index) { return null; }

	public boolean getBoolean(int field, int index) { return false; }

	public long getDate(int field, int index) { return 0; }

	public int getInt(int field, int index) { return 0; }

	public String getString(int field, int index) { 
		String[] value = fields.get(field);
		// An index past the stored array throws ArrayIndexOutOfBoundsException; a field that was
		// never added gives null.
		return value != null ? value[index] : null; 
	}

	/**
	 * The index is ignored, and the same array reference that was passed to addStringArray is
	 * returned.
	 */
	public String[] getStringArray(int field, int index) { return fields.get(field); }

	public void addBinary(int field, int attributes, byte[] value, int voffset, int vlength) {}
	
	public void addBoolean(int field, int attributes, boolean value) {}

	public void addDate(int field, int attributes, long value) {}

	public void addInt(int field, int attributes, int value) {}

	public void addString(int field, int attributes, String value) {}

	public void addStringArray(int field, int attributes, String[] value) { 
		// attributes is ignored; only the field and array are kept.
		fields.put(field, value);
	}

	public void setBinary(int field, int index, int attributes, byte[] value, int voffset, int vlength) {}

	public void setBoolean(int field, int index, int attributes, boolean value) {}

	public void setDate(int field, int index, int attributes, long value) {}

	public void setInt(int field, int index, int attributes, int value) {}

	public void setString(int field, int index, int attributes, String value) {}

	public void setStringArray(int field, int index, int attributes, String[] value) {}
	
}
