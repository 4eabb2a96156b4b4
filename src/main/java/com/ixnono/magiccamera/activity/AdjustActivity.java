/*
 * Shows the bitmap stored in ImageKeeper.TempBmp on a GL surface through MagicImageDisplay, and
 * gives that display to ImageEditAdjustView so adjustments apply to it. On save, the image is
 * written to a cached adjust.jpg, and the file's URI is returned to the calling activity with
 * RESULT_OK. The display follows the activity's lifecycle: resume, pause and destroy are forwarded
 * to it whenever it exists.
 */
package com.ixnono.magiccamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnono.magiccamera.common.utils.ImageKeeper;
import com.ixnono.magiccamera.common.utils.savePhotoTool;
import com.ixnono.magiccamera.common.view.edit.adjust.ImageEditAdjustView;
import com.ixnono.magicfilter.display.MagicImageDisplay;
import com.ixnono.magicfilter.utils.SaveTask;
import com.snowheart.gjd.letattoo.R;

import java.io.File;

public class AdjustActivity extends BaseActivity {

    @BindView(R.id.image_edit_layout)
    ImageEditAdjustView adjustContainer;
    @BindView(R.id.savebutton)
    ImageButton savebutton;
    @BindView(R.id.backbutton)
    ImageButton backbutton;

    GLSurfaceView glSurfaceView;

    private MagicImageDisplay mMagicImageDisplay;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        ButterKnife.bind(this);
        // Binding must run before this call, and the display must exist before the next line,
        // because setmMagicDisplay uses both the bound container and mMagicImageDisplay.
        initMagicPreview();

        adjustContainer.setmMagicDisplay(mMagicImageDisplay);
    }


    private void initMagicPreview() {
        glSurfaceView = this.findViewById(R.id.glsurfaceview_image);
        mMagicImageDisplay = new MagicImageDisplay(this, glSurfaceView);
        // Reads the shared static bitmap as it stands, with no copy or null check here. Whatever
        // was stored there before launch is what gets displayed.
        Bitmap bitmap = ImageKeeper.TempBmp;

        mMagicImageDisplay.setImageBitmap(bitmap);
    }

    @OnClick(R.id.backbutton)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.savebutton)
    void onSaveClicked() {
        // The dialog stays up until the save callback fires. If the activity is destroyed first,
        // BaseActivity.onDestroy dismisses it.
        createSavingProgressDialog();
        mMagicImageDisplay.savaImageToDir(savePhotoTool.getCacheImageFile("adjust.jpg"), new SaveTask.onPictureSaveListener() {
            @Override
            public void onSaved(String result) {
                dismissProgressDialog();
                // 返回上个activity
                Intent returnIntent = new Intent();
                // The callback's result string is treated as a file path and turned into a file
                // URI for the caller.
                returnIntent.setData(Uri.fromFile(new File(result)));

                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mMagicImageDisplay != null) {
            mMagicImageDisplay.onDestroy();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (mMagicImageDisplay != null) {
            mMagicImageDisplay.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mMagicImageDisplay != null) {
            mMagicImageDisplay.onPause();
        }
    }

}
