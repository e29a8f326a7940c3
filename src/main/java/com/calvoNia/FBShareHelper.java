/*
 * Wraps the Facebook SDK so one activity can share a link, share a single bitmap as a photo, or
 * send an app invite. Each share entry point stores its data, records a PendingAction and calls
 * performPublish. performPublish either runs handlePendingAction at once or starts a login whose
 * callback, fed through onActivityResult into the shared CallbackManager, resumes the same action.
 * Invites skip login and run directly. The host must call onCreate before any share, forward
 * onActivityResult, and call onDestroy to stop the token tracker and unregister the app-call
 * receiver. Results reach the caller through ShareCallBack and InvitationCallBack.
 */
package com.calvoNia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookBroadcastReceiver;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FBShareHelper {
    public static final String TAG = FBShareHelper.class.getSimpleName();

    /**
     * Records which operation a login round trip should resume; NONE means nothing waits. Each
     * share entry point sets it before calling performPublish, and handlePendingAction consumes
     * it.
     */
    public enum PendingAction {
        NONE,
        SHARE,
        SHARE_PHOTOS,
        INVITATION
    }

    /**
     * Read permissions for a plain login through onClickLogin; of these, only public_profile is
     * checked later, in hasProfilePermission.
     */
    private static final List<String> PERMISSIONS = new ArrayList<String>() {{
        add("public_profile");
        add("email");
    }};

    private static final String PERMISSION_PROFILE = "public_profile";
    private static final String PERMISSION_PUBLISH = "publish_actions";
    private Activity mActivity;
    AccessTokenTracker accessTokenTracker ;
    private CallbackManager callbackManager;
    public LoginManager loginManager ;
    ShareDialog shareDialog;

    /**
     * Link-share content saved by shareFacebook and read later by performShare, possibly after a
     * login detour; an empty share_imageURL means the link is shared without an image.
     */
    private String share_contentTitle = "";
    private String share_contentDescription = "";
    private String share_contentURL = "";
    private String share_imageURL = "";

    /**
     * Invite link and preview image saved by invitationApp for performInvitation to read.
     */
    String invitation_applinkurl = "";
    String invitation_previewimageurl = "";
    SharePhotoBroadcastReceiver mSharePhotoBroadcastReceiver;
    ProgressDialog shareProgressDialog = null;
    /**
     * Bitmap held for the pending photo share; recycleSharePhotos recycles and clears it on login
     * cancel, login authorization error, share failure or an app-call broadcast.
     */
    Bitmap share_photos = null;

    /**
     * Filled in onCreate from the SDK canShow checks; all three stay false until then, so a share
     * started earlier falls back to ShareApi or stays pending.
     */
    private boolean canPresentShareDialog = false;
    private boolean canPresentShareDialogWithPhotos = false;
    private boolean canPresentAppInviteDialog = false;
    private PendingAction pendingAction = PendingAction.NONE;
    public InvitationCallBack mInvitationCallBack;
    public ShareCallBack mShareCallBack;


    public interface InvitationCallBack {
        public void onSuccess();

        public void onFailure();
    }

    public interface ShareCallBack {
        public void onSuccess();

        public void onFailure();
    }

    /**
     * Resumes or drops the pending action after a login started by performPublish, onClickLogin or
     * facebookLike.
     */
    FacebookCallback<LoginResult> loginCallback =
            new FacebookCallback<LoginResult>() {


                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Share actions go back through performPublish with their own capability flag.
                    // A read-only login therefore either proceeds or asks for publish_actions
                    // next, without showing the share directly. Once publish_actions is declined,
                    // they run as they stand instead of asking again.
                    if (loginResult.getRecentlyDeniedPermissions().contains(PERMISSION_PUBLISH)) {
                        handlePendingAction();
                    } else if (pendingAction == PendingAction.SHARE_PHOTOS) {
                        performPublish(canPresentShareDialogWithPhotos);
                    } else if (pendingAction == PendingAction.SHARE) {
                        performPublish(canPresentShareDialog);
                    } else {
                        handlePendingAction();
                    }
                }

                @Override
                public void onCancel() {


                    // A cancelled login abandons the pending action and frees any photo held for
                    // it; with nothing pending there is nothing to clean up.
                    if (pendingAction != PendingAction.NONE) {
                        recycleSharePhotos();
                        pendingAction = PendingAction.NONE;
                    }
                }

                @Override
                public void onError(FacebookException exception) {

                    // Only authorization errors clear the pending action; other login errors leave
                    // it set, so a later performPublish or facebookLike can still run it.
                    if (pendingAction != PendingAction.NONE
                            && exception instanceof FacebookAuthorizationException) {
                        recycleSharePhotos();
                        pendingAction = PendingAction.NONE;
                    }


                }

            };


    /**
     * Receives the outcome of both ShareDialog and ShareApi shares; it is registered on
     * shareDialog in initFacebookShare and passed directly to ShareApi.share.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {


        @Override
        public void onCancel() {
            // A cancelled share only hides the progress dialog; it calls neither ShareCallBack
            // method and does not recycle the photo.
            if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
                shareProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(FacebookException arg0) {

            // shareFailure reports to the caller, hides the progress dialog and recycles the photo
            // in one place.
            shareFailure();

        }

        @Override
        public void onSuccess(Sharer.Result result) {
            if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
                shareProgressDialog.dismiss();
            }
            shareSuccess();
            if (result.getPostId() != null) {
                result.getPostId();
            }
        }

    };

    public void shareSuccess() {

        if (mShareCallBack != null) {
            mShareCallBack.onSuccess();
        }
    }

    /**
     * Also called for failures before any SDK call, such as a missing file or an undecodable
     * photo, so it may run with no progress dialog showing.
     */
    public void shareFailure() {

        if (mShareCallBack != null) {
            mShareCallBack.onFailure();
        }

        if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
            shareProgressDialog.dismiss();
        }
        recycleSharePhotos();
    }


    /**
     * Only the progress dialog is made here; callbackManager, loginManager and shareDialog come
     * from onCreate, which must run before any share, login or onActivityResult call.
     */
    public FBShareHelper(Activity activity, ShareCallBack shareCallBack, InvitationCallBack invitationCallBack) {
        this.mActivity = activity;
        setShareCallBack(shareCallBack);
        setInvitationCallBack(invitationCallBack);
        if (shareProgressDialog == null) {
            initShareDialog(mActivity);
        }

    }

    public void onCreate() {
        // The SDK is initialized first because the canShow checks and managers below depend on it.
        FacebookSdk.sdkInitialize(mActivity.getApplicationContext());

        canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
        canPresentShareDialogWithPhotos = ShareDialog.canShow(SharePhotoContent.class);
        canPresentAppInviteDialog = AppInviteDialog.canShow();

        loginManager = LoginManager.getInstance();

        // One CallbackManager serves the login, share and invite callbacks; onActivityResult
        // forwards activity results into it.
        callbackManager = CallbackManager.Factory.create();
        loginManager.registerCallback(callbackManager, loginCallback);

        // The tracker starts tracking when constructed and ignores token changes; onDestroy stops
        // it.
        accessTokenTracker =  new AccessTokenTracker(){

            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {
            }
        };


        initFacebookShare();

        // Registered here and unregistered in onDestroy, so the two calls pair up over the
        // activity's life.
        registerSharePhotoBroadcastReceiver();

    }

    public void onResume() {


    }

    public void onPause() {


    }

    public void onSaveInstanceState(Bundle outState) {

    }


    public void initFacebookShare() {
        // Needs callbackManager, so it runs only after onCreate has created it.
        shareDialog = new ShareDialog(mActivity);
        shareDialog.registerCallback(callbackManager, shareCallback);
    }

    public void recycleSharePhotos() {
        // Clearing the field after recycling makes performSharePhotos see null and report failure
        // rather than hand a recycled bitmap to the SDK; the isRecycled check avoids recycling
        // twice.
        if (share_photos != null && !share_photos.isRecycled()) {
            share_photos.recycle();
            share_photos = null;
        }
    }

    public void onDestroy() {
        // accessTokenTracker is created in onCreate, so onDestroy must only follow onCreate.
        accessTokenTracker.stopTracking();
        if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
            shareProgressDialog.dismiss();
        }
        shareProgressDialog = null;
        pendingAction = PendingAction.NONE;
        mInvitationCallBack = null;
        mShareCallBack = null;

        loginCallback = null;
        shareCallback = null;
        // The null check and reset stop a second onDestroy from unregistering the same receiver
        // again.
        if (mSharePhotoBroadcastReceiver != null && mActivity != null) {
            mActivity.unregisterReceiver(mSharePhotoBroadcastReceiver);
            mSharePhotoBroadcastReceiver = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, login, share-dialog and invite-dialog results never reach their
        // callbacks.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The activity argument is not read; mActivity from the constructor hosts any dialog or login.
     */
    public void shareFacebook(Activity activity, String contentTitle, String contentDescription, String contentURL, String imageURL) {

        this.share_contentTitle = contentTitle;
        this.share_contentDescription = contentDescription;
        this.share_contentURL = contentURL;
        this.share_imageURL = imageURL;

        // Set before performPublish so that whichever path runs, immediately or after login,
        // builds a link share.
        pendingAction = PendingAction.SHARE;
        performPublish(canPresentShareDialog);

    }

    /**
     * Reads the current token on every call; a null token yields false.
     */
    private boolean hasProfilePermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains(PERMISSION_PROFILE);
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains(PERMISSION_PUBLISH);
    }

    public void onClickLogin() {
        loginManager.logInWithReadPermissions(mActivity, PERMISSIONS);
    }


    /**
     * allowNoToken is a capability flag: when the native dialog can show, public_profile alone is
     * enough. Example: a token with public_profile but no publish_actions and
     * canPresentShareDialog true runs the share now; with false it requests publish_actions. No
     * token at all starts a read login, whose callback comes back here.
     */
    public void performPublish(boolean allowNoToken) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            if (hasPublishPermission()) {
                handlePendingAction();
            } else if (allowNoToken && hasProfilePermission()) {
                handlePendingAction();
            } else {
                loginManager.logInWithPublishPermissions(
                        mActivity,
                        Arrays.asList(PERMISSION_PUBLISH));
            }
        } else {

            onClickLogin();
        }
    }

    private synchronized void handlePendingAction() {
        // Reading and resetting pendingAction together means each call runs the recorded action at
        // most once; NONE does nothing.
        PendingAction previouslyPendingAction = pendingAction;
        // The actions below may set pendingAction again if they are still pending.
        pendingAction = PendingAction.NONE;
        switch (previouslyPendingAction) {
            case NONE:
                break;
            case SHARE:
                performShare();
                break;
            case SHARE_PHOTOS:
                performSharePhotos();
                break;
            case INVITATION:
                performInvitation();
                break;
        }
    }

    public void performShare() {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentTitle(share_contentTitle)
                .setContentDescription(share_contentDescription)
                .setContentUrl(Uri.parse(share_contentURL));
        // Title, description and URL are always set; the image only when share_imageURL is
        // non-empty.
        if (!TextUtils.isEmpty(share_imageURL))
            builder.setImageUrl(Uri.parse(share_imageURL));

        ShareLinkContent shareLinkContent = builder.build();


        Profile currentProfile = Profile.getCurrentProfile();

        // Prefers the native dialog; otherwise posts directly through ShareApi, which needs a
        // current profile and publish_actions; otherwise it leaves SHARE pending for a later login
        // to resume.
        if (canPresentShareDialog) {
            shareDialog.show(shareLinkContent);
        } else if (currentProfile != null && hasPublishPermission()) {


            // The progress dialog appears only for direct ShareApi posts and only while the
            // activity is not finishing; shareCallback dismisses it.
            if (shareProgressDialog != null && !mActivity.isFinishing()) {
                shareProgressDialog.show();
            }

            ShareApi.share(shareLinkContent, shareCallback);
        } else {
            pendingAction = PendingAction.SHARE;
        }


    }

    public void performSharePhotos() {

        // A bitmap recycled earlier by a cancel, failure or broadcast leaves share_photos null,
        // which ends here in shareFailure.
        if (share_photos == null)
        {
            shareFailure();
            return;
        }

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(share_photos)
                .build();
        ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
        photos.add(photo);

        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                .setPhotos(photos)
                .build();

        // Unlike performShare, this ShareApi fallback needs only publish_actions, not a current
        // profile.
        if (canPresentShareDialogWithPhotos) {
            shareDialog.show(sharePhotoContent);

        } else if (hasPublishPermission()) {

            if (shareProgressDialog != null && !mActivity.isFinishing()) {
                shareProgressDialog.show();
            }
            ShareApi.share(sharePhotoContent, shareCallback);
        } else {
            pendingAction = PendingAction.SHARE_PHOTOS;
        }
    }


    private void performInvitation() {
        // Invites never log in: without the invite dialog the caller gets onFailure at once.
        if (canPresentAppInviteDialog) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(invitation_applinkurl)
                    .setPreviewImageUrl(invitation_previewimageurl)
                    .build();
            AppInviteDialog appInviteDialog = new AppInviteDialog(mActivity);
            appInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
                @Override
                public void onSuccess(AppInviteDialog.Result result) {
                    if (mInvitationCallBack != null) {
                        mInvitationCallBack.onSuccess();
                    }
                }

                // A cancelled invite calls neither InvitationCallBack method.
                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException e) {
                    if (mInvitationCallBack != null) {
                        mInvitationCallBack.onFailure();
                    }
                }
            });


            AppInviteDialog.show(mActivity, content);

        } else {

            if (mInvitationCallBack != null) {
                mInvitationCallBack.onFailure();
            }
        }

    }


    /**
     * Stores the bitmap and marks SHARE_PHOTOS before performPublish so a login detour can resume
     * the photo share; the activity argument is not read.
     */
    public void shareFacebookPhotos(Activity activity, Bitmap bitmap) {

        pendingAction = PendingAction.SHARE_PHOTOS;
        this.share_photos = bitmap;
        performPublish(canPresentShareDialogWithPhotos);

    }

    /**
     * Decodes at RGB_565, two bytes per pixel instead of four for ARGB_8888; a 4000×3000 photo
     * takes 24,000,000 bytes instead of 48,000,000. A null decode is passed on, and
     * performSharePhotos reports failure when it runs. The stream is closed in finally on every
     * path.
     */
    public void shareFacebookPhotos(Activity activity, Uri photoUri) {
        InputStream inputStream = null;
        try {
            inputStream = activity.getContentResolver().openInputStream(photoUri);
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            option.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, option);
            shareFacebookPhotos(activity, bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            shareFailure();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            shareFailure();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void shareFacebookPhotos(Activity activity, String photoPath) {


        // A missing path fails at once without attempting a decode.
        if (!new File(photoPath).exists()) {
            shareFailure();
            return;
        }


        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            option.inJustDecodeBounds = false;
            // decodeFile returns null for data it cannot decode, which performSharePhotos later
            // turns into shareFailure.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, option);

            shareFacebookPhotos(activity, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            shareFailure();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            shareFailure();
        }


    }

    /**
     * Meaningful only after onCreate; before that it is always false.
     */
    public boolean canFacebookSharePhotos() {
        return canPresentShareDialogWithPhotos;
    }


    public void invitationApp(String applinkurl, String previewimageurl) {
        invitation_applinkurl = applinkurl;
        invitation_previewimageurl = previewimageurl;
        pendingAction = PendingAction.INVITATION;
        // Skips performPublish, so the invite runs immediately whatever the login state.
        handlePendingAction();
    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        mShareCallBack = shareCallBack;
    }

    public void setInvitationCallBack(InvitationCallBack invitationCallBack) {
        mInvitationCallBack = invitationCallBack;
    }

    /**
     * Non-cancelable by back key or outside touch, so it stays up until shareCallback or
     * shareFailure dismisses it.
     */
    public void initShareDialog(Activity activity) {
        shareProgressDialog = new ProgressDialog(activity);
        shareProgressDialog.setMessage("\ufffd\ufffd\uf24b\u6f88\u929d\ufffd.....");
        shareProgressDialog.setCancelable(false);
        shareProgressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * objectUrl is not read. With publish_actions it runs whatever action is pending; without it
     * it requests publish_actions; with no token it does nothing.
     */
    public void facebookLike(String objectUrl) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            if (hasPublishPermission()) {
                handlePendingAction();
            } else {
                loginManager.logInWithPublishPermissions(
                        mActivity,
                        Arrays.asList(PERMISSION_PUBLISH));
            }
        }
    }

    /**
     * Handles the SDK's app-call result broadcasts and recycles the held photo on both success and
     * failure.
     */
    public class SharePhotoBroadcastReceiver extends FacebookBroadcastReceiver {

        @Override
        protected void onSuccessfulAppCall(
                String appCallId,
                String action,
                Bundle extras) {

            recycleSharePhotos();

        }


        @Override
        protected void onFailedAppCall(
                String appCallId,
                String action,
                Bundle extras) {

            recycleSharePhotos();

        }
    }

    public void registerSharePhotoBroadcastReceiver() {

        mSharePhotoBroadcastReceiver = new SharePhotoBroadcastReceiver();

        // Filters on the SDK's app-call result action so only those broadcasts reach the receiver.
        IntentFilter filter = new IntentFilter("com.facebook.platform.AppCallResultBroadcast");
        mActivity.registerReceiver(mSharePhotoBroadcastReceiver, filter);

    }
}
