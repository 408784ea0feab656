/*
 * Lists one day's pedometer records and deletes the one the user confirms. The records are read
 * from DBUtils once, when the view is created, and handed to a RecordDayAdapter that reports taps
 * to onItemClick. A tap opens a YesNodialog. Yes sends the force-stop broadcast, deletes the row
 * by id and calls the change listener. The list shown here is not reloaded after a delete; the
 * listener's owner is left to refresh it.
 */
package com.elravex.pedo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravex.pedo.Activity.adapter.RecordDayAdapter;
import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.data.DBUtils;
import com.elravex.pedo.data.PedometerData;
import com.elravex.pedo.view.YesNodialog;

import java.util.ArrayList;

/**
 * The single records of one day, newest first. Tapping a record asks to delete it; after a delete
 * the change listener is told.
 */
public class RecordDayFragment extends BaseFragmet implements AdapterView.OnItemClickListener {
    private static final String ARG_TIME = "time";

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private long mTime;
    /**
     * onItemClick looks up the tapped record by position in this list, so its order must match
     * what the adapter shows.
     */
    private ArrayList<PedometerData> mArrayList;
    /**
     * Optional; when it is null, a delete tells no one. It is only a field, so it is lost when the
     * fragment is recreated and must be set again.
     */
    private IDataChangeListener mChangeListener;

    public interface IDataChangeListener {
        void onDataChange();
    }

    /**
     * time is any moment of the day to show.
     */
    public static RecordDayFragment newInstance(long time) {
        RecordDayFragment fragment = new RecordDayFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TIME, time);
        // Kept in the arguments Bundle, so the day survives recreation of the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    public void setChangeListner(IDataChangeListener listener) {
        mChangeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTime = getArguments().getLong(ARG_TIME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recordday, container, false);
        RecyclerView list = rootView.findViewById(R.id.listRecord);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Read once per view creation; a later delete leaves this list and the adapter unchanged.
        mArrayList = DBUtils.getCurrentPedoDataByDateArray(PedoApplication.getPedoApplicationContext(), mTime, Constant.DATA_VIEW_TYPE_DAILY);
        RecordDayAdapter adapter = new RecordDayAdapter();
        adapter.addList(mArrayList);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Captured before the dialog opens, so the delete uses the record tapped, whatever happens
        // to the list meanwhile.
        final PedometerData data = mArrayList.get(position);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // An earlier dialog under the same tag is removed in the same transaction, so only one
        // confirmation shows.
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        YesNodialog dialog = YesNodialog.newInstance(getString(R.string.action_delete), getString(R.string.delete_record_confirm));
        dialog.setListener(new YesNodialog.OnDialogFragmentInteractionListener() {
            @Override
            public void doPositiveClick() {
                // The stop broadcast is sent before the row goes, so walking ends before its
                // record can vanish under it; delivery itself is asynchronous.
                PedoApplication.getPedoApplicationContext().sendBroadcast(new Intent(Constant.ACTION_PEDO_FORCE_WALKSTOP));
                DBUtils.deleteSelectedPedoDataById(PedoApplication.getPedoApplicationContext(), data.getRowId());
                if (mChangeListener != null) {
                    mChangeListener.onDataChange();
                }
            }

            @Override
            public void doNegativeClick() {
            }
        });
        // show adds the dialog to ft under the tag "dialog" and commits the transaction.
        dialog.show(ft, "dialog");
    }

    @Override
    protected boolean onBackPress() {
        return false;
    }
}
