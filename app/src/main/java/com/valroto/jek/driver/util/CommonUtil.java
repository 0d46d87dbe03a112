/*
 * Static helpers shared by the driver app's screens: they build Directions API query paths, start
 * activities with different back-stack flags, read connectivity and GPS state, and format amounts,
 * times and text fields. The login path runs through loginResponse. It turns the server's message
 * code into text with getApiMsg, lets isApiStatus act on any non-success status, stores the
 * session in MyApp.prefUtill through setDataInPref, and then routes the driver with
 * openNextActivity, the OTP screen or the required-information screen. logout undoes this: it
 * signs out of the social provider recorded in preferences, clears them and restarts the task at
 * the language screen. Shared state lives in MyApp.prefUtill, not in this class.
 */
package com.valroto.jek.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.ApprovalActivity;
import com.valroto.jek.driver.activity.DriverPendingActivity;
import com.valroto.jek.driver.activity.HomeActivity;
import com.valroto.jek.driver.activity.OTPActivity;
import com.valroto.jek.driver.activity.RequiredInformationActivity;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.activity.SelectServiceType;
import com.valroto.jek.driver.customView.SimpleDialog;
import com.valroto.jek.driver.pojo.login.LoginPojo;
import com.valroto.jek.driver.util.authentication.FacebookAuthUtill;
import com.valroto.jek.driver.util.authentication.GoogleSignInUtill;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.link.driver.R;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the only field is the log tag, so callers use the class without
 * creating an instance.
 */
