/*
 * Trampoline activity that makes its window full screen with no title or navigation bar. It then
 * picks a player activity by platform level, forwards its own launch extras to it, and finishes
 * itself. The proxy never shows content of its own.
 */
package com.game.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

@SuppressLint("NewApi")
public class GamePlayerProxyActivity extends Activity {

    private static final long DEFAULT_DELAY_MILLIS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // hide navigation bar
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        showGameActivity();
    }

    private void showGameActivity() {
        String[] activityClasses = {"com.game.player.GamePlayerActivity","com.game.player.GamePlayerNativeActivity"};
        Class<?> gameActivity = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        // Index 1, the native activity, is chosen only below GINGERBREAD (API 9). For example, API
        // 8 gives GamePlayerNativeActivity and API 21 gives GamePlayerActivity.
        String actClass = activityClasses[sdkVersion<Build.VERSION_CODES.GINGERBREAD?1:0];
        try {
            Log.i("SininmSDK", actClass);
            // The class is loaded by name, so a missing class throws ClassNotFoundException. That
            // exception is only printed, and no activity is started.
            gameActivity = Class.forName(actClass);
            Intent intent = new Intent(GamePlayerProxyActivity.this, gameActivity);
            // Suppresses the transition animation so the hand-off from the proxy is not visible.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // pass intent extra if any
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // finish is in finally, so the proxy closes whether or not the launch succeeded.
            this.finish();
        }
    }
}
