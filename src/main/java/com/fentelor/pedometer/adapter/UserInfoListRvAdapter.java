/*
 * Displays a list of UserInfoList entries, one row each with its title, and reports taps on a
 * row's parent layout to an optional listener. The adapter starts with no data and shows nothing
 * until setChangedData supplies a list, which also refreshes every row.
 */
package com.fentelor.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.pedometer.data.entity.UserInfoList;

import java.util.List;

public class UserInfoListRvAdapter extends RecyclerView.Adapter<UserInfoListRvAdapter.ViewHolder> {
    /**
     * Stays null until setChangedData is called; getItemCount treats null as an empty list.
     */
    private List<UserInfoList> huxiMusics;
    private final Context mContext;
    private OnItemClickListener<UserInfoList> onItemClickListener;

    public UserInfoListRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setChangedData(List<UserInfoList> list) {
        this.huxiMusics = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llParent;
        public TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            this.llParent = (LinearLayout) view.findViewById(2131296979);
            this.tvTitle = (TextView) view.findViewById(2131296980);
        }
    }

    /**
     * Receives the tapped entry and the position it had when its row was bound.
     */
    public interface OnItemClickListener<T> {
        void onClickItem(T t, int i);
    }

    @Override
    public UserInfoListRvAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserInfoListRvAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493030, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(UserInfoListRvAdapter.ViewHolder viewHolder, final int i) {
        final UserInfoList huxiMusic = this.huxiMusics.get(i);
        viewHolder.tvTitle.setText(huxiMusic.title);
        // The listener sits on the row's parent layout; while onItemClickListener is null, a tap
        // does nothing.
        viewHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoListRvAdapter.this.onItemClickListener != null) {
                    UserInfoListRvAdapter.this.onItemClickListener.onClickItem(huxiMusic, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        List<UserInfoList> list = this.huxiMusics;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Can be set before or after data arrives, because each click reads the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener<UserInfoList> onItemClickListener2) {
        this.onItemClickListener = onItemClickListener2;
    }
}
