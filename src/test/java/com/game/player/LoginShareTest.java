/*
 * Tests login, logout, sharing and the Play Services flag through the SDK's static calls on the
 * running game activity. The test plays the player's part: it takes the screen the game started
 * for a result, then hands onActivityResult a result code and an intent of account extras. Each
 * test then checks, in order, the messages the game object received. A login mode of "0" opens the
 * provider's screen, while "1" after a successful login answers from the kept account with no
 * screen.
 */
package com.game.player;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.plugin.sininm.SininmSDK;
import com.plugin.sininm.SystemTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class LoginShareTest extends GameTestBase {
    /**
     * Actions that the game's sign-in screens are expected to carry.
     */
    private static final String GOOGLE_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String FACEBOOK_LOGIN = "com.facebook.LOGIN";

    /** Logs in through the provider's screen, which the player answers with an account. */
    private void logInOnScreen(String provider, String action, Intent account) {
        SininmSDK.login(provider, "0", "OnLogin");
        ShadowActivity.IntentForResult screen = nextScreen();
        assertEquals(action, screen.intent.getAction());
        // A RESULT_OK answer whose extras become the reported userid and token.
        game.onActivityResult(screen.requestCode, RESULT_OK, account);
    }

    private void answerNextScreen(int resultCode, Intent data) {
        game.onActivityResult(nextScreen().requestCode, resultCode, data);
    }

    @Test
    public void googleLoginSignsInOnceThenAnswersFromTheAccount() {
        logInOnScreen("google", GOOGLE_SIGN_IN, new Intent().putExtra("id", "g1").putExtra("idToken", "gt1"));
        SininmSDK.login("google", "1", "OnLogin");
        assertNull(nextScreen());
        SininmSDK.login("google", "0", "OnLogin");
        // A cancelled Google screen sends no message at all, so only two messages are expected.
        answerNextScreen(RESULT_CANCELED, new Intent());
        // The second message, answered from the kept account, lists userid before token.
        assertEquals(List.of(
                "OnLogin:{\"logintype\":\"google\",\"token\":\"gt1\",\"userid\":\"g1\",\"result\":0}",
                "OnLogin:{\"logintype\":\"google\",\"userid\":\"g1\",\"token\":\"gt1\",\"result\":0}"), received(GAME));
    }

    @Test
    public void facebookLoginReportsSuccessCancelAndError() {
        String success = "OnLogin:{\"logintype\":\"facebook\",\"token\":\"ft1\",\"userid\":\"f1\",\"result\":0}";
        // Facebook reads the extras "token" and "user_id", unlike Google's "id" and "idToken".
        logInOnScreen("facebook", FACEBOOK_LOGIN, new Intent().putExtra("token", "ft1").putExtra("user_id", "f1"));
        SininmSDK.login("facebook", "1", "OnLogin");
        assertNull(nextScreen());
        SininmSDK.login("facebook", "0", "OnLogin");
        answerNextScreen(RESULT_CANCELED, null);
        SininmSDK.login("facebook", "0", "OnLogin");
        // Even RESULT_OK counts as a failure when the data carries an "error" extra; like a
        // cancel, it sends result 2.
        answerNextScreen(RESULT_OK, new Intent().putExtra("error", "network down"));
        assertEquals(List.of(success, success, "OnLogin:{\"result\":2}", "OnLogin:{\"result\":2}"), received(GAME));

        // After those failures the kept account no longer answers, so mode "1" opens the screen
        // again.
        SininmSDK.login("facebook", "1", "OnLogin");
        assertEquals(FACEBOOK_LOGIN, nextScreen().intent.getAction());
    }

    @Test
    public void logoutSignsOutOfBoth() {
        logInOnScreen("google", GOOGLE_SIGN_IN, new Intent().putExtra("id", "g2").putExtra("idToken", "gt2"));
        logInOnScreen("facebook", FACEBOOK_LOGIN, new Intent().putExtra("token", "ft2").putExtra("user_id", "f2"));
        // Logout forgets both accounts, so mode "1" for either provider opens its screen.
        SininmSDK.logout("OnLogout");
        SininmSDK.login("google", "1", "OnLogin");
        assertEquals(GOOGLE_SIGN_IN, nextScreen().intent.getAction());
        SininmSDK.login("facebook", "1", "OnLogin");
        assertEquals(FACEBOOK_LOGIN, nextScreen().intent.getAction());
    }

    @Test
    public void shareSendsTheResultOfTheShareScreen() throws IOException {
        File image = new File(game.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SininmSDK.ShowShare(image.getPath());
        ShadowActivity.IntentForResult screen = nextScreen();
        assertEquals(1, screen.intent.getParcelableArrayListExtra("photos").size());
        game.onActivityResult(screen.requestCode, RESULT_OK, new Intent());
        SininmSDK.ShowShare(image.getPath());
        answerNextScreen(RESULT_CANCELED, null);
        // A path with no file behind it starts no screen and sends no message.
        SininmSDK.ShowShare(new File(game.getCacheDir(), "missing.png").getPath());
        assertNull(nextScreen());
        assertEquals(List.of("OnShareCallback:{\"error\":\"success\"}", "OnShareCallback:{\"error\":\"cancel\"}"),
                received(GAME));
    }

    @Test
    public void playServicesFlagFollowsTheDevice() {
        installPlayServices();
        assertTrue(SystemTool.GetGoogleServiceFlag());
        // Removing the package turns the flag off, so it is read from the device on each call.
        shadowOf(game.getPackageManager()).removePackage("com.google.android.gms");
        assertFalse(SystemTool.GetGoogleServiceFlag());
    }
}
