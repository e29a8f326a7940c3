/*
 * Binds three parallel lists to rows of list_layout, showing a title and time for each position
 * plus a count message for the first three rows. getCount uses only titlelist, so the time list
 * must be at least as long. Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.gartelin.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartelin.data.Const;
import com.calvoNia.R;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
	/**
	 * Raw lists; getView turns each element into text by string concatenation.
	 */
	private ArrayList titlelist, timelist, messagelist;
	private LayoutInflater mLayInf;

	public ListAdapter(ArrayList title, ArrayList time, ArrayList message,
			LayoutInflater layinf) {
		titlelist = title;
		timelist = time;
		messagelist = message;
		mLayInf = layinf;
	}

	@Override
	public int getCount() {
		return titlelist.size();
	}

	@Override
	public Object getItem(int position) {
		return titlelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Overwritten on every getView call, so they hold only the most recently bound row's views.
	 */
	TextView title;
	TextView time;
	TextView message;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mLayInf.inflate(R.layout.list_layout, null);

			holder.title = (TextView) convertView.findViewById(R.id.textView1);
			holder.time = (TextView) convertView.findViewById(R.id.textView2);
			holder.message = (TextView) convertView.findViewById(R.id.textView3);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Point at the views of the row being bound, not the last inflated one
		title = holder.title;
		time = holder.time;
		message = holder.message;

		// Concatenating with "" turns a null element into the text "null" rather than throwing.
		title.setText("" + titlelist.get(position));
		time.setText("" + timelist.get(position));

		// Only rows 0 to 2 have a count message; other rows clear the message view they reuse.
		switch (position) {
		case 0:
			message.setText("您共投入了" + Const.frequency1 + "張");
			break;
		case 1:
			message.setText("您共投入了" + Const.frequency2 + "張");
			break;
		case 2:
			message.setText("您共投入了" + Const.frequency3 + "張");
			break;
		default:
			message.setText("");
			break;

		}

		return convertView;
	}

	static class ViewHolder {

		TextView title;

		TextView time;

		TextView message;

	}
}
