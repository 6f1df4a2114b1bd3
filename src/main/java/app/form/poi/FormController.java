/*
 * Base for a POI form part tied to an activity. Subclasses bind their views, read context data,
 * save and restore their state in a Bundle, name their layouts and convert input of type V into a
 * result of type T. The Listener receives results and resource errors, and Mode names the POI case
 * and the no-form case.
 */
package app.form.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.services.context.ContextService;

import app.error.ResourceError;
import app.job.JobFactory;
import app.map.di.MapIntentFactory;
import app.request.CancelableTask;

public abstract class FormController<T, V> implements JobFactory {

	public final MapIntentFactory dataSource;
	public final Activity activity;
	public Listener listener;

	public FormController(Activity activity, MapIntentFactory dataSource) {
		this.activity = activity;
		this.dataSource = dataSource;
	}

	public abstract void bindViews();

	public abstract void attachContext(ContextService contextService);

	public abstract void restoreState(Bundle savedState);

	public abstract CancelableTask createPresenter();

	public abstract int getContentId();

	public abstract int getFooterResource();

	public abstract int getLayoutResource();

	public abstract Bundle saveState(Bundle outState);

	public abstract T convert(V in);
	
	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onFormHidden();
	
	public enum Mode {
		POI,
		NONE
	}
	
	public static interface Listener {
		void onResult(Object object);
		void onEvent(ResourceError resourceError);
	}
}
