/*
 * Shows a horizontal list of dodge images and applies the chosen one to a MagicDisplay through
 * setDodgeImageWithAssetpath. One of the two init methods must run first. It binds a FilterAdapter
 * to the filter_listView RecyclerView and fills filterInfos with an origin entry followed by
 * fifteen numbered ones. Adapter taps, nextFilterOne and preFilterOne all go through
 * setFilterItemSelected, which wraps the index and stores it in position, so stepping and tapping
 * continue from the same place.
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

public class FilterDodgeLayoutUtils {


    private Context mContext;
    private List<FilterInfo> filterInfos;

    private FilterAdapter mAdapter;
    /**
     * Stays NONE until the first selection, then becomes LOOKUP_01, since every entry built here
     * has that type.
     */
    private MagicFilterType mFilterType = MagicFilterType.NONE;

    private MagicDisplay mMagicDisplay;

    /**
     * 当前滤镜位置
     */
    private int position;

    public FilterDodgeLayoutUtils(Context mContext, MagicDisplay mMagicDisplay) {
        this.mContext = mContext;
        this.mMagicDisplay = mMagicDisplay;
    }

    /**
     * Casts the context to Activity, so this form only works when the context is an Activity whose
     * current layout holds filter_listView.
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
     * Same wiring as init(), but looks the list up inside the given view, turns off the adapter's
     * level bar state and hides the close-filter button in that view.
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
     * With 16 entries, stepping forward from index 15 gives 16, which setFilterItemSelected wraps
     * back to 0.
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

        // Any negative index goes to the last entry and any index past the end goes to 0, so
        // preFilterOne from 0 lands on 15. The list always holds the origin entry, so get never
        // runs on an empty list.
        if (position < 0){
            position = filterInfos.size()-1;
        }else if (position > (filterInfos.size()-1)){
            position = 0;
        }
        FilterInfo filterInfo = filterInfos.get(position);
        // Stored only after clamping, so the next step starts from the wrapped value instead of
        // moving further out of range.
        this.position = position;
        mMagicDisplay.setDodgeImageWithAssetpath(filterInfo.getLookupImage());

        mFilterType = filterInfo.getFilterType();
    }

    private void initFilterInfos() {

        ArrayList<FilterInfo>  truefilterlist = getFilterList(mContext);
        filterInfos = new ArrayList<FilterInfo>();
        // The origin entry goes first and is marked selected, matching the starting position of 0.
        FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP_01, false, 16777215, "asset:///dodge/icon/DT09-origin.jpg", "", "dodge/bitmap/DUST-origin.jpg");
        filterInfo.setSelected(true);
        filterInfos.add(filterInfo);
        filterInfos.addAll(truefilterlist);
    }

    public MagicFilterType getFilterType() {
        return mFilterType;
    }

    public ArrayList<FilterInfo> getFilterList(Context mContext) {
        ArrayList<FilterInfo> filterlist =  new ArrayList<>();
        for (int i = 1; i <= 15; i++) {
            if (i >= 10){
                FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP_01, false, 16777215, String.format("asset:///dodge/icon/DT09-%d.jpg",i), "", String.format("dodge/bitmap/DUST-%d.jpg",i));
                filterlist.add(filterInfo);
            }else{
                FilterInfo filterInfo = new FilterInfo(1, false, MagicFilterType.LOOKUP_01, false, 16777215, String.format("asset:///dodge/icon/DT09-0%d.jpg",i), "", String.format("dodge/bitmap/DUST-0%d.jpg",i));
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
            FilterDodgeLayoutUtils.this.setFilterItemSelected(pos);

            ScreenBaLibManager.getInstance().showAd();
        }

        @Override
        public void onChangeFilterSlider() {

        }
    };

}
