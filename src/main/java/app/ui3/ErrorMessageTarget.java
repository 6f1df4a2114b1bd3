/*
 * A type that can be handed an error message string.
 */
package app.ui3;

public interface ErrorMessageTarget {
	void setErrorMessage(String errorMessage);
}
