package app.ads.loader;

import java.util.Comparator;

// Sorts in descending order of priority.
public final class AdSortComparator implements Comparator<PositionEntry> {
	public AdSortComparator() {
		super();
	}

	/**
	 * A positive result puts ad1 after ad2; for example, priority values of 3 and 7 give 4.
	 */
	@Override
	public int compare(PositionEntry ad1, PositionEntry ad2) {
		return ad2.priority - ad1.priority;
	}
}
