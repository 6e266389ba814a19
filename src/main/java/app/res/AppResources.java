package app.res;

import com.lormeria.scanner.R;

/**
 * The resources this part of the app names, by the names it uses.
 */
public final class AppResources {
    public static final class drawable {
        public static final int addDisabled = R.drawable.addDisabled;
        public static final int addEnabled = R.drawable.addEnabled;
        public static final int autoCloseDisabled = R.drawable.autoCloseDisabled;
        public static final int autoCloseEnabled = R.drawable.autoCloseEnabled;
        public static final int cutDisabled = R.drawable.cutDisabled;
        public static final int cutEnabled = R.drawable.cutEnabled;
        public static final int deleteAllDisabled = R.drawable.deleteAllDisabled;
        public static final int deleteAllEnabled = R.drawable.deleteAllEnabled;
        public static final int preDisabled = R.drawable.preDisabled;
        public static final int preEnabled = R.drawable.preEnabled;
        public static final int tipAnchored = R.drawable.tipAnchored;
        public static final int tipHit = R.drawable.tipHit;
        public static final int tipIdle = R.drawable.tipIdle;
    }
    public static final class id {
        public static final int arRulerSurface = R.id.arRulerSurface;
        public static final int btnQuestion = R.id.btnQuestion;
        public static final int ivAdd = R.id.ivAdd;
        public static final int ivAutoClose = R.id.ivAutoClose;
        public static final int ivClose = R.id.ivClose;
        public static final int ivCut = R.id.ivCut;
        public static final int ivCutTip = R.id.ivCutTip;
        public static final int ivDeleteAll = R.id.ivDeleteAll;
        public static final int ivPre = R.id.ivPre;
        public static final int ivTip = R.id.ivTip;
        public static final int llAutoClose = R.id.llAutoClose;
        public static final int llCut = R.id.llCut;
        public static final int llDeleteAll = R.id.llDeleteAll;
        public static final int llNoPlane = R.id.llNoPlane;
        public static final int llPre = R.id.llPre;
        public static final int lottieView = R.id.lottieView;
        public static final int tvAutoClose = R.id.tvAutoClose;
        public static final int tvCut = R.id.tvCut;
        public static final int tvDeleteAll = R.id.tvDeleteAll;
        public static final int tvPre = R.id.tvPre;
        public static final int tvTipBottom = R.id.tvTipBottom;
    }
    public static final class layout {
        public static final int activityArRoom = R.layout.activityArRoom;
    }
}
