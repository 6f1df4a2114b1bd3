package app.error;

import android.content.res.Resources;

/**
 * Error whose description is always empty.
 */
public class BlankError extends RemoteServiceError {

	public BlankError() {
		// The -1 resource ID is never resolved, because describe below skips the lookup.
		super( -1 );
	}

	@Override
	public String describe( Resources res ) {
		return "";
	}
}
