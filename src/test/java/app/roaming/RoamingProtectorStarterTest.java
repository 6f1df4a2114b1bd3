package app.roaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RoamingProtectorStarterTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private void onMobileNetwork(String simCountry, String networkCountry) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso(simCountry);
        shadowOf(telephony).setNetworkCountryIso(networkCountry);
    }

    @Test
    public void bootSchedulesTheCheckAndRoamingStartsTheProtector() {
        onMobileNetwork("pl", "de");

        new RoamingProtectorStarter().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(3);
        assertEquals(RoamingJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        assertTrue(job.isPersisted());
        assertEquals(g.a.sg.a.service.RoamingProtectorService.class.getName(),
                shadowOf(context).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void homeNetworkStartsNoProtector() {
        onMobileNetwork("pl", "pl");

        new RoamingProtectorStarter().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertNull(shadowOf(context).getNextStartedService());
    }
}
