/*
 * Checked exception whose only content is a fixed message about a missing server URL.
 */
package app.error;

public class NoServerUrlException extends Exception {

	public NoServerUrlException() {
		super( "No available server URL for secured client" );
	}
}
