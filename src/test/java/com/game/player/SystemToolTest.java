/*
 * Tests SystemTool and SininmSDK calls that reach the device: permissions, saving an account
 * image, the clipboard, keyboard height, manifest values, device and network facts, user info,
 * exit and SininmGetAny. Calls that answer the game are checked through the messages the game
 * object received, each in the form "method:json". Permission group 2 is asked for as two
 * permissions, and the answer is sent with result 0 when they are denied and 1 when they are
 * granted.
 */
package com.game.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.plugin.sininm.SininmSDK;
import com.plugin.sininm.SystemTool;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

public class SystemToolTest extends GameTestBase {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Runs pending main-thread work and takes the last message sent. It checks that the message is
     * for the given method, then parses the JSON after "method:"; with no messages, the get
     * throws.
     */
    private static JSONObject lastSent(String method) throws Exception {
        List<String> sent = received(GAME);
        String last = sent.get(sent.size() - 1);
        assertTrue(last, last.startsWith(method + ":"));
        return new JSONObject(last.substring(method.length() + 1));
    }

    @Test
    public void permissionsAreAskedAndTheAnswerIsSent() throws Exception {
        // Group 2 starts out not granted.
        assertFalse(SystemTool.getPermissionGranted(2));
        SystemTool.requestPermission(2, "to save your account");
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        // Denying both permissions sends result 0, with the request code echoed back.
        game.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {DENIED, DENIED});
        JSONObject answer = lastSent("OnRequestPermissionCallback");
        assertEquals(0, answer.getInt("result"));
        assertEquals(2, answer.getInt("requestCode"));

