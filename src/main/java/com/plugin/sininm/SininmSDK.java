/*
 * Static entry points that a game calls, each routed to one lazily created instance of a concrete
 * subclass loaded by class name through reflection. Lifecycle calls and simple requests go
 * straight to abstract hooks, with exceptions printed rather than thrown. Init, login, account
 * switch, payment and game center requests are packed into String arrays and posted as
 * SininmSDKHandle runnables to the game activity's UI thread, which store the caller's callback
 * names before calling the hooks. The subclass reports results through the CallbackHandle methods,
 * which pass the stored game object name, callback name and message to PluginUnityMsg. onCreate
 * must run first: until it sets the game activity, posted requests are dropped and JumpWebURL has
 * no activity to use.
 */
package com.plugin.sininm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.plugin.unitymsg.PluginUnityMsg;
import com.plugin.utils.F;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SininmSDK {

    /**
     * Login and pay results share the codes 0, 1 and 2, so a code alone does not tell which
     * operation it came from.
     */
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_CANCEL = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCEL = 1;
    public static final int PAY_FAILED = 2;
    // 单例
    private static SininmSDK s_instance = null;
    /**
     * If loading or creating the class fails, null is returned and s_instance stays null, so every
     * later call tries the reflection again and logs the error again; callers check for null
     * before each use.
     */
    public static SininmSDK getInstance(){
        try {
            if(s_instance == null){
                // Class.newInstance needs the public no-argument constructor declared below.
                s_instance = (SininmSDK) Class.forName("com.sdk.sininm.SininmActivity").newInstance();
                Log.e("SininmSDK", "init_yes");
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.e("SininmSDK", "init_error ="+e);
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("SininmSDK", "init_error ="+e);
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("SininmSDK", "init_error ="+e);
            return null;
        }
        return s_instance;
    }
    // Unity 引用
    private static Activity s_gameActivity = null;
    public static void onCreate(Activity gameActivity, Bundle savedInstanceState){
        try{
            // Stored before the instance check so exitApp, showToast and JumpWebURL can use the
            // activity even when the subclass could not be created.
            s_gameActivity = gameActivity;

            if(getInstance() != null){
                // The activity is set before the subclass's onCreate so that hook can already
                // reach it through getGameActivity.
                getInstance().setGameActivity(gameActivity);
                getInstance().onCreate(savedInstanceState);

                Log.i("SininmSDK","渠道sdk初始化完成");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onResume(){
        Log.e("SininmSDK", "onResume");
        try{
            if(getInstance() != null){
                getInstance().resume();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onPause(){
        Log.e("SininmSDK", "onPause");
        try{
            if(getInstance() != null){
                getInstance().pause();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onSaveInstanceState(Bundle outState){
        try{
            if(getInstance() != null){
                getInstance().saveInstanceState(outState);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onNewIntent (Intent intent){
        try{
            if(getInstance() != null){
                getInstance().newIntent(intent);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onActivityResult(int requestCode, int resultCode, Intent intent){
        try{
            if(getInstance() != null){
                getInstance().activityResult(requestCode, resultCode, intent);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onRestart(){
        try{
            if(getInstance() != null){
                getInstance().restart();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onStart(){
        try{
            if(getInstance() != null){
                getInstance().start();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onStop(){
        try{
            if(getInstance() != null){
                getInstance().stop();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    // 销毁SDK并结束进程
    public static void onDestroy(){
        try{
            if(getInstance() != null){
                getInstance().destroy();
                // The process exits only after destroy returns normally; if destroy throws, the
                // exception is printed and the process keeps running.
                System.exit(0);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    // 更新用户角色数据
    public static final String USER_INFO_ID = "USER_INFO_ID";
    public static final String USER_INFO_NAME = "USER_INFO_NAME";
    public static final String USER_INFO_LEVEL = "USER_INFO_LEVEL";
    public static final String USER_INFO_LEVEL_CHANGE_TIME_CHUO = "USER_INFO_LEVEL_CHANGE_TIME_CHUO";
    public static final String USER_INFO_CREATE_ROLE_TIME_CHUO = "USER_INFO_CREATE_ROLE_TIME_CHUO";
    public static final String USER_INFO_CREATE_ROLE_TIME = "USER_INFO_CREATE_ROLE_TIME";
    public static final String USER_INFO_SERVER_ID = "USER_INFO_SERVER_ID";
    public static final String USER_INFO_SERVER_NAME = "USER_INFO_SERVER_NAME";
    public static final String USER_INFO_BALANCE = "USER_INFO_BALANCE";
    public static final String USER_INFO_VIP_LEVEL = "USER_INFO_VIP_LEVEL";
    public static final String USER_INFO_GUILD_NAME = "USER_INFO_GUILD_NAME";
    /**
     * Copies every top-level pair of the JSON object into the user-info map, not only the
     * USER_INFO_ keys; getString turns non-string values into text, so {"USER_INFO_LEVEL":12}
     * stores "12". Returns false when there is no instance or the JSON fails to parse or read;
     * pairs copied before a failing key stay stored.
     */
    public static boolean updateUserInfo(String json){
        if(getInstance() != null){
            try {
                JSONObject obj = new JSONObject(json);
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // 获取值
                    String value = obj.getString(key);
                    getInstance().setUserInfo(key, value);
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    public static void freshUserInfo(){
        try{
            if(getInstance() != null){
                StringBuilder stringBuilder = new StringBuilder();

                String id = getInstance().getUserInfo(USER_INFO_ID);
                String name = getInstance().getUserInfo(USER_INFO_NAME);
                String level = getInstance().getUserInfo(USER_INFO_LEVEL);
                String guild = getInstance().getUserInfo(USER_INFO_GUILD_NAME);
                String server_id = getInstance().getUserInfo(USER_INFO_SERVER_ID);
                String server_name = getInstance().getUserInfo(USER_INFO_SERVER_NAME);

                // Keys with no stored value appear as null in the text, as in
                // "USER_INFO_ID:null,..."; the line is only logged under the subclass's tag, never
                // returned.
                stringBuilder.append("USER_INFO_ID:" + id + "," + "USER_INFO_NAME:" + name + ","
                        + "USER_INFO_LEVEL:" + level + ","+
                        "USER_INFO_GUILD_NAME:" + guild+ ","+
                        "USER_INFO_SERVER_ID:" + server_id+ ","+
                        "USER_INFO_SERVER_NAME:" + server_name);

                Log.e(getInstance().getSDKTag(), "[onUserInfoUpdate]" + stringBuilder.toString());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    // 退出游戏
    public static void exitApp(){
        // Without an instance the game activity is finished directly, provided onCreate stored
        // one; with neither, nothing happens.
        if(getInstance() != null) {
            getInstance().ExitApp();
        }
        else if(s_gameActivity != null){
            s_gameActivity.finish();
        }
    }

    // 初始化相关
    protected String mGameObjectName = "";
    /**
     * mGameObjectName stays empty until the MSG_INIT event has been handled, so callbacks sent
     * earlier carry an empty game object name.
     */
    public static void initGameObject(String gameObjectName) {
        if(getInstance() == null){
            return;
        }
        Log.e("SininmSDK", "initGameObject");
        String[] params = new String[1];
        params[0] = gameObjectName;
        getInstance().handleSdkEvent(SininmSDKHandle.MSG_INIT, params);
    }
    protected abstract void onInit();

    // 登录相关
    protected String mLoginCallbackName = "OnLoginSuccessCallback";
    /**
     * Parameters travel by position: extra, show type, then callback name, matching the indexes
     * read in handleMessage.
     */
    public static void login(String extra, String showType, String loginCallBack) {
        Log.e("SininmSDK", extra);
        if(getInstance() == null){
            return;
        }
        String[] params = new String[3];
        params[0] = extra;
        params[1] = showType;
        params[2] = loginCallBack;
        getInstance().handleSdkEvent(SininmSDKHandle.MSG_SHOW_LOGIN, params);
    }
    /**
     * Only triggers the lazy creation of the instance through getInstance.
     */
    public static void login() {
        if(getInstance() == null){
            return;
        }
    }

    protected abstract void showLogin(String extra, boolean isShow);

    // 切换账号
    protected String mLogoutCallbackName = "";
    /**
     * mLogoutCallbackName stays empty until this request has been handled, so a
     * LogoutCallbackHandle call before that sends an empty method name.
     */
    public static void logout(String sLogoutCallBack) {

        Log.e("SininmSDK", "logout");
        if(getInstance() == null){
            return;
        }
        String[] params = new String[1];
        params[0] = sLogoutCallBack;
        getInstance().handleSdkEvent(SininmSDKHandle.MSG_SWITCH_ACCOUNT, params);
    }
    protected abstract void switchAccount();

    // 支付相关
    protected String mPayCallbackName = "OnPaySuccessCallback";
    public static void doPay(String uid,
                             String token,
                             String unity_role_id,
                             String product_name,
                             String product_desc,
                             String price,
                             String product_id,
                             String sCallBack) {
        if(getInstance() == null){
            return;
        }
        // Index 7 holds the callback name, and indexes 0 to 6 go to showPayment in the same order
        // as the arguments here; the price stays a string throughout.
        String[] params = new String[8];
        params[0] = uid;
        params[1] = token;
        params[2] = unity_role_id;
        params[3] = product_name ;
        params[4] = product_desc;
        params[5] = price;
        params[6] = product_id;
        params[7] = sCallBack;
        getInstance().handleSdkEvent(SininmSDKHandle.MSG_SHOW_PAYMENT, params);
    }

    protected abstract void showPayment(String uid,
                                        String token,
                                        String unity_role_id,
                                        String product_name,
                                        String product_desc,
                                        String price,
                                        String product_id);
    public static void ShowShare(String share){
        try{
            if(getInstance() != null){
                getInstance().showShare(share);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    // 主动打开游戏中心
    public static void gamecenter() {
        if(getInstance() == null){
            return;
        }

        // No parameters are needed; the MSG_SHOW_GAME_CENTER branch never reads the array and
        // calls showSetting.
        getInstance().handleSdkEvent(SininmSDKHandle.MSG_SHOW_GAME_CENTER, null);

    }



    protected abstract void showSetting();

    public static void SininmSetAny(String key, String value){
        try{
            if(getInstance() != null){
                getInstance().sininmSetAny(key, value);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Falls back to default_value both when there is no instance and when the hook throws.
     */
    public static String SininmGetAny(String key, String default_value){
        try{
            if(getInstance() != null){
                return getInstance().sininmGetAny(key, default_value);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return default_value;
    }

    protected abstract void sininmSetAny(String key, String value);
    protected abstract String sininmGetAny(String key, String default_value);

    protected abstract String getSDKTag();

    protected abstract void ExitApp();
    protected abstract void destroy();
    protected abstract void resume();
    protected abstract void pause();
    protected abstract void start();
    protected abstract void stop();
    protected abstract void restart();
    protected abstract void saveInstanceState(Bundle outState);
    protected abstract void newIntent(Intent intent);
    protected abstract void activityResult(int requestCode, int resultCode, Intent intent);
    protected abstract void showShare(String share);
    protected abstract void TrackEvent(String eventname, String eventparams);


    // 内部方法
    protected abstract void onCreate(Bundle savedInstanceState);
    /**
     * runOnUiThread runs the task at once when already on the UI thread and posts it otherwise;
     * with no game activity set, the request is silently dropped.
     */
    private void handleSdkEvent(int msgId, String[] params){
        if(getGameActivity() != null){
            getGameActivity().runOnUiThread(new SininmSDKHandle(msgId, params));
        }
    }

    public static void trackEvent(String eventname, String eventparams){
        try{
            if(getInstance() != null){
                getInstance().TrackEvent(eventname,eventparams);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    //Jump Webview
    public static void JumpWebURL(final String url){

        // Uses the activity stored by onCreate directly, so it must not be called before onCreate.
        // The "URL" extra is the key MallWebActivity reads, and the two animation ids are looked
        // up by name through ResourceUtil for the transition.
        s_gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run () {
                Intent intent = new Intent(s_gameActivity, MallWebActivity.class);
                intent.putExtra("URL", url);
                s_gameActivity.startActivity(intent);
                s_gameActivity.overridePendingTransition(ResourceUtil.getAnimId(s_gameActivity, "zoomin"), ResourceUtil.getAnimId(s_gameActivity, "zoomout"));
            }
        });
    }

    /**
     * An inner class, so each handle is created from an SDK instance, as handleSdkEvent does; run
     * catches every exception so a failing hook does not propagate out of the UI thread's message
     * loop.
     */
    public class SininmSDKHandle implements Runnable{
        public static final int MSG_INIT = 0;
        public static final int MSG_SHOW_LOGIN = 1;
        public static final int MSG_SWITCH_ACCOUNT = 2;
        public static final int MSG_SHOW_PAYMENT = 3;
        public static final int MSG_SHOW_GAME_CENTER = 4;
        private int message_id;
        private String[] message_params;
        public SininmSDKHandle(int msgId, String[] params){
            message_id = msgId;
            message_params = params;
        }
        @Override
        public void run(){
            try{
                handleMessage(message_id, message_params);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        private void handleMessage(int msgId, String[] params){
            Log.e("SininmSDK", "handleMessage");
            // Looks the singleton up again instead of using the enclosing instance; handleSdkEvent
            // is only reached through getInstance, so both are the same object.
            SininmSDK instance = getInstance();
            if(instance == null){
                Log.e("SininmSDK", "can't get the instance of class FitfunSDK");
                return;
            }

            switch (msgId){
                case MSG_INIT:
                    instance.mGameObjectName = params[0];
                    instance.onInit();
                    break;
                case MSG_SHOW_LOGIN:
                {
                    // The callback name is stored before the show-type comparison; isShow is true
                    // only for the exact text "0", so "1" or "00" give false, and a null show type
                    // throws after the name is already set.
                    String showtype = params[1];

                    instance.mLoginCallbackName = params[2];

                    instance.showLogin(params[0],showtype.equals("0"));
                }
                break;
                case MSG_SWITCH_ACCOUNT:
                    instance.mLogoutCallbackName = params[0];
                    instance.switchAccount();
                    break;
                case MSG_SHOW_PAYMENT:

                    // The callback name is stored before showPayment, so a result reported during
                    // or after that call goes to the method the caller named.
                    instance.mPayCallbackName = params[7];

                    instance.showPayment(params[0], params[1], params[2], params[3], params[4], params[5], params[6]);
                    break;
                case MSG_SHOW_GAME_CENTER:
                    instance.showSetting();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Set only through setGameActivity from the static onCreate; kept apart from s_gameActivity,
     * which the static helpers use.
     */
    private Activity m_game_activity = null;
    private void setGameActivity(Activity activity){
        m_game_activity = activity;
    }
    protected Activity getGameActivity(){
        return m_game_activity;
    }
    protected void LoginCallbackHandle(String message) {
        F.d("LoginCallback:  " + message);
        F.d("mGameObjectName:  " + mGameObjectName);
        F.d("mLoginCallbackName:  " + mLoginCallbackName);
        // Sends to whichever game object and callback names were stored last, defaulting to an
        // empty object name and OnLoginSuccessCallback.
        sendMessage(mGameObjectName, mLoginCallbackName, message);
    }
    protected void PayCallbackHandle(String message) {
        F.d("PayCallback:  " + message);
        F.d("mGameObjectName:  " + mGameObjectName);
        F.d("mPayCallbackName:  " + mPayCallbackName);
        sendMessage(mGameObjectName, mPayCallbackName, message);
    }

    public void LogoutCallbackHandle(String message) {
        sendMessage(mGameObjectName, mLogoutCallbackName, message);

    }
    protected void sendMessage(String gameObjectName, String methodName, String msg){
        PluginUnityMsg.SendUnityMessage(gameObjectName, methodName, msg);
    }


    public void ShareCallbackHandle(String message){
        // Share results always go to the fixed method name OnShareCallback.
        sendMessage(mGameObjectName, "OnShareCallback", message);
    }
    protected void showToast(String text) {
        // Uses the static activity from onCreate, not m_game_activity, and does nothing when
        // either it or the text is null.
        if (s_gameActivity != null && text != null) {
            Toast.makeText(s_gameActivity, text, Toast.LENGTH_SHORT).show();
        }
    }

    // 用户信息相关
    private Map<String, String> m_user_info = new HashMap<String, String>();

    /**
     * Gives the same starting values as the field declarations; being public and argument-free is
     * what the reflective creation in getInstance needs.
     */
    public SininmSDK(){
        mGameObjectName = "";
        mLoginCallbackName = "OnLoginSuccessCallback";
        mPayCallbackName = "OnPaySuccessCallback";
        mLogoutCallbackName = "";
        m_user_info = new HashMap<String, String>();
        m_game_activity = null;
    }

    public String getUserInfo(String key){
        // Null or empty keys return null without touching the map.
        if(TextUtils.isEmpty(key)){
            return null;
        }

        // The level-change timestamp falls back to the create-role timestamp while it is missing
        // or empty: with only USER_INFO_CREATE_ROLE_TIME_CHUO set to "100", asking for the
        // level-change key returns "100".
        if(key.equals(USER_INFO_LEVEL_CHANGE_TIME_CHUO)){
            if(TextUtils.isEmpty(m_user_info.get(key))){
                return m_user_info.get(USER_INFO_CREATE_ROLE_TIME_CHUO);
            }else {
                Log.i("SininmSDK","角色等级有改变，时间戳："+m_user_info.get(key));
                return m_user_info.get(key);
            }
        }
        return m_user_info.get(key);
    }

    public boolean setUserInfo(String key, String value){
        try{
            // A repeated key replaces the earlier value.
            m_user_info.put(key, value);
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
