/*
 * Shows a month calendar inside a fragment, building a gsCalendar subclass over a layout from
 * fragment_carendar and handing it two labels plus previous and next buttons. onCreateView sets
 * colors and size, draws the grid, then applies the selected-day color and one holiday. The inner
 * subclass repeats that styling on every day tap before passing the tap to the base class. The
 * fragment also hides the reset menu entry while it is shown.
 */
package com.elravex.pedo.Activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.calendar.gsCalendar;
import com.elravex.pedo.utils.DisplayUtil;
import com.elravex.pedo.utils.TLog;

public class CarendarFragment extends BaseFragmet {

    /**
     * Calendar built in onCreateView; the inner click handler reaches it through this field, which
     * points at that same instance.
     */
    myGsCalendar cal;
    /**
     * Control and label arrays are handed to the calendar in onCreateView, and their slot
     * positions are fixed there.
     */
    ImageButton[] btns;
    TextView[] tvs;
    @Override
    protected boolean onBackPress() {
        return false;
    }

    public static CarendarFragment newInstance(){
        return new CarendarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        TLog.d("bhkim onCreate 1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TLog.d("bhkim onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_carendar, container, false);

        LinearLayout lv = rootView.findViewById(R.id.calendar_lLayout);

        // Three label slots, of which only the first two are filled; the third stays null.
        tvs = new TextView[3];
        tvs[0]=rootView.findViewById(R.id.tv1);
        tvs[1]=rootView.findViewById(R.id.tv2);
        tvs[2]=null;
        // Four button slots: indices 0 and 1 stay null and only 2 and 3 carry the previous and
        // next buttons, so index positions matter when adding or moving a button.
        btns = new ImageButton[4];
        btns[0]=null;
        btns[1]=null;
        btns[2]=rootView.findViewById(R.id.btn_prev);
        btns[3]=rootView.findViewById(R.id.btn_next);

        // Uses the application context stored by PedoApplication rather than the fragment's own
        // context.
        cal = new myGsCalendar(PedoApplication.getPedoApplicationContext(), lv);

        /*샤용자 색상 설정*/
        gsCalendar.gsCalendarColorParam cParam = new gsCalendar.gsCalendarColorParam();
        cParam.m_cellColor = 0x00000000;
        cParam.m_textColor = 0xff000000;
        cParam.m_saturdayTextColor = 0xff33ccff;
        cParam.m_lineColor = 0x99999999;

        cParam.m_topCellColor = 0xff003333;
        cParam.m_topTextColor = 0xffffffff;
        cParam.m_topSundayTextColor = 0xffffffff;
        cParam.m_topSaturdatTextColor = 0xffffffff;
        cal.setColorParam(cParam);

        // Calendar height is the container height minus 50dp converted to pixels; if dp2px(50)
        // gives 150, a 1000-pixel-tall container yields an 850-pixel calendar. Both sizes are read
        // from container, so a null container here would throw.
        cal.setCalendarSize(container.getWidth(), container.getHeight()-DisplayUtil.dp2px(50));
        TLog.d("container.getHeight() - DisplayUtil.dp2px(50);"+(container.getHeight() - DisplayUtil.dp2px(50)));
        cal.setControl(btns);
        cal.setViewTarget(tvs);

        cal.initCalendar(); //calendar를 그림.
        // Selected-day color and holidays are set only after initCalendar draws the grid, the same
        // order myClickEvent repeats.
        cal.setSelectedDayTextColor(0xff009999);
        cal.addHoliday(324); //날짜 기념일 추가
        cal.applyHoliday();   //설정된 날짜 기념일 적용

        return rootView;
    }

    public void onButtonPressed(Uri uri) {

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs because onCreate called setHasOptionsMenu(true); it hides the menu_reset entry
        // while this fragment is shown.
        if(menu != null){
            TLog.d("onCreateOptionsMenu 2:");
            MenuItem item = menu.findItem(R.id.menu_reset);
            item.setVisible(false);
        }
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
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Calendar subclass whose only change is restyling on each day tap.
     */
    class myGsCalendar extends gsCalendar{

        public myGsCalendar(Context context, LinearLayout lv) {

            super(context, lv);
        }

        /**
         * Redraws the grid, then reapplies holidays and the selected-day color in the order
         * onCreateView used, and only then hands the tapped year, month and day to the base
         * handler.
         */
        @Override
        public void myClickEvent(int yyyy,int MM,int dd){
            cal.redraw();
            cal.applyHoliday();
            cal.setSelectedDayTextColor(0xff009999);

            super.myClickEvent(yyyy, MM, dd);
        }
    }



}
