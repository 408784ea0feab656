/*
 * Feeds an endless, looping list of withdrawal reports. getItemCount reports Integer.MAX_VALUE,
 * and onBindViewHolder maps each position back onto the real list with modulo, so the reports
 * repeat forever. Each row shows the name with a fixed suffix, the amount, and a time. The time is
 * reformatted through DateUtils when dateTime parses as "yyyy-MM-dd HH:mm:ss"; otherwise the raw
 * string is shown.
 */
package com.fentelor.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.pedometer.data.entity.WithdrawalReportInfo;
import com.fentelor.pedometer.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 提现广播
 */

public class WithdrawalRvAdapter extends RecyclerView.Adapter<WithdrawalRvAdapter.ViewHolder> {
    private Context mContext;
    private List<WithdrawalReportInfo> withdrawalReportInfos;

    public WithdrawalRvAdapter(Context context, List<WithdrawalReportInfo> withdrawalReportInfos) {
        this.withdrawalReportInfos = withdrawalReportInfos;
        this.mContext = context;
    }

    public void updateData(List<WithdrawalReportInfo> list) {
        this.withdrawalReportInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131493242, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With an empty list the row is left unbound, and this also avoids a division by zero in
        // the modulo below.
        if (withdrawalReportInfos.size() < 1)
            return;
        // Wraps the position onto the real list. With 3 reports, position 7 binds index 1, and
        // position 9 binds index 0.
        WithdrawalReportInfo withdrawalConfigInfo = withdrawalReportInfos.get(position % withdrawalReportInfos.size());
        holder.title.setText(withdrawalConfigInfo.name + "，提现了");
        holder.money.setText(String.valueOf(withdrawalConfigInfo.money));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createdAtDate = null;
        // A parse failure is caught and leaves createdAtDate null, which sends the row to the
        // raw-text branch below.
        try {
            createdAtDate = sdf.parse(withdrawalConfigInfo.dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (createdAtDate != null) {
            holder.time.setText(DateUtils.format(createdAtDate));
        } else {
            // Fallback: the server string is shown unchanged when it does not match the pattern.
            holder.time.setText(withdrawalConfigInfo.dateTime);
        }
    }


    @Override
    public int getItemCount() {
        // Keeps the list from ever ending. The number of distinct rows comes only from the modulo
        // in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView money;
        public TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(2131297763);
            money = itemView.findViewById(2131297762);
            time = itemView.findViewById(2131297764);
        }
    }
}
