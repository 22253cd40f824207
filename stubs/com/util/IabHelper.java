// Stand-in for the Play billing helper (Play billing is not part of this build). It answers unpaid:
// launchPurchaseFlow starts the store's purchase screen for a result, and only a RESULT_OK that
// carries a "purchaseToken" (and an "orderId") makes a purchase, owned until it is consumed. The
// store lists no product until listProduct is called, which only a test does.
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps owned purchases in memory for each helper and calls every listener at once on the calling
 * thread, unlike the public helper, which binds to the billing service and runs queries and
 * consumes on a background thread; here the constructor ignores its context and key, and
 * enableDebugLogging does nothing.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /** The store's products: SKU to price. */
    private static final Map<String, String> listedProducts = new LinkedHashMap<>();

    public static void listProduct(String sku, String price) {
        listedProducts.put(sku, price);
    }

    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private int purchaseRequestCode;
    private String purchaseSku;
    private String purchasePayload;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * Never throws IabAsyncInProgressException in this stub, and the returned purchase's signature
     * is never checked, which the public helper does with the key.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        if (owned.containsKey(sku)) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned: " + sku), null);
            return;
        }
        purchaseRequestCode = requestCode;
        purchaseSku = sku;
        purchasePayload = extraData;
        purchaseListener = listener;
        activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku).putExtra("developerPayload", extraData), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        String token = data == null ? null : data.getStringExtra("purchaseToken");
        if (resultCode != Activity.RESULT_OK || token == null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase cancelled."), null);
            return true;
        }
        Purchase purchase = new Purchase(purchaseSku, token, data.getStringExtra("orderId"), purchasePayload);
        owned.put(purchaseSku, purchase);
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful."), purchase);
        return true;
    }

    /**
     * moreSubsSkus is ignored in this stub, and no failure raises IabException.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus)
            throws IabException {
        return inventory(querySkuDetails ? moreItemSkus : null);
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory(null));
    }

    /** The purchases owned, and the details of those of the SKUs asked for that the store lists. */
    private Inventory inventory(List<String> skus) {
        List<SkuDetails> details = new ArrayList<>();
        if (skus != null) {
            for (String sku : skus) {
                if (listedProducts.containsKey(sku)) {
                    details.add(new SkuDetails(sku, listedProducts.get(sku)));
                }
            }
        }
        return new Inventory(new ArrayList<>(owned.values()), details);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        if (owned.remove(purchase.getSku()) == null) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
            return;
        }
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }

    /** Ends the helper: a purchase result that arrives afterwards is not reported. */
    public void dispose() throws IabAsyncInProgressException {
        purchaseListener = null;
    }
}
