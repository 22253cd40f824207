/*
 * Tests in-app purchase through SininmSDK.doPay, with Play Services installed or not. A paid
 * purchase is answered through onActivityResult with a purchase token and an order id. The game
 * object should then receive one OnPay message carrying the token, SKU, order id and payload, with
 * result "0"; a cancelled screen sends nothing.
 */
package com.game.player;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.plugin.sininm.SininmSDK;
import com.util.IabHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class PaymentTest extends GameTestBase {

    /** doPay takes the SKU second and the developer payload seventh. */
    private ShadowActivity.IntentForResult pay(String sku) {
        SininmSDK.doPay("uid", sku, "role", "name", "desc", "0.99", "payload-" + sku, "OnPay");
        return nextScreen();
    }

    /** What the store's purchase screen returns once the player has paid. */
    private void payOnScreen(String sku, String order) {
        game.onActivityResult(pay(sku).requestCode, RESULT_OK,
                new Intent().putExtra("purchaseToken", "token-" + order).putExtra("orderId", order));
    }

    private static String paid(String sku, String order) {
        return "OnPay:{\"token\":\"token-" + order + "\",\"productId\":\"" + sku + "\",\"orderId\":\"" + order
                + "\",\"developerPayload\":\"payload-" + sku + "\",\"result\":\"0\"}";
    }

    @Test
    public void aPaidItemIsConsumedAndReported() {
        installPlayServices();
        ShadowActivity.IntentForResult screen = pay("ns_gems");
        // The store screen is expected under request code 10001, with the SKU and the developer
        // payload as extras.
        assertEquals(10001, screen.requestCode);
        assertEquals("ns_gems", screen.intent.getStringExtra("sku"));
        assertEquals("payload-ns_gems", screen.intent.getStringExtra("developerPayload"));
        game.onActivityResult(screen.requestCode, RESULT_OK,
                new Intent().putExtra("purchaseToken", "token-o1").putExtra("orderId", "o1"));
        // Cancelling a second purchase adds no message.
        game.onActivityResult(pay("ns_gems").requestCode, RESULT_CANCELED, null);
        assertEquals(List.of(paid("ns_gems", "o1")), received(GAME));
    }

    @Test
    public void withoutPlayServicesNothingIsBought() {
        assertNull(pay("ns_gems"));
        // Without Play Services no screen opens; instead an alert is shown whose message mentions
        // "missing".
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("missing"));
    }

    @Test
    public void anOwnedItemIsConsumedWhenPaidForAgain() {
        installPlayServices();
        payOnScreen("vip", "o2");
        // Unlike ns_gems, a paid "vip" is not reported at once; paying for it again opens no
        // screen and reports the earlier purchase.
        assertEquals(List.of(), received(GAME));
        assertNull(pay("vip"));
        assertEquals(List.of(paid("vip", "o2")), received(GAME));
    }

    @Test
    public void queryInventoryConsumesEveryOwnedPurchase() {
        installPlayServices();
        payOnScreen("vip", "o3");
        payOnScreen("skin", "o4");
        SininmSDK.SininmSetAny("queryInventoryAsync", "");
        // Both owned purchases are reported, in the order they were bought.
        assertEquals(List.of(paid("vip", "o3"), paid("skin", "o4")), received(GAME));
    }

    @Test
    public void productsDescGivesThePriceOfEachListedSku() {
        // Gives gem_pack a price; the query's semicolon-separated list also names an unpriced SKU,
        // which is left out of the reply.
        IabHelper.listProduct("gem_pack", "$0.99");
        SininmSDK.SininmSetAny("getProductsDesc", "gem_pack;unlisted");
        assertEquals(List.of("OnQuerySuccessCallback:{\"gem_pack\":\"$0.99\"}"), received(GAME));
    }
}
