/*
 * Cannot be instantiated: it has a private constructor and no other members.
 */
package app.build;

public final class Utils2 {

    private Utils2() {
    }
}
