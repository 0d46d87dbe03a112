/*
 * Describes one piece of customer feedback on a ride: who left it, its rating and comment, when it
 * was given, and for which service category. Gson builds one of these for each element of the
 * feedback_list array in CustomerFeedback, matching JSON keys through SerializedName.
 */
package com.valroto.jek.driver.pojo.customerFeedback;

import com.google.gson.annotations.SerializedName;

public class FeedbackListItem{

	@SerializedName("ride_id")
	private int rideId;

	/**
	 * Kept as the raw text of the reply; nothing here parses it, so its format is whatever the
	 * server sends.
	 */
	@SerializedName("datetime")
	private String datetime;

	@SerializedName("user_profile_image")
	private String userProfileImage;

	@SerializedName("service_category_name")
	private String serviceCategoryName;

	@SerializedName("rating_id")
	private int ratingId;

	@SerializedName("user_name")
	private String userName;

	/**
	 * A float, so a JSON value such as 4.5 keeps its fraction; an absent key leaves 0, which
	 * cannot be told apart from a real zero rating.
	 */
	@SerializedName("rating")
	private float rating;

	@SerializedName("comment")
	private String comment;

	/**
	 * The JSON key is service_cat_id even though the field and its accessors say
	 * serviceCategoryId.
	 */
	@SerializedName("service_cat_id")
	private int serviceCategoryId;

	public void setRideId(int rideId) {
		this.rideId = rideId;
	}

	public int getRideId() {
		return rideId;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setUserProfileImage(String userProfileImage) {
		this.userProfileImage = userProfileImage;
	}

	public String getUserProfileImage() {
		return userProfileImage;
	}

	public void setServiceCategoryName(String serviceCategoryName) {
		this.serviceCategoryName = serviceCategoryName;
	}

	public String getServiceCategoryName() {
		return serviceCategoryName;
	}

	public void setRatingId(int ratingId) {
		this.ratingId = ratingId;
	}

	public int getRatingId() {
		return ratingId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public float getRating() {
		return rating;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	public int getServiceCategoryId() {
		return serviceCategoryId;
	}

	public void setServiceCategoryId(int serviceCategoryId) {
		this.serviceCategoryId = serviceCategoryId;
	}

	@Override
	public String toString() {
		return
				"FeedbackListItem{" +
						"ride_id = '" + rideId + '\'' +
						",datetime = '" + datetime + '\'' +
						",user_profile_image = '" + userProfileImage + '\'' +
						",service_category_name = '" + serviceCategoryName + '\'' +
						",rating_id = '" + ratingId + '\'' +
						",user_name = '" + userName + '\'' +
						",service_category_id = '" + serviceCategoryId + '\'' +
						",rating = '" + rating + '\'' +
						",comment = '" + comment + '\'' +
						"}";
	}
}
