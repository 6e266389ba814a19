package app.resource;

import com.lormeria.scanner.R;

/**
 * The resources this part of the app names, by the names it uses.
 */
public final class AppResources {
    public static final class DrawableIds {
        public static final int digit_0 = R.drawable.digit_0;
        public static final int digit_1 = R.drawable.digit_1;
        public static final int digit_2 = R.drawable.digit_2;
        public static final int digit_3 = R.drawable.digit_3;
        public static final int digit_4 = R.drawable.digit_4;
        public static final int digit_5 = R.drawable.digit_5;
        public static final int digit_6 = R.drawable.digit_6;
        public static final int digit_7 = R.drawable.digit_7;
        public static final int digit_8 = R.drawable.digit_8;
        public static final int digit_9 = R.drawable.digit_9;
        public static final int digit_symbol = R.drawable.digit_symbol;
    }
    public static final class LayoutIds {
        public static final int activity_room_result = R.layout.activity_room_result;
    }
    public static final class ViewIds {
        public static final int iv_close = R.id.iv_close;
        public static final int iv_img = R.id.iv_img;
        public static final int ll_contain = R.id.ll_contain;
        public static final int ll_count = R.id.ll_count;
        public static final int rl_img_contain = R.id.rl_img_contain;
        public static final int rl_retake = R.id.rl_retake;
        public static final int rl_share = R.id.rl_share;
        public static final int rl_time = R.id.rl_time;
        public static final int rl_top_num = R.id.rl_top_num;
        public static final int tv_date = R.id.tv_date;
        public static final int tv_save = R.id.tv_save;
        public static final int tv_unit = R.id.tv_unit;
    }
}
