/*
 * Wraps a JSON reply listing customer feedback, together with the status, message and message
 * code. Gson fills feedbackList with one FeedbackListItem for each element of the array.
 */
package com.valroto.jek.driver.pojo.customerFeedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerFeedback{

	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("message")
	private String message;

	/**
	 * This is null when the reply has no feedback_list key, so a loop over it needs a null check
	 * first.
	 */
	@SerializedName("feedback_list")
	private List<FeedbackListItem> feedbackList;

	@SerializedName("status")
	private int status;

	public int getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setFeedbackList(List<FeedbackListItem> feedbackList) {
		this.feedbackList = feedbackList;
	}

	public List<FeedbackListItem> getFeedbackList() {
		return feedbackList;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return
				"CustomerFeedback{" +
						"message = '" + message + '\'' +
						",feedback_list = '" + feedbackList + '\'' +
						",status = '" + status + '\'' +
						"}";
	}
}
