// Stand-in for the Play billing helper's Purchase (Play billing is not part of this build): one
// paid item, as the store's purchase screen returned it.
package com.util;

public class Purchase {
    private final String sku;
    private final String token;
    private final String orderId;
    private final String developerPayload;

    Purchase(String sku, String token, String orderId, String developerPayload) {
        this.sku = sku;
        this.token = token;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + ", " + orderId + ")";
    }
}
