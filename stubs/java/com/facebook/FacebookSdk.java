// Stand-in for the Facebook SDK's entry point: nothing to set up here.
package com.facebook;

public final class FacebookSdk {
	public static void fullyInitialize() {
	}
}
