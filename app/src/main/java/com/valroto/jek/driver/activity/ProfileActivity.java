/*
 * Shows and edits the signed-in driver's profile, reading its starting values from
 * MyApp.prefUtill. On create the text fields, gender radios and toolbar menu are filled; if no
 * city id is stored, the city list is fetched and offered in a spinner instead of the read-only
 * city field. Changing the picture asks for image-read permission, opens the gallery, and keeps
 * the picked image's file uri in userProfilePic. Saving validates the fields, then sends a
 * multipart edit request with the optional compressed image. On success the response is written
 * back to preferences and setData redraws the screen, while loadingVisibility toggles the
 * full-screen progress overlay around both network calls.
 */
package com.valroto.jek.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.pojo.cityList.CityItem;
import com.valroto.jek.driver.pojo.cityList.CityListPojo;
import com.valroto.jek.driver.pojo.editProfile.EditProfilePojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.valroto.jek.driver.util.CommonUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.link.driver.R;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {
    private static final String TAG = "===editProfile";
    @BindView(R.id.iv_editProfilePic)
    ImageView ivEditProfilePic;
    @BindView(R.id.edt_main_editProfile_firstName)
    EditText edtMainEditProfileFirstName;

    @BindView(R.id.edt_main_editProfile_lastName)
    EditText edtMainEditProfileLastName;
    @BindView(R.id.edt_main_editProfile_email)
    EditText edtMainEditProfileEmail;
    @BindView(R.id.edt_main_editProfile_contactNo)
    EditText edtMainEditProfileContactNo;
    @BindView(R.id.edt_main_editProfile_city)
    EditText edtMainEditProfileCity;
    @BindView(R.id.radio_male_profile)
    RadioButton radioMale;
    @BindView(R.id.radio_female_profile)
    RadioButton radioFemale;
    @BindView(R.id.radio_group_profile)
    RadioGroup radioGroup;
    @BindView(R.id.cl_main_profile)
    ConstraintLayout clMain;
    AlertDialog dialogCustomPer;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Request code for the gallery pick; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_IMAGE = 100;
    /**
     * File uri of the last gallery image whose path could be resolved; null means the edit request
     * is sent with no image part.
     */
    private Uri userProfilePic;
    /**
     * Built only by setMoreOption for non-google, non-facebook logins, and rebuilt each time
     * setData runs.
     */
    private PopupMenu popupMenu;
    @BindView(R.id.spCityEp)
    AppCompatSpinner spCityEp;
    /**
     * Holds the spinner's items in the same order as its positions: index 0 is a placeholder with
     * city id 0, followed by the server's cities. It stays empty when a city id was already
     * stored.
     */
    private ArrayList<CityItem> cityArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        initialization();
        // Full name, email and number come from preferences here; after a successful save the same
        // method is fed the server's response instead.
        setData(MyApp.prefUtill.getProfileImg(),MyApp.prefUtill.getName(),MyApp.prefUtill.getEmail(),MyApp.prefUtill.getContactNum());
    }

    private void setData(String profileImg,String fullName, String email, String contactNumber) {
        // The check reads the stored image, not the argument, so after a save the stored value,
        // which is set just before this call, decides whether the new image is loaded.
        if (!CommonUtil.isStringEmpty(MyApp.prefUtill.getProfileImg())){
            Picasso.get().load(profileImg).into(ivEditProfilePic);
        }
        // The stored full name is split back into the two edit fields; see getFirstAndLastName for
        // how extra words land in the last name.
        String[] firstAndLastName = getFirstAndLastName(fullName);
        edtMainEditProfileFirstName.setText(firstAndLastName[0]);
        edtMainEditProfileLastName.setText(firstAndLastName[1]);
        edtMainEditProfileEmail.setText(email);
        edtMainEditProfileContactNo.setText(contactNumber);

        int gender = MyApp.prefUtill.getGender();
        Log.d(TAG, "setProfileData: " + gender);
        // Both 0 and 1 check the male radio, so a stored 0 is shown as male. Other values leave
        // the radios as they were.
        if (gender == 0)
            radioMale.setChecked(true);
        else if (gender == 1)
            radioMale.setChecked(true);
        else if (gender == 2)
            radioFemale.setChecked(true);

        // A stored city fixes the city as read-only text; with none, the spinner path is taken and
        // the list is loaded from the server.
        if (MyApp.prefUtill.getCityId()>0){
            spCityEp.setVisibility(View.GONE);
            edtMainEditProfileCity.setVisibility(View.VISIBLE);
            edtMainEditProfileCity.setText(MyApp.prefUtill.getCityName());
        }else
            callCityListApi();
        // Runs on every call, so the popup menu is recreated after each successful save.
        setMoreOption();
    }
    private void callCityListApi() {
        if (CommonUtil.isInternetConnected(this)) {
            // The overlay is shown without a message; every callback path below hides it again.
            loadingVisibility(true, null);
            RetrofitClient.getApiInterface().getCityList().enqueue(new Callback<CityListPojo>() {
                @Override
                public void onResponse(Call<CityListPojo> call, Response<CityListPojo> response) {
                    if (response.isSuccessful()) {
                        CityListPojo body = response.body();
                        // Only status 1 fills the spinner. Any other status, or an empty body,
                        // just hides the overlay with no message and leaves the city widgets as
                        // they were.
                        if (body != null && body.getStatus() == 1) {
                            edtMainEditProfileCity.setVisibility(View.GONE);
                            spCityEp.setVisibility(View.VISIBLE);
                            // Clearing first keeps repeated loads from duplicating cities, and the
                            // placeholder at index 0 is what validData rejects as no selection.
                            cityArrayList.clear();
                            CityItem city = new CityItem();
                            city.setCityId(0);
                            city.setCityName(getString(R.string.select_city));
                            cityArrayList.add(city);
                            cityArrayList.addAll(body.getCityList());
                            ArrayAdapter<CityItem> sprAdapter = new ArrayAdapter<>(ProfileActivity.this, android.R.layout.simple_spinner_dropdown_item, cityArrayList);
                            sprAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spCityEp.setAdapter(sprAdapter);
                        }
                    }
                    loadingVisibility(false, null);
                }

                @Override
                public void onFailure(Call<CityListPojo> call, Throwable t) {
                    loadingVisibility(false, getResources().getString(R.string.api_fail_msg));
                }
            });
        } else {
            // Offline, no overlay is shown and the city field stays as laid out, so the spinner is
            // never filled.
            CommonUtil.snackbarToast(rlProgressbarFull,getResources().getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Splits on single spaces. The first word becomes the first name and the remaining words are
     * rejoined with spaces as the last name, so "Ravi Kumar Singh" gives ["Ravi", "Kumar Singh"].
     * A one-word name leaves the second entry null, and fullName must not be null.
     */
    private String[] getFirstAndLastName(String fullName) {
        String[] split = fullName.split(" ");
        String[] firstAndLast= new String[2];
        for (int i=0;i<split.length;i++){
            if (i==0)
                firstAndLast[i] = split[i];
            else if (CommonUtil.isStringEmpty(firstAndLast[1])){
                firstAndLast[1] = split[i];
            }else
                firstAndLast[1] = firstAndLast[1] + " " + split[i];
        }

        return firstAndLast;
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.my_profile));
        // Only email logins, matched without regard to case, make email and contact number
        // editable and show the edit icon. Other logins keep the layout's focus settings for these
        // fields.
        if (MyApp.prefUtill.getLoginType().equalsIgnoreCase("email")) {
            edtMainEditProfileEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_profile_edit, 0);
            edtMainEditProfileEmail.setFocusable(true);
            edtMainEditProfileEmail.setFocusableInTouchMode(true);
            edtMainEditProfileContactNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_profile_edit, 0);
            edtMainEditProfileContactNo.setFocusable(true);
            edtMainEditProfileContactNo.setFocusableInTouchMode(true);
        }
    }

    /**
     * The progress overlay is bound here so it takes taps while a request runs; those taps reach
     * the default case and do nothing.
     */
    @OnClick({R.id.btn_main_editProfile, R.id.iv_toolbar_back, R.id.tv_main_editProfile_changePic,
            R.id.iv_toolbar_more, R.id.rl_progressbar_full})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_main_editProfile:
                // Fields are reread with a null error message because validData has already
                // checked them; the values are sent exactly as typed.
                if(validData())
                    editProfileApiCall(getText(edtMainEditProfileFirstName, null), getText(edtMainEditProfileLastName, null),
                        getText(edtMainEditProfileEmail, null),getText(edtMainEditProfileContactNo, null));
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_main_editProfile_changePic:
                requestStoragePermission();
                break;
            case R.id.iv_toolbar_more:
                // The more icon is invisible for google and facebook logins, which are the cases
                // where popupMenu is not built.
                popupMenu.show();
                break;

            default:
                break;
        }
    }

    private int getGender() {
        // This mapping differs from setData, where a stored 0 also checks the male radio; here 0
        // is sent only when neither radio is checked.
        int gender = 0; // 0 -> not selected, 1 -> male, 2  -> female
        if (radioMale.isChecked())
            gender = 1;
        else if (radioFemale.isChecked())
            gender = 2;
        return gender;
    }

    private void requestStoragePermission() {
        Dexter.withActivity(this)
                // From Android 13 the gallery's images need READ_MEDIA_IMAGES instead.
                .withPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        openGallery();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only a permanent denial gets a response: after 100 ms a dialog pointing
                        // to the app settings is posted. A plain denial does nothing, so the user
                        // can tap again.
                        if (response.isPermanentlyDenied()) {
                            new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(ProfileActivity.this,false), 100);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // No rationale is shown; the request simply goes on to the system prompt.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Checks run in field order and stop at the first failure, which gets an inline error or a
     * snackbar. Only that field is marked.
     */
    private boolean validData() {
        String firstName, lastName, email, contactNumber;
        if ((firstName=getText(edtMainEditProfileFirstName, getString(R.string.first_name_req))) == null)
            return false;
        if ((lastName=getText(edtMainEditProfileLastName, getString(R.string.last_name_req)))  == null)
            return false;
        if (TextUtils.isEmpty(email = CommonUtil.getText(edtMainEditProfileEmail, getString(R.string.enter_email),true))){
            return false;
        }
        if (!CommonUtil.isValidEmail(email)){
            edtMainEditProfileEmail.setError(getString(R.string.email_not_valid));
            return false;
        }
        if (TextUtils.isEmpty(contactNumber = CommonUtil.getText(edtMainEditProfileContactNo, getString(R.string.enter_phone_num),true))){
            return false;
        }
        // A number with a leading zero, such as "0987654321", is rejected, so digits are expected
        // without a trunk prefix.
        if (contactNumber.startsWith("0")){
            edtMainEditProfileContactNo.setError(getString(R.string.invalidContactNumber));
            return false;
        }
        // The city is required only while the spinner is shown. Position 0 is the placeholder, and
        // -1 means nothing is selected, so both block the save.
        if (spCityEp.getVisibility() == View.VISIBLE && spCityEp.getSelectedItemPosition() <= 0) {
            CommonUtil.snackbarToast(tvToolbarTitle, getResources().getString(R.string.select_city));
            return false;
        }

        return true;
    }

    /**
     * Returns the field's text, or null when the view is null. An empty field returns null and
     * gets the error shown only when errorMsg is given; with a null errorMsg an empty field
     * returns "".
     */
    private String getText(EditText et, String errorMsg) {
        String text = null;
        if (et != null) {
            text = et.getText().toString();
            if (TextUtils.isEmpty(et.getText()) && errorMsg != null) {
                et.setError(errorMsg);
                text = null;
            }
        }
        return text;
    }

    private void editProfileApiCall(String fName, String lName, String email, String cNumber) {
        if (CommonUtil.isInternetConnected(this)) {
            // An empty message is passed, which loadingVisibility ignores when enabling.
            loadingVisibility(true, "");
            MultipartBody.Part body = null;
            if (userProfilePic != null) {
                File file = new File(userProfilePic.getPath());
                Log.d(TAG, "editProfileApiCall: "+file.getName());
                // Compression falls back to the uncompressed file if it throws, so the upload
                // still goes ahead.
                file = getCompressFile(file);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body = MultipartBody.Part.createFormData("profile_image", file.getName(), requestFile);
            }
            // The city id follows the spinner's position into cityArrayList. For example, with
            // [placeholder, A (id 5), B (id 7)] and B selected, position 2 sends 7. With an empty
            // list, which happens when a city was stored, 0 is sent.
            int cityId = cityArrayList != null && cityArrayList.size() > 0 ? cityArrayList.get(spCityEp.getSelectedItemPosition()).getCityId():0;
            RequestBody aToken = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(MyApp.prefUtill.getAccessToken()));
            // First and last name are joined with one space into a single name; on success the
            // returned name is split back by getFirstAndLastName.
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), fName + " " + lName);
            RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), email);
            RequestBody contactNumber = RequestBody.create(MediaType.parse("text/plain"), cNumber);
            RequestBody cityIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cityId));
            Log.d(TAG, "editProfileApiCall: dId::"+MyApp.prefUtill.getDriverId() + " name::"+name + " gender::"+getGender() + " dServiceId::"+MyApp.prefUtill.getDriverServiceId() + " profile::"+ body);
            RetrofitClient.getApiInterface().editProfile(MyApp.prefUtill.getDriverId(), aToken,
                    name, emailBody, contactNumber, getGender(),
                    MyApp.prefUtill.getDriverServiceId(), body,"",cityIdBody).enqueue(new Callback<EditProfilePojo>() {
                @Override
                public void onResponse(Call<EditProfilePojo> call, Response<EditProfilePojo> response) {
                    if (response.isSuccessful()){
                        EditProfilePojo responseData = response.body();
                        if (responseData != null){
                            String message = CommonUtil.getApiMsg(ProfileActivity.this, responseData.getMessageCode());
                            int status = responseData.getStatus();
                            // Preferences and the screen are updated only when
                            // CommonUtil.isApiStatus accepts the status. Otherwise the message
                            // derived from the response's message code is shown.
                            if (CommonUtil.isApiStatus(ProfileActivity.this, status, message, true)){
                                Log.d(TAG, "onResponse: gender==="+responseData.getGender());
                                // The response's first-name value is stored as the whole name and
                                // passed to setData as the full name.
                                MyApp.prefUtill.setName(responseData.getFirstName());
                                MyApp.prefUtill.setProfileImg(responseData.getProfileImage());
                                MyApp.prefUtill.setGender(responseData.getGender());
                                MyApp.prefUtill.setEmail(responseData.getEmail());
                                MyApp.prefUtill.setContactNum(responseData.getContactNumber());
                                MyApp.prefUtill.setCityId(responseData.getCityId());
                                MyApp.prefUtill.setCityName(responseData.getCityName());

                                setData(responseData.getProfileImage(), responseData.getFirstName(),
                                        responseData.getEmail(), responseData.getContactNumber());
                                loadingVisibility(false,getString(R.string.profile_updated_successfully));
                            }else {
                               loadingVisibility(false,message);
                            }
                        }else
                            loadingVisibility(false,getString(R.string.api_fail_msg));
                    }else
                        loadingVisibility(false,getString(R.string.api_fail_msg));
                }

                @Override
                public void onFailure(Call<EditProfilePojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: "+t.toString());
                    loadingVisibility(false,getString(R.string.api_fail_msg));
                }
            });
        } else {
            CommonUtil.snackbarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Enabling shows the overlay and ignores the message. Disabling hides it and shows the message
     * in a snackbar only when it is not empty.
     */
    private void loadingVisibility(boolean enable, String message) {
        if (enable) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else  {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!CommonUtil.isStringEmpty(message))
                CommonUtil.snackbarToast(rlProgressbarFull, message);
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The type narrows the pick to images; the result comes back through onActivityResult with
        // REQUEST_IMAGE.
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    /**
     * On activity result load the image picked from the gallery into the image view and keep
     * its file uri for upload
     *
     * @param requestCode is passed to identify for which request the callback is called
     * @param resultCode  tells whether the request succeeded
     * @param data        is the image data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                // The picked uri is displayed at once, whatever the path lookup below returns.
                Uri imageUri = data.getData();
                Glide.with(this).load(imageUri)
                        .placeholder(R.drawable.avatar_driver)
                        .override(500, 0)
                        .into(ivEditProfilePic);
                String imagePath = getRealPathFromURIPath(imageUri, ProfileActivity.this);
                // When no file path can be resolved, userProfilePic keeps its earlier value, so
                // the image shown may not be the one uploaded.
                if (!TextUtils.isEmpty(imagePath)) {
                    userProfilePic = Uri.fromFile(new File(imagePath));
                    setUserProfilePic(userProfilePic);
                }
            }
        }
    }

    /**
     * Resolves the file path of an image selected from the gallery
     *
     * @param contentURI is the content uri of the image
     * @param activity   activity will call this function
     * @return file path of the image
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        // With no cursor, the uri's own path is used as the file path. Otherwise the first row's
        // DATA column is read (null with no row or no such column) and the cursor is closed.
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = hasRow && idx >= 0 ? cursor.getString(idx) : null;
            cursor.close();
            return path;
        }
    }

    public void setUserProfilePic(Uri userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    private void setProfileData() {
        edtMainEditProfileFirstName.setText(MyApp.prefUtill.getFirstName());
        edtMainEditProfileLastName.setText(MyApp.prefUtill.getLastName());
        edtMainEditProfileEmail.setText(MyApp.prefUtill.getEmail());
        edtMainEditProfileContactNo.setText(MyApp.prefUtill.getContactNum());
        String profileUri = MyApp.prefUtill.getProfileImg();
        if (profileUri.trim().length() > 0) {
            Glide.with(this).load(profileUri)
                    .placeholder(R.drawable.avatar_driver)
                    .override(500, 0)
                    .into(ivEditProfilePic);
        } else {
            Glide.with(this).load(R.drawable.avatar_driver)
                    .override(500, 0)
                    .into(ivEditProfilePic);
        }
        int gender = MyApp.prefUtill.getGender();
        Log.d(TAG, "setProfileData: " + gender);
        if (gender == 0)
            radioMale.setChecked(true);
        else if (gender == 1)
            radioMale.setChecked(true);
        else if (gender == 2)
            radioFemale.setChecked(true);
    }
    private void setMoreOption() {
        // The login type is compared exactly here, unlike the case-insensitive check in
        // initialization. For google and facebook logins the icon is hidden and no menu is built.
        if (MyApp.prefUtill.getLoginType().equals("google") || MyApp.prefUtill.getLoginType().equals("facebook")) {
            ivToolbarMore.setVisibility(View.INVISIBLE);
        }else {
            ivToolbarMore.setVisibility(View.VISIBLE);
            popupMenu = new PopupMenu(this, ivToolbarMore);
            popupMenu.getMenuInflater().inflate(R.menu.menu_profile, popupMenu.getMenu());

            // Every menu item opens the change-password screen; returning false reports the click
            // as not handled.
            popupMenu.setOnMenuItemClickListener(item -> {
                startActivity(new Intent(ProfileActivity.this, ChangePasswordActivity.class));
                return false;
            });
        }
    }

    /**
     * Returns the Compressor output, or the original file when compression throws IOException, so
     * callers always get a file to upload.
     */
    private File getCompressFile(File file) {
        try {
            file = new Compressor(this).compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
