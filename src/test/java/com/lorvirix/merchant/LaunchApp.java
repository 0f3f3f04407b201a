/*
 * Starts the launcher activity through StartTest.start and prints the text of the privacy dialog's
 * title, content and both buttons. It asserts nothing, so it fails only by an exception, such as
 * when no dialog was shown.
 */
package com.lorvirix.merchant;

import android.app.Dialog;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app from the manifest's launcher intent and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    StartTest.start();
    // On a fresh start with no stored consent, this is the first privacy dialog.
    Dialog dialog = ShadowDialog.getLatestDialog();
    for (int id : new int[] {R.id.tv_custom_privacy_title, R.id.tv_privacy_content,
        R.id.btn_custom_privacy_cancel, R.id.btn_custom_privacy_sure}) {
      System.out.println(((TextView) dialog.findViewById(id)).getText());
    }
  }
}
