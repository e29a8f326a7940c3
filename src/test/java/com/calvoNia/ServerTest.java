package com.calvoNia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.GameServer;

/** Runs each test against a fresh stand-in game server, with both Const.SERVER pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected GameServer server;

	@Before
	public void startServer() throws IOException {
		server = new GameServer(0);
		com.gartelin.data.Const.SERVER = Const.SERVER = "http://127.0.0.1:" + server.port();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// AsyncTask work runs inline; its onPostExecute waits for the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The app's preferences. */
	protected static SharedPreferences data() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DATA_FILE_NAME", Context.MODE_PRIVATE);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The class the activity started next, or the address it opened; null for none. */
	protected static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
	}

	/** Clicks the view and runs what the click posts to the main looper. */
	protected static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, and what other threads post to it, until done holds. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
