/*
 * Runs one accepted ride, delivery or courier job from pickup to completion on a map screen. The
 * ride comes either from a full RideDetails extra or from the ride-details API given only an id;
 * setLayout then builds the screen from the service category and ride status. The map shows
 * driver, pickup and destination markers and a route polyline from a directions query. Each GPS
 * fix moves the driver marker and is written to a Firebase node keyed by booking number, and from
 * status 5 on it is also stored in the local database. The action button sends the next status
 * through the update API, and the server's reply drives changeRideStatusWiseLayout toward the
 * payment summary or the home screen.
 */
package com.valroto.jek.driver.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.customView.SendFeedBackDialog;
import com.valroto.jek.driver.customView.ViewCourierDialog;
import com.valroto.jek.driver.customView.ViewOrderDialog;
import com.valroto.jek.driver.database.DbHelper;
import com.valroto.jek.driver.model.map_model.LegsItem;
import com.valroto.jek.driver.model.map_model.MapDataModel;
import com.valroto.jek.driver.model.map_model.RoutesItem;
import com.valroto.jek.driver.model.map_model.StepsItem;
import com.valroto.jek.driver.pojo.acceptReq.AcceptReqPojo;
import com.valroto.jek.driver.pojo.acceptReq.AddressList;
import com.valroto.jek.driver.pojo.acceptReq.CourierDetails;
import com.valroto.jek.driver.pojo.acceptReq.RideDetails;
import com.valroto.jek.driver.pojo.updateRideStatus.UpdateRideStatusPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.valroto.jek.driver.util.GPSTrackerUtill;
import com.valroto.jek.driver.util.LatLngInterpolator;
import com.valroto.jek.driver.util.MarkerAnimation;
import com.valroto.jek.driver.util.dialogUtil.DialogRideCancel;
import com.valroto.jek.driver.util.dialogUtil.SimpleDialogUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.maps.android.PolyUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.link.driver.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RideActivity extends AppCompatActivity
        implements OnMapReadyCallback, LocationListener {

    private static final String TAG = "===rideActivity";
    /**
     * Route line width handed to Polyline.setWidth in drawPoly.
     */
    private static final int POLYLINE_STROKE_WIDTH_PX = 12;
    /**
     * Main action button. Its label follows rideStatus and the category
     * (changeRideStatusWiseLayout, startRide), and every tap goes through rideButtonAction.
     */
    @BindView(R.id.btn_rideAction)
    TextView btnRideAction;
    /**
     * Shown only for deliveries, where it lists both the store and the customer numbers.
     */
    @BindView(R.id.llContacts)
    LinearLayout llContacts;
    @BindView(R.id.tvStoreContactNo)
    TextView tvStoreContactNo;
    @BindView(R.id.tvCustomerContactNo)
    TextView tvCustomerContactNo;

    /**
     * Tapping runs callOrNavigate. For rides and courier jobs, startRide turns it yellow and
     * relabels it as a navigate control.
     */
    @BindView(R.id.lay_driverAcceptCallUser)
    ConstraintLayout layDriverAcceptCallUser;
    @BindView(R.id.tv_driverAcceptLocation)
    TextView tvDriverAcceptLocation;

    @BindView(R.id.tv_driverAcceptLocationAddress)
    TextView tvDriverAcceptLocationAddress;

    @BindView(R.id.tv_driverAccept_call)
    TextView tvDriverAcceptCall;
    @BindView(R.id.iv_driverAccept_call)
    ImageView ivDriverAcceptCall;

    /**
     * Holds the customer photo for rides and courier jobs, and the store banner for deliveries.
     */
    @BindView(R.id.iv_driverAcceptUserProfilePic)
    ImageView ivDriverAcceptUserProfilePic;

    @BindView(R.id.tv_driverAcceptUserName)
    TextView tvDriverAcceptUserName;

    /**
     * setDriverDetails shows it, orderDetailsVisibility hides it for deliveries, and
     * callRideDetailsApi shows it again from status 5.
     */
    @BindView(R.id.btn_ride_chat)
    LinearLayout btnRideChat;

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;

    /**
     * Created only by setMoreOption(true), so it is null until that runs; the toolbar click checks
     * for that.
     */
    PopupMenu popupMenu;

    /**
     * Full-screen loading overlay, also used as the anchor view for every snackbar in this class.
     */
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @BindView(R.id.tv_ETA_ride)
    TextView tvETA;

    @BindView(R.id.tv_distance_ride)
    TextView tvDistance;

    /**
     * Its height sets the camera padding in drawPoly.
     */
    @BindView(R.id.rl_map_ride)
    RelativeLayout rlMap;

    @BindView(R.id.tv_rideViewDetail)
    TextView tvRideViewDetail;

    /**
     * Made visible for deliveries in setServiceCateWiseRide and hidden for other categories in
     * startRide.
     */
    @BindView(R.id.ivButton_navigation)
    ImageButton ivButtonNavigation;

    private GoogleMap gMap;
    /**
     * Null until the intent or the details API supplies it. Some methods guard against null;
     * setFirebaseReference, showCourierDialog and setDriverMarker read it directly.
     */
    private RideDetails rideDetails;
    CourierDetails courierDetails;
    /**
     * The first entry is the pickup, the last is the destination, and any entries between are
     * intermediate stops in order.
     */
    List<AddressList> addressList;
    private List<RoutesItem> routes;
    /**
     * Decoded route points. initialization creates it, and getDirection clears and refills it on
     * each directions response.
     */
    private ArrayList<LatLng> latLngs;
    private LatLng[] paths;
    /**
     * The one route line on the map; drawPoly removes it before adding a new one.
     */
    private Polyline polylineDraw;
    /**
     * Count of intermediate stops: address count minus two when there are more than two addresses,
     * otherwise 0.
     */
    private int noOfWayPoint;
    /**
     * Sent unchanged with every status update request.
     */
    private float rating;
    private String comment;
    private String cancelReason; //for only cancel ride
    /**
     * Number of stops already passed, as sent to the server. It starts from the ride details and
     * is advanced by getRideStatusForApi.
     */
    private int wayPointStatus;
    private boolean isRideStart = false;
    /**
     * Local store of route points: filled in onLocationChanged from status 5 on, read as JSON when
     * status 6 is sent, and cleared on cancel, completion or an admin end.
     */
    private DbHelper dbHelper;
    /**
     * Stays empty unless the status being sent is 6.
     */
    private String routeLatLongList = "";
    /**
     * The status to send next. The cancel dialog sets 4.
     */
    private int apiRideStatus = 3;
    private AlertDialog dialogPermCustom;

    /**
     * Last known fix, used to build the route query and place the driver marker; null until the
     * GPS tracker or the first location update gives one.
     */
    private Location currentLocation;
    private GPSTrackerUtill gpsTrackerUtill;
    private LocationManager locationManager;
    /**
     * The fix before the newest one. The bearing from it to the new fix turns the driver marker.
     */
    private LatLng previousLatLng;
    /**
     * True while a rotation animation runs; rotateMarker ignores new requests meanwhile.
     */
    private boolean isMarkerRotating;
    private JSONArray jsonArrayLocationChange;
    private JSONObject jsonObjectLocationChange;
    /**
     * Firebase node for this job under rides, deliveries or courier, keyed by booking number. It
     * stays null when no category flag is set, which turns off the location writes and the
     * removal.
     */
    private DatabaseReference reference;
    private FirebaseDatabase database;
    /**
     * Reused for each location write; the same three keys are overwritten every time.
     */
    private Map<String, Object> map;

    /**
     * getIntentData sets it in both of its branches, so whenever an intent exists, initUI goes
     * through callRideDetailsApi.
     */
    private boolean isRideScheduleOrRunning;
    /**
     * serviceCateId picks the category flags, rideStatus is the server's status (replaced after
     * each successful update), and rideId identifies the ride in both API calls.
     */
    private int serviceCateId, rideStatus, rideId;
    /**
     * setServiceCateWiseRide sets one of the three category flags for a known category and none
     * for any other value.
     */
    private boolean isAppOpenFromNotification, isRide, isCourier, isDelivery;
    SendFeedBackDialog sendFeedBackDialog;
    private ViewOrderDialog viewOrderDialog;
    ViewCourierDialog viewCourierDialog;

    /**
     * The first and last entries of addressList. They stay null when the list has fewer than two
     * entries, but initialization reads them without a check.
     */
    AddressList pickUpAddress, destinationAddress;
    private Marker pickUpMarker, driverMarker, destinationMarker;
    /**
     * Parsed from the pickup and destination addresses in initialization, then used for markers
     * and the route query.
     */
    private LatLng pickupLatLong, destLatLong;
    /**
     * Chosen by driverMarkerBitmap from the selected category; it stays null for categories other
     * than 1, 2 and 4.
     */
    private BitmapDescriptor driverBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride);
        // Binding must follow setContentView so the views exist, and it must come before initUI,
        // which uses them.
        ButterKnife.bind(this);

        initUI();
        // Registered once, as not exported, so only broadcasts from this app are delivered; a
        // cancel that comes while the screen is in the background is shown on return.
        ContextCompat.registerReceiver(this, rideReceiver, new IntentFilter("orderReceiver"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Reads the launch data and creates the helpers, then either fetches full details or builds
     * the layout at once.
     */
    private void initUI() {

        // Runs first because the branch below and serviceCateId depend on the intent extras.
        getIntentData();
        dbHelper = new DbHelper(this);
        gpsTrackerUtill = new GPSTrackerUtill(this);

        Log.d(TAG, "initUI:isRideScheduleOrRunning "+isRideScheduleOrRunning);

        if (isRideScheduleOrRunning) {
            callRideDetailsApi();
        } else {
            setLayout();
        }

    }

    /**
     * initialization must run first: it sets the category flags and addresses that the two layout
     * methods read.
     */
    private void setLayout() {
        initialization();
        changeRideStatusWiseLayout();
        orderDetailsVisibility();
    }

    /**
     * Turns serviceCateId into one category flag and fills the header for that category.
     */
    private void setServiceCateWiseRide() {

        Log.d(TAG, "setServiceCateWiseRide: sCateId::" + serviceCateId);
        // Categories 1 and 2 set isRide and 4 sets isCourier, both showing the customer.
        // Categories 5 to 10 set isDelivery, which shows the store, hides the cancel menu and
        // shows the navigation button. Any other value changes nothing.
        switch (serviceCateId) {
            case 1:
            case 2:
                isRide = true;
                setDriverDetails();
                break;
            case 4:
                Log.d(TAG, "setServiceCateWiseRide: 4");
                isCourier = true;
                setDriverDetails();
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                Log.d(TAG, "setServiceCateWiseRide: 5");
                isDelivery = true;
                setStoreImage();
                setMoreOption(false);
                ivButtonNavigation.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * For deliveries this hides chat and offers order details. For courier jobs it offers courier
     * details. Rides keep the detail link as the layout defines it.
     */
    private void orderDetailsVisibility() {
        Log.d(TAG, "setDriverDetails: profile==========chat gone");
        if (isDelivery) {
            btnRideChat.setVisibility(View.GONE);
            tvRideViewDetail.setVisibility(View.VISIBLE);
            tvRideViewDetail.setText(getString(R.string.view_order_detail));
            // The order dialog is created only here, for deliveries, and the detail link opens it.
            viewOrderDialog = new ViewOrderDialog(this, rideId);
        } else if (isCourier) {
            tvRideViewDetail.setVisibility(View.VISIBLE);
            tvRideViewDetail.setText(getString(R.string.view_courier_detail));
            viewCourierDialog = new ViewCourierDialog(this);
        }
    }

    /**
     * Both values are null when setServiceData found no leg in the response.
     */
    private void setEtaAndDistance(String eta, String distance) {
        tvETA.setText(eta);
        tvDistance.setText(distance);
    }

    /**
     * Fills the header with the customer photo and name and shows the chat button; without ride
     * details it does nothing.
     */
    private void setDriverDetails() {

        if (rideDetails != null) {

            // This log reads pickUpAddress, so it must already be set when ride details exist.
            Log.d(TAG, "setDriverDetails: profile==========" + pickUpAddress.getAddress());
            String userProfileImage = rideDetails.getUserProfileImage();

            btnRideChat.setVisibility(View.VISIBLE);

            // An empty or null URL loads the bundled avatar; otherwise the avatar is the
            // placeholder while the photo loads.
            if (!TextUtils.isEmpty(userProfileImage)) {
                Glide
                        .with(this)
                        .load(userProfileImage)
                        .placeholder(R.drawable.avatar_driver)
                        .into(ivDriverAcceptUserProfilePic);
            } else {
                Glide
                        .with(this)
                        .load(R.drawable.avatar_driver)
                        .into(ivDriverAcceptUserProfilePic);
            }

            tvDriverAcceptUserName.setText(rideDetails.getUserName()
            );

        }
    }

    /**
     * Delivery version of the header: store name and banner, with the bundled avatar when no
     * banner URL is given.
     */
    private void setStoreImage() {

        if (rideDetails != null) {

            Log.d(TAG, "setStoreImage: profile==========" + rideDetails.getStoreName());
            String storeBanner = rideDetails.getStoreBanner();

            tvDriverAcceptUserName.setText(rideDetails.getStoreName());

            if (!TextUtils.isEmpty(storeBanner)) {
                Glide
                        .with(this)
                        .load(storeBanner)
                        .into(ivDriverAcceptUserProfilePic);
            } else {
                Glide
                        .with(this)
                        .load(R.drawable.avatar_driver)
                        .into(ivDriverAcceptUserProfilePic);
            }

        }
    }

    /**
     * Supports two launch modes. A nonzero keyRideId means only the id is known, and the category
     * comes from saved preferences. Otherwise a full RideDetails arrives under
     * keyAcceptedRideDetails.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {

            rideId = intent.getIntExtra("keyRideId", 0);
            Log.d(TAG, "getIntentData: " + rideId);
            // A missing keyRideId reads as 0 and selects the full-details branch.
            if (rideId != 0) {
                isRideScheduleOrRunning = true;
                serviceCateId = MyApp.prefUtill.getRunningRideServiceCateId();

            } else {
                // This branch uses rideDetails without a null check, so the extra must be present.
                rideDetails = (RideDetails) intent
                        .getSerializableExtra("keyAcceptedRideDetails");

                changeWayPointStatus(rideDetails.getWayPointStatus(), rideDetails.getRideStatus());

                addressList = rideDetails.getAddressList();

                // Example: five addresses give pickup index 0, destination index 4 and
                // noOfWayPoint 3. Exactly two addresses leave noOfWayPoint at 0.
                if (addressList != null && addressList.size() > 1) {
                    pickUpAddress = addressList.get(0);
                    destinationAddress = addressList.get(addressList.size() - 1);

                    if (addressList.size() > 2) {
                        noOfWayPoint = addressList.size() - 2;
                    }
                }

                isAppOpenFromNotification = intent
                        .getBooleanExtra("keyIsOpenNewReqFromNotification", false);

                rideStatus = rideDetails.getRideStatus();
                serviceCateId = rideDetails.getServiceCategoryId();
                rideId = rideDetails.getRideId();

                isRideScheduleOrRunning = true;

                Log.d(TAG, "getIntentData: sCateId::" + serviceCateId);


            }
        }
    }

    /**
     * Fetches full ride details, refills the same fields as getIntentData and then builds the
     * layout. When offline or on any error, only a snackbar appears and the layout is not built.
     */
    private void callRideDetailsApi() {
        if (CommonUtil.isInternetConnected(this)) {

            loadingVisibility(true, "");
            Log.d(TAG, "callRideDetailsApi: dId::" + MyApp.prefUtill.getDriverId()
                    + " sCateId::" + serviceCateId
                    + " rideId::" + rideId
                    + " dServiceId::" + MyApp.prefUtill.getDriverServiceId());

            RetrofitClient.getApiInterface()
                    .callRideDetailsApi(
                            MyApp.prefUtill.getDriverId(),
                            MyApp.prefUtill.getAccessToken(),
                            serviceCateId,
                            rideId,
                            MyApp.prefUtill.getDriverServiceId()
                    ).enqueue(new Callback<AcceptReqPojo>() {
                @Override
                public void onResponse(Call<AcceptReqPojo> call, Response<AcceptReqPojo> response) {

                    // Non-2xx responses and empty bodies both end with the generic failure
                    // message.
                    if (response.isSuccessful()) {

                        AcceptReqPojo acceptReqPojo = response.body();

                        if (acceptReqPojo != null) {
                            String msg = CommonUtil.getApiMsg(RideActivity.this,
                                    acceptReqPojo.getMessageCode());

                            // CommonUtil decides from the returned status and message whether the
                            // call succeeded; on failure the message is shown.
                            if (CommonUtil.isApiStatus(RideActivity.this,
                                    acceptReqPojo.getStatus(), msg, true)) {

                                Log.d(TAG, "onResponse: rideStatus==========" + acceptReqPojo.getRideDetails().getServiceCategoryId());

                                loadingVisibility(false, "");

                                rideDetails = acceptReqPojo.getRideDetails();
                                addressList = rideDetails.getAddressList();
                                rideStatus = rideDetails.getRideStatus();
                                Log.d(TAG, "onResponse: ======================> " + rideDetails.getRideStatus());
                                changeWayPointStatus(rideDetails.getWayPointStatus(), rideStatus);

                                if (addressList != null && addressList.size() > 1) {
                                    pickUpAddress = addressList.get(0);
                                    destinationAddress = addressList.get(addressList.size() - 1);

                                    if (addressList.size() > 2) {
                                        noOfWayPoint = addressList.size() - 2;
                                    }
                                }

                                // The server's category replaces the one read from preferences.
                                serviceCateId = rideDetails.getServiceCategoryId();
                                // Status updates send the running category, also when the ride
                                // was opened from the history with its id only.
                                MyApp.prefUtill.setRunningRideServiceCateId(serviceCateId);
                                Log.d(TAG, "onResponse: sCateId===" + serviceCateId);

                                courierDetails = acceptReqPojo.getCourierDetails();

                                // Runs only after the addresses and category are set, because
                                // initialization reads them.
                                setLayout();

                                // Runs after setLayout, so from status 5 the chat button returns
                                // even for deliveries, which orderDetailsVisibility just hid.
                                if (rideStatus >= 5) {
                                    btnRideChat.setVisibility(View.VISIBLE);
                                }

                            } else {
                                loadingVisibility(false, msg);
                            }
                        } else {
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<AcceptReqPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: ride details::" + t.getMessage());
                    loadingVisibility(false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull,
                    getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Keeps the server's stop count. isRideStart becomes true once a stop is passed or the status
     * is 5, and nothing here resets it.
     */
    private void changeWayPointStatus(int wayPointStatus, int rideStatus) {
        this.wayPointStatus = wayPointStatus;
        if (wayPointStatus > 0 || rideStatus == 5) {
            isRideStart = true;
        }
    }

    /**
     * Prepares dialogs, toolbar, route storage, the map, pickup and destination coordinates,
     * category flags and the Firebase node, in that order.
     */
    private void initialization() {
        sendFeedBackDialog = new SendFeedBackDialog(this);
        // Default title; changeRideStatusWiseLayout replaces it for status 3 and later.
        setTitle(getString(R.string.way_to_pick_up));
        ivToolbarBack.setVisibility(View.GONE);
        setMoreOption(true);

        latLngs = new ArrayList<>();

        // Can be null when no fix is known yet; then previousLatLng stays null and the first
        // location update draws instead of animating.
        currentLocation = gpsTrackerUtill.getLocation();

        if (currentLocation != null) {
            previousLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        }

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map_rideActivity);

        // The map arrives later through onMapReady, so marker and route work must cope with gMap
        // being null until then.
        mapFragment.getMapAsync(this);

        // Needs both addresses to be set, which takes at least two entries in addressList.
        pickupLatLong = CommonUtil.convertStringLatLongToLatlongObject(pickUpAddress.getAddressLat(), pickUpAddress.getAddressLong());
        destLatLong = CommonUtil.convertStringLatLongToLatlongObject(destinationAddress.getAddressLat(), destinationAddress.getAddressLong());
        // The flags must be set before setFirebaseReference, which picks its node from them.
        setServiceCateWiseRide();
        setFirebaseReference();
    }

    /**
     * Points the live-location node at rides, deliveries or courier, under the booking number; for
     * example, a ride ends up at rides/<bookingNo>.
     */
    private void setFirebaseReference() {
        map = new HashMap<>();
        database = FirebaseDatabase.getInstance();

        if (isRide) {
            reference = database.getReference().child("rides").child(rideDetails.getBookingNo());
        } else if (isDelivery) {
            reference = database.getReference().child("deliveries").child(rideDetails.getBookingNo());
        } else if (isCourier) {
            reference = database.getReference().child("courier").child(rideDetails.getBookingNo());
        }
    }

    /**
     * Calls the number once CALL_PHONE is granted. A permanent denial opens the settings dialog
     * after one second, and a rationale request just continues the request.
     */
    private void requestCallPermission(String numberToCall) {
        Dexter
                .withActivity(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        CommonUtil.call(RideActivity.this, numberToCall);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                        if (response.isPermanentlyDenied()) {
                            new Handler().postDelayed(() -> CommonUtil
                                    .showSettingsDialog(RideActivity.this, false), 1000);
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        token.continuePermissionRequest();

                    }
                }).check();
    }

    /**
     * Reads the selected category from preferences rather than serviceCateId. Category 1 gets the
     * bike icon, 2 the taxi car, 4 the truck; other values leave driverBitmap as it was.
     */
    private void driverMarkerBitmap() {
        int currentSCateId = MyApp.prefUtill.getSelectedServiceCateId();

        switch (currentSCateId) {
            case 1:
                driverBitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_bike);
                break;
            case 2:
                driverBitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.taxi_car);
                break;
            case 4:
                driverBitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_truck);
                break;
        }
    }

    @OnClick({R.id.btn_rideAction,
            R.id.btn_ride_chat,
            R.id.iv_toolbar_back,
            R.id.iv_toolbar_more,
            R.id.lay_driverAcceptCallUser,
            R.id.tv_rideViewDetail,
            R.id.ivButton_navigation})
    public void onClick(View view) {
        // ButterKnife sends all seven bound views here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.btn_rideAction:
                rideButtonAction();
                break;
            case R.id.btn_ride_chat:
                openChatActivity();
                break;
            case R.id.iv_toolbar_more:
                if (popupMenu != null) {
                    popupMenu.show();
                }
                break;
            case R.id.lay_driverAcceptCallUser:
                callOrNavigate();
                break;
            case R.id.tv_rideViewDetail:
                Log.d(TAG, "onClick: " + serviceCateId);
                // Category 4 opens the courier dialog and every other value opens the order
                // dialog. The link is made visible only for deliveries and courier jobs.
                if (serviceCateId == 4) {
                    showCourierDialog();
                } else {
                    viewOrderDialog.show();
                }
                break;
            case R.id.ivButton_navigation:
                navigation();
                break;
        }
    }

    /**
     * Opens external navigation to the destination marker if one exists, otherwise to the pickup
     * marker. With neither on the map, nothing happens. The target is sent as "lat,lng".
     */
    private void navigation() {

        LatLng targetLatLng = null;

        if (destinationMarker != null) {
            targetLatLng = destinationMarker.getPosition();
        } else if (pickUpMarker != null) {
            targetLatLng = pickUpMarker.getPosition();
        }

        if (targetLatLng != null) {
            CommonUtil
                    .navigateRunningRide(getApplicationContext(),
                            targetLatLng.latitude + "," + targetLatLng.longitude);
        }
    }

    /**
     * Opens chat with the customer, passing the driver's name and id from preferences and the
     * customer's id, name, image and FCM token.
     */
    private void openChatActivity() {

        if (rideDetails != null) {
            Intent intent = new Intent(this, ChattingActivity.class);
            intent.putExtra("keyDriverName",
                    MyApp.prefUtill.getFirstName() + " " + MyApp.prefUtill.getLastName());
            intent.putExtra("keyDriverId", MyApp.prefUtill.getDriverId());
            intent.putExtra("keyChatWithId", rideDetails.getUserId());
            intent.putExtra("keyChatWithName", rideDetails.getUserName());
            intent.putExtra("keyChatWithImage", rideDetails.getUserProfileImage());
            intent.putExtra("keyChatWithFCMToken", rideDetails.getUserFcmToken());
            intent.putExtra("keyChatWithServicesName", getString(R.string.customer));
            startActivity(intent);
        }

    }

    /**
     * Fills the courier dialog from courierDetails and rideDetails; nothing is shown while
     * courierDetails is null.
     */
    private void showCourierDialog() {
        Log.d(TAG, "showCourierDialog: " + courierDetails);
        if (courierDetails != null) {
            String name = courierDetails.getRecipientName();
            String coNo = courierDetails.getRecipientContactNumber();
            String houseLandmark = courierDetails.getHouseName();

            int height = courierDetails.getGoodsHeight();
            int width = courierDetails.getGoodsWidth();
            int weight = courierDetails.getGoodsWeight();
            String goodsItem = courierDetails.getDescription();
            String courierInstruction = courierDetails.getDeliveryInstruction();

            String bookingNo = rideDetails.getBookingNo();
            String pickupDateTime = rideDetails.getPickupDatetime();

            // Converts a year-month-day 24-hour time into day, short month and 12-hour time. If
            // parsing fails, the date stays empty and the dialog still opens.
            String dateString = "";
            try {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                SimpleDateFormat sf1 = new SimpleDateFormat("dd MMM h:mm a", Locale.ENGLISH);
                Date date = sf.parse(pickupDateTime);
                dateString = sf1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The total is formatted with the app's currency by CommonUtil.
            String estimatedCost = CommonUtil.getAmountWithCurrency(rideDetails.getTotalAmount());
            // The shown id is a label string followed by the booking number.
            String courierId = getString(R.string.booking_id_with_jem) + bookingNo;

            viewCourierDialog
                    .setCourierId(courierId)
                    .setCourierDate(dateString)
                    .setRecipientName(name)
                    .setRecipientCoNo(coNo)
                    .setHouseLandmark(houseLandmark)
                    .setGoodsHeight(height + "")
                    .setGoodsWidth(width + "")
                    .setGoodsWeight(weight + "")
                    .setEstimatedCost(estimatedCost)
                    .setGoodsItem(goodsItem)
                    .setCourierInstruction(courierInstruction)
                    .showDialogs(true);
        }
    }

    /**
     * From status 5, a ride or courier job navigates to the destination. Otherwise it places a
     * call: a delivery before status 5 calls the store, and every other case calls the customer.
     * An empty number does nothing.
     */
    private void callOrNavigate() {
        if (rideDetails != null) {
            if (rideStatus >= 5 && !isDelivery) {
                CommonUtil.navigateRunningRide(getApplicationContext(),
                        destinationAddress.getAddressLat() + "," + destinationAddress.getAddressLong());
            } else {
                String numberToCall = "";
                if (isDelivery && rideStatus < 5) {
                    numberToCall = rideDetails.getStoreContactNumber();
                } else {
                    numberToCall = rideDetails.getCustomerContactNumber();
                }
                if (!TextUtils.isEmpty(numberToCall)) {
                    requestCallPermission(numberToCall);
                }
            }
        }
    }

    /**
     * Overloads Activity.setTitle; a String argument resolves here and writes the custom toolbar
     * text.
     */
    private void setTitle(String title) {
        tvToolbarTitle.setText(title);
    }

    /**
     * Shows or hides the toolbar cancel menu. INVISIBLE keeps the icon's space in the toolbar.
     */
    private void setMoreOption(boolean isShow) {
        if (isShow) {
            ivToolbarMore.setVisibility(View.VISIBLE);

            // A new popup is built on every call, replacing any earlier one.
            popupMenu = new PopupMenu(this, ivToolbarMore);
            //Inflating the Popup using xml file
            popupMenu.getMenuInflater().inflate(R.menu.home, popupMenu.getMenu());
            // Any item opens the cancel dialog; returning false leaves the click not consumed.
            popupMenu.setOnMenuItemClickListener((item) -> {
                openCancelRideDialog();
                return false;
            });
        } else {
            ivToolbarMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only a confirmed cancel, with its reason, sends status 4. The dialog closes either way.
     */
    private void openCancelRideDialog() {
        new DialogRideCancel(this)
                .setOnCancelRideListener((isConfirmed, reason, dialogRideCancel) -> {
                    if (isConfirmed) {
                        cancelReason = reason;
                        apiRideStatus = 4;
                        callUpdateRideStatusApi();
                    }
                    dialogRideCancel.dismiss();
                })
                .show();
    }

    /**
     * Yes/no confirmation. Yes sends the apiRideStatus that rideButtonAction already computed, and
     * the dialog closes either way.
     */
    private void showSimpleDialog(String title, String body) {
        new SimpleDialogUtil(this)
                .setTitle(title)
                .setText(body)
                .setButtonStyle(true)
                .setRightBtn(true, getString(R.string.yes))
                .setLeftBtn(true, getString(R.string.no))
                .setOnDialogConnListener((isYesClicked, dialog) -> {

                    if (isYesClicked) {
                        callUpdateRideStatusApi();
                    }

                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Maps the current ride status to the next status to send: 1 or 2 give 3 (arrived), 3 gives 5
     * (started), 5 gives 5 (next stop) while stops remain and then 6, 6 gives 7 for payment type 1
     * and 8 otherwise, 7 gives 8, 8 gives 9, and any other value gives 0. It can also advance
     * wayPointStatus as a side effect, so call it once per button press.
     */
    private int getRideStatusForApi() {

        int status = 0;

        Log.d(TAG, "getRideStatusForApi:" + "rideStatusApi=> " + status);
        switch (rideStatus) {
            case 1:
                status = 3;
                break;

            case 2:

                status = 3;
                break;

            case 3:

                status = 5;
                Log.d(TAG, "getRideStatusForApi:" + "noOfWayPoint=> " + noOfWayPoint);
                Log.d(TAG, "getRideStatusForApi:" + "wayPointStatus=> " + wayPointStatus);
                Log.d(TAG, "getRideStatusForApi:" + "isRideStart=> " + isRideStart);

                break;

            // Stop handling applies only when the ride has intermediate stops and not all of them
            // are passed. The start (from 3) leaves wayPointStatus at 0. Each later press advances
            // it by one. Example with four addresses (two stops): successive presses send 5 with
            // wayPointStatus 0, then 1, then 2, and then 6.
            case 5:
                if (noOfWayPoint > 0 && noOfWayPoint > wayPointStatus) {
                    status = 5;
                    wayPointStatus = getWayPointStatusForApi();
                } else {
                    status = 6;
                }
                break;

            case 6:
                if (rideDetails.getPaymentType() == 1) {
                    status = 7;
                    break;
                }
                // other payment types fall through to case 7

            case 7:
                status = 8;
                break;

            case 8:
                status = 9;
                break;
        }

        return status;

    }

    /**
     * Returns wayPointStatus plus one for 0, 1 and 2 (for example, 1 gives 2); any other value
     * gives 0.
     */
    private int getWayPointStatusForApi() {
        int status = 0;

        switch (wayPointStatus) {
            case 0:
                status = 1;
                break;
            case 1:
                status = 2;
                break;
            case 2:
                status = 3;
                break;
        }
        return status;
    }

    /**
     * Status 3 asks for confirmation for rides and courier jobs but is sent directly for
     * deliveries. A delivery reaching 6 asks first. Every other result, including 0, is sent at
     * once. Example: a delivery at status 5 with no stops gets 6 and sees the delivery-arrived
     * dialog.
     */
    private void rideButtonAction() {

        // Recomputed on every press, so a cancel (4) that failed is not sent again from here.
        apiRideStatus = getRideStatusForApi();

        if (apiRideStatus == 3) {

            if (isRide || isCourier) {
                showSimpleDialog(getString(R.string.arrived), getString(R.string.arrived_msg));
            } else if (isDelivery) {
                callUpdateRideStatusApi();
            }

        } else if (isDelivery && apiRideStatus == 6) {
            showSimpleDialog(getString(R.string.arrived), getString(R.string.delivery_arrived_msg));
        } else {
            callUpdateRideStatusApi();
        }
    }

    /**
     * Sends apiRideStatus with the current stop count and extras. On success the server's answer
     * decides the next screen. On failure, or when offline, only a message appears and rideStatus
     * is unchanged.
     */
    private void callUpdateRideStatusApi() {

        if (rideDetails == null) {
            return;
        }

        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, "");

            // The route points collected since status 5 are attached only when completion (6) is
            // sent.
            if (6 == apiRideStatus) {
                routeLatLongList = dbHelper.getRouteListInJsonString();
            }

            Log.d(TAG, "callUpdateRideStatusApi: dId::" + MyApp.prefUtill.getDriverId()
                    + " dServiceId::" + MyApp.prefUtill.getDriverServiceId()
                    + " serviceCateId::" + MyApp.prefUtill.getRunningRideServiceCateId()
                    + " rideId::" + rideId
                    + " rideStatus::" + apiRideStatus
                    + " cancelReason::" + "pending"
                    + " totalAmount::" + rideDetails.getTotalAmount()
                    + " rating:: " + "pending"
                    + " comment::" + "pending"
                    + " routeLatLongList::" + routeLatLongList);

            Log.d(TAG, "callUpdateRideStatusApi: status=================" + apiRideStatus);

            // The category comes from preferences, which callRideDetailsApi keeps current.
            RetrofitClient.getApiInterface()
                    .callUpdateRideStatusApi(
                            MyApp.prefUtill.getDriverId(),
                            MyApp.prefUtill.getAccessToken(),
                            MyApp.prefUtill.getDriverServiceId(),
                            MyApp.prefUtill.getRunningRideServiceCateId(),
                            rideId,
                            apiRideStatus,
                            cancelReason,
                            rideDetails.getTotalAmount(),
                            rating,
                            comment,
                            routeLatLongList,
                            wayPointStatus
                    )
                    .enqueue(new Callback<UpdateRideStatusPojo>() {
                        @Override
                        public void onResponse(Call<UpdateRideStatusPojo> call, Response<UpdateRideStatusPojo> response) {
                            if (response.isSuccessful()) {

                                UpdateRideStatusPojo statusPojo = response.body();

                                if (statusPojo != null) {
                                    String msg = CommonUtil.getApiMsg(RideActivity.this,
                                            statusPojo.getMessageCode());
                                    if (CommonUtil.isApiStatus(RideActivity.this,
                                            statusPojo.getStatus(), msg, true)) {

                                        Log.d(TAG, "completeRide: payment=============" + rideDetails.getTotalAmount());

                                        loadingVisibility(false, "");

                                        Log.d(TAG, "onResponse: dCurrentStatus===" + statusPojo.getDriverCurrentStatus());
                                        // Saves the driver's status as returned by the server.
                                        MyApp.prefUtill.setDriverCurrentStatus(statusPojo.getDriverCurrentStatus());

                                        // The server can report that the ride was already
                                        // completed or cancelled elsewhere. That shows a blocking
                                        // dialog leading home instead of advancing.
                                        if (statusPojo.getRideCompletedStatus() == 1) {

                                            String completedMsg = isDelivery || isCourier ?
                                                    getString(R.string.order_complete_by_admin_msg) : getString(R.string.ride_complete_by_admin_msg);

                                            showOrderCancelDialog(completedMsg);

                                        } else if (statusPojo.getRideCancelledStatus() == 1) {

                                            String cancelMsg = isDelivery || isCourier ?
                                                    getString(R.string.order_cancel_by_admin_msg) : getString(R.string.ride_cancel_by_admin_msg);

                                            showOrderCancelDialog(cancelMsg);

                                        } else {

                                            Log.d(TAG, "onResponse:=== " + dbHelper.getRouteListInJsonString());

                                            // The layout follows the status the server returns,
                                            // not the one that was sent.
                                            rideStatus = statusPojo.getRideStatus();
                                            changeRideStatusWiseLayout();
                                        }

                                    } else {
                                        loadingVisibility(false, msg);
                                    }
                                } else {
                                    loadingVisibility(false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                Log.d(TAG, "onResponse: fail::" + response.message());
                                loadingVisibility(false, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateRideStatusPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            loadingVisibility(false, getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }

    }

    /**
     * Refreshes contacts, the address line, title and button for the current rideStatus. Status 4
     * leaves the screen, 5 starts the ride view, and 6 or higher completes at once. Statuses 1 and
     * 2 only get the contacts and pickup address.
     */
    private void changeRideStatusWiseLayout() {

        if (isDelivery) {
            llContacts.setVisibility(View.VISIBLE);
            tvStoreContactNo.setText(getString(R.string.store) + ": " + rideDetails.getStoreContactNumber());
            tvCustomerContactNo.setText(getString(R.string.customer) + ": " + rideDetails.getCustomerContactNumber());
        } else {
            llContacts.setVisibility(View.GONE);
        }

        // The pickup address shows first; startRide replaces it from status 5.
        if (pickUpAddress != null) {
            setNextAddress(pickUpAddress.getAddress());
        }

        if (rideStatus == 3) {

            if (isRide || isCourier) {
                setTitle(getString(R.string.en_route));
                btnRideAction.setText(getString(R.string.start_ride));
            } else if (isDelivery) {
                setTitle(getString(R.string.way_to_pick_up));
                btnRideAction.setText(getString(R.string.order_picked_up));
            }

        } else if (rideStatus == 4) {

            // The route points of a cancelled ride must not go out with the next ride's status 6.
            dbHelper.clearDB();
            // With isRideScheduleOrRunning set, the home screen opens with earlier activities
            // cleared before this one finishes.
            if (isRideScheduleOrRunning) {
                CommonUtil.openActivityWithClearPreviousActivity(this, new HomeActivity());
            }

            finish();

        } else if (rideStatus == 5) {

            if (isDelivery) {
                setTitle(getString(R.string.way_to_delivery));
            } else {
                setTitle(getString(R.string.en_route));
            }

            // startRide redraws the route from pickup to destination and relabels the controls.
            startRide();

        } else if (rideStatus >= 6) {

            if (isDelivery) {
                setTitle(getString(R.string.way_to_delivery));
            } else {
                setTitle(getString(R.string.en_route));
            }

            // Any status from 6 up ends this screen and moves on to the payment summary.
            completeRide();
        }
    }

    /**
     * Removes the live-location node, clears stored route points, opens the payment summary with
     * the ride and launch flags, then stops GPS and closes. The points were already sent with
     * status 6.
     */
    private void completeRide() {
        deleteRideHistoryInFirebase();

        dbHelper.clearDB();
        Intent intent = new Intent(this, PaymentSummaryActivity.class);
        intent.putExtra("keyRideDetails", rideDetails);
        intent.putExtra("keyRideStatus", rideStatus);
        intent.putExtra("keyIsRideScheduleOrRunning", isRideScheduleOrRunning);
        intent.putExtra("keyIsOpenNewReqFromNotification", isAppOpenFromNotification);
        startActivity(intent);
        stopLocationChange();
        finish();
    }

    /**
     * locationManager stays null unless onMapReady requested updates with the permission granted,
     * so this may do nothing.
     */
    public void stopLocationChange() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Deletes this job's node, and with it the live driver location, when a node was chosen.
     */
    private void deleteRideHistoryInFirebase() {
        if (reference != null) {
            reference.removeValue();
        }
    }

    /**
     * Switches the screen to the trip toward the destination or the next stop, and asks for a new
     * route. With no known location, callMapApi skips the route.
     */
    private void startRide() {

        callMapApi(getRouteQuery());

        // From here on the trip can no longer be cancelled from the toolbar.
        setMoreOption(false);

        // For rides and courier jobs, the call card becomes a navigate card and the separate
        // navigation button is hidden.
        if (!isDelivery) {
            layDriverAcceptCallUser.setBackgroundColor(Color.YELLOW);


            ivDriverAcceptCall.setImageResource(R.drawable.ic_navigation_black_24dp);
            tvDriverAcceptCall.setText(getString(R.string.navigate));
            tvDriverAcceptCall.setTextColor(getResources().getColor(R.color.colorBlack));
            ivButtonNavigation.setVisibility(View.GONE);
        }

        tvDriverAcceptLocation.setText(getString(R.string.drop_location));

        String address = destinationAddress.getAddress();

        // Flat number and landmark are prefixed to the destination address; for example, flat 12B
        // and landmark Near park give "12B,Near park,<address>".
        if (rideDetails != null) {
            String landmark = rideDetails.getLandmark();
            String flatNo = rideDetails.getFlatNo();
            String prefix = "";

            if (!TextUtils.isEmpty(flatNo)) {
                prefix = flatNo + ",";
            }
            if (!TextUtils.isEmpty(landmark)) {
                prefix = prefix + landmark + ",";
            }
            address = prefix + address;
        }

        if (isRide || isCourier) {

            Log.d(TAG, "startRide:rideStatus 5");
            Log.d(TAG, "startRide:noOfWayPoint " + noOfWayPoint);
            Log.d(TAG, "startRide:wayPointStatus " + wayPointStatus);

            if (noOfWayPoint > 0 && noOfWayPoint > wayPointStatus) {
                btnRideAction.setText(getString(R.string.stop) + " " + (wayPointStatus + 1));
                int nextWayPoint = wayPointStatus + 1;
                // Index wayPointStatus + 1 skips the pickup at index 0, so it is the next stop not
                // yet passed.
                address = addressList.get(nextWayPoint).getAddress();
                setNextAddress(address);
                // Example: with two stops and wayPointStatus 0, the button reads "Stop 1" and
                // shows addressList[1].
            } else {
                // With no stops left, the destination, with its prefix, is the next address.
                btnRideAction.setText(getString(R.string.complete_ride));
                setNextAddress(address);
            }

        } else if (isDelivery) {
            // Deliveries keep the customer header through setDriverDetails and show the prefixed
            // destination.
            btnRideAction.setText(getString(R.string.order_delivered));
            setNextAddress(address);
            setDriverDetails();
        }
    }


    private void setNextAddress(String address) {
        tvDriverAcceptLocationAddress.setText(address);
    }

    private void feedbackDialog() {

        sendFeedBackDialog.setActionListener(isOpen -> {

            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }).show(true);

    }


    /**
     * Both the route and the markers need the map, so they are first requested here. GPS updates
     * start only when fine location is already granted, at most once per 1000 ms and only after
     * moving at least 10 m. Without the permission no updates are requested, so the driver marker
     * does not move.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        // The marker icon can be made only once the maps API is initialized, which the ready map
        // guarantees.
        driverMarkerBitmap();

        // With no known location the query is empty and nothing is fetched; the first location
        // update retries.
        callMapApi(getRouteQuery());

        setMarkers();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Refreshes the fix before live updates start, so the route and markers can use it.
            currentLocation = gpsTrackerUtill.getLocation();
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L,
                        10.0f, this);
            }

        }

    }

    /**
     * No marker is drawn until a current location exists and the map is ready (a route can come
     * back before it). Each marker is added only once. The destination marker appears only at
     * status 5.
     */
    private void setMarkers() {

        if (currentLocation != null && gMap != null) {

            setDriverMarker(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));

            setPickUpMarker(pickupLatLong);
            if (rideStatus == 5) {
                setDestinationMarker(destLatLong);
            }

        }
    }

    /**
     * Builds the directions query. Up to status 4 the route runs from the driver's current
     * position to the pickup. From status 5 it runs from pickup to destination. Returns an empty
     * string when no location is known, which callMapApi treats as nothing to do.
     */
    private String getRouteQuery() {

        if (currentLocation != null) {
            String start = null;
            String end = null;

            // Statuses up to 4 route from the driver to the pickup; 5 and later route over the
            // whole trip.
            if (rideStatus <= 4) {
                start = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                end = pickupLatLong.latitude + "," + pickupLatLong.longitude;
            } else if (rideStatus >= 5) {
                start = pickupLatLong.latitude + "," + pickupLatLong.longitude;
                end = destLatLong.latitude + "," + destLatLong.longitude;
            }

            List<LatLng> wayPointList = new ArrayList<>();
            // addressList must be non-null here, or this throws.
            int listSize = addressList.size();
            // From the pickup on (status 5 and after), every address except the first (pickup) and
            // the last (destination) becomes a waypoint, in list order. With four addresses,
            // indexes 1 and 2 are passed. The route to the pickup has none.
            for (int i = 0; i < listSize; i++) {
                LatLng latLng = CommonUtil.convertStringLatLongToLatlongObject(addressList.get(i).getAddressLat(), addressList.get(i).getAddressLong());
                if (rideStatus >= 5 && i != 0 && i != listSize - 1)
                    wayPointList.add(latLng);
            }


            LatLng[] wayPoints = wayPointList.toArray(new LatLng[0]);
            // The query joins start, end, the key and any stops through CommonUtil.
            return CommonUtil
                    .getRouteWithMultiStop(start,
                            end, getString(R.string.google_api_key),
                            wayPoints);
        }
        return "";
    }

    /**
     * Pushes each fix to Firebase, draws route and markers on the first fix, animates the driver
     * marker, and from status 5 stores the point and follows it with the camera.
     */
    @Override
    public void onLocationChanged(Location location) {

        if (location != null) {

            Log.d("===locationChanged", "onLocationChanged: ride" + location.getLatitude());

            double lat = location.getLatitude();
            double lng = location.getLongitude();

            // Written for every fix, whatever the ride status.
            writeDataInFirebase(lat, lng);

            // Without a known fix when the map got ready, nothing was drawn: this first fix draws
            // the route and the markers.
            if (currentLocation == null) {
                currentLocation = location;
                callMapApi(getRouteQuery());
                setMarkers();
            }

            LatLng latLng = new LatLng(lat, lng);

            // The first fix after start has no earlier point, so it is only remembered.
            if (previousLatLng != null) {
                MarkerAnimation.animateMarkerToGB(driverMarker, latLng, new LatLngInterpolator.Spherical());
                double markerBearing = bearingBetweenLocations(previousLatLng, latLng);
                rotateMarker(driverMarker, (float) markerBearing);
            }

            previousLatLng = new LatLng(lat, lng);

            // Only trip points from status 5 on are kept for the completion upload.
            if (rideStatus >= 5) {

                dbHelper.insertData(location.getLatitude(), location.getLongitude());

                if (driverMarker != null) {
                    // A non-null driver marker means the map was ready, so gMap is non-null here.
                    gMap.animateCamera(CameraUpdateFactory.newLatLng(driverMarker.getPosition()));
                }
            }

        }
    }


    /**
     * updateChildren merges these three keys into the node and leaves its other children
     * untouched.
     */
    private void writeDataInFirebase(double lat, double lng) {
        if (reference != null) {
            map.put("driverId", MyApp.prefUtill.getDriverId());
            map.put("latitude", lat);
            map.put("longitude", lng);
            reference.updateChildren(map);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(TAG, "onProviderEnabled: " + provider);
    }


    @Override
    public void onProviderDisabled(String provider) {

        Log.d(TAG, "onProviderDisabled: " + provider);
    }


    /**
     * Initial great-circle bearing from the first point to the second, in degrees clockwise from
     * north, in the range 0 to 360. Example: moving east along the equator gives y = sin(dLon) and
     * x = 0, so 90.
     */
    private double bearingBetweenLocations(LatLng latLng1, LatLng latLng2) {

        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        // Turns atan2's range of -180 to 180 into 0 to 360; for example, -90 becomes 270.
        brng = (brng + 360) % 360;

        return brng;
    }


    /**
     * Animates the marker's rotation linearly over 1000 ms in 16 ms steps. Calls with no marker (no
     * map ready yet) and calls that arrive while isMarkerRotating is true are dropped.
     */
    private void rotateMarker(final Marker marker, final float toRotation) {
        if (marker != null && !isMarkerRotating) {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final float startRotation = marker.getRotation();
            final long duration = 1000;

            final Interpolator interpolator = new LinearInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Set on each frame, so it stays true until the last frame clears it.
                    isMarkerRotating = true;

                    long elapsed = SystemClock.uptimeMillis() - start;
                    // Elapsed time over 1000 ms; at 500 ms, t is 0.5.
                    float t = interpolator.getInterpolation((float) elapsed / duration);

                    // Linear blend of start and target; from 0 to 90 at t 0.5 gives 45.
                    float rot = t * toRotation + (1 - t) * startRotation;

                    float updatedRot;
                    // A blended angle below -180 degrees is halved before it is applied.
                    if (-rot > 180) {
                        updatedRot = rot / 2;
                    } else updatedRot = rot;
                    marker.setRotation(updatedRot);
                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        isMarkerRotating = false;
                    }
                }
            });
        }
    }


    /**
     * Added only once; later calls keep the first position.
     */
    private void setPickUpMarker(LatLng position) {

        if (pickUpMarker == null) {
            pickUpMarker = gMap.addMarker(new MarkerOptions()
                    .position(position)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_user_location_marker))
                    .title(getString(R.string.pick_up_point)));
        }
    }

    /**
     * Added only once; setMarkers calls it only at status 5.
     */
    private void setDestinationMarker(LatLng position) {
        if (destinationMarker == null) {
            destinationMarker = gMap.addMarker(new MarkerOptions()
                    .position(position)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_destination_location_marker))
                    .title(getString(R.string.destination)));
        }

    }

    /**
     * Added only once at the first known position. It uses driverBitmap, so it needs
     * driverMarkerBitmap to have run, and it needs rideDetails for the title.
     */
    private void setDriverMarker(LatLng position) {

        if (driverMarker == null) {
            driverMarker = gMap.addMarker(new MarkerOptions()
                    .position(position)
                    .icon(driverBitmap)
                    .title(rideDetails.getUserName()));
        }

    }

    /**
     * Fetches directions for the query, draws the route and adds any missing markers. The overlay
     * is hidden whatever the outcome; failures are only logged.
     */
    private void callMapApi(String routeQuery) {
        if (TextUtils.isEmpty(routeQuery)) {
            return;
        }

        Log.d(TAG, "callMapApi: query===" + routeQuery);

        loadingVisibility(true, "");

        RetrofitClient.getMapApiInterface().getMapData(routeQuery).enqueue(new Callback<MapDataModel>() {
            @Override
            public void onResponse(Call<MapDataModel> call, Response<MapDataModel> response) {

                Log.d(TAG, "onResponse:Map => " + response);

                if (response.isSuccessful()) {

                    MapDataModel model = response.body();

                    if (model != null) {
                        getDirection(model);
                        // Markers are placed after the route, since a location exists whenever a
                        // query was built.
                        setMarkers();
                    }
                }
                loadingVisibility(false, "");
            }

            @Override
            public void onFailure(Call<MapDataModel> call, Throwable t) {
                Log.d(TAG, "onFailure:Map => " + t.toString());
                loadingVisibility(false, "");
            }
        });
    }

    /**
     * Non-cancelable dialog with one OK button, used for admin completion, admin cancel and cancel
     * broadcasts. OK clears stored points and opens home with earlier activities cleared.
     */
    private void showOrderCancelDialog(String message) {

        new SimpleDialogUtil(this)
                .setTitle(message)
                .setButtonStyle(true)
                .setRightBtn(true, getString(R.string.ok))
                .setLeftBtn(false, "")
                .setCancelable(false)
                .setOnDialogConnListener((isYesClicked, dialog) -> {
                    if (isYesClicked) {
                        // The ride ended elsewhere, so its route points are dropped too.
                        dbHelper.clearDB();
                        CommonUtil.openActivityWithClearPreviousActivity(this, new HomeActivity());
                    }

                    dialog.dismiss();
                })
                .show();
    }

    /**
     * The empty body replaces the default behavior, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /*Receiver for the order cancel dialog*/
    private BroadcastReceiver rideReceiver = new BroadcastReceiver() {
        // Handles the "orderReceiver" broadcast: it clears all notifications and shows the
        // keyOrderCancelMsg text in the blocking dialog.
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String cancelMessage = intent.getStringExtra("keyOrderCancelMsg");
            CommonUtil.clearAllNotification(RideActivity.this);
            showOrderCancelDialog(cancelMessage);
        }
    };


    /**
     * Decodes and draws the route, and sets ETA and distance. Only the steps of the first leg of
     * the first route are decoded. An empty route list shows a toast instead.
     */
    private void getDirection(MapDataModel mapDataModel) {
        if (mapDataModel != null) {

            routes = mapDataModel.getRoutes();

            if (routes.size() > 0) {

                List<LegsItem> legsItemList = routes.get(0).getLegs();

                LegsItem legsItem = legsItemList.get(0);
                List<StepsItem> stepsItemList = legsItem.getSteps();

                setServiceData(routes);

                // Clearing first keeps points from an earlier route out of the new line.
                latLngs.clear();
                for (int i = 0; i < stepsItemList.size(); i++) {
                    String encodedPoints = stepsItemList.get(i).getPolyline().getPoints();

                    // Each step carries an encoded polyline; PolyUtil turns it into points that
                    // are appended in step order.
                    List<LatLng> list = PolyUtil.decode(encodedPoints);
                    latLngs.addAll(list);
                }
                paths = latLngs.toArray(new LatLng[0]);

                drawPoly(paths);

            } else {
                Toast.makeText(this, getString(R.string.route_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replaces the route line and fits the camera to it; nothing happens before the map is ready.
     */
    private void drawPoly(LatLng[] paths) {

        if (gMap == null) {
            return;
        }

        // Removing the old line keeps one route on the map at a time.
        if (polylineDraw != null) {
            polylineDraw.remove();

        }

        PolylineOptions polylineOptions = new PolylineOptions().add(paths);

        polylineDraw = gMap.addPolyline(polylineOptions);

        polylineDraw.setEndCap(new RoundCap());
        polylineDraw.setWidth(POLYLINE_STROKE_WIDTH_PX);
        polylineDraw.setColor(getResources().getColor(R.color.colorPrimary));
        polylineDraw.setJointType(JointType.ROUND);

        runOnUiThread(() -> {
            // LatLngBounds.Builder needs at least one point, so paths must not be empty.
            LatLngBounds latLngBounds = createBounds(paths);
            double height = rlMap.getHeight() * 1.0;
            Log.d(TAG, "drawPoly: height::" + rlMap.getHeight());

            // Padding is 15% of the map container's height; for a 1000 px map that is 150 px.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds,
                    (int) (height * .15));

            // The camera moves once the map has loaded; a later call replaces this callback.
            gMap.setOnMapLoadedCallback(() -> gMap.moveCamera(cameraUpdate));
        });
    }

    /**
     * Shows the duration and distance text of the first leg; when any part is missing, both views
     * get null.
     */
    private void setServiceData(List<RoutesItem> routes) {
        String eta = null;
        String distance = null;
        List<LegsItem> legsItemList = null;
        if (routes != null && routes.size() > 0) {
            legsItemList = routes.get(0).getLegs();
            if (legsItemList != null && legsItemList.size() > 0) {
                if (legsItemList != null && legsItemList.size() > 0) {
                    LegsItem legsItem = legsItemList.get(0);
                    eta = legsItem.getDuration().getText();
                    distance = legsItem.getDistance().getText();
                    Log.d(TAG, "setServiceData: " + legsItem.toString());
                }
            }
        }
        setEtaAndDistance(eta, distance);
    }

    /**
     * Builds the smallest box that contains every given point.
     */
    public LatLngBounds createBounds(LatLng... points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = 0; i < points.length; i++) {
            LatLng point = points[i];
            builder.include(point);
        }

        return builder.build();
    }

    /**
     * Shows or hides the overlay. Hiding also shows apiMsg as a snackbar when it is not empty.
     */
    private void loadingVisibility(boolean isShow, String apiMsg) {
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(apiMsg))
                CommonUtil.snackbarToast(rlProgressbarFull, apiMsg);
        }
    }

    /**
     * The ride's live-location node is removed and the location updates stop whenever the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {

        Log.d(TAG, "onDestroy: =========");
        deleteRideHistoryInFirebase();
        stopLocationChange();
        // Pairs with the registration in onCreate.
        unregisterReceiver(rideReceiver);
        super.onDestroy();
    }
}
