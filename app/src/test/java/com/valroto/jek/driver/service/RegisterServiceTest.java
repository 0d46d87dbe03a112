/*
 * Registers services the way a new driver does: service type, vehicle form, required documents,
 * the pending wait and approval. Each screen is built from the intent the previous one started, so
 * the extras carry the choices forward. The pending test starts from registerCarService and
 * changes document and service approval on the test server between status checks. The pending test
 * relies on its check button to refresh what the screen shows.
 */
package com.valroto.jek.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.link.driver.R;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.ApprovalActivity;
import com.valroto.jek.driver.activity.DriverPendingActivity;
import com.valroto.jek.driver.activity.HomeActivity;
import com.valroto.jek.driver.activity.ManageVehicleActivity;
import com.valroto.jek.driver.activity.RequiredDocumentActivity;
import com.valroto.jek.driver.activity.SelectServiceType;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class RegisterServiceTest extends ServiceTestBase {

    @Test
    public void registersABikeServiceWithItsDocuments() throws Exception {
        SelectServiceType select = Robolectric.buildActivity(SelectServiceType.class).setup().get();
        // Choosing bike reveals the bike sub-service panel. Checking courier gives the sub-service
        // JSON with courier_service 1 and the other two at 0.
        click(select, R.id.ll_radio_bikeBike);
        assertEquals(View.VISIBLE, select.findViewById(R.id.cl_serviceBikeSelect).getVisibility());
        ((CheckBox) select.findViewById(R.id.chkBike_courierService)).setChecked(true);
        click(select, R.id.btn_serviceTypeAdd);
        Intent toVehicle = shadowOf(select).getNextStartedActivity();
        // Bike is sent as serviceType 1.
        assertEquals(1, toVehicle.getIntExtra("serviceType", 0));
        assertEquals("{\"bike_ride\":1,\"store_delivery\":0,\"courier_service\":1}",
                toVehicle.getStringExtra("keyBikeRideSubServiceType"));

        ManageVehicleActivity vehicle = Robolectric.buildActivity(ManageVehicleActivity.class, toVehicle).setup().get();
        Spinner types = vehicle.findViewById(R.id.spn_manageVehicle_serviceType);
        // The vehicle types load asynchronously. Item 2 of the loaded list is Motorbike.
        waitFor(() -> types.getAdapter() != null);
        assertEquals("Motorbike", types.getAdapter().getItem(2));
        types.setSelection(2);
        type(vehicle, R.id.edt_manufacture_name, "Honda");
        type(vehicle, R.id.edt_model_name, "CB190");
        type(vehicle, R.id.edt_model_year, "2020");
        type(vehicle, R.id.edt_vehicle_plat_no, "2345XYZ");
        click(vehicle, R.id.btn_manageVehicleSave);
        Intent toDocuments = shadowOf(vehicle).getNextStartedActivity();

        // The device position is set before the documents screen opens, and the server later
        // stores -16.5 as current_lat.
        placeDeviceAt(-16.5, -68.15);
        RequiredDocumentActivity documents = Robolectric.buildActivity(RequiredDocumentActivity.class, parceled(toDocuments)).setup().get();
        RecyclerView list = documents.findViewById(R.id.rv_requiredDoc);
        // This service asks for four documents; each row gets its own gallery image, and the last
        // row then reads Pending.
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            pickDocument(documents, i, galleryImage("photo" + i + ".png"));
        }
        assertEquals("Pending", text(documentRow(documents, 3, R.id.tv_reqDocStatus)));
        click(documents, R.id.btn_submit_req_doc);
        // A complete submit leads to DriverPendingActivity.
        assertEquals(DriverPendingActivity.class.getName(), waitForStartedActivity(documents).getComponent().getClassName());

        Map<String, Object> onServer = serverDriver(driverId);
        assertEquals(4, ((Map<?, ?>) onServer.get("document_status")).size());
        assertEquals(-16.5, ((Number) onServer.get("current_lat")).doubleValue(), 0.0001);
        // Registration stores a nonzero service id, service status 0 and category 1 in the
        // preferences.
        assertNotEquals(0, MyApp.prefUtill.getDriverServiceId());
        assertEquals(0, MyApp.prefUtill.getServiceStatus());
        assertEquals(1, MyApp.prefUtill.getSelectedServiceCateId());
    }

    @Test
    public void pendingServiceStaysUntilApproved() throws Exception {
        registerCarService();
        DriverPendingActivity pending = Robolectric.buildActivity(DriverPendingActivity.class).setup().get();
        View progress = pending.findViewById(R.id.progress_pending);
        TextView message = pending.findViewById(R.id.tv_pending_msg);
        // The pending screen checks the status when it opens and shows pending_msg while nothing
        // has been reviewed.
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(pending.getString(R.string.pending_msg), text(message));

        // A rejected document gives pending_docs_rejected_msg and service status 3, and no screen
        // is started.
        server.approveDocument(driverId, 1, false);
        click(pending, R.id.btn_check_status);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(pending.getString(R.string.pending_docs_rejected_msg), text(message));
        assertEquals(3, MyApp.prefUtill.getServiceStatus());
        assertNull(shadowOf(pending).getNextStartedActivity());

        // Only after both the document and the service are approved does the check start
        // ApprovalActivity, with service status 1.
        server.approveDocument(driverId, 1, true);
        server.approveService(driverId);
        click(pending, R.id.btn_check_status);
        ApprovalActivity approval = Robolectric.buildActivity(ApprovalActivity.class, waitForStartedActivity(pending)).setup().get();
        assertEquals(1, MyApp.prefUtill.getServiceStatus());
        assertEquals(approval.getString(R.string.api_msg_57), text(approval, R.id.tv_approval_msg));
        assertEquals(approval.getString(R.string.approval_verified), text(approval, R.id.tv_approval_state));
        click(approval, R.id.btn_approval_continue);
        assertEquals(HomeActivity.class.getName(), shadowOf(approval).getNextStartedActivity().getComponent().getClassName());
    }
}
