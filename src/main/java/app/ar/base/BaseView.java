/*
 * Marker interface with no methods, extended by view contracts such as ArContract.ArView.
 */
package app.ar.base;

public interface BaseView<T> {
}
