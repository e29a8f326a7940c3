/*
 * Pairs an Android Button with its text, visible flag and index; text starts non-null.
 */
package com.gartelin.model;

import android.widget.Button;

public class WordButton {
	public boolean mIsVisible = true; // 是否为可见
	public Button mViewButton; // Button对象
	public String mWordString; // 当前文字内容
	public int mIndex; // 当前按钮的索引位置

	public WordButton() {

		// 设置一个空的初始文字
		mWordString = "";
	}
}
