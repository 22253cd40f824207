/*
 * Tests what happens at the start and end of the app. The launcher forwards its extras to the game
 * activity and finishes, and the plugin config is loaded with the application. The native activity
 * answers exitApp. Destroying the game activity exits the process with status 0 and stops billing.
 */
package com.game.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.plugin.config.PluginConfig;
import com.plugin.sininm.SininmSDK;
import com.sdk.sininm.SininmActivity;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {

    @Test
    public void launcherStartsTheGameWithItsExtrasAndFinishes() {
        Activity launcher = Robolectric.buildActivity(GamePlayerProxyActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("from", "notice")).setup().get();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GamePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("notice", started.getStringExtra("from"));
        assertTrue(launcher.isFinishing());
        // Starting the launcher leaves a SininmActivity as the SDK instance.
        assertTrue(SininmSDK.getInstance() instanceof SininmActivity);
    }

    @Test
    public void pluginConfigIsLoadedWhenTheApplicationStarts() {
        assertEquals("google", PluginConfig.getConfig("channel", "none"));
        assertEquals("none", PluginConfig.getConfig("missing", "none"));
        assertFalse(PluginConfig.isConfigExist("missing"));
    }

    @Test
    public void nativeActivityForwardsToTheSdk() {
        Activity nativeGame = Robolectric.buildActivity(GamePlayerNativeActivity.class).setup().get();
        SininmSDK.exitApp();
        assertTrue(nativeGame.isFinishing());
    }

    @Test
    public void destroyingTheGameDisposesBillingAndExits() {
        // A one-element array, so that the anonymous manager can record the status.
        final int[] exitStatus = {-1};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, including putting the old manager back.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Once the status is recorded, throwing keeps System.exit from ending the test
                // run.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            controller.pause().stop().destroy();
        } finally {
            System.setSecurityManager(old);
        }
        assertEquals(0, exitStatus[0]);
        installPlayServices();
        SininmSDK.doPay("uid", "ns_gems", "role", "gems", "desc", "0.99", "payload", "OnPay");
        // After destruction a purchase opens no store screen, even with Play Services installed.
        assertNull(nextScreen());
    }
}
