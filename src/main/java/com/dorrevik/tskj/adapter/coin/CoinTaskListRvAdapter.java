/*
 * Binds coin tasks to rows that show a reward, progress toward a target count and an action button
 * whose label, background and tap handling depend on the task's status, category and type. For
 * status 0 and 1 the row also compares the time since updatedAt with a per-status interval given
 * in seconds. While that interval is still running, the button shows the remaining time, and taps
 * are forwarded to the CommonItemClickListener only once it has passed. Data comes from the
 * constructor or updateData, and a null list shows no rows.
 */
package com.dorrevik.tskj.adapter.coin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.adapter.CommonItemClickListener;
import com.dorrevik.tskj.data.entity.coin.TaskItem;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.ToolUtil;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CoinTaskListRvAdapter extends RecyclerView.Adapter<CoinTaskListRvAdapter.ItemViewHolder> {
    private String status;
    private List<TaskItem> taskItems;
    private Context mContext;

    private CommonItemClickListener<TaskItem> mCommonItemClickListener;

    public CoinTaskListRvAdapter(Context mContext, List<TaskItem> taskItems) {
        this.taskItems = taskItems;
        this.mContext = mContext;
    }

    public void setCommonItemClickListener(CommonItemClickListener<TaskItem> mCommonItemClickListener) {
        this.mCommonItemClickListener = mCommonItemClickListener;
    }

    public void updateData(List<TaskItem> taskItems) {
        this.taskItems = taskItems;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coin_task_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The title set here is overwritten below when settingPrizeMoney is not positive.
        final TaskItem taskItem = taskItems.get(position);
        holder.tvTitle.setText(taskItem.title);
        holder.tvDes.setText(taskItem.des);
        // prizeMoney is scaled by 10000 before CalcUtils.getZeroPointMoney formats it; for example
        // 0.05 becomes about 500, and the float conversion keeps the value approximate. Rows
        // without a positive reward hide the coin block entirely.
        if (taskItem.prizeMoney > 0) {
            BigDecimal bigDecimal =new BigDecimal(10000);
            BigDecimal prizeMoneyDecimal =new BigDecimal(taskItem.prizeMoney);
            holder.tvCoin.setText(new StringBuffer()
                    .append(CalcUtils.getZeroPointMoney(prizeMoneyDecimal.multiply(bigDecimal).floatValue()))
            );
            holder.tvCoin.setVisibility(View.VISIBLE);
            holder.llCoin.setVisibility(View.VISIBLE);
        } else {
            holder.tvCoin.setText("+0");
            holder.tvCoin.setVisibility(View.GONE);
            holder.llCoin.setVisibility(View.GONE);
        }
        // Without a setting prize, the progress is shown inside the title instead of in the bar
        // row: title "Walk", curTimes 2 and times 5 give "Walk2/5".
        if (taskItem.settingPrizeMoney <= 0) {
            holder.tvTitle.setText(new StringBuffer()
                    .append(taskItem.title)
                    .append(taskItem.curTimes)
                    .append("/")
                    .append(taskItem.times)
            );
            holder.llPb.setVisibility(View.GONE);
        } else {
            holder.llPb.setVisibility(View.VISIBLE);
        }
        // An empty or null image URL uses the built-in icon; otherwise the loader shows the
        // loading image while fetching and again if the fetch fails.
        if (TextUtils.isEmpty(taskItem.adImg)) {
            holder.ivIcon.setImageResource(R.mipmap.icon_coin_index_task_type_1);
        } else {
            CommonImageLoader.getInstance()
                    .load(taskItem.adImg)
                    .error(R.mipmap.image_loading_img)
                    .placeholder(R.mipmap.image_loading_img)
                    .into(holder.ivIcon);
        }
        holder.tvProgress.setText(new StringBuffer()
                .append(taskItem.curTimes)
                .append("/")
                .append(taskItem.times)
        );
        // The bar's maximum is the target count and its progress is the completed count, matching
        // the curTimes/times text.
        holder.pb.setMax(taskItem.times);
        holder.pb.setProgress(taskItem.curTimes);
        // This default label is kept when status is 0, category is 1 or 3 and type is not 1.
        holder.tvBtn.setText("赚祝福");
        if (taskItem.status.intValue() == 0) {
            if (taskItem.category.intValue() == 1 || taskItem.category.intValue() == 3) {
                if (taskItem.type.intValue() == 1) {
                    holder.tvBtn.setText("看一看");
                }
            } else if (taskItem.category.intValue() == 4) {
                holder.tvBtn.setText("唤醒");
            } else {
                holder.tvBtn.setText("做运动");
            }
            holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_1);
        } else if (taskItem.status.intValue() == 1) {
            holder.tvBtn.setText("立即领取");
            holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_2);
        } else if (taskItem.status.intValue() == 2) {
            holder.tvBtn.setText("已完成");
            holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_3);
        }else {
            holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_1);
        }
        //间隔秒数转为毫秒,未到间隔时按钮显示剩余时间
        long time_slap_minused = System.currentTimeMillis();
        // The multiplication is done in long arithmetic, so large second counts are not limited to
        // int range.
        final long task_number_interval_time_ms = (long) taskItem.taskNumberIntervalTime * 1000;
        final long task_prize_interval_time_ms = (long) taskItem.taskPrizeIntervalTime * 1000;
        // Finished tasks skip the countdown, and an updatedAt that fails to parse leaves date
        // null, so the status label stays.
        if (!TextUtils.isEmpty(taskItem.updatedAt)&&taskItem.status.intValue()!=2) {
            // The timestamp is parsed in the device's default time zone and then compared with the
            // current clock.
            SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date =null;
            try {
                date=simpleDateFormat.parse(taskItem.updatedAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (null!=date){
                // This is the number of milliseconds elapsed since updatedAt. Example: an interval
                // of 60 s is 60000 ms; an update 20 s ago gives 20000, so the button shows
                // ToolUtil.formatTime(40000) on the third background.
                long updateTimeByTime_ms=time_slap_minused-date.getTime();
                if (taskItem.status.intValue() == 0) {
                    if (task_number_interval_time_ms > updateTimeByTime_ms) {
                        holder.tvBtn.setText(ToolUtil.formatTime(task_number_interval_time_ms - updateTimeByTime_ms));
                        holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_3);
                    }
                } else if (taskItem.status.intValue() == 1) {
                    if (task_prize_interval_time_ms > updateTimeByTime_ms) {
                        holder.tvBtn.setText(ToolUtil.formatTime(task_prize_interval_time_ms - updateTimeByTime_ms));
                        holder.tvBtn.setBackgroundResource(R.drawable.bg_coin_index_task_btn_3);
                    }
                }
            }
        }
        // The tap repeats the timing check with a fresh clock reading, since the label shown at
        // bind time may be stale.
        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finished tasks never reach the listener.
                if (taskItem.status.intValue() == 2) {
                    return;
                }
                long time_slap_minused = System.currentTimeMillis();
                if (!TextUtils.isEmpty(taskItem.updatedAt)) {
                    SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date =null;
                    try {
                        date=simpleDateFormat.parse(taskItem.updatedAt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If updatedAt cannot be parsed, the tap is ignored, unlike an empty
                    // updatedAt, which forwards it.
                    if (null!=date){
                        long updateTimeByTime_ms=time_slap_minused-date.getTime();
                        if (taskItem.status.intValue() == 0) {
                            // The interval must have fully passed: when the elapsed time exactly
                            // equals the interval, the tap is dropped.
                            if (taskItem.taskNumberIntervalTime * 1000L < updateTimeByTime_ms) {
                                if (null != mCommonItemClickListener) {
                                    mCommonItemClickListener.onItemClick(taskItem, position);
                                }
                            }
                        } else if (taskItem.status.intValue() == 1) {
                            if (taskItem.taskPrizeIntervalTime * 1000L < updateTimeByTime_ms) {
                                if (null != mCommonItemClickListener) {
                                    mCommonItemClickListener.onItemClick(taskItem, position);
                                }
                            }
                        }
                    }
                }else {
                    // With no updatedAt there is nothing to wait for, so the tap is forwarded at
                    // once for any status other than 2.
                    if (null != mCommonItemClickListener) {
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
        public TextView tvCoin;
        public TextView tvBtn;
        public TextView tvProgress;
        public ImageView ivIcon;
        public ZzHorizontalProgressBar pb;
        public LinearLayout llPb;
        public LinearLayout llCoin;

        /**
         * Finds all nine child views once, so each bind only updates them.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_coin_task_list_tvTitle);
            ivIcon = itemView.findViewById(R.id.item_coin_task_list_ivIcon);
            tvProgress = itemView.findViewById(R.id.item_coin_task_list_tvProgress);
            tvDes = itemView.findViewById(R.id.item_coin_task_list_tvDes);
            tvBtn = itemView.findViewById(R.id.item_coin_task_list_tvBtn);
            tvCoin = itemView.findViewById(R.id.item_coin_task_list_tvCoin);
            pb = itemView.findViewById(R.id.item_coin_task_list_pb);
            llPb = itemView.findViewById(R.id.item_coin_task_list_llpb);
            llCoin = itemView.findViewById(R.id.item_coin_task_list_llCoin);
        }

    }
}
