/*
 * Lists reward-log records, each row showing a title, a signed amount and a time string taken from
 * a WingLogInfo. The list comes in through the constructor and can be replaced with updateData,
 * which rebinds every row; a null list shows no rows.
 */
package com.dorrevik.tskj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.WingLogInfo;

import java.util.List;

public class WingLogRecordItemRvAdapter extends RecyclerView.Adapter<WingLogRecordItemRvAdapter.ItemViewHolder> {
    private String status;
    /**
     * Kept by reference from the constructor or updateData, and may be null.
     */
    private List<WingLogInfo> wingRecordInfos;
    private Context mContext;

    private CommonItemClickListener<WingLogInfo> mCommonItemClickListener;

    public WingLogRecordItemRvAdapter(Context mContext, List<WingLogInfo> wingRecordInfos) {
        this.wingRecordInfos = wingRecordInfos;
        this.mContext = mContext;
    }

    public void setCommonItemClickListener(CommonItemClickListener<WingLogInfo> mCommonItemClickListener) {
        this.mCommonItemClickListener = mCommonItemClickListener;
    }

    /**
     * Replacing the list triggers a full rebind rather than item-level notifications.
     */
    public void updateData(List<WingLogInfo> wingRecordInfos) {
        this.wingRecordInfos = wingRecordInfos;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exchange_money_record, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final WingLogInfo wingRecordInfo = wingRecordInfos.get(position);
        holder.tvTitle.setText(wingRecordInfo.title);
        // Only an action of exactly "1" gets the plus sign. Any other value, including null
        // because equals is called on the literal, gets the minus. Example: action "1" with wing
        // 50 gives " + 50".
        holder.tvWing.setText(new StringBuffer()
                .append("1".equals(wingRecordInfo.action) ? " + " : " - ")
                .append(wingRecordInfo.wing)
        );
        //设置时间
        holder.tvTime.setText(wingRecordInfo.time);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return wingRecordInfos == null ? 0 : wingRecordInfos.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvWing;
        public TextView tvTime;

        /**
         * Looks up the three text views once per holder, so binding only has to set text.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_exchange_money_record_tv_title);
            tvWing = itemView.findViewById(R.id.item_exchange_money_record_tv_wing);
            tvTime = itemView.findViewById(R.id.item_exchange_money_record_tv_time);

        }

    }
}
