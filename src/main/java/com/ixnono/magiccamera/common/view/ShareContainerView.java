/*
 * The share panel of the editor: a dimmed overlay, hidden until showContainerView(), holding a
 * ShareTableView and a cancel button at the bottom. Cancel and every chosen target hide it again
 * before the listener hears of them.
 */
package com.ixnono.magiccamera.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import as.asd.commonlib.DensityUtil;

import com.ixnono.magiccamera.common.view.share.ShareInfo;
import com.ixnono.magiccamera.common.view.share.ShareTableView;

/**
 * Both constructors build the same view tree in code through init(), so no layout file is
 * involved. The caller's listener is kept in mListener, and the inner table is given a wrapper
 * that hides the panel before passing each event on.
 */
public class ShareContainerView extends FrameLayout {

    private ShareTableView shareTableView;
    private ShareTableView.ShareTableListener mListener;

    public ShareContainerView(@NonNull Context context) {
        super(context);
        init();
    }

    public ShareContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVisibility(View.GONE);
        // 0x99 alpha over black, about 60% opaque, so the editor stays faintly visible behind the
        // panel.
        setBackgroundColor(0x99000000);
        // The overlay takes the taps meant for the editor below it.
        setClickable(true);

        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // 10dp converted to pixels, for example 30px at density 3.0 (10 * 3 + 0.5, truncated). The
        // same value serves as the panel's top and bottom padding and as the cancel button's top
        // margin.
        int padding = DensityUtil.dip2px(getContext(), 10);
        panel.setPadding(0, padding, 0, padding);

        shareTableView = new ShareTableView(getContext());
        panel.addView(shareTableView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Button cancelButton = new Button(getContext());
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides first and then tells the listener; with no listener set, the tap only
                // hides the panel.
                hideContainerView();
                if (mListener != null) {
                    mListener.onShareCancel();
                }
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = padding;
        panel.addView(cancelButton, cancelParams);

        // Gravity.BOTTOM pins the white panel to the bottom while the dimmed frame fills the rest
        // of the view.
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public void setShareListener(ShareTableView.ShareTableListener listener) {
        mListener = listener;
        // Until this runs, the table has no listener from this view, so only the cancel button
        // hides the panel. The wrapper reads mListener at call time, so a later call replaces the
        // target in both paths.
        shareTableView.setShareListener(new ShareTableView.ShareTableListener() {
            @Override
            public void onShareCancel() {
                hideContainerView();
                if (mListener != null) {
                    mListener.onShareCancel();
                }
            }

            @Override
            public void onShareItemClicked(ShareInfo shareInfo) {
                hideContainerView();
                if (mListener != null) {
                    mListener.onShareItemClicked(shareInfo);
                }
            }
        });
    }

    public void showContainerView() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Private: the panel hides only through cancel or a chosen target.
     */
    private void hideContainerView() {
        setVisibility(View.GONE);
    }
}
