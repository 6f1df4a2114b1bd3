/*
 * Draws the warning-type icon: given an ObservableField holding an Integer cache id, it sets the
 * type_icon ImageView in the stored view to a layered WARNING drawable from the fragment's image
 * cache. BelvaNorFragment calls it once directly and registers it through ViewUtils.observe.
 */
package app.belvanor;

import android.view.View;
import android.widget.ImageView;

import app.map.draw.cache.IconType;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import kotlin.Unit;

public final class TypeIconBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BelvaNorFragment fragment;
    public final View view;

    public TypeIconBinder(BelvaNorFragment belvaNorFragment, View view) {
        super(1);
        this.fragment = belvaNorFragment;
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        android.databinding.ObservableField observableValue = (android.databinding.ObservableField) obj;
        if (observableValue != null) {
            ImageView imageView = (ImageView) this.view.findViewById(R.id.type_icon);
            Integer num = (Integer) observableValue.get();
            // A null id clears the icon outright, which needs no Context, unlike the speed-limit
            // binder that falls back to a transparent drawable.
            if (num == null) {
                imageView.setImageDrawable(null);
            } else {
                imageView.setImageDrawable(this.fragment.getImageCache().createDrawable(DrawableKey.ofLayered(num.intValue(), IconType.WARNING)));
            }
            return Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(observableValue, "data");
        throw null;
    }
}
