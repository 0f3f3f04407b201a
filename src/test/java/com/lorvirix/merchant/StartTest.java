/*
 * Drives the launcher activity through the privacy-consent flow. start builds whatever activity
 * the manifest's launcher intent names, and shown checks that the latest dialog shows a given
 * layout. click presses a button and expects the dialog gone. assertAppOpened checks that the
 * launcher finished and handed over to PandoraEntryActivity. Stored consent lasts across starts
 * within one test, so a later start sees the earlier choice.
 */
package com.lorvirix.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import io.dcloud.PandoraEntryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private static final int FIRST = R.layout.dcloud_custom_privacy_dialog_layout;
  private static final int SECOND = R.layout.dcloud_custom_privacy_second_dialog_layout;

  /** Starts the app as the phone does: the activity that the manifest's launcher intent names. */
  static Activity start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> entry =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup runs create, start, postCreate, resume and visible, so a dialog shown in onCreate is
    // on screen when this returns.
    return Robolectric.buildActivity(entry, launch).setup().get();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The dialog on screen, checked to show the given layout. */
  private static Dialog shown(int layout) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // A freshly inflated copy of the layout gives the expected privacy text. The two layouts are
    // told apart only by their tv_privacy_content text.
    View expected = LayoutInflater.from(dialog.getContext()).inflate(layout, null);
    assertEquals(text(expected, R.id.tv_privacy_content),
        text(dialog.getWindow().getDecorView(), R.id.tv_privacy_content));
    return dialog;
  }

  private static void click(Dialog dialog, int button) {
    dialog.findViewById(button).performClick();
    assertFalse(dialog.isShowing());
  }

  private static void assertAppOpened(Activity entry) {
    assertTrue(entry.isFinishing());
    // This takes the recorded intent off the list, so each hand-off can be checked once.
    Intent next = shadowOf(entry).getNextStartedActivity();
    assertEquals(PandoraEntryActivity.class.getName(), next.getComponent().getClassName());
    // The started intent is not run automatically. Building the activity from it checks that the
    // screen shows app_name as its first content child.
    Activity app = Robolectric.buildActivity(PandoraEntryActivity.class, next).setup().get();
    assertEquals(R.style.DCloudActivityTheme, app.getThemeResId());
    ViewGroup content = app.findViewById(android.R.id.content);
    assertEquals(app.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText());
  }

  @Test
  public void firstStartShowsTheFirstDialogThatBackDoesNotClose() throws Exception {
    Activity entry = start();
    assertEquals(R.style.DCloudTranslucentTheme, entry.getThemeResId());
    Dialog dialog = shown(FIRST);
    // Back must leave the dialog up and the entry activity running.
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
    assertFalse(entry.isFinishing());
  }

  @Test
  public void agreeOpensTheAppScreenAndLaterStartsAskNoMore() throws Exception {
    Activity entry = start();
    click(shown(FIRST), R.id.btn_custom_privacy_sure);
    assertAppOpened(entry);
    // Reset forgets earlier dialogs, so the null check below proves that the second start showed
    // none.
    ShadowDialog.reset();
    assertAppOpened(start());
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void disagreeShowsTheSecondDialogWhoseCancelExitsAndTheNextStartAsksAgain()
      throws Exception {
    Activity entry = start();
    click(shown(FIRST), R.id.btn_custom_privacy_cancel);
    click(shown(SECOND), R.id.btn_custom_privacy_cancel);
    assertTrue(entry.isFinishing());
    // Declining twice must start nothing. The next start asks again because no consent was stored.
    assertNull(shadowOf(entry).getNextStartedActivity());
    Activity again = start();
    click(shown(FIRST), R.id.btn_custom_privacy_cancel);
    click(shown(SECOND), R.id.btn_custom_privacy_sure);
    assertAppOpened(again);
  }
}
