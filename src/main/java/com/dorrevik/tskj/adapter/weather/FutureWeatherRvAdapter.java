/*
 * Renders a multi-day weather forecast list in which each row shows a date, an air-quality label,
 * day and night icons, and the low and high temperatures. Each row also has a collapsible detail
 * area with a weather sentence, the wind and the humidity. Whether that area is open comes from
 * each entry's isShowDetail flag, which this adapter reads but never changes. Code that toggles
 * the flag must notify the adapter again for the row to redraw. Row taps go to an optional
 * listener together with the entry and its position.
 */
package com.dorrevik.tskj.adapter.weather;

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
import com.dorrevik.tskj.data.entity.weather.FutureWeatherInfo;
import com.dorrevik.tskj.utils.WeatherUtils;

import java.util.List;

public class FutureWeatherRvAdapter extends RecyclerView.Adapter<FutureWeatherRvAdapter.ItemViewHolder> {
    private List<FutureWeatherInfo> futureWeatherInfos;
    private Context mContext;
    private String status;
    public FutureWeatherRvAdapter(Context context, List<FutureWeatherInfo> futureWeatherInfos) {
        this.futureWeatherInfos = futureWeatherInfos;
        mContext = context;
    }

    private CommonItemClickListener<FutureWeatherInfo> mCommonItemClickListener;

    public void setCommonItemClickListener(CommonItemClickListener<FutureWeatherInfo> listener) {
        mCommonItemClickListener = listener;
    }

    /**
     * Replaces the list reference and rebinds every row; null gives zero rows.
     */
    public void updateData(List<FutureWeatherInfo> invitationRecordInfos) {
        this.futureWeatherInfos = invitationRecordInfos;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is inflated with attachToRoot false because RecyclerView attaches it to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_future_weather, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        FutureWeatherInfo futureWeatherInfo = futureWeatherInfos.get(position);
        holder.tvDate.setText(futureWeatherInfo.dateStr);
        holder.tvAir.setText(futureWeatherInfo.airCategory);
        // WeatherUtils styles the air label's background from the entry's airLevel, after its text
        // has been set.
        WeatherUtils.setAirBg(holder.tvAir, futureWeatherInfo.airLevel);
        if (!TextUtils.isEmpty(futureWeatherInfo.dayWeatherIcon)) {
            // The icon URL is the fixed base, then the icon code, then ".png"; an icon code of "x"
            // gives ".../weather/x.png". The loading image is shown while the icon loads and if
            // the load fails.
            CommonImageLoader.getInstance().load(new StringBuffer().append("https://cdn.example/assets/hefeng/weather/").append(futureWeatherInfo.dayWeatherIcon).append(".png")
                    .toString())
                    .error(R.mipmap.image_loading_img).placeholder(R.mipmap.image_loading_img)
                    .into(holder.ivDayWeather);
        }
        // The temperature is appended as is, followed by a degree sign; a minTemp of 5 shows as
        // "5°".
        holder.tvMinTemp.setText(new StringBuffer().append(futureWeatherInfo.minTemp).append("°").toString());
        holder.tvMaxTemp.setText(new StringBuffer().append(futureWeatherInfo.maxTemp).append("°").toString());

        // The night icon is built the same way as the day icon and is skipped when its code is
        // empty.
        if (!TextUtils.isEmpty(futureWeatherInfo.nightWeatherIcon)) {
            CommonImageLoader.getInstance().load(new StringBuffer().append("https://cdn.example/assets/hefeng/weather/").append(futureWeatherInfo.nightWeatherIcon).append(".png")
                    .toString())
                    .error(R.mipmap.image_loading_img).placeholder(R.mipmap.image_loading_img)
                    .into(holder.ivNightWeather);
        }
        // The arrow's selected state and the detail area's visibility both follow isShowDetail, so
        // the arrow and the panel always match.
        holder.ivArrow.setSelected(futureWeatherInfo.isShowDetail);
        holder.llDetail.setVisibility(futureWeatherInfo.isShowDetail ? View.VISIBLE : View.GONE);
        // The sentence lists the day weather, the high, the night weather and the low in that
        // order, each after a fixed label, with a degree sign after each temperature.
        holder.tvWeather.setText(new StringBuffer().append("白天").append(futureWeatherInfo.dayWeather).append(",")
                .append("最高").append(futureWeatherInfo.maxTemp).append("°,")
                .append("晚上").append(futureWeatherInfo.nightWeather).append(",")
                .append("最低").append(futureWeatherInfo.minTemp).append("°").toString());
        // Wind is the day wind direction, a space, and then the day wind scale followed by a fixed
        // unit label.
        holder.tvWind.setText(new StringBuffer().append(futureWeatherInfo.dayWindDir).append(" ").append(futureWeatherInfo.dayWindScale).append("级").toString());
        // Humidity is shown as a number followed by "%", so a humidity of 60 shows as "60%".
        holder.tvHumidity.setText(new StringBuffer().append(futureWeatherInfo.humidity).append("%").toString());
        // The listener is set on every bind and captures this entry and position, so a recycled
        // row reports its latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonItemClickListener != null) {
                    mCommonItemClickListener.onItemClick(futureWeatherInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return futureWeatherInfos == null ? 0 : futureWeatherInfos.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;//日期
        public TextView tvAir;//空气质量
        public ImageView ivDayWeather;//白天的天气图标
        public TextView tvMinTemp;//最低温度
        public ImageView ivNightWeather;//晚上的天气图标
        public TextView tvMaxTemp;//最高温度
        public ImageView ivArrow;//详情箭头
        public LinearLayout llDetail;//详情View
        public TextView tvWeather;
        public TextView tvWind;
        public TextView tvHumidity;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.item_future_weather_tv_date);
            tvAir = itemView.findViewById(R.id.item_future_weather_tv_air);
            ivDayWeather = itemView.findViewById(R.id.item_future_weather_iv_dayWeather);
            tvMinTemp = itemView.findViewById(R.id.item_future_weather_tv_minTemp);
            ivNightWeather = itemView.findViewById(R.id.item_future_weather_iv_nightWeather);
            tvMaxTemp = itemView.findViewById(R.id.item_future_weather_tv_maxTemp);
            ivArrow = itemView.findViewById(R.id.item_future_weather_iv_arrow);
            llDetail = itemView.findViewById(R.id.item_future_weather_ll_detail);
            tvWeather = itemView.findViewById(R.id.item_future_weather_tv_weather);
            tvWind = itemView.findViewById(R.id.item_future_weather_tv_wind);
            tvHumidity = itemView.findViewById(R.id.item_future_weather_tv_humidity);
        }
    }
}
