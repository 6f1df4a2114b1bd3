/*
 * Base search screen state: a title and extra hint text, both null until set; PlannerModel and
 * SearchModel extend it.
 */
package com.welrira.android;

public class SearchBaseModel {
	private String additionalHints;
	private String title;
	
	public String getAdditionalHints() {
		return this.additionalHints;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setAdditionalHints(String additionalHints) {
		this.additionalHints = additionalHints;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
