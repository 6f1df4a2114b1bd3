/*
 * Base for receivers bound to ContextService. buildLaunchIntent returns an explicit ContextService
 * intent that carries the given activity intent under "param.activity_intent".
 */
package app.billing.market;

import android.content.Context;
import android.content.Intent;

import com.welrira.services.context.ContextService;

import app.core.service.ServiceBoundReceiver;

public abstract class ContextServiceLauncher extends ServiceBoundReceiver<ContextService> {

	public ContextServiceLauncher() {
		super(ContextService.class);
	}

	public static Intent buildLaunchIntent(final Context context, final Intent activity) {
		return new Intent(context, ContextService.class).putExtra("param.activity_intent", activity);
	}
}
