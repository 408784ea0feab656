/*
 * Feeds a looping list of withdrawal reports to a RecyclerView; each row shows a name followed by
 * a "withdrew" phrase, the amount and a time. getItemCount reports Integer.MAX_VALUE so the list
 * appears endless, and onBindViewHolder folds each position back into the real list with a modulo.
 * The time string is parsed with a fixed pattern and reformatted by DateUtils, and the raw string
 * is shown when parsing fails.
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
import com.dorrevik.tskj.data.entity.WithdrawalReportInfo;
import com.dorrevik.tskj.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WithdrawalRvAdapter extends RecyclerView.Adapter<WithdrawalRvAdapter.ViewHolder> {
    private List<WithdrawalReportInfo> withdrawalReportInfos;
    private Context mContext;

    public WithdrawalRvAdapter(Context context, List<WithdrawalReportInfo> cashs) {
        this.withdrawalReportInfos = cashs;
        this.mContext = context;

    }


    public void updateData(List<WithdrawalReportInfo> withdrawalReportInfos) {
        this.withdrawalReportInfos = withdrawalReportInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WithdrawalRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427793, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView money;
        public TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.forever);
            money = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.icon_group);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalRvAdapter.ViewHolder holder, int position) {
        // An empty list leaves nothing to wrap to, and the modulo below would divide by zero. The
        // holder keeps whatever it showed before.
        if (withdrawalReportInfos.size() < 1) {
            return;
        }
        // The list is shown as an endless loop
        position = position % withdrawalReportInfos.size();
        // The position was folded just above: with 3 reports, adapter position 7 becomes 7 % 3 = 1
        // and shows the second report.
        WithdrawalReportInfo cash = withdrawalReportInfos.get(position);

        holder.title.setText(cash.name + "，提现了");
        holder.money.setText(String.valueOf(cash.money));

        // Expects dateTime in year-month-day hour:minute:second form. Each bind creates its own
        // formatter, so no SimpleDateFormat instance, which is not thread-safe, is shared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date dateTime = null;
        try {
            dateTime = sdf.parse(cash.dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // dateTime is still null when parsing failed, and then the unparsed string is shown
        // unchanged.
        if (dateTime != null) {
            holder.time.setText(DateUtils.format(dateTime));
        } else {
            holder.time.setText(cash.dateTime);
        }
    }

    @Override
    public int getItemCount() {
        // This count does not depend on the list: real rows repeat through the modulo in
        // onBindViewHolder. It is reported even when the list is empty, which is why binding has
        // to guard against size zero.
        return Integer.MAX_VALUE;
    }
}
