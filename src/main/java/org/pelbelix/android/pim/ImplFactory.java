/*
 * Builds the activity-bound contact list; PIMImpl chooses the implementation by SDK level.
 */
package org.pelbelix.android.pim;

import android.app.Activity;

interface ImplFactory {
	
	PIMContactListImpl create(Activity parentContext);
	
}
