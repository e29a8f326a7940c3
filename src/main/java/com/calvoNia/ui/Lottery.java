/*
 * Shows the user's free-ticket balance and three prize draws, lets the user drop a ticket into
 * one, and links to the winners screen. onCreate first runs GetEntryCounts, which loads the user's
 * per-draw entry counts into Const and only then calls init to build the views, so tv1, listview
 * and adapter stay unset until it finishes. A list tap stores the chosen row in selectedPrize and
 * its endpoint in Url, and EnterDraw reads both. When the server accepts the entry, EnterDraw
 * moves one ticket from Const.lotteryq into that draw's count and refreshes the label.
 */
package com.calvoNia.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.gartelin.data.Const;
import com.gartelin.tools.ListAdapter;
import com.gartelin.tools.Tools;
import com.calvoNia.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Lottery extends Activity {

	private ListView listview;
	private LayoutInflater mLayInf;
	private TextView tv1;
	private Button bt;
	private ListAdapter adapter;
	/**
	 * Parallel lists: row i in each one describes the same draw, and ListAdapter receives all
	 * three.
	 */
	private ArrayList title;
	private ArrayList time;
	private ArrayList message;

	/**
	 * Endpoint of the draw last tapped, set on the UI thread before EnterDraw starts and read in
	 * its doInBackground.
	 */
	String Url;

	String result1;
	String result2;
	JSONObject obj2;
	JSONObject obj1;
	/**
	 * Row index 0 to 2 of the last tapped draw; EnterDraw.onPostExecute uses it to choose which
	 * Const.frequency counter to raise.
	 */
	int selectedPrize;
	public InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery);

		// View setup waits for the entry counts, so init is called from
		// GetEntryCounts.onPostExecute rather than here.
		new GetEntryCounts().execute();

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest1);
	}

	private void init() {
		tv1 = (TextView) findViewById(R.id.textView1);
		// Reflects Const.lotteryq at this moment; EnterDraw.onPostExecute rewrites this label
		// after every entry attempt.
		tv1.setText("目前還有" + Const.lotteryq + "張免費的抽獎卷");

		bt = (Button) findViewById(R.id.button1);
		bt.setOnClickListener(onclick);

		title = new ArrayList();
		time = new ArrayList();
		message = new ArrayList();

		title.add("金幣*100(10個名額)");
		time.add("測試時間1");
		// Each message is built once, from the count GetEntryCounts has just stored in Const.
		message.add("您共投入了" + Const.frequency1 + "張");

		title.add("金幣*500(2個名額)");
		time.add("測試時間2");
		message.add("您共投入了" + Const.frequency2 + "張");

		title.add("金幣*1000(1個名額)");
		time.add("測試時間3");
		message.add("您共投入了" + Const.frequency3 + "張");

		listview = (ListView) findViewById(R.id.listView1);

		mLayInf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		adapter = new ListAdapter(title, time, message, mLayInf);

		listview.setAdapter(adapter);

		listview.setOnItemClickListener(onClickListView);
	}

	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Tools.startIntent(Lottery.this, LotteryList.class);
		}
	};

	private AdapterView.OnItemClickListener onClickListView = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// With zero or fewer tickets only a toast is shown and no request is sent.
			if (Const.lotteryq <= 0) {
				Toast.makeText(Lottery.this, "抽獎卷不足", Toast.LENGTH_SHORT).show();
			} else {

				// Positions 0, 1 and 2 map to prize1.php, prize2.php and prize3.php; any other
				// position does nothing.
				switch (position) {
				case 0:

					// Both fields must be assigned before execute, because EnterDraw reads them
					// instead of taking parameters.
					selectedPrize = position;
					Url = Const.SERVER + "/www/prize1.php";
					new EnterDraw().execute();
					interstitial.show();

					break;
				case 1:

					selectedPrize = position;
					Url = Const.SERVER + "/www/prize2.php";
					new EnterDraw().execute();
					interstitial.show();

					break;
				case 2:

					selectedPrize = position;
					Url = Const.SERVER + "/www/prize3.php";
					new EnterDraw().execute();
					interstitial.show();

					break;
				}

			}

		}

	};

	// Enters the user into the selected prize draw
	private class EnterDraw extends AsyncTask<String, Integer, Bitmap> {
		private ProgressDialog progressDialog = null;
		// Set once the server has taken the entry
		private boolean entered = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Covers the screen until onPostExecute dismisses it, whether or not the entry was
			// taken.
			progressDialog = ProgressDialog.show(Lottery.this, "", "請稍等......", true);

		}

		@Override
		protected Bitmap doInBackground(String... params) {
			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();
			// The server identifies the user only by Const.NAME.
			postData.add(new BasicNameValuePair("name", Const.NAME));

			result1 = httpPOST(Url, postData);
			// A non-200 status or network error leaves entered false, so onPostExecute changes no
			// counts and just closes the dialog.
			if (result1 == null) {
				return null;
			}

			String strMessage;
			try {
				obj1 = new JSONObject(result1);
				// Both keys are required; if either is missing, the JSONException path shows no
				// toast and entered stays false.
				String strSuccess = obj1.getString("success");
				strMessage = obj1.getString("error");
				// Only success "0" counts as an accepted entry; "1" and "2" just show the server's
				// error text, and any other value shows nothing.
				switch (strSuccess) {
				case "0":
					entered = true;
					// Toasts must be shown on the UI thread, so the message is posted back through
					// runOnUiThread.
					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(Lottery.this, strMessage, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}).start();

					break;
				case "1":

					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(Lottery.this, strMessage, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}).start();
					break;
				case "2":

					new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(Lottery.this, strMessage, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}).start();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Returns the body only for HTTP 200; other statuses and IOExceptions yield null, which
		 * doInBackground treats as failure.
		 */
		private String httpPOST(String url, List<BasicNameValuePair> params) {
			try {
				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse httpResponse = httpclient.execute(httppost);

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					return EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {

			// Example: with lotteryq 3 and selectedPrize 1, an accepted entry raises frequency2 by
			// one and leaves lotteryq at 2.
			if (entered) {
				switch (selectedPrize) {
				case 0:
					Const.frequency1 = Const.frequency1 + 1;
					Const.lotteryq = Const.lotteryq - 1;
					break;
				case 1:
					Const.frequency2 = Const.frequency2 + 1;
					Const.lotteryq = Const.lotteryq - 1;
					break;
				case 2:
					Const.frequency3 = Const.frequency3 + 1;
					Const.lotteryq = Const.lotteryq - 1;
					break;
				}
			}
			super.onPostExecute(bitmap);
			adapter.notifyDataSetChanged();
			tv1.setText("目前還有" + Const.lotteryq + "張免費的抽獎卷");
			listview.setAdapter(adapter);
			progressDialog.dismiss();
		}
	}

	/**
	 * Loads how many tickets the user has already put into each draw, then builds the screen
	 * through init.
	 */
	private class GetEntryCounts extends AsyncTask<String, Integer, String> {
		private ProgressDialog progressDialog2 = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog2 = ProgressDialog.show(Lottery.this, "", "請稍等......", true);

		}

		@Override
		protected String doInBackground(String... params) {
			// This local Url shadows the activity field, so loading counts never changes the
			// endpoint EnterDraw uses.
			String Url = Const.SERVER + "/www/frequency.php";
			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();
			postData.add(new BasicNameValuePair("name", Const.NAME));
			result2 = httpPOST(Url, postData);
			// On failure the counts in Const keep their earlier values, and onPostExecute still
			// runs init with them.
			if (result2 == null) {
				return null;
			}

			try {
				obj2 = new JSONObject(result2);

				// Each prize key holds a JSON object encoded as a string; all three are parsed
				// before any count is assigned, so a malformed one leaves every count unchanged.
				JSONObject list1 = new JSONObject(obj2.getString("prize1"));
				JSONObject list2 = new JSONObject(obj2.getString("prize2"));
				JSONObject list3 = new JSONObject(obj2.getString("prize3"));

				Const.frequency1 = list1.getInt("COUNT(*)");
				Const.frequency2 = list2.getInt("COUNT(*)");
				Const.frequency3 = list3.getInt("COUNT(*)");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		private String httpPOST(String url, List<BasicNameValuePair> params) {
			try {
				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse httpResponse = httpclient.execute(httppost);

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					return EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// init runs after every outcome, including a failed request, so the screen is always
			// built.
			init();

			progressDialog2.dismiss();

		}
	}

}
