/*
 * Lists invitation records in a RecyclerView, one row per record, with the invitee name, a coin
 * reward, a status text and a date-time. Rows come from a list that is set in the constructor or
 * replaced through updateData. onBindViewHolder indexes into that list, and getItemCount reports
 * zero rows when it is null. A tap on a row is passed, with the record and its bound position, to
 * a CommonItemClickListener if one has been set; otherwise it is ignored.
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
import com.dorrevik.tskj.data.entity.InvitationRecordInfo;
import com.dorrevik.tskj.utils.CalcUtils;

import java.math.BigDecimal;
import java.util.List;

public class InvitationRecordItemRvAdapter extends RecyclerView.Adapter<InvitationRecordItemRvAdapter.ItemViewHolder> {
    private List<InvitationRecordInfo> invitationRecordInfos;
    private Context mContext;
    private String status;
    public InvitationRecordItemRvAdapter(Context context, List<InvitationRecordInfo> invitationRecordInfos) {
        this.invitationRecordInfos = invitationRecordInfos;
        mContext = context;
    }

    private CommonItemClickListener<InvitationRecordInfo> mCommonItemClickListener;

    public void setCommonItemClickListener(CommonItemClickListener<InvitationRecordInfo> listener) {
        mCommonItemClickListener = listener;
    }

    /**
     * The new list replaces the old one by reference and every row is rebound; later changes made
     * by the caller to that same list show up only after another notify.
     */
    public void updateData(List<InvitationRecordInfo> invitationRecordInfos) {
        this.invitationRecordInfos = invitationRecordInfos;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false because RecyclerView adds the row view to
        // the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitation_record, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        InvitationRecordInfo invitationRecordInfo = invitationRecordInfos.get(position);
        holder.tvTitle.setText(invitationRecordInfo.name);

        //金额乘以10000后按金币数显示
        BigDecimal inviteBigDecimal = new BigDecimal(10000);
        BigDecimal moneyAmountDecimal = new BigDecimal(invitationRecordInfo.money);
        // The icon is loaded from resources again on each bind and gets bounds equal to its
        // minimum size, because setCompoundDrawables uses those bounds to size it.
        Drawable gameCoinDrawable = mContext.getResources().getDrawable(R.mipmap.icon_sign_coins);
        gameCoinDrawable.setBounds(0, 0, gameCoinDrawable.getMinimumWidth(), gameCoinDrawable.getMinimumHeight());
        holder.tvMoney.setCompoundDrawables(null, null, gameCoinDrawable, null);
        // Example: money 0.5 becomes 5000 after the multiply, is passed on as 5000.0f, and is then
        // shown with a "+" in front.
        holder.tvMoney.setText(new StringBuffer().append("+").append(CalcUtils.getZeroPointMoney(moneyAmountDecimal.multiply(inviteBigDecimal).floatValue())).toString());

        // Status and datetime are shown exactly as the record holds them, with no formatting.
        holder.tvStatus.setText(invitationRecordInfo.status);
        holder.tvTime.setText(invitationRecordInfo.datetime);

        // Each bind sets a new listener that captures this record and position, so the callback
        // always matches the row's latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonItemClickListener != null) {
                    mCommonItemClickListener.onItemClick(invitationRecordInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return invitationRecordInfos == null ? 0 : invitationRecordInfos.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView tvMoney;
        public TextView tvStatus;
        public TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_invitation_record_tv_name);
            tvMoney = itemView.findViewById(R.id.item_invitation_record_tv_money);
            tvStatus = itemView.findViewById(R.id.item_invitation_record_tv_status);
            tvTime = itemView.findViewById(R.id.item_invitation_record_tv_time);
        }
    }
}
