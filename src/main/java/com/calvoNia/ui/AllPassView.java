/*
 * Shows a pass-info screen with the title bar's coin area hidden, and routes both buttons through
 * one shared listener: one opens this app's store page, the other goes back to Index and closes
 * this screen.
 */
package com.calvoNia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.gartelin.tools.Tools;
import com.calvoNia.R;

/**
 * 所有关尽说明页面
 */
public class AllPassView extends Activity {

	private ImageButton ib;
	private Button bt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_view);
		// INVISIBLE rather than GONE, so the coin layout still takes up its space in the title
		// bar.
		FrameLayout frame = (FrameLayout)findViewById(R.id.layout_bar_coin);//标题栏的金币布局
		frame.setVisibility(View.INVISIBLE);//不显示
		
		 ib= (ImageButton)findViewById(R.id.btn_bar_back);
		 bt=(Button)findViewById(R.id.button1);
		 ib.setOnClickListener(onclick);
		 bt.setOnClickListener(onclick);
	}
	private View.OnClickListener onclick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.button1){
				// If no installed app handles the market scheme, startActivity throws
				// ActivityNotFoundException.
				Uri uri = Uri.parse("market://details?id="+"com.calvoNia");
				Intent i=new Intent(android.content.Intent.ACTION_VIEW, uri);
				//启动  
	            startActivity(i);  
			}
			else if(v.getId() == R.id.btn_bar_back){
				// Finishing after starting Index means the back key from Index does not return to
				// this screen.
				Tools.startIntent(AllPassView.this,Index.class);//进入main
				AllPassView.this.finish();//关闭当前页面
		}
	}		
};

	
}
