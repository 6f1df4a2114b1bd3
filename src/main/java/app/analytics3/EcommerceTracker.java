/*
 * An event tracker that also carries a product and sends its hits to the e-commerce tracker. The
 * same Product object is added to the builder once, at construction. toString adds the product and
 * the product action to the base output, and a product action that was never set prints as null.
 */
package app.analytics3;

import android.app.Application;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

public class EcommerceTracker extends AnalyticsTracker<EcommerceTracker> {

    public final Product product = new Product();

    public ProductAction productAction;

    public EcommerceTracker(Application application) {
        super(application);
        this.tracker.addProduct(this.product);
    }

    @Override
    public EcommerceTracker self() {
        return this;
    }

    @Override
    public com.welrira.Application.TrackerType getTrackerId() {
        return com.welrira.Application.TrackerType.APP_E_COMMERCE_TRACKER;
    }

    @Override
    public String toString() {
        return super.toString() + ", [PRODUCT]: " + this.product + ", [PRODUCT_ACTION]: " + this.productAction;
    }
}
