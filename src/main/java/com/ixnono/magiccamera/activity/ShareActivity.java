/*
 * Shows a table of share targets for one image file and sends the chosen target to the matching
 * ShareAssistant call. The path arrives in the IMAGE_FILEPATH extra and is turned into a file Uri
 * in onCreate; without it the activity finishes at once. ShareTableView reports taps through the
 * ShareTableListener methods, most targets toast a success message only when their callback
 * reports success, and More falls back to the system chooser. The back and camera buttons leave
 * this screen.
 */
package com.ixnono.magiccamera.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnono.magiccamera.common.utils.ShareAssistant;
import com.ixnono.magiccamera.common.view.share.ShareInfo;
import com.ixnono.magiccamera.common.view.share.ShareTableView;
import com.ixnono.magiccamera.common.view.share.ShareType;
import com.snowheart.gjd.letattoo.R;

import java.io.File;

public class ShareActivity extends BaseActivity implements ShareTableView.ShareTableListener {
    /**
     * Intent extra key under which callers pass the path of the image to share.
     */
    public static final String IMAGE_FILEPATH ="IMAGE_FILEPATH";
    /**
     * Filled by ButterKnife.bind; binding fields stay non-private so the binding class can assign
     * them.
     */
    @BindView(R.id.sharecontainer)
    ShareTableView shareTableView;

    @BindView(R.id.backbutton)
    ImageButton backbutton;


    private Uri fileUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Has to follow setContentView, because binding looks up views in the inflated layout;
        // shareTableView is null before this line.
        ButterKnife.bind(this);
        shareTableView.setShareListener(this);
        String imagefilepath = getIntent().getStringExtra(IMAGE_FILEPATH);
        // Without a path the activity finishes and returns, so fileUri stays null.
        if(imagefilepath== null){
            finish();
            return;
        }
        else{
            File file = new File(imagefilepath);
            // Uri.fromFile only wraps the path in a file Uri; it does not check that the file
            // exists.
            fileUri = Uri.fromFile(file);
        }




    }

    @Override
    public void onShareCancel() {

    }

    @OnClick(R.id.backbutton)
    void backClicked(){
        finish();
    }

    @BindView(R.id.camerabutton)
    ImageButton camerabutton;
    @OnClick(R.id.camerabutton)
    void cameraClicked(){
        Intent intent=new Intent();
        intent.setClass(this, NewCameraActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing NewCameraActivity in the task,
        // so the user returns to the camera instead of stacking a second one above this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onShareItemClicked(ShareInfo shareInfo) {
        // The share type picks the branch below; a value with no case reaches default and does
        // nothing.
        ShareType shareType=shareInfo.shareType;

        switch (shareType){

            case FaceBook:{
                ShareAssistant.shareFacebookItem(this,fileUri, new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if(isSucc)
                            Toast.makeText(ShareActivity.this,R.string.share_succeed,Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
            case Instagram:{
                // The Instagram call takes one more argument than the others, passed here as null.
                ShareAssistant.shareInstagramItem(this,fileUri,null,new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if(isSucc){
                            Toast.makeText(ShareActivity.this,R.string.share_succeed,Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                break;

            }

            case Line:{
                ShareAssistant.shareLineItem(this,fileUri, new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if(isSucc)
                            Toast.makeText(ShareActivity.this,R.string.share_succeed,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            }

            case WeChat:{
                ShareAssistant.shareWeChatItem(this,fileUri, new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if(isSucc)
                            Toast.makeText(ShareActivity.this,R.string.share_succeed,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            }
            case Moment:{
                ShareAssistant.shareMomentItem(this,fileUri, new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if(isSucc)
                            Toast.makeText(ShareActivity.this,R.string.share_succeed,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            }   case QQ:{
                ShareAssistant.shareQQItem(this,fileUri, new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if(isSucc)
                            Toast.makeText(ShareActivity.this,R.string.share_succeed,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            }
            case More:{
                {
                    // More builds a plain ACTION_SEND with the image stream and subject and lets
                    // the user pick any app from the chooser; there is no callback, so no toast
                    // follows.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareTag1));
                    shareIntent.putExtra(Intent.EXTRA_STREAM,fileUri);
                    // The MIME type is always image/jpeg, whatever the file's extension.
                    shareIntent.setType("image/jpeg");
                    startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.shareTag1)));
                }
                break;

            }
            case Messenger:{
                // Messenger goes through the same shareFacebookItem call as the FaceBook case.
                ShareAssistant.shareFacebookItem(this,fileUri, new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if(isSucc)
                            Toast.makeText(ShareActivity.this,R.string.share_succeed,Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            }

            // Any other share type is silently ignored.
            default:{

            }
        }

    }

}
