/*
 * Mirrors the drawables, view ids and the single layout used by the ar.ruler code as nested
 * constants. Each constant is set to the R field of the same name, so a lookup through AppResource
 * gives the same int as the matching R field. Renaming a resource has to change the R name on the
 * right and, to keep call sites working, the field name on the left.
 */
package app.ar.ruler;

import com.lormeria.scanner.R;

/**
 * The resources this part of the app names, by the names it uses.
 */
public final class AppResource {
    /**
     * Each ic_* drawable except the three ic_tip_* ones has an ic_*_disabled twin. All of them
     * must exist as drawables, because every field here reads an R.drawable entry.
     */
    public static final class Drawable2 {
        public static final int ic_add = R.drawable.ic_add;
        public static final int ic_add_disabled = R.drawable.ic_add_disabled;
        public static final int ic_auto_close = R.drawable.ic_auto_close;
        public static final int ic_auto_close_disabled = R.drawable.ic_auto_close_disabled;
        public static final int ic_cut = R.drawable.ic_cut;
        public static final int ic_cut_disabled = R.drawable.ic_cut_disabled;
        public static final int ic_delete_all = R.drawable.ic_delete_all;
        public static final int ic_delete_all_disabled = R.drawable.ic_delete_all_disabled;
        public static final int ic_pre = R.drawable.ic_pre;
        public static final int ic_pre_disabled = R.drawable.ic_pre_disabled;
        public static final int ic_tip_closed = R.drawable.ic_tip_closed;
        public static final int ic_tip_next = R.drawable.ic_tip_next;
        public static final int ic_tip_start = R.drawable.ic_tip_start;
    }
    /**
     * Ids that share a suffix form sets: pre, cut, auto_close and delete_all each have an iv_, a
     * tv_ and an ll_ id, while add has only iv_add. iv_close reads the same R.id field as
     * AppResources.Id.iv_close, so both hold one value.
     */
    public static final class Id {
        public static final int ar_area_room_surface = R.id.ar_area_room_surface;
        public static final int iv_add = R.id.iv_add;
        public static final int iv_auto_close = R.id.iv_auto_close;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_cut = R.id.iv_cut;
        public static final int iv_cut_tip = R.id.iv_cut_tip;
        public static final int iv_delete_all = R.id.iv_delete_all;
        public static final int iv_pre = R.id.iv_pre;
        public static final int iv_question = R.id.iv_question;
        public static final int iv_tip = R.id.iv_tip;
        public static final int ll_auto_close = R.id.ll_auto_close;
        public static final int ll_cut = R.id.ll_cut;
        public static final int ll_delete_all = R.id.ll_delete_all;
        public static final int ll_no_plane = R.id.ll_no_plane;
        public static final int ll_pre = R.id.ll_pre;
        public static final int lott = R.id.lott;
        public static final int tv_auto_close = R.id.tv_auto_close;
        public static final int tv_cut = R.id.tv_cut;
        public static final int tv_delete_all = R.id.tv_delete_all;
        public static final int tv_pre = R.id.tv_pre;
        public static final int tv_tip_bottom = R.id.tv_tip_bottom;
    }
    /**
     * Only the activity_ar_area_room layout is named here.
     */
    public static final class Layout {
        public static final int activity_ar_area_room = R.layout.activity_ar_area_room;
    }
}
