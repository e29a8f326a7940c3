/*
 * Holds one agent instance and one FBShareHelper in static fields and exposes static methods that
 * forward sharing, photo sharing, invitations, likes and activity lifecycle events to the helper.
 * Purchase logging and logout go straight to the Facebook SDK. The helper is built by
 * createFacebook, and each method that forwards to it does nothing while it is null, so those
 * calls do nothing before createFacebook or after destroy. restart and configurationChanged
 * forward to the agent built by create.
 */
package com.gartelin.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;

import java.math.BigDecimal;
import java.util.Currency;

public class NGamesAgent {
    public static int REQUESTCODE_SHARE_PHOTOS = 10;
    public static boolean isPopLocalConfig = false;//是否弹出本地福利页面
    private static NGamesAgent mNGamesAgent;
    private static FBShareHelper mFBShareHelper;
    /**
     * The activity from the first create call after a destroy; later create calls keep it even if
     * they pass another activity.
     */
    private Activity mActivity;
    private NGamesAgentCallBack mNGamesAgentCallBack;
    public static final String LANG_CN = "zh_cn";
    public static final String LANG_TW = "zh_tw";
    public static final String LANG_TH = "th";
    public static final String LANG_EN = "en";
    public static final String LANG_FR = "fr";

    private NGamesAgent(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only the first call since destroy builds the agent, but every call replaces the callback
     * (null is accepted) and calls FacebookSdk.sdkInitialize with the application context.
     */
    public static void create(Activity activity,
                              NGamesAgentCallBack mNGamesAgentCallBack) {
        if (mNGamesAgent == null) {
            mNGamesAgent = new NGamesAgent(activity);
        }
        mNGamesAgent.setNGamesAgentCallBack(mNGamesAgentCallBack);
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
    }

    /**
     * The callbacks are taken only when the helper is first built; a second call before destroy
     * keeps the first callbacks yet still runs onCreate again.
     */
    public static void createFacebook(Activity activity,
                                      FBShareHelper.ShareCallBack mShareCallBack,
                                      FBShareHelper.InvitationCallBack mInvitationCallBack) {
        if (mFBShareHelper == null) {
            mFBShareHelper = new FBShareHelper(activity, mShareCallBack,
                    mInvitationCallBack);
        }
        mFBShareHelper.onCreate();
    }

    /**
     * Fackbook分享
     *
     */
    public static void facebookShare(Activity activity, String contentTitle,
                                     String contentDescription, String contentURL, String imageURL) {
        if (mFBShareHelper != null) {
            mFBShareHelper.shareFacebook(activity, contentTitle,
                    contentDescription, contentURL, imageURL);
        }
    }

    /**
     * 分享照片
     */
    public static void facebookSharePhotos(Activity activity, Bitmap photo) {
        if (mFBShareHelper != null) {
            mFBShareHelper.shareFacebookPhotos(activity, photo);
        }
    }

    /**
     * 分享照片
     */
    public static void facebookSharePhotos(Activity activity, Uri photoUri) {
        if (mFBShareHelper != null) {
            mFBShareHelper.shareFacebookPhotos(activity, photoUri);
        }
    }

    /**
     * 分享照片
     */
    public static void facebookSharePhotos(Activity activity, String photoPath) {
        if (mFBShareHelper != null) {
            mFBShareHelper.shareFacebookPhotos(activity, photoPath);
        }
    }

    /**
     * 邀请用户
     */
    public static void facebookInvitation(String appLinkUrl,
                                          String previewImageUrl) {
        if (mFBShareHelper != null) {
            mFBShareHelper.invitationApp(appLinkUrl, previewImageUrl);
        }
    }

    /**
     * False when createFacebook has not run or destroy has cleared the helper; otherwise the
     * helper's own answer.
     */
    public static boolean canFacebookSharePhotos() {
        if (mFBShareHelper != null) {
            return mFBShareHelper.canFacebookSharePhotos();
        }
        return false;
    }

    /**
     * Uses the LoginManager singleton directly, so it does not need createFacebook to have run.
     */
    public static void clearFacebookSession() {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logOut();
    }

    /**
     * currency must be an ISO 4217 code such as "USD"; Currency.getInstance throws
     * IllegalArgumentException for an unknown code. BigDecimal.valueOf goes through the double's
     * string form, so 0.99 is logged as exactly 0.99.
     */
    public static void facebookLogPurchase(Context context, double purchaseAmount, String currency){
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currency));
    }

    /**
     * Same as facebookLogPurchase, but the bundle's entries are sent as extra parameters of the
     * purchase event.
     */
    public static void facebookSavePurchase(Context context, double purchaseAmount, String currency, Bundle bundle){
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currency), bundle);
    }



    public static void facebookLike(String url) {
        if(mFBShareHelper!=null){
            mFBShareHelper.facebookLike(url);
        }
    }

    /**
     * resume, pause, saveInstanceState and activityResult pass the host activity's matching
     * lifecycle events on to the helper.
     */
    public static void resume() {
        if (mFBShareHelper != null) {
            mFBShareHelper.onResume();
        }
    }

    public static void pause() {
        if (mFBShareHelper != null) {
            mFBShareHelper.onPause();
        }
    }

    public static void saveInstanceState(Bundle outState) {
        if (mFBShareHelper != null) {
            mFBShareHelper.onSaveInstanceState(outState);
        }
    }

    /**
     * Every result is passed on unfiltered; the helper receives all request codes, not only share
     * ones.
     */
    public static void activityResult(int requestCode, int resultCode,
                                      Intent data) {
        if (mFBShareHelper != null) {
            mFBShareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The helper's onDestroy runs before the field is cleared; afterwards createFacebook builds a
     * new helper and create builds a new agent bound to the activity it is given.
     */
    public static void destroy() {
        if (mFBShareHelper != null) {
            mFBShareHelper.onDestroy();
            mFBShareHelper = null;
        }
        if(mNGamesAgent!=null){
            mNGamesAgent=null;
        }
    }

    /**
     * restart and configurationChanged reach the instance hooks below, whose bodies are empty, so
     * they have no effect.
     */
    public static void restart() {
        if(mNGamesAgent!=null){
            mNGamesAgent.onRestart();
        }
    }

    public static void configurationChanged(Configuration newConfig){
        if(mNGamesAgent!=null){
            mNGamesAgent.onConfigurationChanged(newConfig);
        }
    }

    public void onRestart() {
    }

    public void onConfigurationChanged(Configuration newConfig){

    }

    /**
     * Declares no methods; create stores whatever implementation it is given in
     * mNGamesAgentCallBack.
     */
    public interface NGamesAgentCallBack {

    }

    public void setNGamesAgentCallBack(
            NGamesAgentCallBack mNGamesAgentCallBack) {
        this.mNGamesAgentCallBack = mNGamesAgentCallBack;
    }

}