public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * Builds a relative Directions API path to which the caller adds a base URL; coordinates go in
     * unencoded as "lat,lng" text. For example, origin "12.9,77.6", destination "13.0,77.7" and
     * key K give
     * "maps/api/directions/json?origin=12.9,77.6&destination=13.0,77.7&mode=driving&key=K".
     */
    public static String getQuery(String originLatLong, String destLatLong, String apiKey){
        String query="maps/api/directions/json?origin="+originLatLong+"&destination="+destLatLong+"&mode=driving&key="+apiKey;

        return query;
    }


    /**
     * Like getQuery, but it routes through intermediate stops and asks for English text. A null
     * array or an array holding only nulls leaves out the waypoints parameter entirely.
     */
    public static String getRouteWithMultiStop(String originLatLong, String destLatLong, String apiKey, LatLng[] stopArray){
        String origin = "origin=" + originLatLong;
        String destination = "&destination=" + destLatLong;
        String  waypoints="";

        if (stopArray != null) {
            String waypoint = "";
            for (LatLng latLng : stopArray) {
                // Null stops are skipped. Each kept stop adds a leading "|via:" so that the first
                // pipe separates it from "optimize:true". For example, stops (1.0,2.0) and
                // (3.0,4.0) give "&waypoints=optimize:true|via:1.0,2.0|via:3.0,4.0".
                if (latLng != null)
                    waypoint += "|via:" + latLng.latitude + "," + latLng.longitude;
            }
            if (!CommonUtil.isStringEmpty(waypoint)) {
                waypoints = "&waypoints=optimize:true" + waypoint;
            }
        }

        // Waypoints sit between origin and destination. The mode value here is upper case, unlike
        // getQuery, and a fixed language=en parameter is added.
        String query = "maps/api/directions/json?" + origin + waypoints + destination + "&mode=DRIVING" + "&key=" + apiKey + "&language=en";


        return query;
    }
    /**
     * Short-duration toast; the activity serves only as the context.
     */
    public static void showToast(Activity activity, String msg){
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

    }


    /**
     * Only the runtime class of target is used, so the passed instance just carries the type. The
     * whole bundle is stored as a single extra under extraName, so the receiver reads it back with
     * getBundleExtra(extraName).
     */
    public static void openActivity(Activity activity, Activity target, Bundle data, String extraName){
        Intent intent=new Intent(activity,target.getClass());
        intent.putExtra(extraName,data);
        activity.startActivity(intent);
    }

    /**
     * Unlike the overload above, the bundle's entries are copied straight into the intent extras,
     * so the receiver reads each value under its own key.
     */
    public static void openActivity(Activity activity, Activity target, Bundle data){
        activity.startActivity(new Intent(activity,target.getClass()).putExtras(data));
    }

    public static void openActivity(Activity activity,Activity target){
        activity.startActivity(new Intent(activity,target.getClass()));
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task before target starts, so target
     * becomes its only activity and Back cannot return to the caller. The caller is not finished
     * here; clearing the task removes it.
     */
    public static void openActivityWithClearPreviousActivity(Activity activity,Activity target){
        activity.startActivity(new Intent(activity,target.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        );
    }
    /**
     * Loads a bundled font from res/font through ResourcesCompat; the other two font getters below
     * differ only in the resource.
     */
    public static Typeface getNeoSansFont(Activity activity){
        return ResourcesCompat.getFont(activity, R.font.neosans_regular);
    }

    public static Typeface getRegularFont(Activity activity){
        return ResourcesCompat.getFont(activity, R.font.segoeui_regular);
    }

    public static Typeface getSemiBoldFont(Activity activity){
        return ResourcesCompat.getFont(activity, R.font.seguisb_semibold);
    }

    /**
     * Margins are in pixels. The call changes nothing when the view's parent does not supply
     * margin layout params. requestLayout is needed because editing the params object in place
     * does not trigger a new layout pass.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {

        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * The view must sit in a RelativeLayout, or the cast throws ClassCastException. The rule is
     * added to the view's existing params object, and that same object is returned; no relayout is
     * requested here.
     */
    public static ViewGroup.LayoutParams getRlLayoutParams(View view, int layoutOperation){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(layoutOperation);
        return layoutParams;
    }

    /**
     * True when the device runs the given API level or a newer one. For example, asking for 26 on
     * a device at 29 gives true.
     */
    public static boolean isCheckApiVer(int apiVer){
        return Build.VERSION.SDK_INT >= apiVer;
    }

    /**
     * Returns false when there is no connectivity manager, no active network, or any exception.
     * True means only that a network link reports itself connected, not that a server can be
     * reached.
     */
    public static boolean isInternetConnected(Activity activity) {
        try {
            ConnectivityManager manager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = null;
            if (manager != null)
                info = manager.getActiveNetworkInfo();

            return (info != null && info.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Null-safe length check. Whitespace counts as content, so " " gives false.
     */
    public static boolean isStringEmpty(final CharSequence str){
        return str == null || str.length() == 0;
    }

    /**
     * Clears the whole task so the approval screen becomes the root. It passes the message under
     * "statusMessage" and the flag under "storeVerified", and also finishes the calling activity.
     */
    public static void goToApprovalActivity(Activity activity,String statusMessage,boolean isApproved) {
        Log.d(TAG, "goToApprovalActivity: "+statusMessage);

        Intent intent = new Intent(activity, ApprovalActivity.class);
        intent.putExtra("statusMessage", statusMessage);
        intent.putExtra("storeVerified", isApproved);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same clear-task start as goToApprovalActivity, with no extras; used by isApiStatus for
     * status 2 and by loginResponse for unverified drivers.
     */
    public static void goToOTPActivity(Activity activity) {
        Intent intent = new Intent(activity, OTPActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Hides the keyboard of the activity's window; a hidden keyboard stays hidden.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Context that is not an Activity is ignored, because the window token comes from the
        // activity's decor view.
        if (imm != null && context instanceof Activity)
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Returns true only for status 1. Every other status returns false, some after starting
     * navigation or a dialog, so callers treat false as "stop handling this response". A null
     * activity gives false with no side effects, and status values that are not listed fall
     * through to false with no action. isForDetectLogoutFail decides whether statuses 4 and 5 log
     * out; loginResponse passes false.
     */
    public static boolean isApiStatus(Activity activity, int status, String msg, boolean isForDetectLogoutFail) {
        if (activity == null)
            return false;

        //1	=>	success
        if (status == 1)
            return true;
            //2	=>	OTP validation required
        else if (status == 2) {
            goToOTPActivity(activity);
            return false;
        }
        //3	=>	log out after confirmation
        else if (status == 3) {
            // msg is shown as the dialog title with a single OK button and cancelling turned off,
            // so the driver has to acknowledge it. Only a positive press runs logout and then the
            // toast.
            SimpleDialog simpleDialog = new SimpleDialog(activity);
            simpleDialog
                    .setTitle(msg)
                    .setPositiveButton(activity.getString(R.string.ok))
                    .setCancelable(false)
                    .setNegativeButton(null)
                    .setOnDialogConnListener(isPositiveBtn -> {
                        if (isPositiveBtn) {
                            logout(activity);
                            showToast(activity,"logging out...");
                        }

                    })
                    .setCancelable(false)
                    .show(true);
            return false;
        }
        //6	=>	open select service type activity
        else if (status == 6) {
            // The plain openActivity keeps the caller on the back stack, unlike the clear-task
            // starts used by openNextActivity for the same screens.
            openActivity(activity, new SelectServiceType());
            return false;
        }
        //7, 8 => open driver pending activity
        else if (status == 7 || status == 8) {
            openActivity(activity, new DriverPendingActivity());
            return false;
        }

        //4, 5 => log out when requested
        else if (status == 4) {
            // Statuses 4 and 5 are handled the same way: logout happens only when the caller asks
            // for it.
            if (isForDetectLogoutFail)
                logout(activity);
            return false;
        }
        else if (status == 5) {
            if (isForDetectLogoutFail)
                logout(activity);
            return false;
        }


        return false;
    }

    public static boolean isValidEmail(final CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Dialog that sends the driver to this app's system settings page, for use after a permission
     * has been refused. Back and outside taps cannot dismiss it. Cancel closes it and, when
     * finishOnCancel is true, also finishes the activity.
     */
    public static void showSettingsDialog(Activity activity, boolean finishOnCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.need_permission));
        builder.setCancelable(false);
        builder.setMessage(activity.getString(R.string.need_permission_msg));
        builder.setPositiveButton(activity.getString(R.string.goto_setting), (dialog, which) -> {
            dialog.cancel();
            openSettings(activity);
        });
        builder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
            if (finishOnCancel)
                activity.finish();
        });
        builder.show();
    }

    /**
     * Opens the app-details settings page for this package. It is started for a result with
     * request code 101, so the activity's onActivityResult sees that code when the driver comes
     * back.
     */
    private static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * The login type is read before clearPref, because clearing first would lose it and skip the
     * provider sign-out. getLoginType() has to return a non-null value here, since equals is
     * called on it. Types other than "facebook" and "google" only clear preferences.
     */
    public static void logout(Activity activity) {
        if (MyApp.prefUtill.getLoginType().equals("facebook"))
            FacebookAuthUtill.fbLogout();
        else if (MyApp.prefUtill.getLoginType().equals("google"))
            GoogleSignInUtill.googleSignOut(activity);

        MyApp.prefUtill.clearPref(); // clear preference
        // After the preferences are wiped, the clear-task flags remove every screen of the old
        // session, so Back cannot reach a logged-in screen.
        Intent intent = new Intent(activity, SelectLanguageAndCurrency.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Does nothing for a null view or an empty or null message; otherwise shows a long Snackbar
     * anchored to the view.
     */
    public static void snackbarToast(View view, String msg) {
        if (view != null && !TextUtils.isEmpty(msg))
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Builds a high-accuracy request (30 s interval, 5 s fastest) only to ask Play services
     * whether the device's location settings can satisfy it. setAlwaysShow(true) asks for the
     * resolution dialog to be shown when a change is needed.
     */
    public static void EnableGPSAutomatically(Activity activity) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                        .addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        // The client connects asynchronously. The settings check is queued on it and answered
        // through the callback below, which disconnects the client again.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(settingsResult -> {
            googleApiClient.disconnect();
            final Status status = settingsResult.getStatus();
            int statusCode = status.getStatusCode();
            switch (statusCode) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.d(TAG, "EnableGPSAutoMatically:SUCCESS ");
                    break;
                // The system dialog lets the driver switch location on, and the answer reaches the
                // activity's onActivityResult with request code 1220. SUCCESS and
                // SETTINGS_CHANGE_UNAVAILABLE are only logged.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.d(TAG, "EnableGPSAutoMatically:RESOLUTION_REQUIRED ");
                    try {
                        status.startResolutionForResult(activity, 1220);
                    } catch (IntentSender.SendIntentException e) {
                        Log.d(TAG, "EnableGPSAutomatically:error " + e.toString());
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.d(TAG, "EnableGPSAutoMatically:SETTINGS_CHANGE_UNAVAILABLE ");
                    break;
            }
        });
    }

    /**
     * Checks only the GPS provider, so a device with network location alone reports false;
     * isGPSEnabled below performs the same check.
     */
    public static boolean isGpsEnable(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * A null cursor falls back to the URI's own path. A cursor with no row or no DATA column gives
     * null.
     */
    public static String getRealPathFromURI(Uri contentUri, Activity mActivity) {
        Cursor cursor = mActivity.getContentResolver().query( contentUri, null, null, null, null);
        if (cursor == null)
            return contentUri.getPath();
        else {
            boolean hasRow = cursor.moveToFirst();
            int column_index =
                    cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = hasRow && column_index >= 0 ? cursor.getString(column_index) : null;
            // The cursor is closed on both the row and the no-row path before the path is
            // returned.
            cursor.close();
            return path;
        }
    }

    public static boolean isGPSEnabled(Activity activity){
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager!=null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Same settings check as EnableGPSAutomatically, but it also logs the raw status code and
     * starts the resolution with request code 1000. The activity's onActivityResult can tell the
     * two callers apart by these codes.
     */
    public static void enableGPS(Activity activity) {
                GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                        .addApi(LocationServices.API).build();
                googleApiClient.connect();
LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(30 * 1000);
                locationRequest.setFastestInterval(5 * 1000);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                builder.setAlwaysShow(true);
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                result.setResultCallback(settingsResult -> {
                    googleApiClient.disconnect();
                    final Status status = settingsResult.getStatus();
                    Log.d(TAG, "enableGPS: status::"+status.getStatusCode());
                    int statusCode = status.getStatusCode();
                    switch (statusCode) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            Log.d(TAG, "EnableGPSAutoMatically:SUCCESS ");
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            Log.d(TAG, "EnableGPSAutoMatically:RESOLUTION_REQUIRED ");
                            try {
                                status.startResolutionForResult(activity,1000);
                            } catch (IntentSender.SendIntentException e) {
                                Log.d(TAG, "EnableGPSAutomatically:error " + e.toString());
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            Log.d(TAG, "EnableGPSAutoMatically:SETTINGS_CHANGE_UNAVAILABLE ");
                            break;
                    }
                });
    }

    /**
     * Size is in raw pixels, not sp, so it does not follow the user's font-scale setting; 48 means
     * 48 px on every screen density.
     */
    public static void setTextSizeProgrammatically(TextView textView, int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);   //px
    }

    /**
     * Despite the name, flag true enables and false disables. The call sets the group itself and
     * then recurses into child groups, so every view at every depth ends up with the same enabled
     * state.
     */
    public static void disableLayoutClick(ViewGroup viewGroup, boolean flag){
        viewGroup.setEnabled(flag);

        for(int i=0;i<viewGroup.getChildCount();i++) {
            View view=viewGroup.getChildAt(i);
            if(view instanceof ViewGroup){
                disableLayoutClick((ViewGroup) view,flag);
            }else{
                view.setEnabled(flag);
            }
        }
    }

    /**
     * Uses the default locale's number format with exactly two decimals and puts the currency text
     * stored in preferences in front, followed by a space. For example, 1234.5 with "$" under a US
     * locale gives "$ 1,234.50"; grouping and decimal marks change with the locale.
     */
    public static String getAmountWithCurrency(double amt){
        NumberFormat numberOfDecimalInstance
                = NumberFormat.getInstance();
        numberOfDecimalInstance.setMinimumFractionDigits(2);
        numberOfDecimalInstance.setMaximumFractionDigits(2);

        return MyApp.prefUtill.getSelectedCurrency()+" "+numberOfDecimalInstance.format(amt);

    }

    /**
     * Rounds to two decimal places by scaling by 100 and rounding half up. For example, 2.346
     * becomes 234.6, rounds to 235, and gives 2.35.
     */
    private static double round(double value){
        double scale = Math.pow(10, 2);
        return Math.round(value * scale) / scale;
    }

    /**
     * Expects a JSON array of single-key objects; from each object only the first key is taken.
     * For example, [{"a":"1"},{"b":2}] gives {a=1, b=2}, with non-string values turned into text.
     * A repeated key keeps the last value. On a JSONException the map built so far is returned,
     * which is empty when the array itself cannot be parsed.
     */
    public static HashMap<String,String> convertToHashMap(String strJsonString){
        HashMap<String,String> hashMap=new HashMap<>();
        try {
            JSONArray jsonArray=new JSONArray(strJsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                String key= (String) jsonObject.names().get(0);
                String value=jsonObject.getString(key);
                hashMap.put(key,value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hashMap;
    }


    /**
     * True when any task from getRunningTasks has a base activity in this app's package, compared
     * without case. On newer platforms that call lists only the caller's own tasks, so in practice
     * this asks whether the app has a task at all.
     */
    public static boolean isRunning(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = mActivityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : runningTaskInfos) {
            if (context.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()))
                return true;
        }

        return false;
    }

    /**
     * Cancels every notification this app has posted.
     */
    public static void clearAllNotification(Context context){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * The id must equal the one given to notify with no tag, or nothing is removed.
     */
    public static void removeSelectedNotification(Context context,int requestId){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(requestId);
    }

    /**
     * Splits "lat,lng" on the comma; parseDouble trims spaces, so "12.97, 77.59" gives
     * LatLng(12.97, 77.59). Input without a comma throws ArrayIndexOutOfBoundsException, and
     * non-numeric parts throw NumberFormatException.
     */
    public static LatLng convertStringLatLongToLatlongObject(String latLong){
        String[] splitLatLong=latLong.split(",");
        LatLng latLng=new LatLng(Double.parseDouble(splitLatLong[0]),Double.parseDouble(splitLatLong[1]));
        return latLng;
    }

    /**
     * Returns (0,0) when either part is null or empty; non-empty text that is not a number still
     * throws NumberFormatException.
     */
    public static LatLng convertStringLatLongToLatlongObject(String strLat,String strLong){
        LatLng latLng=new LatLng(0,0);
        if(!TextUtils.isEmpty(strLat) && !TextUtils.isEmpty(strLong)){
            latLng=new LatLng(Double.parseDouble(strLat),Double.parseDouble(strLong));
        }

        return latLng;
    }

    /**
     * ACTION_CALL places the call directly without the dialer. The CALL_PHONE permission has to be
     * granted beforehand, or the platform throws a SecurityException.
     */
    public static void call(Activity activity, String number){
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    /**
     * The google.navigation URI asks a maps app to start turn-by-turn guidance to "lat,lng". The
     * resolveActivity check means nothing happens when no app handles it. NEW_TASK is set because
     * context need not be an Activity.
     */
    public static void navigateRunningRide(Context context, String destLatLong){
        String url = "google.navigation:q=" + destLatLong;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static Drawable getDrawable(Activity activity, int resourceId){
        // Resources.getDrawable(int) loads the drawable without applying a theme.
        return activity.getResources().getDrawable(resourceId);
    }

    /**
     * True when the requested "yyyy-MM-dd HH:mm:ss" time is less than one hour away in either
     * direction. Integer division truncates toward zero, so hours is 0 for any gap under 60
     * minutes. For example, a request at 10:00:00 gives true when now is 10:45:00 (+45 min) or
     * 09:30:00 (-30 min), and false at 11:05:00 (hours = 1). Unparseable input gives false.
     */
    public static boolean isTimeBeforeOneHour(String requestedStartDateAndTime){
        boolean isBeforeOneHours=false;

        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        // Formatting now and parsing it back cuts it to whole seconds in the same default zone and
        // pattern as the request, so both dates are compared on equal terms.
        String currentDateAndTime=simpleDateFormat.format(new Date());

        try {
            Date date1 = simpleDateFormat.parse(currentDateAndTime);
            Date date2 = simpleDateFormat.parse(requestedStartDateAndTime);
            long difference = date1.getTime() - date2.getTime();
            // 1000*60*60 is 3,600,000, which fits in an int. min is used only for the log line.
            int hours = (int) (difference / (1000*60*60));
            int min = (int) (difference / (1000*60)) % 60;
            if(hours==0){
                isBeforeOneHours=true;
            }

            Log.d(TAG, "onCreate: hours::"+hours+" mins::"+min);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isBeforeOneHours;
    }

    /**
     * 1 maps to cash, 2 to card and 3 to wallet text; any other value gives "".
     */
    public static String getPaymentTypeString(Activity activity, int paymentType){
        String paymentTypeString="";
        if(paymentType==1){
            paymentTypeString=activity.getString(R.string.cash);
        }
        if(paymentType==2){
            paymentTypeString=activity.getString(R.string.card);
        }
        if(paymentType==3){
            paymentTypeString=activity.getString(R.string.wallet_type);
        }

        return paymentTypeString;
    }

    /**
     * Upper-cases the first character with the default locale, so "driver" gives "Driver"; an
     * empty string throws StringIndexOutOfBoundsException.
     */
    public static String firstLetterCapital(String text){
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * A null pojo makes the call do nothing, leaving the loading overlay as it was. On success the
     * session is stored first and then one screen is chosen; on failure the overlay is hidden and
     * the mapped message is shown.
     */
    public static void loginResponse(Activity activity,LoginPojo loginPojo,RelativeLayout relativeLayout){
        Log.d(TAG, "loginResponse:activity "+activity);
            if (loginPojo != null) {
                String msg = getApiMsg(activity, loginPojo.getMessageCode());
                if (CommonUtil.isApiStatus(activity,loginPojo.getStatus(), msg, false)) {

                    // Read before the preferences are written, but used only once the contact
                    // details are known to be complete.
                    int driverVerifyFlag = loginPojo.getDriverVerified();

                    //set data in preference
                    setDataInPref(loginPojo);

                    // Missing email or contact number comes first: the driver goes to the
                    // required-information screen with the pojo under "keyLoginResPojo", whatever
                    // the verify flag says. Otherwise a flag of 1 routes by service status, and
                    // any other value goes to OTP.
                    if (isStringEmpty(loginPojo.getEmail()) || isStringEmpty(loginPojo.getContactNumber())) {
                        Intent intent = new Intent(activity, RequiredInformationActivity.class);
                        intent.putExtra("keyLoginResPojo", loginPojo);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        if(driverVerifyFlag==1){
                            openNextActivity(activity,loginPojo.getServiceStatus());
                        }else{
                            goToOTPActivity(activity);
                        }
                    }

                    // The overlay is hidden after navigation starts, on every success branch.
                    loadingVisibility(relativeLayout,false);
                } else {
                    loadingVisibility(relativeLayout,false);
                    // For statuses such as 2 or 6, isApiStatus has already started a screen, and
                    // the message is still shown on the current layout.
                    snackbarToast(relativeLayout, msg);
                }
            }
    }

    /**
     * A null layout is ignored. GONE rather than INVISIBLE means the hidden overlay takes no
     * space.
     */
    public static void loadingVisibility(RelativeLayout relativeLayout,boolean flag){
        if(relativeLayout!=null)
            relativeLayout.setVisibility(flag ? View.VISIBLE : View.GONE);

    }

    /**
     * Overwrites the stored session with every field of the login response, including the access
     * token. The login type saved here is what logout later reads to choose the provider sign-out,
     * and clearPref in logout removes all of these values.
     */
    private static void setDataInPref(LoginPojo loginPojo){
        MyApp.prefUtill.setDriverId(loginPojo.getDriverId());
        MyApp.prefUtill.setAccessToken(loginPojo.getAccessToken());
        MyApp.prefUtill.setDriverServiceId(loginPojo.getDriverServiceId());
        MyApp.prefUtill.setServiceStatus(loginPojo.getServiceStatus());
        MyApp.prefUtill.setName(loginPojo.getName());
        MyApp.prefUtill.setEmail(loginPojo.getEmail());
        MyApp.prefUtill.setLoginType(loginPojo.getLoginType());
        MyApp.prefUtill.setProfileImg(loginPojo.getProfileImage());
        MyApp.prefUtill.setGender(loginPojo.getGender());

        MyApp.prefUtill.setContactNum(loginPojo.getContactNumber());
        MyApp.prefUtill.setCountryCode(loginPojo.getSelectCountryCode());

        MyApp.prefUtill.setDriverCurrentStatus(loginPojo.getDriverCurrentStatus());

        //selected service

        MyApp.prefUtill.setDriverService(loginPojo.getDriverService());
        MyApp.prefUtill.setVehicleTypeIcon(loginPojo.getVehicleTypeIcon());
        MyApp.prefUtill.setVehicleTypeName(loginPojo.getVehicleTypeName());

        MyApp.prefUtill.setSelectedServiceCateId(loginPojo.getServiceCategoryId());

        MyApp.prefUtill.setCityId(loginPojo.getCityId());
        MyApp.prefUtill.setCityName(loginPojo.getCityName());

    }

    /**
     * 1 opens home, 0 and 3 open the pending screen, 4 opens service selection, and 2 logs out;
     * any other value starts nothing. Each start clears the task, so the login screen does not
     * stay behind.
     */
    public static void openNextActivity(Activity activity,int serviceStatus){
        switch (serviceStatus) {
            case 4:
                //open select service activity
                openActivityWithClearPreviousActivity(activity, new SelectServiceType());
                break;

            case 2:
                logout(activity);
                break;

            case 3:
                openActivityWithClearPreviousActivity(activity, new DriverPendingActivity());
                break;

            case 1:
                openActivityWithClearPreviousActivity(activity, new HomeActivity());
                break;

            case 0:
                openActivityWithClearPreviousActivity(activity, new DriverPendingActivity());
                break;
        }
    }

    /**
     * Maps message codes 0 to 106 to string resources. A null context or an unlisted code gives
     * "", which snackbarToast then skips.
     */
    public static String getApiMsg(Context context, int msgCode) {
        Log.d(TAG, "getApiMsg:context " + context);

        if(context==null)
            return "";

        String msg = "";
        switch (msgCode) {
            case 0:
                msg = context.getString(R.string.api_msg_0);
                break;
            case 1:
                msg = context.getString(R.string.api_msg_1);
                break;
            case 2:
                msg = context.getString(R.string.api_msg_2);
                break;
            case 3:
                msg = context.getString(R.string.api_msg_3);
                break;
            case 4:
                msg = context.getString(R.string.api_msg_4);
                break;
            case 5:
                msg = context.getString(R.string.api_msg_5);
                break;
            case 6:
                msg = context.getString(R.string.api_msg_6);
                break;
            case 7:
                msg = context.getString(R.string.api_msg_7);
                break;
            case 8:
                msg = context.getString(R.string.api_msg_8);
                break;
            case 9:
                msg = context.getString(R.string.api_msg_9);
                break;
            case 10:
                msg = context.getString(R.string.api_msg_10);
                break;
            case 11:
                msg = context.getString(R.string.api_msg_11);
                break;
            case 12:
                msg = context.getString(R.string.api_msg_12);
                break;
            case 13:
                msg = context.getString(R.string.api_msg_13);
                break;
            case 14:
                msg = context.getString(R.string.api_msg_14);
                break;
            case 15:
                msg = context.getString(R.string.api_msg_15);
                break;
            case 16:
                msg = context.getString(R.string.api_msg_16);
                break;
            case 17:
                msg = context.getString(R.string.api_msg_17);
                break;
            case 18:
                msg = context.getString(R.string.api_msg_18);
                break;
            case 19:
                msg = context.getString(R.string.api_msg_19);
                break;
            case 20:
                msg = context.getString(R.string.api_msg_20);
                break;
            case 21:
                msg = context.getString(R.string.api_msg_21);
                break;
            case 22:
                msg = context.getString(R.string.api_msg_22);
                break;
            case 23:
                msg = context.getString(R.string.api_msg_23);
                break;
            case 24:
                msg = context.getString(R.string.api_msg_24);
                break;
            case 25:
                msg = context.getString(R.string.api_msg_25);
                break;
            case 26:
                msg = context.getString(R.string.api_msg_26);
                break;
            case 27:
                msg = context.getString(R.string.api_msg_27);
                break;
            case 28:
                msg = context.getString(R.string.api_msg_28);
                break;
            case 29:
                msg = context.getString(R.string.api_msg_29);
                break;
            case 30:
                msg = context.getString(R.string.api_msg_30);
                break;
            case 31:
                msg = context.getString(R.string.api_msg_31);
                break;
            case 32:
                msg = context.getString(R.string.api_msg_32);
                break;
            case 33:
                msg = context.getString(R.string.api_msg_33);
                break;
            case 34:
                msg = context.getString(R.string.api_msg_34);
                break;
            case 35:
                msg = context.getString(R.string.api_msg_35);
                break;
            case 36:
                msg = context.getString(R.string.api_msg_36);
                break;
            case 37:
                msg = context.getString(R.string.api_msg_37);
                break;
            case 38:
                msg = context.getString(R.string.api_msg_38);
                break;
            case 39:
                msg = context.getString(R.string.api_msg_39);
                break;
            case 40:
                msg = context.getString(R.string.api_msg_40);
                break;
            case 41:
                msg = context.getString(R.string.api_msg_41);
                break;
            case 42:
                msg = context.getString(R.string.api_msg_42);
                break;
            case 43:
                msg = context.getString(R.string.api_msg_43);
                break;
            case 44:
                msg = context.getString(R.string.api_msg_44);
                break;
            case 45:
                msg = context.getString(R.string.api_msg_45);
                break;
            case 46:
                msg = context.getString(R.string.api_msg_46);
                break;
            case 47:
                msg = context.getString(R.string.api_msg_47);
                break;
            case 48:
                msg = context.getString(R.string.api_msg_48);
                break;
            case 49:
                msg = context.getString(R.string.api_msg_49);
                break;
            case 50:
                msg = context.getString(R.string.api_msg_50);
                break;
            case 51:
                msg = context.getString(R.string.api_msg_51);
                break;
            case 52:
                msg = context.getString(R.string.api_msg_52);
                break;
            case 53:
                msg = context.getString(R.string.api_msg_53);
                break;
            case 54:
                msg = context.getString(R.string.api_msg_54);
                break;
            case 55:
                msg = context.getString(R.string.api_msg_55);
                break;
            case 56:
                msg = context.getString(R.string.api_msg_56);
                break;
            case 57:
                msg = context.getString(R.string.api_msg_57);
                break;
            case 58:
                msg = context.getString(R.string.api_msg_58);
                break;
            case 59:
                msg = context.getString(R.string.api_msg_59);
                break;
            case 60:
                msg = context.getString(R.string.api_msg_60);
                break;
            case 61:
                msg = context.getString(R.string.api_msg_61);
                break;
            case 62:
                msg = context.getString(R.string.api_msg_62);
                break;
            case 63:
                msg = context.getString(R.string.api_msg_63);
                break;
            case 64:
                msg = context.getString(R.string.api_msg_64);
                break;
            case 65:
                msg = context.getString(R.string.api_msg_65);
                break;
            case 66:
                msg = context.getString(R.string.api_msg_66);
                break;
            case 67:
                msg = context.getString(R.string.api_msg_67);
                break;
            case 68:
                msg = context.getString(R.string.api_msg_68);
                break;
            case 69:
                msg = context.getString(R.string.api_msg_69);
                break;
            case 70:
                msg = context.getString(R.string.api_msg_70);
                break;
            case 71:
                msg = context.getString(R.string.api_msg_71);
                break;
            case 72:
                msg = context.getString(R.string.api_msg_72);
                break;
            case 73:
                msg = context.getString(R.string.api_msg_73);
                break;
            case 74:
                msg = context.getString(R.string.api_msg_74);
                break;
            case 75:
                msg = context.getString(R.string.api_msg_75);
                break;
            case 76:
                msg = context.getString(R.string.api_msg_76);
                break;
            case 77:
                msg = context.getString(R.string.api_msg_77);
                break;
            case 78:
                msg = context.getString(R.string.api_msg_78);
                break;
            case 79:
                msg = context.getString(R.string.api_msg_79);
                break;
            case 80:
                msg = context.getString(R.string.api_msg_80);
                break;
            case 81:
                msg = context.getString(R.string.api_msg_81);
                break;
            case 82:
                msg = context.getString(R.string.api_msg_82);
                break;
            case 83:
                msg = context.getString(R.string.api_msg_83);
                break;
            case 84:
                msg = context.getString(R.string.api_msg_84);
                break;
            case 85:
                msg = context.getString(R.string.api_msg_85);
                break;
            // Code 86 has no body of its own and falls through, so codes 86 and 87 both give the
            // api_msg_87 text.
            case 86:
            case 87:
                msg = context.getString(R.string.api_msg_87);
                break;
            case 88:
                msg = context.getString(R.string.api_msg_88);
                break;
            case 89:
                msg = context.getString(R.string.api_msg_89);
                break;
            case 90:
                msg = context.getString(R.string.api_msg_90);
                break;
            case 91:
                msg = context.getString(R.string.api_msg_91);
                break;
            case 92:
                msg = context.getString(R.string.api_msg_92);
                break;
            case 93:
                msg = context.getString(R.string.api_msg_93);
                break;
            case 94:
                msg = context.getString(R.string.api_msg_94);
                break;
            case 95:
                msg = context.getString(R.string.api_msg_95);
                break;
            case 96:
                msg = context.getString(R.string.api_msg_96);
                break;
            case 97:
                msg = context.getString(R.string.api_msg_97);
                break;
            case 98:
                msg = context.getString(R.string.api_msg_98);
                break;
            case 99:
                msg = context.getString(R.string.api_msg_99);
                break;
            case 100:
                msg = context.getString(R.string.api_msg_100);
                break;
            case 101:
                msg = context.getString(R.string.api_msg_101);
                break;
            case 102:
                msg = context.getString(R.string.api_msg_102);
                break;
            case 103:
                msg = context.getString(R.string.api_msg_103);
                break;
            case 104:
                msg = context.getString(R.string.api_msg_104);
                break;
            case 105:
                msg = context.getString(R.string.api_msg_105);
                break;
            case 106:
                msg = context.getString(R.string.api_msg_106);
                break;

        }
        return msg;
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" value into a 12-hour clock time; a time part of 14:05:00 gives
     * "2:05 PM". Locale.US fixes the AM/PM markers. Unparseable input gives "".
     */
    public static String getTimeOfDay(String orderDateTime){

        String dateTime="";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.US);
        try {
            Date date = df.parse(orderDateTime);
            dateTime = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return  dateTime;
    }

    /**
     * Keeps a fixed prefix, such as a dialling code, at the start of the field. When the current
     * text does not contain the prefix, it is replaced by the prefix alone with the cursor after
     * it. Each call adds another watcher to the field.
     */
    public static void setContactNo(EditText edtContactNum, final String defaultValue) {
        if (!edtContactNum.getText().toString().contains(defaultValue)) {
            edtContactNum.setText(defaultValue);
            Selection.setSelection(edtContactNum.getText(), defaultValue.length());
        }

        edtContactNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the prefix is damaged, the whole field resets to just the prefix and the
                // rest of the digits are dropped. For example, with prefix "+1" and text "+1555",
                // deleting "+" leaves "1555", which becomes "+1". setText fires this watcher
                // again, but the new text starts with the prefix, so the second pass does nothing.
                if (!s.toString().startsWith(defaultValue)) {
                    edtContactNum.setText(defaultValue);
                    Selection.setSelection(edtContactNum.getText(), edtContactNum.getText().length());
                }
            }
        });

    }

    /**
     * Reads the text without marking an error, because the empty message goes with isFocus false.
     */
    public static String getText(EditText editText){
        return getText(editText,"",false);
    }

    /**
     * A null field gives "". Text is not trimmed, so only a truly empty field counts as missing,
     * and only then, with isFocus true, does the field get the error and the focus.
     */
    public static String getText(EditText editText,String errMsg,boolean isFocus){
        String strText="";
        if (editText != null) {
            strText = editText.getText().toString();
            if (isStringEmpty(strText)&& isFocus) {
                editText.setError(errMsg);
                editText.requestFocus();
            }
        }
        return strText;
    }

    public static void openPlayStore(Activity activity){
        final String appPackageName = activity.getPackageName();
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_DOCUMENT with MULTIPLE_TASK opens the store page in its own task each time, and
        // NO_HISTORY drops it once the driver leaves. When no app accepts the flagged intent, the
        // catch block retries with a plain intent for the same URL.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }



}
