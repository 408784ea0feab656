/*
 * Shows a list of FitnessActionItem rows, each with an animation, a title and a formatted
 * duration, and passes row taps to a listener the caller supplies. The caller hands in the list
 * through setChangedData, which swaps the reference and redraws every row; until then getItemCount
 * reports zero. onBindViewHolder picks the animation source from gifJsonPath. A value starting
 * with "http" is loaded as a URL, any other non-empty value is read as a local JSON file through
 * FitnessUtils, and an empty value falls back to a fixed image resource.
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

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;
import com.dorrevik.tskj.utils.FitnessUtils;
import com.dorrevik.tskj.utils.MapUtils;

import java.io.IOException;
import java.util.List;

public class FitnessCourseActionRvAdapter extends RecyclerView.Adapter<FitnessCourseActionRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference, not copied, and null until setChangedData runs.
     */
    private List<FitnessActionItem> fitnessActionItems;


    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds; there
     * is no per-item diff.
     */
    public void setChangedData(List<FitnessActionItem> fitnessActionItems){
        this.fitnessActionItems = fitnessActionItems;
        notifyDataSetChanged();
    }

    public FitnessCourseActionRvAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView, not the inflater, adds the row to parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493010, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FitnessActionItem fitnessActionItem = fitnessActionItems.get(position);
        if(!TextUtils.isEmpty(fitnessActionItem.gifJsonPath)){
            // This is only a prefix check: "https" also matches, and any other non-empty value is
            // treated as a local path.
            if(fitnessActionItem.gifJsonPath.startsWith("http")){
                holder.ivImg.setAnimationFromUrl(fitnessActionItem.gifJsonPath);
            }else{
                try {
                    // The item id, as text, is the cache key Lottie uses for this JSON string; if
                    // reading fails, the stack trace is printed and binding continues.
                    holder.ivImg.setAnimationFromJson(FitnessUtils.readExternal(fitnessActionItem.gifJsonPath),String.valueOf(fitnessActionItem.id));
                }catch (IOException e){
                    e.printStackTrace();
                }
                // REVERSE with INFINITE plays forward, then backward, without end; these settings
                // and playAnimation apply only on the local-file branch.
                holder.ivImg.setRepeatMode(LottieDrawable.REVERSE);
                holder.ivImg.setRepeatCount(LottieDrawable.INFINITE);
                holder.ivImg.playAnimation();
            }
        }else{
            holder.ivImg.setImageResource(2131624047);
        }
        holder.tvTitle.setText(fitnessActionItem.title);
        // time is unboxed with intValue, so it must be non-null or binding throws.
        holder.tvTime.setText(MapUtils.formatseconds(fitnessActionItem.time.intValue()));

        // A new listener is set on every bind, so a recycled row reports the item and position
        // from its latest bind; onItemClickListener is read at tap time, so a listener set after
        // binding still receives taps.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onClickItem(fitnessActionItem,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return fitnessActionItems == null ?0:fitnessActionItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LottieAnimationView ivImg;
        public TextView tvTitle;
        public TextView tvTime;
        public RelativeLayout rlParent;

        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rl_parent);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    private OnItemClickListener<FitnessActionItem> onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener<FitnessActionItem> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener<T>{
        public void onClickItem(T data,int position);
    }
}
