// Stand-in for the v4 PreferenceFragment library (android.support.v4.preference), a support-library Fragment hosting
// framework preferences; no androidx twin and not served by Maven Central (androidx.preference has its own Preference
// classes, while the callers use android.preference ones). Its callers extend it, override onBackPress and are cast
// to the app's BaseFragmet by MainActivity, so this copy extends BaseFragmet. It inflates the preference XML with the
// framework's PreferenceManager (the constructor and inflateFromResource are hidden in the SDK, public in the
// framework itself) and shows the PreferenceScreen in a ListView; values go to the default SharedPreferences.
// Written from the app's callers.
package android.support.v4.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elravex.pedo.Activity.BaseFragmet;

public abstract class PreferenceFragment extends BaseFragmet {
    /** Request codes handed to preferences that start activities begin here. */
    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceManager mPreferenceManager;
    private PreferenceScreen mPreferenceScreen;
    private ListView mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getActivity(), FIRST_REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = new ListView(getActivity());
        mList.setId(android.R.id.list);
        bindPreferences();
        return mList;
    }

    /**
     * Unlike the framework's PreferenceFragment, nothing here tells the PreferenceManager when the
     * activity stops, is destroyed or returns a result.
     */
    @Override
    public void onDestroyView() {
        mList = null;
        super.onDestroyView();
    }

    /** Adds the preferences of the XML resource to the screen (the first call makes the screen). */
    public void addPreferencesFromResource(int preferencesResId) {
        mPreferenceScreen = mPreferenceManager.inflateFromResource(getActivity(), preferencesResId, mPreferenceScreen);
        bindPreferences();
    }

    public Preference findPreference(CharSequence key) {
        return mPreferenceScreen == null ? null : mPreferenceScreen.findPreference(key);
    }

    private void bindPreferences() {
        if (mList != null && mPreferenceScreen != null) {
            mPreferenceScreen.bind(mList);
        }
    }
}
