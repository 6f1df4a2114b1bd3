/*
 * Produces a query string for the given city name.
 */
package com.welrira.interfaces;

public interface IQueryTemplate {

	String getQuery(String city);
}
