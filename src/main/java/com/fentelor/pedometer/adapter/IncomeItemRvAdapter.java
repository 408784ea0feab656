/*
 * Shows income records in a RecyclerView, one row per record with a title, a signed amount with an
 * icon, and a time. updateData swaps the whole list and redraws every row. Rows of type "30" show
 * the record's wing value, and all others show its money amount scaled by 10000. A tap on a row
 * goes to an optional listener along with the record and its bound position.
 */
package com.fentelor.pedometer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.pedometer.data.entity.IncomeRecordInfo;
import com.fentelor.pedometer.utils.CalcUtils;

import java.math.BigDecimal;
import java.util.List;

public class IncomeItemRvAdapter extends RecyclerView.Adapter<IncomeItemRvAdapter.ItemViewHolder> {
    /**
     * May be null; getItemCount then reports zero, so no row is bound.
     */
    private List<IncomeRecordInfo> incomeRecordInfos;
    private CommonItemClickListener<IncomeRecordInfo> mCommonItemClickListener;
    private Context mContext;
    private String status;

    public IncomeItemRvAdapter(Context context, List<IncomeRecordInfo> list) {
        this.incomeRecordInfos = list;
        this.mContext = context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoney;
        public TextView tvTime;
        public TextView tvTitle;

        public ItemViewHolder(View view) {
            super(view);
            this.tvTitle = (TextView) view.findViewById(2131296509);
            this.tvMoney = (TextView) view.findViewById(2131296507);
            this.tvTime = (TextView) view.findViewById(2131296508);
        }
    }

    public void setCommonItemClickListener(CommonItemClickListener<IncomeRecordInfo> commonItemClickListener) {
        this.mCommonItemClickListener = commonItemClickListener;
    }

    public void updateData(List<IncomeRecordInfo> list) {
        this.incomeRecordInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets the parent supply the layout params while
        // RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493017, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int i) {
        final IncomeRecordInfo incomeRecordInfo = this.incomeRecordInfos.get(i);
        itemViewHolder.tvTitle.setText(incomeRecordInfo.title);
        if ("30".equals(incomeRecordInfo.type)) {
            Drawable drawable = this.mContext.getResources().getDrawable(2131624143);
            // setCompoundDrawables draws the drawable within its current bounds, so the bounds are
            // set to its minimum size first; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemViewHolder.tvMoney.setCompoundDrawables(null, null, drawable, null);
            itemViewHolder.tvMoney.setText(new StringBuffer().append("+").append(incomeRecordInfo.wing).toString());
        } else {
            // The amount is scaled with BigDecimal before it is converted to float: 2.5 times
            // 10000 gives 25000. The result is formatted by CalcUtils.getZeroPointMoney and given
            // a leading plus sign.
            BigDecimal bigDecimal = new BigDecimal(10000);
            BigDecimal bigDecimal2 = new BigDecimal(incomeRecordInfo.money);
            Drawable drawable2 = this.mContext.getResources().getDrawable(2131624233);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            itemViewHolder.tvMoney.setCompoundDrawables(null, null, drawable2, null);
            itemViewHolder.tvMoney.setText(new StringBuffer().append("+").append(CalcUtils.getZeroPointMoney(bigDecimal2.multiply(bigDecimal).floatValue())).toString());
        }
        itemViewHolder.tvTime.setText(incomeRecordInfo.time);
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; taps are ignored until setCommonItemClickListener has
                // supplied one.
                if (IncomeItemRvAdapter.this.mCommonItemClickListener != null) {
                    IncomeItemRvAdapter.this.mCommonItemClickListener.onItemClick(incomeRecordInfo, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        List<IncomeRecordInfo> list = this.incomeRecordInfos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
