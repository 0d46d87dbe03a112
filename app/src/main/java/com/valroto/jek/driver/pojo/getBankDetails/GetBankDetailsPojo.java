/*
 * Carries a bank-details reply: the account fields as Strings plus a status, a message and a
 * message_code. Gson maps each JSON key named in @SerializedName onto the matching private field,
 * and the paired getters and setters read and write those fields with no checks or conversion. A
 * key missing from the JSON leaves its String null or its int 0.
 */
package com.valroto.jek.driver.pojo.getBankDetails;

import com.google.gson.annotations.SerializedName;

public class GetBankDetailsPojo {

    /**
     * Kept as a String, so the digits and any separators arrive exactly as the server sent them,
     * with no numeric parsing.
     */
    @SerializedName("account_number")
    private String accountNumber;

    @SerializedName("bank_location")
    private String bankLocation;

    @SerializedName("bank_name")
    private String bankName;

    @SerializedName("bic_swift_code")
    private String bicSwiftCode;

    @SerializedName("holder_name")
    private String holderName;

    @SerializedName("payment_email")
    private String paymentEmail;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * An int, so a missing key reads back as 0 from getMessageCode, the same as an explicit 0
     * would.
     */
    @SerializedName("message_code")
    private int messageCode;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setPaymentEmail(String paymentEmail) {
        this.paymentEmail = paymentEmail;
    }

    public String getPaymentEmail() {
        return paymentEmail;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBicSwiftCode(String bicSwiftCode) {
        this.bicSwiftCode = bicSwiftCode;
    }

    public String getBicSwiftCode() {
        return bicSwiftCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setBankLocation(String bankLocation) {
        this.bankLocation = bankLocation;
    }

    public String getBankLocation() {
        return bankLocation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderName() {
        return holderName;
    }

    /**
     * Labels each value with its JSON key name rather than the field name and wraps every value in
     * single quotes, the int status included, so a status of 1 prints as '1' and a null field
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "GetBankDetailsPojo{" +
                        "account_number = '" + accountNumber + '\'' +
                        ",payment_email = '" + paymentEmail + '\'' +
                        ",bank_name = '" + bankName + '\'' +
                        ",bic_swift_code = '" + bicSwiftCode + '\'' +
                        ",message = '" + message + '\'' +
                        ",bank_location = '" + bankLocation + '\'' +
                        ",status = '" + status + '\'' +
                        ",holder_name = '" + holderName + '\'' +
                        "}";
    }
}
