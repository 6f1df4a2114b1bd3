package app.billing.market.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases the app store holds for this user, keyed by product id (SKU).
 */
public class Inventory {
    public final Map<String, Purchase> purchaseMap = new HashMap<>();

    public List<String> getSkus() {
        return new ArrayList<>(purchaseMap.keySet());
    }

    public List<Purchase> getPurchases() {
        return new ArrayList<>(purchaseMap.values());
    }
}
