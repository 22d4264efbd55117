/*
 * Checks under Robolectric that a LocationTracker built while only GPS is enabled reports the GPS
 * provider's last known fix. The shadow of the system LocationManager turns the network provider
 * off and GPS on. It then seeds a GPS fix at latitude 33.5, longitude 36.3. The tracker built
 * afterwards must say it can get a location and must return those coordinates.
 */
package net.misaren.hit.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The map pickers and the chat's location message start from LocationTracker's fix: the network
 * provider's last fix, else the GPS one.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    @Test
    public void gpsFixIsUsedWhenOnlyGpsIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(33.5);
        fix.setLongitude(36.3);
        // The fix is seeded before the tracker is constructed because the assertions run straight
        // after construction, with no location update delivered in between.
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        LocationTracker tracker = new LocationTracker(context);

        assertTrue(tracker.canGetLocation());
        assertEquals(33.5, tracker.getLatitude(), 1e-9);
        assertEquals(36.3, tracker.getLongitude(), 1e-9);
    }
}
