/*
 * Same behavior as CancelDialogListener: it logs a fixed message and cancels its dialog, and
 * UnlockClickListener attaches it to the unlock dialog's close icon.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener
{
  public final Dialog dialog;

  @Override
  public void onClick(View view)
  {
      Log.i("Ads not loaded", "Ads not loaded");
      dialog.cancel();
  }

  public CloseDialogListener(Dialog dialog) {
    this.dialog = dialog;
  }
}
