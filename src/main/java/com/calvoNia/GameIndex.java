/*
 * Shows a list of games fetched from the server and opens a store details page for the tapped
 * entry. onCreate starts GetGameList, which shows a spinner, posts an empty form to the frequency
 * endpoint in the background, and fills two parallel arrays from the JSON array reply.
 * onPostExecute binds the labels to the ListView and installs the click listener, which reads
 * packageNames at the same index, so both arrays must keep the same length and order.
 */
package com.calvoNia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameIndex extends Activity {
    String result;
    ListView listview;
    String[] itemLabels;
    String[] packageNames;
    ArrayList itemList;
    ArrayList idList;
    private ProgressDialog progressDialog;
    JSONObject obj;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_index);
        itemList = new ArrayList();
        idList = new ArrayList();
        listview = findViewById(R.id.listview);
        new GetGameList().execute();

    }
    /**
     * The Bitmap result type is unused: doInBackground always returns null, and data travels
     * through the activity's fields instead.
     */
    public class GetGameList extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected void onPreExecute() {
            // 執行前設定顯示的文字
            progressDialog = new ProgressDialog(GameIndex.this);
            progressDialog.setMessage("Loading...");
            // 設定為旋轉樣式
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 設定是否可以按下退回鍵取消
            progressDialog.setCancelable(false);
            // 顯示ProgressDialog
            progressDialog.show();
            super.onPreExecute();
        }

        /**
         * Returns the body only for HTTP 200; any other status or an IOException yields null.
         */
        private String httpPOST(String url, List<BasicNameValuePair> nameValuePairs) {
            HttpPost httpPost = new HttpPost(url);
            try {
                // 將發送POST的資料，放到httppost中。
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                // 建立HttpClient，並執行POST
                HttpResponse response = new DefaultHttpClient().execute(httpPost);
                // 當執行正常時
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // 取得回應資訊
                    return EntityUtils.toString(response.getEntity());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            // 宣告物件
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

            result = httpPOST(Const.SERVER + "/game/frequency.php", nameValuePairs);
            try {
                // A null reply becomes an empty array, giving zero-length arrays and an empty
                // list. Malformed JSON leaves both arrays unset, and a missing key stops the loop
                // with later entries left null.
                JSONArray array = new JSONArray(result != null ? result : "[]");
                itemLabels = new String[array.length()];
                packageNames = new String[array.length()];

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    // Each label appends a suffix to the game name, while packageNames keeps the
                    // raw package at the same index.
                    itemLabels[i] = (String) obj.get("name") + " 點擊下載";
                    packageNames[i] = (String) obj.get("package");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posts the same empty form a second time; its reply is discarded.
            httpPOST(Const.SERVER + "/game/frequency.php", nameValuePairs);
            return null;

        }

        protected void onProgressUpdate(Integer... progress) {
            // 執行中 更新進度

            super.onProgressUpdate(progress);
        }

        protected void onPostExecute(Bitmap result) {
            // 執行後完成動作

            super.onPostExecute(result);
            // Falls back to an empty array when parsing never allocated itemLabels.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(GameIndex.this, android.R.layout.simple_list_item_1,
                    itemLabels != null ? itemLabels : new String[0]);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(onClickListView);

            // Dismissed only after the list is bound, so the spinner covers the whole load.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private AdapterView.OnItemClickListener onClickListView = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes packageNames directly, which holds because the adapter shows
            // itemLabels in array order.
            Uri uri = Uri.parse("market://details?id=" + packageNames[i]);

            Intent it = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(it);
        }
    };
}
