/*
 * Implements the SininmSDK hooks for an Android game using Google Sign-In, Facebook login and
 * sharing, and Google Play in-app billing. onCreate builds the billing helper and sets iap_is_ok
 * once setup succeeds. onInit builds the Google client, the Facebook callback manager and the
 * share dialog. A login, payment or share request either finishes at once from cached state or
 * starts another activity. That activity's result returns through activityResult and is routed by
 * request code to Google sign-in, the billing helper or the Facebook callback manager. Outcomes
 * end as JSON strings handed to LoginCallbackHandle, PayCallbackHandle or ShareCallbackHandle.
 */
package com.sdk.sininm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.plugin.sininm.ResourceUtil;
import com.plugin.sininm.SininmSDK;
import com.util.IabException;
import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;
import com.util.SkuDetails;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SininmActivity  extends SininmSDK{
    /**
     * Echoes para back unchanged, whatever funName is.
     */
    @Override
    protected String sininmGetAny(String funName, String para) {
        return para;
    }

    /**
     * Built by GoogleInit and left null if the game activity was null at that time; GoogleLogin's
     * interactive branch calls it.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in activity; activityResult matches on it to read the
     * returned account.
     */
    final private int RC_SIGN_IN = 9001;
    /**
     * Created in onCreate and set to null by destroy; every billing listener returns early once it
     * is null, so callbacks arriving after destroy do nothing.
     */
    private IabHelper mHelper;
    /**
     * Request code given to the purchase flow so that activityResult hands the purchase result to
     * mHelper.
     */
    final private int RC_REQUEST = 10001;
    /**
     * Shared by Facebook login and the share dialog; once FacebookInit has run, activityResult
     * forwards every activity result to it.
     */
    private CallbackManager callbackManager;
    private String mLoginType = "";

    /**
     * Set only by a successful billing setup; while it is false, payment, the billing branch of
     * activityResult and both sininmSetAny commands do nothing.
     */
    private boolean iap_is_ok = false;

    @Override
    protected void saveInstanceState(Bundle outState) {

    }

    @Override
    protected void newIntent(Intent intent) {

    }

    @Override
    protected void start() {

    }

    @Override
    protected void restart() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The billing public key is read from a string resource named base64EncodedPublicKey.
        String key = ResourceUtil.getString(getGameActivity(),"base64EncodedPublicKey");
        Log.d(getSDKTag(), "Creating IAB helper.");
        mHelper = new IabHelper(getGameActivity(), key);
        mHelper.enableDebugLogging(true);
        Log.d(getSDKTag(), "Starting setup.");
        // Setup completes asynchronously, so a payment requested right after creation can still
        // see iap_is_ok as false; a failed setup leaves it false, since nothing else sets it.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    return;
                }
                iap_is_ok = true;
            }
        });

        TrackEvent("onCreate", null);
    }

    private void FacebookInit() {
        // The manager must exist before initFBShare registers the share callback on it, which is
        // why sharing is set up last here.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken token = loginResult.getAccessToken();
                        JSONObject json = new JSONObject();
                        if (token != null) {
                            String userId = token.getUserId();
                            String key = token.getToken();
                            try {
                                json.put("logintype", "facebook");
                                json.put("token", key);
                                json.put("userid",userId);
                                json.put("result", 0);
                                Log.i(getSDKTag(), "facebook登录成功=" + json.toString());
                                LoginCallbackHandle(json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                json.put("result", 2);
                                LoginCallbackHandle(json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i(getSDKTag(), "facebook登录返回的accessToken为null");
                        }
                    }

                    @Override
                    public void onCancel() {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", 2);
                            LoginCallbackHandle(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i(getSDKTag(), "facebook登录取消");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.i(getSDKTag(), "facebook登录失败" + error);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", 2);
                            LoginCallbackHandle(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // After the error is reported the Facebook session is logged out, so the
                        // next FacebookLogin finds no current token and opens the login screen.
                        LoginManager.getInstance().logOut();
                    }
                });
        initFBShare(getGameActivity());
    }

    private void GoogleInit(String clientId){
        // Without an activity no client is built and mGoogleSignInClient stays null.
        if (getGameActivity() != null) {
            //requestIdToken 请求id token，登录校验用
            //requestEmail() 返回邮箱信息
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build();
            //获取GoogleSignInClient 对象
            mGoogleSignInClient = GoogleSignIn.getClient(getGameActivity(), gso);
        }else{
            Log.i(getSDKTag(), "google登录传入的activity为null");
        }
    }

    /**
     * Google is set up before Facebook; the Google client id comes from a string resource named
     * clientId.
     */
    @Override
    protected void onInit() {
        // google登录环境初始化
        GoogleInit(ResourceUtil.getString(getGameActivity(), "clientId"));
        // facebook登录环境初始化
        FacebookInit();
    }

    @Override
    protected void TrackEvent(String event, String parameters) {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected void showLogin(String type,boolean isSwitch) {

        // Only "google" and "facebook" start a login; any other type is stored and logged, and
        // nothing is reported back.
        mLoginType = type;
        Log.e(getSDKTag(),"LoginType Start!"+mLoginType);
        if (type.equals("google")) {
            GoogleLogin(isSwitch);
        } else if (type.equals("facebook")) {
            FacebookLogin(isSwitch);
        }

    }

    @Override
    protected void showSetting() {

    }

    private void GoogleLogin(boolean isSwitch) {
        //判断是否属于手动退出，如果手动退出 lastSignedInAccount==null
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(getGameActivity());
        // A stored, unexpired account is reused without any UI unless isSwitch asks for a fresh
        // choice; for example, isSwitch=true opens the sign-in screen even when a valid account is
        // cached.
        if (lastSignedInAccount != null && !lastSignedInAccount.isExpired() && (!isSwitch)) {
            Log.i(getSDKTag(), "token不为空，直接获取数据");

            String googleUserId = lastSignedInAccount.getId();
            String idToken = lastSignedInAccount.getIdToken();
            JSONObject json = new JSONObject();
            try {
                json.put("logintype", "google");// 登录方式 google
                json.put("userid", googleUserId);// 用户id
                json.put("token", idToken);// token
                json.put("result", 0);// 登录结果(0登录成功，1登录取消,2登录失败)
                Log.i(getSDKTag(), "google登录成功=" + json.toString());
                LoginCallbackHandle(json.toString());
            } catch (JSONException e) {
                // If building the success JSON throws, result is overwritten with 2 on the same
                // object and sent, so the failure message can still carry fields already put.
                e.printStackTrace();
                try {
                    json.put("result", 2);// 登录失败
                    LoginCallbackHandle(json.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            Log.i(getSDKTag(), "token为空，手动拉取google登录");
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // The chosen account arrives later in activityResult under RC_SIGN_IN.
            getGameActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    private void FacebookLogin(boolean isSwitch) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken(); //判断是否属于手动退出，如果手动退出 accessToken==null
        // Same rule as GoogleLogin: a current, unexpired access token is reported straight away
        // unless isSwitch forces the login screen.
        if (accessToken != null && !accessToken.isExpired() && (!isSwitch)) {
            Log.i(getSDKTag(), "token不为空，直接获取数据");

            String userId = accessToken.getUserId();
            String key = accessToken.getToken();
            JSONObject json = new JSONObject();
            try {
                json.put("logintype", "facebook");// 登录方式(google、facebook)
                json.put("token", key); // token
                json.put("userid", userId);//用户id
                json.put("result", 0);// 登录结果(0登录成功，1登录取消,2登录失败)
                Log.i(getSDKTag(), "facebook登录成功=" + json.toString());
                LoginCallbackHandle(json.toString());
            } catch (JSONException e) {
                try {
                    json.put("result", 2);// 登录失败
                    LoginCallbackHandle(json.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        } else {
            Log.i(getSDKTag(), "token为空，手动拉取facebook登录");
            // Only the public_profile permission is requested; the outcome reaches the callback
            // registered in FacebookInit once activityResult feeds the result to callbackManager.
            LoginManager.getInstance().logInWithReadPermissions(getGameActivity(), Arrays.asList("public_profile"));
        }
    }

    /**
     * Signs out of both providers whatever mLoginType is. The Google step is skipped when no client
     * was created.
     */
    @Override
    protected void switchAccount() {
        if(mGoogleSignInClient != null){
            mGoogleSignInClient.signOut();
        }
        LoginManager.getInstance().logOut();
    }

    @Override
    protected void showPayment(String userId,
                               String orderId,
                               String itemName,
                               String price,
                               String currencyCode,
                               String iapDataSignature,
                               String playerId) {
        // google payment
        if (checkPlayServices() && iap_is_ok) {
            // The flow runs under RC_REQUEST, so its result returns through activityResult into
            // mHelper and then mPurchaseFinishedListener. If another async billing operation is
            // running, the exception is only printed. In that case, as when either check above
            // fails, the game gets no payment callback.
            try {
                mHelper.launchPurchaseFlow(getGameActivity(), orderId, RC_REQUEST, mPurchaseFinishedListener, playerId);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when Play services report SUCCESS; for a user-resolvable problem it also
     * shows the platform error dialog, with request code 200, before returning false.
     */
    private boolean checkPlayServices() {
        // googleAPI可行性检测
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getGameActivity());
        if (status != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                GoogleApiAvailability.getInstance().getErrorDialog(getGameActivity(), status, 200).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Handles the purchase flow result. Failures report nothing to the game; only
     * ITEM_ALREADY_OWNED starts an inventory query, whose listener consumes every owned purchase
     * and so reports through mConsumeFinishedListener.
     */
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(getSDKTag(), "Purchase finished: " + result + ", purchase: " + purchase);
            if (mHelper == null)
                return;
            if (result.isFailure()) {
                int response = result.getResponse();
                if (response == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {//已经拥有
                    Log.d(getSDKTag(), "Purchase queryInventoryAsync.");

                    try {
                        mHelper.queryInventoryAsync(mGotInventoryListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            Log.d(getSDKTag(), "Purchase successful.");

            // Only SKUs starting with "ns" are consumed. The payment callback is sent from the
            // consume listener, so a successful purchase of any other SKU produces no
            // PayCallbackHandle call from here.
            if (purchase.getSku().startsWith("ns")) {
                Log.d(getSDKTag(), "Purchase is gas. Starting gas consumption.");
                try {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    return;
                }
            }
        }
    };
    /**
     * Consumes each purchase in the inventory whatever its SKU, and each started consumption
     * reports through mConsumeFinishedListener; a failed query or a null purchase list ends
     * without any callback.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            Log.d(getSDKTag(), "Query inventory finished.");
            if (mHelper == null)
                return;
            if (result.isFailure()) {
                return;
            }
            List<Purchase> purchases = inventory.getAllPurchases();
            if (purchases == null) {
                return;
            }
            for (Purchase purchase : purchases) {
                try {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Turns a consumption result into the payment callback. Success sends token, productId,
     * orderId, developerPayload and result "0"; failure sends only result "1". Here result is a
     * string, while the login callbacks use numbers.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            Log.d(getSDKTag(), "Consumption finished. Purchase: " + purchase
                    + ", result: " + result);
            if (mHelper == null) return;

            JSONObject json = new JSONObject();
            if (result.isSuccess()) {
                try {
                    json.put("token", purchase.getToken());
                    json.put("productId", purchase.getSku());
                    json.put("orderId", purchase.getOrderId());
                    json.put("developerPayload", purchase.getDeveloperPayload());//透传字段
                    Log.i(getSDKTag(), "支付消耗成功=" + json.toString());
                    //result: 0支付成功 1支付取消 2支付失败
                    json.put("result", "0");
                    PayCallbackHandle(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    json.put("result", "1");
                    PayCallbackHandle(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.d(getSDKTag(), "End consumption flow.");
        }
    };

    @Override
    protected void activityResult(int requestCode, int resultCode, Intent data) {
        // Sign-in and billing are exclusive branches, but the Facebook forwarding after them runs
        // for every request code. If the sign-in task failed, getResult throws and the error is
        // only logged, so the game gets no login callback in that case.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // google登录 The Task returned from this call is always completed, no need to attach a listener.

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    String idToken = account.getIdToken();
                    String googleId = account.getId();
                    JSONObject json = new JSONObject();
                    json.put("logintype", "google");    // 登录类型google
                    json.put("token", idToken);         // token
                    json.put("userid", googleId);       // id
                    json.put("result", 0);            // 登录结果(0登录成功)
                    Log.i(getSDKTag(), "google登录成功=" + json.toString());
                    LoginCallbackHandle(json.toString());
                } else {
                    JSONObject json = new JSONObject();
                    json.put("result", 2);// 登录失败(如果登录成功，结果data=0，登陆失败2)
                    LoginCallbackHandle(json.toString());
                    Log.w(getSDKTag(), "account is null");
                }
            } catch (Exception e) {
                // The ApiException status code indicates the detailed failure reason.
                Log.w(getSDKTag(), "handleSignInResult:error", e);
            }
        }
        //google 支付
        else if (requestCode == RC_REQUEST && iap_is_ok) {
            // Billing results are forwarded only after a successful setup; with iap_is_ok false a
            // purchase result is dropped here.
            mHelper.handleActivityResult(requestCode, resultCode, data);

        }
        //facebook登录
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void stop() {

    }

    @Override
    protected void pause() {

    }

    @Override
    protected void destroy() {
        // Dispose is attempted while the helper exists; setting it to null afterwards makes the
        // billing listeners and sininmSetAny return early.
        if (mHelper != null)
            try {
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        mHelper = null;
    }

    @Override
    protected void ExitApp() {
        getGameActivity().finish();
    }

    /**
     * Created by initFBShare, so showShare depends on onInit having run first.
     */
    private ShareDialog shareDialog;
    @Override
    protected void showShare(String imgPath) {
        Log.i(getSDKTag(),imgPath);
       // 存在手机的地址
        if(!ShareDialog.canShow(SharePhotoContent.class)){    // 分享对话框不可用时尝试启动facebook应用
            // When the share dialog cannot show photos, the installed Facebook app is launched if
            // present. The method still goes on to the file check and the dialog unless the launch
            // throws.
            Intent intent = getGameActivity().getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
            if (intent != null)
            {
                try
                {
                    getGameActivity().startActivity(intent);
                    Log.e(getSDKTag()," start activity "+ "com.facebook.katana");
                }
                catch (Exception e)
                {
                    Log.e(getSDKTag(), " start activity failed intent = $intent, error msg = ${e.message}",e);
                    return;
                }
            }
        }
        // The image must exist at imgPath on the device; a missing file is logged and the method
        // returns with no share callback.
        File file = new File(imgPath);
        if (!file.exists()) {
            Log.i(getSDKTag(), "Share IMG file no exists");
            return;
        }
        // 图片路径转Bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();

        Log.i(getSDKTag(), "开始分享");

        // The outcome reaches the callback from initFBShare once activityResult passes the result
        // to callbackManager.
        shareDialog.show(content);// 不指定模式默认为 AUTOMATIC 自动模式
    }

    /**
     * Each share outcome is sent as JSON with the single key error, set to "success", "cancel" or
     * the exception's text.
     */
    private void initFBShare(final Activity context) {
        shareDialog = new ShareDialog(context);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.i(getSDKTag(), "facebook分享成功");
                // 发送facebook分享结果
                JSONObject json = new JSONObject();
                try {
                    json.put("error", "success");
                    ShareCallbackHandle(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                Log.i(getSDKTag(), "facebook分享取消");
                JSONObject json = new JSONObject();
                try {
                    json.put("error", "cancel");
                    ShareCallbackHandle(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(FacebookException error) {
                Log.i(getSDKTag(), "facebook分享败" + error);

                JSONObject json = new JSONObject();
                try {
                    json.put("error", error.toString());
                    ShareCallbackHandle(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void sininmSetAny(String funcName,String para){
        // Two commands are recognised by name; any other funcName is ignored.
        if (funcName.equals("queryInventoryAsync")) {
            if (mHelper == null || !iap_is_ok)
                return;
            // The asynchronous query is posted to the UI thread, and its results go to
            // mGotInventoryListener, which consumes every owned purchase.
            getGameActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mHelper.queryInventoryAsync(mGotInventoryListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if(funcName.equals("getProductsDesc")) {
            if (mHelper == null || !iap_is_ok)
                return;
            // para is a semicolon-separated SKU list, so "gem1;gem2" becomes [gem1, gem2]; the
            // reply maps each returned SKU to its price string, such as
            // {"gem1":price1,"gem2":price2}.
            String[] skus = para.split(";");
            List<String> skuList = Arrays.asList(skus);
            try {
                // Unlike the queryInventoryAsync command, this query runs on the calling thread; a
                // billing or JSON error only prints a stack trace and sends nothing to the game.
                Inventory inv = mHelper.queryInventory(true, skuList, null);
                List<SkuDetails> skuDetails = inv.getAllDetails();
                JSONObject obj = new JSONObject();
                for (SkuDetails skuDetail : skuDetails) {
                    obj.put(skuDetail.getSku(), skuDetail.getPrice());
                }
                // The price map goes to the game object named mGameObjectName as
                // OnQuerySuccessCallback.
                sendMessage(mGameObjectName, "OnQuerySuccessCallback", obj.toString());
            } catch (IabException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Looks up a resource id in the app's own package. Returns 0 when there is no context, the
     * same value getIdentifier gives for an unknown name.
     */
    public int getResId(String variableName, String resName)
    {
        Context context = getGameActivity().getApplicationContext();
        if(context == null){
            Log.e(getSDKTag(),"context of getResId is null");
            return 0;
        }
        String packageName =context.getPackageName();
        return context.getResources().getIdentifier(variableName, resName, packageName);
    }

    /**
     * Resolves a string resource by name through getResId and returns an empty string when there
     * is no context.
     */
    public String getString(String resName){
        Context context = getGameActivity().getApplicationContext();
        if(context == null){
            Log.e(getSDKTag(),"context of getString is null");
            return "";
        }
        return context.getString(getResId(resName,"string"));
    }

    @Override
    protected String getSDKTag() {
        return "Sininm_cubinet";
    }
}
