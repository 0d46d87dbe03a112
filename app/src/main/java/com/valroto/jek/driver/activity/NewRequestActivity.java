/*
 * Shows an incoming ride request and lets the driver accept or reject it before a countdown ends.
 * onCreate binds the views, reads the request from the Intent extras, asks for the map, fills the
 * texts, starts the countdown and wheel, and then starts the ring tone. The map callback later
 * draws the pickup and destination markers with a dashed line between them. A successful accept
 * stores the driver's status and opens the ride or order history screen. Reject, timeout and
 * onDestroy stop the timer, and onDestroy also stops the ring and the wheel animation.
 */
package com.valroto.jek.driver.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.customView.ProgressWheel;
import com.valroto.jek.driver.pojo.acceptReq.AcceptReqPojo;
import com.valroto.jek.driver.pojo.transportRideInvoice.AddressListItem;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.link.driver.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewRequestActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG = "===newRequestActivity";
    @BindView(R.id.tv_pickup_location_NR)
    TextView tvPickupLocation;
    @BindView(R.id.tv_dest_location_NR)
    TextView tvDestLocation;
    @BindView(R.id.iv_toolbar_option)
    ImageView ivToolbarOption;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_map_NR)
    RelativeLayout rlMap;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.progress_wheel)
    ProgressWheel wheel;
    @BindView(R.id.iv_service_cate_icon_NR)
    ImageView ivServiceCateIcon;
    @BindView(R.id.tv_service_cate_name_NR)
    TextView tvServiceCateName;
    @BindView(R.id.ll_service_cate_details_NR)
    LinearLayout llServiceCateDetails;
    @BindView(R.id.tv_multiStops)
    TextView tvMultiStops;
    @BindView(R.id.card_newRequestMultiStop)
    CardView cardNewRequestMultiStop;
    @BindView(R.id.card_newCourierDetail)
    CardView cardNewCourierDetail;
    @BindView(R.id.tv_newCourierReqDimension)
    TextView tvNewCourierReqDimension;
    @BindView(R.id.tv_newCourierReqWeight)
    TextView tvNewCourierReqWeight;
    @BindView(R.id.tv_newReqBookType)
    TextView tvNewReqBookType;
    @BindView(R.id.tv_newReqPaymentType)
    TextView tvNewReqPaymentType;
    @BindView(R.id.tv_schedule_date_time)
    TextView tvScheduleDateTime;
    /**
     * Static so one ringtone player is shared across instances. initMediaPlayer creates it only
     * when none exists, and stopRing sets it back to null.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * Drives the text countdown and calls rejectAction when it ends. stopTimer cancels it, so an
     * accepted or closed request is not rejected later.
     */
    private CountDownTimer countDownTimer;
    /**
     * Sweeps the progress wheel over the same duration as countDownTimer; it is cancelled only in
     * onDestroy.
     */
    private ValueAnimator wheelAnimator;
    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    /**
     * Timeout in seconds and payment type code, kept as the strings from the extras and parsed
     * with Integer.parseInt in setData, so both must hold integers.
     */
    private String requestTimeout;
    private String paymentType;
    private String serviceCategoryIcon;
    private String serviceCategoryName;
    /**
     * Both ids come from the extras and are sent to the accept API; serviceCategoryId also picks
     * which detail panels show.
     */
    private int requestId;
    private int serviceCategoryId;
    /**
     * Comma-joined "lat,long" strings from the first and last address items, later turned into
     * pickupLatLong and destLatLong.
     */
    private String sPickupLatLong;
    private String destinationLatLong;
    private String pickupAddress;
    private String destinationAddress;
    List<AddressListItem> addressList;
    private int wayPointStatus = 0;
    private BitmapDescriptor bitmapUserMarker;
    private BitmapDescriptor bitmapDestMarker;
    private LatLng pickupLatLong;
    private LatLng destLatLong;
    /**
     * 0 for a regular booking and 1 for a scheduled one; setData and the accept handler branch on
     * it.
     */
    private int notificationType;
    private String scheduleDateTime;
    private String scheduleDisplayDateTime;
    /**
     * When true, rejectAction also opens HomeActivity, and the flag is passed on to RideActivity
     * after an accept.
     */
    private boolean isOpenFromNotification;
    private String goodsWeight;
    private String goodsHeightWidth;

    @OnClick({R.id.ll_newReqAccept, R.id.ll_newReqReject})
    public void onClick(View v) {
        // Accept and reject share this handler. On accept, the countdown keeps running while the
        // call is pending and stops only once the API reports success.
        switch (v.getId()) {
            case R.id.ll_newReqAccept:
                callReqAcceptApi();
                break;
            case R.id.ll_newReqReject:
                rejectAction();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_request);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // Order matters: the extras must be read before the toolbar title, texts and countdown use
        // them, and before onMapReady, registered in initialization, reads the coordinates.
        getIntentData();
        initialization();
        setData();
        initMediaPlayer();
    }

    private void setData() {
        tvPickupLocation.setText(pickupAddress);
        tvDestLocation.setText(destinationAddress);
        // Only scheduled requests (type 1) change the booking label and show the schedule time;
        // other types keep the layout's defaults.
        if (notificationType == 1) {
            tvNewReqBookType.setText(getString(R.string.schedule));
            tvScheduleDateTime.setVisibility(View.VISIBLE);
            tvScheduleDateTime.setText(scheduleDisplayDateTime);
        }
        String paymentTypeString = CommonUtil.getPaymentTypeString(this, Integer.parseInt(paymentType));
        tvNewReqPaymentType.setText(paymentTypeString);
        // Starts the countdown and the wheel from the timeout in seconds (see simulateProgress).
        simulateProgress(Integer.parseInt(requestTimeout));
        Log.d(TAG, "setData: sCateId::" + serviceCategoryId);

        // Categories 1 and 2 hide the category panel; any other id shows its name and loads its
        // icon from the extras' URL with Picasso.
        if (serviceCategoryId == 1 || serviceCategoryId == 2) {
            llServiceCateDetails.setVisibility(View.GONE);
        } else {
            tvServiceCateName.setText(serviceCategoryName);
            Picasso.get().load(serviceCategoryIcon).into(ivServiceCateIcon);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            CommonUtil.clearAllNotification(this);
            Log.d(TAG, "getIntentData: " + intent.toString());
            // Numeric extras arrive as strings and are parsed here, so a missing or non-numeric
            // value throws before the screen is filled.
            notificationType = Integer.parseInt(intent.getStringExtra("notification_type"));
            wayPointStatus = Integer.parseInt(intent.getStringExtra("is_way_points"));
            requestTimeout = intent.getStringExtra("request_timeout");
            paymentType = intent.getStringExtra("payment_type");
            serviceCategoryIcon = intent.getStringExtra("service_category_icon");
            serviceCategoryName = intent.getStringExtra("service_category_name");
            requestId = Integer.parseInt(intent.getStringExtra("request_id"));
            serviceCategoryId = Integer.parseInt(intent.getStringExtra("service_category_id"));
            scheduleDateTime = intent.getStringExtra("schedule_date_time");
            scheduleDisplayDateTime = intent.getStringExtra("schedule_display_date_time");
            String addressListJson = intent.getStringExtra("address_list");
            Log.d(TAG, "getIntentData: " + notificationType);
            // The address list arrives as a JSON array. The TypeToken keeps the AddressListItem
            // element type, which Gson needs to build typed items instead of plain maps.
            Type typeToken = new TypeToken<List<AddressListItem>>() {
            }.getType();
            addressList = new Gson().fromJson(addressListJson, typeToken);

            if (addressList != null) {
                int size = addressList.size();
                for (int i = 0; i < size; i++) {
                    AddressListItem addressItem = addressList.get(i);
                    // The first item gives the pickup and the last gives the destination. With a
                    // single item both come from it, so pickup and destination are the same point.
                    if (i == 0) {
                        pickupAddress = addressItem.getAddress();
                        sPickupLatLong = addressItem.getAddressLat() + "," + addressItem.getAddressLong();
                    }
                    if (i == (size - 1)) {
                        destinationAddress = addressItem.getAddress();
                        destinationLatLong = addressItem.getAddressLat() + "," + addressItem.getAddressLong();
                    }
                    Log.d(TAG, "getIntentData:====>> " + addressItem.toString());
                }
                // Example: 4 addresses give 2 intermediate stops, and the card shows " 2". With 2
                // or fewer addresses the count is 0 or below, and the card keeps its layout
                // visibility.
                int wayPointSize = size - 2; // 2-> for pickup address and dest address
                //show multiple stops card if greater than 0
                if (wayPointSize > 0) {
                    cardNewRequestMultiStop.setVisibility(View.VISIBLE);
                    tvMultiStops.setText(" " + wayPointSize);
                }
            }
            isOpenFromNotification = intent.getBooleanExtra("keyIsOpenNewReqFromNotification", false);
            // Parses the "lat,long" strings built in the loop above; the markers, the line and the
            // camera bounds later use the results.
            pickupLatLong = CommonUtil.convertStringLatLongToLatlongObject(sPickupLatLong);
            destLatLong = CommonUtil.convertStringLatLongToLatlongObject(destinationLatLong);
            Log.d(TAG, "getIntentData: pLatLong::" + pickupLatLong.toString() + " dLatLong::" + destLatLong.toString());

            // Category 4 shows the courier card with the goods dimensions and weight from the
            // extras; every other category hides it.
            if (serviceCategoryId == 4) {
                cardNewCourierDetail.setVisibility(View.VISIBLE);
                goodsWeight = intent.getStringExtra("goods_weight");
                goodsHeightWidth = intent.getStringExtra("goods_height_width");
                tvNewCourierReqDimension.setText(goodsHeightWidth);
                tvNewCourierReqWeight.setText(goodsWeight);
            } else
                cardNewCourierDetail.setVisibility(View.GONE);

        }
    }

    private void initialization() {
        tvToolbarTitle.setText(serviceCategoryName);
        ivToolbarOption.setVisibility(View.INVISIBLE);
        // onMapReady later uses the coordinates that getIntentData has already set.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_newRequest);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    private void simulateProgress(int reqTimeSeconds) {
        // Example: 75 seconds give 75000 ms. The timer ticks about every 1000 ms. A tick with
        // 65000 ms left gives mins 1 and secs 65 - 60 = 5, shown as "1:05" with the seconds padded
        // to two digits.
        long millisInFuture = TimeUnit.SECONDS.toMillis(reqTimeSeconds);
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millis) {
                long secs = TimeUnit.MILLISECONDS.toSeconds(millis)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
                long mins = TimeUnit.MILLISECONDS.toMinutes(millis);
                wheel.setText(mins + ":" + String.format(Locale.ENGLISH, "%02d", secs));
            }

            @Override
            public void onFinish() {
                rejectAction();
            }
        };

        // The animator runs linearly from 0 to 1 over the whole timeout, and the wheel gets
        // fraction times 360. Halfway through a 60 s timeout the progress is 180.
        wheelAnimator = ValueAnimator.ofFloat(0F, 1F);
        wheelAnimator.addUpdateListener(animation -> {
            float fraction = (Float) animation.getAnimatedValue();
            wheel.setProgress(fraction * 360);
        });
        wheelAnimator.setInterpolator(new LinearInterpolator());
        wheelAnimator.setDuration(millisInFuture);
        wheelAnimator.start();
        countDownTimer.start();
    }

    private void callReqAcceptApi() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");
            // Driver id, access token and driver service id come from MyApp.prefUtill; category
            // and request id come from the extras.
            Call<AcceptReqPojo> objCall = RetrofitClient.getApiInterface().callAcceptReqApi(MyApp.prefUtill.getDriverId(), MyApp.prefUtill.getAccessToken(), serviceCategoryId, requestId, MyApp.prefUtill.getDriverServiceId());
            Log.d(TAG, "callReqAcceptApi: dId::" + MyApp.prefUtill.getDriverId() + " sCateId::" + serviceCategoryId +" rId::"+requestId+" dServiceId::"+MyApp.prefUtill.getDriverServiceId());
            objCall.enqueue(new Callback<AcceptReqPojo>() {
                @Override
                public void onResponse(Call<AcceptReqPojo> call, Response<AcceptReqPojo> response) {
                    //default fail msg
                    String msg = getString(R.string.api_fail_msg);
                    // msg starts as the generic failure text and is replaced by the text for the
                    // server's message code once a body arrives. It is set to "" only after a
                    // successful accept, so the final loadingVisibility shows a snackbar in the
                    // other cases unless that text is empty.
                    if (response.isSuccessful()) {
                        AcceptReqPojo acceptReqPojo = response.body();
                        if (acceptReqPojo != null) {
                            //get msg text here
                            msg = CommonUtil.getApiMsg(NewRequestActivity.this, acceptReqPojo.getMessageCode());
                            Log.d(TAG, "onResponse: ==" + acceptReqPojo.toString());
                            // On success the timer stops first, so the countdown cannot reject the
                            // request while the next screen opens; the driver status and the
                            // running ride's category are then stored.
                            if (CommonUtil.isApiStatus(NewRequestActivity.this, acceptReqPojo.getStatus(), msg, true)) {
                                stopTimer();
                                //driver current status
                                MyApp.prefUtill.setDriverCurrentStatus(acceptReqPojo.getDriverCurrentStatus());
                                MyApp.prefUtill.setRunningRideServiceCateId(acceptReqPojo.getRideDetails().getServiceCategoryId());
                                Log.d(TAG, "onResponse: rideId::" + acceptReqPojo.getRideDetails().getRideId());
                                loadingVisibility(false, "");
                                //if new request is regular booking then open RideActivity
                                if (notificationType == 0) {
                                    Intent intent = new Intent(NewRequestActivity.this, RideActivity.class);
                                    intent.putExtra("keyAcceptedRideDetails", acceptReqPojo.getRideDetails());
                                    intent.putExtra("keyIsOpenNewReqFromNotification", isOpenFromNotification);
                                    startActivity(intent);
                                } else if (notificationType == 1) { //if new req is schedule ride then open OrderHistory
                                    Intent intent = new Intent(NewRequestActivity.this, OrderHistoryActivity.class);
                                    startActivity(intent);
                                }
                                finish();
                                msg = "";
                            } else {
                                Toast.makeText(NewRequestActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }
                    loadingVisibility(false, msg);
                }

                @Override
                public void onFailure(Call<AcceptReqPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    // A network failure leaves the screen open with the countdown running, so the
                    // driver can tap accept again until it ends.
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            // With no connection nothing is sent, and the countdown keeps going.
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    private void rejectAction() {
        // The timer stops and the screen closes in every case; HomeActivity opens only when the
        // screen came from a notification.
        if (isOpenFromNotification) {  //if open from notification then open HomeActivity
            startActivity(new Intent(NewRequestActivity.this, HomeActivity.class));
        }
        stopTimer();
        finish();
    }

    @Override
    public void onMapReady(GoogleMap googlemap) {
        mMap = googlemap;
        // The marker icons can be made only once the maps API is initialized, which the ready map
        // guarantees.
        bitmapUserMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_user_location_marker);
        bitmapDestMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_destination_location_marker);
        setUpMap();
    }

    public void setUpMap() {
        // Clearing first means a repeat call leaves only the two current markers and one line.
        mMap.clear();
        List<Marker> markerList = new ArrayList<>();
        Marker markerUser = mMap.addMarker(new MarkerOptions().position(pickupLatLong).icon(bitmapUserMarker));
        Marker markerDest = mMap.addMarker(new MarkerOptions().position(destLatLong).icon(bitmapDestMarker));
        markerList.add(markerUser);
        markerList.add(markerDest);

        showPolyline();
        // The bounds hold only the pickup and destination markers; intermediate stops are not
        // included.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Marker marker1 : markerList) {
            builder.include(marker1.getPosition());
        }
        // rlMap's height is read when this task runs, 100 ms later, and the camera animates only
        // once the map reports it has loaded.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // map padding is 35% of the map container height
                int containerHeight = rlMap.getHeight();
                // Example: a 1000 px container gives 350 px of padding on each side of the bounds.
                int padding = (int) (containerHeight * 0.35);

                Log.d(TAG, "setUpMap: rlMap::" + rlMap.getHeight() + " padding::" + padding + " object:" + rlMap);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(),
                        padding
                );
                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        mMap.animateCamera(cameraUpdate);
                    }
                });
            }
        }, 100);
    }

    private void showPolyline() {
        // Dashes of 30 px with 20 px gaps form one geodesic segment from pickup to destination,
        // not a road route.
        List<PatternItem> pattern = Arrays.<PatternItem>asList(
                new Dash(30), new Gap(20));
        mMap.addPolyline((new PolylineOptions())
                .add(pickupLatLong)
                .add(destLatLong)
                .color(getResources().getColor(R.color.colorBlack))
                .geodesic(true)
                .startCap(new RoundCap())
                .width(7)
                .jointType(JointType.BEVEL)
                .pattern(pattern));
    }

    /**
     * Every false call hides the overlay, and a snackbar appears only for a non-empty msg, so
     * callers pass "" to hide it silently.
     */
    private void loadingVisibility(boolean isShow, String msg) {
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(msg))
                CommonUtil.snackbarToast(rlProgressbarFull, msg);
        }
    }

    /**
     * Cancelling stops further ticks and the onFinish rejection.
     */
    private void stopTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled while a request is shown
    }

    private void initMediaPlayer() {
        // Only the first request screen builds a player; while one exists, a new screen leaves it
        // as it is.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // The ring tone is addressed as an app raw resource URI built from the package name
            // and the resource id.
            Uri alarmTone = Uri.parse("android.resource://"
                    + getPackageName() + "/" + R.raw.request_ring);

            try {
                mMediaPlayer.setDataSource(this, alarmTone);

                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The player is prepared and started only when the ring stream's volume is above
                // 0; it then plays on the ring stream and loops until stopRing.
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    mMediaPlayer.prepare();
                    mMediaPlayer.setLooping(true);
                    playRing();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                // The player that could not be set up goes, so the next request tries again.
                stopRing();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ringing, the countdown and the wheel end when the screen is destroyed, whether after
        // accept, reject or timeout, or by the system.
        stopRing();
        stopTimer();
        if (wheelAnimator != null)
            wheelAnimator.cancel();
    }

    private void playRing() {
        Log.d(TAG, "playRing:playing " + mMediaPlayer.isPlaying());
        Log.d(TAG, "playRing:mpay " + mMediaPlayer);
        // Starting only when not already playing keeps a second call from restarting the tone.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            Log.d(TAG, "playRing: start");
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    private void stopRing() {
        // Released even when it never played (ring volume 0), so the next request makes a new
        // player and rings.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
