/*
 * Decides where the app goes at launch. If no profile name is saved, it opens InitPedoActivity for
 * setup. Otherwise it requests an interstitial ad and starts MainActivity once the ad is closed or
 * fails to load. Every path that leaves calls finish, so this launch screen is not kept to return
 * to.
 */
package com.elravex.pedo.Activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.elravex.pedo.R;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.utils.TLog;
import com.elravex.pedo.utils.AdmobManager;
import com.google.android.gms.ads.AdListener;

public class LaunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);
        // TextUtils.isEmpty is true for both null and "". The name is only saved by the setup
        // screen's next action, so an empty name means setup was never finished.
        if(TextUtils.isEmpty(PreferencesManager.getProfileName())){
            Intent in = new Intent(this , InitPedoActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        }
        else{
            // 인터스테셜 광고 보여주기
            AdmobManager.getInstance().RequestInterstitial(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent in = new Intent(LaunchActivity.this , MainActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    finish();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load takes the same route as a closed ad, so the user is not
                    // blocked when no ad is available.
                    super.onAdFailedToLoad(errorCode);
                    Intent in = new Intent(LaunchActivity.this , MainActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    finish();
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TLog.d("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TLog.d("onResume");
    }
}
