/*
 * Implements the empty HintsDataSource interface and holds only a mutable controller reference.
 */
package app.search.adapter;

import app.core.service.RecentItemsAdapterController;

public final class HintsDataHolder implements HintsDataSource {

	public RecentItemsAdapterController controller;
}
