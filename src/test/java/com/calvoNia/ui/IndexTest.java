package com.calvoNia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvoNia.R;
import com.calvoNia.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IndexTest extends ServerTest {
	@Test
	public void homeScreenShowsBothVersions() {
		Index index = Robolectric.buildActivity(Index.class).setup().get();
		assertEquals("客戶端版本:1.5\n線上端版本:1.5", ((TextView) index.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void newerServerVersionAsksForTheUpdate() {
		server.version = "1.6";
		Index index = Robolectric.buildActivity(Index.class).setup().get();
		assertEquals("請更新至最新版本", ShadowToast.getTextOfLatestToast());
		Intent store = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.songquiz", store.getDataString());
	}

	@Test
	public void maintenanceClosesTheHomeScreen() {
		server.open = 1;
		Index index = Robolectric.buildActivity(Index.class).setup().get();
		assertEquals("遊戲維護中", ShadowToast.getTextOfLatestToast());
		assertTrue(index.isFinishing());
	}
}
