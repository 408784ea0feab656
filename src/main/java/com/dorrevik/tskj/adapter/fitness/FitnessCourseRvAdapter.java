/*
 * Shows FitnessCourseItem rows with a thumbnail, title, level and participant count, and forwards
 * row taps to an optional listener. setChangedData swaps in a new list and redraws every row;
 * while the list is null the adapter reports zero rows. Thumbnails load through CommonImageLoader
 * when thumbnailImg is non-empty, with one resource serving as both placeholder and error image.
 * An empty value shows a different default resource.
 */
package com.dorrevik.tskj.adapter.fitness;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.widget.YLCircleImageView;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;

import java.util.List;

public class FitnessCourseRvAdapter extends RecyclerView.Adapter<FitnessCourseRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<FitnessCourseItem>fitnessCourseItems;



    /**
     * Keeps the caller's list reference and refreshes all rows, with no per-item diff.
     */
    public void setChangedData( List<FitnessCourseItem>fitnessCourseItems){
        this.fitnessCourseItems = fitnessCourseItems;
        notifyDataSetChanged();
    }

    public FitnessCourseRvAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493019, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FitnessCourseItem fitnessCourseItem = fitnessCourseItems.get(position);
        if(!TextUtils.isEmpty(fitnessCourseItem.thumbnailImg)){
            // The same resource covers the loading and failed states, so a slow or broken URL
            // still shows a picture.
            CommonImageLoader.getInstance().load(fitnessCourseItem.thumbnailImg).error(2131624047).placeholder(2131624047).into(holder.ivImg);
        }else{
            // Set explicitly so a recycled holder never keeps a thumbnail from an earlier row.
            holder.ivImg.setImageResource(2131624060);
        }
        holder.tvTitle.setText(fitnessCourseItem.title);
        holder.tvLevel.setText(fitnessCourseItem.level);
        // The text is participateNumber followed by a fixed suffix; for example, 12 becomes "12"
        // plus the suffix.
        holder.tvAddNumber.setText(new StringBuffer().append(fitnessCourseItem.participateNumber).append("人参与").toString());
        // Replaced on each bind so a recycled row reports its current item and position; the
        // listener field is read at tap time, so setting it late still works.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onClickItem(fitnessCourseItem,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never runs before data is set.
        return fitnessCourseItems == null ?0:fitnessCourseItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public YLCircleImageView ivImg;
        public TextView tvTitle;
        public TextView tvLevel;
        public TextView tvAddNumber;
        public RelativeLayout rlParent;

        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rl_parent);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvAddNumber = itemView.findViewById(R.id.tv_add_number);
        }
    }

    private OnItemClickListener<FitnessCourseItem> onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener<FitnessCourseItem> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    public static interface OnItemClickListener<T>{
        public void onClickItem(T data,int position);
    }
}
