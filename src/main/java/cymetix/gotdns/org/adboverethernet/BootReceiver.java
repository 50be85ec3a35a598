/*
 * When the saved autostart preference is on, queues a one-time job that, once a network is
 * connected, runs a root shell command. The command sets adb's TCP port to 5555 and restarts the
 * adb daemon, and ExecCmdWorker reads it from the job's "cmd" input key.
 */
package cymetix.gotdns.org.adboverethernet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The action is only logged, not checked, so every broadcast delivered here takes the same
        // path.
        Log.d("BootReceiver", "Received broadcast event with action=" + intent.getAction());

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // This uses the same key and false default as the checkbox in MainActivity, so autostart
        // stays off until the user ticks it.
        boolean autostart = sp.getBoolean(context.getString(R.string.pref_autostart), false);
        if (autostart) {
            Log.d("BootReceiver", "autostarting..");

            Data data = new Data.Builder()
                    .putString("cmd", "setprop service.adb.tcp.port 5555 && stop adbd && start adbd")
                    .build();

            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            OneTimeWorkRequest myWork = new OneTimeWorkRequest.Builder(ExecCmdWorker.class)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .build();

            WorkManager.getInstance().enqueue(myWork);
        }
    }
}
