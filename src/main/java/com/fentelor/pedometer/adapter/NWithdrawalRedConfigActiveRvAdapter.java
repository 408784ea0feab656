/*
 * Lists withdrawal amount options as selectable labels in a RecyclerView. Each row shows the
 * option's money followed by "元" and reflects its isSelect flag as the view's selected state. The
 * row is enabled or disabled by the option's remaining withdraw count. Clicks on the label go to
 * an optional listener with the option and its position, and updateData replaces the list.
 */
package com.fentelor.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.pedometer.data.entity.NWithdrawalConfignfo;

import java.util.List;

public class NWithdrawalRedConfigActiveRvAdapter extends RecyclerView.Adapter<NWithdrawalRedConfigActiveRvAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener<NWithdrawalConfignfo> onItemClickListener;
    private List<NWithdrawalConfignfo> withdrawalConfignfos;

    public NWithdrawalRedConfigActiveRvAdapter(Context context, List<NWithdrawalConfignfo> list) {
        this.withdrawalConfignfos = list;
        this.mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView tvTag;

        public ViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(2131296559);
            this.tvTag = (TextView) view.findViewById(2131296558);
        }
    }

    /**
     * Callback that receives the tapped option and the adapter position it was bound at.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T t, int i);
    }

    public void setonItemClickListener(OnItemClickListener<NWithdrawalConfignfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateData(List<NWithdrawalConfignfo> list) {
        this.withdrawalConfignfos = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493218, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final NWithdrawalConfignfo nWithdrawalConfignfo = this.withdrawalConfignfos.get(i);
        viewHolder.title.setText(new StringBuffer().append(nWithdrawalConfignfo.money).append("元").toString());
        viewHolder.title.setSelected(nWithdrawalConfignfo.isSelect);
        // A count above zero or exactly -1 enables the label: 3 and -1 enable it, while 0 and -2
        // disable it. A disabled view does not deliver clicks, so unavailable options never reach
        // the listener.
        viewHolder.title.setEnabled(nWithdrawalConfignfo.withdraw_count > 0 || nWithdrawalConfignfo.withdraw_count == -1);
        // The tag shows only for the first row and only while that row is selected; every other
        // case hides it, including on recycled holders.
        viewHolder.tvTag.setVisibility((!nWithdrawalConfignfo.isSelect || i != 0) ? View.GONE : View.VISIBLE);
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NWithdrawalRedConfigActiveRvAdapter.this.onItemClickListener != null) {
                    NWithdrawalRedConfigActiveRvAdapter.this.onItemClickListener.onItemClick(nWithdrawalConfignfo, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        List<NWithdrawalConfignfo> list = this.withdrawalConfignfos;
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
