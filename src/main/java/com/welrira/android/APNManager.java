/*
 * Reads and writes the phone's APN list through the telephony carriers content provider.
 * setContext must be called first, because every instance method gets its ContentResolver from the
 * static context. checkAPN looks for an APN among the preferred entry and then in the full table,
 * and makes a table match preferred through setDefaultAPN. insertAPN and insertDefaultAPN add a
 * row through insertNewAPN; insertDefaultAPN also makes that row preferred. printAllData and
 * getAllColumnNames build tab-separated dumps of cursor contents that are also logged.
 */
package com.welrira.android;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.util.Log;

public class APNManager {

	/**
	 * Shared by all instances and null until setContext runs; any instance call before then throws
	 * NullPointerException.
	 */
	private static Context context;
	public static final Uri APN_TABLE_URI =
		Uri.parse("content://telephony/carriers");
	public static final Uri PREFERRED_APN_URI = 
		Uri.parse("content://telephony/carriers/preferapn");

	/**
	 * For {"_id","apn"} this returns "Column Names:\n_id:\tapn:\t\n".
	 */
	private String getAllColumnNames(String[] columnNames) {
		final int length = columnNames.length;
		String result = "Column Names:\n";

		for (int i = 0; i < length; i++) {
			result += columnNames[i] + ":\t";
		}
		result += "\n";

		return result;
	}

	/**
	 * Returns the _id of the new row, or -1 when insert returns null or an SQLException is caught.
	 */
	private int insertNewAPN(final String name, final String apn,
			final String mcc, final String mnc) {
		final ContentResolver contentResolver = context.getContentResolver();
		final ContentValues values = new ContentValues();
		int id = -1;
		Cursor cursor = null;

		values.put("name", name);
		values.put("apn", apn);
		values.put("mcc", mcc);
		values.put("mnc", mnc);
		// The numeric column is mcc followed by mnc; for example "310" and "260" give "310260".
		values.put("numeric", mcc + mnc);

		try {
			final Uri newRow = contentResolver.insert(APN_TABLE_URI, values);

			if (newRow != null) {
				cursor = contentResolver.query(newRow, null, null, null, null);
				Log.d("APNM", "Newly added APN:");
				// printAllData moves the cursor through every row, so the moveToFirst below is
				// needed before reading the id.
				printAllData(cursor);
				final int idIndex = cursor.getColumnIndex("_id");
				cursor.moveToFirst();
				id = cursor.getShort(idIndex);
				Log.d("APNM", "New ID: " + id + ": Inserting new APN succeeded!");
			}
		} catch (final SQLException e) {
			Log.d("APNM", "insertNewAPN() error: " + e.getMessage());
		}
		// Closed here, outside the try, so the cursor is released both after success and after a
		// caught SQLException.
		if (cursor != null) {
			cursor.close();
		}

		return id;
	}

	private String printAllData(final Cursor cursor) {
		if (cursor == null) {
			return null;
		}

		String result = "";

		Log.d("APNM", "Total # of records: " + cursor.getColumnCount());
		// An empty cursor returns an empty string after logging only the column count.
		if (cursor.moveToFirst()) {
			final String[] columnNames = cursor.getColumnNames();
			Log.d("APNM", getAllColumnNames(columnNames));
			result += getAllColumnNames(columnNames);

			do {
				String val = "";
				for (final String element : columnNames) {
					val += cursor.getString(cursor.getColumnIndex(element)) + ":\t";
				}
				val += "\n";
				Log.d("APNM", val);
				result += val;
			} while (cursor.moveToNext());
			Log.d("APNM", "End Of Records");
		}

		return result;
	}

	public static final void setContext(final Context context) {
		APNManager.context = context;
	}

	/**
	 * Writes apn_id to the preferred-APN URI and then queries it. The result is true whenever the
	 * query returns a cursor, even one with no rows, and false on a null cursor or a caught
	 * SQLException.
	 */
	private boolean setDefaultAPN(final int id) {
		final ContentResolver contentResolver = context.getContentResolver();
		final ContentValues values = new ContentValues();
		values.put("apn_id", id);
		boolean result = false;

		try {
			contentResolver.update(PREFERRED_APN_URI, values, null, null);
			Cursor cursor = contentResolver.query(PREFERRED_APN_URI, new String[] {
					"name", "apn" }, "_id=" + id, null, null);
			if (cursor != null) {
				result = true;
				cursor.close();
			}
		} catch (final SQLException e) {
			Log.d("APNM", "setDefaultAPN() error: " + e.getMessage());
		}

		return result;
	}

	/**
	 * Returns true if the preferred entry already has this APN. Otherwise it returns
	 * setDefaultAPN's result for the first matching table row, and false when nothing matches or
	 * an SQLException is caught.
	 */
	public boolean checkAPN(final String apn) {
		final ContentResolver contentResolver = context.getContentResolver();
		boolean result = false;

		try {
			Cursor cursor = contentResolver.query(PREFERRED_APN_URI, new String[] {
					"_id", "name", "apn" }, "apn=?", new String[] { apn }, null);
			if (cursor != null && cursor.getCount() > 0) {
				final int idIndex = cursor.getColumnIndex("_id");
				final int nameIndex = cursor.getColumnIndex("name");
				cursor.moveToFirst();
				final short id = cursor.getShort(idIndex);
				Log.d("APNM", "Preferred APN exists: " + cursor.getString(nameIndex)
						+ "; id=" + id);
				result = true;
				cursor.close();
			} else {
				if (cursor != null) {
					cursor.close();
				}
				cursor = contentResolver.query(APN_TABLE_URI, new String[] { "_id",
						"name", "apn" }, "apn=?", new String[] { apn }, null);
				if (cursor != null && cursor.getCount() > 0) {
					final int idIndex = cursor.getColumnIndex("_id");
					final int nameIndex = cursor.getColumnIndex("name");
					cursor.moveToFirst();
					final short id = cursor.getShort(idIndex);
					Log.d("APNM", "APN exists: " + cursor.getString(nameIndex)
							+ "; id=" + id);
					cursor.close();
					result = setDefaultAPN(id);
				} else if (cursor != null) {
					cursor.close();
				}
			}
		} catch (final SQLException e) {
			Log.d("APNM", "checkAPN() error" + e.getMessage());
		}

		return result;
	}

	public boolean insertAPN(final String name, final String apn,
			final String mcc, final String mnc) {
		final int id = insertNewAPN(name, apn, mcc, mnc);
		return id != -1;
	}

	public boolean insertDefaultAPN(final String name, final String apn,
			final String mcc, final String mnc) {
		final int id = insertNewAPN(name, apn, mcc, mnc);
		if (id != -1) {
			return setDefaultAPN(id);
		}

		return false;
	}
}
