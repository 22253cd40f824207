// Stand-in for the Unity engine's UnityPlayer, which this build does not hold. It keeps the
// activity that hosts the game and prints each message that the game's scripts would receive.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String param) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + param);
    }
}
