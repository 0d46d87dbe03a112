package com.valroto.jek.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.link.driver.R;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.HomeActivity;
import com.valroto.jek.driver.activity.ManageVehicleActivity;
import com.valroto.jek.driver.activity.RequiredDocumentActivity;
import com.valroto.jek.driver.activity.SelectLanguageAndCurrency;
import com.valroto.jek.driver.pojo.getVehicleDetails.GetVehicleDetailsPojo;
import com.valroto.jek.driver.retrofit.RetrofitClient;
import com.squareup.picasso.PicassoProvider;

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
        ManageVehicleActivity vehicle = Robolectric.buildActivity(ManageVehicleActivity.class, fromHome(ManageVehicleActivity.class)).setup().get();
        waitFor(() -> vehicle.findViewById(R.id.cl_full_layout_MV).getVisibility() == View.VISIBLE);
        Spinner types = vehicle.findViewById(R.id.spn_manageVehicle_serviceType);
        assertEquals("Sedan", types.getSelectedItem());
        assertEquals("4", ((Spinner) vehicle.findViewById(R.id.spn_seat_and_s_weight)).getSelectedItem());
        assertEquals("1234ABC", ((EditText) vehicle.findViewById(R.id.edt_vehicle_plat_no)).getText().toString());
        assertTrue(((CheckBox) vehicle.findViewById(R.id.chk_manageVehicle_childSeatAccessibility)).isChecked());

        types.setSelection(2);
        type(vehicle, R.id.edt_vehicle_plat_no, "9876DEF");
        click(vehicle, R.id.btn_manageVehicleSave);
        waitFor(() -> vehicle.getString(R.string.upload_manage_vehicle_success_msg).equals(snackbar(vehicle)));
        assertEquals("SUV", MyApp.prefUtill.getVehicleTypeName());
        GetVehicleDetailsPojo saved = RetrofitClient.getApiInterface()
                .callGetVehicleDetailsApi(driverId, token, MyApp.prefUtill.getDriverServiceId()).execute().body();
        assertEquals(4, saved.getVehicleTypeId());
        assertEquals("9876DEF", saved.getVehiclePlatNo());
        assertEquals(1, saved.getChildSeatAccessibility());
    }

    @Test
    public void replacesADocument() throws Exception {
        registerCarService();
        server.approveDocument(driverId, 2, true);
        // What the manifest's provider does on a device: hands Picasso its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        RequiredDocumentActivity documents = Robolectric.buildActivity(RequiredDocumentActivity.class, fromHome(RequiredDocumentActivity.class)).setup().get();
        waitFor(() -> documents.findViewById(com.facebook.R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.GONE, documents.findViewById(R.id.btn_submit_req_doc).getVisibility());
        assertEquals("Identity card", row(documents, 1, R.id.tv_documentName).getText().toString());
        assertEquals("Approved", row(documents, 1, R.id.tv_reqDocStatus).getText().toString());
        assertEquals("Update", row(documents, 1, R.id.tv_btnReqDoc_upload).getText().toString());

        pickDocument(documents, 1, image("new-id.png"));
        waitFor(() -> "Pending".equals(row(documents, 1, R.id.tv_reqDocStatus).getText().toString()));
        assertEquals("Upload", row(documents, 1, R.id.tv_btnReqDoc_upload).getText().toString());
        Map<?, ?> status = (Map<?, ?>) server.sim("driver", Map.of("driver_id", String.valueOf(driverId))).get("document_status");
        assertEquals(0, ((Number) status.get(2)).intValue());
    }

    @Test
    public void changesTheLanguage() {
        SelectLanguageAndCurrency settings = Robolectric.buildActivity(SelectLanguageAndCurrency.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectLanguageAndCurrency.class).putExtra("isTrue", true)).setup().get();
        ((Spinner) settings.findViewById(R.id.spn_selectLanguage)).setSelection(1);
        click(settings, R.id.btn_selectLanAndCountry);
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("es", MyApp.prefUtill.getLanguageCode());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(snackbar(settings));
        assertEquals("es", server.sim("driver", Map.of("driver_id", String.valueOf(driverId))).get("select_language"));
    }
}
