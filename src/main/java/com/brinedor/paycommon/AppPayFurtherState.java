/*
 * Persists purchase flags and prices in shared preferences, so ownership can be checked without
 * the billing service. A product's owned flag is a boolean stored under its product id itself, and
 * its price is a string under the id plus "_price". Both getPayIdState overloads count the all-buy
 * product as covering every other product, and count a missing id as owned.
 */
package com.brinedor.paycommon;

import android.content.Context;

import as.asd.commonlib.SharedPrefsUtils;

public class AppPayFurtherState {
	static private String ALLHASBUYKEY = "ALLHASBUYKEY";

	static private String APPFIRSTINSTALL = "APPFIRSTINSTALL";

	/**
	 * True only once setPayIdState has stored true under the all-buy product id, for example after
	 * that purchase or a restore.
	 */
	static public boolean getALLHasBuy(Context context) {
		return SharedPrefsUtils.getBoolean(context,
				AppPayConstants.DEFAULT_ALLBUY_SKUID, false);
	}

	static public String getALLBuyPrice(Context context) {
		return getPayIdPrice(context, AppPayConstants.DEFAULT_ALLBUY_SKUID);
	}

	static public void setALLHasBuySkuId(Context context, String allbuykey) {
		SharedPrefsUtils.setString(context, ALLHASBUYKEY, allbuykey);
	}

	static public void setPayIdState(Context context, AppPayGroup payGroup,
			boolean hasbuy) {
		SharedPrefsUtils.setBoolean(context, payGroup.skuId, hasbuy);
	}

	static public void setPayIdState(Context context, String skuidstr,
			boolean hasbuy) {
		SharedPrefsUtils.setBoolean(context, skuidstr, hasbuy);
	}

	/**
	 * A null or empty id counts as owned; otherwise the product's own flag or the all-buy flag is
	 * enough, e.g. "ad_199" unbought but "allbuy_399" bought gives true.
	 */
	static public boolean getPayIdState(Context context, String payskuid) {
		boolean result = false;
		if (payskuid == null || payskuid.equalsIgnoreCase("")) {
			result = true;
		} else {
			result = SharedPrefsUtils.getBoolean(context, payskuid, false);
			if (result || getALLHasBuy(context)) {
				result = true;
			}
		}

		return result;
	}

	static public void setPayIdPrice(Context context, String payskuid,
			String pricestr) {
		SharedPrefsUtils.setString(context, payskuid + "_price", pricestr);
	}

	static public String getPayIdPrice(Context context, String payskuid) {
		// Returns "-" until the inventory query has stored a price for this id.
		String result = SharedPrefsUtils.getString(context, payskuid + "_price", "-");
		return result;
	}

	static public boolean getPayIdState(Context context, AppPayGroup payGroup) {
		boolean result = false;
		if (payGroup == null || payGroup.skuId.equalsIgnoreCase("")) {
			result = true;
		} else {
			result = SharedPrefsUtils.getBoolean(context, payGroup.skuId, false);
			if (result || getALLHasBuy(context)) {
				result = true;
			}
		}

		return result;
	}

}
