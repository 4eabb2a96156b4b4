/*
 * The first-launch consent dialog. It cannot be cancelled: the user either exits or agrees. Its
 * two links open WActivity with flg 1 (user agreement) or flg 2 (privacy policy).
 */
package com.ixnono.magiccamera.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.snowheart.gjd.letattoo.R;

public class HhDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the user's answer; the dialog is already dismissed when either method runs.
     */
    public interface Listener {
        void onExit();

        void onAgree();
    }

    private Listener listener;

    public HhDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hh);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.hh_user_agreement).setOnClickListener(this);
        findViewById(R.id.hh_privacy_policy).setOnClickListener(this);
        findViewById(R.id.hh_exit).setOnClickListener(this);
        findViewById(R.id.hh_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hh_user_agreement || id == R.id.hh_privacy_policy) {
            Intent intent = new Intent(getContext(), WActivity.class);
            intent.putExtra("flg", id == R.id.hh_user_agreement ? 1 : 2);
            getContext().startActivity(intent);
            return;
        }
        dismiss();
        if (listener == null) {
            return;
        }
        if (id == R.id.hh_agree) {
            listener.onAgree();
        } else {
            listener.onExit();
        }
    }
}
