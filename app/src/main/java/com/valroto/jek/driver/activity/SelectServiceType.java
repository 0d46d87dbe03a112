/*
 * Lets a driver pick one vehicle service type, then opens ManageVehicleActivity carrying that
 * choice. onCreate binds the views and puts checked-change listeners on the car, bike and truck
 * radio buttons. Each listener unchecks the other buttons and records a numeric code in
 * serviceTypeId, which starts at the taxi value. Tapping a row layout only checks its radio
 * button, so the listeners do all the bookkeeping. The add button reads serviceTypeId and, for
 * bike only, packs the three sub-service check boxes into a JSON string extra.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.link.driver.R;

import org.json.JSONObject;

public class SelectServiceType extends AppCompatActivity {

    /**
     * Numeric service-type codes sent as the "serviceType" extra: bike is 1, taxi 2 and courier 4.
     * The truck button maps to the courier code.
     */
    private static final int BIKE_RIDE_SERVICE_TYPE = 1;
    private static final int TAXI_RIDE_SERVICE_TYPE = 2;
    private static final int COURIER_SERVICE_TYPE = 4;

    private static final String TAG = "SelectServiceType";

    @BindView(R.id.radioButton_car)
    RadioButton checkCar;
    @BindView(R.id.radioButton_bike)
    RadioButton checkBike;
    @BindView(R.id.radioButton_truck)
    RadioButton checkTruck;
    @BindView(R.id.radioButton_store)
    RadioButton checkStore;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.chkBike_bikeRide)
    CheckBox chkBikeBikeRide;
    @BindView(R.id.chkBike_storeDelivery)
    CheckBox chkBikeStoreDelivery;
    @BindView(R.id.chkBike_courierService)
    CheckBox chkBikeCourierService;
    @BindView(R.id.cl_serviceBikeSelect)
    ConstraintLayout cLayoutServiceBikeSelect;

    /**
     * Holds the code of the last radio button checked. If the driver presses add without touching
     * any button, taxi (2) is sent.
     */
    private int serviceTypeId = TAXI_RIDE_SERVICE_TYPE;
    /**
     * Keys of the JSON object built in getSubServiceList, one per bike sub-service check box.
     */
    private static final String BIKE_RIDE = "bike_ride";
    private static final String STORE_DELIVERY = "store_delivery";
    private static final String COURIER_SERVICE = "courier_service";

    private static boolean STORE_BIKE_RIDE_SERVICE_TYPE = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service_type);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.select_vehicle));
        setCheckBoxListener();
    }

    private void setCheckBoxListener() {
        // Checking car unchecks bike, which fires the bike listener with false and so hides the
        // bike sub-service panel.
        checkCar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkBike.setChecked(false);
                checkTruck.setChecked(false);
                checkStore.setChecked(false);
                serviceTypeId = TAXI_RIDE_SERVICE_TYPE;
            }
        });

        // Only this listener reacts to being unchecked. It hides the sub-service panel again
        // whenever car or truck clears the bike selection.
        checkBike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkCar.setChecked(false);
                checkTruck.setChecked(false);
                checkStore.setChecked(false);
                cLayoutServiceBikeSelect.setVisibility(View.VISIBLE);
                serviceTypeId = BIKE_RIDE_SERVICE_TYPE;
            } else {
                cLayoutServiceBikeSelect.setVisibility(View.GONE);
            }
        });

        checkTruck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkCar.setChecked(false);
                checkBike.setChecked(false);
                checkStore.setChecked(false);
                serviceTypeId = COURIER_SERVICE_TYPE;
            }
        });

    }

    @OnClick({R.id.iv_toolbar_back, R.id.ll_radio_car, R.id.ll_radio_bikeBike, R.id.ll_radio_truck, R.id.btn_serviceTypeAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.ll_radio_car:
                checkCar.setChecked(true);
                break;
            case R.id.ll_radio_bikeBike:
                checkBike.setChecked(true);
                break;
            case R.id.ll_radio_truck:
                checkTruck.setChecked(true);
                break;
            case R.id.btn_serviceTypeAdd:
                addVehicleInfo();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the intent for ManageVehicleActivity. Both branches below set
     * "keyBikeRideSubServiceType", so the receiver always finds that extra, empty for non-bike
     * types.
     */
    private void addVehicleInfo() {
        Log.d(TAG, "addVehicleInfo: serType::" + serviceTypeId);
        Intent intent = new Intent(SelectServiceType.this, ManageVehicleActivity.class);
        intent.putExtra("serviceType", serviceTypeId);

        // The sub-service check boxes are read only here and only for bike, so ticks left on them
        // are ignored when car or truck is chosen.
        if (serviceTypeId == BIKE_RIDE_SERVICE_TYPE) {
            //set bike ride status
            intent.putExtra("keyBikeRideSubServiceType", getSubServiceList(chkBikeBikeRide.isChecked() ? 1 : 0,
                    chkBikeStoreDelivery.isChecked() ? 1 : 0, chkBikeCourierService.isChecked() ? 1 : 0));
        } else {
            //set empty string
            intent.putExtra("keyBikeRideSubServiceType", "");
        }

        startActivity(intent);
    }

    /**
     * Encodes each flag as 0 or 1 under its key. For example, bike ride and courier ticked with
     * store delivery unticked gives bike_ride 1, store_delivery 0 and courier_service 1.
     */
    private String getSubServiceList(int bikeRide, int storeDelivery, int courierService) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BIKE_RIDE, bikeRide);
            jsonObject.put(STORE_DELIVERY, storeDelivery);
            jsonObject.put(COURIER_SERVICE, courierService);
        } catch (Exception e) {
            Log.d(TAG, "addVehicleInfo: sub service list exception::" + e.getMessage());
        }

        return jsonObject.toString();
    }


}
