/*
 * Builds a two-button AlertDialog and routes each button to a listener held in a plain field,
 * which is cleared in onDestroy.
 */
package com.elravex.pedo.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.elravex.pedo.R;

/**
 * Asks where the profile photo comes from: the positive choice takes a new picture with the
 * camera, the negative one picks a picture from the gallery. Each choice closes the dialog and
 * then tells the listener.
 */
public class ProfilePhotoSelectDialog extends DialogFragment {

    /**
     * Null until setListener runs, and null again after onDestroy. The buttons then only close the
     * dialog.
     */
    private OnDialogFragmentInteractionListener mListener;

    /**
     * No arguments are put in the fragment, so a recreated instance has nothing to restore.
     */
    public static ProfilePhotoSelectDialog newInstance() {
        return new ProfilePhotoSelectDialog();
    }

    /**
     * May be called before or after show(), because the clicks read the field at the moment they
     * happen.
     */
    public void setListener(OnDialogFragmentInteractionListener listen) {
        mListener = listen;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.profile_photo)
                .setPositiveButton(R.string.profile_photo_camera, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) mListener.doPositiveClick();
                    }
                })
                .setNegativeButton(R.string.profile_photo_album, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) mListener.doNegativeClick();
                    }
                })
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is not kept in the arguments; a recreated dialog needs it set again.
        mListener = null;
    }

    /**
     * Positive is the camera button and negative is the album button, following the string
     * resources bound to them.
     */
    public interface OnDialogFragmentInteractionListener {
        void doPositiveClick();

        void doNegativeClick();
    }
}
