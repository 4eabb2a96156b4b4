/*
 * Shows a horizontal list of colour lookup filters, applies the chosen lookup image to the main
 * MagicDisplay and lets a SeekBar set the filter level. init or init(View) builds filterInfos, a
 * NONE entry followed by eleven more, and binds it to a FilterAdapter; selection and thumbnail
 * calls need that done first. initThumbImageHandler then renders a preview icon for each entry,
 * one at a time, on a second 1dp GLSurfaceView. Each save callback stores that entry's icon and
 * starts the next render. Adapter taps, nextFilterOne and preFilterOne share the wrapping
 * setFilterItemSelected, and the slider callback fades the level bar in or out.
 */
package com.ixnono.magiccamera.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import as.asd.adlibrary.screen.ScreenBaLibManager;

import cn.finalteam.toolsfinal.BitmapUtils;
import cn.finalteam.toolsfinal.DeviceUtils;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.ixnono.magiccamera.common.adapter.FilterAdapter;
import com.ixnono.magiccamera.common.bean.FilterInfo;
import com.ixnono.magiccamera.common.utils.savePhotoTool;
import com.ixnono.magicfilter.display.MagicDisplay;
import com.ixnono.magicfilter.display.MagicImageDisplay;
import com.ixnono.magicfilter.filter.helper.MagicFilterType;
import com.ixnono.magicfilter.utils.OpenGLUtils;
import com.ixnono.magicfilter.utils.SaveTask;
import com.snowheart.gjd.letattoo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilterLayoutUtils {

    private RecyclerView mFilterListView;

    private Context mContext;

    private List<FilterInfo> filterInfos;

    private FilterAdapter mAdapter;

    private SeekBar mfilterLevelBar;

    /**
     * NONE until the first selection, then the type of the chosen entry: LOOKUP for most entries
     * and ADFILTER for the last one.
     */
    private MagicFilterType mFilterType = MagicFilterType.NONE;

    private MagicDisplay mMagicDisplay;
    /**
     * Source bitmap for every thumbnail render, kept so each step of startFilterItem can reuse it.
     */
    private Bitmap thumbbmp;

    private MagicImageDisplay mThumbMagicDisplay;

    /**
     * Forwards every progress change to the main display, whether or not the user made it, because
     * fromUser is not checked.
     */
    private SeekBar.OnSeekBarChangeListener filterlevellistener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mMagicDisplay.setFilterLevel(progress);
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * 当前滤镜位置
     */
    private int position;


    public FilterLayoutUtils(Context mContext, MagicDisplay mMagicDisplay) {
        this.mContext = mContext;
        this.mMagicDisplay = mMagicDisplay;
    }

    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Stored in the field here. The context is cast to Activity, so this form needs an
        // Activity whose layout holds filter_listView.
        mFilterListView = ((Activity)mContext).findViewById(R.id.filter_listView);
        mFilterListView.setLayoutManager(linearLayoutManager);
        mAdapter = new FilterAdapter(mContext);
        mFilterListView.setAdapter(mAdapter);

        initFilterInfos();
        mAdapter.setFilterInfos(filterInfos);
        mAdapter.setOnFilterChangeListener(onFilterChangeListener);
    }

    public void init(View view) {

        // The list is built before the adapter because createNewAdapter hands it to the adapter as
        // soon as the adapter is created.
        initFilterInfos();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView mFilterListView = view.findViewById(R.id.filter_listView);
        mFilterListView.setLayoutManager(linearLayoutManager);
        mAdapter = createNewAdapter();
        mFilterListView.setAdapter(mAdapter);
    }

    /**
     * Returns an adapter that already holds the current filterInfos and reports taps and slider
     * toggles to this class's listener.
     */
    private FilterAdapter createNewAdapter(){
        FilterAdapter adapter = new FilterAdapter(mContext);
        adapter.setFilterInfos(filterInfos);
        adapter.setOnFilterChangeListener(onFilterChangeListener);
        return adapter;
    }


    /**
     * A null seekbar is ignored, which leaves any earlier bar and its listener in place.
     */
    public void setFilterSeekbar(SeekBar seekbar){
        if (seekbar != null){
            mfilterLevelBar = seekbar;
            mfilterLevelBar.setOnSeekBarChangeListener(filterlevellistener);
        }
    }


    public void onResume(){

    }

    public void onPause(){

    }

    /**
     * Needs init to have run, since it rewrites icons in filterInfos and calls mAdapter. A null
     * bitmap is replaced by the asset filter_thumb_cool.jpg.
     */
    public void initThumbImageHandler(ViewGroup layout,Bitmap bmp,final boolean isimage){

        if (bmp == null){
            bmp = OpenGLUtils.getImageFromAssetsFile(mContext,"filter_thumb_cool.jpg");
        }
        this.thumbbmp = bmp;
        // Clears the cache image directory, then writes the unfiltered bitmap there under a
        // timestamped name. Every entry shows that file as its icon until its own filtered version
        // has been rendered.
        savePhotoTool.clearCacheImageDirectory();
        File discardbmpfile = savePhotoTool.getCacheImageFile(System.currentTimeMillis()+"thumboribmp.jpg");
        BitmapUtils.saveBitmap(bmp,discardbmpfile);

        String iconpath = "file://"+ discardbmpfile.getAbsolutePath();

        for (int i = 0; i < filterInfos.size();i++){
            filterInfos.get(i).setFilterIcon(iconpath);
        }
        mAdapter.setFilterInfos(filterInfos);

        // The 1dp by 1dp surface only has to sit in a layout so the thumbnail display has a GL
        // surface to render on. It is reused if a previous run has not yet removed it.
        if (thumbSurfaceview == null){
            int oneDp = DeviceUtils.dip2px(mContext, 1);
            thumbSurfaceview = new GLSurfaceView(mContext);
            layout.addView(thumbSurfaceview,new LinearLayout.LayoutParams(oneDp,oneDp));
        }

        if (mThumbMagicDisplay == null){
            mThumbMagicDisplay = new MagicImageDisplay(mContext, thumbSurfaceview);
        }
        // The thumbnail display is resumed before the first save is queued.
        mThumbMagicDisplay.onResume();
        // render thumbnails one after another, starting after the "NONE" entry
        curfilteritempos = 1;
        startFilterItem(isimage);

    }
    /**
     * Index of the entry whose thumbnail is being rendered. startFilterItem reads it, and the save
     * callback advances it.
     */
    private  int curfilteritempos = 0;
    private GLSurfaceView thumbSurfaceview;

    /**
     * Renders one thumbnail at a time. Each save callback moves on to the next index, and once the
     * index leaves the list the display is torn down, the surface is removed from its layout and
     * both are set to null, so the next initThumbImageHandler builds them fresh.
     */
    private void startFilterItem(final boolean isimage){
        // A negative index also ends the run, and so does the index reaching the list size.
        if (curfilteritempos >= filterInfos.size() || curfilteritempos < 0){
            mThumbMagicDisplay.onPause();
            mThumbMagicDisplay.onDestroy();
            mThumbMagicDisplay = null;
            ((ViewGroup) thumbSurfaceview.getParent()).removeView(thumbSurfaceview);
            thumbSurfaceview = null;
            return;
        }

        FilterInfo filterInfo = filterInfos.get(curfilteritempos);

        File fileicon = savePhotoTool.getCacheDirPath(mContext);
        // The name joins isimage, the current milliseconds and the entry index. For example, index
        // 3 with isimage false gives a name that starts with false and ends in 3.jpg.
        final String fileiconpath = fileicon.getAbsolutePath() + File.separator + isimage
                +System.currentTimeMillis()+curfilteritempos+".jpg";
        File itemiconfile = new File(fileiconpath);

        // Renders thumbbmp through this entry's lookup image into itemiconfile; the listener fires
        // once the file has been saved.
        mThumbMagicDisplay.savaImageAsyncGL(thumbbmp, filterInfo.getLookupImage(),itemiconfile, new SaveTask.onPictureSaveListener() {
            @Override
            public void onSaved(String result) {
                String iconpath = "file://"+ fileiconpath;
                // curfilteritempos still holds the rendered index here, because it is only
                // incremented afterwards. The adapter is refreshed after each entry, so icons
                // appear as they finish.
                filterInfos.get(curfilteritempos).setFilterIcon(iconpath);
                mAdapter.setFilterInfos(filterInfos);
                curfilteritempos ++;
                // Starting the next render only from this callback keeps the renders strictly one
                // after another on the single thumbnail display.
                startFilterItem(isimage);
            }
        });
    }

    /**
     * With 12 entries, stepping forward from index 11 wraps to 0 in setFilterItemSelected.
     */
    public void nextFilterOne(){
        this.position ++;
        setFilterItemSelected(position);
    }


    public void preFilterOne(){
        this.position --;
        setFilterItemSelected(position);
    }

    public void setFilterItemSelected(int position){

        // Negative indexes go to the last entry, 11, and indexes past the end go to 0. The NONE
        // entry is always present, so the list is never empty here.
        if (position < 0){
            position = filterInfos.size()-1;
        }else if (position > (filterInfos.size()-1)){
            position = 0;
        }
        FilterInfo filterInfo = filterInfos.get(position);
        // Stored after clamping, so nextFilterOne and preFilterOne continue from the wrapped
        // index.
        this.position = position;
        mMagicDisplay.setLookupImageWithAssetpath(filterInfo.getLookupImage());
        mFilterType = filterInfo.getFilterType();
    }

    private void initFilterInfos() {

        ArrayList<FilterInfo>  truefilterlist = getFilterList(mContext);
        filterInfos = new ArrayList<FilterInfo>();
        // The NONE entry goes first and is marked selected, matching position 0. Its lookup path
        // is empty, so selecting it passes an empty string to setLookupImageWithAssetpath.
        FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_grey_light), "asset:///filter_thumb_cool.jpg", "NONE", "");
        filterInfo.setSelected(true);
        filterInfos.add(filterInfo);
        filterInfos.addAll(truefilterlist);
        // Marks every entry, the NONE entry included, as not a normal filter.
        for (FilterInfo filterinfotemp: filterInfos){
            filterinfotemp.isNormalFilter = false;
        }
    }

    public MagicFilterType getFilterType() {
        return mFilterType;
    }

    public ArrayList<FilterInfo> getFilterList(Context mContext) {
        ArrayList<FilterInfo> filterlist =  new ArrayList<>();
        // Ten LOOKUP entries with ids 1 to 10, labels 01 to 10 and lookup images filter/IMG_01.JPG
        // to filter/IMG_10.JPG, each with its own colour resource.
        FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_brown), "asset:///filter_thumb_cool.jpg", "01", "filter/IMG_01.JPG");
        filterlist.add(filterInfo);
        FilterInfo filterInfo1 = new FilterInfo(2, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_blue), "asset:///filter_thumb_cool.jpg", "02", "filter/IMG_02.JPG");
        filterlist.add(filterInfo1);
        FilterInfo filterInfo2 = new FilterInfo(3, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_brown_dark), "asset:///filter_thumb_cool.jpg", "03", "filter/IMG_03.JPG");
        filterlist.add(filterInfo2);
        FilterInfo filterInfo3 = new FilterInfo(4, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_red), "asset:///filter_thumb_cool.jpg", "04", "filter/IMG_04.JPG");
        filterlist.add(filterInfo3);
        FilterInfo filterInfo4 = new FilterInfo(5, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_blue_dark_dark), "asset:///filter_thumb_cool.jpg", "05", "filter/IMG_05.JPG");
        filterlist.add(filterInfo4);
        FilterInfo filterInfo5 = new FilterInfo(6, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_yellow_dark), "asset:///filter_thumb_cool.jpg", "06", "filter/IMG_06.JPG");
        filterlist.add(filterInfo5);
        FilterInfo filterInfo6 = new FilterInfo(7, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_pink), "asset:///filter_thumb_cool.jpg", "07", "filter/IMG_07.JPG");
        filterlist.add(filterInfo6);
        FilterInfo filterInfo7 = new FilterInfo(8, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_orange), "asset:///filter_thumb_cool.jpg", "08", "filter/IMG_08.JPG");
        filterlist.add(filterInfo7);
        FilterInfo filterInfo8 = new FilterInfo(9, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_red_dark), "asset:///filter_thumb_cool.jpg", "09", "filter/IMG_09.JPG");
        filterlist.add(filterInfo8);
        FilterInfo filterInfo9 = new FilterInfo(10, false, MagicFilterType.LOOKUP, false, mContext.getResources().getColor(R.color.filter_color_grey_light), "asset:///filter_thumb_cool.jpg", "10", "filter/IMG_10.JPG");
        filterlist.add(filterInfo9);
        // The eleventh entry has type ADFILTER and label OTHER, and it uses the same lookup image
        // as entry 10.
        FilterInfo filterInfo10 = new FilterInfo(11, false, MagicFilterType.ADFILTER, false, mContext.getResources().getColor(R.color.filter_color_grey_light), "asset:///filter_thumb_cool.jpg", "OTHER", "filter/IMG_10.JPG");
        filterlist.add(filterInfo10);
        return filterlist;
    }

    private FilterAdapter.onFilterChangeListener onFilterChangeListener = new FilterAdapter.onFilterChangeListener() {
        @Override
        public void onFilterChanged(FilterInfo filterInfo, int pos) {

            // Calls showAd before applying the tapped filter, the reverse of the order used by the
            // other two layout helpers.
            ScreenBaLibManager.getInstance().showAd();

            FilterLayoutUtils.this.setFilterItemSelected(pos);
        }

        @Override
        public void onChangeFilterSlider() {
            // Does nothing until setFilterSeekbar has supplied a bar.
            if (mfilterLevelBar != null){
                if (mfilterLevelBar.getVisibility() == View.VISIBLE){
                    // Fades out over 200 ms and sets INVISIBLE only when the animation stops, so
                    // the bar keeps its layout space.
                    ViewAnimator.animate(mfilterLevelBar).alpha(1,0).duration(200).onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            mfilterLevelBar.setVisibility(View.INVISIBLE);
                        }
                    }).start();
                }else{
                    // Made visible before the 200 ms fade-in; otherwise the alpha animation would
                    // run on a view that is not drawn.
                    mfilterLevelBar.setVisibility(View.VISIBLE);
                    ViewAnimator.animate(mfilterLevelBar).alpha(0,1).duration(200).start();
                }
            }
        }
    };

}
