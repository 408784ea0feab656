/*
 * Shows a list of weather cities in a RecyclerView. Each row shows the city name, the low-to-high
 * temperature range, a weather icon, and a marker that is visible only for entries whose isShowCur
 * is true. Rows are read from a list that the caller sets in the constructor or in updateData.
 * Taps are caught on each row's parent LinearLayout and passed, with the city entry and its
 * position, to an optional CommonItemClickListener.
 */
package com.dorrevik.tskj.adapter.weather;

import android.content.Context;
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
import com.dorrevik.tskj.data.entity.weather.WeatherCityInfo;

import java.util.List;

public class WeatherCityListRvAdapter extends RecyclerView.Adapter<WeatherCityListRvAdapter.ItemViewHolder> {
    private List<WeatherCityInfo> weatherCityInfos;
    private final Context mContext;
    private String status;
    public WeatherCityListRvAdapter(Context context, List<WeatherCityInfo> weatherCityInfos) {
        this.weatherCityInfos = weatherCityInfos;
        mContext = context;
    }

    private CommonItemClickListener<WeatherCityInfo> mCommonItemClickListener;

    public void setCommonItemClickListener(CommonItemClickListener<WeatherCityInfo> listener) {
        mCommonItemClickListener = listener;
    }

    /**
     * The given list replaces the current one by reference and every row is redrawn; a null list
     * counts as zero rows.
     */
    public void updateData(List<WeatherCityInfo> invitationRecordInfos) {
        this.weatherCityInfos = invitationRecordInfos;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_city_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        WeatherCityInfo weatherCityInfo = weatherCityInfos.get(position);
        holder.tvCity.setText(weatherCityInfo.city);
        // The marker is set to visible or gone on every bind, so a recycled row does not keep the
        // state of its previous city.
        holder.tvCityCur.setVisibility(weatherCityInfo.isShowCur ? View.VISIBLE : View.GONE);
        // The StringBuffer is passed as a CharSequence without toString; a minTemp of 3 and a
        // maxTemp of 12 show as "3°~12°C".
        holder.tvTemp.setText(new StringBuffer().append(weatherCityInfo.minTemp).append("°").append("~").append(weatherCityInfo.maxTemp).append("°").append("C"));
        // The icon is loaded on every bind with no check for an empty code; the URL is the base
        // path plus the icon code plus ".png", and the loading image is shown while loading and
        // when the load fails.
        CommonImageLoader.getInstance().load(new StringBuffer().append("https://cdn.example/assets/hefeng/weather/").append(weatherCityInfo.weatherIcon).append(".png")
                .toString())
                .error(R.mipmap.image_loading_img).placeholder(R.mipmap.image_loading_img)
                .into(holder.ivWeather);
        // The click goes on the llCity layout rather than on itemView, so only taps inside that
        // layout reach the listener, together with the entry and the position of the latest bind.
        holder.llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonItemClickListener != null) {
                    mCommonItemClickListener.onItemClick(weatherCityInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return weatherCityInfos == null ? 0 : weatherCityInfos.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCity;//城市
        public TextView tvCityCur;//当前
        public LinearLayout llCity;//城市LL
        public TextView tvTemp;//气温
        public ImageView ivWeather;//天气图标

        public ItemViewHolder(View itemView) {
            super(itemView);
            // llCity is looked up first because it is the row's tap target.
            llCity = itemView.findViewById(R.id.item_weather_city_list_ll_parent);
            tvCity = itemView.findViewById(R.id.item_weather_city_list_tv_city);
            tvCityCur = itemView.findViewById(R.id.item_weather_city_list_tv_cityCur);
            tvTemp = itemView.findViewById(R.id.item_weather_city_list_tv_temp);
            ivWeather = itemView.findViewById(R.id.item_weather_city_list_iv_weather);
        }
    }
}
