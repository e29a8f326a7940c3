/*
 * A store screen whose three buttons start a Play Billing purchase of the coin pack, the five-fold
 * coins item or the ad-free item. The billing client reports back through onPurchasesUpdated. A
 * non-OK result or a null list only shows a toast. On success, each coins product adds 1000 coins
 * through MainActivity.handleCoins. Every other product id is stored as a true flag under its own
 * name in the DATA_FILE_NAME preferences.
 */
package com.calvoNia.google;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calvoNia.MainActivity;
import com.calvoNia.R;

import java.util.List;

/**
 * 金幣商店：金幣包、金幣五倍（"mo"）、去除廣告（"ad"）
 */
public class google extends Activity implements PurchasesUpdatedListener {
	public static final String SKU_COINS = "coins";
	public static final String SKU_MO = "mo";
	public static final String SKU_AD = "ad";

	private BillingClient billingClient;

	private View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any button other than button3 and button4 (here button5) falls through to the
			// ad-free item.
			String sku = SKU_AD;
			if (v.getId() == R.id.button3) {
				sku = SKU_COINS;
			} else if (v.getId() == R.id.button4) {
				sku = SKU_MO;
			}
			billingClient.launchBillingFlow(google.this, BillingFlowParams.newBuilder().setSku(sku).build());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gp);
		billingClient = BillingClient.newBuilder(this).setListener(this).build();
		findViewById(R.id.button3).setOnClickListener(onclick);
		findViewById(R.id.button4).setOnClickListener(onclick);
		findViewById(R.id.button5).setOnClickListener(onclick);
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
			Toast.makeText(this, "購買未完成，未獲得任何項目", Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences.Editor spe = getSharedPreferences("DATA_FILE_NAME", Activity.MODE_PRIVATE).edit();
		for (Purchase purchase : purchases) {
			for (String sku : purchase.getProducts()) {
				if (sku.equals(SKU_COINS)) {
					MainActivity.handleCoins(1000);
				} else {
					spe.putBoolean(sku, true);
				}
			}
		}
		// commit writes synchronously, so the flags are saved before the success toast appears.
		spe.commit();
		Toast.makeText(this, "購買成功", Toast.LENGTH_SHORT).show();
	}
}
