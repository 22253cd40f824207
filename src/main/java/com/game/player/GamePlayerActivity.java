/*
 * Unity player activity that passes each lifecycle callback it overrides on to SininmSDK and keeps
 * the screen on while shown. Most callbacks run the superclass first and then the SDK, but
 * onNewIntent does the reverse. Runtime permission results go through EasyPermissions, which
 * reports back to onPermissionsGranted or onPermissionsDenied on this activity. Those methods then
 * hand the request code and permission list to SystemTool.
 */
package com.game.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.plugin.sininm.SininmSDK;
import com.plugin.sininm.SystemTool;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GamePlayerActivity extends UnityPlayerActivity implements EasyPermissions.PermissionCallbacks {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The SDK receives the activity and saved state only after Unity's own setup in
        // super.onCreate has run.
        SininmSDK.onCreate(this, savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Empty override, so pointer capture changes are ignored here.
     */
    @Override public void onPointerCaptureChanged(boolean hasCapture) { }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy();

        SininmSDK.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        SininmSDK.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        SininmSDK.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        SininmSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent data)
    {
        // The SDK sees the new intent before the superclass handles it.
        SininmSDK.onNewIntent(data);
        super.onNewIntent(data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SininmSDK.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SininmSDK.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SininmSDK.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SininmSDK.onStop();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The request code is passed through unchanged, so SystemTool can match this result to the
        // request that asked for these permissions.
        SystemTool.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        SystemTool.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the receiver lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied below for the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
