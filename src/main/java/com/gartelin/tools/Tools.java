/*
 * Small static helpers for starting an activity by class, inflating a layout and showing a
 * two-button confirm dialog.
 */
package com.gartelin.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.gartelin.model.iDialogButtonListener;

public class Tools {
	// 跳转到另一个界面
	public static void startIntent(Context context, Class<?> desti) {
		Intent intent = new Intent(context, desti);
		context.startActivity(intent);
	}

	public static View getView(Context context, int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null root returns the layout's root view unattached; MyGridView then
		// looks up its button inside that view.
		return inflater.inflate(layoutId, null);
	}

	// 确认对话框：确认时回调，取消时只关闭
	public static void showDialog(Context context, String message, final iDialogButtonListener listener) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("確定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// listener is called without a null check, so it must be non-null whenever
						// the dialog can be confirmed.
						listener.onClick();
					}
				}).setNegativeButton("取消", null).show();
	}
}
