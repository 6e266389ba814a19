/*
 * Mirrors R.drawable, R.id, R.layout and R.string under nested classes, with each constant set to
 * the R field of the same name, so AppResources.x.y always equals the R entry y of its kind. Java
 * treats class names that differ only in case as different, so Drawable and drawable, Id and id,
 * and Layout and layout are separate classes. A field name that appears in two of them still gives
 * one value.
 */
package app.common;

import com.lormeria.scanner.R;

/**
 * The resources this part of the app names, by the names it uses.
 */
public final class AppResources {
    /**
     * Holds two tick drawables. The checkedIcon and uncheckedIcon pair is in the lower-case
     * drawable class, and the two classes share no field names.
     */
    public static final class Drawable {
        public static final int tickChecked = R.drawable.tickChecked;
        public static final int tickUnchecked = R.drawable.tickUnchecked;
    }
    /**
     * Icon drawables whose constants are upper-case because they match their R names one for one.
     * A constant and its R field must be renamed together, since each is resolved by name at
     * compile time.
     */
    public static final class Drawables {
        public static final int CAMERA_ICON = R.drawable.CAMERA_ICON;
        public static final int DOCX2PDF_ICON = R.drawable.DOCX2PDF_ICON;
        public static final int LOCATION_ICON = R.drawable.LOCATION_ICON;
        public static final int PDF2DOCX_ICON = R.drawable.PDF2DOCX_ICON;
        public static final int PDF2PIC_ICON = R.drawable.PDF2PIC_ICON;
        public static final int PDF2PPTX_ICON = R.drawable.PDF2PPTX_ICON;
        public static final int PDF2XLSX_ICON = R.drawable.PDF2XLSX_ICON;
        public static final int PIC2PDF_ICON = R.drawable.PIC2PDF_ICON;
        public static final int STORAGE_ICON = R.drawable.STORAGE_ICON;
        public static final int XLSX2PDF_ICON = R.drawable.XLSX2PDF_ICON;
    }
    /**
     * Nine names here (et_phone, iv_close, iv_tick, ll_agree, tv1, tv_code, tv_confirm,
     * tv_privacy, tv_title) also appear in the lower-case id class. Each such pair holds one value
     * because both fields read the same R.id field.
     */
    public static final class Id {
        public static final int et_code = R.id.et_code;
        public static final int et_phone = R.id.et_phone;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_img = R.id.iv_img;
        public static final int iv_process = R.id.iv_process;
        public static final int iv_progress = R.id.iv_progress;
        public static final int iv_tick = R.id.iv_tick;
        public static final int ll_agree = R.id.ll_agree;
        public static final int rl_agree = R.id.rl_agree;
        public static final int rl_disagree = R.id.rl_disagree;
        public static final int tv1 = R.id.tv1;
        public static final int tv_agree = R.id.tv_agree;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_code = R.id.tv_code;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_disagree = R.id.tv_disagree;
        public static final int tv_file_name = R.id.tv_file_name;
        public static final int tv_login = R.id.tv_login;
        public static final int tv_msg = R.id.tv_msg;
        public static final int tv_open = R.id.tv_open;
        public static final int tv_privacy = R.id.tv_privacy;
        public static final int tv_share = R.id.tv_share;
        public static final int tv_term = R.id.tv_term;
        public static final int tv_title = R.id.tv_title;
    }
    /**
     * Holds the dialog layouts, all named dialog_*. The activity layouts are in the lower-case
     * layout class.
     */
    public static final class Layout {
        public static final int dialog_convert_succ = R.layout.dialog_convert_succ;
        public static final int dialog_login = R.layout.dialog_login;
        public static final int dialog_login_tip = R.layout.dialog_login_tip;
        public static final int dialog_logout = R.layout.dialog_logout;
        public static final int dialog_myprocess = R.layout.dialog_myprocess;
        public static final int dialog_permission = R.layout.dialog_permission;
        public static final int dialog_permission_detail = R.layout.dialog_permission_detail;
        public static final int dialog_process = R.layout.dialog_process;
    }
    /**
     * Holds the checkedIcon and uncheckedIcon pair, kept apart from the tickChecked and
     * tickUnchecked pair in Drawable.
     */
    public static final class drawable {
        public static final int checkedIcon = R.drawable.checkedIcon;
        public static final int uncheckedIcon = R.drawable.uncheckedIcon;
    }
    /**
     * An R.id name has one value across the whole app. An id reused in several layouts, such as
     * tv_title, therefore resolves to the same constant wherever it is looked up, and the view
     * that is found depends on which view hierarchy is searched.
     */
    public static final class id {
        public static final int et_code_temp = R.id.et_code_temp;
        public static final int et_input = R.id.et_input;
        public static final int et_phone = R.id.et_phone;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_tick = R.id.iv_tick;
        public static final int ll_agree = R.id.ll_agree;
        public static final int ll_input_code = R.id.ll_input_code;
        public static final int ll_input_phone = R.id.ll_input_phone;
        public static final int ll_number_contain = R.id.ll_number_contain;
        public static final int rl_phone_login = R.id.rl_phone_login;
        public static final int rl_title = R.id.rl_title;
        public static final int rl_top = R.id.rl_top;
        public static final int rl_wx_login = R.id.rl_wx_login;
        public static final int tv1 = R.id.tv1;
        public static final int tv2 = R.id.tv2;
        public static final int tv_code = R.id.tv_code;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_copy = R.id.tv_copy;
        public static final int tv_next = R.id.tv_next;
        public static final int tv_number1 = R.id.tv_number1;
        public static final int tv_number2 = R.id.tv_number2;
        public static final int tv_number3 = R.id.tv_number3;
        public static final int tv_number4 = R.id.tv_number4;
        public static final int tv_phone = R.id.tv_phone;
        public static final int tv_privacy = R.id.tv_privacy;
        public static final int tv_send_code = R.id.tv_send_code;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_user = R.id.tv_user;
        public static final int web = R.id.web;
    }
    /**
     * Holds the activity layouts. Names such as activity_destory_account must match the layout
     * file name exactly, because R entries are generated from resource file names.
     */
    public static final class layout {
        public static final int activity_contact = R.layout.activity_contact;
        public static final int activity_destory_account = R.layout.activity_destory_account;
        public static final int activity_destroy_next = R.layout.activity_destroy_next;
        public static final int activity_feedback = R.layout.activity_feedback;
        public static final int activity_login = R.layout.activity_login;
        public static final int activity_login_select = R.layout.activity_login_select;
        public static final int activity_webview = R.layout.activity_webview;
    }
    /**
     * String resource ids, to be resolved through a Context or passed wherever a resource id is
     * taken. The mix of camelCase and snake_case names follows the R entries one for one.
     */
    public static final class string {
        public static final int album_save_failed = R.string.album_save_failed;
        public static final int album_save_success = R.string.album_save_success;
        public static final int codeSendFailed = R.string.codeSendFailed;
        public static final int codeSent = R.string.codeSent;
        public static final int getCode = R.string.getCode;
        public static final int invalidCode = R.string.invalidCode;
        public static final int invalidPhone = R.string.invalidPhone;
        public static final int loggingIn = R.string.loggingIn;
        public static final int loginFailed = R.string.loginFailed;
        public static final int loginSuccess = R.string.loginSuccess;
        public static final int pleaseAgree = R.string.pleaseAgree;
        public static final int send_code = R.string.send_code;
        public static final int sendingCode = R.string.sendingCode;
    }
}
