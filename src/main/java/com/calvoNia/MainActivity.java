/*
 * Runs one level of a song-guessing game. The player starts a disc animation that plays the
 * level's song, then taps characters in a 42-cell grid to fill answer slots until they spell the
 * song name. Level index and coin count are loaded from FileOperate, kept in static fields, and
 * shown in the bar. They are saved and posted to a server on pause, on exit and after each passed
 * level. Coins are earned by passing levels, by a first share through the Facebook share dialog
 * and by the rating prompt that follows it. Coins are spent on removing a wrong character or
 * revealing a right one. Banner and interstitial ads are loaded through the Google Mobile Ads SDK.
 */
package com.calvoNia;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.gartelin.model.WordButton;
import com.gartelin.model.iDialogButtonListener;
import com.gartelin.tools.MyPlayer;
import com.gartelin.tools.Tools;
import com.calvoNia.google.google;
import com.calvoNia.ui.Index;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * MyGridView calls back into onWordButtonClickListener for each grid tap once onCreate has
 * registered this activity with registOnWordButtonClick.
 */
public class MainActivity extends Activity implements iWordButtonClickListener {
	// 文字框个数
	public static final int COUNTS_WORDS = 42;
	// 答案状态
	public static final int ANSWER_RIGHT = 1;
	/**
	 * checkAnswer returns ANSWER_WRONG when every slot is filled but the characters do not spell
	 * the song name.
	 */
	public static final int ANSWER_WRONG = 2;
	/**
	 * checkAnswer returns ANSWER_LACK while at least one answer slot is still empty; it is checked
	 * before any comparison.
	 */
	public static final int ANSWER_LACK = 3;
	/**
	 * Copy of the "Shared" preference, read when the share button is tapped; the share callback
	 * grants the first-share reward only while it is 0.
	 */
	public static int SHARED;
	private MyGridView mMyGridView;
	private LinearLayout mainactivity;
	private RelativeLayout a;
	/**
	 * All 42 grid buttons for the current level, rebuilt by initCurrentData; WordButton.mIndex of
	 * a slot points back into this list.
	 */
	private ArrayList<WordButton> mAllWords;
	/**
	 * One answer slot per character of the song name, in order; an empty mWordString marks a free
	 * slot.
	 */
	private ArrayList<WordButton> mSelWords;
	private LinearLayout mViewWordsContainer;
	private GetSong mCurrentSong;
	private ImageButton ib;
	private ImageButton gp;
	private ImageButton fb;
	private ImageView money;
	// 唱盘
	private ImageView mViewDisc;
	// 指针
	private ImageView mViewDiscBar;
	// 开始播放按钮
	private ImageButton mbtnGameStart;

	// 唱盘动画
	private Animation mDiscAnim;
	// 指针初位动画
	private Animation mDiscBarInAnim;
	// 指针离位动画
	private Animation mDiscBarOutAnim;
	// 动画插值
	private LinearInterpolator mDiscLin;
	// 指针进入插值
	private LinearInterpolator mDiscBarInLin;
	// 指针离开插值
	private LinearInterpolator mDiscBarOutLin;

	// 当前关的索引
	private TextView mTextCurrentIndex;

	// 当前过关索引标签
	private TextView mTextPassIndex;

	// 当前过关歌名
	private TextView mTextCurrentPassSongName;

	// 过关界面
	private LinearLayout mPassEvent;

	private ImageButton mBtnTip;
	private ImageButton mBtnDelet;
	private TextView delete_word;
	private TextView tip_word;

	// 当前金币
	public static int mCurrentCoins;
	/**
	 * Static so the static handleCoins can update it; it is only assigned in onCreate's level
	 * branch, so handleCoins needs that to have run first.
	 */
	private static TextView mTextCurrentCoin;
	private TextView mTextPassAwardCoin;

	// 对话框ID
	public static final int ID_DIALOG_DELET_WORD = 1;
	public static final int ID_DIALOG_TIP_WORD = 2;
	public static final int ID_DIALOG_LACK_COINS_WORD = 3;
	/**
	 * Number of colour changes sparkWord makes before its timer task stops.
	 */
	public static final int SPARD_TIME = 6;

	// 当前关数索引
	public static int mCurrentIndex;

	private FrameLayout view;

	/**
	 * Screen size in pixels, read in onCreate and used to size the answer slots.
	 */
	private int vWidth, vHeight;

	/**
	 * Last server responses of SetUserData, SetUserData2 and SetUserData3; each is null when the
	 * post failed or did not return HTTP 200.
	 */
	String result;
	String result2;
	String result3;

	/**
	 * Runs after the player confirms the remove-a-character dialog; coins are checked inside
	 * deletOneWord, not here.
	 */
	private iDialogButtonListener mBtnConfirmDeletWordListener = new iDialogButtonListener() {

		@Override
		public void onClick() {
			// 处理事件
			deletOneWord();
		}
	};

	/**
	 * Runs after the player confirms the hint dialog; tipOneWord charges only when it actually
	 * fills a slot.
	 */
	private iDialogButtonListener mBtnConfirmTipWordListener = new iDialogButtonListener() {

		@Override
		public void onClick() {
			tipOneWord();

		}
	};

	/**
	 * Opens the coin store screen when a purchase is blocked by too few coins.
	 */
	private iDialogButtonListener mBtnConfirmLackCoinsListener = new iDialogButtonListener() {
		@Override
		public void onClick() {
			Tools.startIntent(MainActivity.this, google.class);
		}
	};

