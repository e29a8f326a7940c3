// Stand-in for Google Mobile Ads' full-screen ad: no ad is ever filled, every load fails with "no fill".
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		callback.onAdFailedToLoad(new LoadAdError("No fill."));
	}

	public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
