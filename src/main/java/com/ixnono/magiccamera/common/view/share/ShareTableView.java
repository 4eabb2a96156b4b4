/*
 * Lays out a fixed grid of image buttons, one per share target, inside a FrameLayout by giving
 * each button absolute top and left margins. Both constructors fill the built-in list of seven
 * targets and then build the buttons from it, so the grid exists as soon as the view is created.
 * Each button stores its ShareInfo as its tag, and a click forwards that ShareInfo to the listener
 * registered through setShareListener, if one is set.
 */
package com.ixnono.magiccamera.common.view.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import as.asd.commonlib.DensityUtil;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.snowheart.gjd.letattoo.R;

import java.util.ArrayList;

public class ShareTableView extends FrameLayout {


    /**
     * Index i goes to row i / 4 and column i % 4, so the seven built-in entries fill one full row
     * and three slots of a second.
     */
    private int numCountPerRow = 4;
    private ArrayList<ShareInfo> shareInfos = new ArrayList<>();


    public ShareTableView(@NonNull Context context) {
        super(context);
        init();
    }

    public ShareTableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * The list must be filled before building, otherwise buildShareView gets an empty list and
     * adds no buttons.
     */
    private void init() {
        initShareInfoList();
        buildShareView(shareInfos);

    }

    /**
     * Each call adds new buttons without removing earlier ones, so calling it after construction
     * stacks a second grid on the first; a null list adds nothing.
     */
    public void buildShareView(ArrayList<ShareInfo> shareInfoList) {

        if (shareInfoList != null) {

            int shareButtonWidth = DeviceUtils.dip2px(getContext(), 60);
            int interval = DensityUtil.dip2px(getContext(), 10);

            // The gap formula below divides by numCountPerRow - 1, so it needs more than one
            // column, and it casts the context to Activity, so the view must be created with an
            // Activity context. Example at density 2 on a 1080 px wide screen: buttons and margins
            // are 120 px, and the gap is (1080 - 240 - 480) / 3 = 120 px.
            int leftSpacing = (DeviceUtils.dip2px(getContext(), 60));
            // horizontal gap between buttons in a row
            int centerH = (DeviceUtils.getScreenPix((Activity) getContext()).widthPixels - leftSpacing * 2 - numCountPerRow * shareButtonWidth) / (numCountPerRow - 1);

            int originX;
            int originY;


            for (int i = 0; i < shareInfoList.size(); i++) {

                ShareInfo shareInfo = shareInfoList.get(i);

                int row = i / numCountPerRow;
                int col = i % numCountPerRow;

                // originX starts at leftSpacing, so each row keeps that margin on both sides.
                originX = leftSpacing + col * shareButtonWidth + col * centerH;
                // Rows sit one button height plus the 10 dp interval apart; at density 2, index 4
                // lands at row 1, column 0, giving originX = 120 and originY = 120 + 20 = 140.
                originY = row * shareButtonWidth + row * interval;

                Point insertPoint = new Point(originX, originY);

                createShareButton(shareInfo, insertPoint);
            }
        }
    }


    private void createShareButton(final ShareInfo sharinfo, Point insertPoint) {

        ImageButton shareButton = new ImageButton(getContext());
        // The MATCH_PARENT size is replaced just below by a fixed 60 dp square, the same size
        // buildShareView assumes for its spacing.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = insertPoint.x;
        params.topMargin = insertPoint.y;
        params.width = DeviceUtils.dip2px(getContext(), 60);
        params.height = DeviceUtils.dip2px(getContext(), 60);

        addView(shareButton, params);
        int padding = DeviceUtils.dip2px(getContext(), 2);
        shareButton.setPadding(padding, padding, padding, padding);
        shareButton.setImageResource(sharinfo.shareIcon);
        // The color has a zero alpha byte, so the background is fully transparent.
        shareButton.setBackgroundColor(0xffffff);
        // The click handler reads this tag back and passes it to the listener.
        shareButton.setTag(sharinfo);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks before a listener is set are ignored.
                if (mListener != null) {
                    mListener.onShareItemClicked((ShareInfo) shareButton.getTag());
                }
            }
        });


    }


    /**
     * 初始化分享按钮数据
     */
    private void initShareInfoList() {

        // Entry order fixes grid order: Facebook, Instagram, Line and Wechat in the first row;
        // Moment, QQ and More in the second.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.shareIcon = R.drawable.icon_share_platform_facebook_a;
        shareInfo.shareName = "Facebook";
        shareInfo.shareType = ShareType.FaceBook;
        shareInfos.add(shareInfo);

        ShareInfo shareInfo1 = new ShareInfo();
        shareInfo1.shareIcon = R.drawable.icon_share_platform_instagram_a;
        shareInfo1.shareName = "Instagram";
        shareInfo1.shareType = ShareType.Instagram;
        shareInfos.add(shareInfo1);

        ShareInfo shareInfo2 = new ShareInfo();
        shareInfo2.shareIcon = R.drawable.icon_share_platform_line_a;
        shareInfo2.shareName = "Line";
        shareInfo2.shareType = ShareType.Line;
        shareInfos.add(shareInfo2);

        ShareInfo shareInfo3 = new ShareInfo();
        shareInfo3.shareIcon = R.drawable.content_wechat_a;
        shareInfo3.shareName = "Wechat";
        shareInfo3.shareType = ShareType.WeChat;
        shareInfos.add(shareInfo3);

        ShareInfo shareInfo4 = new ShareInfo();
        shareInfo4.shareIcon = R.drawable.icon_share_moment;
        shareInfo4.shareName = "Moment";
        shareInfo4.shareType = ShareType.Moment;
        shareInfos.add(shareInfo4);

        ShareInfo shareInfo5 = new ShareInfo();
        shareInfo5.shareIcon = R.drawable.icon_share_platform_qq_a;
        shareInfo5.shareName = "QQ";
        shareInfo5.shareType = ShareType.QQ;
        shareInfos.add(shareInfo5);

        ShareInfo shareInfo6 = new ShareInfo();
        shareInfo6.shareIcon = R.drawable.content_more_a;
        shareInfo6.shareName = "More";
        shareInfo6.shareType = ShareType.More;
        shareInfos.add(shareInfo6);

    }


    /**
     * Null until setShareListener is called; each call replaces the previous listener.
     */
    private ShareTableListener mListener;

    public void setShareListener(final ShareTableListener listener) {
        mListener = listener;
    }


    public interface ShareTableListener {

        void onShareCancel();


        void onShareItemClicked(ShareInfo shareInfo);


    }


}
