/*
 * Empty interface with no methods; HintsDataHolder implements it.
 */
package app.search.adapter;

public interface HintsDataSource {
}
