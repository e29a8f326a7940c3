/*
 * Screen that shows the web page rank.php, loaded from Const.SERVER of com.gartelin.data rather
 * than the com.calvoNia Const.
 */
package com.calvoNia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.gartelin.data.Const;
import com.calvoNia.R;

/**
 * 排行榜
 */
public class good extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good);
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl(Const.SERVER + "/www/rank.php");
	}
}
