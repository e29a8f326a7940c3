/*
 * Screen with two exits: a button that opens a store page, and any other control, which goes back
 * to Index. onCreate inflates the layout, hides the coin bar frame and attaches one shared
 * listener to four views.
 */
package com.calvoNia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.gartelin.tools.Tools;
import com.calvoNia.ui.Index;

public class AllPassView extends Activity{
	private ImageButton ib;
	private Button bt;
	private ImageButton gp;
	private FrameLayout view;
	
	private View.OnClickListener onclick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) {
			// Only button1 opens the store; the back button, the add-coins button and the coin bar
			// frame all take the other branch.
			if(v.getId() == R.id.button1)
			{
				Uri uri = Uri.parse("market://details?id=com.example.songquiz");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
			else
			{
				Tools.startIntent(AllPassView.this, Index.class);
				// finish takes this screen off the back stack, so pressing Back from Index does
				// not return here.
				finish();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_view);
		
		ib = (ImageButton)findViewById(R.id.btn_bar_back);
		bt = (Button)findViewById(R.id.button1);
		gp = (ImageButton)findViewById(R.id.btn_bar_add_coins);
		view = (FrameLayout)findViewById(R.id.layout_bar_coin);
		
		view.setVisibility(View.INVISIBLE);
		
		ib.setOnClickListener(onclick);
		bt.setOnClickListener(onclick);
		gp.setOnClickListener(onclick);
		view.setOnClickListener(onclick);
	}

	
}
