/*
 * Lists the withdrawal amounts the user can pick, one per row, each shown with a currency sign.
 * Each amount's selected state comes from its isSelect flag. The first row is special: it is
 * disabled once the cached user info reports hasWithdrawal, and its tag shows only while it is
 * selected. Taps on the amount text go to an optional listener. The adapter never changes isSelect
 * itself, so a new selection appears only after the data is rebound through updateData.
 */
package com.fentelor.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.data.entity.NWithdrawalConfignfo;

import java.util.List;

/**
 * 提现金额列表
 */

public class WithdrawalRedConfigRvAdapter extends RecyclerView.Adapter<WithdrawalRedConfigRvAdapter.ViewHolder> {
    private OnItemClickListener<NWithdrawalConfignfo> onItemClickListener;

    /**
     * Optional; while it is unset, taps on the amount are ignored.
     */
    public void setonItemClickListener(OnItemClickListener<NWithdrawalConfignfo> onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    private Context mContext;
    private List<NWithdrawalConfignfo> withdrawalConfignfos;

    public WithdrawalRedConfigRvAdapter(Context context, List<NWithdrawalConfignfo> withdrawalConfignfos) {
        this.withdrawalConfignfos = withdrawalConfignfos;
        this.mContext = context;
    }

    public void updateData(List<NWithdrawalConfignfo> list) {
        this.withdrawalConfignfos = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131493241, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NWithdrawalConfignfo withdrawalConfigInfo=withdrawalConfignfos.get(position);
        // Selection state is read from the item on every bind, so rebinding is how the caller
        // shows a changed selection.
        holder.title.setText("￥"+withdrawalConfigInfo.money);
        holder.title.setSelected(withdrawalConfigInfo.isSelect);

        if(position==0){
            // Row 0 is enabled only while the cached user has not withdrawn yet. This reads the
            // cache singleton on each bind, so getUserInfo() must return a user here.
            holder.title.setEnabled(UserDataCacheManager.getInstance().getUserInfo().hasWithdrawal?false:true);
            holder.tvTag.setVisibility(withdrawalConfigInfo.isSelect?View.VISIBLE:View.GONE);
        }else{
            // Re-enables the row and hides the tag explicitly. Holders are recycled, and one that
            // last showed a disabled row 0 would otherwise keep that look.
            holder.title.setEnabled(true);
            holder.tvTag.setVisibility(View.GONE);
        }
        // The listener is set on the amount text, not on the whole item, so taps elsewhere in the
        // row are not reported.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                  onItemClickListener.onItemClick(withdrawalConfigInfo,position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return withdrawalConfignfos == null ? 0 : withdrawalConfignfos.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(2131296559);
            tvTag = itemView.findViewById(2131296558);
        }
    }
}
