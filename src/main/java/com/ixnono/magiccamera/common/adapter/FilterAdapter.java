/*
 * Binds a list of FilterInfo supplied by the caller to RecyclerView rows and keeps the selection
 * in the items themselves. A click is resolved through the holder's adapter position and passed to
 * onItemClicked, which flips the selected flags in the list, redraws only the rows that changed
 * and then calls the listener. The list is held by reference, so changes the caller makes to it
 * show only after setFilterInfos or another notify call. The listener has to be set before the
 * first tap, since onItemClicked calls it without a null check.
 */
package com.ixnono.magiccamera.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnono.magiccamera.common.bean.FilterInfo;
import com.ixnono.magiccamera.common.utils.savePhotoTool;
import com.snowheart.gjd.letattoo.R;

import java.util.List;

/**
 * A filter strip: each item shows its icon, its name on its colour and its selected state. A tap
 * selects the item and reports onFilterChanged; a tap on the item already selected reports
 * onChangeFilterSlider instead, unless the level bar state is turned off.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public interface onFilterChangeListener {
        void onFilterChanged(FilterInfo filterInfo, int position);

        void onChangeFilterSlider();
    }

    private final Context mContext;
    private List<FilterInfo> filterInfos;
    private onFilterChangeListener onFilterChangeListener;
    /**
     * On by default; when off, a tap on the selected item selects it again and reports
     * onFilterChanged a second time.
     */
    private boolean needLevelBarState = true;

    public FilterAdapter(Context context) {
        mContext = context;
    }

    public void setFilterInfos(List<FilterInfo> filterInfos) {
        this.filterInfos = filterInfos;
        // Redraws every row because the whole list may differ; a null list shows no rows, through
        // getItemCount.
        notifyDataSetChanged();
    }

    public void setOnFilterChangeListener(onFilterChangeListener listener) {
        this.onFilterChangeListener = listener;
    }

    public void setNeedLevelBarState(boolean needLevelBarState) {
        this.needLevelBarState = needLevelBarState;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false);
        final FilterHolder holder = new FilterHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind, so the holder reports its
                // current row after moves; NO_POSITION shows up while the row is being removed or
                // the data is being refreshed.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        FilterInfo info = filterInfos.get(position);
        // Decodes the icon on the UI thread at each bind; a null bitmap leaves the image empty.
        holder.thumbImage.setImageBitmap(loadIcon(info.getFilterIcon()));
        holder.nameView.setText(info.getFilterName());
        holder.nameView.setBackgroundColor(info.getFilterColor());
        // A name of "" hides the label and its colour; the name must not be null here.
        holder.nameView.setVisibility(info.getFilterName().length() == 0 ? View.GONE : View.VISIBLE);
        holder.itemView.setSelected(info.isSelected());
    }

    @Override
    public int getItemCount() {
        return filterInfos == null ? 0 : filterInfos.size();
    }

    private void onItemClicked(int position) {
        // The scan keeps the last selected item it finds; -1 means none is selected, as before the
        // first pick, and then the clearing step below is skipped.
        int selected = -1;
        for (int i = 0; i < filterInfos.size(); i++) {
            if (filterInfos.get(i).isSelected()) {
                selected = i;
            }
        }
        // Example: items 0..4 with 2 selected; a tap on 2 opens the level bar and changes nothing,
        // while a tap on 3 clears 2, selects 3 and reports (info of 3, 3).
        if (position == selected && needLevelBarState) {
            onFilterChangeListener.onChangeFilterSlider();
            return;
        }
        if (selected >= 0) {
            filterInfos.get(selected).setSelected(false);
            notifyItemChanged(selected);
        }
        FilterInfo info = filterInfos.get(position);
        info.setSelected(true);
        notifyItemChanged(position);
        onFilterChangeListener.onFilterChanged(info, position);
    }

    /** "asset:///path" comes from the assets, "file://path" from a file; null when neither loads. */
    private Bitmap loadIcon(String uri) {
        // The prefixes must match exactly; any other scheme, or a file that fails to decode,
        // leaves a null bitmap. The uri must not be null.
        if (uri.startsWith("asset:///")) {
            return savePhotoTool.getBitmapFromAsset(mContext, uri.substring("asset:///".length()));
        }
        if (uri.startsWith("file://")) {
            return BitmapFactory.decodeFile(uri.substring("file://".length()));
        }
        return null;
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView thumbImage;
        final TextView nameView;

        FilterHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.filter_thumb_image);
            nameView = itemView.findViewById(R.id.filter_thumb_name);
        }
    }
}
