/*
 * Stands in for the DCloud runtime's push module, which no registry serves (nor its push server):
 * a push message comes as a broadcast of ACTION with the extras "title" and "content", and shows
 * as a notification with the app's push icons and sound. No tokens, server or vendor channels.
 */
package io.dcloud;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import com.lorvirix.merchant.R;

public class PushReceiver extends BroadcastReceiver {
  public static final String ACTION = "io.dcloud.PUSH_MESSAGE";
  private static final String CHANNEL = "push";
  private static int nextId;

  @Override
  public void onReceive(Context context, Intent intent) {
    NotificationManager manager = context.getSystemService(NotificationManager.class);
    NotificationChannel channel = new NotificationChannel(
        CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
    channel.setSound(
        Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.pushsound),
        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
    manager.createNotificationChannel(channel);
    Intent open = new Intent(context, PandoraEntry.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    manager.notify(nextId++, new Notification.Builder(context, CHANNEL)
        .setSmallIcon(R.drawable.push_small)
        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push))
        .setContentTitle(intent.getStringExtra("title"))
        .setContentText(intent.getStringExtra("content"))
        .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
        .setAutoCancel(true)
        .build());
  }
}
