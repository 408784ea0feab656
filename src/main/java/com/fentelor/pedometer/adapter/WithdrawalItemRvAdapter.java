/*
 * Binds a list of withdrawal records into rows and reports row taps to an optional listener. Each
 * row shows a label built from the record's status code, the record's time, its amount with a
 * currency suffix, and a remark line that is hidden when the remark is empty. The list is held by
 * reference; updateData swaps in a new list and redraws every row.
 */
package com.fentelor.pedometer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.pedometer.data.entity.WithdrawalRecordInfo;

import java.util.List;

/**
 * 提现记录适配器
 */

public class WithdrawalItemRvAdapter extends RecyclerView.Adapter<WithdrawalItemRvAdapter.ItemViewHolder> {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private CommonItemClickListener<WithdrawalRecordInfo> mCommonItemClickListener;
    private String status;

    private Context mContext;
    private List<WithdrawalRecordInfo> withdrawalRecordInfos;

    public WithdrawalItemRvAdapter(Context context, List<WithdrawalRecordInfo> withdrawalRecordInfos) {
        this.withdrawalRecordInfos = withdrawalRecordInfos;
        this.mContext = context;
    }

    public void setCommonItemClickListener(CommonItemClickListener<WithdrawalRecordInfo> commonItemClickListener) {
        this.mCommonItemClickListener = commonItemClickListener;
    }

    /**
     * Keeps the given list reference instead of copying its items. A null list is allowed and
     * shows as zero rows, because getItemCount checks for null.
     */
    public void updateData(List<WithdrawalRecordInfo> list) {
        this.withdrawalRecordInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131493035, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final WithdrawalRecordInfo withdrawalRecordInfo = withdrawalRecordInfos.get(position);

        // Label for the status code. Any code other than "1", "0" or "-1", including a null
        // status, leaves the label empty. Calling equals on the literal keeps a null status from
        // throwing.
        String des="";
//        “-1失败”，“0审核中”，“1成功”",

        if("1".equals(withdrawalRecordInfo.status)){
            des="提现成功";
        }else if("0".equals(withdrawalRecordInfo.status)){
            des="审核中";
        }else if("-1".equals(withdrawalRecordInfo.status)){
            des="提现失败";
        }
        holder.ivTitle.setText(des);
        holder.tvTime.setText(withdrawalRecordInfo.time);
        // The amount is joined to a fixed suffix by string concatenation, so a money value of 0.5
        // is shown as "0.5元".
        holder.ivMoney.setText(withdrawalRecordInfo.money+"元");

        // The remark line is hidden when the remark is null or empty. Visibility is set on every
        // bind, so a recycled holder does not keep the previous record's state.
        holder.tvRemark.setVisibility(TextUtils.isEmpty(withdrawalRecordInfo.remark)?View.GONE:View.VISIBLE);
        holder.tvRemark.setText("备注："+withdrawalRecordInfo.remark);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonItemClickListener != null) {
                    // Passes the record and the adapter position that were captured when this row
                    // was bound.
                    mCommonItemClickListener.onItemClick(withdrawalRecordInfo, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return withdrawalRecordInfos == null ? 0 : withdrawalRecordInfos.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;
        public TextView ivTitle;
        public TextView tvRemark;
        public TextView tvTime;
        public TextView ivMoney;
        public TextView ivStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(2131296569);
            ivTitle = itemView.findViewById(2131296575);
            tvRemark = itemView.findViewById(2131296574);
            tvTime = itemView.findViewById(2131296573);
            ivMoney = itemView.findViewById(2131296571);
            ivStatus = itemView.findViewById(2131296572);
        }
    }
}
