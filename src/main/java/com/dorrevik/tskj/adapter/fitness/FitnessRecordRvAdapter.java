/*
 * Lists FitnessRecordItem rows showing creation time, calories and formatted duration next to a
 * thumbnail, and forwards a row tap to the listener's toShare method. setChangedData swaps the
 * list and redraws all rows; a null list shows nothing. createdAt and calories are shown through
 * String.valueOf in their default text form, and the duration goes through MapUtils.formatseconds.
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
import com.dorrevik.tskj.data.entity.fitness.FitnessRecordItem;
import com.dorrevik.tskj.utils.MapUtils;

import java.util.List;

public class FitnessRecordRvAdapter extends RecyclerView.Adapter<FitnessRecordRvAdapter.ViewHolder> {
    private Context mContext;
    private List<FitnessRecordItem>fitnessRecordItems;



    /**
     * Stores the list by reference and rebinds every row; there is no per-item diff.
     */
    public void setChangedData(List<FitnessRecordItem>fitnessRecordItems){
        this.fitnessRecordItems = fitnessRecordItems;
        notifyDataSetChanged();
    }

    public FitnessRecordRvAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493014, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FitnessRecordItem fitnessRecordItem = fitnessRecordItems.get(position);
        // String.valueOf prints the field as it is; no date or unit formatting is applied here.
        holder.tvTime.setText(String.valueOf(fitnessRecordItem.createdAt));
        holder.tvCaluli.setText(String.valueOf(fitnessRecordItem.calories));
        // time is unboxed with longValue, so a null time throws during binding.
        holder.tvDuration.setText(MapUtils.formatseconds(fitnessRecordItem.time.longValue()));

        // An empty thumbnailImg uses the same resource that serves as placeholder and error image,
        // so every row without a picture shows one fallback.
        if(!TextUtils.isEmpty(fitnessRecordItem.thumbnailImg)){
            CommonImageLoader.getInstance().load(fitnessRecordItem.thumbnailImg).error(2131624047).placeholder(2131624047).into(holder.ivImg);
        }else{
            holder.ivImg.setImageResource(2131624047);
        }

        // Set again on every bind so the captured record and position belong to the row's latest
        // bind; a tap does nothing while no listener is set.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.toShare(fitnessRecordItem,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before records load.
        return fitnessRecordItems == null ?0:fitnessRecordItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public YLCircleImageView ivImg;
        public TextView tvTime;
        public TextView tvCaluli;
        public TextView tvDuration;
        public RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCaluli = itemView.findViewById(R.id.tv_caluli);
            tvDuration = itemView.findViewById(R.id.tv_duration);
        }
    }

    private OnItemClickListener<FitnessRecordItem> onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener<FitnessRecordItem> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Taps arrive here with the bound record and the position it had when it was bound.
     */
    public static interface OnItemClickListener<T>{
        public void toShare(T data,int position);
    }
}
