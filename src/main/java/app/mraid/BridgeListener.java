/*
 * Callbacks for expand, close and open events, each given a BridgeEvent.
 */
package app.mraid;

public interface BridgeListener {
    void onExpanded(final BridgeEvent event);
    void onClosed(final BridgeEvent event);
    void onOpened(final BridgeEvent event);
}
