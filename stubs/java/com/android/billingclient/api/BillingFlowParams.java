// Stand-in for Play Billing's purchase parameters: the product to buy.
package com.android.billingclient.api;

public final class BillingFlowParams {
	private final String sku;

	private BillingFlowParams(String sku) {
		this.sku = sku;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private String sku;

		public Builder setSku(String sku) {
			this.sku = sku;
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams(sku);
		}
	}
}
