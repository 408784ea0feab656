/*
 * Shows one horizontal progress bar for each FitnessCourseProgress entry and sets the bar from
 * that entry's progress value. The list comes in through the constructor and can be swapped later
 * with updateData, which redraws all rows. A listener of the nested interface type can be stored
 * with setonItemClickListener.
 */
package com.dorrevik.tskj.adapter.fitness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseProgress;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class FitnessCourseProgressRvAdapter extends RecyclerView.Adapter<FitnessCourseProgressRvAdapter.ViewHolder> {
    private OnItemClickListener<FitnessCourseProgress> onItemClickListener;
    private final Context mContext;
    private List<FitnessCourseProgress> fitnessCourseProgresses;
    /**
     * The list may be null here; getItemCount then reports zero rows until updateData supplies
     * one.
     */
    public FitnessCourseProgressRvAdapter(Context mContext, List<FitnessCourseProgress> fitnessCourseProgresses) {
        this.fitnessCourseProgresses = fitnessCourseProgresses;
        this.mContext = mContext;
    }
    public void setonItemClickListener(OnItemClickListener<FitnessCourseProgress> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Swaps the list reference and rebinds every row with notifyDataSetChanged.
     */
    public void updateData(List<FitnessCourseProgress> fitnessCourseProgresses){
        this.fitnessCourseProgresses = fitnessCourseProgresses;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493210, parent, false);
        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FitnessCourseProgress fitnessCourseProgress = fitnessCourseProgresses.get(position);
        // Progress is set on every bind, so a recycled bar never keeps the previous entry's value.
        holder.progressBar.setProgress(fitnessCourseProgress.progress);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return fitnessCourseProgresses == null ?0:fitnessCourseProgresses.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ZzHorizontalProgressBar progressBar;
        public ViewHolder(View itemView) {
            super(itemView);
            // The bar is looked up once per holder, and every bind reuses it.
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
    /**
     * The callback is named onItemClick, unlike the onClickItem used by the sibling adapters.
     */
    public static interface OnItemClickListener<T> {
        public void onItemClick(T data, int position);
    }
}
