/*
 * Runs a single-photo editing screen: a GL-backed MagicImageDisplay shows the current bitmap, and
 * a row of buttons switches between filter, viggatte, dust and adjust panels that all act on that
 * same display. onCreate binds the views, builds the display, gives it to every panel helper, and
 * then loads a random bundled photo. New pictures come from the gallery picker callback or from
 * onActivityResult, and every path ends in setBmpToSurfaceView, which scales the bitmap, shows it
 * and rebuilds the filter thumbnails. Saving renders to a file and records its Uri in fileUri,
 * which each share action reads later.
 */
package com.ixnono.magiccamera.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import as.asd.adlibrary.ban.BaLibManager;
import as.asd.adlibrary.screen.ScreenBaLibManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.FrescoImageLoader;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.AppCacheUtils;
import cn.finalteam.toolsfinal.BitmapUtils;

import com.ixnono.magiccamera.CameraApplication;
import com.ixnono.magiccamera.common.utils.Constants;
import com.ixnono.magiccamera.common.utils.FiveStarDialogFragment;
import com.ixnono.magiccamera.common.utils.ShareAssistant;
import com.ixnono.magiccamera.common.utils.savePhotoTool;
import com.ixnono.magiccamera.common.view.FilterDodgeLayoutUtils;
import com.ixnono.magiccamera.common.view.FilterLayoutUtils;
import com.ixnono.magiccamera.common.view.FilterViggatteLayoutUtils;
import com.ixnono.magiccamera.common.view.ShareContainerView;
import com.ixnono.magiccamera.common.view.edit.adjust.ImageEditAdjustView;
import com.ixnono.magiccamera.common.view.share.ShareInfo;
import com.ixnono.magiccamera.common.view.share.ShareTableView;
import com.ixnono.magiccamera.common.view.share.ShareType;
import com.ixnono.magicfilter.display.MagicImageDisplay;
import com.ixnono.magicfilter.utils.SaveTask;
import com.snowheart.gjd.letattoo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Random;

/**
 * Implements ShareTableListener so shareContainerView can report share-target taps through
 * onShareItemClicked and onShareCancel.
 */
public class ImageActivity extends BaseActivity implements ShareTableView.ShareTableListener{

    @BindView(R.id.image_edit_camera)
    View editCameraButton;
    @BindView(R.id.image_edit_save)
    View editSaveButton;
    @BindView(R.id.image_edit_adjust)
    View showAdjustButton;
    @BindView(R.id.btn_show_filter)
    View showFilterButton;
    @BindView(R.id.btn_show_viggatte_filter)
    View showViggatteFilterButton;
    @BindView(R.id.btn_show_no)
    View noFilterButton;
    @BindView(R.id.btn_show_dodge)
    View showDustButton;

    @BindView(R.id.layout_filter)
    LinearLayout filterContainer;
    @BindView(R.id.layout_viggatte_filter)
    View viggatteFilterContainer;
    @BindView(R.id.layout_dust_filter)
    View dustFilterContainer;
    @BindView(R.id.filterlevelview)
    SeekBar mFilterLevelBar;
    @BindView(R.id.adcontainer)
    FrameLayout adContainerView;
    @BindView(R.id.sharetableview)
    ShareContainerView shareContainerView;
    @BindView(R.id.adjustcontainer)
    ImageEditAdjustView mAdjustContainer;
    /**
     * One display instance is shared by the filter helpers and the adjust view, so all edits stack
     * on the same rendered image; it is assigned in initMagicPreview before any helper is built.
     */
    MagicImageDisplay mMagicImageDisplay;
    FilterDodgeLayoutUtils dustLayoutUtils;
    FilterViggatteLayoutUtils filterViggatteLayoutUtils ;
    FilterLayoutUtils filterLayoutUtils;
    RxPermissions rxPermissions;
    /**
     * Null until the first save completes; each later save replaces it with the newest output
     * file, and every share option sends whatever it holds at tap time.
     */
    Uri fileUri;

