package com.valroto.jek.driver.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.interfaces.ApiInterface;
import com.valroto.jek.driver.pojo.register.RegisterPojo;
import com.valroto.jek.driver.pojo.serviceRegister.ServiceRegisterPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A verified driver logged in on the stand-in, storage permission granted, and the gallery pick.
 */
abstract class ServiceTestBase extends AppTest {

    protected int driverId;
    protected String token;

    @Before
    public void logInVerifiedDriver() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiInterface api = RetrofitClient.getApiInterface();
        RegisterPojo reg = api.callRegisterApi("ana@example.com", "secret1", "Ana Rojas", 2, "+59170000001",
                "", 1, 1, "en", "591", "Bs").execute().body();
        driverId = reg.getDriverId();
        token = reg.getAccessToken();
        api.callVerifyOtpApi(driverId, token, server.otpOf(driverId)).execute();
        MyApp.prefUtill.setDriverId(driverId);
        MyApp.prefUtill.setAccessToken(token);
    }

    /** A car service (Sedan, 4 seats) with its five documents, as the document screen sends it. */
    protected void registerCarService() throws IOException {
        List<MultipartBody.Part> files = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            files.add(MultipartBody.Part.createFormData("document_list[]", "doc" + i + ".png",
                    RequestBody.create(MediaType.parse("image/png"), image("doc" + i + ".png"))));
        }
        ServiceRegisterPojo pojo = RetrofitClient.getApiInterface().callServiceRegisterApi(driverId, text(token), 2, 0, 0,
                3, text("Toyota"), text("Corolla"), text("2018"), text("1234ABC"), text(""), 4, text("White"), 0, 1,
                text(""), text("1,2,3,4,5"), files).execute().body();
        assertEquals(1, pojo.getStatus());
        MyApp.prefUtill.setDriverServiceId(pojo.getDriverServiceId());
        MyApp.prefUtill.setSelectedServiceCateId(2);
    }

    private static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    /** The intent as the system hands it to the next screen: written to a parcel and read back. */
    protected static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** A small PNG in the app's cache, standing for a photo in the gallery. */
    protected static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps the upload of a document row, then answers the gallery with a file. */
    protected void pickDocument(Activity activity, int row, File file) {
        row(activity, row, R.id.tv_btnReqDoc_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A tap; the looper then runs, which also lets the bindings' debouncing take the next tap. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static TextView row(Activity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_requiredDoc);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the snackbar shown last on the activity, or null. */
    protected static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return lastSnackbar(activity.getWindow().getDecorView(), null);
    }

    private static String lastSnackbar(View view, String text) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            text = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text = lastSnackbar(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return text;
    }
}
