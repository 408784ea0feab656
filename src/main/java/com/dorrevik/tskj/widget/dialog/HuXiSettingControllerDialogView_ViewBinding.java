/*
 * Fills HuXiSettingControllerDialogView's two Switch fields from the popup's view tree and sends
 * taps on close_view to its onClick; unbind clears both. close_view has no field in the popup, so
 * the reference kept here is what lets unbind remove its listener.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class HuXiSettingControllerDialogView_ViewBinding implements Unbinder {
  private HuXiSettingControllerDialogView target;

  private View view7f0901a4;

  public HuXiSettingControllerDialogView_ViewBinding(HuXiSettingControllerDialogView target) {
    this(target, target);
  }

  public HuXiSettingControllerDialogView_ViewBinding(final HuXiSettingControllerDialogView target,
      View source) {
    this.target = target;

    View view;
    target.switchAudio = Utils.findRequiredViewAsType(source, R.id.switch_audio, "field 'switchAudio'", Switch.class);
    target.switchZhenDong = Utils.findRequiredViewAsType(source, R.id.switch_zhendong, "field 'switchZhenDong'", Switch.class);
    // Throws IllegalStateException mentioning onClick if close_view is absent, so the layout must
    // contain it.
    view = Utils.findRequiredView(source, R.id.close_view, "method 'onClick'");
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuXiSettingControllerDialogView target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAudio = null;
    target.switchZhenDong = null;

    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
  }
}
