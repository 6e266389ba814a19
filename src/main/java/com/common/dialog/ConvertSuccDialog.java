/*
 * Shows the result dialog after a PDF conversion finishes and reports which action the user chose.
 * Binding the view logs a show event. Setup closes any open ProcessDialog, ends a pending scan,
 * shows the file name, and picks an icon from the current page name. Share and open log an event
 * tagged with that page name, turn the popup flag off, record operator and dismiss. Every
 * dismissal clears the static exist flag and passes operator to the callback.
 */
package com.common.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.store.AppConfig;
import app.store.AppState;
import app.store.Constants;
import app.util.MyEvent;

import com.common.base.BaseDialog;
import com.common.databinding.DialogConvertSuccBinding;

import java.util.HashMap;

public class ConvertSuccDialog extends BaseDialog {

  public interface ConvertSuccCallback {
    void onResult(int operator);
  }

  public String fileName;
  public ConvertSuccCallback callback;
  private DialogConvertSuccBinding binding;
  /**
   * Static, so all instances share it: the two-argument constructor sets it and any dismissal
   * clears it.
   */
  public static boolean exist;
  /**
   * Stays 0 when the dialog is closed by the close icon or any other dismissal, so the callback
   * then receives 0.
   */
  public int operator;  //分享  1 打开  2

  public ConvertSuccDialog() {
  }

  public ConvertSuccDialog(String fileName, ConvertSuccCallback callback) {
    exist = true;
    this.fileName = fileName;
    this.callback = callback;
  }

  @Override
  public @NonNull View getBindView() {
    MyEvent.logEvent("app_pdf_convert_finish_popup_show");
    binding = DialogConvertSuccBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initView() {
    super.initView();
    // Closes the progress dialog left open by the conversion before this dialog takes its place.
    ProcessDialog.close();
    // A scan still flagged as running is finished here: the shared flag is reset and the pending
    // result in AppConfig is cleared.
    if (Constants.isScanning) {
      Constants.isScanning = false;
      AppConfig.instance.clearPendingResult();
    }

    binding.tvFileName.setText(fileName);

    // An empty or unrecognised page name gives -1, which hides the image instead of loading an
    // invalid resource.
    int resId = getResId();
    if (resId > 0) {
      binding.ivImg.setImageResource(resId);
    } else {
      binding.ivImg.setVisibility(View.GONE);
    }
  }

  @Override
  public void initListener() {
    super.initListener();
    binding.ivClose.setOnClickListener(this::onCloseClick);
    binding.tvShare.setOnClickListener(this::onShareClick);
    binding.tvOpen.setOnClickListener(this::onOpenClick);
  }

  private void onCloseClick(View view) {
    dismiss();
  }

  private void onShareClick(View view) {
    MyEvent.uploadAppLogEvent("pdf_convert_share", getParams());
    AppConfig.instance.setShowPopup(false);
    operator = 1;
    dismiss();
  }

  private void onOpenClick(View view) {
    MyEvent.uploadAppLogEvent("pdf_convert_open", getParams());
    AppConfig.instance.setShowPopup(false);
    operator = 2;
    dismiss();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialogInterface) {
    // The callback runs after exist is cleared on every dismissal, close included, so callers
    // branch on operator: 1, 2 or 0.
    super.onDismiss(dialogInterface);
    exist = false;
    if (callback != null) {
      callback.onResult(operator);
    }
  }

  private HashMap<String, String> getParams() {
    HashMap<String, String> params = new HashMap<>();
    // Keyed "pdf_convert" with the page name as value, e.g. "pdf2docx", so share and open events
    // carry the conversion type.
    params.put("pdf_convert", AppState.currentPageName);
    return params;
  }

  /**
   * Matches the page name against seven fixed names; for example "pdf2xlsx" yields PDF2XLSX_ICON,
   * while null, empty or any other name yields -1.
   */
  private int getResId() {
    if (TextUtils.isEmpty(AppState.currentPageName)) {
      return -1;
    }
    if (AppState.currentPageName.equals("pdf2docx")) {
      return AppResources.Drawables.PDF2DOCX_ICON;
    }
    if (AppState.currentPageName.equals("pdf2xlsx")) {
      return AppResources.Drawables.PDF2XLSX_ICON;
    }
    if (AppState.currentPageName.equals("pdf2pptx")) {
      return AppResources.Drawables.PDF2PPTX_ICON;
    }
    if (AppState.currentPageName.equals("pdf2pic")) {
      return AppResources.Drawables.PDF2PIC_ICON;
    }
    if (AppState.currentPageName.equals("docx2pdf")) {
      return AppResources.Drawables.DOCX2PDF_ICON;
    }
    if (AppState.currentPageName.equals("xlsx2pdf")) {
      return AppResources.Drawables.XLSX2PDF_ICON;
    }
    if (AppState.currentPageName.equals("pic2pdf")) {
      return AppResources.Drawables.PIC2PDF_ICON;
    }
    return -1;
  }
}