        // The system is made to want a rationale for each permission and earlier starts are
        // cleared, so the denied-permission dialog can be checked and its settings screen is the
        // next one started.
        for (String permission : request.requestedPermissions) {
            shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        shadowOf(game).clearNextStartedActivities();
        SystemTool.checkPermissionDenied(2, "storage is off", "Settings", "Later");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("storage is off", shadowOf(dialog).getMessage().toString());
        // The positive button opens this app's details settings once the posted work has run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());

        shadowOf(game.getApplication()).grantPermissions(request.requestedPermissions);
        // A grant shows up at once in getPermissionGranted, before any result callback.
        assertTrue(SystemTool.getPermissionGranted(2));
        game.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {GRANTED, GRANTED});
        assertEquals(1, lastSent("OnRequestPermissionCallback").getInt("result"));
    }

    @Test
    public void accountImageIsSavedOnceStorageIsGranted() {
        File folder = new File(Environment.getExternalStorageDirectory(), "sininm");
        SystemTool.setImageWithUserInfo("player1", "secret", "to save your account");
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        // Asking for storage writes nothing; the folder is not even created yet.
        assertNull(folder.list());

        shadowOf(game.getApplication()).grantPermissions(request.requestedPermissions);
        // The grant callback performs the save that was waiting on it.
        game.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {GRANTED, GRANTED});
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image is 576 x 1024; its first pixel is more blue than red, and pixels with
        // red above 200 are counted as drawn text.
        assertEquals(576, image.getWidth());
        assertEquals(1024, image.getHeight());
        int[] pixels = new int[576 * 1024];
        image.getPixels(pixels, 0, 576, 0, 0, 576, 1024);
        int text = 0;
        for (int pixel : pixels) {
            text += Color.red(pixel) > 200 ? 1 : 0;
        }
        assertTrue(Color.red(pixels[0]) < 64 && Color.blue(pixels[0]) > 64);
        assertTrue(text > 0);

        // The clock is moved a second before saving again, and a second file is expected beside
        // the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        SystemTool.setImageWithUserInfo("player1", "secret", "to save your account");
        assertEquals(2, folder.list().length);
    }

    @Test
    public void copiedIdIsOnTheClipboard() {
        SystemTool.CopyTextToClipboard("player42");
        ClipboardManager clipboard = game.getSystemService(ClipboardManager.class);
        // The copied text is the first item of the primary clip.
        assertEquals("player42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void keyboardHeightIsSentUntilTheListenerIsRemoved() throws Exception {
        View decor = game.getWindow().getDecorView();
        int height = decor.getHeight();
        int listeners = layoutListeners(decor);
        SystemTool.getHeightOfKeyboard();
        // A second call adds no second listener.
        SystemTool.getHeightOfKeyboard();
        assertEquals(listeners + 1, layoutListeners(decor));
        // Layout passes run first at the original height, then at double height; each sends one
        // message, and the last reports the new root view height.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        decor.layout(0, 0, decor.getWidth(), height * 2);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(2, received(GAME).size());
        assertEquals(height * 2, lastSent("OnKeyboardHeightCallback").getInt("rootview"));

        // Removing the listener restores the listener count and stops further messages.
        SystemTool.removeKeyboardListener();
        assertEquals(listeners, layoutListeners(decor));
        decor.layout(0, 0, decor.getWidth(), height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(2, received(GAME).size());
    }

    /** The global layout listeners registered on the view's tree. */
    private static int layoutListeners(View view) {
        // Reads ViewTreeObserver's private listener list by reflection; a null list counts as no
        // listeners.
        Object listeners = ReflectionHelpers.getField(view.getViewTreeObserver(), "mOnGlobalLayoutListeners");
        return listeners == null ? 0 : ReflectionHelpers.<Integer>callInstanceMethod(listeners, "size");
    }

    @Test
    public void manifestValuesAreRead() {
        assertEquals("127.0.0.1", SystemTool.getResourceServerIp());
        assertEquals("127.0.0.1", SystemTool.getResourceBakServerIp());
        assertEquals("google", SystemTool.getChannelName());
        assertEquals("google_play", SystemTool.getChannelId());
        assertEquals("http://127.0.0.1/res/", SystemTool.getServerRes());
    }

    @Test
    public void deviceInfoComesFromTheDevice() {
        // The CPU name is the board and the hardware joined by a dash.
        assertEquals(Build.BOARD + "-" + Build.HARDWARE, SystemTool.getCpuName());
        assertEquals("en", SystemTool.getDeviceLanguage());
        assertTrue(SystemTool.getAvailableMemorySize() > 0);
        // The operator comes back as the network operator code as set, e.g. 310260.
        shadowOf(game.getSystemService(TelephonyManager.class)).setNetworkOperator("310260");
        assertEquals("310260", SystemTool.collectMobileOperator());

        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi reports "WIFI", LTE on a mobile network "4G", and no active network "NONE".
        assertEquals("WIFI", SystemTool.collectMobileNetworkType());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("4G", SystemTool.collectMobileNetworkType());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("NONE", SystemTool.collectMobileNetworkType());

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 512L * 1024 * 1024;
        shadowOf(game.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // 512 MiB of available memory comes back as 512, so the value is in MiB.
        assertEquals(512, SystemTool.getAvailMemory());
        assertTrue(SystemTool.getTotalMemory() > 0);
        assertTrue(SystemTool.getCurrentProcessMemory() >= 0);
        // No notch and the US dollar are expected on the test device.
        assertFalse(SystemTool.isNotch());
        assertEquals("USD", SystemTool.getDeviceCurrency());
        assertEquals("$", SystemTool.getDeviceCurrencySymbol());
    }

    @Test
    public void userInfoIsStoredAsTextAndLogged() {
        // A numeric level is kept and read back as the text "12".
        assertTrue(SininmSDK.updateUserInfo("{\"USER_INFO_LEVEL\":12,\"USER_INFO_CREATE_ROLE_TIME_CHUO\":\"1700000000\"}"));
        assertEquals("12", SininmSDK.getInstance().getUserInfo(SininmSDK.USER_INFO_LEVEL));
        assertEquals("1700000000", SininmSDK.getInstance().getUserInfo(SininmSDK.USER_INFO_LEVEL_CHANGE_TIME_CHUO));
        // Text that is not JSON is refused with false.
        assertFalse(SininmSDK.updateUserInfo("{not json"));
        SininmSDK.freshUserInfo();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Sininm_cubinet");
        // freshUserInfo logs the stored info under the tag Sininm_cubinet, as key:value text.
        assertTrue(logs.get(logs.size() - 1).msg.contains("USER_INFO_LEVEL:12"));
    }

    @Test
    public void exitFinishesTheGame() {
        SininmSDK.exitApp();
        assertTrue(game.isFinishing());
    }

    @Test
    public void getAnyGivesTheDefault() {
        // Any key gives back the supplied default.
        assertEquals("fallback", SininmSDK.SininmGetAny("anything", "fallback"));
    }
}
