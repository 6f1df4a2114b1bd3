/*
 * Stand-in for Google Analytics v4's ecommerce Product (com.google.android.gms.analytics.ecommerce,
 * not on Maven Central): only what the app's EcommerceTracker and PurchaseBaseActivity call.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> values = new HashMap<>();

    public Product setId(String id) {
        values.put("id", id);
        return this;
    }

    public Product setName(String name) {
        values.put("nm", name);
        return this;
    }

    /** The product's values as hit parameters under prefix (e.g. "&pr1id"). */
    public Map<String, String> toParams(String prefix) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> e : values.entrySet()) {
            params.put(prefix + e.getKey(), e.getValue());
        }
        return params;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
