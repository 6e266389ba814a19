/*
 * A single start() hook, which BasePresenter's constructor calls once the view is set.
 */
package app.ar.base;

public interface Startable<T> {
    void start();
}
