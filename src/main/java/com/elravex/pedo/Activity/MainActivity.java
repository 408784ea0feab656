/*
 * Runs the pedometer's main screen: a navigation drawer, a toolbar and a content area. A main tab
 * fragment sits at the bottom of the content area, and sub-screens are stacked above it through
 * the fragment back stack. onCreate wires the drawer toggle, adds the main tab fragment and
 * requests one native express ad, whose callbacks fill or hide the banner container. A back-stack
 * listener, active only between onResume and onPause, animates the toolbar icon between hamburger
 * and back arrow through HomeIcon and BackIcon. Drawer items open sub-screens through
 * replaceSubFragment, start another activity, share today's record or confirm a backup or restore.
 */
package com.elravex.pedo.Activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.navigation.NavigationView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.data.BackupAndRestore;
import com.elravex.pedo.data.DBUtils;
import com.elravex.pedo.data.PedometerData;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.utils.BitmapUtil;
import com.elravex.pedo.utils.DisplayUtil;
import com.elravex.pedo.utils.TLog;
import com.elravex.pedo.utils.Utils;
import com.elravex.pedo.view.RoundedImageView;
import com.elravex.pedo.view.YesNodialog;
import com.google.android.gms.ads.formats.NativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, InitUserFragment.OnFragmentInteractionListener, MainTabFragment.OnFragmentInteractionListener, NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "NativeExpressDemoActivity";
    /**
     * Ad loader created in refreshAd with this activity as its listener, so every load, render and
     * click event arrives in the onAD* and onRender* methods below.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * Ad view currently shown in the banner container; onADLoaded destroys it before putting a
     * newly loaded one in its place.
     */
    private NativeExpressADView nativeExpressADView;
    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle mToggle;
    private NativeAd nativeAdFacebook;
    private RoundedImageView mRoundImageView;
    private Toolbar mToolbar;
    /**
     * Created with the activity, so it posts to the looper of the thread that built the activity;
     * backup and restore work is posted here from the dialog.
     */
    private Handler hd = new Handler();
    private Runnable ra; //실제 동작 쓰레드
    private ViewGroup container;
    String posId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The container must be looked up before refreshAd runs, because onADLoaded adds the
        // loaded ad view into it.
        container = this.findViewById(com.tskj.jibuq.R.id.bannerContainer);
        refreshAd();

        mRoundImageView = findViewById(R.id.photoimageview);
        mRoundImageView.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
                // Skips the tap when the profile editor is already the visible fragment, so a
                // second copy is not stacked on top of it.
                if(!(currentFragment instanceof InitUserFragment)) {
                    Fragment fg = InitUserFragment.newInstance("Fragment_Init_User", InitUserFragment.ENTRY_TYPE_MODYFY);
                    replaceSubFragment(fg);
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        }) ;

        // Runs after mRoundImageView is assigned, because setProfilePhoto writes the decoded
        // bitmap into that view.
        setProfilePhoto();
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mDrawer = findViewById(R.id.drawer_layout);

        mToggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar
            ,R.string.open_drawer
            ,R.string.open_drawer){

                // Real drags report offsets from 0 to 1, while HomeIcon and BackIcon report their
                // animated value times 1000. Offsets of 100 or more are divided back, so 500
                // becomes 0.5, a half-morphed arrow. With no sub-screen stacked, real drags are
                // pinned to 0, which keeps the hamburger. With a sub-screen stacked they are
                // ignored, which keeps the back arrow.
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    TLog.d("onDrawerSlide slideOffset 1:" + slideOffset);

                    // Offsets scaled by 1000 come from the icon animations
                    if (slideOffset >= 100.0f) {
                        TLog.d("onDrawerSlide slideOffset 3 :" + slideOffset);
                        super.onDrawerSlide(drawerView, slideOffset / 1000);
                    } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        super.onDrawerSlide(drawerView, 0.0f);
                    } else {
                        TLog.d("onDrawerSlide else:");
                    }
                }
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }
        };

        // syncState after registering aligns the toggle's icon with the drawer's current open or
        // closed state.
        mDrawer.setDrawerListener(mToggle);
        mToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Added without a back-stack entry, so a back-stack count of 0 means the main tab is the
        // only screen; the drawer, navigation click and back handling all rely on this.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        MainTabFragment fg = MainTabFragment.newInstance();
        ft.add(R.id.content_fragment, fg, "TagMainTabFrag");
        ft.commit();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a sub-screen stacked the toolbar shows a back arrow, so the tap is routed
                // to onBackPressed instead of opening the drawer.
                boolean drawer = true;
                if(getSupportFragmentManager().getBackStackEntryCount() != 0) {
                    drawer = false;
                }

                if(drawer) {
                    if (!mDrawer.isDrawerOpen(GravityCompat.START))
                        mDrawer.openDrawer(GravityCompat.START);
                } else {
                    onBackPressed();
                }

            }
        });

        TextView tv_profilename = findViewById(R.id.tv_profilname);
        tv_profilename.setText(PreferencesManager.getProfileName());

        // Ad set up
        AdView av = findViewById(R.id.adView);


        AdRequest.Builder adbuild = new AdRequest.Builder();
        AdRequest av1 = adbuild.build();

    }

    private String getPosId() {
        return "YOUR_GDT_POS_ID";
    }

    private int getMaxVideoDuration() {
        return 0;
    }

    /**
     * Hides the keyboard, builds the ad loader and configures muted autoplay. It then requests a
     * single ad with loadAD(1), whose result arrives later in onADLoaded or onNoAD. A
     * NumberFormatException raised while building the request is caught, logged and shown as a
     * short toast.
     */
    private void refreshAd() {
        try {
            hideSoftInput();
            nativeExpressAD = new NativeExpressAD(MainActivity.this, getMyADSize(),
                    "YOUR_GDT_APP_ID", getPosId(), this);
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // WIFI网络wifi、手机网络都能自动播放
                    .setAutoPlayMuted(true) // 自动播放视频时为静音
                    .build());
            nativeExpressAD.setMaxVideoDuration(getMaxVideoDuration());
            // Passing ALWAYS makes getVideoPlayPolicy take its first branch, so the play policy
            // set here is always AUTO.
            nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS, MainActivity.this));
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
            Toast.makeText(MainActivity.this, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }

    private ADSize getMyADSize() {
        int w = -1;
        int h = -2;
        return new ADSize(w, h);
    }

    /**
     * Joins the bound ad's title, description and pattern type, for example
     * "title:T,desc:D,patternType:1". For pattern type 2 it appends the video player state. It
     * also logs the eCPM values and returns null when the view has no bound data.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            // Pattern type 2 is a native video ad
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            Log.d(TAG, "eCPM = " + adData.getECPM() + " , eCPMLevel = " + adData.getECPMLevel());
            return infoBuilder.toString();
        }
        return null;

    }

    /**
     * Formats as "{state:S,duration:D,position:P}" from the player's getters, or returns null when
     * the ad has no video player property.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{state:" + videoPlayer.getVideoState() + ",duration:"
                    + videoPlayer.getDuration() + ",position:"
                    + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        TLog.d("dev Activity onAttachFragment:" + fragment);

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg()));
    }

    /**
     * Decodes the stored profile picture only if its file exists, sized to 80 dp in both
     * dimensions in ARGB_8888. Otherwise the image view keeps what it already shows. It is called
     * at startup and again after the profile editor finishes.
     */
    private void setProfilePhoto() {
        String absolutePath = Constant.getPathProfilePic(PedoApplication.getPedoApplicationContext());
        File profile_pic_file = new File(absolutePath);
        if(profile_pic_file !=null && profile_pic_file.exists()){
            Bitmap b = BitmapUtil.loadBitMapFromFilePath(profile_pic_file.getAbsolutePath(), DisplayUtil.dp2px(80f), DisplayUtil.dp2px(80f), Bitmap.Config.ARGB_8888);
            mRoundImageView.setImageBitmap(b);
        }
    }

    /**
     * Replaces any previous ad with the first one in the list. The previous view is destroyed, the
     * container is made visible again (onADClosed may have hidden it) and its old children are
     * removed. The new view is added and rendered, and render() reports back through
     * onRenderSuccess or onRenderFail.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if(container.getVisibility() != View.VISIBLE){
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = adList.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        container.addView(nativeExpressADView);
        nativeExpressADView.render();

    }

    /**
     * Animates from 1 to 0 over 500 ms with deceleration and feeds each value times 1000 into the
     * toggle, turning the back arrow into the hamburger. Frames at or above 0.1 reach the toggle
     * as value/1000. A final frame such as 0.05 gives 50, below 100, and with an empty back stack
     * it is passed on as 0.
     */
    private void HomeIcon() {
        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.0f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float slideOffset = (Float) valueAnimator.getAnimatedValue();
                TLog.d("Animation BackIcon HomeIcon:" + slideOffset * 1000);

                mToggle.onDrawerSlide(mDrawer, slideOffset * 1000);
            }
        });
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.start();
        TLog.d("Animation BackIcon HomeIcon start:");
    }

    /**
     * Animates from 0 to 1 over 500 ms, scaled by 1000, turning the hamburger into the back arrow.
     * It runs while a sub-screen is stacked, so early frames below 0.1 (under 100 after scaling)
     * fall into the toggle's ignore branch. The icon starts moving from 0.1 and ends fully at 1.0.
     */
    private void BackIcon() {
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float slideOffset = (Float) valueAnimator.getAnimatedValue();
                TLog.d("Animation BackIcon slideOffset:"+slideOffset*1000);
                mToggle.onDrawerSlide(mDrawer, slideOffset*1000);
            }
        });

        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.start();
        TLog.d("Animation BackIcon BackIcon start:");
    }

    /**
     * Fires on every push or pop of the fragment back stack. An empty stack means the main tab is
     * showing and the icon animates to the hamburger; any other count animates it to the back
     * arrow.
     */
    FragmentManager.OnBackStackChangedListener mOnBackStackChangedListener =
        new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                boolean drawer = true;
                if(getSupportFragmentManager().getBackStackEntryCount() != 0) {
                    drawer = false;
                }
                TLog.d("mOnBackStackChangedListener count:"+getSupportFragmentManager().getBackStackEntryCount());

                if (drawer) {
                    TLog.d("mOnBackStackChangedListener drawer:");
                    HomeIcon();
                } else {
                    TLog.d("mOnBackStackChangedListener :");
                    BackIcon();
                }
            }
        };


    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        // Logs the click URL held under "clickUrl" in the ad view's ext map.
        Log.i(TAG, "onADClicked" + adView.ext.get("clickUrl"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Empties and hides the banner container only if it has an ad in it; a later onADLoaded makes
     * it visible again.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so back-stack changes only animate the toolbar icon
        // while the activity is in the foreground.
        getSupportFragmentManager().addOnBackStackChangedListener(mOnBackStackChangedListener);
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSupportFragmentManager().removeOnBackStackChangedListener(mOnBackStackChangedListener);
    }

    /**
     * Acts only when some view has focus and is attached to a window, since hiding the keyboard
     * needs that view's window token.
     */
    private void hideSoftInput() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The visible fragment gets the first chance: a true result from its onBackPress means it
     * handled the press and nothing else happens. Otherwise an open drawer is closed. With exactly
     * one sub-screen stacked, that entry is popped at once to reveal the main tab. Any other count
     * falls to the default handling.
     */
    @Override
    public void onBackPressed() {

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        TLog.d("onBackPressed currentFragment:" + currentFragment);
        boolean bPressed = ((BaseFragmet)currentFragment).onBackPress();
        if(bPressed == false) {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                TLog.d("dev getFragmentManager().getBackStackEntryCount() 1:" + getSupportFragmentManager().getBackStackEntryCount());
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    getSupportFragmentManager().popBackStackImmediate();
                    TLog.d("dev getFragmentManager().getBackStackEntryCount() 2:" + getSupportFragmentManager().getBackStackEntryCount());
                } else {
                    TLog.d("dev onBackPress");
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Maps an autoplay policy to a play policy. ALWAYS gives AUTO, and 2 gives MANUAL. For 0 the
     * result depends on Wi-Fi: AUTO only when the Wi-Fi network info exists and is connected,
     * MANUAL otherwise. Every other value gives UNKNOWN.
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {

        if (autoPlayPolicy == VideoOption.AutoPlayPolicy.ALWAYS)
            return VideoOption.VideoPlayPolicy.AUTO;
        else if (autoPlayPolicy == 0) {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifiNetworkInfo != null && wifiNetworkInfo.isConnected() ? VideoOption.VideoPlayPolicy.AUTO : VideoOption.VideoPlayPolicy.MANUAL;
        } else if (autoPlayPolicy == 2)
            return VideoOption.VideoPlayPolicy.MANUAL;
        else
            return VideoOption.VideoPlayPolicy.UNKNOWN;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The drawer starts closing at once, while the selected action runs 200 ms later on a new
        // Handler. Returning true tells the navigation view to show the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        Handler hd = new Handler();
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (id == R.id.nav_pedometer) {
                    RecordFragment fg = RecordFragment.newInstance();
                    replaceSubFragment(fg);
                } else if (id == R.id.nav_carendar) {
                    CarendarFragment fg = CarendarFragment.newInstance();
                    replaceSubFragment(fg);
                } else if (id == R.id.nav_leaderboard) {
                    Intent intent = new Intent(MainActivity.this, GameServiceActivity.class);
                    startActivity(intent);
                } else if (id == R.id.nav_setgoal) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    GoalSettingFragment goalSettingFragment = GoalSettingFragment.newInstance("a");
                    replaceSubFragment(goalSettingFragment);

                } else if (id == R.id.nav_setting) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SettingFragment settingfrag = SettingFragment.newInstance();
                    replaceSubFragment(settingfrag);
                } else if (id == R.id.nav_share) {
                    // Shares today's record, using a row id of 0 or no record at all as "nothing
                    // saved". In that case the same six keys are filled with zeros and the current
                    // time, so the share screen always receives every key.
                    PedometerData data = DBUtils.getSelectedPedoData(PedoApplication.getPedoApplicationContext(), System.currentTimeMillis());
                    Bundle bundle = new Bundle();
                    if (data != null && data.getRowId() != 0) {
                        long time = data.getCreateTime();
                        bundle.putLong("detailsid", data.getRowId());
                        bundle.putLong("detailstime", time);
                        bundle.putInt("detailsstep", data.getStepCount());
                        bundle.putFloat("detailsdistance", data.getDistance());
                        bundle.putFloat("detailscal", data.getCalorie());
                        bundle.putInt("detailsgoalstep", data.getGoalStep());
                    } else {
                        bundle.putLong("detailsid", 0);
                        bundle.putLong("detailstime", System.currentTimeMillis());
                        bundle.putInt("detailsstep", 0);
                        bundle.putFloat("detailsdistance", 0.0f);
                        bundle.putFloat("detailscal", 0.0f);
                        bundle.putInt("detailsgoalstep", 0);
                    }
                    Utils.startShare(MainActivity.this, bundle);
                } else if (id == R.id.nav_backup) {
                    // Dialog type 0 is the backup confirmation and type 1 is the restore
                    // confirmation; showYesNoDialog acts on the positive click.
                    showYesNoDialog(0);
                } else if (id == R.id.nav_restore) {
                    showYesNoDialog(1);
                }
            }
        }, 200);
        return true;
    }

    /**
     * Keeps at most one sub-screen above the main tab. If any entry is stacked, the whole back
     * stack is popped inclusively first, then the new fragment is added with enter and exit
     * animations and a back-stack entry. For example, with Record showing (count 1), picking
     * Calendar pops to 0 and pushes again to 1. Fragments are added rather than replaced, so the
     * main tab stays underneath.
     */
    private void replaceSubFragment(Fragment fg) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        TLog.d("getBackStackEntryCount1 :" + getSupportFragmentManager().getBackStackEntryCount());
        if(getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.setCustomAnimations(R.anim.enter, 0, 0, R.anim.exit);
            ft.add(R.id.content_fragment, fg, "TagsubFrag");
            ft.addToBackStack(null);
            ft.commit();
        } else {
            TLog.d("getBackStackEntryCount2 : replace");
            ft.setCustomAnimations(R.anim.enter, 0, 0, R.anim.exit);
            ft.add(R.id.content_fragment, fg, "TagsubFrag");
            ft.addToBackStack(null);
            ft.commit();
        }
        TLog.d("getBackStackEntryCount4 :" + getSupportFragmentManager().getBackStackEntryCount());
    }


    @Override
    public void onFragmentInitData(int nProcess, HashMap map) {

    }

    @Override
    public void onFragmentsetTitle(String szTitle) {


    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Removes any fragment tagged "dialog" in the same transaction that shows the new one, so only
     * one confirmation is on screen. Type 0 uses the backup text, type 1 the restore text, and any
     * other type leaves the content empty.
     */
    public void showYesNoDialog(final int nDialogType) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        String szTitle = "";
        String szContent = "";
        if(nDialogType == 0) {
            szTitle = "";
            szContent = getString(R.string.backup_confirm);
        } else if(nDialogType == 1) {
            szTitle = "";
            szContent = getString(R.string.restore_confirm);
        }

        // Create and show the dialog.
        YesNodialog newFragment = YesNodialog.newInstance(szTitle, szContent);
        newFragment.setListener(new YesNodialog.OnDialogFragmentInteractionListener() {
            @Override
            public void doPositiveClick() {
                // Export or import is posted to hd rather than called directly, so it runs after
                // the current click event finishes, on the handler's thread.
                if(nDialogType == 0) {
                    hd.removeCallbacks(ra);
                    Runnable ra = new Runnable() {
                        @Override
                        public void run() {
                            BackupAndRestore.exportDB();

                        }
                    };
                    hd.post(ra);
                } else if(nDialogType == 1) {
                    hd.removeCallbacks(ra);
                    Runnable ra = new Runnable() {
                        @Override
                        public void run() {
                            BackupAndRestore.importDB();
                        }
                    };
                    hd.post(ra);
                }

            }

            @Override
            public void doNegativeClick() {

            }
        });
        newFragment.show(ft, "dialog");
    }

    @Override
    public void onFragmentInteraction(int nProcess) {
        // Process code 2 from the profile editor means the edit is finished. The editor is popped,
        // the drawer's name and photo are reloaded from preferences and storage, and HomeIcon
        // turns the toolbar arrow back into the hamburger.
        if(nProcess == 2) {
            TLog.d("MainAaaaaa");
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
            if (currentFragment instanceof InitUserFragment) {
                getSupportFragmentManager().popBackStackImmediate();
                TextView tv_profilename = findViewById(R.id.tv_profilname);
                tv_profilename.setText(PreferencesManager.getProfileName());
                setProfilePhoto();
                HomeIcon();

            }
        }
    }
}
