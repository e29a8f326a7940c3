/*
 * Drives MainActivity through Robolectric against the per-test server from ServerTest and checks
 * the song-title game's rules. These cover filling the answer slots from grid buttons, coin
 * rewards and costs, saving and resuming progress, sharing, and the store. Before each test the
 * server holds an account at level 0 with 200 coins, and the app's preferences store that
 * account's name. Helpers read the current title from the static MainActivity.mCurrentIndex and
 * read the grid's WordButtons through its adapter. They also tap buttons or dialog answers, idling
 * the main looper after each tap so that posted work runs.
 */
package com.calvoNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.calvoNia.google.google;
import com.calvoNia.ui.Index;
import com.facebook.share.widget.ShareDialog;
import com.gartelin.model.WordButton;
import com.gartelin.tools.MyPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerTest {

	@Before
	public void signedIn() {
		// The account array holds level, coins and a third value; saving the name under "name"
		// makes the game treat the user as signed in.
		server.accounts.put("小明", new int[] { 0, 200, 3 });
		data().edit().putString("name", "小明").commit();
	}

	private static MainActivity open() {
		// setup runs create, start, resume and visible, so the screen is fully shown before the
		// test touches it.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String title() {
		// Reads static state, so the result follows whichever game was opened or advanced last.
		return Const.SONG_INFO[MainActivity.mCurrentIndex][Const.INDEX_SONG_NAME];
	}

	private static WordButton[] grid(MainActivity game) {
		GridView grid = (GridView) game.findViewById(R.id.gridview);
		// Reads through the adapter, which in MyGridView returns the WordButtons themselves.
		WordButton[] words = new WordButton[grid.getAdapter().getCount()];
		for (int i = 0; i < words.length; i++) {
			words[i] = (WordButton) grid.getAdapter().getItem(i);
		}
		return words;
	}

	private static Button slot(MainActivity game, int i) {
		// The slots are the children of the answer row, from left to right.
		return (Button) ((LinearLayout) game.findViewById(R.id.layout_word_sel)).getChildAt(i);
	}

	/** Taps, for each character, a grid button that shows it (or, with wrong, one not in the title). */
	private static void type(MainActivity game, String chars, boolean wrong) {
		for (int i = 0; i < chars.length(); i++) {
			for (WordButton word : grid(game)) {
				boolean inTitle = title().contains(word.mWordString);
				// Gives one tap per character: break stops at the first visible match, and a
				// character with no visible match taps nothing; inTitle matters only in wrong
				// mode.
				if (word.mIsVisible && (wrong ? !inTitle : word.mWordString.equals(chars.charAt(i) + ""))) {
					click(word.mViewButton);
					break;
				}
			}
		}
	}

	private static void confirm() {
		// Presses the positive button of the most recent dialog, whatever opened it.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void firstLevelPlaysItsSongAndTakesTheRightTitle() throws Exception {
		MainActivity game = open();
		// Runs what setup posted before the size checks.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] { R.id.layout_word_sel, R.id.gridview, R.id.btn_delet_word }) {
			assertTrue(game.findViewById(id).getHeight() > 0);
		}
		assertEquals("1", text(game, R.id.text_level));
		assertEquals("200", text(game, R.id.text_bar_coins));
		assertEquals(MainActivity.COUNTS_WORDS, grid(game).length);
		for (char c : title().toCharArray()) {
			assertTrue(Arrays.stream(grid(game)).anyMatch(w -> w.mWordString.equals(c + "")));
		}
		View start = game.findViewById(R.id.btn_game_start);
		assertEquals(View.VISIBLE, start.getVisibility());
		// Stops any song already playing, so the isPlaying check below depends on the start click.
		MyPlayer.stopSong(game);
		start.performClick();
		// The start button hides when tapped and shows again only after the posted work runs.
		assertEquals(View.INVISIBLE, start.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, start.getVisibility());
		// The player field is private, so reflection reads it; ServerTest gives every source a
		// 60-second length, so the player can be playing.
		Field song = MyPlayer.class.getDeclaredField("mMusicMediaPlayer");
		song.setAccessible(true);
		assertTrue(((MediaPlayer) song.get(null)).isPlaying());

		String name = title();
		type(game, name, false);
		// Typing the whole title shows the pass panel with level 1, the title, and coins of 200 +
		// 5 = 205.
		assertEquals(View.VISIBLE, game.findViewById(R.id.layout_pass_event).getVisibility());
		assertEquals("1", text(game, R.id.text_pass_level));
		assertEquals(name, text(game, R.id.text_pass_song_name));
		assertEquals("205", text(game, R.id.text_bar_coins));
	}

	@Test
	public void slotsFillAndGiveBackTheirCharacters() {
		MainActivity game = open();
		type(game, title().substring(0, 1), false);
		// Only one button has been tapped, so the first hidden button is the one that filled slot
		// 0.
		WordButton used = Arrays.stream(grid(game)).filter(w -> !w.mIsVisible).findFirst().get();
		assertEquals(title().substring(0, 1), slot(game, 0).getText().toString());
		assertEquals(View.INVISIBLE, used.mViewButton.getVisibility());
		// Tapping a filled slot empties it and shows its grid button again.
		click(slot(game, 0));
		assertEquals("", slot(game, 0).getText().toString());
		assertEquals(View.VISIBLE, used.mViewButton.getVisibility());
		assertTrue(used.mIsVisible);
	}

	@Test
	public void wrongAnswerFlashes() throws InterruptedException {
		MainActivity game = open();
		// Wrong mode taps one button per title character, none of them in the title, so the slots
		// fill with a wrong answer.
		type(game, title(), true);
		assertEquals(View.GONE, game.findViewById(R.id.layout_pass_event).getVisibility());
		// The slot turns red after a delay, so waitFor keeps idling until it does.
		waitFor(() -> slot(game, 0).getCurrentTextColor() == Color.RED);
		// About two seconds of real time (20 × 100 ms), idling each round, lets the flashing run
		// to its end.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		// the flashing is over and posts nothing more
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void tappingOfflineLeadsHomeAndPlacesNothing() {
		MainActivity game = open();
		ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, tapping a grid button is refused.
		shadowOf(network).setActiveNetworkInfo(null);
		type(game, title().substring(0, 1), false);
		assertEquals(Index.class.getName(), started(game));
		assertEquals("", slot(game, 0).getText().toString());
	}

	@Test
	public void fiveFoldCoinsWhenBought() {
		// This is the same preference key that a paid SKU_MO purchase sets in google.
		data().edit().putBoolean("mo", true).commit();
		MainActivity game = open();
		type(game, title(), false);
		// The five-fold reward is 5 × 5 = 25, so the coins go from 200 to 225.
		assertEquals("225", text(game, R.id.text_bar_coins));
		assertEquals("25 (金幣五倍)", text(game, R.id.text_pass_award_coin));
	}

	@Test
	public void nextGoesOnToTheNextSongThenToAllPassed() {
		MainActivity game = open();
		type(game, title(), false);
		click(game.findViewById(R.id.btn_pass_next));
		assertEquals(1, MainActivity.mCurrentIndex);
		// The slot row is rebuilt for song 1, with one slot per character of entry [1][1].
		assertEquals(Const.SONG_INFO[1][1].length(), ((LinearLayout) game.findViewById(R.id.layout_word_sel)).getChildCount());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.layout_pass_event).getVisibility());
		// Index 1 is shown as level 2.
		assertEquals("2", text(game, R.id.text_level));

		// Saving the last index opens the next game on the last song, whose next button leads to
		// AllPassView and finishes the screen.
		FileOperate.dataSave(RuntimeEnvironment.getApplication(), Const.SONG_INFO.length - 1, 200);
		MainActivity last = open();
		type(last, title(), false);
		click(last.findViewById(R.id.btn_pass_next));
		assertEquals(AllPassView.class.getName(), started(last));
		assertTrue(last.isFinishing());
	}

	@Test
	public void deleteHidesOneWrongCharacterForItsCost() {
		MainActivity game = open();
		// Delete costs 30 coins: it hides exactly one grid button, never one whose character is in
		// the title, which leaves 200 − 30 = 170.
		click(game.findViewById(R.id.btn_delet_word));
		assertEquals("確認花掉30個金幣去掉一個答案", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		assertEquals(1, Arrays.stream(grid(game)).filter(w -> !w.mIsVisible).count());
		assertFalse(Arrays.stream(grid(game)).anyMatch(w -> !w.mIsVisible && title().contains(w.mWordString)));
		assertEquals("170", text(game, R.id.text_bar_coins));
	}

	@Test
	public void tipPutsTheNextRightCharacterForItsCost() {
		MainActivity game = open();
		type(game, title().substring(0, 1), false);
		click(game.findViewById(R.id.btn_tip_word));
		confirm();
		assertEquals(title().substring(1, 2), slot(game, 1).getText().toString());
		// After one typed character, a tip fills slot 1 with the second character; coins drop from
		// 200 to 110, so a tip costs 90.
		assertEquals("110", text(game, R.id.text_bar_coins));

		// a title that repeats a character takes its second button
		FileOperate.dataSave(RuntimeEnvironment.getApplication(), 5, 200);
		MainActivity repeats = open();
		type(repeats, "我們不像", false);
		click(repeats.findViewById(R.id.btn_tip_word));
		confirm();
		// Four typed characters plus one tip hide five buttons, so for the repeated character the
		// tip took a second button instead of reusing a hidden one.
		assertEquals(5, Arrays.stream(grid(repeats)).filter(w -> !w.mIsVisible).count());
	}

	@Test
	public void tooFewCoinsOffersTheStore() {
		// Index 0 with 20 coins, which is below both the 30 a delete costs and the 90 a tip costs.
		FileOperate.dataSave(RuntimeEnvironment.getApplication(), 0, 20);
		MainActivity game = open();
		for (int button : new int[] { R.id.btn_delet_word, R.id.btn_tip_word }) {
			click(game.findViewById(button));
			// Confirming the cost dialog brings up the store offer instead, and the coins stay at
			// 20.
			confirm();
			assertEquals("金幣不足，去商店補充?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertEquals("20", text(game, R.id.text_bar_coins));
		}
		// Accepting the last store offer opens the google store screen.
		confirm();
		assertEquals(google.class.getName(), started(game));
	}

	@Test
	public void progressIsSavedSentAndResumed() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		type(controller.get(), title(), false);
		click(controller.get().findViewById(R.id.btn_pass_next));
		// Pausing saves progress: the local file gets index 1 and 205 coins, and the server
		// account gets the same values.
		controller.pause();
		assertArrayEquals(new int[] { 1, 205 }, FileOperate.dataLoad(RuntimeEnvironment.getApplication()));
		assertEquals(1, server.accounts.get("小明")[0]);
		assertEquals(205, server.accounts.get("小明")[1]);

		MainActivity again = open();
		assertEquals("2", text(again, R.id.text_level));
		assertEquals("205", text(again, R.id.text_bar_coins));

		// An index one past the last song sends the game straight from create to AllPassView.
		FileOperate.dataSave(RuntimeEnvironment.getApplication(), Const.SONG_INFO.length, 205);
		ActivityController<MainActivity> done = Robolectric.buildActivity(MainActivity.class).create();
		assertEquals(AllPassView.class.getName(), started(done.get()));
		assertTrue(done.get().isFinishing());
	}

	@Test
	public void backReturnsHomeAndTheBackKeyAsksBeforeLeaving() {
		MainActivity game = open();
		// The top back button goes home and finishes the screen.
		click(game.findViewById(R.id.btn_bar_back));
		assertEquals(Index.class.getName(), started(game));
		assertTrue(game.isFinishing());

		MainActivity other = open();
		// Set directly, so the exit path can be seen sending this exact value to the server.
		MainActivity.mCurrentCoins = 321;
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("要退出遊戲嗎?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		assertEquals(321, server.accounts.get("小明")[1]);
		assertTrue(other.isFinishing());
	}

	/** Shares through the two dialogs and answers the share with the given result. */
	private static void share(MainActivity game, int resultCode, Intent result) {
		// The share button opens two dialogs in a row, and confirming both starts a send intent
		// that expects a result.
		click(game.findViewById(R.id.btn_share));
		confirm();
		confirm();
		Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND, request.getAction());
		// Hands the result back to the activity as if the share screen had returned it.
		shadowOf(game).receiveResult(request, resultCode, result);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstShareGivesCoinsAndTheRatingOffer() {
		MainActivity game = open();
		share(game, Activity.RESULT_OK, null);
		// The first successful share adds 300 coins (200 to 500), sets Shared to 1 and files one
		// FaceBook report; accepting the rating offer then adds 200 more (700) and files the
		// rating report.
		assertEquals("首次分享成功，獲得300個金幣", ShadowToast.getTextOfLatestToast());
		assertEquals("500", text(game, R.id.text_bar_coins));
		assertEquals(1, data().getInt("Shared", 0));
		assertEquals(1, (int) server.reports.get("FaceBook"));
		assertEquals("給予5星評價", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		confirm();
		assertEquals("market://details?id=com.calvoNia", started(game));
		assertEquals("700", text(game, R.id.text_bar_coins));
		assertEquals(1, (int) server.reports.get("Google評論"));
	}

	@Test
	public void laterSharesOnlySayHowTheyWent() {
		// With Shared at 1 and stare set, both one-time rewards are already used, so shares only
		// show a toast and the coins stay at 200.
		data().edit().putInt("Shared", 1).putBoolean("stare", true).commit();
		MainActivity game = open();
		share(game, Activity.RESULT_OK, null);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals("200", text(game, R.id.text_bar_coins));
		share(game, Activity.RESULT_CANCELED, null);
		assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
		// An OK result that carries ShareDialog.EXTRA_ERROR still counts as a failed share.
		share(game, Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_ERROR, "network"));
		assertEquals("分享失敗", ShadowToast.getTextOfLatestToast());
		// Across the three shares, the FaceBook report count is one.
		assertEquals(1, (int) server.reports.get("FaceBook"));
	}

	@Test
	public void ratedBeforeGetsNoSecondReward() {
		// With stare set but Shared unset, the share reward is still paid (500), but accepting the
		// rating offer adds nothing and files no report.
		data().edit().putBoolean("stare", true).commit();
		MainActivity game = open();
		share(game, Activity.RESULT_OK, null);
		confirm();
		assertEquals("500", text(game, R.id.text_bar_coins));
		assertNull(server.reports.get("Google評論"));
	}

	@Test
	public void storeGrantsNothingUnpaidAndTheItemWhenPaid() throws JSONException {
		MainActivity game = open();
		// Both the add-coins button and btn_share1 open the store screen.
		click(game.findViewById(R.id.btn_bar_add_coins));
		assertEquals(google.class.getName(), started(game));
		click(game.findViewById(R.id.btn_share1));
		assertEquals(google.class.getName(), started(game));

		google store = Robolectric.buildActivity(google.class).setup().get();
		// No purchase completes here, so each store button ends in the not-completed toast and
		// grants nothing.
		for (int item : new int[] { R.id.button3, R.id.button4, R.id.button5 }) {
			click(store.findViewById(item));
			assertEquals("購買未完成，未獲得任何項目", ShadowToast.getTextOfLatestToast());
		}
		assertEquals("200", text(game, R.id.text_bar_coins));
		assertFalse(data().getBoolean("mo", false) || data().getBoolean("ad", false));

		BillingResult paid = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
		// One OK purchase holding all three product ids: coins adds 1000 to the open game (1200),
		// and mo and ad become true preferences.
		store.onPurchasesUpdated(paid, Arrays.asList(new Purchase("{\"productIds\":[\"coins\",\"mo\",\"ad\"]}", "")));
		assertEquals("1200", text(game, R.id.text_bar_coins));
		assertTrue(data().getBoolean("mo", false) && data().getBoolean("ad", false));
	}
}
