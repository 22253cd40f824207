// Stand-in for the Unity engine's UnityPlayerNativeActivity: a plain Activity (not Android's
// NativeActivity, which loads the engine's native library) that, as the engine does, makes itself
// UnityPlayer.currentActivity when it is created.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
