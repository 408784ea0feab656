/*
 * Connects ShareInvitationPostersDialog to its layout. The constructor looks up five typed views
 * and stores them in the dialog's fields. It then attaches a debouncing click listener that
 * forwards to target.onClick on each of tv_share_friend, tv_share_circle, tv_copy_link,
 * ll_close_dialog_1 and ll_close_dialog_2. Any id missing from the source, or any view of the
 * wrong type, makes construction throw. unbind nulls the fields, detaches every listener and
 * rejects a second call.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.androidlib.widget.CircleImageView;
import com.fentelor.pedometer.R;

public class ShareInvitationPostersDialog_ViewBinding implements Unbinder {
  private ShareInvitationPostersDialog target;

  private View shareFriendClickView;

  private View shareCircleClickView;

  private View copyLinkClickView;

  private View closeOverlayClickView;

  private View closeButtonClickView;

  public ShareInvitationPostersDialog_ViewBinding(ShareInvitationPostersDialog target) {
    // With one argument, the dialog serves as both the target and the root searched for ids.
    this(target, target);
  }

  public ShareInvitationPostersDialog_ViewBinding(final ShareInvitationPostersDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvMineInvitation = Utils.findRequiredViewAsType(source, R.id.tv_mine_invitation, "field 'tvMineInvitation'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // iv_head_img must be a CircleImageView, because the dialog loads the avatar into a field of
    // that type.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", CircleImageView.class);
    // llContent is the view the dialog captures as the poster bitmap.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onClick'");
    shareFriendClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, so a rapid double
    // tap on a share button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_circle, "method 'onClick'");
    shareCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onClick'");
    copyLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_dialog_1, "method 'onClick'");
    closeOverlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_dialog_2, "method 'onClick'");
    closeButtonClickView = view;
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
    // Reading target into a local and clearing the field first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineInvitation = null;
    target.tvName = null;
    target.ivHeadImg = null;
    // After this, the dialog's null check on llContent in onDismiss skips destroying the cache.
    target.llContent = null;
    target.ivCode = null;

    shareFriendClickView.setOnClickListener(null);
    shareFriendClickView = null;
    shareCircleClickView.setOnClickListener(null);
    shareCircleClickView = null;
    copyLinkClickView.setOnClickListener(null);
    copyLinkClickView = null;
    closeOverlayClickView.setOnClickListener(null);
    closeOverlayClickView = null;
    closeButtonClickView.setOnClickListener(null);
    closeButtonClickView = null;
  }
}
