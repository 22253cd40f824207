/*
 * Forwards a message to a Unity game object on the Android main thread: SendUnityMessage wraps the
 * object name, method name and parameter in a Runnable posted to the main looper, whose run logs
 * them and then calls UnitySendMessage.
 */
package com.plugin.unitymsg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class PluginUnityMsg implements Runnable
{

	public static void SendUnityMessage(String objName, String funName, String param){
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new PluginUnityMsg(objName, funName, param));
	}

    private String m_objName;
    private String m_funName;
    private String m_param;

    protected PluginUnityMsg(String objName, String funName, String param){
        this.m_objName = objName;
        this.m_funName = funName;
        this.m_param = param;
    }

    @Override
    public void run() {
    	Log.e(m_objName, m_funName + ":"+m_param);
        UnityPlayer.UnitySendMessage(m_objName, m_funName, m_param);
    }
}
