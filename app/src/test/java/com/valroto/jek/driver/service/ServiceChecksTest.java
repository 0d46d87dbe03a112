/*
 * Checks the validation on the vehicle form and the documents screen. Each save stops at the first
 * thing missing: a snackbar for a spinner, a field error for a text box. Nothing is started until
 * all fields are filled. The documents test builds a ModelManageVehicle by hand in place of the
 * vehicle form's output, then submits once with a document missing and once with all documents but
 * no sub-service.
 */
package com.valroto.jek.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.link.driver.R;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.ManageVehicleActivity;
import com.valroto.jek.driver.activity.RequiredDocumentActivity;
import com.valroto.jek.driver.model.ModelManageVehicle;
import com.valroto.jek.driver.pojo.serviceTypeDocList.RequiredDocumentListItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ServiceChecksTest extends ServiceTestBase {

    @Test
    public void vehicleFormChecksItsFields() {
        // serviceType 2 with an empty sub-service string opens the form for a new service.
        ManageVehicleActivity vehicle = Robolectric.buildActivity(ManageVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManageVehicleActivity.class)
                        .putExtra("serviceType", 2).putExtra("keyBikeRideSubServiceType", "")).setup().get();
        Spinner types = vehicle.findViewById(R.id.spn_manageVehicle_serviceType);
        waitFor(() -> types.getAdapter() != null);
        // With no vehicle type chosen, the save shows select_any_car_type.
        click(vehicle, R.id.btn_manageVehicleSave);
        waitForSnackbar(vehicle, vehicle.getString(R.string.select_any_car_type));

        types.setSelection(1);
        type(vehicle, R.id.edt_manufacture_name, "Toyota");
        type(vehicle, R.id.edt_model_name, "Corolla");
        type(vehicle, R.id.edt_model_year, "2018");
        click(vehicle, R.id.btn_manageVehicleSave);
        // Maker, model and year are filled, so the save stops at the plate with
        // enter_vehicle_plat_no on its field.
        assertEquals(vehicle.getString(R.string.enter_vehicle_plat_no), error(vehicle, R.id.edt_vehicle_plat_no));

        type(vehicle, R.id.edt_vehicle_plat_no, "1234ABC");
        click(vehicle, R.id.btn_manageVehicleSave);
        waitForSnackbar(vehicle, vehicle.getString(R.string.select_no_of_seat));

        ((Spinner) vehicle.findViewById(R.id.spn_seat_and_s_weight)).setSelection(4);
        click(vehicle, R.id.btn_manageVehicleSave);
        assertEquals(vehicle.getString(R.string.enter_vehicle_color), error(vehicle, R.id.edt_vehicle_color));
        assertNull(shadowOf(vehicle).getNextStartedActivity());

        type(vehicle, R.id.edt_vehicle_color, "White");
        click(vehicle, R.id.btn_manageVehicleSave);
        // The filled form goes to the next screen as the Serializable keySelectedServiceData. Type
        // position 1 gives vehicle type id 3 here, with five required documents.
        ModelManageVehicle model = (ModelManageVehicle) shadowOf(vehicle).getNextStartedActivity().getSerializableExtra("keySelectedServiceData");
        assertEquals(3, model.getVehicleTypeId());
        assertEquals(4, model.getNoOfSeat());
        assertEquals(5, model.getListRequiredDocument().size());
    }

    @Test
    public void documentsAreAllNeededAndTheServerMayRefuse() throws Exception {
        ModelManageVehicle model = new ModelManageVehicle();
        model.setServiceType(1);
        model.setVehicleTypeId(1);
        model.setManufactureName("Honda");
        model.setModelName("Wave");
        model.setModelYear("2019");
        model.setVehiclePlatNo("3456BCD");
        // All three sub-services are 0; the second submit shows that the server refuses this.
        model.setBikeRideSubServiceType("{\"bike_ride\":0,\"store_delivery\":0,\"courier_service\":0}");
        List<RequiredDocumentListItem> list = new ArrayList<>();
        for (int id = 1; id <= 4; id++) {
            RequiredDocumentListItem item = new RequiredDocumentListItem();
            item.setDocumentId(id);
            item.setDocumentName("Document " + id);
            list.add(item);
        }
        model.setListRequiredDocument(list);
        RequiredDocumentActivity documents = Robolectric.buildActivity(RequiredDocumentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RequiredDocumentActivity.class)
                        .putExtra("keySelectedServiceData", model)).setup().get();
        // Only three of the four documents get an image. The submit stops with
        // upload_all_documents, and the full-screen progress stays hidden.
        for (int i = 0; i < 3; i++) {
            pickDocument(documents, i, galleryImage("photo" + i + ".png"));
        }
        click(documents, R.id.btn_submit_req_doc);
        waitForSnackbar(documents, documents.getString(R.string.upload_all_documents));
        assertEquals(View.GONE, documents.findViewById(R.id.rl_progressbar_full).getVisibility());

        // Every document there, but no sub-service chosen: the server refuses the registration.
        pickDocument(documents, 3, galleryImage("photo3.png"));
        // With all four images, the request is sent. The server answers with api_msg_41, no screen
        // is started, and the service id preference stays 0.
        click(documents, R.id.btn_submit_req_doc);
        waitFor(() -> documents.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
        waitForSnackbar(documents, documents.getString(R.string.api_msg_41));
        assertNull(shadowOf(documents).getNextStartedActivity());
        assertEquals(0, MyApp.prefUtill.getDriverServiceId());
    }
}
