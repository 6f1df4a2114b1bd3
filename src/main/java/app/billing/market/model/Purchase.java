package app.billing.market.model;

/**
 * One purchase as the app store reports it. state holds the stored purchase state number.
 */
public class Purchase {
    public String itemType;
    public String orderId;
    public String packageName;
    public String itemId;
    public long purchaseTime;
    public int state;
    public String developerPayload;
    public String purchaseToken;
    public String originalJson;
    public String signature;
}
