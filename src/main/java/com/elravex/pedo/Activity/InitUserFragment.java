/*
 * Collects the user's profile, either during first setup or when editing it later: name, photo,
 * sex, height, weight, age, and walking and running stride. Sex is written to PreferencesManager
 * as soon as it is tapped. The measurements are edited in UnitSelectdialog, and their labels are
 * re-read from PreferencesManager when that dialog confirms. The name is saved only when the next
 * menu action runs, and then the hosting activity, which must implement
 * OnFragmentInteractionListener, is told to move on. A photo is taken with the camera or picked
 * from the gallery, passed to a crop activity that writes to the profile picture path, and then
 * loaded into the round image view.
 */
package com.elravex.pedo.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elravex.pedo.PedoApplication;
import com.elravex.pedo.R;
import com.elravex.pedo.common.Constant;
import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.utils.BitmapUtil;
import com.elravex.pedo.utils.DisplayUtil;
import com.elravex.pedo.utils.TLog;
import com.elravex.pedo.view.CheckableLinearLayout;
import com.elravex.pedo.view.ProfilePhotoSelectDialog;
import com.elravex.pedo.view.RoundedImageView;
import com.elravex.pedo.view.UnitSelectdialog;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class InitUserFragment extends BaseFragmet  implements  View.OnClickListener{
    /**
     * Entry modes passed through newInstance. The modify mode pre-fills the name and photo from
     * saved data and removes the previous menu action.
     */
    public static final int ENTRY_TYPE_NORMAL = 0;
    public static final int ENTRY_TYPE_MODYFY = 1;
    private static final String FRAGMENT_TAG = "FragmentTag";
    private static final String FRAGMENT_ENTRY_MODE = "FragmentEntryMode";
    /**
     * Request codes that tell onActivityResult which launched activity is returning, so all three
     * must stay distinct.
     */
    private static final int ACTIVITY_REQUEST_CODE_CAMERA = 1000;
    private static final int REQUEST_CODE_GALLERY = 1001;
    private static final int ACTIVITY_REQUEST_CODE_CROP = 1002;

    private OnFragmentInteractionListener mListener;

    private String mFragmentTag;
    private int mFragmentEntryMode;
    private EditText vEtUserName;
    private RoundedImageView vPhotoimageview;


    private TextView vTHeight;
    private TextView vTWeight;
    private TextView vTAge;
    private TextView vTWakingStride;
    private TextView vTRunstride;
    private TextView vTHeightData;
    private TextView vTWeightData;
    private TextView vTAgeData;
    private TextView vTWakingStrideData;
    private TextView vTRunstrideData;
    private LinearLayout vlayHeight;
    private LinearLayout vlayWeight;
    private LinearLayout vlayAge;
    private LinearLayout vlayWarlktride;
    private LinearLayout vlayRunstride;
    private CheckableLinearLayout vCheckViewlay_data_male;
    private CheckableLinearLayout vCheckViewlay_data_female;

    /**
     * File Uri of the profile picture path, set just before the crop activity starts and passed to
     * it as its output target.
     */
    private Uri mImageUri = null;

    public InitUserFragment() {
        // Required empty public constructor
    }


    public static InitUserFragment newInstance(String tag) {
        return newInstance(tag, ENTRY_TYPE_NORMAL);
    }

    /**
     * Stores the tag and entry mode in the arguments Bundle so they survive fragment recreation.
     * onCreate reads them back.
     */
    public static InitUserFragment newInstance(String tag , int nEntryMode) {
        InitUserFragment fragment = new InitUserFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TAG, tag);
        args.putInt(FRAGMENT_ENTRY_MODE, nEntryMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
        // With no arguments, mFragmentEntryMode keeps its default of 0, which is
        // ENTRY_TYPE_NORMAL.
        if (getArguments() != null) {
            mFragmentTag = getArguments().getString(FRAGMENT_TAG);
            mFragmentEntryMode = getArguments().getInt(FRAGMENT_ENTRY_MODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_init_user, container, false);
        // initView assigns the two checkable layouts, so it must run before the listener and
        // checked-state lines below, or they would hit null fields.
        initView(rootView);

        vCheckViewlay_data_male.setOnClickListener(this);
        vCheckViewlay_data_female.setOnClickListener(this);


        // Sex is stored as 0 for male. Any other value, not only 1, shows female as checked.
        if(PreferencesManager.getProfileSex()==0){
            vCheckViewlay_data_male.setChecked(true);
            vCheckViewlay_data_female.setChecked(false);
        }
        else{
            vCheckViewlay_data_male.setChecked(false);
            vCheckViewlay_data_female.setChecked(true);
        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items already in the menu so that only the user-data actions are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_userdata, menu);
        // The modify mode has no previous step to go back to, so its action is dropped.
        if (mFragmentEntryMode == ENTRY_TYPE_MODYFY) {
            menu.removeItem(R.id.action_prev);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The host decides what the number means. Previous sends 0 and next sends 2.
            case R.id.action_prev:
                mListener.onFragmentInteraction(0);
                break;
            case R.id.action_next: {
                // An empty name shows a toast and returns false, without saving anything or
                // notifying the host. A name made only of spaces is not empty, so it passes.
                if(TextUtils.isEmpty(vEtUserName.getText().toString())){
                    Toast.makeText(PedoApplication.getPedoApplicationContext(), getString(R.string.profile_not_inputname), Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The name is only persisted here. Leaving by the previous action does not save a
                // typed name.
                PreferencesManager.setProfileName(vEtUserName.getText().toString());
                mListener.onFragmentInteraction(2);
                break;

            }
        }
        // Both handled actions still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void initView(View rootView) {
        Configuration config = getResources().getConfiguration();
        Locale systemLocale = config.locale;
        String strLanguage = systemLocale.getLanguage();

        vPhotoimageview = rootView.findViewById(R.id.photoimageview);
        vEtUserName = rootView.findViewById(R.id.vEtUserName);
        vEtUserName.requestFocus();
        // Forces the soft keyboard up when the name field gains focus and hides it when focus
        // leaves.
        vEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == vEtUserName) {
                    if(hasFocus) {
                        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(vEtUserName, InputMethodManager.SHOW_FORCED);
                    }
                    else{
                        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.hideSoftInputFromWindow(vEtUserName.getWindowToken(), 0);
                    }
                }
            }
        });

        // In normal mode the name field starts empty and the photo keeps the layout's default
        // image.
        if(mFragmentEntryMode == ENTRY_TYPE_MODYFY){
            vEtUserName.setText(PreferencesManager.getProfileName());
            setProfilePhoto();
        }

        vTHeight = rootView.findViewById(R.id.vTHeight);
        vTHeight.setText(getString(R.string.profile_height));
        vTWeight = rootView.findViewById(R.id.vTWeight);
        vTWeight.setText(getString(R.string.profile_weight));
        vTAge = rootView.findViewById(R.id.vTAge);
        vTAge.setText(getString(R.string.profile_age));
        vTWakingStride = rootView.findViewById(R.id.vTWakingStride);
        vTWakingStride.setText(getString(R.string.profile_stride_walk));
        vTRunstride = rootView.findViewById(R.id.vTRunstride);
        vTRunstride.setText(getString(R.string.profile_stride_run));

        // The value labels are filled from PreferencesManager. After a dialog confirms, showDialog
        // re-reads the same getters to refresh them.
        vTHeightData = rootView.findViewById(R.id.vTHeightData);
        vTHeightData.setText(PreferencesManager.getProfileHeightString());
        vTWeightData = rootView.findViewById(R.id.vTWeightData);
        vTWeightData.setText(PreferencesManager.getProfileWeightString());
        vTAgeData = rootView.findViewById(R.id.vTAgeData);
        vTAgeData.setText(String.valueOf(PreferencesManager.getProfileAge()));
        vTWakingStrideData = rootView.findViewById(R.id.vTWakingStrideData);
        vTWakingStrideData.setText(PreferencesManager.getProfileWalkDistanceString());
        vTRunstrideData = rootView.findViewById(R.id.vTRunstrideData);
        vTRunstrideData.setText(PreferencesManager.getProfileRunDistanceString());


        vlayHeight = rootView.findViewById(R.id.vlayHeight);
        vlayWeight = rootView.findViewById(R.id.vlayWeight);
        vlayAge= rootView.findViewById(R.id.vlayAge);
        vlayWarlktride= rootView.findViewById(R.id.vlayWarlktride);
        vlayRunstride= rootView.findViewById(R.id.vlayRunstride);

        vCheckViewlay_data_male = rootView.findViewById(R.id.lay_data_male);
        vCheckViewlay_data_female = rootView.findViewById(R.id.lay_data_female);

        // Every tappable row and the photo share onClick, which branches on the view id.
        vPhotoimageview.setOnClickListener(this);
        vlayHeight.setOnClickListener(this);
        vlayWeight.setOnClickListener(this);
        vlayAge.setOnClickListener(this);
        vlayWarlktride.setOnClickListener(this);
        vlayRunstride.setOnClickListener(this);
    }

    /**
     * Shows the saved profile picture if its file exists, decoded to an 80 dp square. Otherwise it
     * leaves the image view unchanged.
     */
    private void setProfilePhoto() {

        File imgFile = new  File(Constant.getPathProfilePic(PedoApplication.getPedoApplicationContext()));

        if(imgFile != null && imgFile.exists()){
            Bitmap myBitmap = BitmapUtil.loadBitMapFromFilePath(
                    imgFile.getAbsolutePath(),
                    DisplayUtil.dp2px(80),
                    DisplayUtil.dp2px(80),
                    Bitmap.Config.ARGB_8888);
            vPhotoimageview.setImageBitmap(myBitmap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TLog.d("User onResume");
        // Resets the host title on every resume. This depends on mListener, which onAttach sets.
        mListener.onFragmentsetTitle(getResources().getString(R.string.app_name));
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the fragment no longer holds the activity after it is detached.
        mListener = null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.photoimageview:{
                // The dialog's positive choice opens the camera and its negative choice opens the
                // gallery.
                ProfilePhotoSelectDialog photoSelectDialog = ProfilePhotoSelectDialog.newInstance();

                photoSelectDialog.setListener(new ProfilePhotoSelectDialog.OnDialogFragmentInteractionListener() {
                    @Override
                    public void doPositiveClick() {
                        gotoCamera();
                    }
                    @Override
                    public void doNegativeClick() {
                        doTakeAlbumAction();
                    }
                });
                photoSelectDialog.show(getFragmentManager(), ProfilePhotoSelectDialog.class.getName());
            }
            break;
            // The two sex options act as a pair: checking one unchecks the other, and the choice
            // is saved at once rather than with the name.
            case R.id.lay_data_male:{
                vCheckViewlay_data_male.setChecked(true);
                vCheckViewlay_data_female.setChecked(false);
                PreferencesManager.setProfileSex(0);
            }
            break;
            case R.id.lay_data_female:{
                vCheckViewlay_data_female.setChecked(true);
                vCheckViewlay_data_male.setChecked(false);
                PreferencesManager.setProfileSex(1);
            }
            break;

            case R.id.vlayHeight:
                showDialog(UnitSelectdialog.DIALOG_UNIT_TYPE_HEIGHT);
                break;
            case R.id.vlayWeight:
                showDialog(UnitSelectdialog.DIALOG_UNIT_TYPE_WEIGHT);
                break;
            case R.id.vlayAge:
                showDialog(UnitSelectdialog.DIALOG_UNIT_TYPE_AGE);
                break;
            case R.id.vlayWarlktride:
                showDialog(UnitSelectdialog.DIALOG_UNIT_TYPE_WALK);
                break;
            case R.id.vlayRunstride:
                showDialog(UnitSelectdialog.DIALOG_UNIT_TYPE_RUN);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a single UnitSelectdialog for the given field type. It first removes any fragment
     * tagged "dialog" in the same transaction, so two dialogs never stack. addToBackStack lets the
     * back key dismiss the dialog by popping the transaction. show(ft, tag) commits it.
     */
    private void showDialog(final int nType) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        final UnitSelectdialog newFragment = UnitSelectdialog.newInstance(nType);
        newFragment.setListener(new UnitSelectdialog.OnDialogFragmentInteractionListener() {
            @Override
            public void doPositiveClick() {
                // Only the labels tied to nType are refreshed. A confirmed height also re-reads
                // both stride labels.
                switch (nType){
                    case UnitSelectdialog.DIALOG_UNIT_TYPE_HEIGHT:
                        vTHeightData.setText(PreferencesManager.getProfileHeightString());
                        vTWakingStrideData.setText(PreferencesManager.getProfileWalkDistanceString());
                        vTRunstrideData.setText(PreferencesManager.getProfileRunDistanceString());
                        break;
                    case UnitSelectdialog.DIALOG_UNIT_TYPE_WEIGHT:
                        vTWeightData.setText(PreferencesManager.getProfileWeightString());
                        break;
                    case UnitSelectdialog.DIALOG_UNIT_TYPE_AGE:
                        vTAgeData.setText(String.valueOf(PreferencesManager.getProfileAge()));
                        break;
                    case UnitSelectdialog.DIALOG_UNIT_TYPE_WALK:
                        vTWakingStrideData.setText(PreferencesManager.getProfileWalkDistanceString());
                        break;
                    case UnitSelectdialog.DIALOG_UNIT_TYPE_RUN:
                        vTRunstrideData.setText(PreferencesManager.getProfileRunDistanceString());
                        break;
                }
            }
            @Override
            public void doNegativeClick() {
            }
        });
        newFragment.show(ft, "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results both lead to the crop activity. The crop result then reloads
        // the image view from the profile picture file.
        switch (requestCode) {
            case ACTIVITY_REQUEST_CODE_CAMERA:

                // The returned Intent is not read here, because the camera was told through
                // EXTRA_OUTPUT to write to the profile picture path. The crop therefore reads and
                // writes that same file.
                if(resultCode != Activity.RESULT_CANCELED) {
                    File file = new File(Constant.getPathProfilePic(getActivity()));
                    mImageUri = Uri.fromFile(file);

                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(mImageUri, "image/*");
                    // aspectX and aspectY of 1 ask for a square crop, and output directs the
                    // cropped image onto the profile picture file.
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("scale", true);
                    intent.putExtra("output", mImageUri);
                    startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CROP);
                }
                break;

            case REQUEST_CODE_GALLERY: {
                // A gallery result also needs data, because the picked image's Uri is the crop
                // input. Only the output goes to the profile picture path.
                if (resultCode != Activity.RESULT_CANCELED && data != null) {
                    File file = new File(Constant.getPathProfilePic(getActivity()));
                    mImageUri = Uri.fromFile(file);

                    Uri selectedImage = data.getData();
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(selectedImage, "image/*");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("scale", true);
                    intent.putExtra("output", mImageUri);
                    startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CROP);
                }
                break;
            }


            // The resultCode is not checked here, so even a cancelled crop reloads whatever
            // profile picture file exists, such as the uncropped camera shot.
            case ACTIVITY_REQUEST_CODE_CROP:

                File imgFile = new  File(Constant.getPathProfilePic(getActivity()));

                if(imgFile != null && imgFile.exists()){
                    Bitmap myBitmap = BitmapUtil.loadBitMapFromFilePath(
                            imgFile.getAbsolutePath(),
                            DisplayUtil.dp2px(80),
                            DisplayUtil.dp2px(80),
                            Bitmap.Config.ARGB_8888);
                    vPhotoimageview.setImageBitmap(myBitmap);
                }

                break;

            default:
                break;
        }
    }

    private void gotoCamera() {
        // The photo is written straight to the profile picture path through EXTRA_OUTPUT.
        // onActivityResult relies on that path rather than on returned data.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constant.getPathProfilePic(getActivity()))));
        cameraIntent.putExtra("return-data", true);
        startActivityForResult(cameraIntent, ACTIVITY_REQUEST_CODE_CAMERA);
    }

    private void doTakeAlbumAction() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    @Override
    protected boolean onBackPress() {

        return false;
    }

    /**
     * Callbacks the hosting activity must implement. This fragment calls onFragmentInteraction
     * from the menu and onFragmentsetTitle on resume.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInitData(int contenttype, HashMap<Long, Integer> mapCategory);
        public void onFragmentInteraction(int curimobSelected);
        public void onFragmentsetTitle(String title);

    }
}
