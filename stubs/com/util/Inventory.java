// Stand-in for the Play billing helper's Inventory (Play billing is not part of this build): the
// purchases owned and the details of the products asked for.
package com.util;

import java.util.List;

public class Inventory {
    private final List<Purchase> purchases;
    private final List<SkuDetails> details;

    Inventory(List<Purchase> purchases, List<SkuDetails> details) {
        this.purchases = purchases;
        this.details = details;
    }

    public List<Purchase> getAllPurchases() {
        return purchases;
    }

    public List<SkuDetails> getAllDetails() {
        return details;
    }
}
