/*
 * Callbacks for actions an ad requests: open a URL, play video, add a calendar event, send SMS,
 * dial, store a picture.
 */
package app.mraid;

public interface ActionListener {
    void onOpen(String url);
    void onPlayVideo(String url);
    void onCreateCalendarEvent(String event);
    void onSendSms(String url);
    void onDial(String url);
    void onStorePicture(String url);
}
