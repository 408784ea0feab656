/*
 * Shows withdrawal amount options as tappable titles in a RecyclerView, with each option's
 * isSelect flag driving the selected state of its title. The first option is special: it is
 * disabled while the cached user info says hasWithdrawal, and only it can show the tag view, which
 * appears while it is selected. A tap on a title is passed to the optional listener. The adapter
 * never changes isSelect itself, so a new selection appears only after the flags are changed and
 * updateData is called.
 */
package com.dorrevik.tskj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.NWithdrawalConfignfo;

import java.util.List;

public class WithdrawalRedConfigRvAdapter extends RecyclerView.Adapter<WithdrawalRedConfigRvAdapter.ViewHolder> {
    private List<NWithdrawalConfignfo> withdrawalConfignfos;
    private Context mContext;
    private WithdrawalRedConfigRvAdapter.OnItemClickListener<NWithdrawalConfignfo> onItemClickListener;
    public WithdrawalRedConfigRvAdapter(Context context, List<NWithdrawalConfignfo> withdrawalConfignfos) {
        this.withdrawalConfignfos = withdrawalConfignfos;
        this.mContext = context;

    }
    /**
     * Callback for a tap on an option's title; it receives the option and the position it was
     * bound at.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    public void setonItemClickListener(WithdrawalRedConfigRvAdapter.OnItemClickListener<NWithdrawalConfignfo> commonItemClickListener) {
        this.onItemClickListener = commonItemClickListener;
    }

    /**
     * Replaces the whole list and redraws every row, so any change to isSelect becomes visible.
     */
    public void updateData(List<NWithdrawalConfignfo> withdrawalConfignfos) {
        this.withdrawalConfignfos = withdrawalConfignfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WithdrawalRedConfigRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is referenced by a numeric resource id rather than an R constant.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427792, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView tvTag;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.forever);
            tvTag = itemView.findViewById(R.id.focusCrop);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalRedConfigRvAdapter.ViewHolder holder, int position) {
        NWithdrawalConfignfo withdrawalConfignfo = withdrawalConfignfos.get(position);
        holder.title.setText("￥"+withdrawalConfignfo.money);
        holder.title.setSelected(withdrawalConfignfo.isSelect);
        // Position 0 is the only slot whose enabled state depends on user data. Every other slot
        // is reset to enabled with the tag hidden, which matters because holders are recycled
        // between positions.
        if (position==0){
             holder.title.setEnabled(!UserDataCacheManager.getInstance().getUserInfo().hasWithdrawal);
             holder.tvTag.setVisibility(withdrawalConfignfo.isSelect ? View.VISIBLE : View.GONE);
        }else {
            holder.title.setEnabled(true);
            holder.tvTag.setVisibility(View.GONE);
        }

        // Only the title is clickable, not the whole row. A disabled title gets no click events
        // through normal touch handling, so the first option cannot be picked once the user has
        // withdrawn.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(withdrawalConfignfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return withdrawalConfignfos == null ? 0 : withdrawalConfignfos.size();
    }


}
