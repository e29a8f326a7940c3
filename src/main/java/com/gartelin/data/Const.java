/*
 * Keeps process-wide game settings and state in public static fields that any class can read and
 * reassign: a server address, the player name and coin count, lottery counters and winner lists,
 * level and reward values, three boolean flags, and a table of songs. Each SONG_INFO row is a
 * two-element array of audio file name and title, read with the two index constants.
 */
package com.gartelin.data;

public class Const {	
	// 遊戲伺服器位址
	public static String SERVER = "http://203.0.113.10:8443";
	/**
	 * Column positions within a SONG_INFO row, e.g. SONG_INFO[0][INDEX_FILE_NAME] is the first
	 * row's file name and SONG_INFO[0][INDEX_SONG_NAME] its title.
	 */
	public static int INDEX_FILE_NAME = 0;
	public static int INDEX_SONG_NAME = 1;
	
	public static String Name;
	public static int TOTAL_COINS = 0;
	public static int fraction = 0;
	public static int country = 0;

	public static String Version_online;
	public static int lotteryq = 0;
	public static int prize1 = 0;
	public static int prize2 = 0;
	public static int prize3 = 0;
	public static String Version = "1.5";
	public static int prize = 0;
	public static int open = 1;
	public static int frequency1 = 0;
	public static int frequency2 = 0;
	public static int frequency3 = 0;
	public static String lotterylist1 = "得獎名單: ";
	public static String lotterylist2 = "得獎名單: ";
	public static String lotterylist3 = "得獎名單: ";
	public static int success = 0;

	
	
	public static int INIT_LEVEL = 0;
	public static int PASS_AWARD_COINS = 5;

	public static String NAME = "";
	
	public static boolean AD = false;
	public static boolean STARE = false;
	public static boolean MO = false;
		
	/**
	 * 歌曲资料
	 */
	public static final String[][] SONG_INFO = {
			{ "1.mp3", "怎麼了" }, // 0
			{ "2.mp3", "沒了妳" }, // 1
			{ "3.mp3", "別讓我走遠" }, // 2
			{ "4.mp3", "路過人間" }, // 3
			{ "5.mp3", "綠色" }, // 4
			{ "6.mp3", "我們不像我們" }, // 5
			{ "7.mp3", "最後一次" }, // 6
			{ "8.mp3", "怪美的" }, // 7
			{ "9.mp3", "一吻定情" }, // 8
			{ "10.mp3", "就是在講你喔" }, // 9
			{ "11.mp3", "不專心" }, // 10
			{ "12.mp3", "終於了解自由" }, // 11
			{ "13.mp3", "你是真的離開我" }, // 12
			{ "14.mp3", "出山" }, // 13
			{ "15.mp3", "岩石裡的花" }, // 14
			{ "16.mp3", "隱形的紀念" }, // 15
			{ "17.mp3", "脆ㄆ" }, // 16
			{ "18.mp3", "突然之間" }, // 17
			{ "19.mp3", "熱愛就一起" }, // 18
			{ "20.mp3", "自由之歌" }, // 19
	};
}
