/*
 * Connects the audio popup's two switches and its dismiss view under a source view. switch_mute is
 * both a field and a click target, switch_audio is only a field, and the dismiss view is only a
 * click target. Both click targets go through debouncing listeners to the popup's onClick. unbind
 * nulls the fields and detaches both listeners, and may be called only once.
 */
package com.dorrevik.tskj.widget.fitness;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tskj.jibuq.R;

public class FitnessAudioControllerDialogView_ViewBinding implements Unbinder {
  private FitnessAudioControllerDialogView target;

  /**
   * Holds the mute switch so unbind can remove its click listener.
   */
  private View view2131296677;

  /**
   * Holds the dismiss view so unbind can remove its click listener.
   */
  private View view2131296676;

  public FitnessAudioControllerDialogView_ViewBinding(
      FitnessAudioControllerDialogView target) {
    this(target, target);
  }

  public FitnessAudioControllerDialogView_ViewBinding(
      final FitnessAudioControllerDialogView target, View source) {
    this.target = target;

    View view;
    // The mute switch is looked up once, then used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.switch_mute, "field 'switchMute' and method 'onClick'");
    target.switchMute = Utils.castView(view, R.id.switch_mute, "field 'switchMute'", Switch.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchAudio = Utils.findRequiredViewAsType(source, R.id.switch_audio, "field 'switchAudio'", Switch.class);
    view = Utils.findRequiredView(source, R.id.dissmiss_view, "method 'onClick'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessAudioControllerDialogView target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchMute = null;
    target.switchAudio = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
