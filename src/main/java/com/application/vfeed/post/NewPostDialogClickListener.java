package com.application.vfeed.post;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * Click handler that holds the dialog's result holder, three check boxes and the dialog. A click
 * hands the three boxes and the activity's post date to the result holder and closes the dialog.
 */
public final class NewPostDialogClickListener implements View.OnClickListener {
  private final NewPostActivity activity;

  private final NewPostActivity.DialogResult result;

  private final CheckBox firstBox;

  private final CheckBox secondBox;

  private final CheckBox thirdBox;

  private final AlertDialog dialog;

  public NewPostDialogClickListener(NewPostActivity activity, NewPostActivity.DialogResult result,
      CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox, AlertDialog dialog) {
    this.activity = activity;
    this.result = result;
    this.firstBox = firstBox;
    this.secondBox = secondBox;
    this.thirdBox = thirdBox;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    result.onResult(firstBox.isChecked(), secondBox.isChecked(), thirdBox.isChecked(), activity.c);
    dialog.cancel();
  }
}