	/**
	 * True from the start of the needle-in animation until the needle-out animation ends, so
	 * handlePlayButton ignores taps while a song is playing.
	 */
	private boolean mIsRunning = false;

	// ProgressDialog
	private ProgressDialog progressDialog = null;
	ShareDialog shareDialog;
	CallbackManager callbackManager;

	public boolean qqq = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The share dialog and callback manager must exist before registerCallback;
		// onActivityResult forwards results to callbackManager so that this callback fires.
		shareDialog = new ShareDialog(MainActivity.this);
		callbackManager = CallbackManager.Factory.create();
		FacebookSdk.fullyInitialize();
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				// First share: the flag is persisted as 1 before the reward, so a later success
				// with SHARED reloaded from preferences takes the plain branch.
				if (SHARED == 0) {
					SharedPreferences sp = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
					SharedPreferences.Editor spe = sp.edit();
					spe.putInt("Shared", 1);
					spe.commit();
					MyPlayer.playTone(MainActivity.this, 2);
					// handleCoins writes to the static coin TextView, which this activity set in
					// onCreate before the share button could be tapped.
					handleCoins(300);
					// 伺服器紀錄
					new SetUserData2().execute();
					Toast.makeText(getApplicationContext(), "首次分享成功，獲得300個金幣", Toast.LENGTH_SHORT).show();
					new AlertDialog.Builder(MainActivity.this).setTitle("給予5星評價").setMessage("給予5星評價再送200個金幣，此視窗只出現一次，敬請把握").setPositiveButton("給予5星評價", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 得到 SharedPreferences 物件
							SharedPreferences sp = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
							// 取得編輯後要儲存的 SharedPreferences 物件
							SharedPreferences.Editor spe = sp.edit();
							// Reads "stare" before it is set to true below, so Const.STARE holds
							// whether the rating button had already been pressed on an earlier
							// visit.
							Const.STARE = sp.getBoolean("stare", false);
							spe.commit();
							// 按钮响应的事件（跳转Google play界面）
							Uri uri = Uri.parse("market://details?id=com.calvoNia");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							SharedPreferences sp1 = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
							// 取得編輯後要儲存的 SharedPreferences 物件
							SharedPreferences.Editor spe1 = sp1.edit();
							spe1.putBoolean("stare", true);
							spe1.commit();
							// 启动到Google play
							startActivity(intent);
							// Only the first rating tap starts RatingReward, because later taps
							// read "stare" as already true.
							if (!Const.STARE) {
								new RatingReward().execute();
							}
						}
					}).show();
				} else {
					Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
					new SetUserData2().execute();
				}
			}

			@Override
			public void onCancel() {
				Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(FacebookException error) {
				Toast.makeText(getApplicationContext(), "分享失敗", Toast.LENGTH_SHORT).show();
			}
		});

		// Banner ad added to the ok1 container and loaded at once; it does not depend on the level
		// state.
		AdView adView = new AdView(this);

		LinearLayout layout = (LinearLayout) findViewById(R.id.ok1);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		layout.addView(adView);
		AdRequest ad = new AdRequest.Builder().build();

		adView.loadAd(ad);

		// Screen metrics must be read before initCurrentData, which sizes the slots from vWidth
		// and vHeight.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		vWidth = dm.widthPixels;
		vHeight = dm.heightPixels;

		loadInterstitialAd();

		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Element 0 of dataLoad is the saved level index; when it is past the last song, every
		// level is done and the all-passed screen replaces this one.
		if (FileOperate.dataLoad(MainActivity.this)[0] >= Const.SONG_INFO.length) {
			Tools.startIntent(MainActivity.this, AllPassView.class);
			finish();
		} else {

			this.mViewDisc = (ImageView) this.findViewById(R.id.view_disc);
			this.mViewDiscBar = (ImageView) this.findViewById(R.id.view_disc_bar);
			this.mbtnGameStart = (ImageButton) this.findViewById(R.id.btn_game_start);
			this.mMyGridView = (MyGridView) this.findViewById(R.id.gridview);

			this.mViewWordsContainer = (LinearLayout) this.findViewById(R.id.layout_word_sel);

			this.mBtnTip = (ImageButton) this.findViewById(R.id.btn_tip_word);
			this.mBtnDelet = (ImageButton) this.findViewById(R.id.btn_delet_word);

			this.ib = (ImageButton) this.findViewById(R.id.btn_bar_back);
			this.gp = (ImageButton) this.findViewById(R.id.btn_bar_add_coins);
			this.fb = (ImageButton) this.findViewById(R.id.btn_share);
			this.money = (ImageView) this.findViewById(R.id.btn_share1);
			this.view = (FrameLayout) this.findViewById(R.id.layout_bar_coin);
			this.mainactivity = (LinearLayout) this.findViewById(R.id.mainactivity);
			this.a = (RelativeLayout) this.findViewById(R.id.a);
			this.delete_word = (TextView) this.findViewById(R.id.text_delete_word);
			this.tip_word = (TextView) this.findViewById(R.id.text_tip_word);

			// The share button starts hidden and is made visible again at the end of onCreate and
			// after a passed level from index 5 on.
			this.fb.setVisibility(View.INVISIBLE);

			// 初始化动画对象
			this.mDiscAnim = AnimationUtils.loadAnimation(this, R.anim.disc_rotate);

			// 阻止动画停顿
			this.mDiscLin = new LinearInterpolator();
			this.mDiscAnim.setInterpolator(mDiscLin);

			// The animations form a chain: needle in, then disc spin with music, then needle out,
			// then the start button returns; each onAnimationEnd starts the next step.
			this.mDiscAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// 启动指针离开动画
					MainActivity.this.mViewDiscBar.startAnimation(MainActivity.this.mDiscBarOutAnim);
				}
			});

			// 指针初进动画
			this.mDiscBarInAnim = AnimationUtils.loadAnimation(this, R.anim.disc_bar_in_rotate);
			this.mDiscBarInLin = new LinearInterpolator();
			this.mDiscBarInAnim.setInterpolator(mDiscBarInLin);
			this.mDiscBarInAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				// The song starts only once the needle has reached the disc, so the music and the
				// spin begin together.
				@Override
				public void onAnimationEnd(Animation arg0) {
					// 启动唱盘动画
					MainActivity.this.mViewDisc.startAnimation(MainActivity.this.mDiscAnim);

					// 播放音乐
					MyPlayer.playSong(MainActivity.this, MainActivity.this.mCurrentSong.getSongFileName());
				}
			});

			// 指针离开动画
			this.mDiscBarOutAnim = AnimationUtils.loadAnimation(this, R.anim.disc_bar_out_rotate);
			this.mDiscBarOutLin = new LinearInterpolator();
			this.mDiscBarOutAnim.setInterpolator(mDiscBarOutLin);
			this.mDiscBarOutAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				// Last step of the chain: the start button is shown again and mIsRunning is
				// cleared so another play is allowed.
				@Override
				public void onAnimationEnd(Animation arg0) {
					MainActivity.this.mbtnGameStart.setVisibility(View.VISIBLE);
					MainActivity.this.mIsRunning = false;
				}
			});

			// 给开始游戏按钮添加事件
			this.mbtnGameStart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 处理开始按钮事件
					handlePlayButton();
				}
			});

			this.ib.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tools.startIntent(MainActivity.this, Index.class);
					MyPlayer.stopSong(MainActivity.this);
					finish();
					// The interstitial is reloaded only once the player has reached level index 5
					// or more.
					if (mCurrentIndex >= 5) {
						loadInterstitialAd();
					}

				}
			});
			this.gp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tools.startIntent(MainActivity.this, google.class);
				}
			});
			this.money.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tools.startIntent(MainActivity.this, google.class);
				}
			});
			this.fb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SharedPreferences sp = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);

					// 取得編輯後要儲存的 SharedPreferences 物件
					SharedPreferences.Editor spe = sp.edit();

					// Refreshes SHARED from preferences just before sharing, so the share callback
					// decides on the first-share reward from the stored value.
					SHARED = sp.getInt("Shared", 0);
					spe.commit();
					new AlertDialog.Builder(MainActivity.this).setTitle("FaceBook分享").setMessage("首次分享贈送300個金幣!!\n分享後請勿將APP刪除，否則金幣數據將被刪除")
							.setPositiveButton("分享", new DialogInterface.OnClickListener() {
								// 按下按鈕後要做的事在這個函數內
								public void onClick(DialogInterface dialog, int which) {
									// A second confirmation asks for consent to post; only its
									// positive button opens the share dialog with the app's store
									// page as link content.
									new AlertDialog.Builder(MainActivity.this)
											.setMessage("是否同意此應用程式代替您在FaceBook發布文章?不同意請按上一頁").setPositiveButton("同意", new DialogInterface.OnClickListener() {
												// 按下按鈕後要做的事在這個函數內
												public void onClick(DialogInterface dialog, int which) {
													ShareLinkContent content = new ShareLinkContent.Builder()
															.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.calvoNia&hl=zh-TW")).build();
													shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
												}
											}).show();
								}
							}).show();
				}
			});

			// Element 0 of dataLoad is the zero-based level index and element 1 is the coin count;
			// the level label shows index plus 1, so index 0 reads "1".
			MainActivity.mCurrentIndex = FileOperate.dataLoad(MainActivity.this)[0];
			this.mTextCurrentIndex = (TextView) this.findViewById(R.id.text_level);

			this.mTextCurrentIndex.setText((MainActivity.mCurrentIndex + 1) + "");

			MainActivity.mCurrentCoins = FileOperate.dataLoad(MainActivity.this)[1];
			this.mTextCurrentCoin = (TextView) this.findViewById(R.id.text_bar_coins);
			this.mTextCurrentCoin.setText(MainActivity.mCurrentCoins + "");

			// Registers this activity as the grid's tap listener before initCurrentData fills the
			// grid.
			this.mMyGridView.registOnWordButtonClick(this);

			// Builds the slots and grid for the current level and starts playback at once through
			// handlePlayButton.
			this.initCurrentData();

			this.handleDeletWord();
			this.handleTipWord();

			this.delete_word.setText(getDeletWordCoin() + "");
			this.tip_word.setText(getTipWordCoin() + "");

		}
		// Runs in both branches; the name read here is what SetUserData encrypts and posts.
		SharedPreferences sp = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		Const.NAME = sp.getString("name", "");
		spe.commit();
		SharedPreferences sp1 = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
		SharedPreferences.Editor spe1 = sp1.edit();
		Const.MO = sp1.getBoolean("mo", false);
		spe1.commit();
		// fb is only bound in the level branch, so the null check skips it when the all-passed
		// branch has finished the activity.
		if (this.fb != null) {
			this.fb.setVisibility(View.VISIBLE);
		}
		}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnected());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Stops the disc and the music, then saves level and coins locally and posts them, so leaving
	 * the screen in any way keeps progress.
	 */
	@Override
	protected void onPause() {
		this.mViewDisc.clearAnimation();
		MyPlayer.stopSong(MainActivity.this);
		super.onPause();
		FileOperate.dataSave(MainActivity.this, MainActivity.mCurrentIndex, MainActivity.mCurrentCoins);
		new SetUserData().execute();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The back key is consumed and replaced by an exit confirmation; other keys keep default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.getAlertDialog("提示", "要退出遊戲嗎?").show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private AlertDialog getAlertDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		// Confirming exit posts the user data, finishes the activity and reloads an interstitial.
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new SetUserData().execute();

				MainActivity.this.finish();
				loadInterstitialAd();

			}
		});
		builder.setNegativeButton("不要", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		return builder.create();
	}

	/**
	 * Starts the needle-in animation that begins the play chain; does nothing while mIsRunning is
	 * true or if the needle view is missing.
	 */
	private void handlePlayButton() {
		if (this.mViewDiscBar != null && !this.mIsRunning) {
			this.mViewDiscBar.startAnimation(this.mDiscBarInAnim);
			this.mbtnGameStart.setVisibility(View.INVISIBLE);
			this.mIsRunning = true;
		}
	}

	private void initCurrentData() {
		this.mSelWords = this.initSelectWord();

		// Each slot is a tenth of the screen width and a twentieth of its height, e.g. 108 by 96
		// pixels on a 1080 by 1920 screen.
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(this.vWidth / 10, this.vHeight / 20);

		// Old slots are removed so a new level does not add its slots after the previous level's.
		this.mViewWordsContainer.removeAllViews();

		for (int i = 0; i < this.mSelWords.size(); i++) {
			this.mViewWordsContainer.addView(this.mSelWords.get(i).mViewButton, params);
		}

		// initSelectWord must run first because it sets mCurrentSong, which generateAllWord reads.
		this.mAllWords = this.initGetWord();
		this.mMyGridView.updateData(this.mAllWords);

		this.handlePlayButton();
	}

	/**
	 * Loads the current song and builds one blank white-text slot per character of its name;
	 * tapping a filled slot clears it with a tone.
	 */
	private ArrayList<WordButton> initSelectWord() {

		this.mCurrentSong = this.initCurrentSong();

		ArrayList<WordButton> data = new ArrayList<WordButton>();

		for (int i = 0; i < this.mCurrentSong.getSongNameLenth(); i++) {
			View view = Tools.getView(this, R.layout.self_ui_gridview_item);

			final WordButton holder = new WordButton();
			holder.mViewButton = (Button) view.findViewById(R.id.btn_gridview_item);
			holder.mViewButton.setTextColor(Color.WHITE);
			holder.mViewButton.setText("");
			holder.mIsVisible = false;

			holder.mViewButton.setBackgroundResource(R.drawable.game_wordblank);

			data.add(holder);

			holder.mViewButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MainActivity.this.cleanSelectWord(holder);
					MyPlayer.playTone(MainActivity.this, 1);
				}
			});
		}

		return data;
	}

	/**
	 * Wraps the 42 shuffled characters into WordButtons that MyGridView displays through
	 * updateData.
	 */
	private ArrayList<WordButton> initGetWord() {
		ArrayList<WordButton> data = new ArrayList<WordButton>();

		String[] words = this.generateAllWord();

		for (int i = 0; i < MainActivity.COUNTS_WORDS; i++) {
			WordButton button = new WordButton();
			button.mWordString = words[i];

			data.add(button);
		}

		return data;
	}

	/**
	 * Without a network the level is abandoned: the activity finishes and the index screen opens
	 * before the tap is handled.
	 */
	@Override
	public void onWordButtonClickListener(WordButton wordButton) {
		if (!isConnected()) {
			finish();
			Toast.makeText(MainActivity.this, "請檢查網路連線", Toast.LENGTH_LONG).show();
			Tools.startIntent(MainActivity.this, Index.class);
			return;
		}
		// Fills the first free slot, then checks it: a full correct answer passes the level, a
		// full wrong one flashes the slots, and an incomplete one resets text to white.
		this.setSelectWord(wordButton);

		int checkResult = this.checkAnswer();

		if (checkResult == MainActivity.ANSWER_RIGHT) {
			for (int i = 0; i < this.mSelWords.size(); i++) {
				this.mSelWords.get(i).mViewButton.setTextColor(Color.WHITE);
			}

			this.handlePassEvent();
		} else if (checkResult == MainActivity.ANSWER_WRONG) {
			this.sparkWord();
		} else if (checkResult == MainActivity.ANSWER_LACK) {
			for (int i = 0; i < this.mSelWords.size(); i++) {
				this.mSelWords.get(i).mViewButton.setTextColor(Color.WHITE);
			}
		}

	}

	/**
	 * Takes file name and song name from the Const.SONG_INFO row at the current level index; the
	 * index must be below the table length.
	 */
	private GetSong initCurrentSong() {
		GetSong song = new GetSong();

		String[] stringArray = Const.SONG_INFO[MainActivity.mCurrentIndex];

		song.setSongFileName(stringArray[Const.INDEX_FILE_NAME]);
		song.setSongName(stringArray[Const.INDEX_SONG_NAME]);

		return song;
	}

	/**
	 * Returns one character chosen uniformly at random from a fixed pool; a pick may repeat or
	 * coincide with a character of the answer.
	 */
	private char getRandomWord() {
		String str = "\u5fc3\u6d41\u611f\u5fc3\u4e2d\u7684\u592a\u967d\u8ff7\u9014\u7f94\u7f8a\u8aa0\u5be6\u5730\u60f3\u4f60\u65b0\u6b61\u5fc3\u53e3\u7684\u5fae\u5149\u6046\u6eab\u7d05\u8c46\u9b54\u6cd5\u9918\u6ce2\u76ea\u6f3e\u81ea\u8650\u8df3\u9032\u4f86\u5317\u6975\u661f\u51b7\u8033\u5149\u6bcf\u5929\u90fd\u662f\u751f\u65e5\u58de\u813e\u6c23\u65e9\u719f\u586b\u7a7a\u75db\u4e5f\u6c92\u95dc\u4fc2\u97f3\u6a02\u6301\u53c8\u5728\u5440\u80e1\u5e97\u60f3\u65b9\u6cd5\u4e0b\u8f29\u5b50\u4e0d\u8a72\u5920\u4e86\u6d3e\u5c0d\u52d5\u7269\u7661\u60c5\u73ab\u7470\u82b1\u600e\u9ebc\u9084\u4e0d\u5c04\u624b\u59d0\u59d0\u4e0d\u8981\u4e0d\u8981\u8b8a\u594f\u7684\u6d6a\u6f2b\u6200\u5143\u6c23\u5f48\u6c92\u7406\u7531\u4e0d\u9189\u4e0d\u6703\u5c0f\u5e78\u904b\u7f3a\u53e3\u7b49\u4e00\u500b\u4eba\u4f60\u6211\u7684\u6b4c\u8072\u88e1\u5e78\u798f\u7279\u8abf\u898b\u62db\u62c6\u62db\u4fe1\u611b\u6210\u766e\u5982\u679c\u4f60\u9084\u5728\u5c31\u597d\u4e86\u674e\u767d\u611b\u5b58\u5728\u4e0d\u9700\u8981\u88dd\u4e56\u52e2\u5728\u5fc5\u884c\u662f\u6211\u4e0d\u5920\u597d\u597d\u559c\u6b61\u4f60\u611b\u60c5\u600e\u9ebc\u558a\u505c\u4e0d\u75db\u563b\u54c8\u5e84\u8173\u60c5\u807d\u898b\u4e0b\u96e8\u7684\u8072\u97f3\u6ce1\u6cab\u4e00\u8d77\u8001\u53bb\u5927\u96e8\u5c07\u81f3\u6211\u6211\u81ea\u5df1\u601d\u5ff5\u662f\u4e00\u7a2e\u75c5\u5929\u6a5f\u516c\u516c\u504f\u982d\u75db\u5929\u771f\u6709\u90aa\u72c2\u98a8\u88e1\u64c1\u62b1\u4e45\u898b\u4eba\u5fc3\u9014\u4e2d\u6dcb\u96e8\u4e00\u76f4\u8d70\u6709\u9ede\u751c\u5343\u5e74\u547d\u904b\u7a81\u7136\u5fc3\u52d5\u518d\u9047\u898b\u8e2e\u8d77\u8173\u5c16\u8aaa\u5be6\u8a71\u5931\u8a9e\u8005\u90fd\u662f\u4f60\u5bb3\u7684\u82f1\u96c4\u6709\u8def\u515c\u5708\u5b8c\u7f8e\u5fc3\u8df3";
		Random rander = new Random();

		return str.charAt(rander.nextInt(str.length()));
	}

	/**
	 * The answer characters go in the first slots and random filler in the rest; e.g. a
	 * 4-character name fills slots 0 to 3 and slots 4 to 41 get filler. The name must not be
	 * longer than 42.
	 */
	private String[] generateAllWord() {
		String[] allWords = new String[MainActivity.COUNTS_WORDS];

		Random random = new Random();

		for (int i = 0; i < this.mCurrentSong.getSongNameLenth(); i++) {
			allWords[i] = this.mCurrentSong.getSongNameChar()[i] + "";
		}

		for (int i = this.mCurrentSong.getSongNameLenth(); i < MainActivity.COUNTS_WORDS; i++) {
			allWords[i] = this.getRandomWord() + "";
		}

		// Shuffles from the end: each position i swaps with a random index from 0 to i, so every
		// order is equally likely and the answer characters are scattered.
		for (int i = MainActivity.COUNTS_WORDS - 1; i >= 0; i--) {
			int index = random.nextInt(i + 1);

			String buf = allWords[index];
			allWords[index] = allWords[i];
			allWords[i] = buf;
		}

		return allWords;
	}

	/**
	 * Copies the tapped character and its grid index into the first empty slot and hides the grid
	 * button; with all slots full nothing changes.
	 */
	private void setSelectWord(WordButton wordButton) {
		for (int i = 0; i < this.mCurrentSong.getSongNameLenth(); i++) {
			if (this.mSelWords.get(i).mWordString.length() == 0) {
				this.mSelWords.get(i).mViewButton.setText(wordButton.mWordString);
				this.mSelWords.get(i).mWordString = wordButton.mWordString;

				this.mSelWords.get(i).mIndex = wordButton.mIndex;

				this.setAllWordVisible(wordButton);

				break;
			}
		}
	}

	/**
	 * Hides a grid button and marks it not visible, so findNotAnswer and findIsAnswer skip it.
	 */
	private void setAllWordVisible(WordButton wordButton) {
		wordButton.mIsVisible = false;
		wordButton.mViewButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Empties the slot and shows the grid button at the slot's saved mIndex again, returning that
	 * character to the pool.
	 */
	private void cleanSelectWord(WordButton wordButton) {
		wordButton.mWordString = "";
		wordButton.mViewButton.setText("");

		this.mAllWords.get(wordButton.mIndex).mViewButton.setVisibility(View.VISIBLE);
		this.mAllWords.get(wordButton.mIndex).mIsVisible = true;
	}

	/**
	 * Concatenates the slot characters in order and compares them with the song name, so the right
	 * characters in the wrong order count as wrong.
	 */
	private int checkAnswer() {
		for (int i = 0; i < this.mSelWords.size(); i++) {
			if (this.mSelWords.get(i).mWordString.length() == 0) {
				return MainActivity.ANSWER_LACK;
			}
		}

		StringBuffer result = new StringBuffer();

		for (int i = 0; i < this.mSelWords.size(); i++) {
			result.append(this.mSelWords.get(i).mWordString);
		}

		if (result.toString().equals(this.mCurrentSong.getSongName())) {
			return MainActivity.ANSWER_RIGHT;
		} else {
			return MainActivity.ANSWER_WRONG;
		}
	}

	/**
	 * Flashes the slot text between white and red on a timer; UI changes run through runOnUiThread
	 * because the Timer thread cannot touch views.
	 */
	private void sparkWord() {
		TimerTask task = new TimerTask() {
			// 闪烁次数
			int spardTimes = 0;

			// 切换颜色
			boolean change = false;

			@Override
			public void run() {
				MainActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// With SPARD_TIME 6, ticks 1 to 6 set white, red, white, red, white, red,
						// and tick 7 cancels the task, leaving the text red.
						if (++spardTimes > MainActivity.SPARD_TIME) {
							cancel();
							return;
						}

						for (int i = 0; i < MainActivity.this.mSelWords.size(); i++) {
							MainActivity.this.mSelWords.get(i).mViewButton.setTextColor(change ? Color.RED : Color.WHITE);
						}

						change = !change;
					}
				});
			}
		};

		Timer timer = new Timer();
		// First tick after 1 ms, then one tick every 150 ms, so the flash lasts about a second.
		timer.schedule(task, 1, 150);
	}

	/**
	 * Shows the pass screen, stops the music, adds the pass award and moves the level index
	 * forward by one.
	 */
	private void handlePassEvent() {
		this.mPassEvent = (LinearLayout) this.findViewById(R.id.layout_pass_event);
		this.mPassEvent.setVisibility(View.VISIBLE);
		this.mainactivity.setVisibility(View.GONE);
		this.a.setVisibility(View.GONE);

		SharedPreferences sp = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		Const.MO = sp.getBoolean("mo", false);
		spe.commit();

		this.mViewDisc.clearAnimation();
		MyPlayer.stopSong(this);
		MyPlayer.playTone(this, 2);

		// When the stored "mo" flag is true the award is five times Const.PASS_AWARD_COINS and the
		// award label is rewritten to say so.
		if (Const.MO) {
			this.mTextPassAwardCoin = (TextView) this.findViewById(R.id.text_pass_award_coin);
			this.mTextPassAwardCoin.setText("25 (金幣五倍)");
			MainActivity.mCurrentCoins += Const.PASS_AWARD_COINS * 5;
		} else {
			MainActivity.mCurrentCoins += Const.PASS_AWARD_COINS;
		}
		this.mTextCurrentCoin.setText(MainActivity.mCurrentCoins + "");

		// Post-increment: with index 3 (label "4"), the label becomes 3 + 2 = "5" and the index
		// becomes 4.
		this.mTextCurrentIndex.setText(MainActivity.mCurrentIndex++ + 2 + "");

		this.mTextPassIndex = (TextView) this.findViewById(R.id.text_pass_level);
		// After the increment the index equals the 1-based number of the level just passed, e.g. 4
		// for index 3.
		this.mTextPassIndex.setText(MainActivity.mCurrentIndex + "");

		this.mTextCurrentPassSongName = (TextView) this.findViewById(R.id.text_pass_song_name);
		this.mTextCurrentPassSongName.setText(this.mCurrentSong.getSongName());

		ImageButton btnNext = (ImageButton) this.findViewById(R.id.btn_pass_next);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.this.mainactivity.setVisibility(View.VISIBLE);
				MainActivity.this.a.setVisibility(View.VISIBLE);
				MyPlayer.playTone(MainActivity.this, 0);
				// After the increment, an index at or past the song count means the last level was
				// just passed, so the all-passed screen opens.
				if (MainActivity.this.judegIsPassed()) {
					if (mCurrentIndex >= 5) {
						loadInterstitialAd();
					}

					Tools.startIntent(MainActivity.this, AllPassView.class);
					MainActivity.this.finish();

				} else {
					// Otherwise the next level is built, then progress is posted and saved with
					// the already increased index.
					MainActivity.this.mPassEvent.setVisibility(View.INVISIBLE);

					MainActivity.this.initCurrentData();
					new SetUserData().execute();

					FileOperate.dataSave(MainActivity.this, MainActivity.mCurrentIndex, MainActivity.mCurrentCoins);

					if (mCurrentIndex >= 5) {
						fb.setVisibility(View.VISIBLE);
						loadInterstitialAd();
					}

				}

			}
		});
		this.delete_word.setText(getDeletWordCoin() + "");
		this.tip_word.setText(getTipWordCoin() + "");

	}

	/**
	 * Compares the already advanced index against the number of songs in Const.SONG_INFO.
	 */
	private boolean judegIsPassed() {
		return MainActivity.mCurrentIndex >= Const.SONG_INFO.length;
	}

	/**
	 * Both prices come from integer resources, so they can change without code changes.
	 */
	private int getDeletWordCoin() {
		return this.getResources().getInteger(R.integer.pay_delete_word);
	}

	private int getTipWordCoin() {
		return this.getResources().getInteger(R.integer.pay_tip_answer);
	}

	/**
	 * Adds a signed amount to the static coin count and refreshes the bar; negative values pay for
	 * hints.
	 */
	public static void handleCoins(int data) {
		MainActivity.mCurrentCoins += data;
		MainActivity.mTextCurrentCoin.setText(MainActivity.mCurrentCoins + "");
	}

	/**
	 * With enough coins, hides one random visible grid button that is not part of the answer and
	 * charges the delete price; with too few coins it offers the store instead.
	 */
	private void deletOneWord() {
		if (MainActivity.mCurrentCoins - this.getDeletWordCoin() >= 0) {
			if (this.findNotAnswer() != null) {
				this.setAllWordVisible(this.findNotAnswer());

				MainActivity.handleCoins(-this.getDeletWordCoin());
			}
		} else {
			this.showConfirmDialog(ID_DIALOG_LACK_COINS_WORD);
		}
	}

	/**
	 * Reveals the correct character for the first empty slot by feeding a matching visible grid
	 * button through the normal tap handler, so the answer check and level pass also run.
	 */
	private void tipOneWord() {
		if (MainActivity.mCurrentCoins - this.getTipWordCoin() >= 0) {
			for (int i = 0; i < this.mSelWords.size(); i++) {
				if (this.mSelWords.get(i).mWordString.length() == 0) {
					WordButton button = this.findIsAnswer(i);
					// No visible grid button holds the needed character, so nothing is charged and
					// the slots flash.
					if (button == null) {
						break;
					}
					this.onWordButtonClickListener(button);

					// Coins are charged after the tap is handled, so a hint that completes the
					// level still costs its price after the award is added.
					MainActivity.handleCoins(-this.getTipWordCoin());
					return;
				}
			}
		} else {
			this.showConfirmDialog(ID_DIALOG_LACK_COINS_WORD);
		}

		// Reached when no hint was given: too few coins, all slots already filled, or no matching
		// button.
		this.sparkWord();
	}

	/**
	 * Draws random grid positions until it finds a visible button whose character is not in the
	 * song name.
	 */
	private WordButton findNotAnswer() {
		Random random = new Random();
		WordButton buf = null;

		int i = 0;

		while (true) {
			int index = random.nextInt(MainActivity.COUNTS_WORDS);
			buf = this.mAllWords.get(index);

			if (buf.mIsVisible && !this.isTheAnswerWord(buf)) {
				return buf;
			}

			i++;
			// After 1001 unsuccessful draws it returns null, so deletOneWord charges nothing when
			// no wrong character seems to be left.
			if (i > 1000) {
				return null;
			}
		}
	}

	/**
	 * Scans the grid in order and returns the first visible button whose character equals the
	 * answer character at the given position, or null.
	 */
	private WordButton findIsAnswer(int index) {
		WordButton buf = null;

		for (int i = 0; i < MainActivity.COUNTS_WORDS; i++) {
			buf = this.mAllWords.get(i);

			if (buf.mIsVisible && buf.mWordString.equals(this.mCurrentSong.getSongNameChar()[index] + "")) {
				return buf;
			}
		}

		return null;
	}

	/**
	 * Checks by character value, so a filler character that equals any answer character is also
	 * treated as part of the answer.
	 */
	private boolean isTheAnswerWord(WordButton wordButton) {
		// 判断此按钮是否出现在答案当中
		boolean result = false;

		for (int i = 0; i < this.mCurrentSong.getSongNameLenth(); i++) {
			if (wordButton.mWordString.equals(this.mCurrentSong.getSongNameChar()[i] + "")) {
				result = true;
				break;
			}
		}

		return result;
	}

	private void handleDeletWord() {
		this.mBtnDelet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyPlayer.playTone(MainActivity.this, 0);
				MainActivity.this.showConfirmDialog(ID_DIALOG_DELET_WORD);
			}
		});
	}

	private void handleTipWord() {
		this.mBtnTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyPlayer.playTone(MainActivity.this, 0);
				MainActivity.this.showConfirmDialog(ID_DIALOG_TIP_WORD);
			}
		});
	}

	/**
	 * Maps each dialog id to its message and confirm listener; any other id shows nothing.
	 */
	private void showConfirmDialog(int id) {
		switch (id) {
		case ID_DIALOG_DELET_WORD:
			Tools.showDialog(this, "確認花掉" + this.getDeletWordCoin() + "個金幣去掉一個答案", this.mBtnConfirmDeletWordListener);
			break;
		case ID_DIALOG_TIP_WORD:
			Tools.showDialog(this, "確認花掉" + this.getTipWordCoin() + "個金幣獲得一個文字提示", this.mBtnConfirmTipWordListener);
			break;
		case ID_DIALOG_LACK_COINS_WORD:
			Tools.showDialog(this, "金幣不足，去商店補充?", this.mBtnConfirmLackCoinsListener);
			break;
		}
	}

	/**
	 * Posts the player name, level index and coin count to the server, each encrypted with
	 * AndroidAES and Base64 encoded, off the main thread.
	 */
	public class SetUserData extends AsyncTask<String, Integer, String> {

		/**
		 * Returns the response body only for HTTP 200; other status codes and IO errors both give
		 * null.
		 */
		private String httpPOST(String url, List<BasicNameValuePair> postParameters) {
			HttpPost request = new HttpPost(url);
			try {
				request.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
				HttpResponse response = new DefaultHttpClient().execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					return EntityUtils.toString(response.getEntity());
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
			return null;
		}

		@Override
		protected String doInBackground(String... arg0) {
			List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
			try {
				// The field names "fraction" and "country" carry the level index and the coin
				// count as written here.
				String name = Base64.encodeToString(AndroidAES.EncryptAES(Const.NAME.getBytes("UTF-8")), Base64.DEFAULT);
				postParameters.add(new BasicNameValuePair("name", name));
				String fraction = Base64.encodeToString(AndroidAES.EncryptAES((MainActivity.mCurrentIndex + "").getBytes("UTF-8")), Base64.DEFAULT);
				postParameters.add(new BasicNameValuePair("fraction", fraction));
				String country = Base64.encodeToString(AndroidAES.EncryptAES((MainActivity.mCurrentCoins + "").getBytes("UTF-8")), Base64.DEFAULT);
				postParameters.add(new BasicNameValuePair("country", country));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			MainActivity.this.result = httpPOST(Const.SERVER + "/dashboard/music/register_Music2.php", postParameters);
			return MainActivity.this.result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Records a share on the server by posting two fixed labels; the response is stored in
	 * result2.
	 */
	public class SetUserData2 extends AsyncTask<String, Integer, String> {

		private String httpPOST(String url, List<BasicNameValuePair> postParameters) {
			HttpPost request = new HttpPost(url);
			try {
				request.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
				HttpResponse response = new DefaultHttpClient().execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					return EntityUtils.toString(response.getEntity());
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
			return null;
		}

		@Override
		protected String doInBackground(String... arg0) {
			List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
			postParameters.add(new BasicNameValuePair("imei", "FaceBook"));
			postParameters.add(new BasicNameValuePair("game", "台灣猜歌金曲(1)"));
			MainActivity.this.result2 = httpPOST(Const.SERVER + "/game/Facebook.php", postParameters);
			return MainActivity.this.result2;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
		}

	}

	/**
	 * Same post as SetUserData2 but with a label recording a rating.
	 */
	public class SetUserData3 extends AsyncTask<String, Integer, String> {

		private String httpPOST(String url, List<BasicNameValuePair> postParameters) {
			HttpPost request = new HttpPost(url);
			try {
				request.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
				HttpResponse response = new DefaultHttpClient().execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					return EntityUtils.toString(response.getEntity());
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
			return null;
		}

		@Override
		protected String doInBackground(String... arg0) {
			List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
			postParameters.add(new BasicNameValuePair("imei", "Google評論"));
			postParameters.add(new BasicNameValuePair("game", "台灣猜歌金曲(1)"));
			MainActivity.this.result3 = httpPOST(Const.SERVER + "/game/Facebook.php", postParameters);
			return MainActivity.this.result3;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
		}

	}

	/**
	 * Waits 20 seconds off the main thread, then grants 200 coins and records the rating on the
	 * main thread in onPostExecute.
	 */
	public class RatingReward extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... arg0) {
			try {
				// The delay lets the store page open before the reward arrives; an interrupt only
				// ends the wait early.
				Thread.sleep(20000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			MyPlayer.playTone(MainActivity.this, 2);
			MainActivity.handleCoins(200);
			new SetUserData3().execute();
			super.onPostExecute(result);
		}
	}

	/**
	 * Forwards activity results to the Facebook callback manager; without it the share callback
	 * never learns whether a share succeeded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callbackManager.onActivityResult(requestCode, resultCode, data);

	}

	public InterstitialAd interstitial;

	/**
	 * Loads an interstitial ad into the interstitial field; a dismissed ad triggers the next load,
	 * and a failed load or failed show clears the field.
	 */
	private void loadInterstitialAd() {
		InterstitialAd.load(
	            this, "ca-app-pub-0000000000000000/0000000000",
	            new AdRequest.Builder().build(),
	            new InterstitialAdLoadCallback() {
	                @Override
	                public void onAdLoaded(InterstitialAd interstitialAd) {
	                    // The interstitial reference will be null until
	                    // an ad is loaded.
	                	interstitial = interstitialAd;
	                	interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
	                        @Override
	                        public void onAdDismissedFullScreenContent() {
	                        	loadInterstitialAd();
	                        }

	                        @Override
	                        public void onAdFailedToShowFullScreenContent(AdError adError) {
	                        	interstitial = null;
	                        }
	                	});
	                }

	                @Override
	                public void onAdFailedToLoad(LoadAdError loadAdError) {
	                	interstitial = null;
	                }
	            });
	}


}
