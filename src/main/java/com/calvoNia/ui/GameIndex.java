/*
 * Opens a full-screen activity that loads a page from Const.SERVER into a WebView and lets the
 * page's JavaScript open the store listing for any package name it passes.
 */
package com.calvoNia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.calvoNia.Const;
import com.calvoNia.R;

/**
 * 这个屏幕的内容可以自己填充
 *
 */
public class GameIndex extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// requestWindowFeature has to run before content is set, or Android throws, so it comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good);//大布局
        WebView webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can call AndroidFinish.app(pkn); the @JavascriptInterface annotation on app
        // is what makes it callable.
        webView.addJavascriptInterface(new AndroidFinish(), "AndroidFinish");
        webView.loadUrl(Const.SERVER + "/game/index.php");
	}
	public class AndroidFinish {  
	    @JavascriptInterface
	    public void app(String pkn) {
	    	 Uri uri = Uri.parse("market://details?id="+pkn);
	    	 Intent i=new Intent(Intent.ACTION_VIEW ,  uri);   
	            //启动  
	            startActivity(i);  
	    }  
	}
	  
	
}
