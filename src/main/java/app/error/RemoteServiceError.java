package app.error;

import android.content.res.Resources;

import app.resources.StringResources;
import app.util.FormatUtils;
import game.response.messages.ErrorResponse;

/**
 * Server API error holding the response detail. The localized message of the detail is used when present, otherwise
 * the generic message followed by the error code.
 */
public class RemoteServiceError extends ResourceError {

	public static final long	serialVersionUID	= 3903534940411353217L;

	public final ErrorResponse	detail;

	public RemoteServiceError( ErrorResponse detail ) {
		super( StringResources.remote_service_error );
		// A null detail is rejected here, so only the int constructor leaves detail null.
		if ( detail == null ) {
			throw new NullPointerException();
		}
		this.detail = detail;
	}

	public RemoteServiceError( int resId ) {
		super( resId );
		this.detail = null;
	}

	@Override
	public String describe( Resources res ) {
		if ( detail == null ) {
			// Without detail, only the resource text is shown and no error code is added.
			return res.getString( resId );
		}
		String msg = detail.getLocMsg();
		// Blank or missing localized text falls back to the generic message with the error code
		// appended directly, with no separator.
		if ( !FormatUtils.isNotBlank( msg ) ) {
			msg = res.getString( resId ) + detail.getErrno();
		}
		return msg;
	}

	@Override
	public String getMessage() {
		return super.getMessage();
	}
}
