/*
 * Plays asset sounds through static MediaPlayers: one player per tone in TONE_NAMES, created on
 * first use, and one shared player for songs. Every play resets its player first, so a new request
 * cuts off whatever that player was playing. It then opens the asset, prepares synchronously and
 * starts. stopSong stops only the song player.
 */
package com.gartelin.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 音乐与音效播放
 */
public class MyPlayer {
	// 音效：0 按钮，1 取消，2 金币
	private final static String[] TONE_NAMES = { "enter.mp3", "cancel.mp3", "coin.mp3" };
	private static MediaPlayer[] mToneMediaPlayer = new MediaPlayer[TONE_NAMES.length];
	// 歌曲播放
	private static MediaPlayer mMusicMediaPlayer;

	/**
	 * index must be 0 to 2 to match TONE_NAMES; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void playTone(Context context, int index) {
		if (mToneMediaPlayer[index] == null) {
			mToneMediaPlayer[index] = new MediaPlayer();
		}
		play(context, mToneMediaPlayer[index], TONE_NAMES[index]);
	}

	public static void playSong(Context context, String fileName) {
		if (mMusicMediaPlayer == null) {
			mMusicMediaPlayer = new MediaPlayer();
		}
		play(context, mMusicMediaPlayer, fileName);
	}

	public static void stopSong(Context context) {
		if (mMusicMediaPlayer != null) {
			mMusicMediaPlayer.stop();
		}
	}

	private static void play(Context context, MediaPlayer player, String fileName) {
		// 强制重置，替换正在播放的声音
		player.reset();
		try {
			AssetFileDescriptor fileDescriptor = context.getAssets().openFd(fileName);
			player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			fileDescriptor.close();
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
