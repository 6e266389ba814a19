package app.common.util;

/**
 * Called by the camera after its title strip has changed the scan type and folder name. The
 * screens read both from UseTypeStore and Constants when they next need them, so no other UI state
 * is held that would need refreshing.
 */
public class UiHelper {
    public static void refresh() {
    }
}
