package cymetix.gotdns.org.supportme.ads;

/**
 * Hands out the AdProvider whose tables TextAssembler.assemble reads.
 */
public interface TextSource {
	// supplies the tables a text is assembled from
	AdProvider getTables();
}
