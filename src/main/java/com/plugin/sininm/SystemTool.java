/*
 * Static helpers that a Unity game calls through the plugin bridge. They read manifest metadata,
 * report device, memory and network details, track soft-keyboard height, handle runtime
 * permissions, open web and video screens, copy to the clipboard and save an account image to
 * external storage. init must run first, because it captures UnityPlayer.currentActivity into
 * mActivity, which most methods use; some methods use UnityPlayer.currentActivity or the SininmSDK
 * game activity directly instead. Results the game waits for are sent back later through
 * SendMsg2Unity as JSON to the game object named in init. Static fields carry state between calls,
 * such as the credentials held while a storage permission request is pending and the registered
 * layout listener.
 */
package com.plugin.sininm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.TextView;

import com.game.player.MyVideoActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.plugin.unitymsg.PluginUnityMsg;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemTool {

    /**
     * Tag used by every Log call in this class except the desc log in setImageWithUserInfo.
     */
    private static String mTag = "SininmSDK";

    private static Activity mActivity;

    /**
     * Each metadata getter overwrites its cached field on every call, so a failed lookup returns
     * the last good value, which starts as an empty string.
     */
    private static String mChannelId = "";
    private static String mChannelName = "";
    private static String mResourceServerIp = "";
    private static String mResourceBakServerIp = "";
    private static String mGameObjectName = "";

    /**
     * setImageWithUserInfo stores these so onPermissionsGranted can finish the save after the
     * storage request is granted.
     */
    private static String mUsername = "";
    private static String mPassword = "";

    /**
     * Starts true and is only ever set to false, in GetGoogleServiceFlag; nothing sets it back.
     */
    private static Boolean mGoogleserviceFlag = true;

    public static void init(String gameObjectName)
    {
        // A null or empty name returns early and leaves mActivity unset, so later helpers that use
        // mActivity will fail.
        if(gameObjectName == null || gameObjectName.equals(""))
        {
            Log.e(mTag, "Init gameObjectName is null");
            return;
        }
        mGameObjectName = gameObjectName;
        // Calling helpers before init dereferences a null mActivity; the metadata getters swallow
        // that in their catch and return the cached value.
        mActivity = UnityPlayer.currentActivity;
    }


    /**
     * 获取资源服务器IP
     *
     * @return
     */
    public static String getResourceServerIp() {
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
            // If the key is absent, getString returns null and null is cached; if the metaData
            // bundle is missing, the exception is caught and the previous value is kept.
            mResourceServerIp = appInfo.metaData.getString("ResourceServerIp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResourceServerIp;
    }


    /**
     * 获取资源备份服务器IP
     *
     * @return
     */
    public static String getResourceBakServerIp() {
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
            // The metadata key read here is "mResourceBakServerIp", with the m prefix, unlike the
            // keys the other getters read.
            mResourceBakServerIp = appInfo.metaData.getString("mResourceBakServerIp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResourceBakServerIp;
    }

    /**
     * 获取渠道名称
     *
     * @return
     */
    public static String getChannelName() {
        // Logs the value cached by the previous call, before this call's lookup replaces it.
        Log.d(mTag, "mChannelName:" + mChannelName);
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
            mChannelName = appInfo.metaData.getString("ChannelName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mChannelName;
    }

    /**
     * 获取渠道ID
     *
     * @return
     */
    public static String getChannelId() {
        Log.d(mTag, "mChannelId:" + mChannelId);
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
            mChannelId = appInfo.metaData.getString("ChannelId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mChannelId;
    }



    /**
     * 获取Cpu型号
     *
     * @return
     */
    public static String getCpuName() {
        String strCpuName = Build.BOARD + "-" + Build.HARDWARE;
        Log.d(mTag, "=============================================CpuName = " + strCpuName);
        return strCpuName;
    }


    /**
     * 获取当前语言
     *
     * @return
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }


    /**
     *  当前可用内存大小
     *
     * @return
     */
    public static float getAvailableMemorySize() {
        // freeMemory counts free bytes in this process's Java heap, not system RAM; dividing by
        // 1024 gives KB, so 2097152 bytes returns 2048.0.
        return (float)(Runtime.getRuntime().freeMemory() * 1.0 / 1024);
    }


    /**
     * 获取当前移动网络运营商名称
     *
     * @return
     */
    public static String collectMobileOperator() {
        TelephonyManager telManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperator returns the numeric MCC+MNC code, not a display name.
        return telManager.getNetworkOperator();
    }


    /**
     * 获取当前移动网络类型
     *
     * @return
     */
    public static String collectMobileNetworkType() {
        String strNetworkType = "NONE";

        ConnectivityManager connectManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "NONE";
        }
        int nType = networkInfo.getType();
        // Connected types other than Wi-Fi and mobile, such as Ethernet, fall through both
        // branches and return "NONE".
        if (nType == ConnectivityManager.TYPE_WIFI) {
            strNetworkType = "WIFI";
        }
        else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            boolean isNetworkRoaming = telephonyManager.isNetworkRoaming();

            // LTE counts as 4G only when not roaming; roaming LTE fails all three tests and
            // becomes "NO DISPLAY". Because && binds tighter than ||, the roaming check in the
            // next two tests applies only to EVDO_0 and CDMA, so UMTS, HSDPA, GPRS and EDGE report
            // 3G or 2G even when roaming.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
                    && !isNetworkRoaming) {
                strNetworkType = "4G";
            } else if ((nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !isNetworkRoaming)) {
                strNetworkType = "3G";
            } else if ((nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !isNetworkRoaming)) {
                strNetworkType = "2G";
            } else {
                strNetworkType = "NO DISPLAY";
            }
        }
        return strNetworkType;
    }

    /**
     * softKeyboardHeight is the decor view height minus the bottom of the visible frame; visible
     * is the result of the 80% ratio test in observeSoftKeyboard.
     */
    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible);
    }

    /**
     * Adds one global layout listener to the decor view and keeps it in mGlobalLayoutListener so
     * removeKeyboardListener can detach it. A second call without removal overwrites that
     * reference, and the earlier listener stays attached.
     */
    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener onSoftKeyboardChangeListener) {
        final View decorView = activity.getWindow().getDecorView();
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starting at -1 makes the first layout pass report, since a measured height will not
            // be -1.
            int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom ;
                int height = decorView.getHeight();
                // Example: decor height 2000 and visible bottom 1200 give a keyboard height of
                // 800.
                int keyboardHeight = height - displayHeight;
                if (previousKeyboardHeight != keyboardHeight) {
                    // Example: 1200 / 2000 = 0.6, which is not above 0.8, so visible is true. A
                    // bottom of 1900 gives 0.95, so it counts as hidden even though 100 pixels,
                    // such as a navigation bar, are covered.
                    boolean hide = (double) displayHeight / height > 0.8;
                    onSoftKeyboardChangeListener.onSoftKeyBoardChange(keyboardHeight, !hide);
                }
                // Updated on every pass, so layouts that keep the same height do not fire the
                // callback again.
                previousKeyboardHeight = keyboardHeight;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    /**
     * State shared by the keyboard callbacks across layout passes. It is never reset, so values
     * carry over between getHeightOfKeyboard calls.
     */
    private static int mHiddenHeight = 0, mVisibleHeight = 0;
    private static int mSoftKeyboardHeight = 0;
    private static OnSoftKeyboardChangeListener mOnSoftKeyboardChangeListener;
    private static ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;


    /**
     * 移除键盘监听
     */
    public static void removeKeyboardListener(){
        mOnSoftKeyboardChangeListener = null;
        if (mGlobalLayoutListener != null) {
            // Detaches from mActivity's decor view, which matches the view getHeightOfKeyboard
            // registers on.
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
        }
    }


    public static void getHeightOfKeyboard() {
        // Removing the previous listener first keeps a single listener on the decor view when this
        // is called repeatedly.
        removeKeyboardListener();
        mOnSoftKeyboardChangeListener = new OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange( int softKeyboardHeight, boolean visible) {
                if( visible == false)
                {
                    mHiddenHeight = softKeyboardHeight;
                }

                if( visible == true)
                {
                    mVisibleHeight = softKeyboardHeight;
                }

                // Subtracting the last hidden-state height removes fixed insets. Example: hidden
                // 100 and visible 800 report 700. Before any hidden event, mHiddenHeight is 0 and
                // the raw height is reported.
                mSoftKeyboardHeight = mVisibleHeight - mHiddenHeight;

                int rootViewHeight = mActivity.getWindow().getDecorView().getHeight();

                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put("rootview", rootViewHeight);
                mapParams.put("keyboard", mSoftKeyboardHeight);

                // The game receives the decor height as "rootview" and the computed height as
                // "keyboard".
                SendMsg2Unity("OnKeyboardHeightCallback", mapParams);
            }
        };

        observeSoftKeyboard(mActivity, mOnSoftKeyboardChangeListener);
    }


    public static boolean isNotch(){
        Log.d(mTag, "isNotch");
        // Display cutouts are only exposed from API 28, so earlier devices always report no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        // getRootWindowInsets is null until the view is attached, and that case also reports
        // false.
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * 获取当前可用内存（MB）
     */
    public static long getAvailMemory() {
        // 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
        // availMem is in bytes, so 3221225472 becomes 3072 MB.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        //mi.availMem; 当前系统的可用内存
        return mi.availMem / (1024*1024);
    }

    /**
     * 获取系统总内存（MB）
     */
    public static long getTotalMemory() {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] fields;
        long totalMemorySize = 0;
        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小
            fields = firstLine.split("\\s+");
            // A line such as "MemTotal: 3809420 kB" splits into three fields, and 3809420 / 1024
            // gives 3720 MB. Only IOException is caught, so a parse failure propagates, and an
            // open failure returns 0.
            totalMemorySize = Integer.parseInt(fields[1]) / 1024; //获得系统总内存，单位是MB
            bufferedReader.close();
        } catch (IOException e) {
        }
        return totalMemorySize;
    }


    public static long getCurrentProcessMemory() {
        long currentProcessMemorySize = 0;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
            android.os.Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
            // getTotalPrivateDirty reports KB, so dividing by 1024 gives MB; any exception,
            // including an empty result array, returns 0.
            currentProcessMemorySize = memInfo[0].getTotalPrivateDirty() / (1024); //MB
        } catch (Exception e) {
        }
        return currentProcessMemorySize;
    }


    /**
     * 发送消息给游戏侧
     *
     * @param methodName
     * @param mapParams
     */
    public static void SendMsg2Unity(String methodName, Map<String, Object> mapParams) {
        JSONObject params = new JSONObject();
        // An entry whose value JSONObject rejects is logged and skipped, and the remaining entries
        // are still sent.
        for (Map.Entry<String, Object> entry : mapParams.entrySet()) {
            try {
                params.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(mTag, "========UnitySendMessage========" + methodName + ":" + params.toString());
        // The target is the game object name from init, which stays empty if init never succeeded.
        PluginUnityMsg.SendUnityMessage(mGameObjectName, methodName, params.toString());
    }


    /**
     * The row index is the request code: 0 is a placeholder, 1 is microphone and 2 is storage. Any
     * other code throws ArrayIndexOutOfBoundsException in the permission methods.
     */
    private static String[][] Permissions = {
            {""},
            //MICROPHONE
            {"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS"},
            //STORAGE
            {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
    };

    public static boolean getPermissionGranted(int requestCode) {
        // Reports false when the SDK instance is absent, so setImageWithUserInfo then tries to
        // request, and requestPermission returns without doing anything.
        if (SininmSDK.getInstance() == null) {
            return false;
        }

        boolean state  = pub.devrel.easypermissions.EasyPermissions.hasPermissions(SininmSDK.getInstance().getGameActivity().getApplicationContext(), Permissions[requestCode]);

        Log.d(mTag, "============================获取指定权限状态：" + requestCode + " 状态：" + state);

        return state;
    }

    public static void requestPermission(int requestCode, String rationale) {
        if (SininmSDK.getInstance() == null) {
            return;
        }
        Log.d(mTag, "============================请求指定权限：" + requestCode);
        // onPermissionsGranted and onPermissionsDenied send the outcome to the game as
        // OnRequestPermissionCallback, with result 1 or 0.
        pub.devrel.easypermissions.EasyPermissions.requestPermissions(SininmSDK.getInstance().getGameActivity(), rationale, requestCode, Permissions[requestCode]);
    }

    public static void onPermissionsGranted(int requestCode, List<String> list) {
        Log.d(mTag, "============================授权指定权限：" + list);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("result", 1);
        mapParams.put("requestCode", requestCode);

        SendMsg2Unity("OnRequestPermissionCallback", mapParams);

        // Code 2 is the storage row, so a grant completes the save that setImageWithUserInfo
        // deferred, using the stored credentials.
        if( requestCode == 2)
        {
            saveImageWithUserInfo(mUsername,mPassword);
        }
    }

    public static void onPermissionsDenied(int requestCode, List<String> list) {
        Log.d(mTag, "============================拒绝授权指定权限：" + list);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("result", 0);
        mapParams.put("requestCode", requestCode);

        SendMsg2Unity("OnRequestPermissionCallback", mapParams);
    }

    public static void checkPermissionDenied(int requestCode,
                                             String rationale, String positiveButton, String negativeButton) {
        if (SininmSDK.getInstance() == null) {
            return;
        }

        Log.d(mTag, "============================再次请求指定权限：" + requestCode);
        boolean denied = pub.devrel.easypermissions.EasyPermissions.somePermissionDenied(SininmSDK.getInstance().getGameActivity(), Permissions[requestCode]);
        // The dialog is shown only when EasyPermissions reports a denial for the row, and its
        // positive button leads the user to the app settings screen.
        if (denied) {
            Log.d(mTag, "============================弹出请求指定权限描述节目：" + requestCode);
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(SininmSDK.getInstance().getGameActivity())
                    .setRationale(rationale)
                    .setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton)
                    .build()
                    .show();
        }
    }


    // mallurl
    public static void JumpWebURL(final String url)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // MallWebActivity receives the address under the extra key "URL".
                Intent intent = new Intent(mActivity, MallWebActivity.class);
                intent.putExtra("URL",url);
                mActivity.startActivity(intent);
                // The enter and exit animations are looked up by resource name through
                // ResourceUtil.
                mActivity.overridePendingTransition(ResourceUtil.getAnimId(mActivity, "zoomin"), ResourceUtil.getAnimId(mActivity, "zoomout"));
            }
        });
    }

    // 获取当前设备支持的货币
    public static String getDeviceCurrency()
    {
        // Currency.getInstance throws IllegalArgumentException when the default locale's country
        // has no supported currency, such as a locale with no country.
        return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
    }

    // 获取当前设备支持的货币符号
    public static String getDeviceCurrencySymbol()
    {
        return Currency.getInstance(Locale.getDefault()).getSymbol();
    }


    //video
    public static void playCGVideo(final String videoPath)
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts MyVideoActivity with no extras.
                Intent intent = new Intent(UnityPlayer.currentActivity,MyVideoActivity.class);
                UnityPlayer.currentActivity.startActivity(intent);
            }
        });
    }

    // 复制玩家ID到剪贴板
    public static void CopyTextToClipboard( final String id) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries the label "playerId" and the given text as plain text.
                ClipData clip = ClipData.newPlainText("playerId",id);
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    // 生成并保存带账号信息的图片，缺少存储权限时先申请
    public static void setImageWithUserInfo( String username, String password,String desc)
    {
        Log.d(" desc:",desc);
        mUsername = username;
        mPassword = password;
        // Row 2 is the storage permissions; without them, the save waits until
        // onPermissionsGranted fires for code 2.
        if (getPermissionGranted(2)) {
            saveImageWithUserInfo(mUsername ,mPassword );
        } else {
            requestPermission(2, desc);
        }
    }

    public static void saveImageWithUserInfo( String username, String password)
    {
        // The layout is inflated with no parent and never attached, so it must be measured and
        // laid out by hand before drawing.
        View view = LayoutInflater.from(UnityPlayer.currentActivity).inflate(ResourceUtil.getLayoutId(UnityPlayer.currentActivity,"login_bg"), null);
        TextView usernameView = view.findViewById(ResourceUtil.getId(UnityPlayer.currentActivity,"custom_username"));
        TextView passwordView = view.findViewById(ResourceUtil.getId(UnityPlayer.currentActivity,"custom_password"));

        usernameView.setText(username);
        passwordView.setText(password);

        view.measure(576, 1024);
        // Fixes the bounds at 576 by 1024 pixels, which sets the size of the captured bitmap.
        view.layout(0, 0, 576, 1024);

        view.buildDrawingCache();
        // The drawing cache is a bitmap of the laid-out view holding the username and password
        // text.
        Bitmap drawingCache = view.getDrawingCache();
        saveImageToGallery(UnityPlayer.currentActivity,drawingCache);
    }

    //保存图片到图库中
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sininm";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A millisecond timestamp names the file, so repeated saves normally produce new files in
        // the same folder.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            if (file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The media scanner broadcast makes the new PNG show up in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // Returns the result of compress; an IOException returns false instead.
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取当前的google play services支持
     *
     * @return
     */
    public static boolean GetGoogleServiceFlag() {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        // Once any check fails, the flag stays false for the rest of the process, even if services
        // become available later.
        if(instance.isGooglePlayServicesAvailable(UnityPlayer.currentActivity) != ConnectionResult.SUCCESS)
        {
            mGoogleserviceFlag = false;
        }
        return mGoogleserviceFlag;
    }

    /**
     * 获取资源服务器地址
     *
     * @return
     */
    public static String getServerRes() {
        String res = "";
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Unlike the getters above, nothing is cached: an exception returns an empty string
            // and an absent key returns null.
            res = appInfo.metaData.getString("ServerRes");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
