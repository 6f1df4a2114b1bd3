package app.map.di;

import android.content.res.Configuration;
import android.view.ViewTreeObserver;

import com.welrira.view.MapContainer;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u0010B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\u000e\u001a\u00020\u000fH\u0016R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/welrira/ui/activity/map/MapViewTreeObserver;",
        "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "mapContainer", "Lcom/welrira/view/MapContainer;",
        "configuration", "Landroid/content/res/Configuration;", "configurationChangedListener",
        "Lcom/welrira/ui/activity/map/MapViewTreeObserver$IConfigurationChangedListener;",
        "(Lcom/welrira/view/MapContainer;Landroid/content/res/Configuration;Lcom/welrira/ui/activity/map/MapViewTreeObserver$IConfigurationChangedListener;)V",
        "getConfiguration", "()Landroid/content/res/Configuration;", "savedHeight", "", "savedWidth", "onGlobalLayout",
        "", "IConfigurationChangedListener", "sampleModule_flavorBuild"}, mv = {1, 1, 15})
public final class MapViewTreeObserver implements ViewTreeObserver.OnGlobalLayoutListener{

    public int savedWidth;
    public int savedHeight;
    public final MapContainer mapContainer;
    public final ConfigurationChangeListener configurationListener;

    @Override
    public void onGlobalLayout() {
        int widthNow = mapContainer.getMeasuredWidth();
        int heightNow = mapContainer.getMeasuredHeight();
        if (savedWidth == widthNow || savedHeight == heightNow) {
            mapContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            savedWidth = widthNow;
            savedHeight = heightNow;
            configurationListener.onSizeChanged(savedWidth, savedHeight);
        }


    }

    public MapViewTreeObserver(MapContainer mapContainer, Configuration configuration, MapViewTreeObserver.ConfigurationChangeListener configurationListener) {
        if (mapContainer == null) {
            Intrinsics.checkParameterIsNotNull(mapContainer, "mapContainer");
            throw null;
        }
        if (configuration == null) {
            Intrinsics.checkParameterIsNotNull(configuration, "configuration");
            throw null;
        }
        if (configurationListener == null) {
            Intrinsics.checkParameterIsNotNull(configurationListener, "configurationChangedListener");
            throw null;
        }
        this.mapContainer = mapContainer;
        this.configurationListener = configurationListener;
        this.savedWidth = -1;
        this.savedHeight = -1;
    }

    public interface ConfigurationChangeListener {

        void onSizeChanged(int width, int height);
    }
}
