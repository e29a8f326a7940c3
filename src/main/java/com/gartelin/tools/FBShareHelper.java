/*
 * Wraps the Facebook SDK so an Activity can share a link, share one bitmap as a photo, or send an
 * app invite, and reports results through ShareCallBack and InvitationCallBack. The share entry
 * points store their content in fields, set pendingAction and call performPublish. That method
 * either runs handlePendingAction at once or starts a login, and loginCallback then resumes the
 * stored action. The host must call onCreate before sharing, forward onActivityResult, and call
 * onDestroy to unregister the receiver and drop the callbacks. The bitmap in share_photos is
 * recycled after a failure or when the platform's app-call broadcast reports a result.
 */
package com.gartelin.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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
	
	public interface InvitationCallBack{		
		void onSuccess();
		void onFailure();
	}
	
	public interface ShareCallBack{
		void onSuccess();
		void onFailure();
	}
	
	public static final String TAG = "FBShareHelper";
	/**
	 * Read permissions used by onClickLogin; the double-brace initializer builds an anonymous
	 * ArrayList subclass holding both entries.
	 */
	private static final List<String> PERMISSIONS = new ArrayList<String>() {{
		add("public_profile");
		add("email");
	}};
	private static final String PERMISSION_PROFILE = "public_profile";
	private static final String PERMISSION_PUBLISH = "publish_actions";
	ShareDialog shareDialog;
	AccessTokenTracker accessTokenTracker;
	
	public LoginManager loginManager;
	
	private Activity mActivity;
	
	public FBShareHelper(Activity activity,ShareCallBack shareCallBack,InvitationCallBack invitationCallBack){
		mActivity = activity;
		this.setShareCallBack(shareCallBack);
		this.setInvitationCallBack(invitationCallBack);
		// Field initializers run before this body, so shareProgressDialog is always null here and
		// every instance builds its own progress dialog.
		if ( shareProgressDialog == null) {
			initShareDialog(mActivity);
		}
	}
	
	public void onCreate(){
		// The SDK is initialised before the canShow checks and LoginManager calls below, which
		// depend on it.
		FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
		
		// These capability flags are computed once here and later passed to performPublish as
		// allowNoToken.
		canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
		canPresentShareDialogWithPhotos = ShareDialog.canShow(SharePhotoContent.class);
		canPresentAppInviteDialog = AppInviteDialog.canShow();
		
		loginManager = LoginManager.getInstance();		
		callbackManager = CallbackManager.Factory.create();
		// Login results arrive through callbackManager, so they are delivered only if the Activity
		// forwards onActivityResult.
		loginManager.registerCallback(callbackManager, loginCallback);
		
		// The change handler is empty; onDestroy calls stopTracking on this object, so calling
		// onDestroy before onCreate throws NullPointerException.
		accessTokenTracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(
					AccessToken oldAccessToken, AccessToken currentAccessToken) {
			}
		};
		initFacebookShare();
		
		registerSharePhotoBroadcastReceiver();
	}
	
	public void initFacebookShare(){
		// Needs callbackManager from onCreate; calling this earlier would register the share
		// callback with a null manager.
		shareDialog = new ShareDialog(mActivity);
		shareDialog.registerCallback(callbackManager, shareCallback);
	}
	
	ProgressDialog shareProgressDialog = null;	
	
	public void shareSuccess(){
		if(mShareCallBack != null){
			mShareCallBack.onSuccess();
		}
	}
	
	/**
	 * Notifies the host, hides any progress dialog and frees the pending bitmap, so a failed photo
	 * share cannot be retried without a new bitmap.
	 */
	public void shareFailure(){
		if(mShareCallBack != null){
			mShareCallBack.onFailure();
		}
		if( shareProgressDialog != null && shareProgressDialog.isShowing()){
			shareProgressDialog.dismiss();
		}
		recycleSharePhotos();
	}
	
	public void recycleSharePhotos(){
		// Nulling the field makes a later performSharePhotos call report failure instead of using
		// a recycled bitmap.
		if(share_photos != null && !share_photos.isRecycled()){
			share_photos.recycle();
			share_photos = null;
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		accessTokenTracker.stopTracking();
		
		if( shareProgressDialog != null && shareProgressDialog.isShowing()){
			shareProgressDialog.dismiss();
		}
		shareProgressDialog = null;
		// Resetting to NONE stops a login that completes later from resuming an old share.
		pendingAction = PendingAction.NONE;
		
		mInvitationCallBack = null;
		mShareCallBack = null;
		
		loginCallback = null;
		shareCallback = null;
		
		if(mSharePhotoBroadcastReceiver != null && mActivity != null){
			mActivity.unregisterReceiver(mSharePhotoBroadcastReceiver);
			mSharePhotoBroadcastReceiver = null;
		}
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	
	private CallbackManager callbackManager;

	/**
	 * callbackManager exists only after onCreate; it sends the result to the login, share and
	 * invite callbacks registered on it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A read-permission login can still lack publish permission, so the two share actions go back
	 * through performPublish rather than running directly. Once publish permission is declined,
	 * they run as they stand instead of asking again.
	 */
	FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult loginResult) {
			// Example: for SHARE with the dialog unavailable and publish_actions just declined,
			// handlePendingAction calls performShare, which finds no publish permission and stores
			// SHARE again without posting.
			if(loginResult.getRecentlyDeniedPermissions().contains(PERMISSION_PUBLISH)){
				handlePendingAction();
			} else if(pendingAction == PendingAction.SHARE_PHOTOS){
				performPublish(canPresentShareDialogWithPhotos);
			} else if (pendingAction == PendingAction.SHARE) {
				performPublish(canPresentShareDialog);
			} else {
				handlePendingAction();
			}
		}

		@Override
		public void onCancel() {
			// Cancelling drops the pending action and its bitmap, so a later unrelated login does
			// not replay it.
			if(pendingAction != PendingAction.NONE){
				recycleSharePhotos();
				pendingAction = PendingAction.NONE;
			}
		}

		@Override
		public void onError(FacebookException error) {
			// Only authorization errors clear the action; other errors leave it pending, so the
			// next successful login resumes it.
			if(pendingAction != PendingAction.NONE && error instanceof FacebookAuthorizationException){
				recycleSharePhotos();
				pendingAction = PendingAction.NONE;
			}
		}
	};
	
	private boolean canPresentShareDialog = false;
    private boolean canPresentShareDialogWithPhotos = false;
    private boolean canPresentAppInviteDialog = false;

    private PendingAction pendingAction = PendingAction.NONE;
    
    /**
     * Filled by shareFacebook; performShare passes share_contentURL straight to Uri.parse.
     */
    private String share_contentTitle = "";
    private String share_contentDescription = "";
    private String share_contentURL = "";
    private String share_imageURL = "";
    String invitation_applinkurl = "";
    String invitation_previewimageurl = "";
    /**
     * Set by shareFacebookPhotos; recycled and nulled by recycleSharePhotos.
     */
    Bitmap share_photos = null;
    
	public void onClickLogin() {
		loginManager.logInWithReadPermissions(mActivity, PERMISSIONS);
	}
	
	/**
	 * Decision order: publish permission runs the action; otherwise, if allowNoToken is true and
	 * the token holds public_profile, it still runs, because a native dialog needs no publish
	 * right; otherwise it asks for publish_actions. With no token at all it starts a read login,
	 * and loginCallback calls back here for SHARE or SHARE_PHOTOS.
	 */
	public void performPublish(boolean allowNoToken) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            if (hasPublishPermission()) {
                // We can do the action right away.
                handlePendingAction();
            } else {
            	if(allowNoToken && hasProfilePermission()){
            		handlePendingAction();
            	}else{
            		// We need to get new permissions, then complete the action when we get called back.
                	loginManager.logInWithPublishPermissions(mActivity, Arrays.asList(PERMISSION_PUBLISH));
                }            	
            }
        } else {
        	onClickLogin();
        }
    }
	
	/**
	 * Both checks read the current token on every call, so they reflect permissions granted by the
	 * latest login.
	 */
	private boolean hasProfilePermission(){
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains(PERMISSION_PROFILE);
    }
	
	private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains(PERMISSION_PUBLISH);
    }
	

	
	// Remembers which action needs to occur when permissions are granted.
	public enum PendingAction {
		NONE, SHARE ,SHARE_PHOTOS, INVITATION
	}
	
	private synchronized void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;

		// performShare and performSharePhotos set pendingAction again when neither the dialog nor
		// the ShareApi path is usable.
		switch (previouslyPendingAction) {
		case SHARE:
			performShare();
			break;
		case SHARE_PHOTOS:
			performSharePhotos();
			break;
		case INVITATION:
			performInvitation();
		case NONE:
		default:
			break;
        }
    }

    /**
     * Prefers the native dialog; otherwise posts through ShareApi when a profile and publish
     * permission exist; otherwise only re-stores SHARE.
     */
    public void performShare() {        	
    	ShareLinkContent.Builder linkContentBuilder = new ShareLinkContent.Builder()
    		.setContentTitle(share_contentTitle)
        	.setContentDescription(share_contentDescription)
    		.setContentUrl(Uri.parse(share_contentURL));
    	// TextUtils.isEmpty treats null and "" alike, so neither adds an image URL.
    	if(!TextUtils.isEmpty(share_imageURL)){
    		linkContentBuilder.setImageUrl(Uri.parse(share_imageURL));
    	}
        ShareLinkContent linkContent = linkContentBuilder.build();
        Profile profile = Profile.getCurrentProfile();
        if (canPresentShareDialog) {
            shareDialog.show(linkContent);        
        } else if (profile != null && hasPublishPermission()) {
        	// The progress dialog is shown only while the activity is alive; shareCallback or
        	// onDestroy dismisses it.
        	if(shareProgressDialog != null && !mActivity.isFinishing()){
        		shareProgressDialog.show();
        	}
        	ShareApi.share(linkContent, shareCallback);
        } else {
            pendingAction = PendingAction.SHARE;
        }
    }
    
    public void performSharePhotos(){
    	// A null bitmap, for example from a failed decode, is reported as a failure without
    	// building content.
    	if(share_photos == null){
    		shareFailure();
    		return;
    	}
		SharePhoto sharePhoto = new SharePhoto.Builder()
		.setBitmap(share_photos)
		.build();
		ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
		photos.add(sharePhoto);
		SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
		.setPhotos(photos)
		.build();
		// Same preference as performShare, but the ShareApi branch does not require a current
		// profile.
		if(canPresentShareDialogWithPhotos){
			shareDialog.show(sharePhotoContent);
		}else if(hasPublishPermission()){
			if(shareProgressDialog != null && !mActivity.isFinishing()){
        		shareProgressDialog.show();
        	}
			ShareApi.share(sharePhotoContent, shareCallback);
		}else{
			pendingAction = PendingAction.SHARE_PHOTOS;
		}
    }
    
    /**
     * Does not check login or permissions; each call registers a fresh result callback on
     * callbackManager, and cancelling reports nothing.
     */
    private void performInvitation(){    	
    	if(canPresentAppInviteDialog){
    		AppInviteContent content = new AppInviteContent.Builder()
    		.setApplinkUrl(invitation_applinkurl)
    		.setPreviewImageUrl(invitation_previewimageurl)
    		.build();
    		
    		AppInviteDialog mAppInviteDialog = new AppInviteDialog(mActivity);
    		mAppInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>(){
					@Override
					public void onSuccess(AppInviteDialog.Result result) {
						if(mInvitationCallBack != null){
							mInvitationCallBack.onSuccess();
						}
					}
	
					@Override
					public void onCancel() {
						
					}
	
					@Override
					public void onError(FacebookException error) {					
						if(mInvitationCallBack != null){
							mInvitationCallBack.onFailure();
						}
					}
    		});
    		
    		AppInviteDialog.show(mActivity, content);
    	}else{
    		if(mInvitationCallBack != null){
				mInvitationCallBack.onFailure();
			}
    	}
    }
    
    /**
     * The helper takes over the bitmap and recycles it after a failure or the platform broadcast.
     */
    public void shareFacebookPhotos(Activity activity,Bitmap photos){
    	pendingAction = PendingAction.SHARE_PHOTOS;
    	share_photos = photos;
    	performPublish(canPresentShareDialogWithPhotos);
    }
    
    public void shareFacebookPhotos(Activity activity,Uri photos_uri){
    	ContentResolver cr = activity.getContentResolver();
    	Bitmap bitmap;
    	
    	InputStream img = null;
		try {
			img = cr.openInputStream(photos_uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000 image takes
			// about 2 MB instead of 4 MB.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = false;

			// decodeStream can return null for unreadable data; performSharePhotos then reports
			// failure.
			bitmap = BitmapFactory.decodeStream(img, null, options);

			shareFacebookPhotos(activity,bitmap);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			shareFailure();
		}catch(OutOfMemoryError e2){
			e2.printStackTrace();
			shareFailure();
		}catch (IOException e3) {
			e3.printStackTrace();
			shareFailure();
		} finally {
			try {
				if(img != null){
					img.close();
				}
			} catch (IOException e4) {
				e4.printStackTrace();
			}
		}
    }
    
    public void shareFacebookPhotos(Activity activity,String photos_path){
    	File file = new File(photos_path);
    	// A missing path is reported as failure without attempting a decode.
    	if(!file.exists()){
    		shareFailure();
    	}else{
    		Bitmap bitmap;
    		BitmapFactory.Options options;
    		
    		try {
    			options = new BitmapFactory.Options();
    			options.inPreferredConfig = Bitmap.Config.RGB_565;
    			options.inJustDecodeBounds = false;

    			bitmap = BitmapFactory.decodeFile(photos_path,options);	
    			shareFacebookPhotos(activity,bitmap);
    		} catch (Exception e) {
    			e.printStackTrace();
    			shareFailure();
    		} catch(OutOfMemoryError e2){
    			e2.printStackTrace();
    			shareFailure();
    		}
    	}
    }
    
    /**
     * Stays false until onCreate has run the capability check.
     */
    public boolean canFacebookSharePhotos(){
    	return canPresentShareDialogWithPhotos;
    }
	
	public void shareFacebook(Activity activity,String contentTitle,String contentDescription,String contentURL,String imageURL){
		share_contentTitle = contentTitle;
		share_contentDescription = contentDescription;
		share_contentURL = contentURL;
		share_imageURL = imageURL;
		
		pendingAction = PendingAction.SHARE;
		
		performPublish(canPresentShareDialog);
	}
	
	/**
	 * Dispatches at once without going through performPublish, since the invite dialog needs no
	 * publish permission.
	 */
	public void invitationApp(String applinkurl,String previewimageurl){
		invitation_applinkurl = applinkurl;
		invitation_previewimageurl = previewimageurl;
		pendingAction = PendingAction.INVITATION;
		handlePendingAction();
	}
	
	/**
	 * Receives results from both the share dialog and ShareApi; errors go through shareFailure,
	 * which also frees the bitmap.
	 */
	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onCancel() {
			if( shareProgressDialog != null && shareProgressDialog.isShowing()){
        		shareProgressDialog.dismiss();
        	}
		}

		@Override
		public void onError(FacebookException error) {
			shareFailure();
		}

		@Override
		public void onSuccess(Sharer.Result result) {
			if( shareProgressDialog != null && shareProgressDialog.isShowing()){
        		shareProgressDialog.dismiss();
        	}
			shareSuccess();			
			if (result.getPostId() != null) {
				String id = result.getPostId();
			}
		}
	};

	public ShareCallBack mShareCallBack;
	public void setShareCallBack(ShareCallBack callBack){
		mShareCallBack = callBack;
	}
	
	public InvitationCallBack mInvitationCallBack;
	public void setInvitationCallBack(InvitationCallBack callBack){
		mInvitationCallBack = callBack;
	}

	public void initShareDialog(Activity activity) {
		shareProgressDialog = new ProgressDialog(activity);
		shareProgressDialog.setMessage("\ufffd\ufffd\uf24b\u6f88\u929d\ufffd.....");
		// Non-cancelable, so only shareCallback, shareFailure or onDestroy can dismiss it while
		// ShareApi runs.
		shareProgressDialog.setCancelable(false);
		shareProgressDialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * With publish permission this runs whatever action is pending; with no token it does nothing.
	 */
	public void facebookLike(String objectId){
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            if (hasPublishPermission()) {
                // We can do the action right away.
                handlePendingAction();
            } else {
                // We need to get new permissions, then complete the action when we get called back.
            	loginManager.logInWithPublishPermissions(mActivity, Arrays.asList(PERMISSION_PUBLISH));
            }
        }
	}
	
	SharePhotoBroadcastReceiver mSharePhotoBroadcastReceiver;	
	public void registerSharePhotoBroadcastReceiver(){
		mSharePhotoBroadcastReceiver = new SharePhotoBroadcastReceiver();
		// Registered on the Activity itself, so onDestroy must unregister it before the Activity
		// goes away.
		IntentFilter intentFilter = new IntentFilter("com.facebook.platform.AppCallResultBroadcast");
		mActivity.registerReceiver(mSharePhotoBroadcastReceiver, intentFilter);
	}
	
	/**
	 * Either outcome of a platform app call frees share_photos, since the call has finished with
	 * the bitmap.
	 */
	public class SharePhotoBroadcastReceiver extends FacebookBroadcastReceiver {
	    @Override
	    protected void onSuccessfulAppCall(String appCallId, String action, Bundle extras) {    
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
}
