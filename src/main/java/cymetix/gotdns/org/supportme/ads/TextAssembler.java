package cymetix.gotdns.org.supportme.ads;

/**
 * Concatenates one joined piece per section of the provider's tables.
 */
public class TextAssembler {
	public static String assemble(AdProvider adProvider)
	{
		final int numSections = adProvider.tableIds.length;
		StringBuilder builder = new StringBuilder(2 * numSections);
		int secLength;
		// a section spans counts[i] entries, the next section starts right after them
		for (int i = 0; i < numSections; i += secLength) {
			// counts[i] must be at least 1, or i never advances. With five sections, counts[0]=2
			// and counts[2]=3 read sections at 0 and 2, then stop at 5.
			secLength = adProvider.counts[i];
			final int[] table = new int[secLength];
			// copy the scaled table values of this section into table
			final int tableId = adProvider.tableIds[i];
			final int byteOffset = adProvider.offsets[i];
			final int byteStride = adProvider.strides[i];
			final int tableScaleId = adProvider.scaleIndexes[i];
			for (int k = 0; k < table.length; k++) {
				table[k] = adProvider.tables[tableId][byteOffset + k][byteStride] * DonationHelper.scale(tableScaleId);
			}
			builder.append(DonationHelper.join(table));
		}
		return builder.toString();
	}
}
