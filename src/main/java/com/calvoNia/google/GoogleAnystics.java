/*
 * Offers a static Anystics method that takes a context, category, name, label and time, but its
 * body is empty, so calling it has no effect.
 */
package com.calvoNia.google;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnystics
{
	// 跟踪事件对象
	private static GoogleAnalytics sAnalytics;
	// 跟踪事件分析器
	private static Tracker sTracker;
	// 我们的跟踪对象
	private static Tracker mTracker;

	/**
	 * @Title: Anystics
	 * @Description: 用户行为统计（当前不发送任何数据）
	 * @param context
	 */
	public static void Anystics(Context context, String category, String name, String label, long time)
	{
	}
}
