package com.ixnono.magiccamera.common.bean;

import com.ixnono.magicfilter.filter.helper.MagicFilterType;

/** One item of a filter strip: its icon, name and colour, and the asset it applies. */
public class FilterInfo {

    private boolean selected;
    private final MagicFilterType filterType;
    public boolean isNormalFilter;
    private final int filterColor;
    private String filterIcon;
    private final String filterName;
    private final String lookupImage;

    /**
     * @param filterId    the item's number (not used by the strips)
     * @param filterIcon  a Uri of the icon: "asset:///path" or "file://path"
     * @param lookupImage the asset applied on pick ("" for none)
     */
    public FilterInfo(int filterId, boolean selected, MagicFilterType filterType, boolean isNormalFilter,
                      int filterColor, String filterIcon, String filterName, String lookupImage) {
        this.selected = selected;
        this.filterType = filterType;
        this.isNormalFilter = isNormalFilter;
        this.filterColor = filterColor;
        this.filterIcon = filterIcon;
        this.filterName = filterName;
        this.lookupImage = lookupImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MagicFilterType getFilterType() {
        return filterType;
    }

    public int getFilterColor() {
        return filterColor;
    }

    public String getFilterIcon() {
        return filterIcon;
    }

    public void setFilterIcon(String filterIcon) {
        this.filterIcon = filterIcon;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getLookupImage() {
        return lookupImage;
    }
}
