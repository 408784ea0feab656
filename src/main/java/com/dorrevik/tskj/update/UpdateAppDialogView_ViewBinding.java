/*
 * Connects UpdateAppDialogView's view fields by id, routes both buttons' clicks to its onClick,
 * and reverses all of this in unbind. The findRequired lookups throw when the layout lacks an id,
 * naming the field in the message. The two button views are kept so that their listeners can be
 * cleared later.
 */
package com.dorrevik.tskj.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;

/**
 * Binds UpdateAppDialogView's content, progress bar and two buttons; both buttons go to onClick.
 */
public class UpdateAppDialogView_ViewBinding implements Unbinder {
  private UpdateAppDialogView target;

  private View viewUpdate;

  private View viewClose;

  public UpdateAppDialogView_ViewBinding(UpdateAppDialogView target) {
    // Uses the dialog itself as the root in which views are looked up.
    this(target, target);
  }

  public UpdateAppDialogView_ViewBinding(final UpdateAppDialogView target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_update_app_dialog_tv_content, "field 'tvContent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.layout_update_app_dialog_pb, "field 'progressBar'", ZzHorizontalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.layout_update_app_dialog_tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.layout_update_app_dialog_tv_update, "field 'tvUpdate'", TextView.class);
    viewUpdate = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update_app_dialog_iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.layout_update_app_dialog_iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAppDialogView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.progressBar = null;
    target.tvUpdate = null;
    target.ivClose = null;

    // Removing the listeners drops the views' references to the dialog, so it is no longer held
    // through them.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
