/*
 * Holds the current level's song title and file name; both title helpers throw
 * NullPointerException if mSongName was never set.
 */
package com.calvoNia;

/**
 * 当前关的歌曲
 */
public class GetSong {
	// 歌曲名称
	private String mSongName;
	// 歌曲文件名
	private String mSongFileName;

	public String getSongName() {
		return mSongName;
	}

	public void setSongName(String songName) {
		this.mSongName = songName;
	}

	public String getSongFileName() {
		return mSongFileName;
	}

	public void setSongFileName(String songFileName) {
		this.mSongFileName = songFileName;
	}

	public int getSongNameLenth() {
		return mSongName.length();
	}

	public char[] getSongNameChar() {
		return mSongName.toCharArray();
	}
}
