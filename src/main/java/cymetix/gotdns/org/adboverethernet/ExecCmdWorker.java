/*
 * Runs the shell command passed under the "cmd" input key through su, then reports success to
 * WorkManager, or failure after logging any exception so the job is not retried.
 */
package cymetix.gotdns.org.adboverethernet;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class ExecCmdWorker extends Worker {

    public ExecCmdWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d("ExecCmdWorker", "Handling work job ");
        try {
            String cmd = getInputData().getString("cmd");
            // su -c hands the whole string to the superuser shell, so the chained && steps run
            // there.
            ShellCommand.exec("su", "-c", cmd);
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            Log.e("ExecCmdWorker", "Error executing cmd ", e);
            return ListenableWorker.Result.failure();
        }
    }
}
