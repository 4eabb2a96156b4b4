/*
 * Drives in-app billing for a list of AppPayGroup products through IabHelper. Construction starts
 * asynchronous setup; its callback restores owned ids into AppPayFurtherState, then queries
 * inventory, and mGotInventoryListener fills each group before marking initialization finished.
 * excutePayAction reports an owned product, launches a purchase, or, while initialization runs,
 * queues one request that delayExcutePayAction replays afterwards. purchaseListener marks the
 * bought group and calls handlePurchaseFInish to persist, notify PaySuccessFactory and prompt a
 * restart or toast. Activity results must reach handleActivityResult, and destory ends the
 * session.
 */
package com.brinedor.paycommon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.widget.Toast;

import as.asd.commonlib.ApplicationHelpr;

import com.brinedor.inapppay.IabHelper;
import com.brinedor.inapppay.IabResult;
import com.brinedor.inapppay.Inventory;
import com.brinedor.inapppay.Purchase;
import com.brinedor.inapppay.R;
import com.brinedor.inapppay.SkuDetails;
import com.brinedor.payinterface.PaySuccessFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppPayHelpr {
	private static String TAG = "AppPayHelpr";
	private Context mContext;
	private IabHelper mHelpr;

	/**
	 * The list given to init (the caller's own list for the list constructor); the listeners
	 * update its groups in place.
	 */
	private ArrayList<AppPayGroup> appPayInfoArrayList;

	private enum InitState {
		start, finish
	}

	private enum ServiceInitState {
		start, finish
	}
	/**
	 * mState becomes finish once product data is settled by success or failure; mServiceState
	 * becomes finish once setup has answered, even on failure, and gates startResumeStore.
	 */
	private InitState mState;
	private ServiceInitState mServiceState;


	/**
	 * On failure every group gets the result message; otherwise each group with an id is either
	 * marked owned and persisted, or receives its price, or is marked not ready when the store
	 * returns no details. Unless the helper was disposed, every path sets mState to finish and
	 * then replays any queued pay request.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			try {

				Log.e(TAG,
						"onQueryInventoryFinished: " + (mHelpr == null) + "");

				// destory nulls mHelpr, so a late callback returns with the state left untouched.
				if (mHelpr == null) {
					return;
				}

				if (result.isFailure()) {
					Log.e(TAG, "Failed to query inventory: " + result);
					String setupFailedReason = result.getMessage();
					for (int i = 0; i < appPayInfoArrayList.size(); i++) {
						AppPayGroup tempInfo = appPayInfoArrayList.get(i);
						tempInfo.setupFailedReason = setupFailedReason;
					}
					AppPayHelpr.this.mState = InitState.finish;
					delayExcutePayAction();
					return;
				}

				// Do we have the premium upgrade?
				for (int i = 0; i < appPayInfoArrayList.size(); i++) {

					AppPayGroup payinfo = appPayInfoArrayList.get(i);

					String opskuId = payinfo.skuId;

					if (opskuId == null) {
						continue;
					}

					// Check for purchase similar product
					Purchase premiumPurchase = inventory.getPurchase(opskuId);
					if (premiumPurchase != null) {
						Log.e(TAG, "purchased before." + opskuId);
						payinfo.hasPurchased = true;
						AppPayFurtherState.setPayIdState(mContext, payinfo,
								true);
						// false because the purchase already existed in inventory rather than
						// being made just now.
						PaySuccessFactory.showPaySucess(payinfo, false);
					} else {
						SkuDetails skuDetails = inventory.getSkuDetails(opskuId);
						if (skuDetails == null) {
							Log.e(TAG, "Failed to get price.");
							payinfo.setupFailedReason = "Valid Product";
							payinfo.hasProductReady = false;
						} else {
							payinfo.hasProductReady = true;
							payinfo.skuPrice = skuDetails.getPrice();
							// Cached so getPayIdPrice can show a price before the next query.
							AppPayFurtherState.setPayIdPrice(mContext, opskuId,
									payinfo.skuPrice);
						}
					}

				}

				AppPayHelpr.this.mState = InitState.finish;

			} catch (Throwable e) {
				e.printStackTrace();
				String setupFailedReason = "Unknow Exception";
				for (int i = 0; i < appPayInfoArrayList.size(); i++) {
					AppPayGroup tempInfo = appPayInfoArrayList.get(i);
					tempInfo.setupFailedReason = setupFailedReason;
				}
				AppPayHelpr.this.mState = InitState.finish;
			}
			// 是否处理支付事件
			delayExcutePayAction();
		}
	};

	/**
	 * Pending request: the flag marks it queued, the activity is held weakly so a queued request
	 * does not keep it alive, and curSkuid is the id to replay; a newer request overwrites an
	 * older one.
	 */
	boolean needExcutePayAction = false;
	WeakReference<Activity> weakActivity = null;
	private String curSkuid = "";

	/**
	 * Gives a non-null result only when the running package equals ANALOGSWEET_PACKAGENAME; for
	 * any other package, or if reading the name throws, it returns null and init creates no
	 * IabHelper.
	 */
	private static String getAppKey(Context context) {
		try {
			if(context.getPackageName().equalsIgnoreCase(AppPayConstants.ANALOGSWEET_PACKAGENAME)){
				return "";
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public AppPayHelpr(Context context, String productId) {
		AppPayGroup payInfo = new AppPayGroup();

		payInfo.skuId = productId;

		ArrayList<AppPayGroup> payInfosArrayList = new ArrayList<AppPayGroup>();
		payInfosArrayList.add(payInfo);

		init(context, payInfosArrayList);

	}

	public AppPayHelpr(Context context, AppPayGroup payInfo) {
		ArrayList<AppPayGroup> payInfosArrayList = new ArrayList<AppPayGroup>();
		payInfosArrayList.add(payInfo);

		init(context, payInfosArrayList);
	}

	public AppPayHelpr(Context context,
			ArrayList<AppPayGroup> payInfosArrayList) {

		init(context, payInfosArrayList);
	}

	/**
	 * With a null key, mHelpr stays null and both states stay start, so excutePayAction queues
	 * every request for a product not yet stored as owned.
	 */
	private void init(Context context, ArrayList<AppPayGroup> payInfosArrayList) {
		mContext = context;
		mState = InitState.start;
		mServiceState = ServiceInitState.start;
		this.appPayInfoArrayList = payInfosArrayList;

		String tempkeyStr = getAppKey(context);

		Log.e("[APFH]", "" + getAppKey(context));
		if (tempkeyStr != null) {

			mHelpr = new IabHelper(context, getAppKey(context));
			Log.e("TAG", getAppKey(context));
			// enable debug logging (for a production application,
			// you should set this to false).
			mHelpr.enableDebugLogging(true);

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelpr.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					// Set before startResumeStore, which only acts once mServiceState is finish.
					AppPayHelpr.this.mServiceState = ServiceInitState.finish;
					// false keeps the restore silent: no dialog and no toast.
					startResumeStore(false);
					if (mHelpr == null) {
						return;
					}

					if (!result.isSuccess()) {
						Log.e(TAG,
								"Problem setting up in-app billing (failed to connect gp service)");
						String setupFailedReason = result.getMessage();
						for (int i = 0; i < appPayInfoArrayList.size(); i++) {
							AppPayGroup tempInfo = appPayInfoArrayList.get(i);
							tempInfo.setupFailedReason = setupFailedReason;
						}
						// A setup failure still ends initialization, so a queued request is
						// answered with a toast of the failure reason.
						AppPayHelpr.this.mState = InitState.finish;
						delayExcutePayAction();
						return;
					} else {

						try {
							List<String> additionalSkuList = new ArrayList<String>();

							for (int i = 0; i < appPayInfoArrayList.size(); i++) {
								AppPayGroup tempInfo = appPayInfoArrayList
										.get(i);
								if (tempInfo != null && tempInfo.skuId != null) {
									additionalSkuList.add(tempInfo.skuId);
								}
							}

							queryInventoryAsync(additionalSkuList);

						} catch (Throwable e) {
							e.printStackTrace();
							String setupFailedReason = "Unknow Exception";
							for (int i = 0; i < appPayInfoArrayList.size(); i++) {
								AppPayGroup tempInfo = appPayInfoArrayList
										.get(i);
								tempInfo.setupFailedReason = setupFailedReason;
							}
							AppPayHelpr.this.mState = InitState.finish;
							delayExcutePayAction();
						}

					}
				}
			});
		}
	}


	/**
	 * Stores each id returned by mHelpr.startResumeStore as owned. With needrestore true it also
	 * reports the outcome: a restart dialog when purchases exist, a nothing-bought toast when none
	 * exist, or a wait toast if setup has not answered yet. Exceptions are only printed.
	 */
	public void startResumeStore(boolean needrestore) {
		try {
			if (mServiceState == ServiceInitState.finish) {
				ArrayList<String> purcheselist = mHelpr.startResumeStore();
				if (purcheselist != null && purcheselist.size() > 0) {
					Iterator itr = purcheselist.iterator();
					while (itr.hasNext()) {
						String skuid = (String) itr.next();
						AppPayFurtherState.setPayIdState(mContext, skuid, true);
					}

					if (needrestore) {
						showRestartDialog(mContext);
					}

				} else // 此帐号没有购买任何对象
				{
					if (needrestore) {
						Toast.makeText(mContext, R.string.no_buy_anything,
								Toast.LENGTH_SHORT).show();
					}

				}
			} else {
				if (needrestore) {
					Toast.makeText(mContext, R.string.ad_wait_prepair,
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * true asks for product details as well as purchases; results arrive in mGotInventoryListener.
	 */
	public void queryInventoryAsync(List<String> additionalSkuList)
			throws Throwable {
		if (mHelpr != null) {
			mHelpr.queryInventoryAsync(true, additionalSkuList, null,
					mGotInventoryListener);
		}
	}

	/**
	 * The flag is cleared before the replay, so a queued request runs at most once; it is dropped
	 * if the activity has been collected.
	 */
	private void delayExcutePayAction() {
		try {
			// 是否处理支付事件
			if (needExcutePayAction) {
				needExcutePayAction = false;

				if (weakActivity != null && weakActivity.get() != null) {
					excutePayAction(weakActivity.get(), curSkuid);
				}

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * skuid must be non-null and is matched case-insensitively against the groups; an unknown id
	 * does nothing. A product stored as owned is reported at once. After initialization, a
	 * purchased product is handled as owned, a ready one goes to the purchase flow, and any other
	 * shows its failure reason; before that, the request is queued with a wait toast.
	 */
	public void excutePayAction(final Activity activity, final String skuid) {

		weakActivity = new WeakReference<Activity>(activity);

		curSkuid = skuid;

		AppPayGroup payinfo = null;

		for (int i = 0; i < appPayInfoArrayList.size(); i++) {
			AppPayGroup tempinfo = appPayInfoArrayList.get(i);
			if (skuid.equalsIgnoreCase(tempinfo.skuId)) {
				payinfo = tempinfo;
				break;
			}
		}

		if (payinfo == null) {
			return;
		} else if (weakActivity.get() != null
				&& AppPayFurtherState.getPayIdState(weakActivity.get(),
						payinfo.skuId)) {
			handlePurchaseFInish(payinfo, false);
		} else {
			try {

				if (mState == InitState.finish) {
					if (payinfo.hasPurchased) {
						handlePurchaseFInish(payinfo, false);
					} else if (payinfo.hasProductReady
							&& weakActivity.get() != null) {
						payForProduct(weakActivity.get(), payinfo.skuId);
					} else {
						if (weakActivity.get() != null) {
							Toast.makeText(weakActivity.get(),
									payinfo.setupFailedReason,
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					needExcutePayAction = true;
					if (weakActivity.get() != null) {
						Toast.makeText(weakActivity.get(),
								activity.getString(R.string.ad_wait_prepair),
								Toast.LENGTH_SHORT).show();
					}

				}
			} catch (Throwable e) {
				e.printStackTrace();

			}
		}

	}

	/**
	 * One dialog slot shared by the price and restart dialogs; each show dismisses whatever dialog
	 * is already open.
	 */
	AlertDialog priveDialog = null;

	/**
	 * pricedialogContent is a format string that receives skuPrice, e.g. "Pay %s?" with "$1.99"
	 * gives "Pay $1.99?". Continue starts payForProduct and cancel only toasts; any exception
	 * means no dialog appears.
	 */
	public void showPriceDialog(final Activity activity,
			final AppPayGroup appPayInfo) {

		try {
			if (priveDialog != null) {
				priveDialog.dismiss();
				priveDialog = null;
			}

			String price = appPayInfo.skuPrice;
			String tip = appPayInfo.pricedialogContent;

			if (tip == null) {
				tip = appPayInfo.pricedialogContent;
			}

			priveDialog = new Builder(activity, R.style.AppPayCustomDialog)
					.setTitle(activity.getString(R.string.ad_transacte_tip))
					.setMessage(String.format(tip, price))
					.setNegativeButton(activity.getString(R.string.ad_tip_cancel), new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							Toast.makeText(activity, activity.getString(R.string.ad_transacte_cancel), Toast.LENGTH_SHORT)
							.show();

						}
					})
					.setPositiveButton(activity.getString(R.string.ad_pay_continue),
							new OnClickListener() {

								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									payForProduct(activity, appPayInfo.skuId);
								}
							}).create();

			priveDialog.show();

		} catch (Throwable e) {

		}

	}

	/**
	 * Request code 0 with an empty payload; the outcome reaches purchaseListener after
	 * handleActivityResult passes the activity result to mHelpr.
	 */
	private void payForProduct(Activity activity, String sku) {
		try {
			mHelpr.launchPurchaseFlow(activity, sku, 0,
					purchaseListener, "");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failure toasts the failed tip followed by the response code. On success, the first group
	 * whose id matches the bought sku, ignoring case, is marked purchased and handled as a new
	 * purchase; a sku that matches no group is ignored.
	 */
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {

		public void onIabPurchaseFinished(IabResult result, Purchase info) {
			try {
				// if we were disposed of in the meantime, quit.
				if (mHelpr == null) {
					return;
				}

				if (result.isFailure()) {
					Log.d(TAG, " Error purchasing " + result);
					Toast.makeText(
							mContext,
							mContext.getString(R.string.ad_transacte_failed_tip)
									+ result.getResponse(), Toast.LENGTH_SHORT)
							.show();
					return;
				} else {
					// Get the purchased sku's product id
					for (int i = 0; i < appPayInfoArrayList.size(); i++) {
						AppPayGroup payinfo = appPayInfoArrayList.get(i);

						String skuid = payinfo.skuId;

						if (info.getSku().equalsIgnoreCase(skuid)) {
							Log.d(TAG, "purchasing success " + skuid);
							payinfo.hasPurchased = true;
							
							// update purchase state
							handlePurchaseFInish(payinfo, true);

							return;
						}

					}
				}

			} catch (Throwable e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Nulling mHelpr makes both listeners and queryInventoryAsync return without acting.
	 */
	public void destory() {
		try {
			if (mHelpr != null) {
				mHelpr.disposeWhenFinished();
				mHelpr = null;
			}
			if (priveDialog != null) {
				priveDialog.dismiss();
				priveDialog = null;
			}
		} catch (Throwable e) {
			Log.d(TAG, "destory: " + e.getCause());
		}

	}

	/**
	 * Returns whether the helper consumed this result; false once the helper is gone or if it
	 * throws.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			if (mHelpr != null) {
				return mHelpr.handleActivityResult(requestCode, resultCode,
						data);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	// purchaseListener
	private void handlePurchaseFInish(AppPayGroup payInfo, boolean isFristpay) {

		// Persisting first lets later excutePayAction calls answer from preferences without
		// billing.
		AppPayFurtherState.setPayIdState(mContext, payInfo, true);

		PaySuccessFactory.showPaySucess(payInfo, isFristpay);
		// The all-buy and ad ids record ad removal and offer a restart, which needs a live
		// activity; any other product only gets a finish toast.
		if (AppPayConstants.DEFAULT_ALLBUY_SKUID.equals(payInfo.skuId)
				|| AppPayConstants.DEFAULT_AD_SKUID.equals(payInfo.skuId)) {
			if(weakActivity != null && weakActivity.get() != null){
				showRestartDialog(weakActivity.get());
			}
			ApplicationHelpr.setAdRemovedState(mContext, true);
			
		} else {
			Toast.makeText(mContext, R.string.ad_transacte_finish,
					Toast.LENGTH_SHORT).show();
		}
		return;
	}
	
	/**
	 * The message names the app by its label; restart calls ApplicationHelpr.doRestart with the
	 * helper's context, and cancel does nothing further. Errors such as an unknown package are
	 * only printed.
	 */
	public void showRestartDialog(Context context){
		try {
			if (priveDialog != null) {
				priveDialog.dismiss();
				priveDialog = null;
			}

			PackageInfo pkg = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			String appName = pkg.applicationInfo.loadLabel(
					context.getPackageManager()).toString();

			priveDialog = new Builder(context, R.style.AppPayCustomDialog)
					.setTitle(context.getString(R.string.restart_dialog_title))
					.setMessage(String.format(context.getString(R.string.restart_dialog_content), appName))
					.setNegativeButton(context.getString(R.string.ad_tip_cancel), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
						}
					})
					.setPositiveButton(context.getString(R.string.ad_restart),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									ApplicationHelpr.doRestart(mContext);
								}
							}).create();

			priveDialog.show();

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
