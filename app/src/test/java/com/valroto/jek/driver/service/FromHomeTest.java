/*
 * Opens the vehicle, documents and language screens as reached from the home screen, and checks
 * that each change lands in the local preferences and on the server. The vehicle and document
 * tests first register a car service. fromHome adds keyIsUserFromHomeScreen to each screen's
 * intent. With that flag set, the vehicle form is filled from the registered service, and the
 * documents screen hides its submit button.
 */
package com.valroto.jek.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.link.driver.R;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.HomeActivity;
import com.valroto.jek.driver.activity.ManageVehicleActivity;
import com.valroto.jek.driver.activity.RequiredDocumentActivity;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.pojo.getVehicleDetails.GetVehicleDetailsPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class FromHomeTest extends ServiceTestBase {

    private static Intent fromHome(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("keyIsUserFromHomeScreen", true);
    }

    @Test
    public void editsTheVehicle() throws Exception {
        registerCarService();
        // The form shows once the vehicle details have loaded: Sedan, 4 seats, the plate and the
        // child-seat box come from the registered car.
        ManageVehicleActivity vehicle = Robolectric.buildActivity(ManageVehicleActivity.class, fromHome(ManageVehicleActivity.class)).setup().get();
        waitFor(() -> vehicle.findViewById(R.id.cl_full_layout_MV).getVisibility() == View.VISIBLE);
        Spinner types = vehicle.findViewById(R.id.spn_manageVehicle_serviceType);
        assertEquals("Sedan", types.getSelectedItem());
        assertEquals("4", ((Spinner) vehicle.findViewById(R.id.spn_seat_and_s_weight)).getSelectedItem());
        assertEquals("1234ABC", text(vehicle, R.id.edt_vehicle_plat_no));
        assertTrue(((CheckBox) vehicle.findViewById(R.id.chk_manageVehicle_childSeatAccessibility)).isChecked());

        // Position 2 of the type spinner is SUV. The preferences keep its name, and the server
        // stores it as vehicle type id 4.
        types.setSelection(2);
        type(vehicle, R.id.edt_vehicle_plat_no, "9876DEF");
        click(vehicle, R.id.btn_manageVehicleSave);
        waitForSnackbar(vehicle, vehicle.getString(R.string.upload_manage_vehicle_success_msg));
        assertEquals("SUV", MyApp.prefUtill.getVehicleTypeName());
        // The saved vehicle is read back through the app's own API client, using the driver id,
        // access token and stored service id; answer runs the call.
        GetVehicleDetailsPojo saved = answer(RetrofitClient.getApiInterface()
                .callGetVehicleDetailsApi(driverId, driver.getAccessToken(), MyApp.prefUtill.getDriverServiceId()));
        assertEquals(4, saved.getVehicleTypeId());
        assertEquals("9876DEF", saved.getVehiclePlatNo());
        // The child-seat flag was not touched, so it stays 1 after the save.
        assertEquals(1, saved.getChildSeatAccessibility());
    }

    @Test
    public void replacesADocument() throws Exception {
        registerCarService();
        // Document 2 is approved first; it appears in row 1 of the list.
        server.approveDocument(driverId, 2, true);
        RequiredDocumentActivity documents = Robolectric.buildActivity(RequiredDocumentActivity.class, fromHome(RequiredDocumentActivity.class)).setup().get();
        waitFor(() -> documents.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.GONE, documents.findViewById(R.id.btn_submit_req_doc).getVisibility());
        assertEquals("Identity card", text(documentRow(documents, 1, R.id.tv_documentName)));
        assertEquals("Approved", text(documentRow(documents, 1, R.id.tv_reqDocStatus)));
        // An approved document's button reads Update instead of Upload.
        assertEquals("Update", text(documentRow(documents, 1, R.id.tv_btnReqDoc_upload)));

        // Replacing the image sets the row back to Pending and the button to Upload; the server's
        // status for document id 2 returns to 0.
        pickDocument(documents, 1, galleryImage("new-id.png"));
        waitFor(() -> "Pending".equals(text(documentRow(documents, 1, R.id.tv_reqDocStatus))));
        assertEquals("Upload", text(documentRow(documents, 1, R.id.tv_btnReqDoc_upload)));
        Map<?, ?> status = (Map<?, ?>) serverDriver(driverId).get("document_status");
        assertEquals(0, ((Number) status.get(2)).intValue());
    }

    @Test
    public void changesTheLanguage() {
        SelectLanguageAndCurrency settings = Robolectric.buildActivity(SelectLanguageAndCurrency.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectLanguageAndCurrency.class).putExtra("isTrue", true)).setup().get();
        ((Spinner) settings.findViewById(R.id.spn_selectLanguage)).setSelection(1);
        click(settings, R.id.btn_selectLanAndCountry);
        assertEquals(HomeActivity.class.getName(), waitForStartedActivity(settings).getComponent().getClassName());
        // Position 1 of the language spinner is stored as code "es", locally and on the server.
        assertEquals("es", MyApp.prefUtill.getLanguageCode());
        // The change is reported by exactly one toast with update_preferences, and no snackbar is
        // shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(settings.getString(R.string.update_preferences), ShadowToast.getTextOfLatestToast());
        assertNull(snackbarText(settings));
        assertEquals("es", serverDriver(driverId).get("select_language"));
    }
}
