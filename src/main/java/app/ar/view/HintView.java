/*
 * Display contract for a prompt toggle with an optional message, and for a result with optional
 * tips.
 */
package app.ar.view;

public interface HintView {

    void showPrompt(boolean isVisible);

    void showPrompt(boolean isVisible, String message);

    void showResult(String result);

    void showResult(String result, String tips);
}
