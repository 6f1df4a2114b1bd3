package app.error;

import app.resources.StringResources;

/**
 * Error describing that a GPRS connection is used while roaming.
 */
public class GprsRoamingError extends FlaggedError {

	public static final long	serialVersionUID	= -244039574589984672L;

	public GprsRoamingError() {
		// Uses the one-argument constructor, so the flag stays null.
		super( StringResources.info_roaming_gprs );
	}
}
