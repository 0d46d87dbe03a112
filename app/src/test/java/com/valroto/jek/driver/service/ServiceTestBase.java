package com.valroto.jek.driver.service;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.link.driver.R;
import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.pojo.register.RegisterPojo;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A verified driver logged in on the stand-in, storage permission granted, and the gallery pick.
 */
abstract class ServiceTestBase extends AppTest {

    protected RegisterPojo driver;
    protected int driverId;

    @Before
    public void logInVerifiedDriver() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES);
        driver = registerDriver("ana@example.com", "+59170000001");
        driverId = driver.getDriverId();
        verifyPhone(driver);
        logIn(driver);
    }

    /** The driver's car service (Sedan, 4 seats) with its five documents, kept as the app keeps his service. */
    protected void registerCarService() {
        MyApp.prefUtill.setDriverServiceId(registerCarService(driver));
        MyApp.prefUtill.setSelectedServiceCateId(2);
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

    /** Taps the upload of a document row, then answers the gallery with a file. */
    protected static void pickDocument(Activity activity, int row, File file) {
        click(documentRow(activity, row, R.id.tv_btnReqDoc_upload));
        answerGalleryPick(activity, file);
    }

    /** A view of a row of the document list. */
    protected static View documentRow(Activity activity, int row, int id) {
        return row((RecyclerView) activity.findViewById(R.id.rv_requiredDoc), row).findViewById(id);
    }
}
