package com.valroto.jek.driver.history;

import com.valroto.jek.driver.AppTest;
import com.valroto.jek.driver.pojo.register.RegisterPojo;

import org.junit.Before;

import java.util.HashMap;
import java.util.Map;

/**
 * A driver with an approved bike service (rides, courier and store deliveries), online, signed up
 * through the app's API client, and the app logged in as that driver. Rides are made by the
 * stand-in's customer calls and accepted through the API.
 */
abstract class HistoryTest extends AppTest {

    protected RegisterPojo driver;
    protected int serviceId;

    @Before
    public void logInOnlineDriver() {
        driver = registerDriver("dana@example.com", "Dana Driver", "+59171234567", "device-1", 1);
        serviceId = onlineWithBikeService(driver);
    }

    /** A customer's request of this category (with extra request parameters), accepted by the driver; returns the ride id. */
    protected int ride(int category, int paymentType, String... extra) {
        Map<String, String> p = new HashMap<>();
        p.put("driver_id", "" + driver.getDriverId());
        p.put("service_category_id", "" + category);
        p.put("payment_type", "" + paymentType);
        p.put("user_name", "Carla Customer");
        p.put("pickup_lat", "-16.5000");
        p.put("pickup_long", "-68.1300");
        p.put("dest_lat", "-16.5200");
        p.put("dest_long", "-68.1100");
        for (int i = 0; i < extra.length; i += 2) p.put(extra[i], extra[i + 1]);
        int requestId = server.requestRide(p);
        return acceptRequest(driver, serviceId, category, requestId).getRideDetails().getRideId();
    }

    /** A ride the administrator completed, which settles the driver's wallet. */
    protected int completedRide(int category, int paymentType, String... extra) {
        int rideId = ride(category, paymentType, extra);
        server.completeRide(rideId);
        return rideId;
    }
}
