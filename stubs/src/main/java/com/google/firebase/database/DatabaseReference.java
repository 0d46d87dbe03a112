// Stand-in for Firebase Realtime Database (firebase-database is not available to this build):
// a location in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) { this.db = db; this.path = path; }

    /** A child location; the argument may be a relative path "a/b/c". */
    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        for (String k : pathString.split("/")) {
            if (k.isEmpty()) continue;
            checkKey(k);
            p.add(k);
        }
        return new DatabaseReference(db, p);
    }

    public DatabaseReference push() { return child(db.pushKey()); }

    public void setValue(Object value) {
        Map<List<String>, Object> u = new HashMap<>();
        u.put(path, value);
        db.write(u);
    }

    public void removeValue() { setValue(null); }

    /** Writes each entry (keys may be relative paths) in one step, keeping the other children. */
    public void updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> u = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) u.put(child(e.getKey()).path, e.getValue());
        db.write(u);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listen(path, null, listener, true);
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(path, listener, null, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) { db.listen(path, listener, null, false); }

    public void removeEventListener(ValueEventListener listener) { db.unlisten(path, listener); }

    public void removeEventListener(ChildEventListener listener) { db.unlisten(path, listener); }

    static void checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]].*"))
            throw new IllegalArgumentException("Invalid Firebase Database path: " + key
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
    }
}
