/*
 * The splash screen that NyeActivity opens by name: it hands over to the editor and closes.
 */
package com.ixnono.magiccamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class splashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ImageActivity.class));
        finish();
    }
}
