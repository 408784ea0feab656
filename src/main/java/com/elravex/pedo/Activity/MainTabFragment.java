/*
 * Hosts one content page per period in a ViewPager and passes the step service's callbacks and two
 * app broadcasts on to the pages that are attached at that moment. onCreate registers the receiver
 * and starts the bind on the application context. Once the service connects, mCallback is
 * registered with it, and each callback walks addedContentFragments. onCreateView records every
 * page the pager creates into mContentFragments. onDestroy undoes the receiver, the callback and
 * the binding, in that order.
 */
package com.elravex.pedo.Activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.service.StepService;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one MainContentFragment per period (day, week, month, year) in tabs, opened on
 * the period last chosen. It binds StepService and passes the service's news to the periods, and
 * reloads them when units, goals or records change (ACTION_PEDO_UNIT_CHANGE) or stops walking when
 * records are about to be deleted (ACTION_PEDO_FORCE_WALKSTOP).
 */
public class MainTabFragment extends BaseFragmet {
    /**
     * The order gives the tab position, which is also the argument to
     * MainContentFragment.newInstance and the value kept by PreferencesManager.setDataViewType;
     * for example, position 1 is this week.
     */
    private static final int[] TAB_TITLES = {R.string.today, R.string.this_week, R.string.this_month, R.string.this_year};

    /**
     * Slots are filled by instantiateItem and are never cleared, so a slot can hold a page that is
     * no longer added; readers go through addedContentFragments.
     */
    private final MainContentFragment[] mContentFragments = new MainContentFragment[TAB_TITLES.length];
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected.
     */
    private StepService mService;

    public static MainTabFragment newInstance() {
        return new MainTabFragment();
    }

    /**
     * A callback that arrives before the pager has made any page finds an empty list and is
     * dropped.
     */
    private final StepService.ICallback mCallback = new StepService.ICallback() {
        @Override
        public void dataChanged(int steps, float calories, float distance, long instanceTime) {
            for (MainContentFragment f : addedContentFragments()) f.dataChanged(steps, calories, distance, instanceTime);
        }

        @Override
        public void dbChanged() {
            for (MainContentFragment f : addedContentFragments()) f.dbChanged();
        }

        @Override
        public void updateDurationTime(long second) {
            for (MainContentFragment f : addedContentFragments()) f.updateDurationTime(second);
        }

        @Override
        public void changeWalkstate(boolean walkstate) {
            for (MainContentFragment f : addedContentFragments()) f.changeWalkstate(walkstate);
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only if the service's onBind returns a StepBinder.
            mService = ((StepService.StepBinder) service).getService();
            // Registered here rather than in onCreate, because the service object exists only once
            // the asynchronous bind completes.
            mService.registerCallback(mCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.ACTION_PEDO_UNIT_CHANGE.equals(intent.getAction())) {
                for (MainContentFragment f : addedContentFragments()) f.dbChanged();
            } else if (Constant.ACTION_PEDO_FORCE_WALKSTOP.equals(intent.getAction())) {
                // Stopping is the same from any period; one of them does it.
                for (MainContentFragment f : addedContentFragments()) {
                    // Only the first attached page is told; if no page is attached, the stop
                    // request is dropped.
                    f.forceWalkStop();
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver and the binding are tied to the application context, not the activity, so
        // onDestroy must unregister and unbind on that same context.
        Context context = PedoApplication.getPedoApplicationContext();
        IntentFilter filter = new IntentFilter(Constant.ACTION_PEDO_UNIT_CHANGE);
        filter.addAction(Constant.ACTION_PEDO_FORCE_WALKSTOP);
        context.registerReceiver(mReceiver, filter);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback comes
        // later, on the main thread.
        context.bindService(new Intent(context, StepService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_tab, container, false);
        ViewPager pager = rootView.findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MainContentFragment.newInstance(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Overriding instantiateItem rather than getItem also catches pages the child
                // FragmentManager restores after recreation, for which getItem is never called.
                MainContentFragment fragment = (MainContentFragment) super.instantiateItem(container, position);
                mContentFragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        // Set before the listener is added, so restoring the saved tab does not write it back.
        pager.setCurrentItem(PreferencesManager.getDataViewType());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PreferencesManager.setDataViewType(position);
            }
        });
        ((TabLayout) rootView.findViewById(R.id.tabs)).setupWithViewPager(pager);
        return rootView;
    }

    @Override
    public void onDestroy() {
        Context context = PedoApplication.getPedoApplicationContext();
        // The receiver goes first, so no broadcast reaches pages while the service is being
        // released.
        context.unregisterReceiver(mReceiver);
        if (mService != null) {
            mService.unregisterCallback(mCallback);
        }
        context.unbindService(mConnection);
        super.onDestroy();
    }

    private List<MainContentFragment> addedContentFragments() {
        List<MainContentFragment> added = new ArrayList<>();
        for (MainContentFragment f : mContentFragments) {
            if (f != null && f.isAdded()) added.add(f);
        }
        return added;
    }

    @Override
    protected boolean onBackPress() {
        return false;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
