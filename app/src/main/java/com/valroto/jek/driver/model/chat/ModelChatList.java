/*
 * Bare data holder for one chat-list row: public string fields, no methods, all null until
 * assigned.
 */
package com.valroto.jek.driver.model.chat;

public class ModelChatList{


    public String userName;

    public String userProfile;

    public String lastMsg;

    public String lastMsgTime;
    public String userServicesName;
    public String userId;
    public String userDateTime;
}
