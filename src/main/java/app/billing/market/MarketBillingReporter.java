/*
 * Collects billing events as JSON objects in one shared array and serializes them under an
 * "android_market" key. parseRestoredPurchases reads stored "restore" events. It reports inventory
 * SKUs that the stored map lacks or maps to null using their current state, and reports stored
 * purchases missing from the inventory as CANCELED. It returns inventory purchases flagged for
 * consumption whose identifiers match. Every purchase report goes through reportPurchaseState to
 * appendPurchaseEvent, which appends one "purchase_state_change" object. toMarketJson serializes
 * whatever earlier calls have appended.
 */
package app.billing.market;

import app.billing.api.MarketReporter;
import app.billing.market.model.Inventory;
import app.billing.market.model.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketBillingReporter implements MarketReporter {

    /**
     * Shared by every report method; entries accumulate in call order and nothing here removes
     * them, so one instance keeps growing across calls.
     */
    public final JSONArray events = new JSONArray();

    /**
     * Throws JSONException if the input is not a JSON array or a restore event lacks a required
     * field, so a partial result is never returned.
     */
    public List<Purchase> parseRestoredPurchases(String json, Inventory inventory) throws JSONException {
        List<Purchase> activePurchases = new ArrayList<>();
        JSONArray storedEvents = new JSONArray(json);
        for (int i = 0; i < storedEvents.length(); i++) {
            JSONObject storedEvent = storedEvents.getJSONObject(i);
            // optString yields an empty string for a missing key, so events without an event_type
            // are skipped rather than failing.
            if (!"restore".equals(storedEvent.optString("event_type"))) {
                continue;
            }
            JSONObject productsObject = storedEvent.getJSONObject("product_id_map");
            for (String existingSku : inventory.getSkus()) {
                // isNull is true for an absent key as well as a JSON null. For example, if the
                // inventory holds A and B and the stored map has only A, B is reported with its
                // current state.
                if (productsObject.isNull(existingSku)) {
                    reportStoredState(inventory.purchaseMap.get(existingSku));
                }
            }
            Iterator<String> keysIterator = productsObject.keys();
            while (keysIterator.hasNext()) {
                String sku = keysIterator.next();
                JSONObject purchaseItemObj = productsObject.getJSONObject(sku);
                String orderId = purchaseItemObj.getString("order_id");
                String itemType = purchaseItemObj.getString("item_type");
                String packageName = purchaseItemObj.getString("package_name");
                String purchaseToken = purchaseItemObj.getString("purchase_token");
                if (!inventory.purchaseMap.containsKey(sku)) {
                    // Stored purchase no longer in the inventory: report it as canceled
                    String itemId = purchaseItemObj.getString("item_id");
                    long purchaseTime = purchaseItemObj.getLong("purchase_time");
                    // The last three arguments are null, and org.json's put drops a key given a
                    // null value, so this event has no developer_payload, signature or
                    // original_json fields.
                    appendPurchaseEvent(packageName,
                        PurchaseState.CANCELED,
                        itemType, itemId, orderId, purchaseToken, purchaseTime, null, null, null);
                    continue;
                }
                // Read before the match check, so a present SKU without this boolean fails the
                // whole parse.
                boolean isExpected = purchaseItemObj.getBoolean("product_id_map_consume");
                if (isExpected) {
                    Purchase purchase = inventory.purchaseMap.get(sku);
                    // All four identifiers must match. A flagged SKU whose stored token or order
                    // differs from the inventory copy is neither returned nor reported.
                    if (purchase.orderId.equals(orderId)
                        && purchase.itemType.equals(itemType)
                        && purchase.packageName.equals(packageName)
                        && purchase.purchaseToken.equals(purchaseToken)) {
                        activePurchases.add(purchase);
                    }
                }
            }
        }
        return activePurchases;
    }

    public void reportStoredState(Purchase purchase) {
        int stateId = purchase.state;
        PurchaseState[] purchaseStates = PurchaseState.values();
        // Treats the stored int as an enum ordinal. For example, 4 gives CONSUMED, while -1 or 7
        // fall back to CANCELED.
        PurchaseState purchaseState = (stateId >= 0 && stateId < purchaseStates.length)
            ? purchaseStates[stateId] : PurchaseState.CANCELED;
        reportPurchaseState(purchase, purchaseState);
    }

    public final void reportPurchaseState(Purchase purchase, PurchaseState purchaseState) {
        appendPurchaseEvent(purchase.packageName,
            purchaseState, purchase.itemType, purchase.itemId, purchase.orderId, purchase.purchaseToken, purchase.purchaseTime,
            purchase.developerPayload, purchase.signature, purchase.originalJson);
    }

    public MarketBillingReporter reportBillingSupported(Inventory inventory, boolean subscriptionsSupported) {
        // Every inventory purchase is reported before the support entries, so those purchase
        // events precede them in the array.
        for (Purchase purchase : inventory.getPurchases()) {
            reportStoredState(purchase);
        }

        // In-app billing is always reported as supported
        try {
            // JSONException is rethrown unchecked so callers need not declare it.
            events.put(
                new JSONObject()
                    .put("event_type", "billing_supported")
                    .put("type", "inapp")
                    .put("billing_supported", true)
            );

            events.put(
                new JSONObject()
                    .put("event_type", "billing_supported")
                    .put("type", "subs")
                    .put("billing_supported", subscriptionsSupported)
            );
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public final void appendPurchaseEvent(String packageName,
                                          PurchaseState purchaseState,
                                          String itemType,
                                          String sku,
                                          String orderId,
                                          String purchaseToken,
                                          long purchaseTime,
                                          String developerPayload,
                                          String signature,
                                          String originalJson) {
        try {
            events.put(
                new JSONObject()
                    .put("event_type", "purchase_state_change")
                    .put("version", "v3")
                    .put("package_name", packageName)
                    .put("state", purchaseState.name())
                    .put("item_id", sku)
                    .put("item_type", itemType)
                    .put("order_id", orderId)
                    .put("purchase_token", purchaseToken)
                    .put("purchase_time", purchaseTime)
                    .put("developer_payload", developerPayload)
                    .put("start_id", -1)
                    .put("notify_id", new JSONArray())
                    .put("signature", signature)
                    .put("original_json", originalJson)
            );
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void reportConsumed(Purchase purchase) {
        reportPurchaseState(purchase, PurchaseState.CONSUMED);
    }

    public String toMarketJson() {
        // Returns null rather than an empty wrapper object when nothing has been reported.
        if (events.length() == 0) {
            return null;
        }

        try {
            return new JSONObject().put("android_market", events).toString();
        } catch (JSONException e) {
            // The message embeds the whole event array, which may be large.
            throw new RuntimeException("Error while creating market JSON from: " + events + "!", e);
        }
    }

    public enum PurchaseState {
        /**
         * Constant order defines the int-to-state mapping in reportStoredState, so reordering or
         * inserting constants changes how stored states are read.
         */
        PURCHASED, CANCELED, REFUNDED, EXPIRED, CONSUMED
    }
}
