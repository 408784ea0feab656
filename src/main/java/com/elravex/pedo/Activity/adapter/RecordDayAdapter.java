/*
 * Binds a list of PedometerData records to RecyclerView rows that show each record's clock time,
 * step count, distance, calories and average speed, in metric or imperial units. addList swaps in
 * the list and makes the view rebind. onCreateViewHolder inflates a row and gives the adapter to
 * its holder, and onBindViewHolder fills the row. A click on a row goes from the holder back to
 * the adapter, which forwards it to the listener set through setOnItemClickListener. getItemCount
 * reads mItems directly, so a list must be supplied through addList before the view lays out.
 */
package com.elravex.pedo.Activity.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elravex.pedo.R;
import com.elravex.pedo.data.PedometerData;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.utils.UnitUtils;

import java.util.ArrayList;

public class RecordDayAdapter extends RecyclerView.Adapter<RecordDayAdapter.VerticalItemHolder> {
    private ArrayList<PedometerData> mItems;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Read once when the adapter is built. A later change of the unit preference reaches only a
     * new adapter, or code that assigns this protected field.
     */
    protected boolean mIsMetric = PreferencesManager.isMetric();

    /**
     * Keeps the caller's list itself, not a copy, so the caller's later edits show on the next
     * rebind. notifyDataSetChanged makes every visible row bind again.
     */
    public void addList(ArrayList<PedometerData> list) {
        mItems = list;
        this.notifyDataSetChanged();
    }


    @Override
    public VerticalItemHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View root = LayoutInflater.from(container.getContext())
                .inflate(R.layout.view_reclist_dayitem, container, false);
        return new VerticalItemHolder(root, this);
    }

    @Override
    public void onBindViewHolder(RecordDayAdapter.VerticalItemHolder itemHolder, int position) {
        String szspeed;
        // The "hh:mm aa" pattern gives a 12-hour clock with an AM/PM marker. A record created at
        // 14:05 shows as 02:05 PM.
        String time = DateFormat.format("hh:mm aa", mItems.get(position).getCreateTime()).toString();
        itemHolder.tvDate.setText(String.valueOf(time));

        itemHolder.tvValueWalk.setText(String.valueOf(mItems.get(position).getStepCount()));

        // In imperial mode the stored value goes through UnitUtils.changeHeightUnitValue with the
        // KmtoMile factor. The speed below is computed from this converted value, so speed follows
        // the same unit.
        float distance = mIsMetric ? mItems.get(position).getDistance() : UnitUtils.changeHeightUnitValue(mItems.get(position).getDistance(), UnitUtils.KmtoMile);
        itemHolder.tvValueDistance.setText(String.format("%.3f", distance));

        itemHolder.tvValueCalories.setText(String.format("%.1f", mItems.get(position).getCalorie()));

        long durationTime = mItems.get(position).getDurationTime();
        // A zero duration shows "0.0" instead of dividing by zero.
        if (durationTime == 0) szspeed = String.valueOf(0f);
        else {
            // Treats durationTime as seconds and converts it to hours. For example, 1800 becomes
            // 0.5, so a distance of 1.5 gives a speed of 3.0.
            float speed = distance / (durationTime / 3600f);
            // The tiny addition moves a float stored just under a rounding boundary onto the upper
            // side before it is rounded to one decimal.
            szspeed = String.format("%.1f", speed + 0.000001f);
        }
        itemHolder.tvValueSpeed.setText(szspeed);

        // Distance is stored in km; the numbers above and the unit labels follow mIsMetric.
        itemHolder.tvDistance.setText(mIsMetric ? "km" : "mi");
        itemHolder.tvSpeed.setText(mIsMetric ? "km/h" : "mi/h");
    }


    /**
     * Returns null when no list has been set or when i is at or past the end of the list.
     */
    public PedometerData getItem(int i) {
        if (mItems != null && i < mItems.size()) return mItems.get(i);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it identifies a slot in the list rather than a particular
        // record.
        return position;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Passes null as the AdapterView because a RecyclerView has none. The id passed equals the
     * position, through getItemId.
     */
    private void onItemHolderClick(RecordDayAdapter.VerticalItemHolder itemHolder) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getPosition(), itemHolder.getItemId());
        }
    }


    /**
     * Looks up the seven text views once when it is created, so binding only sets their text. Each
     * click is routed back to the owning adapter.
     */
    public class VerticalItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvDate, tvValueWalk,tvValueDistance, tvValueCalories,tvValueSpeed, tvDistance, tvSpeed;
        private RecordDayAdapter mAdapter;

        public VerticalItemHolder(View itemView, RecordDayAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);

            mAdapter = adapter;
            tvDate = itemView.findViewById(R.id.tvDate);
            tvValueWalk = itemView.findViewById(R.id.tvValueWalk);
            tvValueDistance = itemView.findViewById(R.id.tvValueDistance);
            tvValueCalories = itemView.findViewById(R.id.tvValueCalories);
            tvValueSpeed = itemView.findViewById(R.id.tvValueSpeed);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvSpeed = itemView.findViewById(R.id.tvSpeed);
        }

        @Override
        public void onClick(final View v) {
            mAdapter.onItemHolderClick(VerticalItemHolder.this);
        }
    }

}
