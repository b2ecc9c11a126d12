/*
 * Starts the job-location screen from newIntent with an earlier place serialized to JSON, and
 * checks that the screen shows that place's name and doorplate. The place is then replaced with a
 * typed address on the place picker. The location screen's JSON result, read from "data1", keeps
 * the doorplate but carries no name and a zero latitude.
 */
package com.e0575.job.activity.company;

import android.widget.EditText;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.bean.company.CompanyLocation;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.e0575.job.activity.company.CreateCompanyActivityTest.back;
import static com.e0575.job.activity.company.CreateCompanyActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The job's place is changed to a typed address; the place picked before shows first, and
 * the doorplate typed on the location screen stays with the new address.
 */
public class PublishJobLocationActivityTest extends ScreenTest {

    @Test
    public void aTypedAddressReplacesThePlaceAndKeepsTheDoorplate() throws Exception {
        register("13900000018", "secret1");
        assertTrue(AppConfig.fetchGlobal().blockingFirst());
        // The name set apart from the address is what the location row is expected to show.
        CompanyLocation before = new CompanyLocation("人民西路1号", "3楼", 30.0, 120.5);
        before.name = "绍兴大厦";
        PublishJobLocationActivity location = Robolectric.buildActivity(PublishJobLocationActivity.class,
                PublishJobLocationActivity.newIntent(RuntimeEnvironment.getApplication(), JsonUtil.toJson(before)))
                .setup().get();
        assertEquals("绍兴大厦", ((TextView) location.findViewById(R.id.tv_company_location)).getText().toString());
        assertEquals("3楼", ((EditText) location.findViewById(R.id.et_company_menpai)).getText().toString());

        tap(location.findViewById(R.id.ll_company_location));
        SelectLocationActivity place = open(location);
        // With no fix yet, the button back to the device's place does nothing.
        tap(place.findViewById(R.id.iv_clear));
        // Confirm stays disabled while the address field is empty, and typing enables it.
        assertFalse(place.findViewById(R.id.tv_right).isEnabled());
        ((EditText) place.findViewById(R.id.et_content)).setText("解放北路8号");
        assertTrue(place.findViewById(R.id.tv_right).isEnabled());
        tap(place.findViewById(R.id.tv_right));
        back(location, place);
        assertEquals("解放北路8号", ((TextView) location.findViewById(R.id.tv_company_location)).getText().toString());

        // The result is read straight from the shadow after the tap, because no parent screen is
        // built to receive it.
        tap(location.findViewById(R.id.tv_right));
        CompanyLocation saved = JsonUtil.fromJson(shadowOf(location).getResultIntent().getStringExtra("data1"),
                CompanyLocation.class);
        assertEquals("解放北路8号", saved.address);
        // A typed address comes back with no name and latitude 0.0 (checked with a zero tolerance,
        // so exactly), and the old place's name is dropped.
        assertNull(saved.name);
        assertEquals("3楼", saved.doorplate);
        assertEquals(0.0, saved.latitude, 0);
    }
}
