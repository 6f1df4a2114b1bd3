/*
 * Holds search screen state: the text shown in the search field, the raw query, and a list of
 * shortcuts that each build a tagged query string. setQuery sets both strings together, while
 * setSearchText changes only the displayed text, so the two can differ.
 */
package com.welrira.android;

import java.util.ArrayList;

import javax.microedition.lcdui.Image;

import org.pelbelix.android.device.AndroidMutableImage;

public class SearchModel extends SearchBaseModel {
	public class Shortcut {
		/**
		 * These index into tags, which must therefore hold at least three chars.
		 */
		private static final int CLOSE_TAG = 2;
		private static final int OPEN_TAG = 0;
		private static final int SEPARATOR = 1;

		private final String key;
		private final String label;
		private final String query;
		private final char[] tags;
		private String subquery;

		private final Image img;

		private Shortcut(String key, String label, String query, String subquery, Image img, char[] tags) {
			this.key = key;
			this.label = label;
			this.query = query;
			this.subquery = subquery;
			this.img = img;
			this.tags = tags;
		}

		/**
		 * The stored Image must be an AndroidMutableImage, or this cast throws ClassCastException.
		 */
		public AndroidMutableImage getImg() {
			return (AndroidMutableImage) img;
		}

		public String getLabel() {
			return label;
		}

		/**
		 * Example with tags '[', ':', ']', key k and query q: with no stored subquery, an argument
		 * of ' x ' gives [k:q:x]; with stored subquery s and argument x it gives [k:q:s x]; a
		 * blank or null argument adds nothing.
		 */
		public String getQuery(String subquery) {
			StringBuilder result = new StringBuilder();

			result.append(tags[OPEN_TAG]).append(key).append(tags[SEPARATOR]).append(query);
			if(this.subquery == null || this.subquery.length() <= 0) {
				if(subquery != null && subquery.trim().length() > 0) {
					result.append(tags[SEPARATOR]).append(subquery.trim());
				}				
			} else {
				result.append(tags[SEPARATOR]).append(this.subquery);
				if(subquery != null && subquery.trim().length() > 0) {
					result.append(' ').append(subquery.trim());
				}
			}

			result.append(tags[CLOSE_TAG]);
			return result.toString();
		}
	}

	private ArrayList<Shortcut> shortcuts;
	private String searchText;
	
	private String pureQuery;

	public SearchModel() {
		this.shortcuts = new ArrayList<Shortcut>();
		this.searchText = "";
		this.pureQuery = "";
	}

	public void addShortcut(String key, String label, String query, String subquery, Image img, char[] tags) {
		this.shortcuts.add(new Shortcut(key, label, query, subquery, img, tags));
	}

	public String getPureQuery() {
		return this.pureQuery;
	}

	public String getSearchText() {
		return this.searchText;
	}

	public ArrayList<Shortcut> getShortcuts() {
		// Returns the live list, so changes made by callers affect the model.
		return this.shortcuts;
	}
	
	public void setPureQuery(String pureQuery) {
		this.pureQuery = pureQuery;
	}

	public void setQuery(String query) {
		this.searchText = this.pureQuery = query;
	}

	public void setSearchText(String searchText) {		
		this.searchText = searchText;
	}
}
