/*
 * Shows friend game income records in a RecyclerView, one row per record. Each row shows the
 * record's name and title joined by "--", a coin amount with a coin icon on its right, and the
 * record's time. The adapter and its caller share the list reference passed to the constructor or
 * to updateData. Each bind reads the row at its position from that list, and a tap on a row goes
 * to an optional listener.
 */
package com.dorrevik.tskj.adapter.invitation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.adapter.CommonItemClickListener;
import com.dorrevik.tskj.data.entity.FriendGameIncomeRecordInfo;
import com.dorrevik.tskj.utils.CalcUtils;

import java.math.BigDecimal;
import java.util.List;

public class FriendGameIncomeItemRvAdapter extends RecyclerView.Adapter<FriendGameIncomeItemRvAdapter.ItemViewHolder> {
    private List<FriendGameIncomeRecordInfo> incomeRecordInfos;
    private Context mContext;
    private String status;
    public FriendGameIncomeItemRvAdapter(Context context, List<FriendGameIncomeRecordInfo> incomeRecordInfos) {
        this.incomeRecordInfos = incomeRecordInfos;
        mContext = context;
    }

    private CommonItemClickListener<FriendGameIncomeRecordInfo> mCommonItemClickListener;

    public void setCommonItemClickListener(CommonItemClickListener<FriendGameIncomeRecordInfo> listener) {
        mCommonItemClickListener = listener;
    }

    /**
     * Keeps the caller's list reference as-is and rebinds every visible row; a null list is
     * allowed and shows no rows, because getItemCount then returns 0.
     */
    public void updateData(List<FriendGameIncomeRecordInfo> invitationRecordInfos) {
        this.incomeRecordInfos = invitationRecordInfos;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_record, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The position comes from RecyclerView and is always below getItemCount, so it is a valid
        // index into the current list.
        FriendGameIncomeRecordInfo incomeRecordInfo = incomeRecordInfos.get(position);
        holder.tvTitle.setText(new StringBuffer().append(incomeRecordInfo.name).append("--").append(incomeRecordInfo.title).toString());

        //金额乘以10000后按金币数显示
        BigDecimal inviteBigDecimal = new BigDecimal(10000);
        BigDecimal moneyAmountDecimal = new BigDecimal(incomeRecordInfo.money);
        Drawable gameCoinDrawable = mContext.getResources().getDrawable(R.mipmap.icon_sign_coins);
        // setCompoundDrawables draws the icon at the drawable's own bounds, so the bounds must be
        // set first; with empty bounds the icon would not show.
        gameCoinDrawable.setBounds(0, 0, gameCoinDrawable.getMinimumWidth(), gameCoinDrawable.getMinimumHeight());
        holder.tvMoney.setCompoundDrawables(null, null, gameCoinDrawable, null);
        // Worked case: a money of 0.0123 times 10000 gives 123, which goes to CalcUtils as 123.0f,
        // and the result is shown after a leading "+".
        holder.tvMoney.setText(new StringBuffer().append("+").append(CalcUtils.getZeroPointMoney(moneyAmountDecimal.multiply(inviteBigDecimal).floatValue())).toString());

        holder.tvTime.setText(incomeRecordInfo.time);

        // A fresh listener is set on every bind, so a recycled row reports the record and position
        // from its latest bind; with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonItemClickListener != null) {
                    mCommonItemClickListener.onItemClick(incomeRecordInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return incomeRecordInfos == null ? 0 : incomeRecordInfos.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView tvMoney;
        public TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.activity_income_record_tvTitle);
            tvMoney = itemView.findViewById(R.id.activity_income_record_money);
            tvTime = itemView.findViewById(R.id.activity_income_record_time);
        }
    }
}
