// Stand-in for the driver app's backend (tests and local runs): the message_code table 0..106.
// The app shows these texts through R.string.api_msg_<code>; run main to write that resource file.
package com.valroto.jek.driver.stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public enum Msg {
    ERROR("Something went wrong. Please try again."),
    OK("Done."),
    MISSING_FIELD("Please fill in all required fields."),
    SESSION_EXPIRED("Your session has expired. Please log in again."),
    LOGGED_IN_ELSEWHERE("Your account was signed in on another device."),
    ACCOUNT_NOT_FOUND("Account not found."),
    INVALID_EMAIL("Please enter a valid email address."),
    EMAIL_TAKEN("This email is already registered."),
    INVALID_CONTACT("Please enter a valid contact number with its country code."),
    CONTACT_TAKEN("This contact number is already registered."),
    SHORT_PASSWORD("The password must have at least 6 characters."),
    WRONG_LOGIN("Incorrect email or password."),
    INVALID_CITY("Please select a valid city."),
    INVALID_GENDER("Please select your gender."),
    REGISTERED("Registration successful. Please verify your contact number."),
    LOGGED_IN("Logged in successfully."),
    OTP_SENT("A verification code was sent to your contact number."),
    WRONG_OTP("The verification code is not valid."),
    OTP_EXPIRED("The verification code has expired. Please request a new one."),
    VERIFIED("Your contact number is verified."),
    NOT_VERIFIED("Please verify your contact number first."),
    INFO_SAVED("Your details were saved."),
    INVALID_LOGIN_TYPE("This login method is not supported."),
    MISSING_SOCIAL_ID("The social account id is missing."),
    CONTACT_NOT_FOUND("No account uses this contact number."),
    PASSWORD_CHANGED("Your password was changed."),
    WRONG_OLD_PASSWORD("The current password is not correct."),
    LOGGED_OUT("You are logged out."),
    LINK_SENT("A verification link was sent to your email."),
    SETTINGS_SAVED("Language, country and currency were updated."),
    INVALID_LANGUAGE("This language is not supported."),
    INVALID_CURRENCY("This currency is not supported."),
    LISTS("Lists loaded."),
    INVALID_CATEGORY("Please select a valid service."),
    SERVICE_TYPES("Vehicle types and documents loaded."),
    INVALID_VEHICLE_TYPE("Please select a valid vehicle type."),
    MISSING_VEHICLE("Please fill in all vehicle details."),
    INVALID_MODEL_YEAR("Please enter a valid model year."),
    INVALID_SEATS("The number of seats must be between 1 and 6."),
    MISSING_COLOR("Please enter the vehicle color."),
    INVALID_WEIGHT("Please select a valid support weight."),
    INVALID_SUB_SERVICES("Please choose at least one sub-service."),
    MISSING_DOCUMENTS("Please upload all required documents."),
    SERVICE_REGISTERED("Your service was registered and is waiting for approval."),
    SERVICE_EXISTS("You already have an approved service."),
    SERVICE_NOT_FOUND("Service not found."),
    SERVICE_PENDING("Your service is waiting for approval."),
    SERVICE_BLOCKED("Your service is blocked. Please contact support."),
    DOCS_REJECTED("Some documents were rejected. Please upload them again."),
    NO_SERVICE("Please register a service first."),
    DOCUMENTS("Documents loaded."),
    DOC_UPLOADED("The document was uploaded and is waiting for approval."),
    DOC_NOT_REQUIRED("This document is not required for your service."),
    MISSING_FILE("Please choose a file to upload."),
    VEHICLE("Vehicle details loaded."),
    VEHICLE_UPDATED("Vehicle details were updated."),
    PROFILE_UPDATED("Your profile was updated."),
    SERVICE_STATUS("Service status loaded."),
    RUNNING_RIDE("You have a ride in progress."),
    NO_RUNNING_RIDE("You have no ride in progress."),
    ONLINE("You are online."),
    OFFLINE("You are offline."),
    BUSY("You cannot go offline during a ride."),
    INVALID_STATUS("This status is not valid."),
    LOCATION_SAVED("Location updated."),
    ACCEPTED("Request accepted."),
    REQUEST_GONE("This request is no longer available."),
    REQUEST_TAKEN("Another driver has already accepted this request."),
    REQUEST_EXPIRED("This request has expired."),
    WRONG_SERVICE("This request is for another service."),
    ON_RIDE("Finish your current ride first."),
    RIDE_NOT_FOUND("Ride not found."),
    RIDE("Ride details loaded."),
    ARRIVED("You have arrived at the pickup point."),
    RIDE_CANCELLED("The ride was cancelled."),
    RIDE_STARTED("The ride has started."),
    STOP_REACHED("Stop reached."),
    RIDE_FINISHED("You have reached the destination."),
    CASH_COLLECTED("Payment collected."),
    RATED("Thank you for your rating."),
    RIDE_COMPLETED("The ride is complete."),
    CANCELLED_BY_USER("The customer cancelled this ride."),
    CANCELLED_BY_ADMIN("This ride was cancelled by the administrator."),
    COMPLETED_BY_ADMIN("This ride was completed by the administrator."),
    STATUS_NOT_ALLOWED("This action is not possible at this stage of the ride."),
    MISSING_REASON("Please give a reason for cancelling."),
    INVOICE_86("Invoice loaded."), // the app shows code 86 with code 87's text; never sent
    INVOICE("Invoice loaded."),
    ORDER("Order details loaded."),
    HISTORY("Ride history loaded."),
    NO_HISTORY("You have no rides yet."),
    FEEDBACK("Feedback loaded."),
    NO_FEEDBACK("You have no feedback yet."),
    WALLET("Wallet balance loaded."),
    TRANSACTIONS("Transactions loaded."),
    NO_TRANSACTIONS("You have no transactions yet."),
    BANK("Bank details loaded."),
    BANK_SAVED("Bank details were updated."),
    INVALID_PAYMENT_EMAIL("Please enter a valid payment email."),
    SUPPORT("Support pages loaded."),
    NO_ORDER("This ride has no order details."),
    PUSH_NEW_REQUEST("New request"),
    PUSH_NEW_RIDE("You have a new ride request."),
    PUSH_SCHEDULED_REQUEST("New scheduled request"),
    PUSH_SCHEDULED_RIDE("You have a new request for later."),
    PUSH_CANCELLED("Request cancelled"),
    PUSH_NEW_DELIVERY("You have a new delivery request.");

    final String text;

    Msg(String text) { this.text = text; }

    public int code() { return ordinal(); }

    /** Writes the table as Android string resources: java ...Msg [out.xml]. */
    public static void main(String[] args) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- message_code texts (CommonUtil.getApiMsg), written from the stand-in backend's table stubs/.../stub/Msg.java -->\n"
                + "<resources>\n");
        for (Msg m : values())
            sb.append("    <string name=\"api_msg_").append(m.code()).append("\">")
              .append(m.text.replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'"))
              .append("</string>\n");
        sb.append("</resources>\n");
        Files.write(Paths.get(args.length > 0 ? args[0] : "app/src/main/res/values/api_msg_strings.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
