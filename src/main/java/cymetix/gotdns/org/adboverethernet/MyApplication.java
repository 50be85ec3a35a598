/*
 * Application object serving as the TextSource, where each getTables call returns a new
 * LookupTables as the AdProvider.
 */
package cymetix.gotdns.org.adboverethernet;

import android.app.Application;

import cymetix.gotdns.org.supportme.ads.AdProvider;
import cymetix.gotdns.org.supportme.ads.TextSource;

public class MyApplication extends Application implements TextSource {

	@Override
	public AdProvider getTables() {
		return new LookupTables();
	}

}
