/*
 * Shows a list of caller data with an ad row placed after every adInterval content rows, and maps
 * between row positions and data indexes. getItemCount, isAdPosition, getActualPosition and
 * getRecyclerPosition all read adInterval, so they stay consistent only while it is unchanged.
 * Subclasses create and bind content rows, while ad rows inflate item_feed_ad and load an
 * OptimizedFeedAdView. Each bound ad holder is kept in adViewHolders until it is recycled, so the
 * bulk pause, resume and destroy calls reach every ad on screen.
 */
package com.dorrevik.tskj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.widget.FeedAdHeightStrategy;
import com.dorrevik.tskj.widget.OptimizedFeedAdView;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedAdRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_AD = 1;

    protected Activity mActivity;
    protected List<T> mDataList;

    /**
     * The number of content rows before each ad. With the default of 6, ads sit at rows 6, 13, 20,
     * and so on.
     */
    private int adInterval = 6;
    private boolean autoRefreshEnabled = false;
    private long autoRefreshInterval = 90000L;
    private FeedAdHeightStrategy.AdScene adScene = FeedAdHeightStrategy.AdScene.LIST;
    /**
     * Ad holders that are currently bound. Holders are added on bind and removed on recycle, and
     * the bulk ad methods below iterate this list.
     */
    private List<AdViewHolder> adViewHolders = new ArrayList<>();

    public FeedAdRecyclerAdapter(Activity activity) {
        this.mActivity = activity;
        this.mDataList = new ArrayList<>();
    }

    public FeedAdRecyclerAdapter(Activity activity, List<T> dataList) {
        this.mActivity = activity;
        this.mDataList = dataList != null ? dataList : new ArrayList<>();
    }

    public void setAdScene(FeedAdHeightStrategy.AdScene scene) {
        this.adScene = scene;
    }

    public void setAdInterval(int interval) {
        // The interval is never lower than 3: for example 2 becomes 3. No change notification is
        // sent here.
        this.adInterval = interval >= 3 ? interval : 3;
    }

    /**
     * Ads that are already bound are not started here. The interval is used by later binds and by
     * resumeAllAds.
     */
    public void enableAutoRefresh(long intervalMs) {
        this.autoRefreshEnabled = true;
        this.autoRefreshInterval = intervalMs;
    }

    public void disableAutoRefresh() {
        this.autoRefreshEnabled = false;
        for (AdViewHolder holder : adViewHolders) {
            if (holder.feedAdView != null) {
                holder.feedAdView.stopAutoRefresh();
            }
        }
    }

    public void setDataList(List<T> dataList) {
        this.mDataList = dataList != null ? dataList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(T item) {
        int oldCount = getItemCount();
        mDataList.add(item);
        // For example, going from 5 to 6 items with interval 6 changes the count from 5 to 7. That
        // inserts 2 rows starting at row 5: the new item and the ad row that it brings in.
        notifyItemRangeInserted(getRecyclerPosition(mDataList.size() - 1), getItemCount() - oldCount);
    }

    public void addDataList(List<T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            int oldCount = getItemCount();
            int startPos = mDataList.size();
            mDataList.addAll(dataList);
            // startPos is the data index of the first appended item, and it is mapped to its row.
            // The count difference includes any ad rows the batch adds.
            notifyItemRangeInserted(getRecyclerPosition(startPos), getItemCount() - oldCount);
        }
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mDataList.isEmpty()) return 0;
        int dataSize = mDataList.size();
        // An ad follows each full group of adInterval items. For example, 13 items with interval 6
        // gives 13 + 2 = 15 rows, and 12 items gives 14, with the last row being an ad.
        int insertAdCount = dataSize / adInterval;
        return dataSize + insertAdCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return TYPE_AD;
        }
        return TYPE_CONTENT;
    }

    private boolean isAdPosition(int position) {
        if (position < adInterval) {
            return false;
        }
        // Rows from adInterval onward repeat in blocks of adInterval + 1 that start with an ad.
        // With interval 6: rows 6, 13 and 20 match.
        return (position - adInterval) % (adInterval + 1) == 0;
    }

    private int getActualPosition(int position) {
        if (position < adInterval) {
            return position;
        }
        // The count of ads at or before this content row. For example, with interval 6, row 14
        // gives (14 - 6) / 7 + 1 = 2, so it maps to data index 12.
        int adCountBefore = (position - adInterval) / (adInterval + 1) + 1;
        return position - adCountBefore;
    }

    private int getRecyclerPosition(int dataPosition) {
        // This is the inverse of getActualPosition: data index 12 with interval 6 gets 12 / 6 = 2
        // ads before it, so it sits at row 14.
        int adsBefore = dataPosition / adInterval;
        return dataPosition + adsBefore;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feed_ad, parent, false);
            return new AdViewHolder(view);
        }
        // getItemViewType only returns TYPE_AD or TYPE_CONTENT, so the viewType a subclass
        // receives here is always TYPE_CONTENT.
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // Registering the holder is what lets the bulk pause, resume and destroy calls reach
            // this ad.
            adViewHolders.add(adHolder);
            // The scene is applied before loadAd and auto-refresh is started after it. The inner
            // view may be absent if the inflated layout lacks feed_ad_view.
            if (adHolder.feedAdView != null) {
                adHolder.feedAdView.setAdScene(adScene);
                adHolder.feedAdView.loadAd();
                if (autoRefreshEnabled) {
                    adHolder.feedAdView.startAutoRefresh(autoRefreshInterval);
                }
            }
        } else {
            int actualPos = getActualPosition(position);
            // This check skips binding when the mapped index falls outside the current data list.
            if (actualPos >= 0 && actualPos < mDataList.size()) {
                @SuppressWarnings("unchecked")
                VH typedHolder = (VH) holder;
                onBindContentViewHolder(typedHolder, mDataList.get(actualPos), actualPos);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // Unregistering first keeps the bulk methods from reaching a recycled holder whose ad
            // has just been destroyed.
            adViewHolders.remove(adHolder);
            if (adHolder.feedAdView != null) {
                adHolder.feedAdView.destroy();
            }
        }
    }

    public void destroyAllAds() {
        for (AdViewHolder holder : adViewHolders) {
            if (holder.feedAdView != null) {
                holder.feedAdView.destroy();
            }
        }
        // The list is emptied after every registered ad is destroyed, so later pause or resume
        // calls find nothing until rows are bound again.
        adViewHolders.clear();
    }

    public void pauseAllAds() {
        for (AdViewHolder holder : adViewHolders) {
            if (holder.feedAdView != null) {
                holder.feedAdView.stopAutoRefresh();
            }
        }
    }

    public void resumeAllAds() {
        // Nothing restarts unless auto-refresh is enabled, and it uses the interval last passed to
        // enableAutoRefresh.
        if (autoRefreshEnabled) {
            for (AdViewHolder holder : adViewHolders) {
                if (holder.feedAdView != null) {
                    holder.feedAdView.startAutoRefresh(autoRefreshInterval);
                }
            }
        }
    }

    protected abstract VH onCreateContentViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindContentViewHolder(@NonNull VH holder, T data, int position);

    static class AdViewHolder extends RecyclerView.ViewHolder {
        OptimizedFeedAdView feedAdView;

        AdViewHolder(View itemView) {
            super(itemView);
            feedAdView = itemView.findViewById(R.id.feed_ad_view);
        }
    }
}
