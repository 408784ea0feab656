/*
 * Shows walk tasks in a RecyclerView, each row with a title, a description and one reward label.
 * prizeMoney decides whether the reward appears as money or as a wing amount, and only one of the
 * two reward views is visible per row. setChangedData replaces the list and redraws all rows, and
 * taps on a row's parent layout go to an optional listener.
 */
package com.fentelor.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.pedometer.data.entity.walk.BaoTaskInfo;

import java.util.List;

public class WalkTaskRvAdapter extends RecyclerView.Adapter<WalkTaskRvAdapter.ViewHolder> {
    /**
     * Null until setChangedData runs, and getItemCount reports that as zero rows.
     */
    private List<BaoTaskInfo> baoTaskInfos;
    private final Context mContext;
    private OnItemClickListener<BaoTaskInfo> onItemClickListener;

    public WalkTaskRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setChangedData(List<BaoTaskInfo> list) {
        this.baoTaskInfos = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlParent;
        public TextView tvDes;
        public TextView tvMoney;
        public TextView tvTitle;
        public TextView tvWing;

        public ViewHolder(View view) {
            super(view);
            this.rlParent = (RelativeLayout) view.findViewById(2131296983);
            this.tvTitle = (TextView) view.findViewById(2131296987);
            this.tvMoney = (TextView) view.findViewById(2131296986);
            this.tvWing = (TextView) view.findViewById(2131296988);
            this.tvDes = (TextView) view.findViewById(2131296985);
        }
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T t, int i);
    }

    @Override
    public WalkTaskRvAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WalkTaskRvAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493033, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(WalkTaskRvAdapter.ViewHolder viewHolder, final int i) {
        final BaoTaskInfo baoTaskInfo = this.baoTaskInfos.get(i);
        // String.valueOf turns the field into text whatever its type; for an object field, a null
        // reference shows as the text null instead of throwing.
        viewHolder.tvTitle.setText(String.valueOf(baoTaskInfo.title));
        viewHolder.tvDes.setText(String.valueOf(baoTaskInfo.des));
        // Only a positive prizeMoney selects the money label, so 0.5 shows "+0.5元". Zero or a
        // negative value falls through to the wing label with getPrizeDiscountNumber and the "万元宝"
        // suffix. Both visibilities are set on every bind because a recycled holder keeps the
        // state of the row it last showed.
        if (baoTaskInfo.prizeMoney > 0.0f) {
            viewHolder.tvMoney.setVisibility(View.VISIBLE);
            viewHolder.tvWing.setVisibility(View.GONE);
            viewHolder.tvMoney.setText(new StringBuffer().append("+").append(baoTaskInfo.prizeMoney).append("元").toString());
        } else {
            viewHolder.tvMoney.setVisibility(View.GONE);
            viewHolder.tvWing.setVisibility(View.VISIBLE);
            viewHolder.tvWing.setText(new StringBuffer().append("+").append(baoTaskInfo.getPrizeDiscountNumber).append("万元宝").toString());
        }
        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WalkTaskRvAdapter.this.onItemClickListener != null) {
                    WalkTaskRvAdapter.this.onItemClickListener.onClickItem(baoTaskInfo, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        List<BaoTaskInfo> list = this.baoTaskInfos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener<BaoTaskInfo> onItemClickListener2) {
        this.onItemClickListener = onItemClickListener2;
    }
}
