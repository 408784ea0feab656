/*
 * Wires the dialog's four clickable rows to ShareInvitationSelectDialog.onClick and undoes that
 * wiring in unbind. The constructor finds each row by id in source, keeps it in a field and
 * attaches a forwarding listener; unbind clears them all and may run once.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class ShareInvitationSelectDialog_ViewBinding implements Unbinder {
  private ShareInvitationSelectDialog target;

  private View view7f0804ef;

  private View view7f0804f3;

  private View view7f0804ee;

  private View view7f0804f4;

  public ShareInvitationSelectDialog_ViewBinding(ShareInvitationSelectDialog target) {
    this(target, target);
  }

  public ShareInvitationSelectDialog_ViewBinding(final ShareInvitationSelectDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all four rows.
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_ll_wxFriend, "method 'onClick'");
    view7f0804ef = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap doesn't send two share
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_ll_wxmonent, "method 'onClick'");
    view7f0804f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_ll_post, "method 'onClick'");
    view7f0804ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_tv_cancel, "method 'onClick'");
    view7f0804f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0804ef.setOnClickListener(null);
    view7f0804ef = null;
    view7f0804f3.setOnClickListener(null);
    view7f0804f3 = null;
    view7f0804ee.setOnClickListener(null);
    view7f0804ee = null;
    view7f0804f4.setOnClickListener(null);
    view7f0804f4 = null;
  }
}
