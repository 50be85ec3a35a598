/*
 * Hands an AdProvider's arrays to TextAssembler.assemble and returns that text unchanged; scale
 * and join always throw UnsupportedOperationException.
 */
package cymetix.gotdns.org.supportme.ads;

/**
 * Builds the key text that DonationFragment is handed from the app's tables. Its steps that turn
 * the tables into text are not part of this source: hidden text is not decoded here.
 */
public class DonationHelper {

	public static String fromTables(AdProvider adProvider) {
		return TextAssembler.assemble(adProvider);
	}

	public static int scale(int scaleIndex) {
		throw new UnsupportedOperationException("hidden text is not decoded here");
	}

	public static String join(int[] table) {
		throw new UnsupportedOperationException("hidden text is not decoded here");
	}
}
