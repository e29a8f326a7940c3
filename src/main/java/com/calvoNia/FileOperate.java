/*
 * Keeps game progress in a private app file: dataSave writes the level and then the coins as two
 * ints, and dataLoad reads them back in that same order, returning the initial values when no file
 * exists yet.
 */
package com.calvoNia;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 游戏进度（关数、金币）存档
 */
public class FileOperate {
	private static final String FILE_NAME_SAVE_DATA = "data.dat";

	public static void dataSave(Context context, int level, int coins) {
		try {
			DataOutputStream out = new DataOutputStream(context.openFileOutput(FILE_NAME_SAVE_DATA, Context.MODE_PRIVATE));
			out.writeInt(level);
			out.writeInt(coins);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 读取存档，返回 {关数, 金币}；尚无存档时为初始值
	public static int[] dataLoad(Context context) {
		int[] datas = { Const.INIT_LEVEL, Const.TOTAL_COINS };
		try {
			DataInputStream in = new DataInputStream(context.openFileInput(FILE_NAME_SAVE_DATA));
			// If the second read fails, the level just read is kept and the coins stay at the
			// default.
			datas[0] = in.readInt();
			datas[1] = in.readInt();
			in.close();
		} catch (FileNotFoundException e) {
			// 尚无存档
		} catch (IOException e) {
			e.printStackTrace();
		}
		return datas;
	}
}
