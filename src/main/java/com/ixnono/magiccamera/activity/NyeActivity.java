/*
 * Gates startup on a first-launch consent dialog and on runtime permissions before handing off to
 * the splash activity. onCreate reads the "isFirst" int from the "loginUser" preferences; when it
 * is 0 an HhDialog is shown, and agreeing stores 1 and then, on API 23 and above, requests the
 * permissions, while older systems go straight to the splash. onRequestPermissionsResult opens the
 * splash only when every result is granted, and this activity finishes on every path.
 */
package com.ixnono.magiccamera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.widget.RelativeLayout;

public class NyeActivity extends Activity {

	/**
	 * Requested together under permissionRequestCode, which onRequestPermissionsResult checks.
	 */
	private String[] permissions = 
		{
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
		};
	private int permissionRequestCode = 100;
	private SharedPreferences sharedPreferences;

	private void startSplashActivity() {
		Intent intent = new Intent();
		// The target is named by a string, so a renamed class is only noticed when startActivity
		// runs.
		intent.setClassName(getApplicationContext(), "com.ixnono.magiccamera.activity.splashScreenActivity");
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout relativeLayout = new RelativeLayout(this);
		relativeLayout.setBackgroundColor(Color.WHITE);
		relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(relativeLayout);
		sharedPreferences = getSharedPreferences("loginUser", MODE_PRIVATE);
		int isFirst = sharedPreferences.getInt("isFirst", 0);
		// On the first launch the user has to accept the dialog before anything else starts
		if (isFirst == 0) {
			HhDialog hhDialog = new HhDialog(NyeActivity.this);
			hhDialog.setListener(new HhDialog.Listener() {
				@Override
				public final void onExit() {
					finish();
				}

				@Override
				public final void onAgree() {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putInt("isFirst", 1);
					// commit writes synchronously, so the flag is stored before the permission
					// request starts and the dialog is not shown again next launch.
					editor.commit();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						requestPermissions(NyeActivity.this.permissions, permissionRequestCode);
					} else {
						startSplashActivity();
					}
				}
			});
			hhDialog.show();
		} else {
			startSplashActivity();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode != permissionRequestCode) {
			return;
		}
		int granted = 0;
		// Counts granted results; a denial calls finish but the loop keeps going. With two
		// permissions and one denied, granted ends at 1, not 2, so the splash is never started.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				finish();
			} else {
				granted++;
			}
		}
		// Only continue to the splash screen when every permission was granted
		if (granted == permissions.length) {
			startSplashActivity();
		}
		// Runs whether or not the splash was launched, so this screen never stays behind.
		finish();
	}
}
