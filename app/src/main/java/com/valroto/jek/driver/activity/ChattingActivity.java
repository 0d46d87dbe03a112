/*
 * Runs the driver's side of a one-to-one chat stored in Firebase Realtime Database. getIntentData
 * first resolves the driver and partner ids, then createDataBaseRef loads the history once and
 * feeds live messages into listChat, which the adapter shows. Sending writes the message under
 * both chat/messages paths, upserts a conversation summary for each side under chat/users, and
 * posts a push notification to the partner's FCM token through Retrofit. The msg field carries the
 * last sent text into those later asynchronous steps. isGetAllMessages keeps the live listener
 * idle until the history is in the list.
 */
package com.valroto.jek.driver.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.adapter.AdapterChatting;
import com.valroto.jek.driver.model.chat.ModelChatting;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.valroto.jek.driver.util.FirebaseUpdateTokenUtil;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.link.driver.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChattingActivity extends AppCompatActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_notDataMessage)
    TextView tvNotDataMessage;
    @BindView(R.id.tv_chat_with_name_chatting)
    TextView tvChatWithName;
    @BindView(R.id.tv_chat_with_services_name)
    TextView tvChatWithServicesName;
    @BindView(R.id.rv_main_chatting)
    RecyclerView rvMainChatting;
    @BindView(R.id.iv_chattingUserProfile)
    ImageView ivChattingUserProfile;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.edt_msg_chatting)
    EditText edtMsg;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private AdapterChatting adapterChatting;
    private List<ModelChatting> listChat;
    /**
     * driverId is always "p_" plus the stored driver id; chatWithId is "u_" plus an int extra for
     * a fresh chat, or the raw id string from history or a notification. msg is overwritten on
     * each send, and the summary and notification callbacks read it when they run.
     */
    private String driverId, driverName, chatWithId, chatWithFCMToken, msg, chatWithName, chatWithImage, chatWithServicesName;
    /**
     * isGetAllMessages is set once the history read has filled the list, and is never reset.
     */
    private boolean isFromChatNotification, isGetAllMessages;

    private FirebaseDatabase database;
    /**
     * Each direction has its own message node keyed "<from>_<to>", so both parties keep a full
     * copy of the conversation.
     */
    private DatabaseReference refUserToChatWith, refChatWithToUser, referenceUser, referenceChatWith, refFcmToken, refChatWithFcmToken;
    // The two listeners that stay on the database; onDestroy removes them.
    private ChildEventListener messageListener;
    private ValueEventListener chatWithFcmTokenListener;
    /**
     * Shared scratch field: both the history loop and the live listener assign it before adding to
     * listChat.
     */
    private ModelChatting modelChatting;
    /**
     * Static and public so other components can check whether this chat is in front. onResume
     * sets it true, and pause or back sets it false.
     */
    public static boolean isInChattingScreen;
    private NotificationManager mNotifyMgr;

    private static final String TAG = "===chatting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        ButterKnife.bind(this);
        // initUI requires the layout to be bound first, because every step after getIntentData
        // touches the injected views.
        initUI();
    }

    private void initUI() {
        // Must come first: initialize passes driverId to the adapter, and createDataBaseRef builds
        // every path from driverId and chatWithId.
        getIntentData();

        new FirebaseUpdateTokenUtil().execute();

        initialize();
        CommonUtil.removeSelectedNotification(getApplicationContext(), 0);
        setToolbarData();
        // Runs after initialize because its callbacks add to listChat and notify adapterChatting,
        // both created there.
        createDataBaseRef();
        setChatWithData();
        setChatList();
    }

    private void createDataBaseRef() {
        loadingVisibility(true, "");
        database = FirebaseDatabase.getInstance();
        // With driverId "p_12" and chatWithId "u_7", this gives chat/messages/p_12_u_7, and the
        // next line gives chat/messages/u_7_p_12.
        refUserToChatWith = database.getReference().child("chat").child("messages").child(driverId + "_" + chatWithId);
        refChatWithToUser = database.getReference().child("chat").child("messages").child(chatWithId + "_" + driverId);

        // Each chat/users/<id> node holds push-keyed summaries, one per partner, that
        // checkAndSetUser maintains.
        referenceUser = database.getReference().child("chat").child("users").child(driverId);
        referenceChatWith = database.getReference().child("chat").child("users").child(chatWithId);

        refFcmToken = database.getReference().child("chat").child("fcm_token").child(driverId);

        // Firebase also fires onChildAdded for every child already present, which is why this
        // listener is gated by isGetAllMessages.
        messageListener = refUserToChatWith.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Stays false until the one-off read below finishes, so child events for messages
                // that already exist are ignored and each message enters the list once. Live
                // messages keep date as stored, without the CommonUtil.getTimeOfDay conversion
                // used in the initial load.
                if (isGetAllMessages) {
                    modelChatting = dataSnapshot.getValue(ModelChatting.class);
                    listChat.add(modelChatting);

                    // The first message in an empty list triggers a full refresh; after that, only
                    // the new last row is inserted and scrolled into view.
                    if (listChat.size() > 1) {
                        Log.d(TAG, "onChildAdded: ==============" + dataSnapshot.getValue().toString());
                        adapterChatting.notifyItemInserted(listChat.size() - 1);
                        rvMainChatting.smoothScrollToPosition(listChat.size());
                    } else
                        adapterChatting.notifyDataSetChanged();
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.d(TAG, "onChildChanged: " + dataSnapshot.toString());
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.d(TAG, "onChildRemoved: ");
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                Log.d(TAG, "onChildMoved: ");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: ");
            }
        });


        // Loads the full history once and fills the list. The progress bar shown at the start stays up
        // until this read completes or is cancelled.
        refUserToChatWith.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d(TAG, "onDataChange: ==============");
                // Each child is one message, and getValue() is dereferenced directly, so every
                // child needs date, sender_id, message and sender_name.
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    String date = data.child("date").getValue().toString();

                    modelChatting = new ModelChatting();
                    modelChatting.sender_id = data.child("sender_id").getValue().toString();
                    modelChatting.message = data.child("message").getValue().toString();
                    modelChatting.sender_name = data.child("sender_name").getValue().toString();
                    modelChatting.date = CommonUtil.getTimeOfDay(date);

                    listChat.add(modelChatting);
                }

                // Points the adapter at the list this activity fills, so later adds from
                // onChildAdded appear through the notify calls.
                adapterChatting.listChat = listChat;
                Log.d(TAG, "onDataChange: listSize===notify::" + listChat.size());
                adapterChatting.notifyDataSetChanged();
                rvMainChatting.smoothScrollToPosition(listChat.size());

                loadingVisibility(false, "");
                // Set last, after the history is in the list, so the live listener only appends
                // messages that arrive from now on.
                isGetAllMessages = true;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: ===" + databaseError.getMessage());
                loadingVisibility(false, databaseError.getMessage());
            }
        });
    }

    /**
     * Upserts the conversation summary on both sides after a send. For the driver, it reads
     * chat/users/<driverId> once, finds entries whose receiver_id equals chatWithId, and refreshes
     * created_at and last_message. If none match, it pushes a new entry with the partner's name,
     * picture and service. The second block mirrors this under chat/users/<chatWithId>, with the
     * driver's own details taken from preferences.
     */
    private void checkAndSetUser() {

        referenceUser.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // An empty node has no summaries yet, so the first one is pushed without scanning.
                if (dataSnapshot.getChildrenCount() == 0) {
                    Log.d(TAG, "setUser===::if");
                    Map<String, Object> mapData = new HashMap<>();
                    mapData.put("receiver_id", chatWithId);
                    mapData.put("receiver_name", chatWithName);
                    mapData.put("profile_picture", chatWithImage);
                    mapData.put("services", chatWithServicesName);
                    mapData.put("created_at", getCurrentDateAndTime());
                    mapData.put("last_message", msg);

                    referenceUser.push().setValue(mapData);
                } else {
                    boolean isDataExists = false;
                    // Every matching entry is updated, not just the first, so duplicate summaries
                    // for one partner stay in step.
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        // A missing receiver_id gives "null", so that entry never matches.
                        String id = String.valueOf(data.child("receiver_id").getValue());
                        if (id.equals(chatWithId)) {
                            isDataExists = true;
                            data.getRef().child("created_at").setValue(getCurrentDateAndTime());
                            data.getRef().child("last_message").setValue(msg);
                        }
                    }

                    if (!isDataExists) {
                        Map<String, Object> mapData = new HashMap<>();
                        mapData.put("receiver_id", chatWithId);
                        mapData.put("receiver_name", chatWithName);
                        mapData.put("profile_picture", chatWithImage);
                        mapData.put("services", chatWithServicesName);
                        mapData.put("created_at", getCurrentDateAndTime());
                        mapData.put("last_message", msg);

                        referenceUser.push().setValue(mapData);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // set user of chatting with user

        referenceChatWith.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d(TAG, "onDataChange: users=======" + dataSnapshot.toString());

                if (dataSnapshot.getChildrenCount() == 0) {
                    Map<String, Object> mapData = new HashMap<>();
                    mapData.put("receiver_id", driverId);
                    mapData.put("receiver_name", driverName);
                    mapData.put("profile_picture", MyApp.prefUtill.getProfileImg());
                    mapData.put("services", MyApp.prefUtill.getDriverService());
                    mapData.put("created_at", getCurrentDateAndTime());
                    mapData.put("last_message", msg);

                    referenceChatWith.push().setValue(mapData);
                } else {
                    boolean isDataExists = false;
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        Object id = data.child("receiver_id").getValue();
                        // Unlike the driver-side loop, a missing receiver_id becomes "", which
                        // likewise never matches a non-empty driverId.
                        String receiverId = "";
                        if (id != null)
                            receiverId = id.toString();

                        if (receiverId.equals(driverId)) {
                            isDataExists = true;
                            data.getRef().child("created_at").setValue(getCurrentDateAndTime());
                            data.getRef().child("last_message").setValue(msg);
                        }
                    }

                    if (!isDataExists) {
                        Map<String, Object> mapData = new HashMap<>();
                        mapData.put("receiver_id", driverId);
                        mapData.put("receiver_name", driverName);
                        mapData.put("profile_picture", MyApp.prefUtill.getProfileImg());
                        mapData.put("services", MyApp.prefUtill.getDriverService());
                        mapData.put("created_at", getCurrentDateAndTime());
                        mapData.put("last_message", msg);

                        referenceChatWith.push().setValue(mapData);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * The list passed here is the same object that createDataBaseRef fills and later assigns back
     * to the adapter.
     */
    private void initialize() {
        isInChattingScreen = true;
        listChat = new ArrayList<>();
        adapterChatting = new AdapterChatting(ChattingActivity.this, listChat, driverId);
    }

    private void setChatList() {
        rvMainChatting.setLayoutManager(new LinearLayoutManager(ChattingActivity.this));
        rvMainChatting.setAdapter(adapterChatting);
    }

    private void setChatWithData() {
        // The picture is loaded only for a non-empty URL; otherwise the image view keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(chatWithImage))
            Picasso.get().load(chatWithImage).into(ivChattingUserProfile);

        tvChatWithName.setText(chatWithName);
        tvChatWithServicesName.setText(chatWithServicesName);
    }

    /**
     * Three entry paths decide where the partner id and token come from. Name, image and service
     * extras are read the same way in every case.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean isFromChatHistory = intent.getBooleanExtra("keyIsFromChatHistory", false);
            isFromChatNotification = intent.getBooleanExtra("keyIsFromChatNotification", false);

            //set userId of driver of format "p_driverId"
            driverId = "p_" + MyApp.prefUtill.getDriverId();
            driverName = MyApp.prefUtill.getName();

            // The chat history path passes no token, so it is looked up in the database and stays
            // null until that read returns.
            if (isFromChatHistory) {
                chatWithId = intent.getStringExtra("keyChatWithId");
                getChatWithFCMToken();
            } else if (isFromChatNotification) {
                chatWithId = intent.getStringExtra("keyChatWithId");
                chatWithFCMToken = intent.getStringExtra("keyChatWithFCMToken");
            } else {
                // If the int extra is missing, the default 0 yields "u_0".
                chatWithId = "u_" + intent.getIntExtra("keyChatWithId", 0);
                chatWithFCMToken = intent.getStringExtra("keyChatWithFCMToken");
            }

            chatWithName = intent.getStringExtra("keyChatWithName");
            chatWithImage = intent.getStringExtra("keyChatWithImage");
            chatWithServicesName = intent.getStringExtra("keyChatWithServicesName");
            Log.d(TAG, "getIntentData: uId::" + driverId);
        }
    }

    /**
     * A persistent listener until onDestroy, so the token follows later changes while the activity
     * lives. With several children, the last one read wins. Until a value arrives the token stays
     * null.
     */
    private void getChatWithFCMToken() {

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // Reads chat/fcm_token/<chatWithId>, whose children are expected to be token strings.
        refChatWithFcmToken = firebaseDatabase.getReference().child("chat").child("fcm_token").child(chatWithId);

        chatWithFcmTokenListener = refChatWithFcmToken.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        chatWithFCMToken = data.getValue(String.class);
                        Log.d(TAG, "onDataChange: token received");
                    }
                } else {
                    // A missing node leaves chatWithFCMToken null and only shows a toast; the chat
                    // itself stays usable.
                    CommonUtil.showToast(ChattingActivity.this, "user not available");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void setToolbarData() {
        tvToolbarTitle.setText(getString(R.string.live_chat));
    }

    @OnClick({R.id.iv_toolbar_back, R.id.iv_send_msg_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send_msg_btn:
                sendMsg();
                Log.d(TAG, "onClick: uId::" + chatWithId + " dId::" + driverId);
                break;

            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Blank input is ignored. Otherwise the input is cleared and the message is written to both
     * direction paths, then the summaries are updated and the notification is sent. The sent
     * message appears on screen through onChildAdded on refUserToChatWith, not through a local
     * add.
     */
    private void sendMsg() {
        msg = edtMsg.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            edtMsg.getText().clear();

            Map<String, Object> mapMsg = new HashMap<>();
            mapMsg.put("sender_id", driverId);
            mapMsg.put("message", msg);
            mapMsg.put("sender_name", driverName);
            // Timestamps use the same yyyy-MM-dd HH:mm:ss text that getCurrentDateAndTime produces
            // for summaries.
            mapMsg.put("date", getCurrentDateAndTime());

            refUserToChatWith.push().setValue(mapMsg);
            refChatWithToUser.push().setValue(mapMsg);

            checkAndSetUser();

            callNotificationApi();
            Log.d(TAG, "sendMsg: click======");
        }
    }

    /**
     * Sent as application/json (the request's Content-Type header replaces the body's type). The
     * response is only logged, and a failed notification does not undo the stored message.
     */
    private void callNotificationApi() {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), getNotificationData());

        Call<JSONObject> call = RetrofitClient.getFirebaseInterface().callSendNotificationToChatWithUser(body);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.d(TAG, "onResponse: ===sendNoti===" + response);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.d(TAG, "onFailure: sendNoti===" + t.getMessage());
            }
        });
    }

    /**
     * Builds {"to": token, "data": {...}, "notification": {...}}, with the same inner object under
     * both keys so the partner receives the sender id, name, text, picture, service and the
     * driver's own device token. org.json's put drops the key when the value is null, so "to" is
     * absent while the token is unknown.
     */
    private String getNotificationData() {
        JSONObject mainObject = new JSONObject();
        JSONObject dataObject;
        try {
            Log.d(TAG, "getNotificationData: chatWithToken set===" + !TextUtils.isEmpty(chatWithFCMToken));
            mainObject.put("to", chatWithFCMToken);

            dataObject = new JSONObject();
            dataObject.put("user_id", driverId);
            Log.d(TAG, "getNotificationData: title===" + driverName);
            dataObject.put("title", driverName);
            dataObject.put("desc", msg);
            dataObject.put("body", msg);
            dataObject.put("sound", "default");
            dataObject.put("user_img", MyApp.prefUtill.getProfileImg());
            dataObject.put("user_service_name", MyApp.prefUtill.getDriverService());
            dataObject.put("user_fcm_token", MyApp.prefUtill.getFirebaseDeviceToken());

            mainObject.put("data", dataObject);
            mainObject.put("notification", dataObject);

        } catch (JSONException e) {
            Log.d(TAG, "getNotificationData: exception===" + e.getMessage());
            e.printStackTrace();
        }

        Log.d(TAG, "callNotificationApi: body built=======");
        return mainObject.toString();
    }

    /**
     * When loading ends, the no-data panel appears only if an error message is given; an empty
     * message just hides the progress bar.
     */
    private void loadingVisibility(boolean isLoading, String strError) {
        if (isLoading)
            progressBar.setVisibility(View.VISIBLE);
        else {
            progressBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(strError)) {
                llNoData.setVisibility(View.VISIBLE);
                tvNotDataMessage.setText(strError);
            }
        }
    }

    /**
     * super finishes this activity. When it was opened from a notification, HomeActivity is then
     * started through CommonUtil so the user does not end up with no screen behind it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromChatNotification)
            CommonUtil.openActivityWithClearPreviousActivity(ChattingActivity.this, new HomeActivity());

        isInChattingScreen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInChattingScreen = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInChattingScreen = false;
    }

    /**
     * Only the two persistent listeners need removing, because single-value listeners detach after
     * they fire once. refChatWithFcmToken exists only on the history path, so its null-guarded
     * listener covers the other entry paths.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageListener != null)
            refUserToChatWith.removeEventListener(messageListener);
        if (chatWithFcmTokenListener != null)
            refChatWithFcmToken.removeEventListener(chatWithFcmTokenListener);
    }

    public String getCurrentDateAndTime() {
        // Locale.US keeps the digits ASCII whatever the device locale is, and HH gives a
        // zero-padded 24-hour clock.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

}
