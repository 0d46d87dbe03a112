/*
 * Declares the Retrofit endpoints the driver app calls. Each method maps to one server path taken
 * from EndPoint and returns a Call that the caller must enqueue or execute. Most calls send
 * form-encoded fields, and driver_id plus access_token are sent on most of them. Three methods use
 * multipart bodies, where text goes as RequestBody parts and files as MultipartBody.Part.
 * getMapData takes a full URL, and the chat notification posts a raw body to the relative path
 * "send" with fixed headers from EndPoint.
 */
package com.valroto.jek.driver.interfaces;

import com.valroto.jek.driver.model.map_model.MapDataModel;
import com.valroto.jek.driver.pojo.BaseModel;
import com.valroto.jek.driver.pojo.ForgotPassword;
import com.valroto.jek.driver.pojo.RequirdInfo.RequiredInfoPojo;
import com.valroto.jek.driver.pojo.acceptReq.AcceptReqPojo;
import com.valroto.jek.driver.pojo.checkServiceStatus.CheckServiceStatusPojo;
import com.valroto.jek.driver.pojo.cityList.CityListPojo;
import com.valroto.jek.driver.pojo.countryAndCurrencyList.CountryAndCurrencyListPojo;
import com.valroto.jek.driver.pojo.customerFeedback.CustomerFeedback;
import com.valroto.jek.driver.pojo.deliveryOrderDetails.DeliveryOrderDetailsPojo;
import com.valroto.jek.driver.pojo.deliveryRideInvoice.DeliveryRideInvoicePojo;
import com.valroto.jek.driver.pojo.editProfile.EditProfilePojo;
import com.valroto.jek.driver.pojo.getBankDetails.GetBankDetailsPojo;
import com.valroto.jek.driver.pojo.getRunningService.GetRunningServicePojo;
import com.valroto.jek.driver.pojo.getVehicleDetails.GetVehicleDetailsPojo;
import com.valroto.jek.driver.pojo.login.LoginPojo;
import com.valroto.jek.driver.pojo.logout.LogoutPojo;
import com.valroto.jek.driver.pojo.manageDocumentList.ManageDocumentListPojo;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.pojo.resendOtp.ResendOtpPojo;
import com.valroto.jek.driver.pojo.rideHistory.RideHistoryPojo;
import com.valroto.jek.driver.pojo.serviceRegister.ServiceRegisterPojo;
import com.valroto.jek.driver.pojo.serviceTypeDocList.ServiceTypeDocListPojo;
import com.valroto.jek.driver.pojo.support.SupportPojo;
import com.valroto.jek.driver.pojo.transportRideInvoice.TransportRideInvoicePojo;
import com.valroto.jek.driver.pojo.updateCurrentLocation.UpdtaeCurrentLocationPojo;
import com.valroto.jek.driver.pojo.updateRideStatus.UpdateRideStatusPojo;
import com.valroto.jek.driver.pojo.updateVehicleDetails.UpdateVehicleDetailsPojo;
import com.valroto.jek.driver.pojo.uploadSingleDoc.UploadSingleDocPojo;
import com.valroto.jek.driver.pojo.verifyOtp.VerifyOtpPojo;
import com.valroto.jek.driver.pojo.walletTransaction.WalletModel;
import com.valroto.jek.driver.pojo.walletTransaction.WalletTransactionPojo;
import com.valroto.jek.driver.retrofit.EndPoint;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiInterface {


    /*--------------------------------------------------------------------------------------------*/
    /*LOGIN*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_LOGIN)
    Call<LoginPojo> callLoginApi(@Field("login_type") String loginType,
                                                 @Field("device_token") String device_token,
                                                 @Field("email") String email,
                                                 @Field("password") String password,
                                                 @Field("name") String name,
                                                 @Field("login_id") String login_id,
                                                 @Field("login_device") int login_device,
                                                 @Field("select_language") String select_language,
                                                 @Field("select_country_code") String select_country_code,
                                                 @Field("select_currency") String select_currency);

    /*SOCIAL REQUIRED FIELD*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_SOCIAL_REQUIRED_FIELD)
    Call<RequiredInfoPojo> callSocialReqApi(@Field("driver_id") int driver_id,
                                            @Field("access_token") String access_token,
                                            @Field("email") String email,
                                            @Field("contact_number") String contact_number);

    /*FORGOT PASSWORD REQUEST*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_FORGOT_PASS)
    Call<ForgotPassword> forgotPass(@Field("contact_number") String phone);

    /*FORGOT PASSWORD CHANGE*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_FORGOT_PASS_CHANGE)
    Call<LoginPojo> forgotPassChange(
            @Field("driver_id") int driver_id,
            @Field("otp") String otp,
            @Field("new_password") String new_password,
            @Field("login_device") int login_device);


    /*GET COUNTRY*/
    @POST(EndPoint.END_POINT_COUNTRY_CURRENCY)
    Call<CountryAndCurrencyListPojo> getCountryAndCurrency();


    /*CHANGE COUNTRY*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_UPDATE_COUNTRY_CURRENCY)
    Call<BaseModel> updateCountryAndCurrency(@Field("driver_id") int driver_id,
                                             @Field("access_token") String access_token,
                                             @Field("driver_service_id") int driver_service_id,
                                             @Field("select_language") String select_language,
                                             @Field("select_country_code") String select_country_code,
                                             @Field("select_currency") String select_currency
                                             );
    /*GET MAP DATA FROM URL*/
    @GET
    Call<MapDataModel> getMapData(@Url String url);

    /*REGISTER*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_REGISTER)
    Call<RegisterPojo> callRegisterApi(   @Field("email") String email,
                                                          @Field("password") String password,
                                                          @Field("name") String name,
                                                          @Field("gender") int gender,
                                                          @Field("contact_number") String contact_number,
                                                          @Field("device_token") String device_token,
                                                          @Field("login_device") int login_device,
                                                          @Field("city_id") int city_id,
                                                          @Field("select_language") String select_language,
                                                          @Field("select_country_code") String select_country_code,
                                                          @Field("select_currency") String select_currency
                                                          );

    /*LOGOUT*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_LOGOUT)
    Call<LogoutPojo> callLogoutApi(   @Field("driver_id") int driver_id,
                                                       @Field("access_token") String access_token
                                                       );

    /*RESEND OTP*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_RESEND_OTP)
    Call<ResendOtpPojo> callResendOtpApi(   @Field("driver_id") int driver_id,
                                                             @Field("access_token") String access_token
                                                             );




    /*--------------------------------------------------------------------------------------------*/
    /*CHECK SERVICE STATUS*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_CHECK_SERVICE_STATUS)
    Call<CheckServiceStatusPojo> callServiceStatusApi(@Field("driver_id") int driver_id,
                                                      @Field("access_token") String access_token,
                                                      @Field("driver_service_id") int driver_service_id);

    /*GET RUNNING SERVICE*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_GET_RUNNING_SERVICE)
    Call<GetRunningServicePojo> callGetRunningServiceApi(@Field("driver_id") int driver_id,
                                                         @Field("access_token") String access_token,
                                                         @Field("driver_service_id") int driver_service_id);

    /*SUPPORT PAGES*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_SUPPORT_PAGES)
    Call<SupportPojo> callSupportPagesApi(@Field("driver_id") int driver_id,
                                          @Field("access_token") String access_token);


    /*UPDATE CURRENT STATUS*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_UPDATE_CURRENT_STATUS)
    Call<UpdtaeCurrentLocationPojo> callUpdateCurrentStatusApi(@Field("driver_id") int driver_id,
                                                                 @Field("access_token") String access_token,
                                                                 @Field("driver_service_id") int driver_service_id,
                                                                 @Field("update_status") int update_status);



    /*UPDATE CURRENT LAT LONG*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_UPDATE_CURRENT_LAT_LONG)
    Call<JsonObject> callUpdateCurrentLatLongApi(@Field("driver_id") int driver_id,
                                          @Field("access_token") String access_token,
                                          @Field("driver_service_id") int driver_service_id,
                                          @Field("current_lat") double current_lat,
                                          @Field("current_long") double current_long);


    /*ACCEPT REQUEST*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_ACCEPT_REQ)
    Call<AcceptReqPojo> callAcceptReqApi(@Field("driver_id") int driver_id,
                                         @Field("access_token") String access_token,
                                         @Field("service_category_id") int service_category_id,
                                         @Field("request_id") int request_id,
                                         @Field("driver_service_id") int driver_service_id);

    /*RIDE DETAILS*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_RIDE_DETAILS)
    Call<AcceptReqPojo> callRideDetailsApi( @Field("driver_id") int driver_id,
                                                            @Field("access_token") String access_token,
                                                            @Field("service_category_id") int service_category_id,
                                                            @Field("ride_id") double ride_id,
                                                            @Field("driver_service_id") double driver_service_id);

    /*TRANSPORT SERVICES*/

    /*UPDATE RIDE STATUS*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_UPDATE_RIDE_STATUS)
    Call<UpdateRideStatusPojo> callUpdateRideStatusApi( @Field("driver_id") int driver_id,
                                                        @Field("access_token") String access_token,
                                                        @Field("driver_service_id") int driver_service_id,
                                                        @Field("service_category_id") int service_category_id,
                                                        @Field("ride_id") int ride_id,
                                                        @Field("ride_status") int ride_status,
                                                        @Field("cancel_reason") String cancel_reason,
                                                        @Field("total_amount") double total_amount,
                                                        @Field("rating") double rating,
                                                        @Field("comment") String comment,
                                                        @Field("route_lat_long_list") String route_lat_long_list,
                                                        @Field("way_point_status") int way_point_status);

    /*TRANSPORT RIDE INVOICE*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_TRANSPORT_RIDE_INVOICE)
    Call<TransportRideInvoicePojo> callTransportRideInvoiceApi(@Field("driver_id") int driver_id,
                                                               @Field("access_token") String access_token,
                                                               @Field("driver_service_id") int driver_service_id,
                                                               @Field("ride_id") int ride_id);

    /*RIDE HISTORY*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_RIDE_HISTORY)
    Call<RideHistoryPojo> callRideHistoryApi(  @Field("driver_id") int driver_id,
                                                               @Field("access_token") String access_token,
                                                               @Field("driver_service_id") int driver_service_id);

    /*CUSTOMER FEEDBACK*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_RIDE_FEEDBACK)
    Call<CustomerFeedback> callCustomerFeedback(@Field("driver_id") int driver_id,
                                                @Field("access_token") String access_token,
                                                @Field("driver_service_id") int driver_service_id);


    /*------------------------------------------------------------------*/
    /*DELIVERY SERVICE*/
    /*DELIVERY ORDER DETAILS*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_DELIVERY_ORDER_DETAILS)
    Call<DeliveryOrderDetailsPojo> callDeliveryOrderDetailsApi(@Field("driver_id") int driver_id,
                                                               @Field("access_token") String access_token,
                                                               @Field("driver_service_id") int driver_service_id,
                                                               @Field("ride_id") int ride_id);

    /*DELIVERY RIDE INVOICE*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_DELIVERY_RIDE_INVOICE)
    Call<DeliveryRideInvoicePojo> callDeliveryRideInvoiceApi(@Field("driver_id") int driver_id,
                                                             @Field("access_token") String access_token,
                                                             @Field("driver_service_id") int driver_service_id,
                                                             @Field("ride_id") int ride_id);


    /*--------------------------------------------------------------------------------------------*/
    /*GET VEHICLE DETAILS*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_GET_VEHICLE_DETAILS)
    Call<GetVehicleDetailsPojo> callGetVehicleDetailsApi(@Field("driver_id") int driver_id,
                                                         @Field("access_token") String access_token,
                                                         @Field("driver_service_id") double driver_service_id);

    /*UPDATE VEHICLE DETAILS*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_UPDATE_VEHICLE_DETAILS)
    Call<UpdateVehicleDetailsPojo> callUpdateVehicleDetailsApi(
            @Field("driver_id") int driver_id,
            @Field("access_token") String access_token,
            @Field("driver_service_id") int driver_service_id,
            @Field("vehicle_type_id") int vehicle_type_id,
            @Field("manufacture_name") String manufacture_name,
            @Field("model_name") String model_name,
            @Field("model_year") String model_year,
            @Field("vehicle_plat_no") String vehicle_plat_no,
            @Field("vehicle_color") String vehicle_color,
            @Field("handicap_accessibility") int handicap_accessibility,
            @Field("child_seat_accessibility") int child_seat_accessibility,
            @Field("support_weight") String support_weight,
            @Field("no_of_seat") int no_of_seat);

    /*--------------------------------------------------------------------------------------------*/
    /*GET BANK DETAILS*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_GET_BANK_DETAILS)
    Call<GetBankDetailsPojo> callGetBankDetailsApi(@Field("driver_id") int driver_id,
                                                   @Field("access_token") String access_token,
                                                   @Field("driver_service_id") double driver_service_id);

    /*UPDATE BANK DETAILS*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_UPDATE_BANK_DETAILS)
    Call<JsonObject> callUpdateBankDetailsApi(  @Field("driver_id") int driver_id,
                                                                @Field("access_token") String access_token,
                                                                @Field("account_number") String account_number,
                                                                @Field("holder_name") String holder_name,
                                                                @Field("bank_name") String bank_name,
                                                                @Field("bank_location") String bank_location,
                                                                @Field("payment_email") String payment_email,
                                                                @Field("bic_swift_code") String bic_swift_code,
                                                                @Field("driver_service_id") double driver_service_id);
    /*--------------------------------------------------------------------------------------------*/
    /*MANAGE DOCUMENT LIST*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_MANAGE_DOCUMENT_LIST)
    Call<ManageDocumentListPojo> callManageDocumentListApi(@Field("driver_id") int driver_id,
                                                           @Field("access_token") String access_token,
                                                           @Field("driver_service_id") double driver_service_id);

    /*--------------------------------------------------------------------------------------------*/
    /*VERIFY OTP*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_VERIFY_OTP)
    Call<VerifyOtpPojo> callVerifyOtpApi(@Field("driver_id") int driver_id,
                                         @Field("access_token") String access_token,
                                         @Field("otp") String otp);

    /*RESEND VERIFICATION LINK*/
    @FormUrlEncoded
    @POST(EndPoint.SERVICE_RESEND_VERIFIED_LINK)
    Call<BaseModel> reSendVerificationLink( @Field("driver_id") int driver_id,
                                            @Field("access_token") String access_token);


    /*WALLET TRANSACTION*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_WALLET_TRANSACTIONS)
    Call<WalletTransactionPojo> getWalletTransactions(@Field("driver_id") int driver_id,
                                                      @Field("access_token") String access_token,
                                                      @Field("driver_service_id") int driver_service_id);

    /*WALLET BALANCE*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_GET_WALLET_BALANCE)
    Call<WalletModel> getWalletBalance(@Field("driver_id") int driver_id,
                                  @Field("access_token") String access_token,
                                  @Field("driver_service_id") int driver_service_id);


    /*--------------------------------------------------------------------------------------------*/
    /*SERVICE TYPE DOC LIST*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_SERVICE_TYPE_DOC_LIST)
    Call<ServiceTypeDocListPojo> callServiceTypeDocListApi(@Field("driver_id") int driver_id,
                                                           @Field("access_token") String access_token,
                                                           @Field("service_category_id") int service_category_id);

    /*SERVICE REGISTER*/
    @Multipart
    @POST(EndPoint.END_POINT_SERVICE_REGISTER)
    Call<ServiceRegisterPojo> callServiceRegisterApi(
            @Part("driver_id") int driver_id,
            @Part("access_token") RequestBody access_token,
            @Part("service_category_id") int service_category_id,
            @Part("current_lat") double current_lat,
            @Part("current_long") double current_long,
            @Part("vehicle_type_id") int vehicle_type_id,
            @Part("manufacture_name") RequestBody manufacture_name,
            @Part("model_name") RequestBody model_name,
            @Part("model_year") RequestBody model_year,
            @Part("vehicle_plat_no") RequestBody vehicle_plat_no,
            @Part("sub_service_list") RequestBody sub_service_list,
            @Part("no_of_seat") int no_of_seat,
            @Part("vehicle_color") RequestBody vehicle_color,
            @Part("handicap_accessibility") int handicap_accessibility,
            @Part("child_seat_accessibility") int child_seat_accessibility,
            @Part("support_weight") RequestBody support_weight,
            @Part("document_id_list") RequestBody document_id_list,
            @Part List<MultipartBody.Part> documentFiles);

    /*UPLOAD SINGLE DOCUMENT*/
    @Multipart
    @POST(EndPoint.END_POINT_UPLOAD_SINGLE_DOCUMENT)
    Call<UploadSingleDocPojo> callUploadSingleDocumentApi(@Part("driver_id") int driver_id,
                                                          @Part("access_token") RequestBody access_token,
                                                          @Part("driver_service_id") int driver_service_id,
                                                          @Part("document_id") int document_id,
                                                          @Part MultipartBody.Part documentFile);

    /*CHANGE PASSWORD*/
    @FormUrlEncoded
    @POST(EndPoint.END_POINT_CHANGE_PASSWORD)
    Call<BaseModel> callChangePasswordApi(@Field("driver_id") int driver_id,
                                          @Field("access_token") String access_token,
                                          @Field("old_password") String old_password,
                                          @Field("new_password") String new_password);

    /*--------------------------------------------------------------------------------------------*/
    /*EDIT PROFILE*/
@Multipart
@POST(EndPoint.END_POINT_EDIT_PROFILE)
    Call<EditProfilePojo> editProfile(@Part("driver_id") int driver_id,
                                              @Part("access_token") RequestBody access_token,
                                              @Part("name") RequestBody name,
                                              @Part("email") RequestBody email,
                                              @Part("contact_number") RequestBody contact_number,
                                              @Part("gender") int gender,
                                              @Part("driver_service_id") int  driver_service_id,
                                              @Part MultipartBody.Part profileImage,
                                              @Part("description") String description,
                                              @Part("city_id") RequestBody city_id
                                              );

    /*--------------------------------------------------------------------------------------------*/
    /*CITY lIST*/
    @POST(EndPoint.END_POINT_CITY_LISTS)
    Call<CityListPojo> getCityList();


    /*SEND NOTIFICATION TO CHAT*/
    @Headers({EndPoint.CONTENT_TYPE, EndPoint.AUTH})
    @POST("send")
    Call<JSONObject> callSendNotificationToChatWithUser(@Body RequestBody body);
}
