/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open the app's
 * launch activity. onMessageReceived prefers a data payload with a "message" key. It parses that
 * value as JSON into MessageInfo and falls back to plain text; otherwise it uses the notification
 * payload's title and body. Both showNotification overloads build the same intent, pending intent
 * and channel. They differ only in the extra they attach and where the title and text come from.
 * Every notification is posted with id 0, so a new one replaces the previous one.
 */
package com.web.dstest;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.web.base.GsonUtils;
import com.web.base.MessageInfo;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessageingService extends FirebaseMessagingService {
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Check if message contains data payload
        Map<String, String> data = remoteMessage.getData();
        // When the data payload carries "message", any notification payload on the same message is
        // ignored.
        if(data!=null && data.containsKey("message")) {
            String message = data.get("message");
            // The "message" value is parsed as JSON into MessageInfo, which is also passed on as
            // the intent extra. A value that is not such JSON is shown as plain text.
            MessageInfo messageInfo = GsonUtils.getObjFromJSON(message, MessageInfo.class);
            if (messageInfo != null) showNotification(messageInfo);
            else showNotification(null, message);
        } else if(remoteMessage.getNotification()!=null) {
            // Check if message contains notification payload
            showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
        }
    }

    /**
     * This overload is only called with a non-null MessageInfo, so title and content are read
     * without a null check.
     */
    private void showNotification(MessageInfo messageInfo) {
        Intent intent = new Intent(this, MainActivity.class);
        // The package's launch component replaces MainActivity.class, so a tap opens whatever
        // activity is declared as the launcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        //FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP: reuse the running activity instead of stacking a new one
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        //FLAG_ACTIVITY_NEW_TASK If set,this activity will become the start of a new task on this history stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This overload stores a MessageInfo object under "message", while the other stores a
        // String, so the receiving activity gets either type under the same key.
        intent.putExtra("message", messageInfo);
        // The random request code (0 to 9999) keeps pending intents apart only by chance. If two
        // messages both draw 42, the intents match, and with FLAG_IMMUTABLE and no update flag the
        // earlier extras are kept.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000), intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder ;
        // Notification channels exist from API 26. Creating a channel whose id already exists does
        // not add a second one, so calling this on every message is allowed; the id is the app
        // name string.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(channelId, "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo1)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }else{
            // Below API 26 the system ignores the channel id given to the builder.
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo1)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        notificationManager.notify(0, builder.build());
    }

    // Remote notification message
    private void showNotification(String title, String message) {
        Intent intent = new Intent(this, MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
            intent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        // Here the extra is the raw string, set before any JSON parsing below.
        intent.putExtra("message",message);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000), intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder ;

        // The text is parsed again. If it is MessageInfo JSON, its content replaces the shown
        // text, but the title passed in stays and the extra above still holds the raw JSON. On the
        // data-payload path this parse has already failed, so it only changes notification bodies
        // that contain such JSON.
        MessageInfo messageInfo  =GsonUtils.getObjFromJSON(message,MessageInfo.class);
        if(messageInfo!=null){
            message = messageInfo.getContent();
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(channelId, "notify", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo1)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }else{
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo1)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        notificationManager.notify(0, builder.build());
    }
}
