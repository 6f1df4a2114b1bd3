/*
 * Error type that passes its code on to ResourceError.
 */
package app.gcm2;

import app.error.ResourceError;

public class ErrorResult extends ResourceError {
    public ErrorResult(final int code, final int resource) {
        super(code);
    }
}
