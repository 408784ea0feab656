/*
 * Lists wing log entries in a RecyclerView, each row showing a title, a signed wing amount and a
 * time. The sign comes from the entry's action field. updateData swaps in a new list and redraws
 * every row.
 */
package com.fentelor.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.pedometer.data.entity.WingLogInfo;

import java.util.List;

public class WingLogRecordItemRvAdapter extends RecyclerView.Adapter<WingLogRecordItemRvAdapter.ItemViewHolder> {
    private CommonItemClickListener<WingLogInfo> mCommonItemClickListener;
    private Context mContext;
    private String status;
    /**
     * May be null; getItemCount then returns zero, so onBindViewHolder is not called.
     */
    private List<WingLogInfo> wingRecordInfos;

    public WingLogRecordItemRvAdapter(Context context, List<WingLogInfo> list) {
        this.wingRecordInfos = list;
        this.mContext = context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvWing;

        public ItemViewHolder(View view) {
            super(view);
            this.tvTitle = (TextView) view.findViewById(2131296934);
            this.tvWing = (TextView) view.findViewById(2131296935);
            this.tvTime = (TextView) view.findViewById(2131296933);
        }
    }

    public void setCommonItemClickListener(CommonItemClickListener<WingLogInfo> commonItemClickListener) {
        this.mCommonItemClickListener = commonItemClickListener;
    }

    public void updateData(List<WingLogInfo> list) {
        this.wingRecordInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates without attaching to the parent, so RecyclerView can attach the row itself
        // while the layout params still come from the parent.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493012, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        final WingLogInfo wingLogInfo = this.wingRecordInfos.get(i);
        itemViewHolder.tvTitle.setText(wingLogInfo.title);
        // Only an action of exactly "1" gives " + "; any other value, including null, gives " - ".
        // An entry with action "1" and wing 20 reads " + 20", and the spaces around the sign are
        // part of the text.
        StringBuffer append = new StringBuffer().append("1".equals(wingLogInfo.action) ? " + " : " - ");
        itemViewHolder.tvWing.setText(append.append(wingLogInfo.wing).toString());
        itemViewHolder.tvTime.setText(wingLogInfo.time);
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        List<WingLogInfo> list = this.wingRecordInfos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
