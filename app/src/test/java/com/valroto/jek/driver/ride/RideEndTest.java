/*
 * Drives an accepted ride to an end other than payment, and checks both the screens and the
 * server's ride record. Each test starts from acceptRide with the same RIDE body and then ends the
 * ride one way. The driver can cancel through the cancel dialog. The customer's cancel arrives as
 * a delivered push. An administrator's cancel or completion is found by the ride screen when the
 * driver next presses its main button. The helpers read the ride back by the accepted ride's id,
 * open the cancel dialog from the toolbar menu, and confirm the closing dialog that sends the
 * driver home.
 */
package com.valroto.jek.driver.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.link.driver.R;
import com.valroto.jek.driver.MyApp;
import com.valroto.jek.driver.activity.HomeActivity;
import com.valroto.jek.driver.activity.RideActivity;
import com.valroto.jek.driver.activity.SplashActivity;
import com.valroto.jek.driver.database.DbHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

/**
 * How a ride ends before it is paid: the driver cancels, the customer cancels, the administrator
 * cancels or completes it.
 */
public class RideEndTest extends RideAppTest {

    /**
     * The ride body shared by every test here: service category and payment type, followed by the
     * PICKUP and DEST fields.
     */
    private static final String RIDE = "\"service_category_id\":\"1\",\"payment_type\":\"1\"," + PICKUP + "," + DEST;

    /**
     * Reads the server's record for the ride accepted last. The accepted ride changes with each
     * acceptRide call, so in the administrator test this reads the second ride.
     */
    private Map<String, Object> ride() {
        return serverRide(accepted.getRideId());
    }

    /**
     * The cancel entry is the first item of the popup opened by the toolbar's more icon. It is
     * chosen by calling the popup's click listener through its shadow.
     */
    private void openCancelDialog(RideActivity ride) {
        click(ride, R.id.iv_toolbar_more);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
    }

    /** The one-button dialog that ends the ride: its title, after OK took the driver home. */
    private String endDialogLeadsHome(RideActivity ride) {
        // Waits for a showing dialog that carries the simple-dialog title view, so a dialog of
        // another layout, such as the cancel dialog, is not read in its place.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_simpleDialogUtil_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = text(dialog.findViewById(R.id.tv_simpleDialogUtil_title));
        // The right button is what starts HomeActivity. The clear-task flag checked next means the
        // ride screen does not stay under the home screen.
        clickInDialog(R.id.btn_simpleDialogUtil_right);
        Intent home = nextStarted(HomeActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return title;
    }

    @Test
    public void theDriverCancelsWithAReason() {
        // Route points left from an earlier ride.
        new DbHelper(app).insertData(-16.4, -68.1);
        // The route points just inserted are still stored while this ride is under way; the last
        // assertion shows that the cancel removes them.
        RideActivity ride = acceptRide(RIDE);

        // A cancel that could not be sent is not sent again by the main button.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Keeps the current network info so it can be restored once the offline cancel has failed.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the confirmed cancel below never reaches the server, and the
        // ride stays before its arrival step.
        shadowOf(cm).setActiveNetworkInfo(null);
        openCancelDialog(ride);
        // Choosing the first reason satisfies the dialog's own check, so this attempt is stopped
        // only by the missing network.
        clickInDialog(R.id.rb_rideCancel_reason1);
        clickInDialog(R.id.btn_rideCancel_confirm);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the main button offers the arrival confirmation and does not send the
        // failed cancel again.
        click(ride, R.id.btn_rideAction);
        assertEquals(ride.getString(R.string.arrived_msg), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_simpleDialogUtil_text)));
        clickInDialog(R.id.btn_simpleDialogUtil_right);
        waitFor(() -> text(ride, R.id.btn_rideAction).equals(ride.getString(R.string.start_ride)));
        // The server moves to status 3 through the arrival step alone, which shows the earlier
        // cancel left the ride untouched.
        assertEquals(3, ride().get("ride_status"));

        openCancelDialog(ride);
        Dialog cancel = ShadowDialog.getLatestDialog();
        // With no reason picked or typed, confirm sets ride_cancel_reason_required on the
        // other-reason field and leaves the dialog open.
        clickInDialog(R.id.btn_rideCancel_confirm);
        assertEquals(ride.getString(R.string.ride_cancel_reason_required),
                String.valueOf(((EditText) cancel.findViewById(R.id.edt_rideCancel_otherReason)).getError()));
        assertTrue(cancel.isShowing());
        ((EditText) cancel.findViewById(R.id.edt_rideCancel_otherReason)).setText("Flat tyre");
        // A typed reason is accepted: the screen finishes, the server stores status 4 with that
        // text, and home is started.
        clickInDialog(R.id.btn_rideCancel_confirm);
        waitFor(ride::isFinishing);
        assertEquals(4, ride().get("ride_status"));
        assertEquals("Flat tyre", ride().get("cancel_reason"));
        nextStarted(HomeActivity.class);
        // The cancel empties the local route table, so it reads back as an empty JSON array.
        assertEquals("[]", new DbHelper(app).getRouteListInJsonString());
    }

    @Test
    public void theCustomerCancels() {
        RideActivity ride = acceptRide(RIDE);
        // The false flag marks a customer cancel; the administrator test passes true with the same
        // call.
        server.cancelRide(accepted.getRideId(), false, "Changed my mind");
        // The server's push is handed to the app through deliver; a customer cancel arrives as
        // notification type "2".
        Map<String, String> push = lastPush();
        assertEquals("2", push.get("notification_type"));
        deliver(push);
        // Delivering the push sets the driver's current status preference to 1, before any dialog
        // is confirmed.
        assertEquals(1, MyApp.prefUtill.getDriverCurrentStatus());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification built from the push opens SplashActivity when tapped, not the ride
        // screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // The closing dialog's title is the push's message text.
        assertEquals(push.get("message"), endDialogLeadsHome(ride));
        // The ride screen cleared the notification when the cancel reached it.
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void theAdministratorCancelsOrCompletesTheRide() {
        RideActivity first = acceptRide(RIDE);
        // No push is checked here: the ride screen learns of the administrator cancel only when
        // the arrival confirmation reaches the server, and then shows ride_cancel_by_admin_msg.
        server.cancelRide(accepted.getRideId(), true, "Duplicate booking");
        click(first, R.id.btn_rideAction);
        clickInDialog(R.id.btn_simpleDialogUtil_right);
        assertEquals(first.getString(R.string.ride_cancel_by_admin_msg), endDialogLeadsHome(first));

        // A second acceptRide replaces accepted, so ride() and completeRide below act on this
        // ride.
        RideActivity second = acceptRide(RIDE);
        click(second, R.id.btn_rideAction);
        clickInDialog(R.id.btn_simpleDialogUtil_right);
        // Arrival is confirmed first, so the completion lands while the button offers start_ride;
        // pressing it then reveals ride_complete_by_admin_msg.
        waitFor(() -> text(second, R.id.btn_rideAction).equals(second.getString(R.string.start_ride)));
        server.completeRide(accepted.getRideId());
        click(second, R.id.btn_rideAction);
        assertEquals(second.getString(R.string.ride_complete_by_admin_msg), endDialogLeadsHome(second));
        // The server keeps status 9 for the ride the administrator completed.
        assertEquals(9, ride().get("ride_status"));
    }
}
