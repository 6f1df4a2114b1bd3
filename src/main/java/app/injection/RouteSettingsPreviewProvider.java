package app.injection;

import com.welrira.ui.activity.core.RouteSettingsPreviewActivity;

/**
 * The nested slot repeats the RouteSettingsPreviewActivity type; the two must agree.
 */
public interface RouteSettingsPreviewProvider extends p.b.a<RouteSettingsPreviewActivity> {
    interface RouteSettingsPreviewProviderSlot extends p.b.a.a_2<RouteSettingsPreviewActivity> {}
}
