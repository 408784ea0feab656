/*
 * Connects ShareInvitationPostersDialog to its layout. The constructor looks up five views and
 * stores them in the dialog's fields. It then finds the five clickable views and routes their taps
 * to target.onClick through debouncing listeners. ButterKnife.bind(this) in onCreate reaches this
 * class through the one-argument constructor, which uses the dialog as its own source, and unbind
 * undoes both halves.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.dorrevik.tskj.R;

public class ShareInvitationPostersDialog_ViewBinding implements Unbinder {
  private ShareInvitationPostersDialog target;

  private View wxFriendView;
  private View wxCircleView;
  private View wxLinkView;
  private View closeView;
  private View cancelView;

  public ShareInvitationPostersDialog_ViewBinding(ShareInvitationPostersDialog target) {
    this(target, target);
  }

  public ShareInvitationPostersDialog_ViewBinding(final ShareInvitationPostersDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field description when the id is
    // missing or the view is not of the given class, so each id must exist with a compatible type
    // in the layout.
    target.tvMineInvitation = Utils.findRequiredViewAsType(source, R.id.layout_share_dialog_tv_mineInvitation, "field 'tvMineInvitation'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.layout_share_dialog_tv_name, "field 'tvName'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.layout_share_dialog_iv_headimg, "field 'ivHeadImg'", CircleImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.layout_share_invitation_posters, "field 'llContent'", LinearLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.layout_share_dialog_iv_code, "field 'ivCode'", ImageView.class);
    // Click views are kept in fields only so unbind can remove their listeners; the dialog itself
    // holds no reference to them.
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_ll_wx_friend, "method 'onClick'");
    wxFriendView = view;
    // The debouncing listener ignores taps arriving shortly after an accepted one, so a quick
    // double tap on a share action sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_ll_wx_cirle, "method 'onClick'");
    wxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_dialog_ll_wx_link, "method 'onClick'");
    wxLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_invitation_posters_iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_invitation_posters_tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareInvitationPostersDialog target = this.target;
    // unbind may run only once; a second call throws because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineInvitation = null;
    target.tvName = null;
    target.ivHeadImg = null;
    // Once llContent is null, the dialog's onDismiss skips destroying the drawing cache.
    target.llContent = null;
    target.ivCode = null;

    wxFriendView.setOnClickListener(null);
    wxFriendView = null;
    wxCircleView.setOnClickListener(null);
    wxCircleView = null;
    wxLinkView.setOnClickListener(null);
    wxLinkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
