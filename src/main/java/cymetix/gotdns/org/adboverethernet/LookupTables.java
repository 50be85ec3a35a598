package cymetix.gotdns.org.adboverethernet;

import cymetix.gotdns.org.supportme.ads.AdProvider;

/**
 * The app's tables that TextAssembler builds the donation key text from. They are not part of
 * this source and are not rebuilt here, so it holds no section and the key text is empty.
 */
public class LookupTables extends AdProvider {
}
