/*
 * Common base for widget refresh schedulers; callers set context before start or schedule.
 */
package app.scheduling;

import android.content.Context;

public abstract class WidgetScheduler {

	public Context context;

	public abstract void start();

	public abstract void schedule();
}
