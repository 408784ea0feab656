/*
 * Shows two OptimizedFeedAdView slots with a manual refresh button and a switchable auto refresh
 * every 60 seconds. onCreate finds the views, attaches listeners and then starts loading, with the
 * second slot starting one second after the first. The field isAutoRefreshEnabled is the shared
 * state: the toggle button flips it, and onPause and onResume read it to stop and restart the
 * timers, so refreshing runs only while the screen is in the foreground. onDestroy calls destroy
 * on both views.
 */
package com.dorrevik.tskj.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.widget.OptimizedFeedAdView;

/**
 * 信息流广告优化 - 定时刷新功能演示Activity
 * 展示如何在实际项目中使用定时刷新功能
 */
public class FeedAdDemoActivity extends AppCompatActivity {

    private static final String TAG = "FeedAdDemo";

    // UI组件
    private OptimizedFeedAdView feedAdView1;
    private OptimizedFeedAdView feedAdView2;
    private Button btnRefresh;
    private Button btnToggleAutoRefresh;

    // 状态管理
    private boolean isAutoRefreshEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_ad_demo);

        // Order matters: setupListeners uses the fields that initViews fills, and loadAds runs
        // last so both load listeners are set before any load starts.
        initViews();
        setupListeners();
        loadAds();
    }

    /**
     * 初始化UI组件
     */
    private void initViews() {
        feedAdView1 = findViewById(R.id.feed_ad_view_1);
        feedAdView2 = findViewById(R.id.feed_ad_view_2);
        btnRefresh = findViewById(R.id.btn_refresh);
        btnToggleAutoRefresh = findViewById(R.id.btn_toggle_auto_refresh);
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // 广告加载监听器
        feedAdView1.setAdLoadListener(new OptimizedFeedAdView.AdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                Log.d(TAG, "广告1加载成功");
                Toast.makeText(FeedAdDemoActivity.this, "广告1加载成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                Log.e(TAG, "广告1加载失败: " + errorCode + ", " + errorMessage);
                Toast.makeText(FeedAdDemoActivity.this, "广告1加载失败", Toast.LENGTH_SHORT).show();
                // A failed slot is set to GONE, so it takes no space in the layout. Slot 2 does
                // the same but shows no toast.
                feedAdView1.setVisibility(View.GONE);
            }
        });

        feedAdView2.setAdLoadListener(new OptimizedFeedAdView.AdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                Log.d(TAG, "广告2加载成功");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                Log.e(TAG, "广告2加载失败: " + errorCode + ", " + errorMessage);
                feedAdView2.setVisibility(View.GONE);
            }
        });

        // 手动刷新按钮
        btnRefresh.setOnClickListener(v -> {
            Toast.makeText(this, "刷新广告", Toast.LENGTH_SHORT).show();
            feedAdView1.refresh();
            feedAdView2.refresh();
        });

        // 切换自动刷新按钮
        btnToggleAutoRefresh.setOnClickListener(v -> {
            // The flag is flipped first, so the branch below acts on the new state. onPause and
            // onResume read the same flag.
            isAutoRefreshEnabled = !isAutoRefreshEnabled;
            
            // 60000 ms is 60 seconds, the same interval that onResume uses to restart.
            if (isAutoRefreshEnabled) {
                // 启动自动刷新 - 每60秒刷新一次
                feedAdView1.startAutoRefresh(60000);
                feedAdView2.startAutoRefresh(60000);
                btnToggleAutoRefresh.setText("停止自动刷新");
                Toast.makeText(this, "已启动自动刷新（60秒）", Toast.LENGTH_SHORT).show();
            } else {
                // 停止自动刷新
                feedAdView1.stopAutoRefresh();
                feedAdView2.stopAutoRefresh();
                btnToggleAutoRefresh.setText("启动自动刷新");
                Toast.makeText(this, "已停止自动刷新", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAds() {
        // 延迟加载广告，避免同时加载
        feedAdView1.loadAd();
        // postDelayed runs the lambda on the view's UI thread 1000 ms later, so slot 2 begins
        // loading one second after slot 1.
        feedAdView2.postDelayed(() -> feedAdView2.loadAd(), 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停自动刷新
        if (isAutoRefreshEnabled) {
            // The timers stop but the flag stays true, which lets onResume restart them.
            feedAdView1.stopAutoRefresh();
            feedAdView2.stopAutoRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复自动刷新
        if (isAutoRefreshEnabled) {
            // Restarts with the same 60000 ms interval as the toggle button.
            feedAdView1.startAutoRefresh(60000);
            feedAdView2.startAutoRefresh(60000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁广告视图
        if (feedAdView1 != null) {
            // Null checks guard the case where the views were never assigned.
            feedAdView1.destroy();
        }
        if (feedAdView2 != null) {
            feedAdView2.destroy();
        }
    }
}
