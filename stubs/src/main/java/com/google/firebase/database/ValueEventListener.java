// Stand-in for Firebase Realtime Database (firebase-database is not available to this build).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
