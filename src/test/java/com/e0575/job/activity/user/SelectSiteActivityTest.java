/*
 * Checks that SelectSiteActivity lists the site for the device's position first and keeps the site
 * that is tapped. Through @Config, the nested shadow replaces Geocoder for this whole class, so
 * any position resolves to one fixed address. The test grants the location permissions and plants
 * a last known GPS fix before the screen opens. It then lays out the list by hand, so that its
 * first row exists as a child view to tap.
 */
package com.e0575.job.activity.user;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.bean.user.Site;
import com.e0575.job.util.ResumeHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The site list with the site of the user's position first; a tap keeps the site. */
@Config(shadows = SelectSiteActivityTest.ZhujiGeocoder.class)
public class SelectSiteActivityTest extends ScreenTest {

    /** The platform's address lookup, answering every position with a district of the seed's third site. */
    @Implements(Geocoder.class)
    public static class ZhujiGeocoder {
        /**
         * Reporting the geocoder as present keeps code that checks Geocoder.isPresent from
         * skipping the address lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("绍兴市");
            address.setSubLocality("诸暨市");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void theLocatedSiteComesFirstAndATapKeepsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.71);
        fix.setLongitude(120.24);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        SelectSiteActivity activity = Robolectric.buildActivity(SelectSiteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list counts six rows once the sites have loaded; the wait polls until then.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        Site.ListBean first = (Site.ListBean) ((BaseRecyclerViewAdapter) list.getAdapter()).getData().get(0);
        // The located site, id 3, must lead the list and carry type 1.
        assertEquals("3", first.getId());
        assertEquals(1, first.getType());

        // Measuring the list and laying it out on a 1080x1920 frame creates its row views, so
        // getChildAt(0) has a row to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0));
        // The tap stores the row's site id and closes the screen.
        assertEquals("3", ResumeHelper.getSiteId());
        assertTrue(activity.isFinishing());
    }
}
