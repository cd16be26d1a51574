/*
 * Immutable holder for one purchase record: the constructor takes eight values in the order the
 * fields are declared, and each has a getter. There are no checks, so null strings are stored as
 * given.
 */
package com.welmevex.store;

public class GoogleInAppPurchase {

    /**
     * The state is kept as a raw int; no enum or range is applied to it here.
     */
    private final int state;
    private final String orderId, packageName, sku;
    private final long purchaseTime;
    private final String purchaseToken, developerPayload, signature;

    /**
     * The arguments are positional and six are Strings, so swapping two, such as orderId and sku,
     * still compiles.
     */
    public GoogleInAppPurchase ( final int state, final String orderId, final String packageName, final String sku, final long purchaseTime, final String purchaseToken, final String developerPayload, final String signature ) {
        this.state = state;
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
        this.signature = signature;
    }

    public int getState () {
        return this.state;
    }

    public String getOrderId () {
        return this.orderId;
    }

    public String getPackageName () {
        return this.packageName;
    }

    public String getSku () {
        return this.sku;
    }

    public long getPurchaseTime () {
        return this.purchaseTime;
    }

    public String getPurchaseToken () {
        return this.purchaseToken;
    }

    public String getDeveloperPayload () {
        return this.developerPayload;
    }

    public String getSignature () {
        return this.signature;
    }

}
