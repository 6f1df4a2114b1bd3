/*
 * Declares no methods; only its two type parameters carry any meaning.
 */
package app.analytics;

public interface Callback<T, CT> {
}
