// Stand-in for Google Mobile Ads' error.
package com.google.android.gms.ads;

public class AdError {
	private final String message;

	public AdError(String message) {
		this.message = message;
	}
}
