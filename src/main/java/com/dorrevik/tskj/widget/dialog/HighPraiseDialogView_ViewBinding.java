/*
 * Looks up HighPraiseDialogView's cancel, submit and content views by id, stores them in its
 * fields, and sends taps on cancel and submit to its onClick; unbind reverses this. With one
 * argument, the popup view itself is the search root. A missing id, or a view of another type,
 * throws with the given field description.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class HighPraiseDialogView_ViewBinding implements Unbinder {
  private HighPraiseDialogView target;

  private View view7f09056f;

  private View view7f090570;

  public HighPraiseDialogView_ViewBinding(HighPraiseDialogView target) {
    this(target, target);
  }

  public HighPraiseDialogView_ViewBinding(final HighPraiseDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_high_praise_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_high_praise_cancel, "field 'tvCancel'", TextView.class);
    view7f09056f = view;
    // Debounced: after one tap, further taps are ignored until a posted task re-enables clicking,
    // which keeps onClick from running twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high_praise_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_high_praise_submit, "field 'tvSubmit'", TextView.class);
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_high_praise_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HighPraiseDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    // Listeners are removed through the kept view references, so the views no longer call back
    // into the popup after unbind.
    view7f09056f.setOnClickListener(null);
    view7f09056f = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
  }
}
