/*
 * Shared string constants: the two product ids that AppPayHelpr answers with a restart prompt and
 * ad removal, the package name that lets AppPayHelpr build its billing helper, and event names.
 */
package com.brinedor.paycommon;

public class AppPayConstants {
	public final static String DEFAULT_ALLBUY_SKUID = "allbuy_399";
	public final static String DEFAULT_AD_SKUID = "ad_199";
	public final static String ANALOGSWEET_PACKAGENAME = "com.lx.photo.camera.insta.snap.face";
	//抽屉商店 点击
	public static final String APPPAY_MAINSHOP_CLICK = "APPPAY_MAINSHOP_CLICK";
	//抽屉商店 成功
	public static final String APPPAY_MAINSHOP_SUCCESS = "APPPAY_MAINSHOP_SUCCESS";
	
	//APPPAYITEM 点击
	public static final String APPPAYITEM_CLICK = "APPPAYITEM_CLICK";
	//APPPAYITEM 成功
	public static final String APPPAY_SUCCESS = "APPPAY_SUCCESS";
}
