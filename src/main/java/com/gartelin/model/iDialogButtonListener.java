/*
 * Callback that Tools.showDialog runs when the positive button is pressed.
 */
package com.gartelin.model;

public interface iDialogButtonListener {
	// 对话框确认按钮事件
	void onClick();
}
