/*
 * Checks that two push broadcasts each post their own notification. The main looper is idled so
 * the broadcasts are delivered before any notification is read. Every posted notification must
 * carry the push icons, a tap intent aimed at the manifest's launcher activity, and a channel
 * sound built from the raw pushsound resource. The collected title-to-text pairs must match both
 * messages.
 */
package com.lorvirix.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import io.dcloud.PushReceiver;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
  @Test
  public void eachPushMessageShowsItsOwnNotificationWithThePushIconsAndSound() {
    Context context = RuntimeEnvironment.getApplication();
    // Each send copies this package-bound intent and adds its own title and content extras.
    Intent message = new Intent(PushReceiver.ACTION).setPackage(context.getPackageName());
    context.sendBroadcast(new Intent(message).putExtra("title", "Order 1").putExtra("content", "Paid"));
    context.sendBroadcast(new Intent(message).putExtra("title", "Order 2").putExtra("content", "Sent"));
    // Broadcasts are delivered on the main looper, so nothing is posted until it is idled.
    shadowOf(Looper.getMainLooper()).idle();

    NotificationManager manager = context.getSystemService(NotificationManager.class);
    List<Notification> shown = shadowOf(manager).getAllNotifications();
    Map<String, String> texts = new HashMap<>();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    for (Notification notification : shown) {
      texts.put(notification.extras.getString(Notification.EXTRA_TITLE),
          notification.extras.getString(Notification.EXTRA_TEXT));
      assertEquals(R.drawable.push_small, notification.getSmallIcon().getResId());
      assertNotNull(notification.getLargeIcon());
      assertEquals(launch.getComponent(),
          shadowOf(notification.contentIntent).getSavedIntent().getComponent());
      assertEquals("android.resource://" + context.getPackageName() + "/" + R.raw.pushsound,
          manager.getNotificationChannel(notification.getChannelId()).getSound().toString());
    }
    // A map makes the order of notifications irrelevant. Two distinct titles still need two
    // notifications: if one overwrote the other, only one pair would be left.
    assertEquals(Map.of("Order 1", "Paid", "Order 2", "Sent"), texts);
  }
}
