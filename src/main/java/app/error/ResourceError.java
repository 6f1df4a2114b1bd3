package app.error;

import android.content.Context;
import android.content.res.Resources;

/**
 * This error contains an ID of a string resource ready for being displayed directly.
 */
public class ResourceError extends Exception {

	public static final long	serialVersionUID	= -7793511012345921068L;

	public final int			resId;

	public ResourceError( int resId ) {
		this.resId = resId;
	}

	/**
	 * Delegates to the Resources overload, so a subclass overrides only that one.
	 */
	public String describe( Context ctx ) {
		return describe( ctx.getResources() );
	}

	public String describe( Resources res ) {
		return res.getString( resId );
	}
}
