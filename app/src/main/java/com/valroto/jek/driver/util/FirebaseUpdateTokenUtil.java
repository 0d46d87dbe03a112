package com.valroto.jek.driver.util;

import android.text.TextUtils;

import com.valroto.jek.driver.MyApp;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Publishes this device's FCM token at chat/fcm_token/p_driverId, where a customer's chat reads
 * it: the reader takes the token from the node's children, so it is stored as the child "token".
 * The write itself is asynchronous, so execute can run on the main thread.
 */
public class FirebaseUpdateTokenUtil {

    public void execute() {
        String token = MyApp.prefUtill.getFirebaseDeviceToken();
        if (!TextUtils.isEmpty(token)) {
            FirebaseDatabase.getInstance().getReference().child("chat").child("fcm_token")
                    .child("p_" + MyApp.prefUtill.getDriverId()).child("token").setValue(token);
        }
    }
}
