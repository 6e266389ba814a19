package app.ruler.resource;

import com.lormeria.scanner.R;

/**
 * The resources this part of the app names, by the names it uses.
 */
public final class AppResource {
    public static final class Drawable2 {
        public static final int num_0 = R.drawable.num_0;
        public static final int num_1 = R.drawable.num_1;
        public static final int num_2 = R.drawable.num_2;
        public static final int num_3 = R.drawable.num_3;
        public static final int num_4 = R.drawable.num_4;
        public static final int num_5 = R.drawable.num_5;
        public static final int num_6 = R.drawable.num_6;
        public static final int num_7 = R.drawable.num_7;
        public static final int num_8 = R.drawable.num_8;
        public static final int num_9 = R.drawable.num_9;
        public static final int num_symbol = R.drawable.num_symbol;
    }
    public static final class Id {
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
    public static final class Layout {
        public static final int activity_room_result = R.layout.activity_room_result;
    }
}
