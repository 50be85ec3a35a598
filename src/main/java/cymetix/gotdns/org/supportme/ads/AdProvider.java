/*
 * Six parallel arrays, all empty by default, that subclasses fill; a subclass that sets none
 * yields no sections.
 */
package cymetix.gotdns.org.supportme.ads;

/**
 * The tables that TextAssembler.assemble reads, one entry of each array per section.
 */
public abstract class AdProvider {
	protected int[] tableIds = {};
	protected int[] counts = {};
	protected int[] offsets = {};
	protected int[] strides = {};
	protected int[] scaleIndexes = {};
	protected byte[][][] tables = {};
}
