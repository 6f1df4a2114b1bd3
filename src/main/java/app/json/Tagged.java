/*
 * Declares Tagged, an empty marker interface implemented by PropertyWriter.
 */
package app.json;

public interface Tagged {}
