package app.belvanor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.map.draw.cache.IconType;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import i.s_2;

/**
 * Redraws the speed limit icon on each new value. A null id shows a transparent color drawable
 * instead of the icon.
 */
public final class SpeedLimitIconBinder extends i.y.d.l_2 implements i.y.c.l_2 {
    public final BelvaNorFragment fragment;
    public final View view;

    public SpeedLimitIconBinder(BelvaNorFragment belvaNorFragment, View view) {
        super(1);
        this.fragment = belvaNorFragment;
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        l.b.k observableValue = (l.b.k) obj;
        if (observableValue != null) {
            ImageView imageView = (ImageView) this.view.findViewById(R.id.speed_limit_icon);
            Integer num = (Integer) observableValue.j;
            if (num != null) {
                imageView.setImageDrawable(this.fragment.getImageCache().createDrawable(DrawableKey.ofLayered(num.intValue(), IconType.SPEED_LIMIT)));
            } else {
                // With no attached context the icon is left unchanged.
                Context context = this.fragment.getContext();
                if (context != null) {
                    imageView.setImageDrawable(l.c.h.b.b.c(context, R.color.transparent));
                }
            }
            return s_2.a;
        }
        // Only a null value reaches this line, and it ends in a throw.
        i.y.d.k.a("iconIdObservable");
        throw null;
    }
}
