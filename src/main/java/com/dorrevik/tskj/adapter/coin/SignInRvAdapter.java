/*
 * Shows sign-in days, each row displaying a day title, either a coin amount or a status label, and
 * an icon chosen from the item's status and isShowMore flag. setChangedData replaces the list and
 * rebinds every row, updateTodayStep rebinds without new data, and taps on a whole row go to the
 * listener from setOnItemClickListener. Binding reads the login state from UserDataCacheManager
 * each time, so a rebind after login or logout changes how the first day is shown.
 */
package com.dorrevik.tskj.adapter.coin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.coin.SignInItem;
import com.dorrevik.tskj.utils.CalcUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 签到
 */
public class SignInRvAdapter extends RecyclerView.Adapter<SignInRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<SignInItem> signInItems;
    public class ViewHolder extends RecyclerView.ViewHolder { ;
        public TextView tvCoin;
        public TextView tvDay;
        public TextView tvAdd;
        public FrameLayout llP;
        public RelativeLayout rlSign;
        public TextView tvStatus;
        public ImageView ivPrize;
        public ViewHolder(View view) {
            super(view);
            llP = view.findViewById(R.id.item_sign_in_fl);
            rlSign = view.findViewById(R.id.item_sign_in_rl);
            tvCoin = view.findViewById(R.id.item_sign_in_tvCoin);
            ivPrize = view.findViewById(R.id.item_sign_in_ivIcon);
            tvStatus = view.findViewById(R.id.item_sign_in_tvStatus);
            tvDay = view.findViewById(R.id.item_sign_in_tvDay);
            tvAdd = view.findViewById(R.id.item_sign_in_tvAdd);
        }
    }

    public SignInRvAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public void setChangedData(List<SignInItem> signInItems) {
        this.signInItems = signInItems;
        notifyDataSetChanged();
    }
    /**
     * Rebinds all rows with the current list, which also re-reads the login state.
     */
    public void updateTodayStep() {
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_sign_in, parent, false);
        return new ViewHolder(view);
    }
    //点击监听
    private OnItemClickListener<SignInItem> onItemClickListener;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SignInItem signInItem = signInItems.get(position);
        // When logged out, the first day is forced to status 1 by writing into the item itself, so
        // the change stays in the list after login until new data is set.
        if (!UserDataCacheManager.getInstance().isLogin()){
            if (position==0){
                signInItem.status=1L;
            }
        }
        // Status 0 shows the coin amount and hides the status label; any other status does the
        // reverse.
        holder.tvStatus.setVisibility(signInItem.status==0?View.GONE:View.VISIBLE);
        holder.tvCoin.setVisibility(signInItem.status==0?View.VISIBLE:View.GONE);
        holder.tvAdd.setVisibility(signInItem.isShowMore?View.VISIBLE:View.GONE);
        // A status-0 day with isShowMore shows the box image. Every other day uses the selector,
        // with the image view enabled only for status 0, which the selector can use to pick its
        // image.
        if (signInItem.status==0){
            if (signInItem.isShowMore){
                holder.ivPrize.setImageResource(R.mipmap.icon_coin_index_sign_in_box);
            }else {
                holder.ivPrize.setImageResource(R.drawable.selector_coin_sign_in_icon);
                holder.ivPrize.setEnabled(signInItem.status==0?true:false);
            }
        }else {
            holder.ivPrize.setImageResource(R.drawable.selector_coin_sign_in_icon);
            holder.ivPrize.setEnabled(signInItem.status==0?true:false);
        }
        // Enabled state is set on every bind because holders are reused between days.
        holder.rlSign.setEnabled(signInItem.status==0?true:false);
        BigDecimal bigDecimal =new BigDecimal(10000);
        // prizeMoney must be non-null. It is scaled by 10000 before CalcUtils.getZeroPointMoney
        // formats it, so 0.01 gives about 100, and the text reads "+" followed by that result.
        BigDecimal prizeMoneyDecimal =new BigDecimal(signInItem.prizeMoney.floatValue());
        holder.tvCoin.setText(new StringBuffer()
                .append("+")
                .append(CalcUtils.getZeroPointMoney(prizeMoneyDecimal.multiply(bigDecimal).floatValue()))
        );
        holder.tvDay.setText(signInItem.title);
        // The listener is read at tap time and receives the item and the position captured at
        // bind.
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
        return signInItems == null ? 0 : signInItems.size();
    }

    //接口回调
    public interface OnItemClickListener<T> {
        void onClickItem(T t, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<SignInItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
