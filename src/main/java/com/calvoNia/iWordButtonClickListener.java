/*
 * Callback that MyGridView calls with the tapped WordButton.
 */
package com.calvoNia;

import com.gartelin.model.WordButton;

public interface iWordButtonClickListener {
	// 文字按钮点击事件
	void onWordButtonClickListener(WordButton wordButton);
}
