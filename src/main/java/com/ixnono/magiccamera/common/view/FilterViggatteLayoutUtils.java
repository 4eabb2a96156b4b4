/*
 * Shows a horizontal list of CL09 and CL18 images and applies the chosen one to a MagicDisplay
 * through setViggateImageWithAssetpath. One of the init methods must run first. It binds a
 * FilterAdapter to filter_listView and builds filterInfos: an origin entry, thirty CL09 entries
 * and ten more, 41 in all. Adapter taps and nextFilterOne/preFilterOne all pass through
 * setFilterItemSelected, which wraps the index and keeps position in step.
 */
package com.ixnono.magiccamera.common.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import as.asd.adlibrary.screen.ScreenBaLibManager;

import com.ixnono.magiccamera.common.adapter.FilterAdapter;
import com.ixnono.magiccamera.common.bean.FilterInfo;
import com.ixnono.magicfilter.display.MagicDisplay;
import com.ixnono.magicfilter.filter.helper.MagicFilterType;
import com.snowheart.gjd.letattoo.R;

import java.util.ArrayList;
import java.util.List;

public class FilterViggatteLayoutUtils {


    private Context mContext;
    private List<FilterInfo> filterInfos;

    private FilterAdapter mAdapter;
    /**
     * NONE until the first selection, then LOOKUP_01, the type every entry here carries.
     */
    private MagicFilterType mFilterType = MagicFilterType.NONE;

    private MagicDisplay mMagicDisplay;

    /**
     * 当前滤镜位置
     */
    private int position;

    public FilterViggatteLayoutUtils(Context mContext, MagicDisplay mMagicDisplay) {
        this.mContext = mContext;
        this.mMagicDisplay = mMagicDisplay;
    }

    /**
     * Casts the context to Activity, so this form needs an Activity whose layout holds
     * filter_listView.
     */
    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView mFilterListView = ((Activity)mContext).findViewById(R.id.filter_listView);
        mFilterListView.setLayoutManager(linearLayoutManager);
        mAdapter = new FilterAdapter(mContext);
        mFilterListView.setAdapter(mAdapter);

        initFilterInfos();
        mAdapter.setFilterInfos(filterInfos);
        mAdapter.setOnFilterChangeListener(onFilterChangeListener);
    }

    /**
     * Same wiring as init(), but scoped to the given view. It also turns off the adapter's level
     * bar state and hides that view's close-filter button.
     */
    public void init(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView mFilterListView = view.findViewById(R.id.filter_listView);
        mFilterListView.setLayoutManager(linearLayoutManager);
        mAdapter = new FilterAdapter(mContext);
        mFilterListView.setAdapter(mAdapter);

        initFilterInfos();
        mAdapter.setFilterInfos(filterInfos);
        mAdapter.setOnFilterChangeListener(onFilterChangeListener);
        mAdapter.setNeedLevelBarState(false);
        view.findViewById(R.id.btn_camera_closefilter).setVisibility(View.GONE);
    }

    /**
     * With 41 entries, stepping forward from index 40 wraps to 0.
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

        // Negative indexes go to the last entry and indexes past the end go to 0, so preFilterOne
        // from 0 lands on 40.
        if (position < 0){
            position = filterInfos.size()-1;
        }else if (position > (filterInfos.size()-1)){
            position = 0;
        }
        FilterInfo filterInfo = filterInfos.get(position);
        // Stored after clamping, so the next step starts from the wrapped index.
        this.position = position;
        mMagicDisplay.setViggateImageWithAssetpath(filterInfo.getLookupImage());

        mFilterType = filterInfo.getFilterType();
    }

    private void initFilterInfos() {

        ArrayList<FilterInfo>  truefilterlist = getFilterList(mContext);
        filterInfos = new ArrayList<FilterInfo>();
        FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP_01, false, 16777215, "asset:///viggatte/CL09-origin.jpg", "", "viggatte/CL09-origin.jpg");
        filterInfo.setSelected(true);
        filterInfos.add(filterInfo);
        filterInfos.addAll(truefilterlist);
    }

    public MagicFilterType getFilterType() {
        return mFilterType;
    }

//CL09
    public ArrayList<FilterInfo> getFilterList(Context mContext) {
        ArrayList<FilterInfo> filterlist =  new ArrayList<>();
        // Produces CL09-01.jpg through CL09-30.jpg, padding numbers below 10 with a literal 0, all
        // with colour value 16777215. Icon and lookup paths name the same file.
        for (int i = 1; i <= 30; i++) {
            if (i >= 10){
                FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP_01, false, 16777215, String.format("asset:///viggatte/CL09-%d.jpg",i), "", String.format("viggatte/CL09-%d.jpg",i));
                filterlist.add(filterInfo);
            }else{
                FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP_01, false, 16777215, String.format("asset:///viggatte/CL09-0%d.jpg",i), "", String.format("viggatte/CL09-0%d.jpg",i));
                filterlist.add(filterInfo);
            }
        }

	// Adds ten more entries with colour value 5329233. Values of i from 1 to 9 give CL18-01.jpg to
	// CL18-09.jpg, and i = 10 takes the first branch and gives CL09-10.jpg.
	for (int i = 1; i <= 10; i++) {
            if (i == 10){
                FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP_01, false, 5329233, String.format("asset:///viggatte/CL09-%d.jpg",i), "", String.format("viggatte/CL09-%d.jpg",i));
                filterlist.add(filterInfo);
            }else{
                FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP_01, false, 5329233, String.format("asset:///viggatte/CL18-0%d.jpg",i), "", String.format("viggatte/CL18-0%d.jpg",i));
                filterlist.add(filterInfo);
            }
        }
        return filterlist;
    }

    private FilterAdapter.onFilterChangeListener onFilterChangeListener = new FilterAdapter.onFilterChangeListener() {
        @Override
        public void onFilterChanged(FilterInfo filterInfo, int pos) {
            // Applies the tapped index first, then calls showAd on the ScreenBaLibManager
            // singleton.
            FilterViggatteLayoutUtils.this.setFilterItemSelected(pos);

            ScreenBaLibManager.getInstance().showAd();
        }

        @Override
        public void onChangeFilterSlider() {

        }
    };

}
