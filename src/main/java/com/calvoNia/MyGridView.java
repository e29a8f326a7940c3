/*
 * A GridView whose adapter hands out each WordButton's own prebuilt button instead of inflating
 * views. updateData gives every WordButton its position, a newly inflated button showing its text,
 * and a click handler that passes that WordButton to the registered listener. It then swaps in the
 * list and refreshes the grid. registOnWordButtonClick has to run before any button is tapped,
 * because the handler calls the stored listener directly.
 */
package com.calvoNia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.gartelin.model.WordButton;
import com.gartelin.tools.Tools;

import java.util.ArrayList;

/**
 * 待选文字框：每个 WordButton 显示为一个按钮
 */
public class MyGridView extends GridView {
	private ArrayList<WordButton> mArrayList = new ArrayList<WordButton>();
	private iWordButtonClickListener mWordButtonListener;

	private BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return mArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so each position always shows the same button object, and
			// that button's text and visibility stay with its WordButton.
			return mArrayList.get(position).mViewButton;
		}
	};

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setAdapter(mAdapter);
	}

	public void registOnWordButtonClick(iWordButtonClickListener listener) {
		mWordButtonListener = listener;
	}

	public void updateData(ArrayList<WordButton> list) {
		for (int i = 0; i < list.size(); i++) {
			final WordButton holder = list.get(i);
			holder.mIndex = i;
			holder.mViewButton = (Button) Tools.getView(getContext(), R.layout.self_ui_gridview_item).findViewById(R.id.btn_gridview_item);
			holder.mViewButton.setText(holder.mWordString);
			holder.mViewButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mWordButtonListener.onWordButtonClickListener(holder);
				}
			});
		}
		// Only the reference is stored, so later changes to these WordButtons show in the grid.
		mArrayList = list;
		mAdapter.notifyDataSetChanged();
	}
}
