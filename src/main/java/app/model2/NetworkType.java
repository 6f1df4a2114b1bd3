/*
 * Names two network kinds, each with a fixed integer code: MOBILE is 0 and WIFI is 1.
 */
package app.model2;

public enum NetworkType {

	MOBILE(0),
	WIFI(1),
	;

	public final int code;

	NetworkType(int code) {
		this.code = code;
	}

}
