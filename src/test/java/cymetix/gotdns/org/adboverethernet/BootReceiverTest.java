/*
 * Checks that a boot broadcast starts adbd only when the autostart preference is set, by running
 * WorkManager's real scheduler under Robolectric. The first broadcast, with the preference unset,
 * must queue no ExecCmdWorker work; the second must queue exactly one request that succeeds and
 * leaves 5555 in the device folder's running/adbd file.
 */
package cymetix.gotdns.org.adboverethernet;

import static cymetix.gotdns.org.adboverethernet.MainActivityTest.DEVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    /**
     * WorkManager tags each request with its worker's class name, so this finds every
     * ExecCmdWorker request however it was enqueued; get() blocks on the returned future.
     */
    private static List<WorkInfo> startWork() throws Exception {
        return WorkManager.getInstance().getWorkInfosByTag(ExecCmdWorker.class.getName()).get();
    }

    @Test
    public void bootStartsAdbdThroughWorkManagerOnlyWithAutostart() throws Exception {
        // Clears leftover props and running files, so an adbd left by another test cannot pass the
        // final check.
        MainActivityTest.resetDevice();
        Application app = RuntimeEnvironment.getApplication();
        // The host's part that Robolectric leaves out: the manifest's WorkManager provider, and a
        // connected, validated network.
        Robolectric.setupContentProvider(WorkManagerInitializer.class, app.getPackageName() + ".workmanager-init");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast before the emptiness check, so a receiver
        // that queued work would be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startWork().isEmpty());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_autostart", true).apply();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The worker runs on background executors, hence polling; query errors are rethrown as
        // AssertionError because BooleanSupplier cannot throw checked exceptions.
        MainActivityTest.waitFor(() -> {
            try {
                List<WorkInfo> work = startWork();
                return work.size() == 1 && work.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("5555", MainActivityTest.read(new File(DEVICE, "running/adbd")));
    }
}
