// Stand-in for Google Analytics' tracker: the app only names the type.
package com.google.android.gms.analytics;

public class Tracker {
}
