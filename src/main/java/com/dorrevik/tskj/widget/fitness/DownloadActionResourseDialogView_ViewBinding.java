/*
 * Connects the download dialog's progress text, loading icon and cancel button to views found
 * under a source view. Cancel taps go through a debouncing listener to the dialog's onClick.
 * unbind releases everything and may be called only once.
 */
package com.dorrevik.tskj.widget.fitness;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tskj.jibuq.R;

public class DownloadActionResourseDialogView_ViewBinding implements Unbinder {
  private DownloadActionResourseDialogView target;

  /**
   * Holds the cancel button so unbind can detach its click listener.
   */
  private View view2131297631;

  public DownloadActionResourseDialogView_ViewBinding(
      DownloadActionResourseDialogView target) {
    // Uses the dialog itself as the root for finding its views.
    this(target, target);
  }

  public DownloadActionResourseDialogView_ViewBinding(
      final DownloadActionResourseDialogView target, View source) {
    this.target = target;

    View view;
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_Loading, "field 'ivLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131297631 = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so cancel cannot fire twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadActionResourseDialogView target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.ivLoading = null;

    view2131297631.setOnClickListener(null);
    view2131297631 = null;
  }
}
