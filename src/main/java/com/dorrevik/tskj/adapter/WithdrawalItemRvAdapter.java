/*
 * Binds a list of withdrawal records into RecyclerView rows. Each row shows a status label derived
 * from the record's status code, the time, the amount with a yuan suffix and an optional remark.
 * updateData replaces the whole list and redraws every row. A tap anywhere on a row is passed,
 * with the record and its position, to the optional listener.
 */
package com.dorrevik.tskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.WithdrawalRecordInfo;

import java.util.List;

public class WithdrawalItemRvAdapter extends RecyclerView.Adapter<WithdrawalItemRvAdapter.ItemViewHolder> {
    private List<WithdrawalRecordInfo> withdrawalRecordInfos;
    private Context mContext;
    private CommonItemClickListener<WithdrawalRecordInfo> mCommonItemClickListener;
    private String status;
    /**
     * Keeps the caller's list reference as given; a null list is allowed and counts as zero items
     * in getItemCount.
     */
    public WithdrawalItemRvAdapter(Context context, List<WithdrawalRecordInfo> withdrawalRecordInfos) {
        this.withdrawalRecordInfos = withdrawalRecordInfos;
        this.mContext = context;
    }

    public void setCommonItemClickListener(CommonItemClickListener<WithdrawalRecordInfo> commonItemClickListener) {
        mCommonItemClickListener = commonItemClickListener;
    }

    /**
     * Swaps the whole list and redraws every row, with no per-item change notifications, so
     * RecyclerView plays no insert or remove animations.
     */
    public void updateData(List<WithdrawalRecordInfo> withdrawalRecordInfos) {
        this.withdrawalRecordInfos = withdrawalRecordInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WithdrawalItemRvAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout, and the holder looks up its views once, here at
        // creation, so binding only has to set values.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lucky_nineteen_report_item_bao, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;
        public TextView ivTitle;
        public TextView ivMoney;
        public TextView tvRemark;
        public TextView ivStatus;
        public TextView tvTime;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.frag_coin_ll_task_rv);
            ivTitle = itemView.findViewById(R.id.frag_coins_tv_toWithdrawal);
            tvRemark = itemView.findViewById(R.id.frag_coins_tv_title);
            tvTime = itemView.findViewById(R.id.frag_coins_tv_money);
            ivMoney = itemView.findViewById(R.id.frag_coin_tv_signText);
            ivStatus = itemView.findViewById(R.id.frag_coins_tv_coins);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
         WithdrawalRecordInfo withdrawalRecordInfo = withdrawalRecordInfos.get(position);
        String tv="";
        // Maps the status code to a label: "1" gives withdrawal succeeded, "0" under review and
        // "-1" withdrawal failed. Any other value, including null, leaves the title empty. Putting
        // the literal first means a null status never throws.
        if ("1".equals(withdrawalRecordInfo.status)){
            tv="提现成功";
        }else if ("0".equals(withdrawalRecordInfo.status)){
            tv="审核中";
        }else if ("-1".equals(withdrawalRecordInfo.status)){
            tv="提现失败";
        }
        holder.ivTitle.setText(tv);
        holder.tvTime.setText(withdrawalRecordInfo.time);
        holder.ivMoney.setText(withdrawalRecordInfo.money+"元");
        // The remark view is hidden when the remark is null or empty. Its text is still set on
        // every bind, so a recycled holder never keeps the previous record's remark.
        holder.tvRemark.setVisibility(TextUtils.isEmpty(withdrawalRecordInfo.remark)?View.GONE:View.VISIBLE);
        holder.tvRemark.setText("备注："+withdrawalRecordInfo.remark);
        // A fresh listener is attached on each bind so a recycled row reports its current record.
        // mCommonItemClickListener is read at click time, so a listener set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonItemClickListener != null) {
                    mCommonItemClickListener.onItemClick(withdrawalRecordInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return withdrawalRecordInfos == null ? 0 : withdrawalRecordInfos.size();
    }
}
