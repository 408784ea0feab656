/*
 * Lists PedometerData records in a RecyclerView under sticky month headers. Each row shows the day
 * of the month, the step count and the percent of the goal reached, and a check mode can show
 * checkboxes for choosing rows. The sticky-headers library asks getHeaderId which rows share a
 * header and calls onBindHeaderViewHolder to label that header with the year and month. Selected
 * records are kept in mSelectItems: they are added and removed by index through mItems and cleared
 * when check mode is turned off. A row click goes from the holder to the adapter and then to the
 * listener from setOnItemClickListener.
 */
package com.elravex.pedo.Activity.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.data.PedometerData;
import com.elravex.pedo.utils.TLog;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.VerticalItemHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private ArrayList<PedometerData> mItems;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Holds references to records taken from mItems. contains and remove compare records through
     * PedometerData's equals.
     */
    private ArrayList<PedometerData> mSelectItems = new ArrayList<>();
    private Boolean bCheckMode = false;


    public SimpleAdapter() {
        // Stable ids are declared here, and getItemId supplies the row position as the id.
        setHasStableIds(true);
    }

    public void addList(ArrayList<PedometerData> list) {
        mItems = list;
        this.notifyDataSetChanged();
    }

    /**
     * The index refers to the current mItems. ArrayList.add accepts duplicates, so adding the same
     * index twice stores the record twice, and one removeSelectItem takes out only one copy.
     */
    public void addSelectItem(int index) {
        mSelectItems.add(mItems.get(index));
    }

    public void removeSelectItem(int index) {
        mSelectItems.remove(mItems.get(index));
    }

    public ArrayList<PedometerData> getmSelectItems() {
        return mSelectItems;
    }

    public void setSelectItemsClear() {
        mSelectItems.clear();
    }

    /**
     * Turning check mode off clears the selection, while turning it on keeps any existing one. No
     * rebind is triggered here, so visible checkboxes change only when their rows are bound again.
     */
    public void setCheckMode(boolean b) {
        this.bCheckMode = b;
        if (!this.bCheckMode) setSelectItemsClear();
    }

    public boolean getCheckMode() {
        return bCheckMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        TextView textView = (TextView) itemHolder.itemView;
        // The pattern writes a four-digit year, a dot and a two-digit month. The third month
        // appears as the year followed by ".03".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        String szDate = sdf.format(new Date(getItem(position).getCreateTime()));
        textView.setText(szDate);
    }


    @Override
    public VerticalItemHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View root = LayoutInflater.from(container.getContext())
                .inflate(R.layout.view_reclist_item, container, false);

        TLog.d("onCreateViewHolder ");

        return new VerticalItemHolder(root, this);
    }

    @Override
    public void onBindViewHolder(SimpleAdapter.VerticalItemHolder itemHolder, int position) {
        // Only the two-digit day of the month is shown, because the year and month appear in the
        // sticky header.
        String time = DateFormat.format("dd", mItems.get(position).getCreateTime()).toString();
        itemHolder.tvDate.setText(String.valueOf(time));

        String szData = String.format(PedoApplication.getPedoApplicationContext().getString(R.string.unit_step), mItems.get(position).getStepCount());
        itemHolder.tvreccount.setText(szData);

        // The ratio is computed in float and truncated toward zero. For example, 4500 steps with a
        // goal of 6000 gives 75. A goal of 0 makes the float infinite, which casts to
        // Integer.MAX_VALUE and is then capped to 100. With 0 steps and 0 goal the result is NaN,
        // which casts to 0.
        int nPercent = (int) ((float) mItems.get(position).getStepCount() / (float) mItems.get(position).getGoalStep() * 100.0f);

        TLog.d("LOG nPercent:" + nPercent + "/getStepCount: " + mItems.get(position).getStepCount() + "/getGoalStep:" + mItems.get(position).getGoalStep());

        // Caps the label and the bar at 100. For example, 9000 steps against a goal of 6000 would
        // otherwise show 150.
        if(nPercent > 100) nPercent = 100;
        itemHolder.tvpercent.setText(String.valueOf(nPercent) + "%");
        TLog.d("LOG", "onBindViewHolder : " + position + "/goalstep:" + (mItems.get(position).getGoalStep()) + "/stepcount:" + (mItems.get(position).getStepCount()) + "/percent:" + String.valueOf(nPercent));
        itemHolder.progressBar.setProgress(nPercent);

        // Holders are recycled, so every bind sets the checkbox state again from the selection
        // list. Otherwise a reused row could keep another record's check mark.
        if (bCheckMode) {
            itemHolder.ckChoice.setChecked(mSelectItems.contains(mItems.get(position)));
            itemHolder.ckChoice.setVisibility(View.VISIBLE);
        } else {
            itemHolder.ckChoice.setChecked(false);
            itemHolder.ckChoice.setVisibility(View.GONE);
        }
    }

    @Override
    public long getHeaderId(int position) {
        long nRet;
        // Returns -1 when there is no record at the position.
        if (getItem(position) == null) nRet = -1;
        else {
            // Records from the same calendar month, in the formatter's default time zone, produce
            // the same "yyyyMM" string. The same string gives the same hash, so those rows share
            // one header.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
            String szDate = sdf.format(new Date(getItem(position).getCreateTime()));
            TLog.d("szDate:" + szDate);
            nRet = szDate.hashCode();
        }
        return nRet;
    }


    public PedometerData getItem(int i) {
        if (mItems != null && i < mItems.size()) return mItems.get(i);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the position, not the record, so after the list changes an id may
        // belong to a different record.
        return position;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    private void onItemHolderClick(SimpleAdapter.VerticalItemHolder itemHolder) {
        if (mOnItemClickListener != null) {
            // Passes null for the AdapterView. The id passed is the row position.
            mOnItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getPosition(), itemHolder.getItemId());
        }
    }


    /**
     * Finds the progress bar, the three text views and the checkbox once, and sends clicks back to
     * the owning adapter.
     */
    public class VerticalItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvDate, tvreccount, tvpercent;
        private ProgressBar progressBar;
        private SimpleAdapter mAdapter;
        private CheckBox ckChoice;

        public VerticalItemHolder(View itemView, SimpleAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);

            mAdapter = adapter;
            progressBar = itemView.findViewById(R.id.progressBar);

            tvDate = itemView.findViewById(R.id.tvDate);
            tvreccount = itemView.findViewById(R.id.tvreccount);
            tvpercent = itemView.findViewById(R.id.tvpercent);
            ckChoice = itemView.findViewById(R.id.ckchoice);
        }

        @Override
        public void onClick(final View v) {
            mAdapter.onItemHolderClick(VerticalItemHolder.this);
        }
    }

}
