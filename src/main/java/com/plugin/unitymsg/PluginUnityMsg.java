package com.plugin.unitymsg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Carries one Unity message so that it can be delivered on the main looper thread.
 */
public class PluginUnityMsg implements Runnable
{

	/**
	 * Callable from any thread: the message is queued on the main looper and delivered later,
	 * never before this returns.
	 */
	public static void SendUnityMessage(String m_objName, String m_funName, String m_param){
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new PluginUnityMsg(m_objName, m_funName, m_param));
	}

    private String m_objName;
    private String m_funName;
    private String m_param;

    protected PluginUnityMsg(String m_objName, String m_funName, String m_param){
        this.m_objName = m_objName;
        this.m_funName = m_funName;
        this.m_param = m_param;
    }

    @Override
    public void run() {
    	Log.e(m_objName, m_funName + ":"+m_param);
        UnityPlayer.UnitySendMessage(m_objName, m_funName, m_param);
    }
}
