/*
 * Collects a driver's vehicle documents in one of two modes, chosen by the keyIsUserFromHomeScreen
 * extra. In registration mode the rows come from the serialized vehicle model in the intent.
 * Tapping a row asks for storage permission, opens the gallery and stores the picked file's Uri on
 * that row, and submit sends every file, compressed, with the vehicle details to the service
 * register call. In home-screen mode the submit button is hidden, the list is fetched from the
 * server, and each picked image is uploaded at once on its own. Both modes share docSelectedPos,
 * which the row click sets and the gallery result reads, and compressed copies go to a public
 * Pictures/tmp folder that is emptied after a successful upload or registration.
 */
package com.valroto.jek.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.adapter.AdapterRequiredDocument;
import com.valroto.jek.driver.model.ModelManageVehicle;
import com.valroto.jek.driver.pojo.manageDocumentList.DocumentListItem;
import com.valroto.jek.driver.pojo.manageDocumentList.ManageDocumentListPojo;
import com.valroto.jek.driver.pojo.serviceRegister.ServiceRegisterPojo;
import com.valroto.jek.driver.pojo.serviceTypeDocList.RequiredDocumentListItem;
import com.valroto.jek.driver.pojo.uploadSingleDoc.UploadSingleDocPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.valroto.jek.driver.util.GPSTrackerUtill;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.link.driver.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequiredDocumentActivity extends AppCompatActivity {
    private static final String TAG = "===reqDocs";
    /**
     * Request code passed to the gallery intent and matched in onActivityResult to recognise that
     * result.
     */
    private static final int REQUEST_IMAGE = 100;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_requiredDoc)
    RecyclerView rvRequiredDoc;
    @BindView(R.id.btn_submit_req_doc)
    Button btnSubmitReqDoc;
    @BindView(R.id.cl_main_req_doc)
    ConstraintLayout clMainReqDoc;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private AdapterRequiredDocument adapterRequiredDocument;
    private ModelManageVehicle modelManageVehicle;
    /**
     * Index of the row last tapped, set before the permission request and gallery launch. It
     * indexes listRequiredDocument in registration mode and listDocument in home-screen mode, so
     * it only means something together with isUserFromHomeScreen.
     */
    private int docSelectedPos;
    /**
     * Filled only in registration mode, from modelManageVehicle. Each item's docUri stays null
     * until an image is picked for that row, which is what isUploadedAllDocs checks.
     */
    private List<RequiredDocumentListItem> listRequiredDocument;
    private GPSTrackerUtill gpsTrackerUtil;
    /**
     * Read once at start and again just before registering; it can be null, in which case 0.0, 0.0
     * is sent.
     */
    private Location location;
    /**
     * Filled only in home-screen mode from the manage-document-list response and shared with the
     * adapter; upload responses update its items in place.
     */
    private List<DocumentListItem> listDocument;
    /**
     * Stays false when the intent or the extra is missing, which selects registration mode.
     */
    private boolean isUserFromHomeScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requeried_documnet);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // getIntentData must run first because the branch below and setDocList read the flag and
        // the vehicle model it sets.
        getIntentData();
        initialization();
        if (isUserFromHomeScreen) {
            btnSubmitReqDoc.setVisibility(View.GONE);
            // In this mode the adapter is built only inside the response handler via setDocList,
            // so the list stays empty until a successful response arrives.
            callManageDocumentsListApi();
        } else {
            setDocList();
        }

    }


    private void callManageDocumentsListApi() {
        if (CommonUtil.isInternetConnected(RequiredDocumentActivity.this)) {
            // Uses the inline progress bar rather than the full-screen overlay; the matching hide
            // calls below pass false as well.
            loadingVisibility(false, true, "");
            RetrofitClient.getApiInterface().callManageDocumentListApi(MyApp.prefUtill.getDriverId(),
                    MyApp.prefUtill.getAccessToken(), MyApp.prefUtill.getDriverServiceId())
                    .enqueue(new Callback<ManageDocumentListPojo>() {
                        @Override
                        public void onResponse(Call<ManageDocumentListPojo> call, Response<ManageDocumentListPojo> response) {
                            if (response.isSuccessful()) {
                                ManageDocumentListPojo pojo = response.body();
                                if (pojo != null) {
                                    String apiMsg = CommonUtil.getApiMsg(RequiredDocumentActivity.this, pojo.getMessageCode());
                                    // true: a status of 4 or 5 (logout requested) logs the
                                    // driver out.
                                    if (CommonUtil.isApiStatus(RequiredDocumentActivity.this, pojo.getStatus(), apiMsg, true)) {
                                        // The server list is stored before setDocList because
                                        // setDocList hands listDocument to the new adapter.
                                        listDocument = pojo.getDocumentList();
                                        setDocList();
                                        loadingVisibility(false, false, "");
                                    } else {
                                        loadingVisibility(false, false, apiMsg);
                                    }
                                } else {
                                    loadingVisibility(false, false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                loadingVisibility(false, false, getString(R.string.api_fail_msg));
                            }
                        }

                        @Override
                        public void onFailure(Call<ManageDocumentListPojo> call, Throwable t) {
                            loadingVisibility(false, false, getString(R.string.api_fail_msg));
                            Log.d(TAG, "onFailure: manageDocs::" + t.getMessage());
                        }
                    });
        } else {
            CommonUtil.snackbarToast(clMainReqDoc, getString(R.string.internet_conn_lost_title));
        }
    }

    private void openGallery() {
        // ACTION_PICK over external images; the result comes back to onActivityResult tagged with
        // REQUEST_IMAGE.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, REQUEST_IMAGE);
    }

    //gallery se image deke na yeh method call hota hj
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request code, a null intent, or a Uri that cannot be resolved
        // to a file path is ignored without any message, leaving the row as it was.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                if (data != null) {
                    Uri uri = data.getData();
                    String filePath = CommonUtil.getRealPathFromURI(uri, RequiredDocumentActivity.this);
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        Log.d(TAG, "onActivityResult: file:::" + file);
                        Uri fileUri = Uri.fromFile(file);
                        // Home-screen mode uploads right away. Registration mode only records the
                        // file on the selected row and shows a preview, and the upload waits until
                        // submit.
                        if (isUserFromHomeScreen) {
                            callUploadSingleDocumentApi(fileUri);
                        } else {
                            listRequiredDocument.get(docSelectedPos).setDocUri(fileUri);
                            // The preview gets the original content Uri from the gallery, while
                            // the row keeps the file Uri that prepareFilePart later reads.
                            adapterRequiredDocument.setDocImage(uri);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the picked image as the multipart part document_file, together with the driver id, the
     * token, the driver service id and the document id of the selected row. On success the
     * server's returned list is copied into listDocument, the adapter is refreshed and the temp
     * folder is emptied.
     */
    private void callUploadSingleDocumentApi(Uri fileUri) {
        if (CommonUtil.isInternetConnected(RequiredDocumentActivity.this)) {
            // The full-screen overlay covers the list while the upload runs, so other rows cannot
            // be tapped mid-request.
            loadingVisibility(true, true, "");
            MultipartBody.Part documentFile = null;
            File file = null;
            if (fileUri != null) {
                file = new File(fileUri.getPath());
                // The compressed JPEG copy replaces the file to send; if compression throws,
                // getCompressFile hands back the original file.
                file = getCompressFile(file);
                RequestBody documentFileRequest = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                documentFile = MultipartBody.Part.createFormData("document_file", file.getName(), documentFileRequest);
            }
            // The access token is sent as a text/plain request body, not as a bare string.
            RequestBody aToken = RequestBody.create(MediaType.parse("text/plain"), MyApp.prefUtill.getAccessToken());

            Log.d(TAG, "callUploadSingleDocumentApi: dId::" + MyApp.prefUtill.getDriverId() + " aToken::" + aToken + " dServiceId::" + MyApp.prefUtill.getDriverServiceId() + " documentId::" + listDocument.get(docSelectedPos).getDocumentId() + " documentFile::" + documentFile);
            RetrofitClient.getApiInterface().callUploadSingleDocumentApi(MyApp.prefUtill.getDriverId(), aToken,
                    MyApp.prefUtill.getDriverServiceId(), listDocument.get(docSelectedPos).getDocumentId(), documentFile)
                    .enqueue(new Callback<UploadSingleDocPojo>() {
                        @Override
                        public void onResponse(Call<UploadSingleDocPojo> call, Response<UploadSingleDocPojo> response) {
                            Log.d(TAG, "onResponse: singleDoc::" + response.body());
                            if (response.isSuccessful()) {
                                UploadSingleDocPojo pojo = response.body();
                                if (pojo != null) {
                                    String apiMsg = CommonUtil.getApiMsg(RequiredDocumentActivity.this, pojo.getMessageCode());
                                    if (CommonUtil.isApiStatus(RequiredDocumentActivity.this, pojo.getStatus(), apiMsg, true)) {
                                        List<com.valroto.jek.driver.pojo.uploadSingleDoc.DocumentListItem> updatedDocList = pojo.getDocumentList();
                                        // Fields are copied into the existing listDocument items
                                        // at the same index rather than replacing the list, so the
                                        // objects the adapter already holds pick up the new id,
                                        // name, file and status.
                                        for (int i = 0; i < updatedDocList.size(); i++) {
                                            listDocument.get(i).setDocumentId(updatedDocList.get(i).getDocumentId());
                                            listDocument.get(i).setDocumentName(updatedDocList.get(i).getDocumentName());
                                            listDocument.get(i).setDocumentFile(updatedDocList.get(i).getDocumentFile());
                                            listDocument.get(i).setDocumentStatus(updatedDocList.get(i).getDocumentStatus());
                                        }
                                        Log.d(TAG, "onResponse: size::" + listDocument.size());
                                        // The adapter's fields are set directly and
                                        // notifyDataSetChanged redraws every row with the updated
                                        // statuses.
                                        adapterRequiredDocument.listDocument = listDocument;
                                        adapterRequiredDocument.isUserFromHomeScreen = true;
                                        adapterRequiredDocument.notifyDataSetChanged();
                                        // The temp folder is cleared only on success; on any
                                        // failure path the compressed copy stays in Pictures/tmp
                                        // until a later successful call clears it.
                                        deleteTmpFile();
                                        loadingVisibility(true, false, "");
                                    } else {
                                        loadingVisibility(true, false, apiMsg);
                                    }
                                } else {
                                    loadingVisibility(true, false, getString(R.string.api_fail_msg));
                                }
                            } else {
                                loadingVisibility(true, false, getString(R.string.api_fail_msg));

                            }
                        }

                        @Override
                        public void onFailure(Call<UploadSingleDocPojo> call, Throwable t) {
                            Log.d(TAG, "onFailure: uploadSingleDoc::" + t.getMessage());
                            loadingVisibility(true, false, getString(R.string.api_fail_msg));
                        }
                    });
        } else {
            CommonUtil.snackbarToast(clMainReqDoc, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Writes a JPEG copy at quality 30 into the public Pictures/tmp folder and returns it. On
     * IOException it prints the trace and returns the input file unchanged, so callers still have
     * a file to send.
     */
    private File getCompressFile(File file) {
        try {
            file = new Compressor(RequiredDocumentActivity.this).setQuality(30)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES + "/tmp").getAbsolutePath())
                    .compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Builds the adapter for the current mode. Home-screen mode passes listDocument and the flag,
     * while registration mode takes the rows from the vehicle model and keeps them in
     * listRequiredDocument. Both modes then get the same layout manager and row click handler.
     */
    private void setDocList() {
        if (isUserFromHomeScreen) {
            adapterRequiredDocument = new AdapterRequiredDocument(RequiredDocumentActivity.this, listDocument, isUserFromHomeScreen);
        } else {
            listRequiredDocument = modelManageVehicle.getListRequiredDocument();
            adapterRequiredDocument = new AdapterRequiredDocument(RequiredDocumentActivity.this, listRequiredDocument);
        }
        rvRequiredDoc.setLayoutManager(new LinearLayoutManager(RequiredDocumentActivity.this));
        rvRequiredDoc.setAdapter(adapterRequiredDocument);
        // The position is stored before anything else so that the gallery result, which arrives
        // later in onActivityResult, knows which row it belongs to.
        adapterRequiredDocument.onItemClickListener(getPos -> {
            docSelectedPos = getPos;
            requestStoragePermission();
            Log.d(TAG, "onClickListener:");
        });
    }

    /**
     * Both read and write storage must be granted. The write is needed because compressed copies
     * go to the public Pictures/tmp folder. From Android 13 the gallery's images need
     * READ_MEDIA_IMAGES instead.
     */
    private void requestStoragePermission() {
        // Every requested permission must be granted for the gallery to open; a partial grant
        // counts as a denial.
        Dexter.withActivity(RequiredDocumentActivity.this)
                .withPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // On denial the settings dialog is posted 100 ms later on a new Handler
                        // instead of being shown directly inside the callback.
                        if (report.areAllPermissionsGranted()) {
                            Log.d(TAG, "onPermissionsChecked: areAllPermissionsGranted");
                            openGallery();
                        } else {
                            (new Handler()).postDelayed(() -> CommonUtil.showSettingsDialog(RequiredDocumentActivity.this, true), 100);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Log.d(TAG, "onPermissionRationaleShouldBeShown: ");
                        // Continuing the token lets the system permission prompt appear again
                        // without showing a custom rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false, so a caller that omits the extra gets registration mode and must
            // then supply keySelectedServiceData.
            isUserFromHomeScreen = intent.getBooleanExtra("keyIsUserFromHomeScreen", false);
            if (!isUserFromHomeScreen) {
                // The model's required-document list becomes the rows, and its other fields feed
                // the service register request.
                modelManageVehicle = (ModelManageVehicle) getIntent().getSerializableExtra("keySelectedServiceData");
                Log.d(TAG, "getIntentData: name::" + modelManageVehicle.getManufactureName() + " size::" + modelManageVehicle.getListRequiredDocument().size());
            }
        }
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.document));
        // An initial location is taken when the screen opens; callServiceRegisterApi reads it
        // again at submit time.
        gpsTrackerUtil = new GPSTrackerUtill(RequiredDocumentActivity.this);
        location = gpsTrackerUtil.getLocation();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_submit_req_doc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_submit_req_doc:
                // The submit button is visible only in registration mode, and every row must hold
                // a picked file before registration is attempted.
                if (isUploadedAllDocs()) {
                    //service register api call
                    callServiceRegisterApi();
                } else {
                    CommonUtil.snackbarToast(clMainReqDoc, getString(R.string.upload_all_documents));
                }
                break;
        }
    }


    /**
     * Builds one multipart request from the vehicle model, the current location, the comma-joined
     * document ids and one compressed file part per document, then stores the returned service
     * data and moves to the pending screen on success.
     */
    private void callServiceRegisterApi() {
        if (CommonUtil.isInternetConnected(RequiredDocumentActivity.this)) {
            // Location is re-read right before sending. If it is null, lat and longi keep their
            // 0.0 defaults and are sent as 0.0, 0.0.
            location = gpsTrackerUtil.getLocation();
            loadingVisibility(true, true, "");
            double lat = 0.0;
            double longi = 0.0;
            if (location != null) {
                lat = location.getLatitude();
                longi = location.getLongitude();
            }
            Log.d(TAG, "openReqDocsActivity: driverID::" + MyApp.prefUtill.getDriverId() + " sCateId::" + modelManageVehicle.getServiceType() +
                    " lat::" + lat + " long::" + longi + " vTypeId::" + modelManageVehicle.getVehicleTypeId() + " mName::" + modelManageVehicle.getManufactureName() + " modelName::" + modelManageVehicle.getModelName() +
                    " modelYear::" + modelManageVehicle.getModelYear() + " vPlatNo" + modelManageVehicle.getVehiclePlatNo() + " subServiceList" + modelManageVehicle.getBikeRideSubServiceType() +
                    " noOfSeats::" + modelManageVehicle.getNoOfSeat() + " vColor::" + modelManageVehicle.getVehicleColor() + " handicap::" + modelManageVehicle.getHandicapAccessibility() + " sWeight::" + modelManageVehicle.getSupportWeight() +
                    " docId::" + getDocId());

            RequestBody aToken = RequestBody.create(MediaType.parse("text/plain"), MyApp.prefUtill.getAccessToken());
            RequestBody mName = RequestBody.create(MediaType.parse("text/plain"), modelManageVehicle.getManufactureName());
            RequestBody modelName = RequestBody.create(MediaType.parse("text/plain"), modelManageVehicle.getModelName());
            RequestBody modelYear = RequestBody.create(MediaType.parse("text/plain"), modelManageVehicle.getModelYear());
            RequestBody vPlatNo = RequestBody.create(MediaType.parse("text/plain"), modelManageVehicle.getVehiclePlatNo());
            // Optional fields start as empty text parts and are replaced only when the model value
            // is non-empty, so the request always carries these parts, possibly blank.
            RequestBody bikeRideSubServiceList = RequestBody.create(MediaType.parse("text/plain"), "");
            if (!CommonUtil.isStringEmpty(modelManageVehicle.getBikeRideSubServiceType())) {
                bikeRideSubServiceList = RequestBody.create(MediaType.parse("text/plain"), modelManageVehicle.getBikeRideSubServiceType());
            }
            RequestBody vColor = RequestBody.create(MediaType.parse("text/plain"), "");
            if (!CommonUtil.isStringEmpty(modelManageVehicle.getVehicleColor())) {
                vColor = RequestBody.create(MediaType.parse("text/plain"), modelManageVehicle.getVehicleColor());
            }
            RequestBody sWeight = RequestBody.create(MediaType.parse("text/plain"), "");
            if (!CommonUtil.isStringEmpty(modelManageVehicle.getSupportWeight())) {
                sWeight = RequestBody.create(MediaType.parse("text/plain"), modelManageVehicle.getSupportWeight());
            }
            // The id string and the file parts are built by walking listRequiredDocument in the
            // same order, so they line up position by position. For example, ids 3, 7 and 9 give
            // "3,7,9" and three document_list[] parts in that order.
            String docId = getDocId();
            RequestBody requestDocId = RequestBody.create(MediaType.parse("text/plain"), docId);
            Log.d(TAG, "callServiceRegisterApi: ");
            List<MultipartBody.Part> listDoc = getDocList();

            RetrofitClient.getApiInterface().callServiceRegisterApi(MyApp.prefUtill.getDriverId(), aToken,
                    modelManageVehicle.getServiceType(), lat, longi, modelManageVehicle.getVehicleTypeId(), mName, modelName,
                    modelYear, vPlatNo, bikeRideSubServiceList, modelManageVehicle.getNoOfSeat(),
                    vColor, modelManageVehicle.getHandicapAccessibility(), modelManageVehicle.getChildSeatAccessibility(),
                    sWeight, requestDocId, listDoc).enqueue(new Callback<ServiceRegisterPojo>() {
                @Override
                public void onResponse(Call<ServiceRegisterPojo> call, Response<ServiceRegisterPojo> response) {
                    Log.d(TAG, "onResponse: " + response);
                    if (response.isSuccessful()) {
                        ServiceRegisterPojo pojo = response.body();
                        if (pojo != null) {
                            String apiMsg = CommonUtil.getApiMsg(RequiredDocumentActivity.this, pojo.getMessageCode());
                            // On success the returned service data is saved first, then the temp
                            // copies are deleted, and DriverPendingActivity is opened with the
                            // earlier activities cleared.
                            if (CommonUtil.isApiStatus(RequiredDocumentActivity.this, pojo.getStatus(), apiMsg, true)) {
                                storeDataInPref(pojo);
                                deleteTmpFile();
                                CommonUtil.openActivityWithClearPreviousActivity(RequiredDocumentActivity.this, new DriverPendingActivity());
                                loadingVisibility(true, false, "");
                            } else {
                                loadingVisibility(true, false, apiMsg);
                            }
                        } else {
                            loadingVisibility(true, false, getString(R.string.api_fail_msg));
                        }
                    } else {
                        loadingVisibility(true, false, getString(R.string.api_fail_msg));
                    }
                }

                @Override
                public void onFailure(Call<ServiceRegisterPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    loadingVisibility(true, false, getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Saves the returned driver service id, service and current statuses, service, and vehicle
     * type icon and name to preferences. The selected service category comes from the local
     * vehicle model, not from the response.
     */
    private void storeDataInPref(ServiceRegisterPojo pojo) {
        Log.d(TAG, "storeDataInPref: " + pojo.toString());
        Log.d(TAG, "storeDataInPref:==> " + modelManageVehicle.getServiceType());
        MyApp.prefUtill.setDriverServiceId(pojo.getDriverServiceId());
        MyApp.prefUtill.setServiceStatus(pojo.getServiceStatus());
        MyApp.prefUtill.setDriverCurrentStatus(pojo.getDriverCurrentStatus());
        MyApp.prefUtill.setDriverService(pojo.getDriverService());
        MyApp.prefUtill.setVehicleTypeIcon(pojo.getVehicleTypeIcon());
        MyApp.prefUtill.setVehicleTypeName(pojo.getVehicleTypeName());

        MyApp.prefUtill.setSelectedServiceCateId(modelManageVehicle.getServiceType());
    }

    /**
     * Returns false at the first row with no picked file; an empty list returns true.
     */
    private boolean isUploadedAllDocs() {
        for (int i = 0; i < listRequiredDocument.size(); i++) {
            if (listRequiredDocument.get(i).getDocUri() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the document ids with commas. For example, ids 4 and 12 give "4" after the first pass
     * and "4,12" after the second; an empty list gives "".
     */
    private String getDocId() {
        String docIds = "";
        String id = "";
        for (int i = 0; i < listRequiredDocument.size(); i++) {
            if (i == 0) {
                id = String.valueOf(listRequiredDocument.get(i).getDocumentId());
                docIds = id;
            } else {
                id = String.valueOf(listRequiredDocument.get(i).getDocumentId());
                docIds = docIds + "," + id;
            }
        }
        return docIds;
    }

    /**
     * Adds one document_list[] part per row in row order; prepareFilePart yields null for a row
     * without a Uri, and that null is added as it is.
     */
    private List<MultipartBody.Part> getDocList() {
        List<MultipartBody.Part> docList = new ArrayList<>();
        for (int i = 0; i < listRequiredDocument.size(); i++) {
            docList.add(prepareFilePart("document_list[]", listRequiredDocument.get(i).getDocUri()));
            Log.d(TAG, "uploadImages: images===============::" + docList.get(i));
        }
        return docList;
    }

    /**
     * Returns null for a null Uri; otherwise it compresses the file and wraps it as
     * multipart/form-data under the given part name, using the compressed file's name.
     */
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        File file = null;
        if (fileUri != null) {
            file = new File(fileUri.getPath());
        }
        if (file == null) {
            return null;
        }
        file = getCompressFile(file);
        Log.d(TAG, "prepareFilePart: file::" + file);
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), image);
    }

    /**
     * isFullScreen picks the overlay or the inline bar, and a show and its hide must pass the same
     * value or the other indicator stays up. On hide, a non-empty message is shown as a snackbar,
     * so callers pass "" on success to show nothing.
     */
    private void loadingVisibility(boolean isFullScreen, boolean isVisible, String apiMsg) {
        if (isVisible) {
            if (isFullScreen) {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

        } else {
            if (isFullScreen) {
                rlProgressbarFull.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            if (!CommonUtil.isStringEmpty(apiMsg)) {
                CommonUtil.snackbarToast(rlProgressbarFull, apiMsg);
            }
        }
    }

    /**
     * Empties the shared Pictures/tmp folder by deleting each file directly inside it and ignoring
     * each delete's result. It returns early when the folder does not exist, for example when
     * nothing has been compressed yet.
     */
    private void deleteTmpFile() {
        File myDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + "/tmp");
        if (!myDir.isDirectory()) {
            return;
        }
        for (File child : myDir.listFiles()) {
            if (child != null) {
                if (child.exists()) {
                    child.delete();
                }
            }
        }
    }
}
