/*
 * Shows the result of translating a scanned picture: the translated image, with a tap switching to
 * the source image, plus pickers for the source and target languages and copy and export actions.
 * initParams takes the language names and codes from the intent when it has a src extra. initView
 * takes the first filtered file as the source and the last .jpeg of the result folder, in listing
 * order, as the translation; showImg decodes whichever one isDst selects. Changing either language
 * calls funcPicTranslate. It sends the first filtered file to Api.translateImage through a
 * hand-built Continuation and redraws on success via the main handler.
 */
package com.lormeria.scanner.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.scanner.files.ShareHelper;
import app.store.AppConfig;
import app.store.Constants;
import app.util.ClipboardUtil;
import app.util.ToastUtil;
import app.util.Util;
import app.util.MyEvent;
import app.util.FileStore;
import app.net.Api;

import com.lormeria.scanner.databinding.ActivityPicTranslateResultBinding;
import com.lormeria.scanner.ui.dialog.LanguageDialog;
import com.common.base.MyBaseActivity;
import com.common.dialog.ProcessDialog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class PicTranslateResultActivity extends MyBaseActivity {

    private ActivityPicTranslateResultBinding binding;

    @Override
    @NonNull
    public View getBindView() {
        binding = ActivityPicTranslateResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        binding.ivClose.setOnClickListener(v -> MainActivity.Companion.backToMain());
        binding.ivTipClose.setOnClickListener(this::onTipCloseClick);
        binding.ivImg.setOnClickListener(this::onImgClick);
        binding.rlTranslateSrc.setOnClickListener(this::onSrcLanguageClick);
        binding.rlTranslateDst.setOnClickListener(this::onDstLanguageClick);
        binding.rlCopy.setOnClickListener(v -> {
            MyEvent.logEvent("pictrans_user_click_copy");

            try {
                String databack = "";
                File[] listFiles = FileStore.listResultFiles();
                // Keeps the last .txt in listing order and copies it only if it is not empty. Any
                // exception, including one from a null listing, is swallowed and nothing is
                // copied.
                for (File f : listFiles) {
                    if (f.getName().endsWith(".txt")) {
                        databack = FileUtils.readFileToString(f);
                    }
                }

                if (!TextUtils.isEmpty(databack)) {
                    ClipboardUtil.copyText(databack);
                }
            } catch (Throwable e) {}
        });
        binding.rlExport.setOnClickListener(this::onExportClick);

    }

    /**
     * Each default pairs a display name with the code sent to the API: code auto for the source
     * and en for the target.
     */
    private String translateSrcName = "自动检测";
    private String translateSrcCode = "auto";
    private String translateDstName = "英语";
    private String translateDstCode = "en";

    @Override
    public void initParams() {
        super.initParams();
        // The presence of src alone decides whether all four values are taken from the intent.
        if (getIntent().hasExtra("src")) {
            translateSrcName = getIntent().getStringExtra("src");
            translateDstName = getIntent().getStringExtra("dst");

            translateSrcCode = getIntent().getStringExtra("srcCode");
            translateDstCode = getIntent().getStringExtra("dstCode");
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvTranslateSrc.setText(translateSrcName);
        binding.tvTranslateDst.setText(translateDstName);

        try {
            // Index 0 of the filtered listing is the source image. A null or empty listing throws,
            // and the catch closes the screen.
            srcPicPath = FileStore.listHandleFilterFiles()[0].getAbsolutePath();
            File[] listFiles = FileStore.listResultFiles();
            for (File f : listFiles) {
                if (f.getName().endsWith(".jpeg")) {
                    dstPicPath = f.getAbsolutePath();
                }
            }
            showImg();
            MyEvent.logEvent("pictrans_result_show");
        } catch (Throwable e) {
            finish();
        }
        // The scanning flag is cleared before the finish is recorded, the same way the PDF result
        // screen does it.
        if (Constants.isScanning) {
            Constants.isScanning = false;
            AppConfig.INSTANCE.recordScanFinished();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, so the tip stays hidden once it has been closed.
        binding.rlTip.setVisibility(AppConfig.INSTANCE.isTranslateTipClosed() ? View.GONE : View.VISIBLE);

    }

    private void onTipCloseClick(View view) {
        binding.rlTip.setVisibility(View.GONE);
        AppConfig.INSTANCE.setTranslateTipClosed();
    }

    private void onImgClick(View view) {
        // isDst starts true, so the translation shows first, and each tap switches between the two
        // images.
        isDst = !isDst;
        showImg();
    }

    private boolean isDst = true;
    private String srcPicPath, dstPicPath;

    private void onSrcLanguageClick(View view) {
        // The picked name and code come back through the callback, which stores them and starts a
        // new translation right away.
        LanguageDialog languageDialog = new LanguageDialog(translateSrcName, true, true, (value1, value2) -> setSrcLanguage(value1, value2));
        languageDialog.show(getSupportFragmentManager(), "");
    }

    private void setSrcLanguage(String languageName, String languageCode) {
        translateSrcName = languageName;
        binding.tvTranslateSrc.setText(languageName);

        translateSrcCode = languageCode;
        funcPicTranslate();
    }

    private void onDstLanguageClick(View view) {
        LanguageDialog languageDialog = new LanguageDialog(translateDstName, false, true, (value1, value2) -> setDstLanguage(value1, value2));
        languageDialog.show(getSupportFragmentManager(), "");
    }

    private void setDstLanguage(String languageName, String languageCode) {
        translateDstName = languageName;
        binding.tvTranslateDst.setText(languageName);

        translateDstCode = languageCode;
        funcPicTranslate();
    }

    private void onExportClick(View view) {
        MyEvent.logEvent("pictrans_user_click_share");
        try {
            String databack = "";
            File[] listFiles = FileStore.listResultFiles();
            for (File f : listFiles) {
                // The last file in listing order that is not a .jpeg becomes the text to share.
                // Any exception leaves the share dialog unshown.
                if (!f.getName().endsWith(".jpeg")) {
                    databack = FileUtils.readFileToString(f);
                }
            }

            List<Integer> shareTypes = new ArrayList<>();
            shareTypes.add(400);
            shareTypes.add(200);
            shareTypes.add(300);
            shareTypes.add(100);

            ShareHelper.showShareTypeDialog(this, true, databack, FileStore.getResultFolder().getAbsolutePath(), shareTypes, false, Constants.lastFileName);
        } catch (Throwable e) {}
    }

    private void showImg() {
        String path;
        if (isDst) {
            path = dstPicPath;
        } else {
            path = srcPicPath;
        }

        // decodeFile returns null when the path cannot be decoded, and a null bitmap leaves the
        // image view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        binding.ivImg.setImageBitmap(bitmap);
    }

    private void funcPicTranslate() {
        File[] listFiles = FileStore.listHandleFilterFiles();
        // When the listing is null nothing happens, and no progress dialog is shown.
        if (listFiles != null) {
            ProcessDialog.show(this, "正在翻译");
            // A Kotlin suspend function called from Java: the Continuation receives the Boolean
            // outcome in resumeWith, and EmptyCoroutineContext supplies no dispatcher of its own.
            Api.INSTANCE.translateImage(listFiles[0], translateSrcCode, translateDstCode, new Continuation<Boolean>() {
                private void onTranslateResult(boolean resultB) {
                    ProcessDialog.close();
                    if (resultB) {

                        // On success the current image is decoded again from its stored path.
                        showImg();
                    } else {
                        ToastUtil.showToast("翻译失败 ");
                    }
                }

                @NonNull
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(@NonNull Object o) {
                    boolean resultB = (boolean) o;
                    // result arrives off the main thread
                    Util.getMainHandler().post(() -> onTranslateResult(resultB));
                }
            });
        }
    }
}
