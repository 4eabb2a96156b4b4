/*
 * Owns at most one progress dialog for its subclasses. Create shows an indeterminate dialog with
 * the given message, dismiss hides the dialog and drops it, and onDestroy dismisses any dialog
 * still open.
 */
package com.ixnono.magiccamera.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    protected ProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    protected void createSavingProgressDialog() {
        createProgressDialog("保存中");
    }

    protected void createProgressDialog(String message) {
        if (progressDialog == null) {
            // The first call builds the dialog. Later calls made before dismissal only reshow it
            // and keep the first message.
            progressDialog = ProgressDialog.show(this, "", message, true);
        } else {
            progressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
