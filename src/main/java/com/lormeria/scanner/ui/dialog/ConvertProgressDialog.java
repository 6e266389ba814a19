/*
 * Uploads the file at AppState.currentPath through ConvertApi, polls for the result once a second,
 * and downloads it to AppState.currentFileName. If AppState.isProcessing is true it takes the
 * PDF-to-other path, whose type code comes from AppState.currentPageName; otherwise it takes the
 * other-to-PDF path with type 0. Both paths share the isLoop flag. On success it sets the
 * converted flag, sends the actionConvertSucc broadcast and dismisses; every failure logs
 * pdf_convert_fail before closing.
 */
package com.lormeria.scanner.ui.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.net.ConvertApi;
import app.scanner.files.FileDownloader;
import app.scanner.files.PdfExporter;
import app.store.AppConfig;
import app.store.AppState;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;
import com.bumptech.glide.Glide;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.DialogConvertProgressBinding;
import com.common.base.BaseDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 转换进度弹窗
 */
public class ConvertProgressDialog extends BaseDialog {

    private DialogConvertProgressBinding binding;

    /**
     * The polling loop runs while this is true. It is cleared once a download URL is found, a
     * status query fails or the user closes the dialog.
     */
    public boolean isLoop = true;

    @NonNull
    @Override
    public View getBindView() {
        // The show event is logged each time the dialog inflates its view.
        MyEvent.logEvent("app_pdf_convert_popup_show");
        binding = DialogConvertProgressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.tvClose.setOnClickListener(this::onCloseClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initView() {
        super.initView();

        MyEvent.uploadAppLogEvent("pdf_convert_popup_show", getParams());

        Glide.with(this)
                .load(R.drawable.crop_loading)
                .into(binding.ivLoading);

        // The name shown is taken from the source path, while the result keeps the name from
        // AppState.currentFileName.
        binding.tvFileName.setText(new File(AppState.currentPath).getName());

        if(AppState.isProcessing){
            checkPdf2Other();
        } else {
            checkOther2Pdf();
        }
    }


    private void onCloseClick(View view) {
        // Clearing isLoop before dismissing makes the polling loop exit at its next check instead
        // of querying again.
        isLoop = false;
        dismiss();
    }

    private void onCancelClick(View view) {
        // Same as close: stop the loop first, then dismiss.
        isLoop = false;
        dismiss();
    }

    private void postProgress(int progress) {
        setConvertProgress(progress);
    }

    public void setConvertProgress(int progress) {
        binding.tvProgress.setText(progress + "%");
    }

    public void setConvertSucc(String fileName, String filePath) {
        MyEvent.uploadAppLogEvent("pdf_convert_success", getParams());

        // The flag is set before the broadcast, so receivers already see that a conversion has
        // happened.
        AppConfig.INSTANCE.setHasConverted(true);

        Intent intent = new Intent("actionConvertSucc");
        intent.putExtra("fileName", fileName);
        intent.putExtra("filePath", filePath);
        // Listeners get the result through the fileName and filePath extras of this broadcast.
        App.context.sendBroadcast(intent);

        dismiss();
    }

    private void checkPdf2Other() {
        // The output path and name come from AppState.currentFileName, while the upload reads
        // AppState.currentPath.
        String filePath = AppState.currentFileName;
        String fileName = new File(filePath).getName();
        // Maps the page name to a type code: pdf2docx gives 1, pdf2xlsx 2, pdf2pptx 3, pdf2pic 4,
        // and anything else -1.
        int type = TextUtils.equals(AppState.currentPageName, "pdf2docx") ? 1 :
                TextUtils.equals(AppState.currentPageName, "pdf2xlsx") ? 2 :
                        TextUtils.equals(AppState.currentPageName, "pdf2pptx") ? 3 :
                        TextUtils.equals(AppState.currentPageName, "pdf2pic") ? 4 : -1;

        if(TextUtils.equals(AppState.currentPageName, "pdf2pic")){
            // Images are first exported locally into a zip. An empty zipPath falls back to server
            // conversion with type 4; otherwise the zip path is reported as the result with no
            // upload.
            PdfExporter.exportPdfToZip(AppState.currentPath, new PdfExporter.ZipCallback() {
                @Override
                public void onZipped(String zipPath) {
                    if(TextUtils.isEmpty(zipPath)){
                        pdf2OtherImpl(4, fileName, filePath);
                    } else {
                        setConvertSucc(fileName, zipPath);
                    }
                }
            });
        } else {
            pdf2OtherImpl(type, fileName, filePath);
        }
    }

    public void pdf2OtherImpl(int type, String fileName, String filePath) {
        // On success, data is either a ready download URL or a value handed to queryStatus. The
        // loop keeps using it each second until isLoop is cleared.
        ConvertApi.convertFile(new File(AppState.currentPath), type, (succ, data) -> {
            if (succ) {
                // Progress follows elapsed time, not server state. It starts at 1 and each
                // one-second pass adds 1 before posting, so the first value shown is 2 and the 99
                // cap is reached after 98 passes.
                int progress = 1;
                while (isLoop) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checking again after the sleep means a close during the wait causes no
                    // further post or query.
                    if (!isLoop) break;
                    progress++;

                    // A fresh, effectively final copy is needed because the posted lambda cannot
                    // capture the changing progress variable.
                    int finalProgress = progress > 99 ? 99 : progress;
                    Util.getMainHandler().post(() -> postProgress(finalProgress));

                    // A result that already starts with http is downloaded at once, and clearing
                    // isLoop ends the loop after this pass.
                    if (data.toString().startsWith("http")) {
                        isLoop = false;
                        downloadPdf2Other(data.toString(), fileName, filePath);
                    } else {
                        if (isLoop) {
                            // A success with null data leaves isLoop set, so the next pass asks
                            // again. The isLoop check stops a reply that arrives after the loop
                            // ended from starting another download.
                            ConvertApi.queryStatus(data.toString(), (success, data2) -> {
                                if (success) {
                                    if (data2 != null && isLoop) {
                                        isLoop = false;
                                        downloadPdf2Other(data2.toString(), fileName, filePath);
                                    }
                                } else {
                                    // A failed query stops polling and closes the dialog, with no
                                    // toast.
                                    MyEvent.uploadAppLogEvent("pdf_convert_fail", getParams());

                                    isLoop = false;
                                    dismiss();
                                }
                            });
                        }
                    }
                }
            } else {
                MyEvent.uploadAppLogEvent("pdf_convert_fail", getParams());

                Util.getMainHandler().post(() -> {
                    // Only Integer or String data is put into the toast text; anything else, null
                    // included, gets a fixed message.
                    if (data instanceof Integer || data instanceof String) {
                        ToastUtil.show("转换失败 " + data.toString());
                    } else {
                        ToastUtil.show("转换失败 data = null");
                    }
                    dismiss();
                });
            }
        });
    }

    private void downloadPdf2Other(String url, String fileName, String filePath) {
        FileDownloader.downloadFile(AppState.currentFileName,
                url, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        //上传数据
                        Map<String, Object> params = new HashMap<>();
                        // Analytics values per page are pdf2docx 1, pdf2xlsx 3, pdf2pptx 2,
                        // pdf2pic 4 and any other page 5. These are not the same as the request
                        // type codes used for conversion.
                        if (TextUtils.equals(AppState.currentPageName, "pdf2docx")) {
                            params.put("value", 1);
                        } else if (TextUtils.equals(AppState.currentPageName, "pdf2xlsx")) {
                            params.put("value", 3);
                        } else if (TextUtils.equals(AppState.currentPageName, "pdf2pptx")) {
                            params.put("value", 2);
                        } else if (TextUtils.equals(AppState.currentPageName, "pdf2pic")) {
                            params.put("value", 4);
                        } else {
                            params.put("value", 5);
                        }
                        MyEvent.uploadAppLogEvent("app_file_change_complete1", params);

                        setConvertSucc(fileName, filePath);
                    }

                    @Override
                    public void onFailure() {
                        // Download failure logs the event, shows a toast and closes the dialog.
                        MyEvent.uploadAppLogEvent("pdf_convert_fail", getParams());

                        Util.getMainHandler().post(() -> {
                            ToastUtil.show("转换失败 下载失败");
                            dismiss();
                        });
                    }
                });
    }

    /**
     * Builds the single-entry map that tags each conversion event with the current page name.
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();

        map.put("pdf_convert", AppState.currentPageName);

        return map;
    }

    /**
     * Uses the same polling scheme as pdf2OtherImpl, but always sends type 0 and finishes through
     * downloadOther2Pdf.
     */
    public void checkOther2Pdf() {
        String filePath = AppState.currentFileName;
        String fileName = new File(filePath).getName();

        ConvertApi.convertFile(new File(AppState.currentPath), 0, (succ, data) -> {
            if (succ) {
                int progress = 1;
                while (isLoop) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!isLoop) break;
                    progress++;

                    int finalProgress = progress > 99 ? 99 : progress;
                    Util.getMainHandler().post(() -> postProgress(finalProgress));

                    if (data.toString().startsWith("http")) {
                        isLoop = false;
                        downloadOther2Pdf(data.toString(), fileName, filePath);
                    } else {
                        if (isLoop) {
                            ConvertApi.queryStatus(data.toString(), (success, data2) -> {
                                if (success) {
                                    if (data2 != null && isLoop) {
                                        isLoop = false;
                                        downloadOther2Pdf(data2.toString(), fileName, filePath);
                                    }
                                } else {
                                    MyEvent.uploadAppLogEvent("pdf_convert_fail", getParams());

                                    isLoop = false;
                                    dismiss();
                                }
                            });
                        }
                    }
                }
            } else {
                MyEvent.uploadAppLogEvent("pdf_convert_fail", getParams());

                Util.getMainHandler().post(() -> {
                    if (data instanceof Integer || data instanceof String) {
                        ToastUtil.show("转换失败 " + data.toString());
                    } else {
                        ToastUtil.show("转换失败 data = null");
                    }
                    dismiss();
                });
            }
        });
    }

    private void downloadOther2Pdf(String url, String fileName, String filePath) {
        FileDownloader.downloadFile(AppState.currentFileName,
                "" + url, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        //上传数据
                        Map<String, Object> params = new HashMap<>();
                        // Only docx2pdf (1), xlsx2pdf (2) and pic2pdf (3) set a value; other pages
                        // log the event with an empty map.
                        if (TextUtils.equals(AppState.currentPageName, "docx2pdf")) {
                            params.put("value", 1);
                        } else if (TextUtils.equals(AppState.currentPageName, "xlsx2pdf")) {
                            params.put("value", 2);
                        } else if (TextUtils.equals(AppState.currentPageName, "pic2pdf")) {
                            params.put("value", 3);
                        }
                        MyEvent.uploadAppLogEvent("app_file_change_complete2", params);

                        setConvertSucc(fileName, filePath);
                    }

                    @Override
                    public void onFailure() {
                        MyEvent.uploadAppLogEvent("pdf_convert_fail", getParams());

                        Util.getMainHandler().post(() -> {
                            ToastUtil.show("转换失败 下载失败");
                            dismiss();
                        });
                    }
                });
    }
}
