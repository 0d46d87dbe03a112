/*
 * Chat message holder exposing its values as public fields.
 */
package com.valroto.jek.driver.model.chat;

public class ModelChatting {

    public String message;

    public String sender_id;

    public String sender_name;


    public String date;

    /**
     * Sets only message and sender id, so sender name and date stay null.
     */
    public ModelChatting(String message, String sender_id) {
        this.message = message;
        this.sender_id = sender_id;
    }

    public ModelChatting() {
    }
}
