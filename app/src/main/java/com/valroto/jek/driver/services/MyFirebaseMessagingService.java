/*
 * Receives Firebase Cloud Messaging data messages while a driver is logged in and turns them into
 * screens, a broadcast and a status-bar notification. onMessageReceived hands each message to
 * handleNow, which reads notification_type: "0" and "1" open the new-request screen at once, "2"
 * sets the stored driver status to 1 and broadcasts the message text, "4" opens the ride screen,
 * and every non-empty type then goes to sendNotification. A message with no type counts as chat.
 * sendNotification works out the title and text, picks the screen a tap opens, and posts the
 * result under notification id 0. onNewToken saves each refreshed token to preferences.
 */
package com.valroto.jek.driver.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.ChattingActivity;
import com.valroto.jek.driver.activity.NewRequestActivity;
import com.valroto.jek.driver.activity.RideActivity;
import com.valroto.jek.driver.activity.SplashActivity;
import com.valroto.jek.driver.util.CommonUtil;
import com.valroto.jek.driver.util.LocaleHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.link.driver.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "===firebaseService";
    LocalBroadcastManager localBroadcastManager;

    public MyFirebaseMessagingService() {
    }


    @Override
    public void onCreate() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // While no driver is logged in, every incoming message is dropped without being logged.
        if (MyApp.prefUtill.isDriverLogin()) {
            if (remoteMessage != null) {
                handleNow(remoteMessage);
                Log.d(TAG, "onMessageReceived: " + remoteMessage.toString());
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // The refreshed token is stored through prefUtill before it is handed to
        // sendRegistrationToServer.
        MyApp.prefUtill.setFirebaseDeviceToken(token);

        sendRegistrationToServer(token);
    }

    private void handleNow(RemoteMessage remoteMessage) {
        Log.d(TAG, "handleNow: remoteMessage::" + remoteMessage.getData() + " size::" + remoteMessage.getData().size());
        Intent intent;
        Map<String, String> data = remoteMessage.getData();
        // A message whose data map is empty shows nothing, even if it carries a notification part.
        if (data != null && data.size() > 0) {
            String notiType = data.get("notification_type");
            Log.d(TAG, "handleNow: notiType============" + notiType);

            // A type outside 0, 1, 2 and 4, such as "3", triggers no action of its own but still
            // reaches sendNotification below.
            if (!CommonUtil.isStringEmpty(notiType)) {
                // open new request screen
                if (notiType.equals("0") || notiType.equals("1")) {
                    // The screen opens at once, without a tap; getNewReqIntent adds
                    // FLAG_ACTIVITY_NEW_TASK, which an activity started from a service needs.
                    startActivity(getNewReqIntent(data));
                } else if (notiType.equals("2")) {
                    // Status 1 is set here and set again in sendNotification for the same message.
                    MyApp.prefUtill.setDriverCurrentStatus(1);

                    /*
                     * send broadcast to fragments when order cancelled by user
                     * */
                    intent = new Intent("orderReceiver");
                    intent.putExtra("keyOrderCancelMsg", data.get("message"));
                    // The intent goes out through Context.sendBroadcast with the action
                    // "orderReceiver", so a receiver must be registered for that action to get
                    // keyOrderCancelMsg.
                    sendBroadcast(intent);

                } else if (notiType.equals("4")) {
                    startActivity(getDirectOpenRideActivityIntent(data));
                }

                // Every typed message also posts a notification after any screen or broadcast
                // above.
                sendNotification(data);
            } else if (!ChattingActivity.isInChattingScreen) {
                // A message with no type is a chat message: its notification is posted unless the
                // chat screen is in front.
                sendNotification(data);
            }
        }
    }


    /*
     * get intent for open ride screen directly when open notification, it will handle the open activity for ride screen
     * from notification and building the direct intent for running ongoing service*/
    private Intent getDirectOpenRideActivityIntent(Map<String, String> data) {
        Intent intent;
        intent = new Intent(this, RideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String serviceCateIdString = data.get("service_cat_id");
        String orderIdString = data.get("order_id");

        // Missing or empty ids stay 0, so service_cat_id "3" with no order_id gives
        // keyServiceCateId 3 and keyRideId 0; a non-numeric id makes parseInt throw
        // NumberFormatException, which is not caught here.
        int serviceCateId = 0;
        int orderId = 0;
        if (!TextUtils.isEmpty(serviceCateIdString)) {
            serviceCateId = Integer.parseInt(serviceCateIdString);
            // Only a service category id that is present gets written to preferences; otherwise
            // the stored value is left unchanged.
            MyApp.prefUtill.setRunningRideServiceCateId(serviceCateId);
        }
        if (!TextUtils.isEmpty(orderIdString)) {
            orderId = Integer.parseInt(orderIdString);
        }
        intent.putExtra("keyServiceCateId", serviceCateId);
        intent.putExtra("keyRideId", orderId);
        return intent;
    }


    /*
     * builds and shows the notification, with texts resolved in the app's selected language*/
    private void sendNotification(Map<String, String> map) {
        // This context is used only for the getApiMsg lookups, so that message codes turn into
        // strings in the saved language.
        Context context = LocaleHelper.setLocale(this, MyApp.prefUtill.getLanguageCode());
        Intent intent;
        String notiType = map.get("notification_type");
        String title = "";
        String message = "";
        if (!TextUtils.isEmpty(notiType)) {
            if (notiType.equals("2")) {
                MyApp.prefUtill.setDriverCurrentStatus(1);
                title = map.get("title");
                message = map.get("message");
            } else {
                // For types other than 2, the message value is read as a JSON object with title,
                // description and sound; when parsing fails, the title and description stay null
                // and the empty checks below fall back to the raw title and message keys.
                ModelNotificationValues notiValues = getNotiValues(map.get("message"));
                if (notiValues != null) {
                    title = notiValues.title;
                    message = notiValues.description;
                } else {
                    title = map.get("title");
                    message = map.get("message");
                }
            }

            String titleCode = map.get("title_code");
            String messageCode = map.get("message_code");

            // A numeric title_code or message_code replaces any text found above with getApiMsg's
            // string for that code; a non-numeric code throws NumberFormatException here.
            if (!TextUtils.isEmpty(titleCode)) {
                title = CommonUtil.getApiMsg(context, Integer.parseInt(titleCode));
            }
            if (!TextUtils.isEmpty(messageCode)) {
                message = CommonUtil.getApiMsg(context, Integer.parseInt(messageCode));
            }

            Log.d(TAG, "handleNow: " + titleCode + " " + messageCode);
            Log.d(TAG, "handleNow: " + title + " " + message);

            // If a lookup gave an empty string or null, the raw title and message keys are used
            // instead, and these can still be null.
            if (TextUtils.isEmpty(title)) {
                title = map.get("title");
            }
            if (TextUtils.isEmpty(message)) {
                message = map.get("message");
            }

            // A tap on a type 0 or 1 notification opens NewRequestActivity with the whole payload
            // plus the notification flag; a tap on any other type opens SplashActivity.
            if (notiType.equals("0") || notiType.equals("1")) {/*for new req page*/
                intent = getNewReqIntent(map);
                intent.putExtra("keyIsOpenNewReqFromNotification", true);
            } else {
                intent = new Intent(this, SplashActivity.class);
            }
        } else {
            Log.d(TAG, "sendNotification: uId===" + map.get("user_id"));

            // Chat messages carry their text under desc rather than message, and the title doubles
            // as the sender name passed in keyChatWithName.
            title = map.get("title");
            message = map.get("desc");
            intent = new Intent(this, ChattingActivity.class);
            intent.putExtra("keyIsFromChatNotification", true);
            intent.putExtra("keyChatWithId", map.get("user_id"));
            intent.putExtra("keyChatWithName", title);
            intent.putExtra("keyChatWithImage", map.get("user_img"));
            intent.putExtra("keyChatWithServicesName", map.get("user_service_name"));
            intent.putExtra("keyChatWithFCMToken", map.get("user_fcm_token"));

        }

        // If the target activity is already in the task, the activities above it are closed and
        // the intent is delivered to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Every notification uses request code 0, and FLAG_ONE_SHOT lets the intent be sent only
        // once. FLAG_UPDATE_CURRENT puts this message's extras into a still pending intent, and
        // FLAG_IMMUTABLE is required from target SDK 31 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The builder and the channel created below both use this id, so a post on Oreo and later
        // lands in that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        if (notificationManager != null) {
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists leaves its importance unchanged, so
                // creating it again for every message does no harm; the name given here is what
                // users see in system settings.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // Because the id is always 0, each new notification replaces the previous one, so only
            // the latest message stays visible.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * getString throws when a key is missing, and sound is read first, so a JSON without "sound"
     * leaves description and title null even when both are present.
     */
    private ModelNotificationValues getNotiValues(String messageJson) {
        ModelNotificationValues values = new ModelNotificationValues();
        try {
            JSONObject object = new JSONObject(messageJson);
            values.sound = object.getString("sound");
            values.description = object.getString("description");
            values.title = object.getString("title");
            Log.d(TAG, "handleNow: desc::" + values.description + " title::" + values.title);
        } catch (JSONException e) {
            Log.d(TAG, "exception: noti value::" + e.getMessage());
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Every data pair is copied into the extras as a string, so NewRequestActivity reads raw
     * payload keys such as notification_type and message.
     */
    private Intent getNewReqIntent(Map<String, String> map) {
        Intent intent;
        intent = new Intent(this, NewRequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet() ) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        intent.putExtras(bundle);
        return intent;
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * As an inner, non-static class, each instance is tied to the service that created it, and its
     * fields stay null until getNotiValues fills them.
     */
    public class ModelNotificationValues {
        public String title;
        public String description;
        public String sound;
    }
}
