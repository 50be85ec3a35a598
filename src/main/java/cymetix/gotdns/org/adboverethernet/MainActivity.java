/*
 * Main screen for turning adb over the network on and off with root shell commands. onResume
 * collects the IPv4 addresses of each up, non-loopback interface into addressMap, and the start
 * button's result handler later reads that map to print one adb connect line per address. Both
 * buttons run their command on a CommandTask, which executes it off the UI thread and flags any
 * exception for the handler to append. The autostart checkbox stores the preference BootReceiver
 * reads. When a_2.b() returns false, no listeners are attached and only a message is shown.
 */
package cymetix.gotdns.org.adboverethernet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.b.a.a_2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import cymetix.gotdns.org.supportme.AdOrDonateActivity;
import cymetix.gotdns.org.supportme.WebsiteLauncher;

public class MainActivity extends AppCompatActivity {

    /**
     * Maps each IPv4 address string to its interface display name, rebuilt as a new map on every
     * onResume so it reflects the interfaces present when the screen last resumed.
     */
    private Map<String, String> addressMap;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button helpButton = (Button) findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebsiteLauncher.launchWebsite(MainActivity.this, "http://help-site.example/weblog/adb-over-ethernet-help/");
            }
        });

        TextView tv = (TextView) findViewById(R.id.versionTV);
        tv.setText(String.format("v%s (%d)", "0.8.6", 16));

        ScrollView sv_main = (ScrollView) findViewById(R.id.scrollView);
        sv_main.setFocusable(false);
        statusView = (TextView) findViewById(R.id.textView);

        Button aboutButton = (Button) findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AdOrDonateActivity.class);
                intent.putExtra("bugtrackerURL", "https://bitbucket.org/example-user/adboverethernet/issues?status=new&status=open");
                intent.putExtra("adUnit", "ca-app-pub-0000000000000000/0000000000");
                startActivity(intent);
            }
        });

        if (a_2.b()) {
            Button startButton = (Button) findViewById(R.id.startButton);
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh CommandTask is made per click, since an AsyncTask instance can be
                    // executed only once.
                    new CommandTask() {
                        protected void showResult(String result) {
                            if (addressMap == null)
                                statusView.setText("command not executed (root access denied?)\nTry again.");

                            statusView.setText(result);
                            statusView.append("\non your desktop, you can now run:\n");
                            for (String ip : addressMap.keySet()) {
                                statusView.append(" adb connect " + ip + ":5555\n");
                            }

                            // failed and errorMessage were set on the background thread by
                            // runCommand, and onPostExecute runs on the UI thread after it
                            // finishes, so their values are visible here.
                            if (failed) {
                                statusView.append(errorMessage);
                            }
                        }

                        @Override
                        protected void onPostExecute(Object result) {
                            showResult((String)result);
                        }

                    }.execute(new String[]{"su", "-c", "setprop service.adb.tcp.port 5555 && stop adbd && start adbd"});
                }
            });

            Button stopButton = (Button) findViewById(R.id.stopButton);
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommandTask() {
                        protected void showResult(String result) {
                            // Only the command output is shown, with no address list, because this
                            // command stops adbd rather than restarting it on a TCP port.
                            statusView.setText(result);

                            if (failed) {
                                statusView.append(errorMessage);
                            }
                        }

                        @Override
                        protected void onPostExecute(Object result) {
                            showResult((String)result);
                        }

                    }.execute(new String[]{"su", "-c", "stop adbd"});
                }
            });

            CheckBox autoStartCb = (CheckBox) findViewById(R.id.autoStart);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            boolean isChecked = sp.getBoolean(getString(R.string.pref_autostart), false);
            // The saved value is applied before the listener is attached, so restoring it does not
            // trigger a redundant save.
            autoStartCb.setChecked(isChecked);

            autoStartCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    Log.d("adboverethernet", String.format("autostart=%s", isChecked));

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    SharedPreferences.Editor editor = sp.edit();
                    // apply() writes in the background, and the key matches the one BootReceiver
                    // reads, so the next broadcast it handles sees this value.
                    editor.putBoolean(getString(R.string.pref_autostart), isChecked).apply();

                }
            });

        } else {
            statusView.setText("Root is required to use this app.");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (a_2.b()) {
            statusView.setText("detecting ip..");
        } else {
            statusView.setText("Root is required to use this app.");
            return;
        }

        try {
            addressMap = new HashMap<>();

            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface netint : Collections.list(nets)) {
                // Loopback and down interfaces are skipped because a desktop could not reach the
                // device through them.
                if (netint.isLoopback() || !netint.isUp()) {
                    Log.d("adboverethernet", String.format("skipping loopback / down interface (%s)", netint.getDisplayName()));
                    continue;
                }

                for (InetAddress inetAddress : Collections.list(netint.getInetAddresses())) {
                    if (inetAddress instanceof Inet4Address) {
                        addressMap.put(inetAddress.getHostAddress(), netint.getDisplayName());
                    } else {
                        Log.d("adboverethernet", String.format("skipping non ipv4 address (%s)", inetAddress.getHostAddress()));
                    }
                }
            }

            if (addressMap.isEmpty()) {
                statusView.setText("no usable ip found");
            } else if (addressMap.keySet().size() > 1) {
                statusView.setText("found multiple ip's:\n\n");
                for (String ip : addressMap.keySet()) {
                    statusView.append(" " + addressMap.get(ip) + ": " + ip + "\n");
                }
            } else
                statusView.setText(String.format("found ip = %s", addressMap.keySet().iterator().next()));

        } catch (SocketException e) {
            // This is thrown by the interface enumeration or the isLoopback/isUp queries, and its
            // message is shown instead of any address.
            e.printStackTrace();
            statusView.setText(String.format("error while detecting ip addresses: \n%s", e.getMessage()));
        }
    }

    // Runs a shell command off the UI thread and records the failure, if any.
    private class CommandTask extends AsyncTask {
        /**
         * Set only when runCommand catches an exception, and read by the showResult handlers after
         * the task finishes.
         */
        public boolean failed;
        public String errorMessage;

        protected String runCommand(String... command) {
            try {
                return ShellCommand.exec(command);
            } catch (Exception e) {
                failed = true;
                // For example, a message "denied" with no cause yields "denied(null)", and the
                // method then returns null as the result.
                errorMessage = e.getMessage() + "(" + e.getCause() + ")";
                return null;
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast works because each caller passes a String[] to execute, which arrives here
            // unchanged as the params array.
            return runCommand((String[]) objects);
        }
    }
}
