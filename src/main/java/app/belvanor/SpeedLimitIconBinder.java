/*
 * Draws the speed-limit icon. Given an ObservableField holding an Integer cache id, it sets the
 * speed_limit_icon ImageView in the stored view to a layered SPEED_LIMIT drawable from the
 * fragment's image cache, or to the transparent color when the id is null. BelvaNorFragment calls
 * it once directly and also registers it through ViewUtils.observe.
 */
package app.belvanor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.map.draw.cache.IconType;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import kotlin.Unit;

public final class SpeedLimitIconBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BelvaNorFragment fragment;
    public final View view;

    public SpeedLimitIconBinder(BelvaNorFragment belvaNorFragment, View view) {
        // Arity 1 matches the single argument of invoke.
        super(1);
        this.fragment = belvaNorFragment;
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        android.databinding.ObservableField observableValue = (android.databinding.ObservableField) obj;
        if (observableValue != null) {
            // The lookup runs on every call, so the stored view must still contain
            // speed_limit_icon each time.
            ImageView imageView = (ImageView) this.view.findViewById(R.id.speed_limit_icon);
            Integer num = (Integer) observableValue.get();
            if (num != null) {
                imageView.setImageDrawable(this.fragment.getImageCache().createDrawable(DrawableKey.ofLayered(num.intValue(), IconType.SPEED_LIMIT)));
            } else {
                // When the fragment has no Context, the image is left as it was instead of being
                // cleared.
                Context context = this.fragment.getContext();
                if (context != null) {
                    imageView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.color.transparent));
                }
            }
            return Unit.INSTANCE;
        }
        // Reached only for a null field.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(observableValue, "iconIdObservable");
        throw null;
    }
}
