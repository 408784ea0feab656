/*
 * Binds the EditText of NickNameDialogView and routes clicks on two buttons to its onClick, and
 * releases them in unbind. The field has to be bound before a submit, because onClick reads it.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NickNameDialogView_ViewBinding implements Unbinder {
  private NickNameDialogView target;

  private View view2131297677;

  private View view2131297678;

  public NickNameDialogView_ViewBinding(NickNameDialogView target) {
    this(target, target);
  }

  /**
   * The field is assigned first, and the two button listeners are attached after it.
   */
  public NickNameDialogView_ViewBinding(NickNameDialogView target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or the view is not an EditText, so a layout change is
    // caught at bind time.
    target.etContent = Utils.findRequiredViewAsType(source, 2131297676, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, 2131297677, "method 'onClick'");
    view2131297677 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297678, "method 'onClick'");
    view2131297678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NickNameDialogView target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297678.setOnClickListener(null);
    view2131297678 = null;
  }
}
