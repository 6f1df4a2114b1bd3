/*
 * Turns SpeedLimitInfo into a layered speed-limit Drawable through a DrawableFactory. It returns
 * null when the input is null, when no factory has been assigned, or when the label style is
 * missing or has a negative icon id.
 */
package app.map.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.gps.SpeedLimitInfo;
import app.graphics.DrawableFactory;
import app.map.draw.cache.IconType;
import com.welrira.ui.graphics.DrawableKey;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedLimitIconProvider implements app.map.speed.contract.SpeedLimitIconProvider {

    /**
     * Public and not set by the constructor; until something assigns it, getSpeedLimitIcon returns
     * null for every input.
     */
    public DrawableFactory drawableProvider;

    public SpeedLimitIconProvider(Context context) {
        // The context is only null-checked, not stored; for null the Kotlin intrinsic throws, so
        // the throw null after it is not reached.
        if (context == null)
        {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
    }
    public Drawable getSpeedLimitIcon(SpeedLimitInfo speedLimitDataInput) {
        Drawable speedOverlaySpeedLimitDrawable = null;
        if (speedLimitDataInput == null) {
            return null;
        }
        DrawableFactory speedOverlayDrawableProvider = this.drawableProvider;
        if (speedOverlayDrawableProvider != null) {
            
            boolean speedOverlayHasLabelStyle;
            // A missing labelStyle counts as icon id -1, so a null style and a negative id both
            // skip drawing; iconId 0 draws, -1 does not.
            if((speedLimitDataInput.labelStyle != null ? speedLimitDataInput.labelStyle.iconId : -1) >= 0)
            {
                speedOverlayHasLabelStyle = true;
            }
            else
            {
                speedOverlayHasLabelStyle = false;
            }
            if (speedOverlayHasLabelStyle) {
                // The key layers the icon id with IconType.SPEED_LIMIT; by this point labelStyle
                // is known to be non-null with a non-negative id.
                speedOverlaySpeedLimitDrawable = speedOverlayDrawableProvider.createDrawable(DrawableKey.ofLayered(speedLimitDataInput.labelStyle != null ? speedLimitDataInput.labelStyle.iconId : -1, IconType.SPEED_LIMIT));
            }
        }
        return speedOverlaySpeedLimitDrawable;
    }
}
