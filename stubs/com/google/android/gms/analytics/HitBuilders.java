/*
 * Stand-in for Google Analytics v4's HitBuilders (com.google.android.gms.analytics, not on Maven
 * Central): only the EventBuilder members the app's analytics3 trackers call. build() gives the
 * hit's parameters: those set, then the products' and the product action's.
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private ProductAction productAction;

        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder set(String name, String value) {
            if (name != null) {
                params.put(name, value);
            }
            return this;
        }

        public EventBuilder addProduct(Product product) {
            if (product != null) {
                products.add(product);
            }
            return this;
        }

        public EventBuilder setProductAction(ProductAction action) {
            this.productAction = action;
            return this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(params);
            for (int i = 0; i < products.size(); i++) {
                hit.putAll(products.get(i).toParams("&pr" + (i + 1)));
            }
            if (productAction != null) {
                hit.putAll(productAction.toParams());
            }
            return hit;
        }
    }
}
