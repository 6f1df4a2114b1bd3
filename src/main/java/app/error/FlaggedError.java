/*
 * ResourceError carrying an extra Boolean; the one-argument constructor is the one that leaves it
 * null, and GprsRoamingError uses that form.
 */
package app.error;

public class FlaggedError extends ResourceError {

	public static final long	serialVersionUID	= -990300508483146234L;

	/**
	 * Optional extra flag; null when not given.
	 */
	public final Boolean		flag;

	public FlaggedError( int resId ) {
		super( resId );
		this.flag = null;
	}

	public FlaggedError( int resId, Boolean flag ) {
		super( resId );
		this.flag = flag;
	}
}
