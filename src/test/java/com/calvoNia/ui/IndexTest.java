/*
 * Launches the home-screen activity under Robolectric against the server in the inherited server
 * field and checks each path: version label, forced update, maintenance, sign-up, saved-name
 * sign-in and the other buttons. Each test sets the server, the saved name or Const before
 * start(), because building the activity runs the launch checks at once.
 */
package com.calvoNia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;


import com.calvoNia.MainActivity;
import com.calvoNia.R;
import com.calvoNia.ServerTest;
import com.gartelin.data.Const;
import com.gartelin.tools.AndroidAES;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class IndexTest extends ServerTest {
	private static Index start() {
		return Robolectric.buildActivity(Index.class).setup().get();
	}

	/** Taps play and enters the name into the dialog that asks for one. */
	private static void signUp(Index index, String name) {
		click(index.findViewById(R.id.index_play));
		// This is valid only right after the play tap opens the name dialog, because it takes
		// whichever dialog was shown last.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.edittext)).setText(name);
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void homeScreenShowsBothVersions() {
		Index index = start();
		assertEquals("客戶端版本:1.5\n線上端版本:1.5", text(index, R.id.textView1));
	}

	@Test
	public void newerServerVersionAsksForTheUpdate() {
		// Raising only the server's version above the client's is enough to make the launch toast
		// an update request and open the store page.
		server.version = "1.6";
		Index index = start();
		assertEquals("請更新至最新版本", ShadowToast.getTextOfLatestToast());
		Intent store = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.songquiz", store.getDataString());
	}

	@Test
	public void maintenanceClosesTheHomeScreen() {
		// With open = 1 the server is in maintenance, so the activity toasts and finishes itself
		// during launch.
		server.open = 1;
		Index index = start();
		assertEquals("遊戲維護中", ShadowToast.getTextOfLatestToast());
		assertTrue(index.isFinishing());
	}

	@Test
	public void newPlayerSignsUpAndPlays() throws InterruptedException {
		Index index = start();
		signUp(index, "小明");
		// The reply arrives asynchronously, so the test waits for the success toast before
		// checking the saved name and the account.
		waitFor(() -> "註冊成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("小明", data().getString("name", ""));
		assertTrue(server.accounts.containsKey("小明"));
		assertEquals(MainActivity.class.getName(), started(index));

		// The name makes a round trip through the app's AES helper with a 16-byte IV and the key
		// from GetKey, and decrypting the EncryptAES output must give the name back.
		byte[] iv = "fedcba9876543210".getBytes(StandardCharsets.UTF_8), key = AndroidAES.GetKey().getBytes(StandardCharsets.UTF_8);
		byte[] sealed = AndroidAES.EncryptAES(iv, key, "小明".getBytes(StandardCharsets.UTF_8));
		assertEquals("小明", new String(AndroidAES.DecryptAES(iv, key, sealed), StandardCharsets.UTF_8));
	}

	@Test
	public void namesWithSpecialCharactersOrNoneAreNotSent() {
		Index index = start();
		signUp(index, "ab#c");
		assertEquals("不允许输入特殊符号！", ShadowToast.getTextOfLatestToast());
		signUp(index, "  ");
		assertEquals("請輸入暱稱", ShadowToast.getTextOfLatestToast());
		assertTrue(server.accounts.isEmpty());
		assertNull(started(index));
	}

	@Test
	public void takenNameIsRefused() throws InterruptedException {
		server.accounts.put("小明", new int[] { 4, 300, 1 });
		Index index = start();
		signUp(index, "小明");
		waitFor(() -> "此暱稱已被使用".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", data().getString("name", ""));
		assertNull(started(index));
	}

	@Test
	public void savedNameSignsInWithTheServersValues() {
		// The three values land in Const.fraction, Const.country and Const.lotteryq in that order,
		// as the asserts below check.
		server.accounts.put("阿華", new int[] { 3, 500, 2 });
		// commit() writes synchronously, so the saved name is in place before the activity is
		// built and tapping play signs in with it.
		data().edit().putString("name", "阿華").commit();
		Index index = start();
		click(index.findViewById(R.id.index_play));
		assertEquals(MainActivity.class.getName(), started(index));
		assertEquals(3, Const.fraction);
		assertEquals(500, Const.country);
		assertEquals(2, Const.lotteryq);
	}

	@Test
	public void suspendedOrUnknownAccountStaysHome() {
		server.accounts.put("阿華", new int[] { 3, 500, 2 });
		server.suspended.add("阿華");
		// A suspended name and a name the server never saw both get the suspension toast and stay
		// on the home screen.
		for (String name : new String[] { "阿華", "無名" }) {
			data().edit().putString("name", name).commit();
			Index index = start();
			click(index.findViewById(R.id.index_play));
			assertEquals("此帳號已經被停權", ShadowToast.getTextOfLatestToast());
			assertNull(started(index));
			ShadowToast.reset();
		}
	}

	@Test
	public void unreachableServerKeepsTheHomeScreenRunning() {
		server.stop();
		// Const fields are static and can keep values from earlier tests, so they are set to no
		// online version and open = 1 before launch.
		Const.Version_online = null;
		Const.open = 1;
		Index index = start();
		assertEquals("遊戲維護中", ShadowToast.getTextOfLatestToast());
		signUp(index, "小明");
		assertEquals("", data().getString("name", ""));
		data().edit().putString("name", "阿華").commit();
		// No assertion follows, because the test needs only that a sign-in tap with the server
		// down does not throw.
		click(index.findViewById(R.id.index_play));
	}

	@Test
	public void updateOpensTheStorePage() {
		Index index = start();
		click(index.findViewById(R.id.index_play1));
		Intent store = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("market://details?id="));
	}

	@Test
	public void aboutShowsTheDialog() {
		Index index = start();
		click(index.findViewById(R.id.index_play3));
		assertEquals("關於我", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void leaderboardLoadsTheRankingPage() throws Exception {
		// The lower level is added first, so the order on the page has to come from sorting rather
		// than from insertion.
		server.accounts.put("低分", new int[] { 2, 0, 0 });
		server.accounts.put("高分", new int[] { 9, 0, 0 });
		Index index = start();
		click(index.findViewById(R.id.index_play4));
		assertEquals(good.class.getName(), started(index));
		// Robolectric records the started intent without launching it, so the leaderboard activity
		// is built here to read its WebView.
		good board = Robolectric.buildActivity(good.class).setup().get();
		String url = shadowOf((WebView) board.findViewById(R.id.webView1)).getLastLoadedUrl();
		assertEquals(Const.SERVER + "/www/rank.php", url);
		String page;
		// The WebView shadow keeps the URL without loading it, so the page is fetched directly
		// from the server.
		try (InputStream in = new URL(url).openStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(page, page.indexOf("高分") < page.indexOf("低分"));
	}
}
