/*
 * Renders task rows with a title, description, icon, coin reward, progress counts and an action
 * button. The button's text and background follow the task's status and category. A cooldown is
 * measured from updatedAt: status 0 uses taskNumberIntervalTime, status 1 uses
 * taskPrizeIntervalTime, both in seconds. While a cooldown runs, the button shows the time left,
 * and the click handler repeats the same check, passing the tap to the listener only after the
 * interval has passed. Tasks with status 2 never pass taps on. The countdown text is computed only
 * at bind time, so it changes only when the row is rebound.
 */
package com.fentelor.pedometer.adapter.coin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentelor.androidlib.imageloader.CommonImageLoader;
import com.fentelor.pedometer.adapter.CommonItemClickListener;
import com.fentelor.pedometer.data.entity.coin.TaskItem;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.ToolUtil;
import com.fentelor.pedometer.widget.pb.ZzHorizontalProgressBar;
import com.tskj.jibuq.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 任务列表
 */

public class CoinTaskListRvAdapter extends RecyclerView.Adapter<CoinTaskListRvAdapter.ItemViewHolder> {
    /**
     * Optional; when it is null, clicks that pass every check still do nothing.
     */
    private CommonItemClickListener<TaskItem> mCommonItemClickListener;
    private String status;

    private Context mContext;
    private List<TaskItem> taskItems;

    public CoinTaskListRvAdapter(Context context, List<TaskItem> taskItems) {
        this.taskItems = taskItems;
        this.mContext = context;
    }

    public void setCommonItemClickListener(CommonItemClickListener<TaskItem> commonItemClickListener) {
        this.mCommonItemClickListener = commonItemClickListener;
    }

