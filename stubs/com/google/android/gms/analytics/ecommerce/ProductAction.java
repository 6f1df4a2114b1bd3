/*
 * Stand-in for Google Analytics v4's ecommerce ProductAction
 * (com.google.android.gms.analytics.ecommerce, not on Maven Central): only what the app calls.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    private final String action;

    public ProductAction(String action) {
        this.action = action;
    }

    /** The action as a hit parameter. */
    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        params.put("&pa", action);
        return params;
    }

    @Override
    public String toString() {
        return "{&pa=" + action + "}";
    }
}
