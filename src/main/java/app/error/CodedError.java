/*
 * ResourceError subtype that adds only its own serialization ID.
 */
package app.error;

public class CodedError extends ResourceError {

	public static final long	serialVersionUID	= 7689526327188791987L;

	public CodedError( int resId ) {
		super( resId );
	}
}
