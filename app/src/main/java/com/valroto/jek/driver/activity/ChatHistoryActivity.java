/*
 * Loads the driver's chat partners from the Firebase Realtime Database and shows them in a
 * RecyclerView. onCreate builds the list and adapter once around the same listUsers instance; each
 * onResume reads the driver's node one time, refills that list in place, sorts it and notifies the
 * adapter. A progress bar covers the read, and the no-data panel is toggled by whether the
 * refilled list is empty.
 */
package com.valroto.jek.driver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.valroto.jek.driver.adapter.AdapterChatHistory;
import com.valroto.jek.driver.model.chat.ModelChatList;
import com.valroto.jek.driver.util.CommonUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.link.driver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the driver's chat partners from chat/users/p_driverId, the entries that ChattingActivity
 * keeps (one per partner, with the last message and its time), latest first. Read again on every
 * resume, so a chat just left shows its new last message.
 */
public class ChatHistoryActivity extends AppCompatActivity {

    private static final String TAG = "===chatHistory";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_chat_history)
    RecyclerView rvChatHistory;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.tv_notDataMessage)
    TextView tvNotDataMessage;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private AdapterChatHistory adapterChatHistory;
    /**
     * Shared with the adapter, so it is cleared and refilled rather than replaced.
     */
    private List<ModelChatList> listUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        ButterKnife.bind(this);
        tvToolbarTitle.setText(getString(R.string.chat_history_title));
        listUsers = new ArrayList<>();
        adapterChatHistory = new AdapterChatHistory(this, listUsers);
        rvChatHistory.setLayoutManager(new LinearLayoutManager(this));
        rvChatHistory.setAdapter(adapterChatHistory);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getChatUsers();
    }

    /**
     * The stored keys differ from the model's fields, so each entry is mapped by hand. userId keeps
     * the prefixed id ("u_42"), which ChattingActivity reads as a String from the history.
     */
    private void getChatUsers() {
        progressBar.setVisibility(View.VISIBLE);
        // A single-value read, not a live listener, so changes made while the screen is open
        // appear only on the next resume.
        FirebaseDatabase.getInstance().getReference().child("chat").child("users").child("p_" + MyApp.prefUtill.getDriverId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Cleared before adding so a second resume does not duplicate entries.
                        listUsers.clear();
                        for (DataSnapshot data : dataSnapshot.getChildren()) {
                            ModelChatList modelChatList = new ModelChatList();
                            modelChatList.userId = getValue(data, "receiver_id");
                            modelChatList.userName = getValue(data, "receiver_name");
                            modelChatList.userProfile = getValue(data, "profile_picture");
                            modelChatList.userServicesName = getValue(data, "services");
                            modelChatList.lastMsg = getValue(data, "last_message");
                            modelChatList.userDateTime = getValue(data, "created_at");
                            // An entry without created_at passes "" to getTimeOfDay.
                            modelChatList.lastMsgTime = CommonUtil.getTimeOfDay(modelChatList.userDateTime);
                            // Entries missing created_at hold "", which sorts after every dated
                            // entry in the descending sort below.
                            listUsers.add(modelChatList);
                        }
                        // "yyyy-MM-dd HH:mm:ss" sorts as text, so the latest conversation comes first.
                        Collections.sort(listUsers, (a, b) -> b.userDateTime.compareTo(a.userDateTime));
                        // notifyDataSetChanged redraws all rows, since the clear and the sort can
                        // move any item.
                        adapterChatHistory.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        // Decided after the refill, so a partner list that turns empty on a later
                        // read brings the panel back.
                        llNoData.setVisibility(listUsers.isEmpty() ? View.VISIBLE : View.GONE);
                        // The text is set even when the panel stays hidden, so it is ready if the
                        // panel later shows.
                        tvNotDataMessage.setText(getString(R.string.no_chat_history));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.d(TAG, "onCancelled: " + databaseError.getMessage());
                        // On a cancelled read the previous list and panel state stay as they were;
                        // only the spinner is hidden.
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * A missing key gives "".
     */
    private String getValue(DataSnapshot data, String key) {
        // getValue returns whatever type the node holds, so a numeric value comes back as its
        // decimal text, for example 42 becomes "42".
        Object value = data.child(key).getValue();
        return value == null ? "" : value.toString();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        onBackPressed();
    }
}
