/*
 * Checks the secondary screens against the ServerTest server: both all-passed screens, both game
 * lists, and the lottery with its ticket count, draw entries and winner list. The lottery tests
 * write the signed-in name and the ticket count straight into static com.gartelin.data.Const
 * fields. They wait on toasts because the draw requests finish through the main looper. Stopping
 * the server partway through a test shows what a failed request does: nothing is granted and the
 * local counts stay as they were.
 */
package com.calvoNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvoNia.ui.Index;
import com.calvoNia.ui.Lottery;
import com.calvoNia.ui.LotteryList;
import com.gartelin.tools.ListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OtherScreensTest extends ServerTest {
	/**
	 * Taps a list row with no view, using the row as both position and id, then runs what the tap
	 * posted.
	 */
	private static void tapRow(Activity activity, int listId, int row) {
		((ListView) activity.findViewById(listId)).performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void allPassedOffersTheStoreAndLeadsHome() {
		// Each control gets a fresh AllPassView, because every one of them finishes the screen.
		for (int control : new int[] { R.id.btn_bar_back, R.id.btn_bar_add_coins, R.id.layout_bar_coin }) {
			AllPassView done = Robolectric.buildActivity(AllPassView.class).setup().get();
			click(done.findViewById(control));
			assertEquals(Index.class.getName(), started(done));
			assertTrue(done.isFinishing());
		}
		AllPassView done = Robolectric.buildActivity(AllPassView.class).setup().get();
		// button1 opens a store page.
		click(done.findViewById(R.id.button1));
		assertTrue(started(done).startsWith("market://details?id="));

		// The ui package has its own AllPassView with the same button ids; its button1 opens this
		// app's store page.
		com.calvoNia.ui.AllPassView other = Robolectric.buildActivity(com.calvoNia.ui.AllPassView.class).setup().get();
		click(other.findViewById(R.id.button1));
		assertEquals("market://details?id=com.calvoNia", started(other));
		click(other.findViewById(R.id.btn_bar_back));
		assertEquals(Index.class.getName(), started(other));
		assertTrue(other.isFinishing());
	}

	@Test
	public void gameListOpensTheStorePageOfTheRowsPackage() {
		GameIndex games = Robolectric.buildActivity(GameIndex.class).setup().get();
		ListView list = (ListView) games.findViewById(R.id.listview);
		// The list comes from the server with three rows; tapping row 1 opens the store page of
		// that row's package.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("數字拼圖 點擊下載", list.getAdapter().getItem(1));
		tapRow(games, R.id.listview, 1);
		assertEquals("market://details?id=com.example.puzzle", started(games));
	}

	@Test
	public void failedGameListIsEmpty() {
		// With the server down, the list loads no rows.
		server.stop();
		GameIndex games = Robolectric.buildActivity(GameIndex.class).setup().get();
		assertEquals(0, ((ListView) games.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void gamesPageCallsBackToOpenTheStore() {
		com.calvoNia.ui.GameIndex games = Robolectric.buildActivity(com.calvoNia.ui.GameIndex.class).setup().get();
		WebView page = (WebView) games.findViewById(R.id.webView1);
		// The page loads from the server with JavaScript on, so it can call the AndroidFinish
		// bridge, whose app method opens the store page of the package it is given.
		assertEquals(Const.SERVER + "/game/index.php", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		((com.calvoNia.ui.GameIndex.AndroidFinish) shadowOf(page).getJavascriptInterface("AndroidFinish")).app("com.example.idiom");
		assertEquals("market://details?id=com.example.idiom", started(games));
	}

	@Test
	public void lotteryEntersADrawWithATicket() throws InterruptedException {
		// The server and the local count agree at two tickets.
		server.accounts.put("小明", new int[] { 0, 200, 2 });
		com.gartelin.data.Const.NAME = "小明";
		com.gartelin.data.Const.lotteryq = 2;
		Lottery lottery = Robolectric.buildActivity(Lottery.class).setup().get();
		assertEquals("目前還有2張免費的抽獎卷", text(lottery, R.id.textView1));
		// Entering draw 1 spends a ticket: a toast appears, the count drops to one, and the server
		// lists the user under entry 1.
		tapRow(lottery, R.id.listView1, 1);
		waitFor(() -> "已投入一張抽獎卷".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("目前還有1張免費的抽獎卷", text(lottery, R.id.textView1));
		assertEquals(Arrays.asList("小明"), server.entries.get(1));

		Lottery again = Robolectric.buildActivity(Lottery.class).setup().get();
		ListView prizes = (ListView) again.findViewById(R.id.listView1);
		// A fresh screen shows on row 1 how many tickets the user has put in.
		assertEquals("您共投入了1張", ((TextView) prizes.getAdapter().getView(1, null, prizes).findViewById(R.id.textView3)).getText().toString());
		click(again.findViewById(R.id.button1));
		assertEquals(LotteryList.class.getName(), started(again));

		ArrayList<String> four = new ArrayList<>(Arrays.asList("1", "2", "3", "4"));
		ListAdapter rows = new ListAdapter(four, four, four, again.getLayoutInflater());
		// Row 3, built from row 0's reused view, shows an empty textView3.
		View reused = rows.getView(3, rows.getView(0, null, prizes), prizes);
		assertEquals("", ((TextView) reused.findViewById(R.id.textView3)).getText().toString());
	}

	@Test
	public void lotteryWithoutTicketsSendsNothing() throws InterruptedException {
		server.accounts.put("小明", new int[] { 0, 200, 0 });
		com.gartelin.data.Const.NAME = "小明";
		com.gartelin.data.Const.lotteryq = 0;
		Lottery lottery = Robolectric.buildActivity(Lottery.class).setup().get();
		// With no tickets, the tap only shows the shortage toast and sends nothing.
		tapRow(lottery, R.id.listView1, 0);
		assertEquals("抽獎卷不足", ShadowToast.getTextOfLatestToast());
		assertTrue(server.entries.get(0).isEmpty());

		ShadowToast.reset();
		// There are two tickets locally but none on the server, so the server refuses and the same
		// toast comes back.
		com.gartelin.data.Const.lotteryq = 2;
		Lottery refused = Robolectric.buildActivity(Lottery.class).setup().get();
		tapRow(refused, R.id.listView1, 0);
		waitFor(() -> "抽獎卷不足".equals(ShadowToast.getTextOfLatestToast()));
		// A failed request also leaves the local ticket count, the text and frequency1 untouched.
		server.stop();
		tapRow(Robolectric.buildActivity(Lottery.class).setup().get(), R.id.listView1, 0);
		assertEquals("目前還有2張免費的抽獎卷", text(refused, R.id.textView1));
		assertEquals(2, com.gartelin.data.Const.lotteryq);
		assertEquals(0, com.gartelin.data.Const.frequency1);
	}

	@Test
	public void winnerTakesThePrizeOnce() {
		server.accounts.put("小明", new int[] { 0, 200, 0 });
		// Winners are listed per draw, and only the user's own win brings up an offer.
		server.entries.get(0).add("阿華");
		server.entries.get(1).add("小明");
		server.entries.get(2).add("阿華");
		com.gartelin.data.Const.NAME = "小明";
		Robolectric.buildActivity(MainActivity.class).setup();
		LotteryList winners = Robolectric.buildActivity(LotteryList.class).setup().get();
		assertEquals("得獎名單: \n阿華\n", text(winners, R.id.textView2));
		assertEquals("得獎名單: \n小明", text(winners, R.id.textView4));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// Accepting the 500-coin offer raises both the game's coins and the server account from
		// 200 to 700.
		assertTrue(shadowOf(offer).getMessage().toString().startsWith("恭喜您中獎，獎項為500金幣!"));
		click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(700, MainActivity.mCurrentCoins);
		assertEquals(700, server.accounts.get("小明")[1]);

		ShadowAlertDialog.reset();
		// A second visit offers nothing.
		Robolectric.buildActivity(LotteryList.class).setup();
		// the latest dialog is the dismissed progress dialog: no second offer
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void thirdPrizeIsTakenOnceAndOnlyWithTheServer() throws IOException {
		server.accounts.put("小明", new int[] { 0, 200, 0 });
		server.entries.get(2).add("小明");
		com.gartelin.data.Const.NAME = "小明";
		Robolectric.buildActivity(MainActivity.class).setup();
		Robolectric.buildActivity(LotteryList.class).setup();
		// The server is down when the offer is accepted, so the coins stay at 200 and the offer
		// comes back on the next visit.
		server.stop();
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(200, MainActivity.mCurrentCoins);
		Robolectric.buildActivity(LotteryList.class).setup();

		startServer();
		server.accounts.put("小明", new int[] { 0, 200, 0 });
		server.entries.get(2).add("小明");
		Robolectric.buildActivity(LotteryList.class).setup();
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		// With the server up, accepting adds 1000 coins (200 + 1000 = 1200), and a later visit
		// offers nothing.
		assertEquals(1200, server.accounts.get("小明")[1]);
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(LotteryList.class).setup();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
