/*
 * Lists UserInfoList entries by title, reading from a list that setChangedData replaces wholesale
 * before redrawing. A click anywhere in a row's llParent container reports the entry and its
 * position to an optional listener. The list starts null, so the adapter shows no rows until data
 * is supplied.
 */
package com.dorrevik.tskj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.UserInfoList;

import java.util.List;

public class UserInfoListRvAdapter extends RecyclerView.Adapter<UserInfoListRvAdapter.ViewHolder> {
    private OnItemClickListener<UserInfoList> onItemClickListener;
    /**
     * This stays null until setChangedData is called; getItemCount treats null as 0 rows, so
     * onBindViewHolder is not reached before then.
     */
    private List<UserInfoList> huxiMusics;
    private final Context mContext;

    public UserInfoListRvAdapter(Context context) {
        mContext = context;
    }

    public void setChangedData(List<UserInfoList> data) {
        this.huxiMusics = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserInfoList huxiMusic = huxiMusics.get(position);
        holder.tvTitle.setText(huxiMusic.title);
        // The click is attached to llParent, which covers the row as laid out in
        // item_userinfo_list. The position reported is the one captured at bind time.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(huxiMusic, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return huxiMusics == null ? 0 : huxiMusics.size();
    }

    public void setOnItemClickListener(OnItemClickListener<UserInfoList> mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T value, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llParent;
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.llParent = itemView.findViewById(R.id.item_userinfo_list_llParent);
            this.tvTitle = itemView.findViewById(R.id.item_userinfo_list_title);
        }
    }
}
