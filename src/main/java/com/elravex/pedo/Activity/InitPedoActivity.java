/*
 * Runs a two-step first-launch setup in one activity. onCreate installs InitUnitPedoFragment in
 * fragment_container, and the fragments then drive navigation through onFragmentInteraction.
 * There, 1 swaps in InitUserFragment on the back stack, 2 starts MainActivity and finishes this
 * activity, and 0 steps back. Fragments can also set the toolbar title through onFragmentsetTitle,
 * which needs onCreate to have assigned toolbar first.
 */
package com.elravex.pedo.Activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elravex.pedo.R;
import com.elravex.pedo.utils.TLog;

import java.util.HashMap;

public class InitPedoActivity extends AppCompatActivity implements InitUnitPedoFragment.OnFragmentInteractionListener, InitUserFragment.OnFragmentInteractionListener {
    /**
     * These tags serve both as fragment tags and as back-stack entry names.
     */
    static final String FRAGMANT_TAG_INIT_UNIT = "Fragment_Init_Unit";
    static final String FRAGMANT_TAG_INIT_USER = "Fragment_Init_User";



    private Toolbar toolbar;




    @Override
    public void onFragmentInteraction(int nProcess) {
        // Final step: open the main screen and finish, so Back cannot return to setup.
        if(nProcess == 2){
            Intent intent = new Intent(InitPedoActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        else if(nProcess == 1 ){
            // Replacing rather than adding removes the unit fragment from the container, and the
            // back-stack entry lets a pop restore it.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment initUnitFragment = InitUserFragment.newInstance(FRAGMANT_TAG_INIT_USER);
            ft.replace(R.id.fragment_container,initUnitFragment, FRAGMANT_TAG_INIT_USER);
            ft.addToBackStack(FRAGMANT_TAG_INIT_UNIT);
            ft.commit();
        }
        else if(nProcess == 0 ) {
            // Same back logic as onBackPressed, but the else branch calls the base handler
            // directly and so skips this class's override, including its title change.
            TLog.d("bhkim getFragmentManager().getBackStackEntryCount() 0:"+getSupportFragmentManager().getBackStackEntryCount()) ;
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                TLog.d("bhkim getFragmentManager().getBackStackEntryCount() 1:"+getSupportFragmentManager().getBackStackEntryCount()) ;
                getSupportFragmentManager().popBackStackImmediate();
                TLog.d("bhkim getFragmentManager().getBackStackEntryCount() 2:"+getSupportFragmentManager().getBackStackEntryCount()) ;
            } else {
                TLog.d("bhkim onBackPress");
                super.onBackPressed();
            }
        }
    }
    @Override
    public void onFragmentInitData(int nProcess, HashMap map) {

    }
    @Override
    public void onFragmentsetTitle(String szTitle) {
        // toolbar is null until onCreate runs, so this must only be called after that.
        toolbar.setTitle(szTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_pedo_unit_select);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Plain add with no back-stack entry, so this first fragment is the bottom of the setup
        // stack and Back from it falls through to the base handler.
        Fragment initUnitFragment = InitUnitPedoFragment.newInstance(FRAGMANT_TAG_INIT_UNIT);
        ft.add(R.id.fragment_container,initUnitFragment, FRAGMANT_TAG_INIT_UNIT);
        ft.commit();
    }
    @Override
    public void onBackPressed() {
        // Back first pops fragments; only when the stack is empty does the activity itself close.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            TLog.d("bhkim getFragmentManager().getBackStackEntryCount() 1:"+getSupportFragmentManager().getBackStackEntryCount()) ;
            toolbar.setTitle("ccc");

            getSupportFragmentManager().popBackStackImmediate();
            TLog.d("bhkim getFragmentManager().getBackStackEntryCount() 2:"+getSupportFragmentManager().getBackStackEntryCount()) ;
        } else {
            TLog.d("bhkim onBackPress");
            super.onBackPressed();
        }
    }

}
