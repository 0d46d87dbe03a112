/*
 * Shows a form where a driver enters or edits vehicle details, in one of two flows picked by an
 * intent flag. In the signup flow it fetches the vehicle types and required documents for the
 * service type from the intent and builds the spinners. On save it checks the form, fills a
 * ModelManageVehicle and passes it to RequiredDocumentActivity. In the home flow it takes the
 * service type from preferences, fetches the saved vehicle, prefills the form and, on save, posts
 * the edits straight to the update API. Both spinners keep a hint label at position 0, so the
 * vehicle type at list index i sits at spinner position i + 1.
 */
package com.valroto.jek.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.model.ModelManageVehicle;
import com.valroto.jek.driver.pojo.getVehicleDetails.GetVehicleDetailsPojo;
import com.valroto.jek.driver.pojo.serviceTypeDocList.RequiredDocumentListItem;
import com.valroto.jek.driver.pojo.serviceTypeDocList.ServiceTypeDocListPojo;
import com.valroto.jek.driver.pojo.serviceTypeDocList.VehicleTypeListItem;
import com.valroto.jek.driver.pojo.updateVehicleDetails.UpdateVehicleDetailsPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.link.driver.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageVehicleActivity extends AppCompatActivity {
    private static final String TAG = "===manageVehicle";
    @BindView(R.id.cl_main_manageVehicle)
    ConstraintLayout clMain;
    @BindView(R.id.cl_full_layout_MV)
    ConstraintLayout clFullLayout;
    @BindView(R.id.spn_manageVehicle_serviceType)
    Spinner spnManageVehicleServiceType;
    @BindView(R.id.spn_seat_and_s_weight)
    Spinner spnSeatAndSWeight;
    @BindView(R.id.edt_vehicle_color)
    EditText edtVehicleColor;
    @BindView(R.id.edt_manufacture_name)
    EditText edtManufactureName;
    @BindView(R.id.edt_model_name)
    EditText edtModelName;
    @BindView(R.id.edt_model_year)
    EditText edtModelYear;
    @BindView(R.id.edt_vehicle_plat_no)
    EditText edtVehiclePlatNo;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.chk_manageVehicle_handicapAccess)
    CheckBox chkManageVehicleHandicapAccess;
    @BindView(R.id.chk_manageVehicle_childSeatAccessibility)
    CheckBox chkManageVehicleChildSeatAccessibility;
    @BindView(R.id.shimmer_view)
    ShimmerFrameLayout shimmerView;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * Service category code. setData and the save checks act only on 1, 2 and 4: 2 adds seats,
     * color and the accessibility flags, and 4 adds support weight.
     */
    private int serviceType;
    /**
     * Copied into the model unchanged. It is read only from the intent in the signup flow, so it
     * stays null in the home flow.
     */
    private String bikeRideSubServiceType;

    /**
     * Rebuilt on every save tap, so values from an earlier failed attempt don't carry over.
     * callUpdateVehicleDetails reads the latest one.
     */
    private ModelManageVehicle model;

    /**
     * Vehicle types in spinner order without the hint, so spinner position p maps to element p -
     * 1. The home flow appends to the list made in initialization, and the signup flow replaces it
     * with the API's list.
     */
    private List<VehicleTypeListItem> listVehicleType;
    /**
     * Required documents from the signup API, passed on to the next screen through the model.
     */
    private List<RequiredDocumentListItem> listRequiredDocument;

    /**
     * Fixed choice arrays whose index 0 is a hint label. The position helpers search them when
     * prefilling the form.
     */
    private String[] arSupportWeight, arNoOfSeats;

    private ArrayAdapter serviceAdapter, supportAdapter;

    /**
     * True when the activity is opened from the home screen. It selects the prefill-and-update
     * flow instead of the signup flow.
     */
    private boolean isDriverFromHome;

    /**
     * Last details response from the home flow. The position helpers read it, so they only work
     * after that call has succeeded.
     */
    private GetVehicleDetailsPojo getVehicleDetailsPojo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_vehicle);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        // initialization must run first so that listVehicleType exists before the home-flow
        // callback appends to it. getIntentData must run before the branch below because it sets
        // isDriverFromHome and serviceType.
        initialization();
        getIntentData();

        Log.d(TAG, "initUI: isDriverFromHome::" + isDriverFromHome);

        // From home, the service type comes from preferences, the service extras are not read and
        // the document-list API is not called, so bikeRideSubServiceType and listRequiredDocument
        // stay unset on this path.
        if (isDriverFromHome) {
            serviceType = MyApp.prefUtill.getSelectedServiceCateId();

            callGetVehicleDetails();
        } else {
            callServiceTypeAndDocListApi();
        }
    }

    /**
     * Loads the driver's saved vehicle behind the shimmer. When offline it only shows a snackbar
     * and makes no request.
     */
    private void callGetVehicleDetails() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(true, true, "");
            RetrofitClient.getApiInterface().callGetVehicleDetailsApi(
                    MyApp.prefUtill.getDriverId()
                    , MyApp.prefUtill.getAccessToken()
                    , MyApp.prefUtill.getDriverServiceId())
                    .enqueue(new Callback<GetVehicleDetailsPojo>() {
                        @Override
                        public void onResponse(Call<GetVehicleDetailsPojo> call, Response<GetVehicleDetailsPojo> response) {
                            // A non-successful HTTP code, a null body and a failed status each end
                            // the shimmer with a message instead of filling the form.
                            if (response.isSuccessful()) {
                                getVehicleDetailsPojo = response.body();
                                if (getVehicleDetailsPojo != null) {
                                    String msg = CommonUtil.getApiMsg(ManageVehicleActivity.this, getVehicleDetailsPojo.getMessageCode());
                                    if (CommonUtil.isApiStatus(ManageVehicleActivity.this, getVehicleDetailsPojo.getStatus(), msg, true)) {
                                        Log.d(TAG, "onResponse: vTypeId::" + getVehicleDetailsPojo.getVehicleTypeId());

                                        // The details response uses its own item type, so each
                                        // entry is copied into the signup item type, keeping only
                                        // id and name. The spinner builders and the save logic
                                        // then work on a single list type.
                                        List<com.valroto.jek.driver.pojo.getVehicleDetails.VehicleTypeListItem> vehicleTypeListItemList = getVehicleDetailsPojo.getVehicleTypeList();
                                        for (int i = 0; i < vehicleTypeListItemList.size(); i++) {
                                            VehicleTypeListItem typeListItem = new VehicleTypeListItem();
                                            typeListItem.setVehicleTypeId(vehicleTypeListItemList.get(i).getVehicleTypeId());
                                            typeListItem.setVehicleTypeName(vehicleTypeListItemList.get(i).getVehicleTypeName());

                                            listVehicleType.add(typeListItem);
                                        }

                                        // setAllFieldsData selects positions in the spinners whose
                                        // adapters setData installs, so setData has to come first.
                                        setData();
                                        setAllFieldsData(getVehicleDetailsPojo);

                                        // An empty message ends loading with the form shown.
                                        loadingVisibility(true, false, "");

                                    } else {
                                        // Status check failed: with the shimmer mode and a
                                        // message, the form stays hidden and only the snackbar
                                        // appears.
                                        loadingVisibility(true, false, msg);
                                    }
                                } else {
                                    loadingVisibility(true, false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                loadingVisibility(true, false, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<GetVehicleDetailsPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: getVehicleDetails::" + t.getMessage());
                            loadingVisibility(true, false, getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            CommonUtil.snackbarToast(clMain, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Prefills the form from the response. Seats, color and checkboxes are filled only for type 2
     * and weight only for type 4, matching the fields each type uses on save.
     */
    private void setAllFieldsData(GetVehicleDetailsPojo getVehicleDetailsPojo) {
        spnManageVehicleServiceType.setSelection(getPosOfServiceType());
        edtManufactureName.setText(getVehicleDetailsPojo.getManufactureName());
        edtModelName.setText(getVehicleDetailsPojo.getModelName());
        // String.valueOf turns the numeric year into text for the edit field.
        edtModelYear.setText(String.valueOf(getVehicleDetailsPojo.getModelYear()));
        edtVehiclePlatNo.setText(getVehicleDetailsPojo.getVehiclePlatNo());

        if (serviceType == 2) {
            edtVehicleColor.setText(this.getVehicleDetailsPojo.getVehicleColor());
            spnSeatAndSWeight.setSelection(getNumOfSeatPos());
            // Any nonzero flag counts as checked, the same rule as the handicap branch below.
            chkManageVehicleChildSeatAccessibility.setChecked(this.getVehicleDetailsPojo.getChildSeatAccessibility() != 0);
            if (this.getVehicleDetailsPojo.getHandicapAccessibility() == 0) {
                chkManageVehicleHandicapAccess.setChecked(false);
            } else {
                chkManageVehicleHandicapAccess.setChecked(true);
            }
        } else if (serviceType == 4) {
            spnSeatAndSWeight.setSelection(getPosOfSupportWeight());
        }
    }

    /**
     * Finds the saved vehicle type id in the response's type list and adds one for the hint. If
     * the id matches the third entry (i = 2), the spinner goes to position 3. It returns 0, the
     * hint, when nothing matches. This works only because listVehicleType was built from this same
     * list in the same order.
     */
    private int getPosOfServiceType() {
        int vId = getVehicleDetailsPojo.getVehicleTypeId();
        int i;
        List<com.valroto.jek.driver.pojo.getVehicleDetails.VehicleTypeListItem> list
                = getVehicleDetailsPojo.getVehicleTypeList();
        for (i = 0; i < list.size(); i++) {
            if (list.get(i).getVehicleTypeId() == vId)
                return i + 1;
        }

        return 0;
    }

    /**
     * Compares the saved seat count as text with arNoOfSeats. A count of 4 becomes "4", found at
     * index 4. An unmatched count returns 0, which selects the hint.
     */
    private int getNumOfSeatPos() {
        for (int i = 0; i < arNoOfSeats.length; i++) {
            if (String.valueOf(this.getVehicleDetailsPojo.getNoOfSeat()).equals(arNoOfSeats[i])) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Matches the saved weight string exactly against arSupportWeight, so "1000+" returns 3. Any
     * other string, including "1000" without the plus sign, returns 0, the hint.
     */
    public int getPosOfSupportWeight() {
        for (int i = 0; i < arSupportWeight.length; i++) {
            if (arSupportWeight[i].equals(getVehicleDetailsPojo.getSupportWeight())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Signup flow: fetches vehicle types and required documents for serviceType while the shimmer
     * is shown.
     */
    private void callServiceTypeAndDocListApi() {
        loadingVisibility(true, true, "");
        RetrofitClient.getApiInterface().callServiceTypeDocListApi(
                MyApp.prefUtill.getDriverId()
                , MyApp.prefUtill.getAccessToken()
                , serviceType)
                .enqueue(new Callback<ServiceTypeDocListPojo>() {
                    @Override
                    public void onResponse(Call<ServiceTypeDocListPojo> call, Response<ServiceTypeDocListPojo> response) {
                        if (response.isSuccessful()) {
                            ServiceTypeDocListPojo serviceTypeDocListPojo = response.body();
                            if (serviceTypeDocListPojo != null) {
                                String msg = CommonUtil.getApiMsg(ManageVehicleActivity.this, serviceTypeDocListPojo.getMessageCode());

                                // Both lists are stored before the status check, so they are
                                // replaced even when the status check then fails.
                                listVehicleType = serviceTypeDocListPojo.getVehicleTypeList();
                                listRequiredDocument = serviceTypeDocListPojo.getRequiredDocumentList();

                                if (CommonUtil.isApiStatus(ManageVehicleActivity.this, serviceTypeDocListPojo.getStatus(), msg, true)) {
                                    Log.d(TAG, "onResponse: size::" + serviceTypeDocListPojo.getVehicleTypeList().size());
                                    // Builds the spinners from the list just stored.
                                    setData();

                                    loadingVisibility(true, false, "");
                                } else {
                                    loadingVisibility(true, false, msg);
                                }
                            } else {
                                loadingVisibility(true, false, getString(R.string.api_fail_msg));
                            }

                        } else {
                            loadingVisibility(true, false, getString(R.string.api_fail_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceTypeDocListPojo> call, Throwable t) {
                        Log.d(TAG, "onFailure: ::" + t.getMessage());
                        loadingVisibility(true, false, getString(R.string.api_fail_msg));
                    }
                });
    }

    /**
     * Builds the form for the service type. Each case fills the type spinner from listVehicleType
     * and sets up the second spinner and field visibility. Any serviceType other than 1, 2 or 4
     * installs no adapter, so the type spinner stays empty.
     */
    private void setData() {
        Log.d(TAG, "setData:serviceType " + serviceType);
        switch (serviceType) {
            case 1:
                bikeSelected();
                break;

            case 2:
                carSelected();
                break;

            case 4:
                truckSelected();
                break;
        }
    }

    /**
     * Reads the flow flag. Only the signup flow reads serviceType and the sub-service string. A
     * missing serviceType extra gives 0, which setData ignores.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            isDriverFromHome = intent.getBooleanExtra("keyIsUserFromHomeScreen", false);

            if (!isDriverFromHome) {
                serviceType = intent.getIntExtra("serviceType", 0);
                bikeRideSubServiceType = intent.getStringExtra("keyBikeRideSubServiceType");

                Log.d(TAG, "getIntentData: sType::" + serviceType + " subSer::" + bikeRideSubServiceType);
            }
        }
    }

    /**
     * Builds the hint-first arrays. Index 0 is the localized label and 1 to 6 are real choices, so
     * the save checks can treat position 0 as nothing picked.
     */
    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.manage_vehicle));

        model = new ModelManageVehicle();
        listVehicleType = new ArrayList<>();

        arSupportWeight = new String[]{getString(R.string.support_weight), "500+", "700+", "1000+", "5000+", "10000+", "20000+"};
        arNoOfSeats = new String[]{getString(R.string.no_of_seat), "1", "2", "3", "4", "5", "6"};
    }

    /**
     * Installs the type spinner adapter. The dropdown row at position 0 is replaced by a hidden
     * zero-height TextView, so the hint can't be picked from the open list while the closed
     * spinner can still show it.
     */
    private void setServiceTypeAdapter(String[] arServiceType) {
        serviceAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,
                arServiceType) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = null;

                if (position == 0) {
                    TextView tv = new TextView(getContext());
                    tv.setHeight(0);
                    tv.setVisibility(View.GONE);

                    view = tv;
                } else {
                    // convertView is passed as null so a recycled hidden hint row is never reused
                    // for a real entry; ArrayAdapter inflates a fresh row instead.
                    view = super.getDropDownView(position, null, parent);
                }

                parent.setVerticalScrollBarEnabled(false);
                return view;
            }
        };
        serviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnManageVehicleServiceType.setAdapter(serviceAdapter);
    }

    /**
     * Same hidden-hint adapter as setServiceTypeAdapter, used for the seat or support-weight spinner.
     */
    private void setSeatOrWeightAdapter(String[] arSeatOrWeight) {
        supportAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,
                arSeatOrWeight) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = null;

                if (position == 0) {
                    TextView tv = new TextView(getContext());
                    tv.setHeight(0);
                    tv.setVisibility(View.GONE);

                    view = tv;
                } else {
                    view = super.getDropDownView(position, null, parent);
                }

                parent.setVerticalScrollBarEnabled(false);
                return view;
            }
        };
        supportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnSeatAndSWeight.setAdapter(supportAdapter);
    }

    /**
     * Handles the save and back buttons bound through ButterKnife.
     */
    @OnClick({R.id.btn_manageVehicleSave, R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_manageVehicleSave:
                checkDataAndOpenReqDocsActivity();
                break;

            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Position 0 is the hint, so with no type picked only a type-specific snackbar shows. For any
     * serviceType other than 1, 2 or 4, nothing is shown at all.
     */
    private void checkDataAndOpenReqDocsActivity() {
        int sPositionServiceType = spnManageVehicleServiceType.getSelectedItemPosition();
        if (sPositionServiceType == 0) {
            switch (serviceType) {
                case 1:
                    CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_any_bike_type));
                    break;

                case 2:
                    CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_any_car_type));
                    break;

                case 4:
                    CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_any_truck_type));
                    break;
            }
        } else {
            model = new ModelManageVehicle();
            model.setServiceType(serviceType);
            model.setBikeRideSubServiceType(bikeRideSubServiceType);
            // Subtracting one undoes the hint offset, so spinner position 2 reads listVehicleType
            // element 1.
            model.setVehicleTypeId(listVehicleType.get(sPositionServiceType - 1).getVehicleTypeId());
            model.setManufactureName(edtManufactureName.getText().toString());
            model.setModelName(edtModelName.getText().toString());
            model.setModelYear(edtModelYear.getText().toString());
            model.setVehiclePlatNo(edtVehiclePlatNo.getText().toString());

            model.setListRequiredDocument(listRequiredDocument);

            // Color and the accessibility flags are taken only for type 2. Other types leave those
            // model fields unset.
            if (serviceType == 2) {
                model.setVehicleColor(edtVehicleColor.getText().toString());

                /*handiCap :: 0->no 1->yes
                childSeat :: 0->no 1->yes*/
                if (!chkManageVehicleHandicapAccess.isChecked()) {
                    model.setHandicapAccessibility(0);
                } else {
                    model.setHandicapAccessibility(1);
                }

                if (!chkManageVehicleChildSeatAccessibility.isChecked()) {
                    model.setChildSeatAccessibility(0);
                } else {
                    model.setChildSeatAccessibility(1);
                }
            }

            // The check also writes the seat count or weight into the model, so it must run before
            // the update call or the handoff reads them.
            if (isCompleteAllField(model)) {
                if (isDriverFromHome) {
                    callUpdateVehicleDetails();
                } else {
                    openReqDocsActivity(model);
                }
            }
        }
    }

    /**
     * Sends the edited vehicle while the overlay progress bar is shown instead of the shimmer, so
     * this call never hides the form. An offline tap only shows a snackbar.
     */
    private void callUpdateVehicleDetails() {
        if (CommonUtil.isInternetConnected(this)) {
            loadingVisibility(false, true, "");

            Log.d(TAG, "callUpdateVehicleDetails: dId::" + MyApp.prefUtill.getDriverId()
                    + " dServiceId::" + MyApp.prefUtill.getDriverServiceId() + " vTypeId" + model.getVehicleTypeId()
                    + " manuName::" + model.getManufactureName() + " modelName::" + model.getModelName() + " modelYear::" + model.getModelYear()
                    + " vPlatNo::" + model.getVehiclePlatNo() + " vColor::" + model.getVehicleColor() + " handi::" + model.getHandicapAccessibility()
                    + " sWeight::" + model.getSupportWeight() + " noOfSeat::" + model.getNoOfSeat());

            RetrofitClient.getApiInterface().callUpdateVehicleDetailsApi(
                    MyApp.prefUtill.getDriverId()
                    , MyApp.prefUtill.getAccessToken()
                    , MyApp.prefUtill.getDriverServiceId()
                    , model.getVehicleTypeId()
                    , model.getManufactureName()
                    , model.getModelName()
                    , model.getModelYear()
                    , model.getVehiclePlatNo()
                    , model.getVehicleColor()
                    , model.getHandicapAccessibility()
                    , model.getChildSeatAccessibility()
                    , model.getSupportWeight()
                    , model.getNoOfSeat())
                    .enqueue(new Callback<UpdateVehicleDetailsPojo>() {
                        @Override
                        public void onResponse(Call<UpdateVehicleDetailsPojo> call, Response<UpdateVehicleDetailsPojo> response) {
                            if (response.isSuccessful()) {
                                UpdateVehicleDetailsPojo updateVehicleDetailsPojo = response.body();
                                if (updateVehicleDetailsPojo != null) {
                                    String msg = CommonUtil.getApiMsg(ManageVehicleActivity.this, updateVehicleDetailsPojo.getMessageCode());
                                    if (CommonUtil.isApiStatus(ManageVehicleActivity.this, updateVehicleDetailsPojo.getStatus(), msg, true)) {
                                        // The icon and name of the saved vehicle type are cached
                                        // in preferences.
                                        MyApp.prefUtill.setVehicleTypeIcon(updateVehicleDetailsPojo.getVehicleTypIcon());
                                        MyApp.prefUtill.setVehicleTypeName(updateVehicleDetailsPojo.getVehicleTypeName());

                                        loadingVisibility(false, false, "");
                                        // Success keeps the user on this screen and shows a
                                        // snackbar; nothing navigates away.
                                        CommonUtil.snackbarToast(clMain, getString(R.string.upload_manage_vehicle_success_msg));
                                    } else {
                                        loadingVisibility(false, false, msg);
                                    }
                                } else {
                                    loadingVisibility(false, false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                loadingVisibility(false, false, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateVehicleDetailsPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: updateDetails::" + t.getMessage());
                            loadingVisibility(false, false, getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            CommonUtil.snackbarToast(clMain, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Passes the model to RequiredDocumentActivity as an intent extra, which needs
     * ModelManageVehicle to be Serializable or Parcelable. This activity is not finished, so it
     * stays on the back stack.
     */
    private void openReqDocsActivity(ModelManageVehicle model) {
        Intent intent = new Intent(this, RequiredDocumentActivity.class);
        intent.putExtra("keySelectedServiceData", model);
        startActivity(intent);

        Log.d(TAG, "openReqDocsActivity: sCateId::" + serviceType + " vTypeId::" + model.getVehicleTypeId()
                + " mName::" + model.getManufactureName() + " modelName::" + model.getModelName() + " vPlatNo" + model.getVehiclePlatNo()
                + " subServiceList" + model.getBikeRideSubServiceType() + " noOfSeats::" + model.getNoOfSeat()
                + " vColor::" + model.getVehicleColor() + " handicap::" + model.getHandicapAccessibility() + " sWeight::" + model.getSupportWeight());
    }

    /**
     * Checks the text fields in a fixed order and stops at the first empty one, marking only that
     * field with an error. For types 2 and 4 it also reads the second spinner, rejects the hint at
     * position 0 and writes the choice into the model. So it changes the model as well as
     * returning a result.
     */
    private boolean isCompleteAllField(ModelManageVehicle model) {
        if (CommonUtil.isStringEmpty(model.getManufactureName())) {
            edtManufactureName.setError(getString(R.string.enter_manufacture_name));
            return false;
        } else if (CommonUtil.isStringEmpty(model.getModelName())) {
            edtModelName.setError(getString(R.string.enter_model_name));
            return false;
        } else if (CommonUtil.isStringEmpty(model.getModelYear())) {
            edtModelYear.setError(getString(R.string.enter_model_year));
            return false;
        } else if (CommonUtil.isStringEmpty(model.getVehiclePlatNo())) {
            edtVehiclePlatNo.setError(getString(R.string.enter_vehicle_plat_no));
            return false;
        }

        if (serviceType == 2) {
            int position = spnSeatAndSWeight.getSelectedItemPosition();
            if (position == 0) {
                CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_no_of_seat));
                return false;
            } else {
                // Positions 1 to 6 hold digit strings, so position 3 gives "3", which parseInt
                // turns into 3.
                model.setNoOfSeat(Integer.parseInt(spnSeatAndSWeight.getSelectedItem().toString()));
                // The color is checked after the seat count, so when both are missing only the
                // seat snackbar appears.
                if (CommonUtil.isStringEmpty(model.getVehicleColor())) {
                    edtVehicleColor.setError(getString(R.string.enter_vehicle_color));
                    return false;

                }
            }
        } else if (serviceType == 4) {
            int position = spnSeatAndSWeight.getSelectedItemPosition();
            if (position == 0) {
                CommonUtil.snackbarToast(clFullLayout, getString(R.string.select_support_weight));
                return false;
            } else {
                // The weight is stored as the label text itself, such as "1000+".
                model.setSupportWeight(spnSeatAndSWeight.getSelectedItem().toString());
            }
        }

        return true;
    }

    /**
     * Type 1 uses only the type spinner. The second spinner, the color field and the checkboxes
     * are hidden, and no second adapter is set.
     */
    private void bikeSelected() {
        spnSeatAndSWeight.setVisibility(View.GONE);
        edtVehicleColor.setVisibility(View.GONE);
        chkManageVehicleHandicapAccess.setVisibility(View.GONE);
        chkManageVehicleChildSeatAccessibility.setVisibility(View.GONE);

        // One extra slot for the hint: three vehicle types give a four-entry array with the label
        // at index 0.
        String[] arBikeVehicleName = new String[listVehicleType.size() + 1];
        for (int i = 0; i < listVehicleType.size() + 1; i++) {
            if (i == 0) {
                arBikeVehicleName[i] = getString(R.string.vehicle_type);
            } else {
                arBikeVehicleName[i] = listVehicleType.get(i - 1).getVehicleTypeName();
            }
        }

        setServiceTypeAdapter(arBikeVehicleName);
    }

    /**
     * Type 2 leaves every field visible and fills the second spinner with seat counts.
     */
    private void carSelected() {
        String[] arCarType = new String[listVehicleType.size() + 1];
        for (int i = 0; i < listVehicleType.size() + 1; i++) {
            if (i == 0) {
                arCarType[i] = getString(R.string.vehicle_type);
            } else {
                arCarType[i] = listVehicleType.get(i - 1).getVehicleTypeName();
            }
        }

        setServiceTypeAdapter(arCarType);
        setSeatOrWeightAdapter(arNoOfSeats);
    }

    /**
     * Type 4 hides color and the accessibility flags and fills the second spinner with weights.
     */
    private void truckSelected() {
        String[] arTruckType = new String[listVehicleType.size() + 1];
        for (int i = 0; i < listVehicleType.size() + 1; i++) {
            if (i == 0) {
                arTruckType[i] = getString(R.string.vehicle_type);
            } else {
                arTruckType[i] = listVehicleType.get(i - 1).getVehicleTypeName();
            }
        }

        setServiceTypeAdapter(arTruckType);
        edtVehicleColor.setVisibility(View.GONE);
        chkManageVehicleHandicapAccess.setVisibility(View.GONE);
        chkManageVehicleChildSeatAccessibility.setVisibility(View.GONE);

        setSeatOrWeightAdapter(arSupportWeight);
    }

    /**
     * Switches between loading and content. Shimmer mode is for the first load: it swaps the
     * shimmer for the whole form, and on stop the form returns only if the message is empty, so a
     * failed load leaves a blank screen with a snackbar. Non-shimmer mode is for saving and only
     * toggles the overlay progress bar. On stop, any non-empty message is shown as a snackbar.
     */
    private void loadingVisibility(boolean shimmer, boolean show, String snackbarMsg) {
        if (show) { /*start*/
            if (shimmer) {
                shimmerView.setVisibility(View.VISIBLE);
                shimmerView.startShimmerAnimation();

                clFullLayout.setVisibility(View.GONE);
            } else {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            }

        } else { /*stop*/
            if (shimmer) {
                shimmerView.setVisibility(View.GONE);
                shimmerView.stopShimmerAnimation();

                if (CommonUtil.isStringEmpty(snackbarMsg)) {
                    clFullLayout.setVisibility(View.VISIBLE);
                } else {
                    clFullLayout.setVisibility(View.GONE);
                }
            } else {
                rlProgressbarFull.setVisibility(View.GONE);
            }

            if (!CommonUtil.isStringEmpty(snackbarMsg)) {
                CommonUtil.snackbarToast(clFullLayout, snackbarMsg);
            }
        }
    }
}
