/*
 * Shows FitnessCourseItem rows with a thumbnail, a title and level text, and passes row taps to an
 * optional listener. Data arrives through setChangedData, which swaps the list reference and
 * redraws all rows; a null list gives zero rows. Each bind loads thumbnailImg through
 * CommonImageLoader when it is non-empty, using one resource as both placeholder and error image.
 * Otherwise it shows a separate default resource.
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

public class FitnessCourseChildRvAdapter extends RecyclerView.Adapter<FitnessCourseChildRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<FitnessCourseItem>fitnessCourseItems;



    /**
     * Stores the caller's list as it is and refreshes every row at once.
     */
    public void setChangedData( List<FitnessCourseItem>fitnessCourseItems){
        this.fitnessCourseItems = fitnessCourseItems;
        notifyDataSetChanged();
    }

    public FitnessCourseChildRvAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493011, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FitnessCourseItem fitnessCourseItem = fitnessCourseItems.get(position);
        if(!TextUtils.isEmpty(fitnessCourseItem.thumbnailImg)){
            // The placeholder shows while loading and the error resource shows if the load fails;
            // both use the same resource id.
            CommonImageLoader.getInstance().load(fitnessCourseItem.thumbnailImg).error(2131624047).placeholder(2131624047).into(holder.ivImg);
        }else{
            // The image is set explicitly so a recycled holder does not keep the previous row's
            // thumbnail.
            holder.ivImg.setImageResource(2131624060);
        }
        holder.tvTitle.setText(fitnessCourseItem.title);
        holder.tvLevel.setText(fitnessCourseItem.level);
        // Rebound on each bind so the captured item and position match the row's current content;
        // taps are dropped while no listener is set.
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
        // A null list yields zero rows, so onBindViewHolder never indexes into a missing list.
        return fitnessCourseItems == null ?0:fitnessCourseItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public YLCircleImageView ivImg;
        public TextView tvTitle;
        public TextView tvLevel;
        public RelativeLayout rlParent;

        /**
         * Views are looked up once per holder, and later binds reuse the references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rl_parent);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLevel = itemView.findViewById(R.id.tv_level);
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
