/*
 * Describes one purchasable product together with its billing status; AppPayHelpr updates the
 * price, readiness, purchase flag and failure reason in place as setup and the inventory query
 * finish. The failure reason is the text excutePayAction toasts when a product cannot be bought.
 */
package com.brinedor.paycommon;

import java.io.Serializable;

public class AppPayGroup implements Serializable {
	private static final int FavoriteId = 10086;
	// index
	public int groupId;
	// group name
	public String groupName;

	// group description
	public String description;
	public String icon;

	// sub product id
	public String skuId;

	// price
	public String skuPrice;

	// purchased status
	public boolean hasPurchased = false;

	// product is ready to purchase status
	public boolean hasProductReady = false;

	// product failed reason
	public String setupFailedReason = "";

	public String hasPurchasedToastStr;

	// 点击显示框文字
	public String pricedialogContent;

	public String pricedialogimage;

	/**
	 * Copies every instance field from payGroup; the static FavoriteId is not involved, and the
	 * String fields end up referring to the same String objects.
	 */
	public void cloneWithGroup(
			AppPayGroup payGroup) {
		this.groupId = payGroup.groupId;
		this.groupName = payGroup.groupName;
		this.description = payGroup.description;
		this.icon = payGroup.icon;
		this.skuId = payGroup.skuId;
		this.skuPrice = payGroup.skuPrice;
		this.hasPurchased = payGroup.hasPurchased;
		this.hasProductReady = payGroup.hasProductReady;
		this.setupFailedReason = payGroup.setupFailedReason;
		this.hasPurchasedToastStr = payGroup.hasPurchasedToastStr;
		this.pricedialogContent = payGroup.pricedialogContent;
		this.pricedialogimage = payGroup.pricedialogimage;
	}
	


}
