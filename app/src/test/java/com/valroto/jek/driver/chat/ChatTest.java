package com.valroto.jek.driver.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.ChatHistoryActivity;
import com.valroto.jek.driver.activity.ChattingActivity;
import com.valroto.jek.driver.services.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The chat with a customer and the chat history, against the realtime database stand-in (where
 * the test writes as the customer's app would) and the stand-in server's push outbox.
 */
public class ChatTest extends AppTest {

    /**
     * Every path the tests write or read hangs under this chat/ node.
     */
    private final DatabaseReference chat = FirebaseDatabase.getInstance().getReference().child("chat");

    @Before
    public void driver() {
        // The flag is static and can outlive an earlier test's activity, and the service shows no
        // chat notification while it is set.
        ChattingActivity.isInChattingScreen = false;
        // Id 7 becomes p_7 in every chat path. The name and service set here are what the push
        // title and the partner's users entry carry.
        MyApp.prefUtill.setDriverId(7);
        MyApp.prefUtill.setName("Ana Lopez");
        MyApp.prefUtill.setDriverService("Taxi");
        // This token is expected both under fcm_token/p_7 and as user_fcm_token in each push.
        MyApp.prefUtill.setFirebaseDeviceToken("driver-token");
    }

    @Test
    public void chatsWithTheCustomerOfARide() {
        // rideChat(42) opens the chat with u_42, whose push token is user-token-42.
        ChattingActivity activity = Robolectric.buildActivity(ChattingActivity.class, rideChat(42)).setup().get();
        waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("Luis", text(activity, R.id.tv_chat_with_name_chatting));
        // The driver's own token, where the customer's app reads it.
        assertEquals(Map.of("token", "driver-token"), read("fcm_token/p_7"));

        send(activity, "On my way");
        Map<String, String> push = waitForPush("user-token-42");
        assertEquals("p_7", push.get("user_id"));
        assertEquals("Ana Lopez", push.get("title"));
        assertEquals("On my way", push.get("desc"));
        assertEquals("driver-token", push.get("user_fcm_token"));
        assertNull(push.get("notification_type"));
        // Each message is stored in both conversation paths, p_7_u_42 and u_42_p_7, with the same
        // content.
        for (String path : new String[]{"messages/p_7_u_42", "messages/u_42_p_7"}) {
            Map<String, Object> message = only(path);
            assertEquals("p_7", message.get("sender_id"));
            assertEquals("On my way", message.get("message"));
            assertEquals("Ana Lopez", message.get("sender_name"));
        }
        // users/<owner> holds one entry per partner. The driver's entry takes the customer's name
        // and "Customer" from the intent, and the customer's entry takes the driver's name and
        // service from the prefs.
        Map<String, Object> mine = only("users/p_7");
        assertEquals("u_42", mine.get("receiver_id"));
        assertEquals("Luis", mine.get("receiver_name"));
        assertEquals("Customer", mine.get("services"));
        assertEquals("On my way", mine.get("last_message"));
        Map<String, Object> theirs = only("users/u_42");
        assertEquals("p_7", theirs.get("receiver_id"));
        assertEquals("Ana Lopez", theirs.get("receiver_name"));
        assertEquals("Taxi", theirs.get("services"));

        // The customer answers.
        customerWrites(42, "I am at the door");
        RecyclerView list = activity.findViewById(R.id.rv_main_chatting);
        // Two rows: the driver's own message and the customer's answer.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("me: On my way", "them: I am at the door"), rows(list));
    }

    @Test
    public void theHistoryListsEachPartnerAndOpensTheChat() {
        // The controller is kept so the test can pause and resume the history later.
        ActivityController<ChatHistoryActivity> controller = Robolectric.buildActivity(ChatHistoryActivity.class).setup();
        ChatHistoryActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_chat_history);
        waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // No partners exist yet, so the no-data view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_noData).getVisibility());

        // Luis is at 09:05 and Marta at 14:30 on the same day. The expected order puts Marta
        // first, and the times appear as "9:05 AM" and "2:30 PM".
        partner("p_7", "u_42", "Luis", "2026-12-17 09:05:00", "See you", "");
        partner("p_7", "u_43", "Marta", "2026-12-17 14:30:00", "Thanks",
                "http://localhost:" + server.port() + "/static/icons/taxi.png");
        // u_42's token, stored where the chat opened from the history looks it up; the push at 789
        // goes to it.
        chat.child("fcm_token/u_42").push().setValue("user-token-42");
        // Pausing and resuming loads the history again, so the entries written after setup appear.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_noData).getVisibility());
        assertEquals(List.of("Marta", "Thanks", "2:30 PM"), historyRow(list, 0));
        assertEquals(List.of("Luis", "See you", "9:05 AM"), historyRow(list, 1));
        // Marta's row bound again to Luis, who has no picture, as a recycled row is: the default shows.
        ImageView picture = row(list, 0).findViewById(R.id.iv_chatHistory_userProfile);
        // Picasso hands its results over in batches, 200 ms apart.
        waitFor(() -> {
            // Each round moves the looper clock 200 ms ahead, so Picasso's next batch is
            // delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return picture.getDrawable() != null;
        });
        // Binding position 1 (Luis, empty picture) onto Marta's holder must replace her loaded
        // picture with the default avatar.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row(list, 0)), 1);
        assertEquals(R.drawable.avatar_driver, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // The rows get their own data back before row 1 is tapped.
        list.getAdapter().notifyDataSetChanged();

        // Row 1 is Luis, so the chat started from it is with u_42.
        row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChattingActivity> chattingController = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        ChattingActivity chatting = chattingController.get();
        waitFor(() -> chatting.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        send(chatting, "Coming back");
        assertEquals("Coming back", waitForPush("user-token-42").get("desc"));
        // The partner id is needed here because users/p_7 now holds two entries.
        assertEquals("Coming back", only("users/p_7", "u_42").get("last_message"));

        // Once the chat is closed, a new message and a removed token reach it no more.
        RecyclerView messages = chatting.findViewById(R.id.rv_main_chatting);
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        // After destroy, neither the new message nor the removed token changes the list or raises
        // a toast.
        chattingController.pause().stop().destroy();
        customerWrites(42, "Still there?");
        chat.child("fcm_token/u_42").removeValue();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKnownPartnerIsUpdatedAndANewOneAdded() {
        // p_7 already knows u_42, one p_7 entry has no receiver_id, and u_42 knows both p_9 and
        // p_7.
        partner("p_7", "u_42", "Luis", "2026-12-16 10:00:00", "Old", "");
        // An entry without a partner id matches no partner.
        chat.child("users/p_7").push().setValue(Map.of("last_message", "No id"));
        partner("u_42", "p_9", "Other driver", "2026-12-16 09:00:00", "Hi", "");
        partner("u_42", "p_7", "Ana Lopez", "2026-12-16 10:00:00", "Old", "");

        ChattingActivity known = Robolectric.buildActivity(ChattingActivity.class, rideChat(42)).setup().get();
        waitFor(() -> known.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // before and after bracket the send. The yyyy-MM-dd HH:mm:ss strings compare in time
        // order, so plain string comparison checks created_at.
        String before = now();
        send(known, "Again");
        waitFor(() -> "Again".equals(only("users/u_42", "p_7").get("last_message")));
        String after = now();
        // Still two entries: the u_42 entry is updated in place, and the entry without an id is
        // left alone.
        assertEquals(2, read("users/p_7").size());
        Map<String, Object> entry = only("users/p_7", "u_42");
        assertEquals("Again", entry.get("last_message"));
        // The entry takes the time of the send, in the format that sorts the history.
        String createdAt = (String) entry.get("created_at");
        assertTrue(createdAt, createdAt.compareTo(before) >= 0 && createdAt.compareTo(after) <= 0);
        assertEquals(2, read("users/u_42").size());
        // The customer's entry for another driver keeps its own last message.
        assertEquals("Hi", only("users/u_42", "p_9").get("last_message"));

        // u_50 has no entries yet, so the send adds one on each side.
        ChattingActivity fresh = Robolectric.buildActivity(ChattingActivity.class, rideChat(50)).setup().get();
        waitFor(() -> fresh.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        send(fresh, "Hello");
        waitFor(() -> read("users/u_50") != null);
        // Three entries: the one without an id, u_42 and u_50.
        assertEquals(3, read("users/p_7").size());
        assertEquals("Hello", only("users/p_7", "u_50").get("last_message"));
        assertEquals("Again", only("users/p_7", "u_42").get("last_message"));
        assertEquals("Hello", only("users/u_50").get("last_message"));
    }

    @Test
    public void aChatPushIsShownUnlessThatScreenIsInFront() {
        // The service is built directly, and onMessageReceived is called the way FCM would deliver
        // a push.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, String> data = new HashMap<>();
        data.put("user_id", "u_42");
        data.put("title", "Luis");
        data.put("desc", "Where are you?");
        data.put("user_img", "");
        data.put("user_service_name", "Customer");
        data.put("user_fcm_token", "user-token-42");
        // The data carries the same fields as the push the chat sends, as seen from the customer's
        // side.
        RemoteMessage message = new RemoteMessage.Builder("driver-token").setData(data).build();

        // No chat screen is in front, because the flag was reset, so a notification is shown.
        service.onMessageReceived(message);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Where are you?", shadowOf(shown.get(0)).getContentText().toString());
        Intent intent = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The extra marks the intent as coming from a chat notification, and the chat is opened
        // with exactly this intent.
        assertTrue(intent.getBooleanExtra("keyIsFromChatNotification", false));

        ActivityController<ChattingActivity> controller = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        ChattingActivity activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // Opening the chat removes the notification shown for it.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        send(activity, "Almost there");
        assertEquals("Almost there", waitForPush("user-token-42").get("desc"));
        // The chat opened from the notification writes its partner as u_42, the user_id of the
        // push.
        assertEquals("u_42", only("users/p_7").get("receiver_id"));

        // While the chat is resumed, a push shows nothing; after the pause, it shows again.
        service.onMessageReceived(message);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        controller.pause();
        service.onMessageReceived(message);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // Cancelling all notifications makes the next counts start from zero.
        notifications.cancelAll();
        // Back in front after a pause: no notification again.
        controller.resume();
        service.onMessageReceived(message);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Another partner writes before the first notification was tapped: it opens that chat.
        controller.pause();
        // The same data map is reused with only the sender changed.
        data.put("user_id", "u_43");
        service.onMessageReceived(new RemoteMessage.Builder("driver-token").setData(data).build());
        // The notification is the only one shown, and its intent carries the new sender u_43 as
        // keyChatWithId.
        Notification latest = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("u_43", shadowOf(latest.contentIntent).getSavedIntent().getStringExtra("keyChatWithId"));
    }

    // ---- helpers ----

    /** The intent RideActivity builds for its chat button. */
    private static Intent rideChat(int userId) {
        // The extras use the keys the activity reads, and the token follows "user-token-<id>", so
        // waitForPush finds it by user id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class);
        intent.putExtra("keyChatWithId", userId);
        intent.putExtra("keyChatWithName", "Luis");
        intent.putExtra("keyChatWithImage", "");
        intent.putExtra("keyChatWithFCMToken", "user-token-" + userId);
        intent.putExtra("keyChatWithServicesName", "Customer");
        return intent;
    }

    private static void send(Activity activity, String text) {
        // type clears any earlier error, and click idles the looper so the next ButterKnife click
        // is taken.
        type(activity, R.id.edt_msg_chatting, text);
        click(activity, R.id.iv_send_msg_btn);
    }

    /** A message as the customer's app writes it, in both directions. */
    private void customerWrites(int userId, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("sender_id", "u_" + userId);
        message.put("message", text);
        message.put("sender_name", "Luis");
        // A fixed date, since the tests check only the sender and the text of the customer's
        // messages.
        message.put("date", "2026-12-17 10:00:00");
        chat.child("messages/p_7_u_" + userId).push().setValue(message);
        chat.child("messages/u_" + userId + "_p_7").push().setValue(message);
    }

    /** A chat/users entry as ChattingActivity writes it. */
    private void partner(String owner, String partnerId, String name, String createdAt, String lastMessage, String picture) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("receiver_id", partnerId);
        entry.put("receiver_name", name);
        entry.put("profile_picture", picture);
        entry.put("services", "Customer");
        entry.put("created_at", createdAt);
        entry.put("last_message", lastMessage);
        // push() adds a new child on every call, so two entries for the same owner and partner
        // would both stay.
        chat.child("users/" + owner).push().setValue(entry);
    }

    /** The device's time now, as the chat writes it. */
    private static String now() {
        // Locale.US keeps the digits ASCII, in the same format as created_at, so the strings
        // compare as times.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private Map<String, String> waitForPush(String token) {
        List<Map<String, String>> outbox = new ArrayList<>();
        // Each round drains what takeOutbox hands over and stops once anything has arrived. The
        // assert then requires that exactly one push was collected.
        waitFor(() -> outbox.addAll(server.takeOutbox(token)) || !outbox.isEmpty());
        assertEquals(1, outbox.size());
        return outbox.get(0);
    }

    /** The value under chat/path, read as the app reads it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(String path) {
        // Returns null when nothing is stored at the path; the wait at 829 relies on this.
        return (Map<String, Object>) firebaseValue("chat/" + path);
    }

    /** The single child (with a push key) under chat/path, or the one for that partner. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> only(String path, String... receiverId) {
        // With a receiver id, only entries whose receiver_id equals it count, so only("users/p_7",
        // "u_42") skips every other partner and the entry without an id.
        List<Map<String, Object>> children = new ArrayList<>();
        for (Object child : read(path).values())
            if (receiverId.length == 0 || receiverId[0].equals(((Map<String, Object>) child).get("receiver_id")))
                children.add((Map<String, Object>) child);
        assertEquals(1, children.size());
        return children.get(0);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView mine = row.findViewById(R.id.tv_user_chat), theirs = row.findViewById(R.id.tv_chat_with);
            // Own messages show in tv_user_chat and the partner's in tv_chat_with; whichever is
            // visible decides the row's label.
            rows.add(mine.getVisibility() == View.VISIBLE ? "me: " + mine.getText() : "them: " + theirs.getText());
        }
        return rows;
    }

    private static List<String> historyRow(RecyclerView list, int position) {
        View row = row(list, position);
        // A history row's name, last message and time, in the order the assertions list them.
        return List.of(text(row, R.id.tv_chatHistory_userName), text(row, R.id.tv_chatHistory_lastMessage),
                text(row, R.id.tv_chatHistory_activateTime));
    }
}
