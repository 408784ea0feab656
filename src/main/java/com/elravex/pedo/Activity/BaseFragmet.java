/*
 * Abstract fragment base that obliges each subclass to answer a back-press query with a boolean.
 */
package com.elravex.pedo.Activity;

import androidx.fragment.app.Fragment;

public abstract class BaseFragmet extends Fragment {

    protected abstract boolean onBackPress();

}
