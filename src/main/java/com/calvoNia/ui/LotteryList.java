/*
 * Shows the winner names for the three prize draws and, when the current user has an unclaimed
 * win, offers to claim it. onCreate starts GetWinners, which resets the three Const.lotterylist
 * texts, fetches three winner lists and sets winning1 to winning3 for entries that match
 * Const.NAME with getprize "0". Its onPostExecute fills the views and opens at most one claim
 * dialog. Confirming runs the matching setwinning task, which marks the prize claimed on the
 * server and, on any 200 response, calls MainActivity.handleCoins and starts ReduceGoldCoins to
 * post the current coin values.
 */
package com.calvoNia.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.gartelin.data.Const;
import com.gartelin.model.iDialogButtonListener;
import com.gartelin.tools.Tools;
import com.calvoNia.MainActivity;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryList extends Activity {

	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	/**
	 * Set only in GetWinners.doInBackground; a successful claim clears its flag but opens no
	 * further dialog, so a second unclaimed win is offered only the next time GetWinners runs.
	 */
	private boolean winning1 = false;
	private boolean winning2 = false;
	private boolean winning3 = false;

	String result1;
	String result2;
	String result3;
	JSONObject obj2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_list);

		tv1 = (TextView) findViewById(R.id.textView2);
		tv2 = (TextView) findViewById(R.id.textView4);
		tv3 = (TextView) findViewById(R.id.textView6);

		new GetWinners().execute();
	}

	@SuppressLint("NewApi")
	private class GetWinners extends AsyncTask<String, Integer, String> {
		private ProgressDialog progressDialog2 = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog2 = ProgressDialog.show(LotteryList.this, "", "請稍等......", true);
			// The lists are static fields that are appended to below, so each run resets them to
			// the header to keep names from an earlier visit from repeating.
			Const.lotterylist1 = "得獎名單: \n";
			Const.lotterylist2 = "得獎名單: \n";
			Const.lotterylist3 = "得獎名單: \n";
		}

		@Override
		protected String doInBackground(String... params) {
			String Url1 = Const.SERVER + "/www/winning1.php";
			String Url2 = Const.SERVER + "/www/winning2.php";
			String Url3 = Const.SERVER + "/www/winning3.php";
			// No user name is sent; each list is matched against Const.NAME on the device.
			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();
			// The three requests run one after another on this background thread, sharing the same
			// empty form.
			result1 = httpPOST(Url1, postData);
			result2 = httpPOST(Url2, postData);
			result3 = httpPOST(Url3, postData);

			Log.e("11", "result1 = " + result1);
			Log.e("11", "result2 = " + result2);
			Log.e("11", "result3 = " + result3);
			// If any request failed, no names are added and no flag is set, so the views show only
			// the headers.
			if (result1 == null || result2 == null || result3 == null) {
				return null;
			}
			try {
				JSONArray jsonArray1 = new JSONArray(result1);
				JSONArray jsonArray2 = new JSONArray(result2);
				JSONArray jsonArray3 = new JSONArray(result3);

				// Every entry of the first list is appended, with a line break after the first two
				// only: names a, b and c give "a\nb\nc" after the header.
				for (int i = 0; i < jsonArray1.length(); i++) {
					JSONObject jsonObject = jsonArray1.getJSONObject(i);
					Const.lotterylist1 += jsonObject.getString("name");
					if (i < 2) {
						Const.lotterylist1 += "\n";
					}
					// A winner who has not yet claimed the prize has getprize "0"
					if (Const.NAME.equals(jsonObject.getString("name")) && jsonObject.getString("getprize").equals("0")) {
						winning1 = true;
					}

				}
				// The second and third lists contribute only their first entry.
				if (jsonArray2.length() > 0) {
					JSONObject jsonObject = jsonArray2.getJSONObject(0);
					Const.lotterylist2 += jsonObject.getString("name");
					if (Const.NAME.equals(jsonObject.getString("name")) && jsonObject.getString("getprize").equals("0")) {
						winning2 = true;
					}
				}
				if (jsonArray3.length() > 0) {
					JSONObject jsonObject1 = jsonArray3.getJSONObject(0);
					Const.lotterylist3 += jsonObject1.getString("name");
					if (Const.NAME.equals(jsonObject1.getString("name")) && jsonObject1.getString("getprize").equals("0")) {
						winning3 = true;
					}
				}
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
			tv1.setText(Const.lotterylist1);
			tv2.setText(Const.lotterylist2);
			tv3.setText(Const.lotterylist3);
			progressDialog2.dismiss();
			// Only one dialog opens even when several flags are true, checked in the order 1, 2,
			// 3.
			if (winning1) {

				// The balance in the message is MainActivity.mCurrentCoins before any prize is
				// credited.
				Tools.showDialog(LotteryList.this, "恭喜您中獎，獎項為100金幣! 您目前金幣為" + MainActivity.mCurrentCoins
						+ "，是否立即領獎?", mBtnConfirmPrizeListener1);

			} else if (winning2) {

				Tools.showDialog(LotteryList.this, "恭喜您中獎，獎項為500金幣! 您目前金幣為" + MainActivity.mCurrentCoins
						+ "，是否立即領獎?", mBtnConfirmPrizeListener2);

			} else if (winning3) {

				Tools.showDialog(LotteryList.this, "恭喜您中獎，獎項為1000金幣! 您目前金幣為" + MainActivity.mCurrentCoins
						+ "，是否立即領獎?", mBtnConfirmPrizeListener3);

			}
		}
	}

	/**
	 * Each confirm listener only starts the claim task for its own prize.
	 */
	private iDialogButtonListener mBtnConfirmPrizeListener1 = new iDialogButtonListener() {

		@Override
		public void onClick() {

			new setwinning1().execute();

		}
	};

	private iDialogButtonListener mBtnConfirmPrizeListener2 = new iDialogButtonListener() {

		@Override
		public void onClick() {

			new setwinning2().execute();

		}
	};

	private iDialogButtonListener mBtnConfirmPrizeListener3 = new iDialogButtonListener() {

		@Override
		public void onClick() {

			new setwinning3().execute();

		}
	};

	/**
	 * Posts the local coin values after a claim; started only from a setwinning task's
	 * onPostExecute, after MainActivity.handleCoins has been called.
	 */
	public class ReduceGoldCoins extends AsyncTask<String, Integer, Bitmap> {
		private ProgressDialog progressDialog3 = null;

		@Override
		protected void onPreExecute() {
			progressDialog3 = ProgressDialog.show(LotteryList.this, "", "請稍等......", true);
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			String Url = Const.SERVER + "/www/ReduceGoldCoins.php";
			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();

			postData.add(new BasicNameValuePair("name", Const.NAME));
			// The values are read when doInBackground runs, which is after the caller's
			// handleCoins call.
			postData.add(new BasicNameValuePair("country", MainActivity.mCurrentCoins + ""));
			postData.add(new BasicNameValuePair("fraction", MainActivity.mCurrentIndex + ""));

			// The response and any failure are discarded, so a failed post leaves no trace on the
			// device.
			httpPOST(Url, postData);

			return null;
		}

		private String httpPOST(String url, List<BasicNameValuePair> params) {
			HttpPost httppost = new HttpPost(url);
			try {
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
			progressDialog3.dismiss();
			super.onPostExecute(bitmap);
		}
	}

	/**
	 * Marks the 100-coin prize as claimed for Const.NAME, with no progress dialog.
	 */
	public class setwinning1 extends AsyncTask<String, Integer, Bitmap> {
		String result;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			String Url = Const.SERVER + "/www/setwinning1.php";
			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();

			postData.add(new BasicNameValuePair("name", Const.NAME));

			result = httpPOST(Url, postData);

			return null;
		}

		private String httpPOST(String url, List<BasicNameValuePair> params) {
			HttpPost httppost = new HttpPost(url);
			try {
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
			// Any HTTP 200 body counts as success, whatever it contains; a null result leaves
			// winning1 set and credits nothing.
			if (result != null) {
				winning1 = false;
				MainActivity.handleCoins(100);
				new ReduceGoldCoins().execute();
			}
			super.onPostExecute(bitmap);
		}
	}

	/**
	 * Same flow as setwinning1 for the 500-coin prize, and the base class of setwinning3.
	 */
	public class setwinning2 extends AsyncTask<String, Integer, Bitmap> {
		String result;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			String Url = Const.SERVER + "/www/setwinning2.php";
			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();

			postData.add(new BasicNameValuePair("name", Const.NAME));

			result = httpPOST(Url, postData);
			Log.e("11", Const.NAME);
			Log.e("11", "" + result);

			return null;
		}

		private String httpPOST(String url, List<BasicNameValuePair> params) {
			HttpPost httppost = new HttpPost(url);
			try {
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
			if (result != null) {
				winning2 = false;
				MainActivity.handleCoins(500);
				new ReduceGoldCoins().execute();
			}

			super.onPostExecute(bitmap);
		}
	}

	// Claims the third prize the way setwinning2 claims the second, crediting its own 1000 coins
	public class setwinning3 extends setwinning2 {

		/**
		 * Replaces only the request: the same name-only form, sent to the third endpoint through
		 * the inherited httpPOST.
		 */
		@Override
		protected Bitmap doInBackground(String... params) {
			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();

			postData.add(new BasicNameValuePair("name", Const.NAME));

			result = super.httpPOST(Const.SERVER + "/www/setwinning3.php", postData);

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (result != null) {
				winning3 = false;
				MainActivity.handleCoins(1000);
				new ReduceGoldCoins().execute();
			}
		}
	}
}
