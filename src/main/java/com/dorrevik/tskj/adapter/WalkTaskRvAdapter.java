/*
 * Shows walk tasks in a RecyclerView. setChangedData swaps the backing list and redraws every row,
 * and onBindViewHolder fills each row with a title, a description and either a money reward or a
 * 万元宝 reward. Row taps go to the listener registered through setOnItemClickListener. Until a list
 * is set the adapter reports zero rows, and the listener may be set before or after binding
 * because it is read only at tap time.
 */
package com.dorrevik.tskj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.walk.BaoTaskInfo;

import java.util.List;

public class WalkTaskRvAdapter extends RecyclerView.Adapter<WalkTaskRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference as passed in, and null until setChangedData is called.
     */
    private List<BaoTaskInfo> baoTaskInfos;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlParent;
        public TextView tvWing;
        public TextView tvMoney;
        public TextView tvTitle;
        public TextView tvDes;

        public ViewHolder(View view) {
            super(view);
            rlParent = view.findViewById(R.id.item_walk_task_rlParent);
            tvTitle = view.findViewById(R.id.item_walk_task_tvTitle);
            tvMoney = view.findViewById(R.id.item_walk_task_tvMoney);
            tvWing = view.findViewById(R.id.item_walk_task_tvWing);
            tvDes = view.findViewById(R.id.item_walk_task_tvDes);
        }
    }

    public WalkTaskRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setChangedData(List<BaoTaskInfo> baoTaskInfos) {
        // Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound;
        // there are no per-item change notifications.
        this.baoTaskInfos = baoTaskInfos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_walk_task, parent, false);

        return new ViewHolder(view);
    }

    //点击监听
    private WalkTaskRvAdapter.OnItemClickListener<BaoTaskInfo> onItemClickListener;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final BaoTaskInfo baoTaskInfo = baoTaskInfos.get(position);


        holder.tvTitle.setText(String.valueOf(baoTaskInfo.title));
        holder.tvDes.setText(String.valueOf(baoTaskInfo.des));
        // Both views get their visibility set in each branch because holders are recycled, and a
        // row that once showed money must hide it again. Example: prizeMoney 2 shows "+2元", while
        // prizeMoney 0 shows the getPrizeDiscountNumber count with the 万元宝 suffix instead.
        if (baoTaskInfo.prizeMoney > 0) {
            holder.tvMoney.setVisibility(View.VISIBLE);
            holder.tvWing.setVisibility(View.GONE);
            holder.tvMoney.setText(new StringBuffer()
                    .append("+")
                    .append(baoTaskInfo.prizeMoney)
                    .append("元")
            );
        } else {
            holder.tvMoney.setVisibility(View.GONE);
            holder.tvWing.setVisibility(View.VISIBLE);
            holder.tvWing.setText(new StringBuffer()
                    .append("+")
                    .append(baoTaskInfo.getPrizeDiscountNumber)
                    .append("万元宝")
            );
        }

        // The listener field is read when the row is tapped, so a listener registered after
        // binding still receives taps; the position passed is the one captured when this row was
        // bound.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(baoTaskInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row before data is
        // set.
        return baoTaskInfos == null ? 0 : baoTaskInfos.size();
    }

    //接口回调
    public interface OnItemClickListener<T> {
        void onClickItem(T t, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<BaoTaskInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