    /**
     * The gallery code is handed to GalleryFinal and the camera code to startActivityForResult;
     * onActivityResult matches all three.
     */
    private final int REQUEST_CODE_GALLERY       = 1001;
    private final int REQUEST_CODE_CAMERA      = 1002;
    private final int REQUEST_CODE_ADJUST      = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Binding has to happen before initView, which reads the annotated fields and would
        // otherwise hit nulls.
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        // initMagicPreview has to run before initView, because the helpers take the display
        // reference when they are constructed and initView ends by pushing a bitmap into it.
        initMagicPreview();
        initView();
        BaLibManager.getInstance().addBannerViewToContainer(adContainerView);
    }

    private void initView(){
        filterLayoutUtils = new FilterLayoutUtils(this, mMagicImageDisplay);
        // The filter helper is the only one that receives the level seek bar, which
        // hidenAllFilterContainer hides again on every panel switch.
        filterLayoutUtils.init(filterContainer);
        filterLayoutUtils.setFilterSeekbar(mFilterLevelBar);
        filterViggatteLayoutUtils = new FilterViggatteLayoutUtils(this, mMagicImageDisplay);
        filterViggatteLayoutUtils.init(viggatteFilterContainer);
        dustLayoutUtils = new FilterDodgeLayoutUtils(this, mMagicImageDisplay);
        dustLayoutUtils.init(dustFilterContainer);
        mAdjustContainer.setmMagicDisplay(mMagicImageDisplay);
        this.shareContainerView.setShareListener(this);
        // Starts from an all-hidden state, then makes the plain filter panel the default
        // selection.
        hidenAllFilterContainer();
        showFilterButton.setSelected(true);
        filterContainer.setVisibility(View.VISIBLE);
        initSetRandomBmp();
    }

    @OnClick(R.id.image_edit_gallery)
    void onEditGalleryClicked() {
        // The subscription receives one Boolean per request; picking from the gallery asks only
        // for storage write access.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            gotoGallery();
                        } else {
                            Toast.makeText(ImageActivity.this, "申请权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.image_edit_camera)
    void onEditCameraClicked() {
        // With two permissions the emitted value is true only when both are granted, so a refusal
        // of either one shows the denial toast.
        rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            gotoCamera();
                        } else {
                            Toast.makeText(ImageActivity.this, "申请权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.image_edit_save)
    void onEditShareClicked(){
        // The dialog stays up until onSaved dismisses it, so it covers the asynchronous save.
        createSavingProgressDialog();
        // Both the counter and the flag persist in the app cache, so the count keeps growing
        // across launches.
        int sharenum = AppCacheUtils.getInstance(CameraApplication.context).getInt("ShareCount",0);
        boolean hasshare = AppCacheUtils.getInstance(CameraApplication.context).getBoolean("HasShare",false);
        sharenum+=1;
        AppCacheUtils.getInstance(CameraApplication.context).put("ShareCount", sharenum);
        // Example: the sixth save makes sharenum 6, which is greater than 5 while HasShare is
        // still false, so the rating dialog is queued once; HasShare is then stored as true, so
        // later saves never show it again.
        if(sharenum>5 &&(hasshare==false)) {
            AppCacheUtils.getInstance(CameraApplication.context).put("HasShare", true);
            // The 1000 ms delay lets the share panel and the progress dialog appear before the
            // rating dialog.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    FiveStarDialogFragment.instance()
                            .showDialog(getSupportFragmentManager());
                }
            }, 1000);
        }
        // The share panel opens at once while the save is still running; fileUri changes only when
        // onSaved fires.
        shareContainerView.showContainerView();
        mMagicImageDisplay.savaImage(Constants.getOutputMediaFile(), new SaveTask.onPictureSaveListener() {
            @Override
            public void onSaved(String result) {
                // The saved path is turned into a file Uri here, so this is the only place fileUri
                // is set.
                fileUri = Uri.fromFile(new File(result));
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.image_edit_adjust)
    void onAdjustActivity(){
        // Every panel switch hides all panels first, so only the chosen panel is visible and only
        // its button is selected.
        hidenAllFilterContainer();
        mAdjustContainer.setVisibility(View.VISIBLE);
        showAdjustButton.setSelected(true);
    }

    @OnClick(R.id.btn_show_dodge)
    void dodgeClicked(){
        hidenAllFilterContainer();
        showDustButton.setSelected(true);
        dustFilterContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_show_no)
    void noFIlterShowClicked(){
        hidenAllFilterContainer();
        // Clearing the adjust values as well as the filter returns the display to the unedited
        // image; no panel is shown afterwards, and only the "no filter" button is highlighted.
        mAdjustContainer.resetAdjustData();
        mMagicImageDisplay.setNoFilter();
        noFilterButton.setSelected(true);
    }

    /**
     * Resets all four panels, the seek bar, the adjust view and every panel button, so each caller
     * needs to show just one container and select just one button.
     */
    private void hidenAllFilterContainer(){
        mFilterLevelBar.setVisibility(View.GONE);
        dustFilterContainer.setVisibility(View.GONE);
        filterContainer.setVisibility(View.GONE);
        viggatteFilterContainer.setVisibility(View.GONE);
        showFilterButton.setSelected(false);
        noFilterButton.setSelected(false);
        showViggatteFilterButton.setSelected(false);
        showDustButton.setSelected(false);
        mAdjustContainer.setVisibility(View.GONE);
        showAdjustButton.setSelected(false);
    }

    @OnClick(R.id.btn_show_filter)
    void showFilterButtonClicked(){
        hidenAllFilterContainer();
        filterContainer.setVisibility(View.VISIBLE);
        showFilterButton.setSelected(true);
    }

    @OnClick(R.id.btn_show_viggatte_filter)
    void showViggatteFilterButtonClicked(){
        hidenAllFilterContainer();
        viggatteFilterContainer.setVisibility(View.VISIBLE);
        showViggatteFilterButton.setSelected(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed to the superclass afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initMagicPreview() {
        // initialize magic image display
        GLSurfaceView glSurfaceView = findViewById(R.id.glsurfaceview_image);
        // The display takes over the layout's GLSurfaceView for rendering.
        mMagicImageDisplay = new MagicImageDisplay(this, glSurfaceView);
    }

    private void initSetRandomBmp(){
        Random random = new Random();
        // nextInt(4) yields 0 to 3, and adding 1 gives 1 to 4; for example a draw of 2 loads
        // "sweetphoto/sweetphoto3.jpg" from assets.
        int randomnum = random.nextInt(4);
        randomnum+=1;
        String assetpath = "sweetphoto/sweetphoto"+randomnum+".jpg";
        Bitmap bitmap = savePhotoTool.getBitmapFromAsset(this, assetpath);
        setBmpToSurfaceView(bitmap);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to the display so its GL surface follows the activity
        // lifecycle.
        if (mMagicImageDisplay != null) {
            mMagicImageDisplay.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner and screen ads are requested again on every resume, not just once at creation.
        BaLibManager.getInstance().loadBannerAd(CameraApplication.context);
        ScreenBaLibManager.getInstance().loadAd( CameraApplication.context );
        if (mMagicImageDisplay != null) {
            mMagicImageDisplay.onResume();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMagicImageDisplay != null) {
            mMagicImageDisplay.onDestroy();
        }
        // Ad managers are torn down together with the display when the activity is destroyed.
        BaLibManager.getInstance().destoryAd();
        ScreenBaLibManager.getInstance().destoryAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // All three request codes go through the same path: read the returned Uri, decode it
            // and show it.
            case REQUEST_CODE_GALLERY:
            case REQUEST_CODE_CAMERA:
            case REQUEST_CODE_ADJUST:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        InputStream inputStream;
                        // Web schemes are read through a URL stream, and everything else, such as
                        // content and file Uris, goes through the content resolver.
                        if (uri.getScheme().startsWith("http") || uri.getScheme().startsWith("https")) {
                            inputStream = new URL(uri.toString()).openStream();
                        } else {
                            inputStream = getContentResolver().openInputStream(uri);
                        }
                        // decodeStream returns null for data it cannot decode, and
                        // setBmpToSurfaceView then logs and leaves the current image unchanged.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        setBmpToSurfaceView(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void gotoCamera(){
        Intent intent = new Intent();
        intent.setClass(this,NewCameraActivity.class);
        // The picture taken there comes back through onActivityResult under REQUEST_CODE_CAMERA.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);

    }


    private void gotoGallery(){
        final FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        // Single selection, with the picker's own camera, crop and edit turned off, so the
        // callback receives at most one unmodified photo path.
        functionConfigBuilder.setEnableCamera(false)
                .setEnableCrop(false)
                .setEnableEdit(false)
                .setForceCropEdit(false)
                .setMutiSelectMaxSize(1);
        FunctionConfig functionConfig = functionConfigBuilder.build();
        ImageLoader imageLoader = new FrescoImageLoader(this);
        final ThemeConfig themeConfig = new ThemeConfig.Builder()
                .setTitleBarBgColor(getResources().getColor(R.color.bg_color))
                .setFabNornalColor(Color.WHITE)
                .setFabPressedColor(Color.rgb(230, 74, 25))
                .setCheckSelectedColor(Color.rgb(255,87, 34))
                .setCropControlColor(Color.rgb(255,87, 34))
                .build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setFunctionConfig(functionConfig).setPauseOnScrollListener(null)
                .setNoAnimcation(true)
                .build();
        // GalleryFinal is configured again on every open, immediately before the picker is
        // launched.
        GalleryFinal.init(coreConfig);
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only the first entry is used; a null or empty result leaves the image as it is.
                if (resultList != null&&resultList.size()>0) {
                    Bitmap bitmap = BitmapFactory.decodeFile(resultList.get(0).getPhotoPath());
                    setBmpToSurfaceView(bitmap);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    private void setBmpToSurfaceView(Bitmap bitmap){
        // Every image source may deliver null when decoding fails; this guard logs it and skips
        // the update.
        if(bitmap==null){
            Log.e(toString(), "jdoe setBmpToSurfaceView bitmap null");
            return;
        }
        // Scaling happens first, so the display and the thumbnail both work from the scaled copy.
        final Bitmap tempbitmap = savePhotoTool.getScaleBitmap(bitmap);
        // Posting to the main looper runs the display and thumbnail update on the main thread,
        // whichever thread called in, and always after the caller has returned.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mMagicImageDisplay.setImageBitmap(tempbitmap);
                // One dimension is fixed at 150 and the other keeps the aspect ratio; for example
                // a 1080-wide, 1920-tall bitmap gives 1920*150/1080 = 266 after integer division.
                Bitmap thumbbmp = BitmapUtils.createBitmapThumbnail(tempbitmap, false, tempbitmap.getHeight()*150/tempbitmap.getWidth(), 150);
                // Filter thumbnails are rebuilt from the new image so the previews match what is
                // on screen.
                filterLayoutUtils.initThumbImageHandler(filterContainer, thumbbmp, true);
            }
        });
    }

    @Override
    public void onShareItemClicked( final ShareInfo shareInfo) {
        final ShareType type = shareInfo.shareType;
        switch (type){
            case QQ:
                // Each share callback shows a toast only when isSucc is true; the isInstall flag
                // is not read, and failures stay silent.
                ShareAssistant.shareQQItem(this,fileUri,  new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if (isSucc){
                            Toast.makeText(ImageActivity.this,R.string.share_succeed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case WeChat:
                ShareAssistant.shareWeChatItem(this,fileUri, new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if (isSucc){
                            Toast.makeText(ImageActivity.this,R.string.share_succeed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case Moment:
                ShareAssistant.shareMomentItem(this,fileUri, new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if (isSucc){
                            Toast.makeText(ImageActivity.this,R.string.share_succeed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case Instagram:
                // The Instagram call takes one extra argument, passed here as null.
                ShareAssistant.shareInstagramItem(this,fileUri,null, new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if (isSucc){
                            Toast.makeText(ImageActivity.this,R.string.share_succeed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case Line:
                ShareAssistant.shareLineItem(this,fileUri,  new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if (isSucc){
                            Toast.makeText(ImageActivity.this,R.string.share_succeed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case Messenger:
                ShareAssistant.shareFacebookItem(this,fileUri,  new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if (isSucc){
                            Toast.makeText(ImageActivity.this,R.string.share_succeed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case FaceBook:
                ShareAssistant.shareFacebookItem(this,fileUri,  new ShareAssistant.ShareCallBack() {
                    @Override
                    public void onResult(boolean isInstall, boolean isSucc) {
                        if (isSucc){
                            Toast.makeText(ImageActivity.this,R.string.share_succeed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case More:
                // Falls back to the system chooser, sending fileUri as a JPEG stream with a
                // subject line.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareTag1));
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.setType("image/jpeg");
                startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.shareTag1)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareCancel() {

    }

}
