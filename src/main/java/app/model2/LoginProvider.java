/*
 * Lists login sources, each bound to a fixed integer code from 0 to 3.
 */
package app.model2;

public enum LoginProvider {
	USER(0),
	GOOGLE(1),
	FACEBOOK(2),
	OTHER(3);

	public final int code;

	private LoginProvider(int code) {	this.code = code;	}
}
