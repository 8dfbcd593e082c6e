package app.ads.loader;

import java.util.Comparator;

// Sorts in descending order of b.
public final class AdSortComparator implements Comparator<IntTriple> {
	public AdSortComparator() {
		super();
	}

	/**
	 * A positive result puts ad1 after ad2; for example, b values of 3 and 7 give 4.
	 */
	@Override
	public int compare(IntTriple ad1, IntTriple ad2) {
		return ad2.b - ad1.b;
	}
}
