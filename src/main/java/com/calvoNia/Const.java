/*
 * Holds shared game settings: a table pairing each audio file with its song title, indexes into
 * that table's rows, coin amounts, flags, a player name, a server address and a starting level.
 * Every field is static, and every field except the table is non-final. Code elsewhere can
 * therefore overwrite these values at runtime, and all readers see the change.
 */
package com.calvoNia;

public class Const {
	/**
	 * Each row is {file name, title}, so SONG_INFO[0][INDEX_SONG_NAME] gives the title stored for
	 * 1.mp3. Titles repeat across rows, so a title alone does not identify one row.
	 */
	public static final String[][] SONG_INFO = {
		{"1.mp3", "怎麼了"},
		{"2.mp3", "沒了妳"},
		{"3.mp3", "別讓我走遠"},
		{"4.mp3", "路過人間"},
		{"5.mp3", "綠色"},
		{"6.mp3", "我們不像我們"},
		{"7.mp3", "最後一次"},
		{"8.mp3", "怪美的"},
		{"9.mp3", "真的傻"},
		{"10.mp3", "就是在講你喔"},
		{"11.mp3", "不專心"},
		{"12.mp3", "終於了解自由"},
		{"13.mp3", "你是真的離開我"},
		{"14.mp3", "出山"},
		{"15.mp3", "岩石裡的花"},
		{"16.mp3", "隱形的紀念"},
		{"17.mp3", "脆ㄆ"},
		{"18.mp3", "突然之間"},
		{"19.mp3", "熱愛就一起"},
		{"20.mp3", "自由之歌"},
		{"21.mp3", "分手的第五夜"},
		{"22.mp3", "等得到"},
		{"23.mp3", "羅志祥"},
		{"24.mp3", "一千個晚安"},
		{"25.mp3", "學貓叫"},
		{"26.mp3", "多想愛你"},
		{"27.mp3", "玫瑰少年"},
		{"28.mp3", "走了嗎"},
		{"29.mp3", "心跳的證明"},
		{"30.mp3", "再見只是陌生人"},
		{"31.mp3", "微雨"},
		{"32.mp3", "我以為"},
		{"33.mp3", "好可惜"},
		{"34.mp3", "保護色"},
		{"35.mp3", "幸福不上鎖"},
		{"36.mp3", "脆弱的勇氣"},
		{"37.mp3", "我在呢"},
		{"38.mp3", "慢慢習慣"},
		{"39.mp3", "有什麼不敢面對"},
		{"40.mp3", "外婆的告別式"},
		{"41.mp3", "說一句我不走了"},
		{"42.mp3", "醒悟"},
		{"43.mp3", "灰姑娘"},
		{"44.mp3", "愛愛愛"},
		{"45.mp3", "原來"},
		{"46.mp3", "膽小鬼"},
		{"47.mp3", "放你走"},
		{"48.mp3", "芽"},
		{"49.mp3", "戒酒"},
		{"50.mp3", "勇敢"},
		{"51.mp3", "情侶裝"},
		{"52.mp3", "鄉下來的"},
		{"53.mp3", "痘痘那邊"},
		{"54.mp3", "老大借過"},
		{"55.mp3", "木偶人"},
		{"56.mp3", "愛的羅曼死"},
		{"57.mp3", "我比從前想你了"},
		{"58.mp3", "她說"},
		{"59.mp3", "轉眼"},
		{"60.mp3", "厭世吉娃娃"},
		{"61.mp3", "玫瑰少年"},
		{"62.mp3", "太空"},
		{"63.mp3", "流浪狗"},
		{"64.mp3", "差不多姑娘"},
		{"65.mp3", "你敢不敢"},
		{"66.mp3", "怨偶"},
		{"67.mp3", "一半人生"},
		{"68.mp3", "慢冷"},
		{"69.mp3", "誤區"},
		{"70.mp3", "鬼島"},
		{"71.mp3", "來個蹦蹦"},
		{"72.mp3", "沒了妳"},
		{"73.mp3", "兩秒終"},
		{"74.mp3", "兵法"},
		{"75.mp3", "怎麼能這樣"},
		{"76.mp3", "重感情的廢物"},
		{"77.mp3", "黑夜的星"},
		{"78.mp3", "謎之音"},
		{"79.mp3", "城市之間"},
		{"80.mp3", "愛人錯過"},
		{"81.mp3", "哈囉北極星"},
		{"82.mp3", "選擇愛"},
		{"83.mp3", "夜的盡頭"},
		{"84.mp3", "願你有故鄉"},
		{"85.mp3", "赴約"},
		{"86.mp3", "我不是饒舌歌手"},
		{"87.mp3", "無限青春"},
		{"88.mp3", "蝕日"},
		{"89.mp3", "太空人"},
		{"90.mp3", "佛系少女"},
		{"91.mp3", "炙愛"},
		{"92.mp3", "全放空"},
		{"93.mp3", "少了一件牛仔褲"},
		{"94.mp3", "別人的"},
		{"95.mp3", "七十億分之一加一"},
		{"96.mp3", "等著等著就老了"},
		{"97.mp3", "雙棲動物"},
		{"98.mp3", "滯留鋒"},
		{"99.mp3", "真面目"},
		{"100.mp3", "我們沒有愛錯"},
		{"101.mp3", "少年"},
		{"102.mp3", "蜜汁沼澤"},
		{"103.mp3", "雙魚游泳"},
		{"104.mp3", "偶喜翻你"},
		{"105.mp3", "讓我守護妳"},
		{"106.mp3", "愛上現在的我"}
	};
    
	public static int TOTAL_COINS = 200;
	public static int PASS_AWARD_COINS = 5;
    /**
     * These indexes must match the column order of SONG_INFO rows; if they were swapped, lookups
     * would return file names where titles are expected.
     */
    public static int INDEX_SONG_NAME = 1;
    public static int INDEX_FILE_NAME = 0; 
        
    public static boolean MO = false;
    public static boolean AD = false;
    public static boolean STARE = false;
    
	/**
	 * Starts empty rather than null, so string calls on it are safe until something assigns null.
	 */
	public static String NAME="";
	
	// 伺服器位址
	public static String SERVER = "http://203.0.113.10";
	
	//game init 
	public static int INIT_LEVEL = 0;
	
}
