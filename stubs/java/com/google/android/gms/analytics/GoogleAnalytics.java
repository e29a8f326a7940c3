// Stand-in for Google Analytics: the app only names the type.
package com.google.android.gms.analytics;

public class GoogleAnalytics {
}
