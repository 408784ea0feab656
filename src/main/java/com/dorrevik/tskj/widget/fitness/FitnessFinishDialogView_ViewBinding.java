/*
 * Binds FitnessFinishDialogView's views by id from the source view when constructed and sets one
 * debounced listener on each of six clickable views. Each listener forwards the clicked view to
 * target.onClick. Two of the clickable views, the close icon and the share text, are also stored
 * as fields; the other four are click targets only. unbind nulls every field, removes every
 * listener, and may run only once.
 */
package com.dorrevik.tskj.widget.fitness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tskj.jibuq.R;

/**
 * Binds FitnessFinishDialogView's ten views and routes its six buttons to onClick.
 */
public class FitnessFinishDialogView_ViewBinding implements Unbinder {
  private FitnessFinishDialogView target;

  /**
   * Each clickable view is kept in its own field here only so unbind can clear its listener.
   */
  private View viewIvClose;

  private View viewTvShare;

  private View viewTvCancel;

  private View viewTvSave;

  private View viewTvWechat;

  private View viewTvWechatCircle;

  public FitnessFinishDialogView_ViewBinding(FitnessFinishDialogView target) {
    // Uses the target as the source view, so all ids must exist in the dialog view's own tree.
    this(target, target);
  }

  public FitnessFinishDialogView_ViewBinding(final FitnessFinishDialogView target, View source) {
    this.target = target;

    View view;
    // Found once, used twice: castView checks the type for the field (throwing if it is not an
    // ImageView), and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener drops a click arriving before the main thread re-enables it after
    // the previous click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method; the clicked view p0 is the only thing that tells
        // the buttons apart there.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or of another type, so layout changes
    // fail here at bind time.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'tvCalories'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.rlPost = Utils.findRequiredViewAsType(source, R.id.rl_post, "field 'rlPost'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type is accepted for v_mark.
    target.vMark = Utils.findRequiredView(source, R.id.v_mark, "field 'vMark'");
    // tv_cancel, tv_save, tv_wechat and tv_wechat_circle are click targets only; the target gets
    // no field for them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "method 'onClick'");
    viewTvWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessFinishDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the dialog does not keep its views referenced through them after
    // unbind.
    target.ivClose = null;
    target.tvNumber = null;
    target.tvCalories = null;
    target.tvTime = null;
    target.tvFinish = null;
    target.rlPost = null;
    target.tvShare = null;
    target.rlCode = null;
    target.llShare = null;
    target.vMark = null;

    // Removing the listeners drops the anonymous listeners' hold on target from the views.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvWechatCircle.setOnClickListener(null);
    viewTvWechatCircle = null;
  }
}
