/*
 * Callbacks for showing or hiding a prompt and for showing measurement result text.
 */
package app.ar.callback;

public interface PromptCallback {

    //  显示提示文字
    void showPrompt(boolean visible);

    void showPrompt(boolean visible, String text);

    //  显示尺寸信息
    void showResult(String text);

    void showResult(String t1, String t2);
}
