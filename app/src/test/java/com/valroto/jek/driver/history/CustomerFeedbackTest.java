/*
 * Checks the driver's customer-feedback screen: ratings recorded on the test server for completed
 * rides show up as list rows, and tapping a row's icon starts the matching details screen. The
 * open helper records the ratings before it builds the activity, so the screen's first load
 * already holds them. It then waits for the full-screen progress bar to hide before handing back
 * the list. The ride's category picks the target: a category 1 bike ride opens
 * RideDetailsActivity, and a category 5 delivery opens OrderDetailActivity, which also receives
 * its category id.
 */
package com.valroto.jek.driver.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.link.driver.R;
import com.valroto.jek.driver.activity.CustomerFeedbackActivity;
import com.valroto.jek.driver.activity.OrderDetailActivity;
import com.valroto.jek.driver.activity.RideDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class CustomerFeedbackTest extends HistoryTest {

    private RecyclerView open(int... rides) {
        // Each rating is 4 with the comment "Ride <id>", so the review text ties a row to its
        // ride.
        for (int ride : rides)
            server.sim("rate-driver", Map.of("ride_id", "" + ride, "rating", "4", "comment", "Ride " + ride));
        CustomerFeedbackActivity a = Robolectric.buildActivity(CustomerFeedbackActivity.class).setup().get();
        // The progress bar going back to GONE marks the end of loading; reading the list before
        // that could find no rows.
        waitFor(() -> a.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
        return a.findViewById(R.id.rv_feedback);
    }

    @Test
    public void feedbackListsTheRatingsAndOpensTheRide() {
        int ride = completedRide(1, 1);
        RecyclerView rv = open(ride);

        View row = row(rv, 0);
        assertEquals("Carla Customer", text(row, R.id.tv_feedbackCustomerName));
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.rating_feedbackCustomer_giveRating)).getRating(), 0f);
        assertEquals("Ride " + ride, text(row, R.id.tv_feedbackCustomer_review));
        // The leading space is part of the text the row shows, so the expected value keeps it.
        assertEquals(" Bike", text(row, R.id.tv_feedbackCustom_serviceName));
        row.findViewById(R.id.iv_orderHistory_cal).performClick();
        // The row's context is the activity itself, so the cast reaches the shadow that records
        // the intent the click started.
        Intent details = shadowOf((CustomerFeedbackActivity) rv.getContext()).getNextStartedActivity();
        assertEquals(RideDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(ride, details.getIntExtra("keyRideId", 0));
    }

    @Test
    public void feedbackOnAStoreDeliveryOpensTheOrder() {
        int food = completedRide(5, 2);
        RecyclerView rv = open(food);

        row(rv, 0).findViewById(R.id.iv_orderHistory_cal).performClick();
        Intent details = shadowOf((CustomerFeedbackActivity) rv.getContext()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(food, details.getIntExtra("keyRideId", 0));
        assertEquals(5, details.getIntExtra("keyServiceCateId", 0));
    }
}
