/*
 * Shows the withdrawal amounts as selectable buttons, each labelled with its money value and "元".
 * Each entry's isSelect flag sets the selected state, and withdraw_count decides whether the
 * button is enabled. A tag appears only on the first entry while it is selected. Clicks on the
 * amount text go to an optional listener with the entry and its position.
 */
package com.dorrevik.tskj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.NWithdrawalConfignfo;

import java.util.List;

/**
 * 提现金额选择数据
 */
public class NWithdrawalRedConfigActiveRvAdapter extends RecyclerView.Adapter<NWithdrawalRedConfigActiveRvAdapter.ViewHolder> {
    private List<NWithdrawalConfignfo> withdrawalConfignfos;
    private OnItemClickListener<NWithdrawalConfignfo> onItemClickListener;
    private Context mContext;

    /**
     * The list is held by reference and may be null, which gives an item count of 0.
     */
    public NWithdrawalRedConfigActiveRvAdapter(Context context, List<NWithdrawalConfignfo> nWithdrawalConfignfos) {
        withdrawalConfignfos = nWithdrawalConfignfos;
        mContext = context;
    }

    public void setonItemClickListener(OnItemClickListener<NWithdrawalConfignfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateData(List<NWithdrawalConfignfo> nWithdrawalConfignfos) {
        withdrawalConfignfos = nWithdrawalConfignfos;
        notifyDataSetChanged();
    }

    @Override
    public NWithdrawalRedConfigActiveRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_n_withdrawal_red_config_active, parent, false);
        return new NWithdrawalRedConfigActiveRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NWithdrawalRedConfigActiveRvAdapter.ViewHolder holder, final int position) {
        final NWithdrawalConfignfo nWithdrawalConfignfo = withdrawalConfignfos.get(position);
        holder.title.setText(nWithdrawalConfignfo.money + "元");
        holder.title.setSelected(nWithdrawalConfignfo.isSelect);
        // The button is enabled for a positive count or exactly -1. A count of 0 or any other
        // negative value disables it.
        holder.title.setEnabled(nWithdrawalConfignfo.withdraw_count > 0 || nWithdrawalConfignfo.withdraw_count == -1);
        // The tag shows only when the row is both selected and at position 0; any other selected
        // row hides it.
        holder.tvTag.setVisibility(nWithdrawalConfignfo.isSelect && position == 0 ? View.VISIBLE : View.GONE);
        // The listener is on the amount text, not the whole row. Android does not deliver clicks
        // to a disabled view, so entries disabled above do not reach the listener.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(nWithdrawalConfignfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return withdrawalConfignfos == null ? 0 : withdrawalConfignfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.activity_withdrawal_config_withdrawalMoney);
            tvTag = itemView.findViewById(R.id.activity_withdrawal_config_tv_tag);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
