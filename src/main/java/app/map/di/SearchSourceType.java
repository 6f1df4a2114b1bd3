/*
 * Lists four search source kinds, with DEFAULT at ordinal 0.
 */
package app.map.di;

public enum SearchSourceType {
    DEFAULT,
    FAVORITES,
    SELECTION,
    ADD_POINT,
}