    public void updateData(List<TaskItem> list) {
        this.taskItems = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_list, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final TaskItem taskItem = taskItems.get(position);
        holder.tvTitle.setText(taskItem.title);
        holder.tvDes.setText(taskItem.des);

        //如果prizeMoney>0 则有现金收益
        if (taskItem.prizeMoney > 0) {
            // Converts the cash prize to coins by multiplying by 10000 in BigDecimal. For example,
            // a prizeMoney of 0.05 gives 500 coins, which are then formatted by
            // CalcUtils.getZeroPointMoney.
            BigDecimal first = new BigDecimal(10000);
            BigDecimal second = new BigDecimal(taskItem.prizeMoney);
            float coin = first.multiply(second).floatValue();
            holder.tvCoin.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(coin)));
            holder.tvCoin.setVisibility(View.VISIBLE);
            holder.llCoin.setVisibility(View.VISIBLE);
        } else {
            // Resets the text even though the view is hidden, so a recycled holder does not carry
            // a previous value.
            holder.tvCoin.setText("+0");
            holder.tvCoin.setVisibility(View.GONE);
            holder.llCoin.setVisibility(View.GONE);
        }

        // When settingPrizeMoney is zero or less, the count is appended to the title and the
        // progress bar row is hidden. For example, a title of "Walk" with curTimes 2 and times 5
        // becomes "Walk2/5". This replaces the title set above.
        if (taskItem.settingPrizeMoney <= 0) {
            holder.tvTitle.setText(new StringBuffer().append(taskItem.title).append(taskItem.curTimes).append("/").append(taskItem.times));
            holder.llPb.setVisibility(View.GONE);
        } else {
            holder.llPb.setVisibility(View.VISIBLE);
        }
        // An empty or null adImg uses the bundled default icon. Otherwise the image is loaded
        // remotely, with the same white image used as placeholder and on error.
        if (TextUtils.isEmpty(taskItem.adImg)) {
            holder.ivIcon.setImageResource(R.mipmap.ic_task_default_icon);
        } else {
            CommonImageLoader.getInstance().load(taskItem.adImg).error(R.mipmap.white_little_bg).placeholder(R.mipmap.white_little_bg).into(holder.ivIcon);
        }

        //任务状态处理
        holder.tvProgress.setText(new StringBuffer().append(taskItem.curTimes).append("/").append(taskItem.times));
        // The bar and the text both come from curTimes out of times; for example, 3 of 10 fills
        // the bar to 3 on a max of 10.
        holder.pb.setMax(taskItem.times);
        holder.pb.setProgress(taskItem.curTimes);

        // Default label, kept for status 0 tasks of category 1 or 3 whose type is not 1, and for
        // any status other than 0, 1 or 2.
        holder.tvBtn.setText("赚金币");
        if(taskItem.status==0){
            //按钮的显示
            if(taskItem.category==1||taskItem.category==3){
                if(taskItem.type==1){
                    holder.tvBtn.setText("看一看");
                }
            }else if(taskItem.category==4){
                holder.tvBtn.setText("唤醒");
            }else{
                holder.tvBtn.setText("做运动");
            }
            holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_1);
        }else if(taskItem.status==1){//领取奖励
            holder.tvBtn.setText("立即领取");
            holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_2);
        }else if(taskItem.status==2){//已完成
            holder.tvBtn.setText("已完成");
            holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_3);
        }else{
            holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_1);
        }

        long currentTime = System.currentTimeMillis();
        // The intervals are stored in seconds. The 1000L literal makes the millisecond product a
        // long.
        long taskNumberIntervalTime = taskItem.taskNumberIntervalTime * 1000L;
        long taskPrizeIntervalTime = taskItem.taskPrizeIntervalTime * 1000L;
        long offectTime=0;

        // The cooldown applies only to unfinished tasks that have an updatedAt time. A time that
        // fails to parse skips the countdown and leaves the status label as it is.
        if(!TextUtils.isEmpty(taskItem.updatedAt)&&taskItem.status!=2){
            long updateTime=0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date createdAtDate = null;
            try {
                createdAtDate = sdf.parse(taskItem.updatedAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(createdAtDate != null){
                updateTime = createdAtDate.getTime();
                // Elapsed milliseconds since the task was last updated. For example, with
                // taskNumberIntervalTime 60 and an update 20 s ago, 60000 > 20000, so a status 0
                // button shows formatTime(40000) on the completed-style background.
                offectTime=currentTime-updateTime;
                // 冷却中的任务显示剩余时间
                if(taskItem.status==0){
                    if(taskNumberIntervalTime>offectTime){
                        holder.tvBtn.setText(ToolUtil.formatTime(taskNumberIntervalTime-offectTime));
                        holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_3);
                    }
                }else if(taskItem.status==1){
                    if(taskPrizeIntervalTime>offectTime){
                        holder.tvBtn.setText(ToolUtil.formatTime(taskPrizeIntervalTime-offectTime));
                        holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_3);
                    }
                }
            }
        }
        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Completed tasks ignore taps.
                if (taskItem.status == 2)//已完成的任务
                    return;
                // Elapsed time is measured again at click time, so a row whose countdown label is
                // stale still responds once the interval has really passed.
                long currentTime = System.currentTimeMillis();
                if(!TextUtils.isEmpty(taskItem.updatedAt)){
                    long updateTime=0;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date createdAtDate = null;
                    try {
                        createdAtDate = sdf.parse(taskItem.updatedAt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if(createdAtDate != null){
                        updateTime = createdAtDate.getTime();
                        long offectTime=currentTime-updateTime;
                        // 冷却时间已过才响应点击
                        if(taskItem.status==0){
                            // The comparison is strict, so a click at exactly the interval is
                            // still blocked. When updatedAt is set, taps are forwarded only for
                            // status 0 or 1; a time that fails to parse forwards nothing.
                            if (taskItem.taskNumberIntervalTime*1000L<offectTime && mCommonItemClickListener != null) {
                                mCommonItemClickListener.onItemClick(taskItem, position);
                            }
                        }else if(taskItem.status==1){
                            if (taskItem.taskPrizeIntervalTime*1000L<offectTime && mCommonItemClickListener != null) {
                                mCommonItemClickListener.onItemClick(taskItem, position);
                            }
                        }
                    }
                }else{
                    // Without an updatedAt time there is no cooldown, so any unfinished task
                    // passes the tap on at once.
                    if (mCommonItemClickListener != null) {
                        mCommonItemClickListener.onItemClick(taskItem, position);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return taskItems == null ? 0 : taskItems.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvDes;
        public TextView tvProgress;
        public TextView tvCoin;
        public TextView tvBtn;
        public ImageView ivIcon;
        public ZzHorizontalProgressBar pb;
        public LinearLayout llPb;
        public LinearLayout llCoin;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_name);
            ivIcon = (ImageView) itemView.findViewById(R.id.img);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_page);
            tvDes = (TextView) itemView.findViewById(R.id.tv_desc);
            tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);
            tvCoin = itemView.findViewById(R.id.tv_coin);
            pb = itemView.findViewById(R.id.progressbar);
            llPb = itemView.findViewById(R.id.ll_pb);
            llCoin = itemView.findViewById(R.id.ll_coin);

        }
    }
}
