/*
 * Translates the current text taken from UseTypeStore and lets the user copy, share or save it. On
 * the first onResume after creation, and after each language pick in LanguageDialog, translate
 * hands requestTranslation to TaskRunner. requestTranslation builds a JSON request from the token,
 * the task name "text_translate", the text, a one-element source list and the target, posts it
 * through OkHttpUtil, parses the reply and sends the result or a failure toast back with
 * runOnUiThread. The fields from and to hold the language codes that the dialog callbacks and the
 * request share. Analytics events fire only when the current type is 3.
 */
package com.lormeria.scanner.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.net.Api;
import app.net.OkHttpUtil;
import app.store.TaskRunner;
import app.store.UseTypeStore;
import app.util.ClipboardUtil;
import app.util.CountdownFormatter;
import app.util.FileStore;
import app.util.JsonUtil;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.scanner.files.ShareHelper;

import com.lormeria.scanner.bean.TxtTranslateRequest;
import com.lormeria.scanner.bean.TxtTranslateRequestParams;
import com.lormeria.scanner.bean.TxtTranslateResponse;
import com.lormeria.scanner.databinding.ActivityTranslateBinding;
import com.lormeria.scanner.ui.dialog.LanguageDialog;
import com.lormeria.scanner.ui.dialog.RenameDialog;
import com.common.base.MyBaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class TranslateActivity extends MyBaseActivity {
    private ActivityTranslateBinding bindView;

    /**
     * Language codes for the request; initView sets only the matching labels, so these defaults
     * must stay in step with those label texts.
     */
    public String from = "auto";
    public String to = "en";
    /**
     * Set in initParams and cleared by the first onResume, so only that resume triggers a
     * translation and later resumes do not request again.
     */
    public boolean isCreate;

    private void requestTranslation() {
        HashMap<String, String> params = new HashMap<>();

        // The source text is the trimmed content of tvOrigin, and the source list holds a single
        // code.
        String translateStr = bindView.tvOrigin.getText().toString().trim();
        List<String> fromLanguage_list = new ArrayList<String>();
        fromLanguage_list.add(from);

        TxtTranslateRequestParams translateRequestParams = new TxtTranslateRequestParams(translateStr, fromLanguage_list, to);
        TxtTranslateRequest txtTranslateRequest = new TxtTranslateRequest(Api.INSTANCE.getToken(), "text_translate", translateRequestParams);

        // The whole request travels as JSON in a single "request" form field, with null passed for
        // the remaining uploadFile arguments.
        params.put("request", JsonUtil.INSTANCE.toJson(txtTranslateRequest));
        String json = OkHttpUtil.INSTANCE.uploadFile("https://api.example/api/v1/api/commit",
                null, params, null, null);
        TxtTranslateResponse response = JsonUtil.INSTANCE.fromJson(json, TxtTranslateResponse.class);

        // Success needs code 0 and status "succeed"; for example, code 0 with any other status
        // falls to the failure toast, and so does succeed with empty content.
        if (response.getCode() == 0 && response.getData().getStatus().equals("succeed")) {
            String translateResult = response.getData().getResult().getContent();
            if (TextUtils.isEmpty(translateResult)) {
                runOnUiThread(() -> ToastUtil.show("翻译失败"));
            } else {
                // Switches to the UI thread because the result updates a view.
                runOnUiThread(() -> showTranslateResult(translateResult));
            }
        } else {
            runOnUiThread(() -> ToastUtil.show("翻译失败"));
        }
    }

    /**
     * Writes the trimmed tvOrigin text to translate.txt in the result folder, then passes that
     * folder's parent and the chosen name to FileStore.renameFile and refreshes MainActivity's
     * file list; an IOException shows the failure toast instead.
     */
    private void saveTranslation(String filename) {
        String result = bindView.tvOrigin.getText().toString().trim();

        File txtFile = new File(FileStore.getResultFolder(), "translate.txt");

        try {
            FileUtils.write(txtFile, result);
            FileStore.renameFile(FileStore.getResultFolder().getParentFile(), filename);

            ToastUtil.show("保存成功");

            MainActivity.Companion.refreshFiles();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show( "保存失败");
        }

    }

    private void positionOriginCopyButton() {
        int[] location = new int[2];
        bindView.slOrigin.getLocationOnScreen(location);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindView.ivOriginCopy.getLayoutParams();
        // Uses screen coordinates as margins to set the icon inside the box's bottom-right corner;
        // for example x 40, width 600 and a 48-pixel icon give 40 + 600 - 96 = 544.
        params.leftMargin = location[0] + bindView.slOrigin.getWidth() - bindView.ivOriginCopy.getWidth() * 2;
        params.topMargin = location[1] + bindView.slOrigin.getHeight() - bindView.ivOriginCopy.getHeight() * 2;
        bindView.ivOriginCopy.setLayoutParams(params);
        bindView.ivOriginCopy.setVisibility(View.VISIBLE);
    }

    private void positionAfterCopyButton() {
        int[] location = new int[2];
        bindView.slAfter.getLocationOnScreen(location);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bindView.ivAfterCopy.getLayoutParams();
        // Here the offset is 1.5 icon sizes, truncated to int: a 45-pixel icon gives 67.5, which
        // becomes 67.
        params.leftMargin = location[0] + bindView.slAfter.getWidth() - (int) (bindView.ivAfterCopy.getWidth() * 1.5f);
        params.topMargin = location[1] + bindView.slAfter.getHeight() - (int) (bindView.ivAfterCopy.getHeight() * 1.5f);
        bindView.ivAfterCopy.setLayoutParams(params);
        bindView.ivAfterCopy.setVisibility(View.VISIBLE);
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void initCopyUI() {
        // Posting defers the positioning until after layout, when widths and screen locations are
        // real rather than zero.
        bindView.slOrigin.post(() -> positionOriginCopyButton());

        bindView.slAfter.post(() -> positionAfterCopyButton());
    }

    private void onOriginLanguageClick(View v) {
        clickOriginLanguage();
    }

    private void onAfterLanguageClick(View v) {
        clickAfterLanguage();
    }

    private void onOriginCopyClick(View v) {
        clickCopy(true);
    }

    private void onAfterCopyClick(View v) {
        clickCopy(false);
    }

    private void onShareClick(View v) {
        clickShare();
    }

    private void onSaveClick(View v) {
        clickSave();
    }

    private void showTranslateResult(String translateResult) {
        bindView.tvAfter.setText(translateResult);

    }

    public void clickAfterLanguage() {
        String currentLangLabel = bindView.tvAfterLanguage.getText().toString().trim();
        // The second argument is false here and true for the source picker; choosing a language
        // stores the label and code and translates again.
        LanguageDialog dialog = new LanguageDialog(currentLangLabel, false, false ,new LanguageDialog.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(String languageLabel, String languageCode) {
                bindView.tvAfterLanguage.setText(languageLabel);
                to = languageCode;
                translate();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    public void clickCopy(boolean isOrigin) {
        // The copy event is logged only for type 3, but copying always happens.
        if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_copy_trans_result");
        }
        ClipboardUtil.copyText(getTranslateResult(isOrigin));
    }

    public void clickOriginLanguage() {
        String currentLangLabel = bindView.tvOriginLanguage.getText().toString().trim();

        LanguageDialog dialog = new LanguageDialog(currentLangLabel, true, false, new LanguageDialog.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(String languageLabel, String languageCode) {
                bindView.tvOriginLanguage.setText(languageLabel);
                from = languageCode;
                translate();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    public void clickSave() {
        if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_preserve_trans_result");
        }
        // The default name is a prefix plus the formatted current time; confirming the dialog
        // saves under the entered name.
        RenameDialog renameDialog = new RenameDialog("取词翻译_" + CountdownFormatter.formatNow() , filename -> saveTranslation(filename));
        renameDialog.show(getSupportFragmentManager(), "");
    }

    public void clickShare() {
        if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_user_share_trans_result");
        }

        // Shares the translated text, with type codes 200, 100 and 300 passed through to
        // ShareHelper.
        List<Integer> result_type_list = new ArrayList<>();
        result_type_list.add(200);
        result_type_list.add(100);
        result_type_list.add(300);
        ShareHelper.showShareDialog(this, getTranslateResult(false), null, result_type_list);
    }

    @NonNull
    @Override
    public View getBindView() {
        bindView = ActivityTranslateBinding.inflate(getLayoutInflater());
        return bindView.getRoot();
    }

    /**
     * true returns the source text and false returns the translated text, both trimmed.
     */
    public String getTranslateResult(boolean isOrigin) {
        if (isOrigin) {
            return bindView.tvOrigin.getText().toString().trim();
        } else {
            return bindView.tvAfter.getText().toString().trim();
        }
    }

    @Override
    public void initListener() {
        bindView.ivClose.setOnClickListener(v -> onCloseClick(v));
        bindView.rlOriginLanguage.setOnClickListener(v -> onOriginLanguageClick(v));
        bindView.rlAfterLanguage.setOnClickListener(v -> onAfterLanguageClick(v));
        bindView.ivOriginCopy.setOnClickListener(v -> onOriginCopyClick(v));
        bindView.ivAfterCopy.setOnClickListener(v -> onAfterCopyClick(v));
        bindView.ivTopShare.setOnClickListener(v -> onShareClick(v));
        bindView.rlFunc.setOnClickListener(v -> onSaveClick(v));
    }

    @Override
    public void initParams() {
        isCreate = true;
    }

    @Override
    public void initView() {
        bindView.tvOrigin.setText(UseTypeStore.getCurrentLabel());
        bindView.tvOriginLanguage.setText("自动检测");
        bindView.tvAfterLanguage.setText("英语");

        initCopyUI();

        if (UseTypeStore.getCurrentType() == 3) {
            MyEvent.logEvent("fileocr_translate_page_show");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isCreate) {
            isCreate = false;
            translate();
        }
    }

    public void translate() {
        // An empty code on either side skips the request entirely.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) return;

        // Hands the network request to TaskRunner instead of running it inline; requestTranslation
        // posts its view updates back with runOnUiThread.
        TaskRunner.INSTANCE.execute(()->requestTranslation());
    }
}
