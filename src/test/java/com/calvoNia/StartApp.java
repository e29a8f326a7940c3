package com.calvoNia;

import android.widget.TextView;

import com.calvoNia.ui.Index;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The README's start command: opens the launcher against the stand-in server and prints the home screen. */
public class StartApp extends ServerTest {
	@Test
	public void start() {
		Index index = Robolectric.buildActivity(Index.class).setup().get();
		System.out.println("Home screen: " + ((TextView) index.findViewById(R.id.textView1)).getText());
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
	}
}
