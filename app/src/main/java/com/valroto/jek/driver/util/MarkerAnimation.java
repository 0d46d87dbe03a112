/*
 * Moves a map marker from where it is now to a target by posting a Runnable to the main looper
 * again and again. Each frame eases the elapsed share of the time and lets the given interpolator
 * pick the point on the path.
 */
package com.valroto.jek.driver.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MarkerAnimation {

    private static final long DURATION_MS = 2000;

    /**
     * Moves the marker to the new position over two seconds, a frame every 16 ms.
     */
    public static void animateMarkerToGB(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        if (marker == null) {
            return;
        }
        final LatLng startPosition = marker.getPosition();
        // Markers must be changed on the main thread, so frames are posted to the main looper
        // whatever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // t is clamped at 1, so late frames land exactly on the end. At 1000 ms t is 0.5,
                // and the accelerate-decelerate curve also gives 0.5 at the middle.
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) DURATION_MS);
                marker.setPosition(latLngInterpolator.interpolate(interpolator.getInterpolation(t), startPosition, finalPosition));
                // Frames stop once t reaches 1, so the final frame places the marker at
                // finalPosition.
                if (t < 1) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }
}
