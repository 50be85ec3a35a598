/*
 * Drives MainActivity under Robolectric against a device folder named by the STUB_DEVICE_DIR
 * environment variable, whose props and running files show what the app's commands did. Each test
 * starts from an emptied folder, clicks a button, then polls with waitFor until the status text
 * shows the background command has finished; a root-withheld marker file makes those commands
 * report su: permission denied. The public helpers are reused by BootReceiverTest and
 * ChooseFragmentTest.
 */
package cymetix.gotdns.org.adboverethernet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The stand-in device's state folder, which stubs/bin's su, setprop, start and stop keep. */
    public static final File DEVICE = new File(System.getenv("STUB_DEVICE_DIR"));
    private static final Pattern IP = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");

    @Before
    public void newDevice() throws IOException {
        resetDevice();
    }

    /**
     * Deletes the files in props and running first, so the last pass over the folder itself can
     * also delete those now-empty directories and markers such as root-withheld; listFiles gives
     * null for a missing folder, which is treated as empty.
     */
    public static void resetDevice() throws IOException {
        for (String dir : new String[] {"props", "running", ""}) {
            File[] files = new File(DEVICE, dir).listFiles();
            for (File file : files == null ? new File[0] : files) {
                file.delete();
            }
        }
        DEVICE.mkdirs();
    }

    /** Runs the main looper until done holds, while a command runs in the background. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows up to 1000 rounds of 10 ms, about ten seconds; each round idles the main looper
        // so results posted from the background reach the views.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static String read(File file) throws IOException {
        // Trims surrounding whitespace such as a trailing newline, so files compare equal to bare
        // values like 5555.
        return new String(Files.readAllBytes(file.toPath())).trim();
    }

    /** Starts the launcher activity of the manifest, as Android does. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent also proves the manifest names MainActivity as the
        // launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static String status(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    private static List<String> addresses(String text) {
        List<String> found = new ArrayList<>();
        Matcher m = IP.matcher(text);
        while (m.find()) {
            found.add(m.group());
        }
        return found;
    }

    @Test
    public void showsVersionAndDetectedAddresses() {
        MainActivity activity = launch();

        assertEquals("v0.8.6 (16)", ((TextView) activity.findViewById(R.id.versionTV)).getText().toString());
        // The status may take any of four shapes, because which addresses are found depends on the
        // machine running the test.
        assertTrue(status(activity), status(activity).matches("found ip = " + IP
                + "|found multiple ip's:\n\n( [^\n]+: " + IP + "\n)+|no usable ip found"
                + "|error while detecting ip addresses: \n.*"));
    }

    @Test
    public void startRunsAdbdOnPort5555AndListsConnectLines() throws Exception {
        MainActivity activity = launch();
        // Addresses are read before Start, since the connect lines must list exactly these, each
        // with :5555 appended.
        List<String> detected = addresses(status(activity));

        activity.findViewById(R.id.startButton).performClick();
        waitFor(() -> status(activity).contains("on your desktop, you can now run:"));

        String text = status(activity);
        List<String> connectLines = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (line.startsWith(" adb connect ")) {
                connectLines.add(line);
            }
        }
        List<String> expected = new ArrayList<>();
        for (String ip : detected) {
            expected.add(" adb connect " + ip + ":5555");
        }
        // Sorting both lists makes the comparison ignore order but still count duplicates.
        connectLines.sort(null);
        expected.sort(null);
        assertEquals(expected, connectLines);
        assertEquals("5555", read(new File(DEVICE, "props/service.adb.tcp.port")));
        assertEquals("5555", read(new File(DEVICE, "running/adbd")));
    }

    @Test
    public void startWithRootWithheldShowsTheError() throws Exception {
        // The marker is made before launch, so the command that Start runs already sees it.
        assertTrue(new File(DEVICE, "root-withheld").createNewFile());
        MainActivity activity = launch();

        activity.findViewById(R.id.startButton).performClick();
        waitFor(() -> status(activity).contains("su: permission denied"));

        assertTrue(status(activity), status(activity).contains("exit status 1"));
        assertFalse(new File(DEVICE, "running/adbd").exists());
    }

    @Test
    public void stopStopsAdbdOrShowsTheError() throws Exception {
        File adbd = new File(DEVICE, "running/adbd");
        adbd.getParentFile().mkdirs();
        assertTrue(adbd.createNewFile());
        MainActivity activity = launch();

        activity.findViewById(R.id.stopButton).performClick();
        waitFor(() -> status(activity).isEmpty());
        assertFalse(adbd.exists());

        // Recreates adbd and withholds root, so a failed stop must leave the file in place.
        assertTrue(adbd.createNewFile());
        assertTrue(new File(DEVICE, "root-withheld").createNewFile());
        activity.findViewById(R.id.stopButton).performClick();
        waitFor(() -> status(activity).contains("su: permission denied"));
        assertTrue(adbd.exists());
    }

    @Test
    public void autostartIsStoredAndShownAgain() {
        MainActivity activity = launch();
        CheckBox autoStart = activity.findViewById(R.id.autoStart);
        assertFalse(autoStart.isChecked());

        autoStart.performClick();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_autostart", false));
        // A second launch reads the stored preference, proving the checkbox state outlives the
        // first activity.
        assertTrue(((CheckBox) launch().findViewById(R.id.autoStart)).isChecked());
    }
}
