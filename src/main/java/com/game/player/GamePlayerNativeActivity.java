/*
 * Same SininmSDK lifecycle forwarding as GamePlayerActivity, but built on
 * UnityPlayerNativeActivity and with no permission callbacks. GamePlayerProxyActivity picks this
 * class only on older platform levels. The screen is kept on from onCreate onward.
 */
package com.game.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.plugin.sininm.SininmSDK;
import com.unity3d.player.UnityPlayerNativeActivity;

public class GamePlayerNativeActivity extends UnityPlayerNativeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        SininmSDK.onCreate(this, savedInstanceState);
        // The keep-screen-on flag is added after both Unity and the SDK have been set up.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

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
        // Here the SDK gets the activity result before the superclass does, which is the reverse
        // of the order used in GamePlayerActivity.
        SininmSDK.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent data)
    {
        // The SDK sees the new intent before the superclass, matching GamePlayerActivity.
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
}
