/*
 * Lists the current month's pedometer records in a RecyclerView with sticky headers and lets the
 * user open one day's detail, delete selected records, or delete all of them. The options menu
 * switches between two layouts. The main menu shows in normal mode, and the confirm menu shows
 * while the adapter is in check mode. Both use the Menu and MenuInflater captured in
 * onCreateOptionsMenu. Each delete path first sends the force_walkstop broadcast, waits on a
 * main-thread Handler, and then deletes from the database and from mArrayList. After deleting, it
 * leaves check mode and sends the uini_change broadcast. Pressing back while in check mode leaves
 * check mode instead of navigating.
 */
package com.elravex.pedo.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Toast;

import com.elravex.pedo.Activity.adapter.SimpleAdapter;
import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.data.DBUtils;
import com.elravex.pedo.data.PedometerData;
import com.elravex.pedo.utils.TLog;
import com.elravex.pedo.view.YesNodialog;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

public class RecordFragment extends BaseFragmet implements
		AdapterView.OnItemClickListener {

	private Cursor mCursor = null;


	private SimpleAdapter mAdapter;

	/**
	 * Records loaded from DBUtils and handed to the adapter; click positions index into this list,
	 * and the delete paths remove from it directly.
	 */
	private ArrayList<PedometerData> mArrayList;

	private RecyclerView mlistRecord;
	
	/**
	 * Set in onCreateOptionsMenu; until then it is null, so setMainMenu and setSubMenu must not
	 * run earlier.
	 */
	private Menu mMenu;

	private MenuInflater mInflater;


	public static RecordFragment newInstance() {
		return new RecordFragment();

	}

	public RecordFragment() {
	}

	/***
	 * 4. Life cycle
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TLog.d("bhkim onCreate 1");
		// Without this call onCreateOptionsMenu is never invoked and mMenu stays null.
		setHasOptionsMenu(true);
		
		
	
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		TLog.d("bhkim onCreateView");

		View rootView = inflater.inflate(R.layout.fragment_recordlist,
				container, false);

		// The list is reloaded every time the view is recreated, so the adapter starts from the
		// current database state.
		mArrayList = DBUtils.getCurrentPedoDataByMonthArray();
		mlistRecord = rootView.findViewById(R.id.listRecord);

		LinearLayoutManager lm = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);
		lm.setStackFromEnd(false);
		mlistRecord.setLayoutManager(lm);

		mlistRecord.setHasFixedSize(true);
		
		mAdapter = new SimpleAdapter();
		mAdapter.addList(mArrayList);
		mAdapter.setOnItemClickListener(this);
		mlistRecord.setAdapter(mAdapter);

		// The decoration caches headers, so the observer below invalidates them on each
		// notifyDataSetChanged; otherwise headers of deleted records could remain drawn.
		final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(
				mAdapter);
		mlistRecord.addItemDecoration(headersDecor);

		mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				headersDecor.invalidateHeaders();
			}
		});

		return rootView;
	}
	

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		mMenu=menu;
		mInflater=inflater;
		setMainMenu();
		super.onCreateOptionsMenu(menu, inflater);
		TLog.d("mMenu:"+mMenu.size());
	}

	public void setMainMenu()
	{
		mMenu.clear();
		mInflater.inflate(R.menu.menu_record, mMenu);
	}

	public void setSubMenu()
	{
		mMenu.clear();
		mInflater.inflate(R.menu.menu_record_confirm, mMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.menu_delete:

				// Check mode is entered only when there is at least one record; on an empty list
				// the tap does nothing.
				if (mArrayList != null && (mArrayList.size() > 0)) {

					mAdapter.setCheckMode(true);
					mAdapter.notifyDataSetChanged();
					setSubMenu();
				}

				break;
			case R.id.menu_deleteall:
				if (mArrayList != null && (mArrayList.size() > 0)) {
					showYesNoDialog();
				}
				break;

			// Cancel leaves check mode without deleting, and the selection held by the adapter is
			// not cleared here.
			case R.id.menu_cancel:
					mAdapter.setCheckMode(false);
					mAdapter.notifyDataSetChanged();
					setMainMenu();
					break;
			case R.id.menu_deleteok:
				doneClick();
				break;

			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

	}


	@Override
	public void onResume() {
		super.onResume();
		TLog.d("bhkim onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		TLog.d("bhkim onPause");
	}

	@Override
	public void onStop() {
		TLog.d("bhkim onStop");

		super.onStop();
	}

	@Override
	public void onDestroy() {
		TLog.d("bhkim onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onAttach(Activity activity) {
		TLog.d("bhkim onAttach");

		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		TLog.d("bhkim onDetach");
		super.onDetach();
	}

	/***
	 * 4. Life cycle
	 */

	/***
	 * 6. Event
	 */

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {


		// In check mode a tap flips the row's checkbox and mirrors it in the adapter's selection
		// by adapter position.
		if (mAdapter != null && mAdapter.getCheckMode() == true) {
			final CheckBox checkVeiw = view
					.findViewById(R.id.ckchoice);
			if (checkVeiw.isChecked()) {
				checkVeiw.setChecked(false);
				mAdapter.removeSelectItem(position);
			} else {
				checkVeiw.setChecked(true);
				mAdapter.addSelectItem(position);
			}
		} else {
			Toast.makeText(getActivity(),
					"Clicked: " + position + ", index "
							+ mlistRecord.indexOfChild(view),
					Toast.LENGTH_SHORT).show();

			// The detail fragment is keyed by the tapped record's create time.
			RecordDayFragment fg = RecordDayFragment.newInstance(mArrayList.get(position).getCreateTime());
			fg.setChangeListner( new RecordDayFragment.IDataChangeListener() {
									 @Override
									 public void onDataChange() {
										 	// When the detail reports a change, the list is
										 	// reloaded and the detail popped. If no records
										 	// remain, back is pressed once more to leave this
										 	// screen; otherwise the fresh list is given to the
										 	// adapter.
										 	mArrayList = DBUtils.getCurrentPedoDataByMonthArray();
										 	getActivity().getSupportFragmentManager().popBackStack();

										 if ((mArrayList == null) || (mArrayList.size() == 0) )
										 {
												getActivity().onBackPressed();
										 }
										 	else
										 {
											 mAdapter.addList(mArrayList);
										 }

									 }
								 });
			FragmentTransaction ft = getActivity()
					.getSupportFragmentManager().beginTransaction();
			// The detail is added on top rather than replacing this fragment, and the back-stack
			// entry is what popBackStack at the change callback removes.
			ft.add(R.id.content_fragment, fg, "TagsubFrag");
			ft.addToBackStack(null);
			ft.commit();
		}
		;

	}

	public void doneClick() {
		TLog.d("bhkim doneClick :" + mAdapter.getmSelectItems().size());

		{
			// With nothing selected the call has no effect and check mode stays on.
			if (mAdapter.getmSelectItems().size() > 0) {
				// Stop the walk service before deleting records
				Intent intent = new Intent(
						"com.elravex.pedo.force_walkstop");
				PedoApplication.getPedoApplicationContext()
						.sendBroadcast(intent);

				// Deletion runs 300 ms after the walk-stop broadcast, on the thread that created
				// this Handler. The UI is then reset to the main menu before uini_change is sent.
				new Handler().postDelayed(new Runnable() {
					public void run() {

						deleteSelectedItems();

						mAdapter.setCheckMode(false);
						mAdapter.notifyDataSetChanged();
						setMainMenu();

						Intent intent = new Intent(
								"com.elravex.pedo.uini_change");
						PedoApplication.getPedoApplicationContext()
								.sendBroadcast(intent);
					}
				}, 300);

			}
		}

		
		

	}

	/**
	 * For each selected record, rows matching its create time are deleted. The record is then
	 * removed from mArrayList by ArrayList.remove(Object), which drops the first element equal to
	 * it.
	 */
	private void deleteSelectedItems() {
		ArrayList<PedometerData> mlist = mAdapter.getmSelectItems();
		for (int index = 0; index < mlist.size(); index++) {
			DBUtils.deleteSelectedPedoDataByDate(
					PedoApplication.getPedoApplicationContext(), mlist.get(index).getCreateTime());
			mArrayList.remove(mlist.get(index));
		}

	}


	/***
	 * 6. Event
	 */

	/***
	 * 7. Util
	 */

	public void showYesNoDialog() {

		// DialogFragment.show() will take care of adding the fragment
		// in a transaction.  We also want to remove any currently showing
		// dialog, so make our own transaction and take care of that here.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Any dialog already shown under the "dialog" tag is removed in the same transaction that
		// shows the new one, so only one exists at a time.
		Fragment  prev = getFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}

		String szTitle="";
		String szContent = getString(R.string.action_delete_all);

		 // Create and show the dialog.
		YesNodialog newFragment = YesNodialog.newInstance(szTitle, szContent);
		newFragment.setListener(new YesNodialog.OnDialogFragmentInteractionListener() {
			@Override
			public void doPositiveClick() {
				Intent intent = new Intent(
						"com.elravex.pedo.force_walkstop");
				PedoApplication.getPedoApplicationContext()
						.sendBroadcast(intent);

				// Delete-all waits 1000 ms after the walk-stop broadcast; unlike doneClick, this
				// path does not call setMainMenu.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						actionAllDelete();

						mAdapter.setCheckMode(false);
						mAdapter.notifyDataSetChanged();

						Intent intent = new Intent(
								"com.elravex.pedo.uini_change");
						PedoApplication.getPedoApplicationContext()
								.sendBroadcast(intent);
						
						
					}
				}, 1000);
				
			}

			@Override
			public void doNegativeClick() {
			}
		});
		// Show the dialog.
		newFragment.show(ft, "dialog");
	}

	/**
	 * Caller is responsible for notifying the adapter after the list is emptied.
	 */
	private void actionAllDelete()
	{
		DBUtils.deleteAllPedoData(PedoApplication.getPedoApplicationContext());

		mArrayList.clear();
	}


	@Override
	protected boolean onBackPress() {
		// Returns true only when it leaves check mode; otherwise it reports the back press as not
		// consumed.
		boolean bRet = false;

		if (mAdapter != null && mAdapter.getCheckMode() == true) {

			mAdapter.setCheckMode(false);
			mAdapter.notifyDataSetChanged();
			setMainMenu();
			bRet = true;
		}

		return bRet;
	}

	/***
	 * 7. Util
	 */
}
