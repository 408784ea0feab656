/*
 * Lists income records, each showing a title, a time and an amount with an icon placed to the
 * right of it. Records of type "30" show their wing value with the wing icon. All other records
 * show money scaled by 10000 and formatted by CalcUtils, with the coins icon. Row clicks go to an
 * optional CommonItemClickListener together with the record and its position.
 */
package com.dorrevik.tskj.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.IncomeRecordInfo;
import com.dorrevik.tskj.utils.CalcUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 收益记录适配器
 */
public class IncomeItemRvAdapter extends RecyclerView.Adapter<IncomeItemRvAdapter.ItemViewHolder> {
    private List<IncomeRecordInfo> incomeRecordInfos;
    private CommonItemClickListener<IncomeRecordInfo> mCommonItemClickListener;
    private Context mContext;
    private String status;

    /**
     * The list is kept by reference and may be null, in which case getItemCount reports 0.
     */
    public IncomeItemRvAdapter(Context context, List<IncomeRecordInfo> iconRecordInfos) {
        incomeRecordInfos = iconRecordInfos;
        mContext = context;
    }

    public void setCommonItemClickListener(CommonItemClickListener<IncomeRecordInfo> commonItemClickListener) {
        mCommonItemClickListener = commonItemClickListener;
    }

    public void updateData(List<IncomeRecordInfo> iconRecordInfos) {
        incomeRecordInfos = iconRecordInfos;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_record, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        IncomeRecordInfo incomeRecordInfo = incomeRecordInfos.get(position);
        holder.tvTitle.setText(incomeRecordInfo.title);
        // Only the exact string "30" chooses the wing display; any other type, including null,
        // takes the money branch.
        if ("30".equals(incomeRecordInfo.type)) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_login_wing);
            // setCompoundDrawables draws the drawable using its current bounds, so they are set to
            // its minimum size first; without this the icon would not show at the intended size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvMoney.setCompoundDrawables(null, null, drawable, null);
            holder.tvMoney.setText(new StringBuffer().append("+").append(incomeRecordInfo.wing).toString());
        } else {
            // The money value is multiplied by 10000 in BigDecimal before converting to float. For
            // example, money 0.0123 becomes 123.0 before it is formatted.
            BigDecimal bigDecimal1 = new BigDecimal(10000);
            BigDecimal bigDecimal2 = new BigDecimal(incomeRecordInfo.money);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_sign_coins);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvMoney.setCompoundDrawables(null, null, drawable, null);
            holder.tvMoney
                    .setText(new StringBuffer().append("+").append(CalcUtils.getZeroPointMoney(bigDecimal2.multiply(bigDecimal1).floatValue())).toString());
        }
        holder.tvTime.setText(incomeRecordInfo.time);
        // The listener captures the record and position at bind time, so the position reported is
        // the one this row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            this.tvTitle = itemView.findViewById(R.id.activity_income_record_tvTitle);
            this.tvMoney = itemView.findViewById(R.id.activity_income_record_money);
            this.tvTime = itemView.findViewById(R.id.activity_income_record_time);
        }
    }
}
