package app.ui2;

import android.content.Context;

import com.welrira.WelriRa.R;

import i.c0.m_2;
import i.y.d.k;

public final class BrandNameFormatter {

    public final Context context;

    /**
     * A null context never yields an instance, because the constructor throws.
     */
    public BrandNameFormatter(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            k.a("context");
            throw null;
        }
    }

    /**
     * Passes the text, the "[brand_name]" token and the app's name string on. Null text returns
     * null without reading resources.
     */
    public final String replaceBrandName(String text) {
        String str;
        if (text != null) {
            Context ctx = this.context;
            String brandName = ctx.getString(R.string.name);
            k.a(brandName, "context.getString(R.string.name)");
            str = m_2.a(text, "[brand_name]", brandName, false, 4);
        } else {
            str = null;
        }
        return str;
    }
}
