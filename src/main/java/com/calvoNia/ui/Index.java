/*
 * Runs the app's start screen. It plays background music, loads an interstitial ad, restores saved
 * flags and the player nickname into Const, and starts GetVersionData to compare the installed
 * version with the server's. The play button either asks for a new nickname and registers it with
 * AddName, or goes straight to GetUserData. A successful AddName chains into GetUserData, which
 * opens MainActivity only when the server reports the account as usable. AddName and GetUserData
 * both send the nickname AES-encrypted and Base64-encoded, and decrypt the reply the same way; the
 * version check uses plain JSON.
 */
package com.calvoNia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.gartelin.data.Const;
import com.gartelin.tools.AndroidAES;
import com.gartelin.tools.MyPlayer;
import com.gartelin.tools.Tools;
import com.calvoNia.MainActivity;
import com.calvoNia.R;
import com.calvoNia.google.GoogleAnystics;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Index extends Activity implements View.OnClickListener{
	Button bt1,bt2,bt3,bt4,bt5,bt6;
	public InterstitialAd interstitial;
	JSONObject obj1, obj2, obj3;
	/**
	 * Raw response bodies of the three tasks: result1 and result2 hold Base64 text of AES
	 * ciphertext, result3 holds plain JSON.
	 */
	String result1;
	String result2;
	String result3;
	/**
	 * Nickname posted by both AddName and GetUserData. onCreate loads it from preferences, and the
	 * nickname dialog overwrites it just before AddName runs.
	 */
	private String Name;
	/**
	 * The "success" code from the last parsed AddName reply, returned from doInBackground so
	 * onPostExecute can branch on it.
	 */
	String strSuccess;

	private TextView tv;
	/**
	 * Shared by AddName and GetUserData. The version check keeps its own dialog in
	 * progressDialog2, so dismissing one never closes the other.
	 */
	private ProgressDialog progressDialog = null;
	private ProgressDialog progressDialog2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_main);
		tv=(TextView) findViewById(R.id.textView1);
		// 取得版本号
		Const.Version = getVersionName(Index.this);
		// execute calls onPreExecute at once on this thread, so the wait dialog is up before the
		// rest of onCreate runs.
		new GetVersionData().execute();
		MyPlayer.playSong(this,"000.mp3");
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Create ad request.
		AdRequest adRequest1 = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest1);
		bt1 = (Button) findViewById(R.id.index_play);
		bt1.setOnClickListener(this);
		bt2 = (Button) findViewById(R.id.index_play1);
		bt2.setOnClickListener(this);

		bt4 = (Button) findViewById(R.id.index_play3);
		bt4.setOnClickListener(this);

		bt5 = (Button) findViewById(R.id.index_play4);
		bt5.setOnClickListener(this);

		// These four blocks read the same preferences file, and each flag defaults to false when
		// absent. No edits are made, so the commits store nothing new.
		SharedPreferences data1 = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
		// 取得SharedPreferences資料編輯器
		final SharedPreferences.Editor editor1 = data1.edit();
		Const.AD = data1.getBoolean("ad", false);

		editor1.commit();
		SharedPreferences data2 = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
		// 取得SharedPreferences資料編輯器
		final SharedPreferences.Editor editor2 = data2.edit();
		Const.STARE = data2.getBoolean("stare", false);

		editor2.commit();
		SharedPreferences data3 = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
		// 取得SharedPreferences資料編輯器
		final SharedPreferences.Editor editor3 = data3.edit();
		Const.MO = data3.getBoolean("mo", false);

		editor3.commit();

		SharedPreferences data = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
		// 取得SharedPreferences資料編輯器
		final SharedPreferences.Editor editor = data.edit();
		// An empty string means no nickname has been registered yet; onClick uses this to choose
		// between the nickname dialog and GetUserData.
		Const.NAME = data.getString("name", "");
		Name = data.getString("name", "");
		editor.commit();
	}




	@Override
	protected void onRestart() {
		super.onRestart();



	}

	@Override
	public void onClick(View v) {

		if(v.getId() == R.id.index_play)
		{
				MyPlayer.stopSong(Index.this);
				// Without a stored nickname the player must first pick one, which the server
				// registers before play can start.
				if(Const.NAME.equals("")){
					final View item = LayoutInflater.from(Index.this).inflate(R.layout.item_layout, null);

					new AlertDialog.Builder(Index.this).setTitle("請輸入您的ID，此ID將會在排行榜中顯示").setView(item)
							.setPositiveButton("確認", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									EditText editText =	(EditText) item.findViewById(R.id.edittext);
									// Forbidden punctuation is checked before emptiness. For
									// example, "abc!" gets the symbol toast, while "   " trims to
									// "" and gets the nickname toast.
									boolean isSpTest = compileExChar(editText.getText().toString().trim());
									if(isSpTest)
									{
										Toast.makeText(Index.this, "不允许输入特殊符号！",	Toast.LENGTH_LONG).show();
									}
									else{
										String Name = editText.getText().toString().trim();

										if(Name.equals("")){
											Toast.makeText(getApplicationContext(), "請輸入暱稱", Toast.LENGTH_SHORT).show();
										}
										else{
											GoogleAnystics.Anystics(Index.this,"首頁","進入第一關","",0);
											// The local Name shadows the field, so the field is
											// set explicitly; AddName.doInBackground reads it on
											// its worker thread.
											Index.this.Name = Name;
											new AddName().execute();
										}
									}
								}
							}).show();
				}
				else{
					// The nickname is already saved, so registration is skipped and only the
					// account data is fetched.
					new GetUserData().execute();
				}
		}
		else if(v.getId() == R.id.index_play4)
		{
				Tools.startIntent(Index.this, good.class);
				GoogleAnystics.Anystics(this,"首頁","進入排行榜","",0);
		}
		else if(v.getId() == R.id.index_play1)
		{
				GoogleAnystics.Anystics(this,"首頁","查看最新更新","",0);
				// Opens the app's store details page through a market URI, the same target the
				// version check uses.
				Uri uri = Uri.parse("market://details?id=com.example.songquiz");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
		}
		else if(v.getId() == R.id.index_play3)
		{

				AlertDialog alertDialog1 = getAlertDialog1("關於我", "此APP也不例外的廣告也很多，開發者需要靠玩家點擊廣告才會有收入，單純的展示廣告，沒點擊率是沒有辦法獲得收入的，很現實的有收入才有更新，請各位玩家多多支持並點擊廣告，謝謝。");
				alertDialog1.show();
				GoogleAnystics.Anystics(this,"首頁","關於我","",0);
		}
	}
	/**
	 * The confirm button reports the event, shows a toast and then tries the interstitial; the
	 * negative button only closes the dialog.
	 */
	private AlertDialog getAlertDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("確定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						GoogleAnystics.Anystics(Index.this,"首頁","初始化關卡完成","",0);
						Toast.makeText(Index.this, "初始化關卡完成", Toast.LENGTH_LONG).show();
						displayInterstitial();
					}
				});

		builder.setNegativeButton("否",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		return builder.create();
	}
	private AlertDialog getAlertDialog1(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("關閉",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});


		return builder.create();
	}
	/**
	 * The ad shows only when the saved "ad" flag is false and loading has finished; otherwise
	 * nothing happens and no reload is requested.
	 */
	public void displayInterstitial() {
		if(Const.AD == false)
		{
			if (interstitial.isLoaded()) {
				interstitial.show();

			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Music stops whenever the screen leaves the foreground; onRestart does not start it
		// again.
		MyPlayer.stopSong(Index.this);
	}
	/**
	 * find() succeeds on the first forbidden character anywhere in the string. The class lists
	 * ASCII and full-width punctuation, so "a_b-c" passes and "a.b" is rejected.
	 */
	private boolean compileExChar(String str) throws PatternSyntaxException {   
		String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";   
		Pattern pattern = Pattern.compile(limitEx);   
		Matcher m = pattern.matcher(str);   
		return m.find();   
	}
	/**
	 * Returns an empty string when the package lookup fails.
	 */
	public String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String versionName = "";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionName = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	private class AddName extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(Index.this, "", "請稍等......",

					true);
		}

		@Override
		protected String doInBackground(String... params) {
			String Url = Const.SERVER + "/www/AddNameData.php";
			String user = null;
			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();

			try {
				// The nickname is AES-encrypted with AndroidAES's key and IV, then Base64-encoded
				// so it can travel as a form field. If UTF-8 encoding throws, postData stays empty
				// and the request is still sent.
				user = Base64.encodeToString(AndroidAES.EncryptAES(AndroidAES.GetIv().getBytes("UTF-8"),
						AndroidAES.GetKey().getBytes("UTF-8"), Name.getBytes("UTF-8")), Base64.DEFAULT);
				postData.add(new BasicNameValuePair("name", user));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			result1 = httpPOST(Url, postData);
			// A null result means an IOException or a non-200 status. Returning null makes
			// onPostExecute skip saving the name.
			if (result1 == null) {
				return null;
			}
			try {
				// The reply reverses the request encoding: Base64-decode, AES-decrypt with the
				// same key and IV, then parse JSON holding "success" and "error".
				byte[] TextByte = AndroidAES.DecryptAES(AndroidAES.GetIv().getBytes("UTF-8"),
						AndroidAES.GetKey().getBytes("UTF-8"), Base64.decode(result1.getBytes("UTF-8"), Base64.DEFAULT));
				String TEXT = new String(TextByte, "UTF-8");
				obj1 = new JSONObject(TEXT);
				strSuccess = obj1.getString("success");
				final String strMessage = obj1.getString("error");
				switch(strSuccess)
				{
					case "0":
						// doInBackground runs on a worker thread, so each toast is posted to the
						// UI thread. All three codes show the server's "error" text; only the code
						// decides what onPostExecute does next.
						new Thread(new Runnable() {
							public void run() {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(Index.this,strMessage, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}).start();
						break;
					case "1":
						new Thread(new Runnable() {
							public void run() {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(Index.this, strMessage, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}).start();
						break;
					case "2":
						new Thread(new Runnable() {
							public void run() {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(Index.this,strMessage, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}).start();
						break;

				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return strSuccess;
		}

		/**
		 * Form-encodes the parameters as UTF-8 and returns the body only for HTTP 200. Any other
		 * status, or an IOException, yields null. Each task has its own copy of this helper.
		 */
		private String httpPOST(String urlStr, List<BasicNameValuePair> params) {

			try {
				HttpPost httpPost = new HttpPost(urlStr);
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				HttpResponse httpResponse = new DefaultHttpClient()
						.execute(httpPost);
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
		protected void onPostExecute(String success) {
			super.onPostExecute(success);
			// Close this task's dialog before GetUserData replaces it with its own
			progressDialog.dismiss();
			// Only "0" saves the name and continues. A null result, "1" or "2" leaves Const.NAME
			// empty, so the next play click shows the nickname dialog again.
			if("0".equals(success))
			{

				SharedPreferences data = getSharedPreferences(
						"DATA_FILE_NAME", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = data.edit();

				// The commit must come before GetUserData runs, because GetUserData.onPreExecute
				// reloads Const.NAME from this file.
				editor.putString("name", Name);
				editor.commit();
				new GetUserData().execute();

			}


		}


	}
	private class GetUserData extends AsyncTask<String, Integer, String> {
		JSONObject json;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SharedPreferences data = getSharedPreferences(
					"DATA_FILE_NAME", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = data.edit();
			// Refreshes Const.NAME from preferences, picking up a nickname that AddName just
			// stored.
			Const.NAME = data.getString("name", "");

			editor.commit();
			progressDialog = ProgressDialog.show(Index.this, "", "請稍等......",

					true);
		}
		private String httpPOST(String urlStr, List<BasicNameValuePair> params) {
			HttpPost httpPost = new HttpPost(urlStr);
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				HttpResponse httpResponse =new DefaultHttpClient().execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					return EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected String doInBackground(String... params) {

			String Url = Const.SERVER + "/www/GetNameData.php";
			String user = null;

			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();

			try {
				// Encoded exactly as in AddName, so the server can look up the same nickname.
				user = Base64.encodeToString(AndroidAES.EncryptAES(AndroidAES.GetIv().getBytes("UTF-8"),
						AndroidAES.GetKey().getBytes("UTF-8"), Name.getBytes("UTF-8")), Base64.DEFAULT);
				postData.add(new BasicNameValuePair("name", user));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			result2 = httpPOST(Url, postData);
			if (result2 == null) {
				return null;
			}

			try {
				byte[] TextByte = AndroidAES.DecryptAES(AndroidAES.GetIv().getBytes("UTF-8"),
						AndroidAES.GetKey().getBytes("UTF-8"), Base64.decode(result2.getBytes("UTF-8"), Base64.DEFAULT));
				String TEXT = new String(TextByte, "UTF-8");
				json = new JSONObject(TEXT);
				// Keys are read in order, so a missing key throws and leaves the later Const
				// fields unchanged. For example, without "country", lotteryq and success keep
				// their previous values.
				Const.fraction = json.getInt("fraction");
				Const.country = json.getInt("country");
				Const.lotteryq = json.getInt("lotteryq");
				Const.success = json.getInt("success");
			} catch (JSONException | UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Always returns null; onPostExecute decides from Const.success instead.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);


		}

		@Override
		protected void onPostExecute(String result) {
			// A success of 0 opens the game and finishes this screen so Back does not return here.
			// Any other value shows a suspended-account toast and stays on this screen.
			if(Const.success == 0)
			{
				Tools.startIntent(Index.this, MainActivity.class);
				finish();
			}
			else{
				Toast.makeText(Index.this, "此帳號已經被停權", Toast.LENGTH_LONG).show();
			}
			progressDialog.dismiss();
			super.onPostExecute(result);
		}
	}
	private class GetVersionData extends AsyncTask<String , Integer , String> {
		JSONObject json;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SharedPreferences data = getSharedPreferences(
					"DATA_FILE_NAME", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = data.edit();
			Const.NAME=data.getString("name","");

			editor.commit();
			progressDialog2 = ProgressDialog.show(Index.this,"","請稍等......",

					true);
		}
		private String httpPOST(String urlStr, List<BasicNameValuePair> params)
		{
			HttpPost httpPost = new HttpPost(urlStr);
			try
			{
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
				if ( httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK )
				{
					return EntityUtils.toString(httpResponse.getEntity());
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			return null;


		}
		@Override
		protected String doInBackground(String... params) {

			// Posts an empty form. Unlike the other two tasks, this reply is parsed as plain JSON
			// without decryption.
			String Url = Const.SERVER + "/www/GetVersionData.php";

			List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();

			result3 = httpPOST(Url, postData);
			if (result3 == null) {
				return null;
			}
			try {
				// On a JSON error the remaining fields keep their previous values; a failed
				// request returns before this point and leaves Version_online as it was.
				json = new JSONObject(result3);
				Const.Version_online = json.getString("version");
				Const.prize = json.getInt("winning");
				Const.open =json.getInt("open");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);


		}
		@Override
		protected void onPostExecute(String result)
		{
			progressDialog2.dismiss();
			tv.setText("客戶端版本:" + Const.Version + "\n" + "線上端版本:"
					+ Const.Version_online);
			// Both versions are parsed as doubles, so an installed 1.2 against an online 1.3 opens
			// the store page. When Version_online is null, the update check is skipped and only
			// the maintenance flag is tested.
			if(Const.Version_online != null && Double.parseDouble(Const.Version)<Double.parseDouble(Const.Version_online)){

				Toast.makeText(getApplicationContext(), "請更新至最新版本", Toast.LENGTH_SHORT).show();

				Uri uri = Uri.parse("market://details?id=com.example.songquiz");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
			}else if(Const.open == 1){
				Toast.makeText(getApplicationContext(), "遊戲維護中", Toast.LENGTH_SHORT).show();
				finish();
			}
			super.onPostExecute(result);
		}
	}
}
