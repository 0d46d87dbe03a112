// Stand-in for Firebase Realtime Database (firebase-database is not available to this build).
// The in-memory database never cancels a listener, so no instance is ever handed out.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) { this.message = message; }

    public String getMessage() { return message; }
}
