/*
 * Binds the daily sign-in items. Each row shows the day title, a coin reward equal to prizeMoney ×
 * 10000 with a "+" sign, and views that depend on status. Status 0 shows the coin amount and
 * enables the sign area; any other status shows the status label and disables it. When no user is
 * logged in, binding sets the first item's status to 1 on the item object itself, so the change
 * stays in the list. Taps anywhere on a row go to an optional listener whatever the status.
 */
package com.fentelor.pedometer.adapter.coin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.data.entity.coin.SignInItem;
import com.fentelor.pedometer.utils.CalcUtils;
import com.tskj.jibuq.R;

import java.math.BigDecimal;
import java.util.List;

public class SignInRvAdapter extends RecyclerView.Adapter<SignInRvAdapter.ViewHolder>{
    private OnItemClickListener<SignInItem> onItemClickListener;
    private final Context mContext;
    private List<SignInItem> signInItems;

    /**
     * No list is held until setChangedData is called, and getItemCount returns 0 until then.
     */
    public SignInRvAdapter(Context context){
        this.mContext=context;
    }

    public void setChangedData(List<SignInItem> items){
        this.signInItems=items;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row without changing the list, so values read during binding, such as the
     * login state, are read again.
     */
    public void updateTodayStep(){
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131493008, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SignInItem signInItem=signInItems.get(position);
        // The login state is read on every bind, so a logout followed by a rebind marks day one as
        // signable again.
        if(!UserDataCacheManager.getInstance().isLogin()) {
            //如果未登录，把第一天设置为可签到
            if(position==0)
                signInItem.status=1L;
        }
        // Status 0 shows the coin amount; any other status shows the status label instead.
        holder.tvStatus.setVisibility(signInItem.status==0?View.GONE:View.VISIBLE);
        holder.tvCoin.setVisibility(signInItem.status==0?View.VISIBLE:View.GONE);
        holder.tvAdd.setVisibility(signInItem.isShowMore?View.VISIBLE:View.GONE);

        if(signInItem.status==0){
            // For an unsigned day, isShowMore chooses a separate image in place of the standard
            // selector icon.
            if(signInItem.isShowMore){
                //其它
                holder.ivPrize.setImageResource(2131624036);
            }else{
                //普通
                holder.ivPrize.setImageResource(R.drawable.selector_coin_sign_in_icon);
                holder.ivPrize.setEnabled(signInItem.status==0);
            }
        }else{
            holder.ivPrize.setImageResource(R.drawable.selector_coin_sign_in_icon);
            // Here status is nonzero, so the icon is always disabled.
            holder.ivPrize.setEnabled(signInItem.status==0);
        }

        // The sign area is enabled only for status 0.
        holder.rlSign.setEnabled(signInItem.status==0);

        BigDecimal first = new BigDecimal(10000);
        BigDecimal second = new BigDecimal(signInItem.prizeMoney);
        // For example, a prizeMoney of 0.01 gives 100 coins before formatting, and the row then
        // shows "+" followed by the formatted value.
        float coin = first.multiply(second).floatValue();
        holder.tvCoin.setText(new StringBuffer().append("+").append(CalcUtils.getZeroPointMoney(coin)));

        holder.tvDay.setText(signInItem.title);
        // The whole row takes taps for every status, so the listener must check the item's status
        // itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(signInItem, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return signInItems==null?0:signInItems.size();
    }

    /**
     * Optional; while it is unset, row taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener<SignInItem> listener){
        this.onItemClickListener=listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout llP;
        public RelativeLayout rlSign;
        public TextView tvCoin;
        public TextView tvDay;
        public TextView tvAdd;
        public TextView tvStatus;
        public ImageView ivPrize;

        public ViewHolder(View itemView) {
            super(itemView);
            llP=itemView.findViewById(2131296971);
            rlSign=itemView.findViewById(2131296973);
            tvCoin = itemView.findViewById(2131296975);
            ivPrize = itemView.findViewById(2131296972);
            tvStatus = itemView.findViewById(2131296977);
            tvDay = itemView.findViewById(2131296976);
            tvAdd = itemView.findViewById(2131296974);
        }
    }

    /**
     * Callback with the tapped item and the position captured when the row was bound.
     */
    public interface OnItemClickListener<T>{
        void onClickItem(T t, int position);
    }
}
