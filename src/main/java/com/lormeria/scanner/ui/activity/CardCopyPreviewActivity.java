/*
 * Lays out scanned card images on A4-proportioned pages and lets the user drag them between pages,
 * pick a filter, add or remove a watermark, replace one image, and save or share the pages as
 * composited JPEGs. On each resume it checks for a watermark marker. A background task then waits
 * until the store folders' file counts line up and, when opened from the camera, filters the
 * images; refreshData then rebuilds the pages from the filtered or watermarked folder. Every
 * placed ImageView carries its file's base name as its tag. saveImpl reads those tags and the view
 * positions to paint each page into a JPEG whose name lists the type and tags, and
 * prepareShareFiles later splits that name to find each source image again.
 */
package com.lormeria.scanner.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.filter.FilterManager;
import app.scanner.files.BuyUtil;
import app.scanner.files.FileHelper;
import app.scanner.files.ImageUtils;
import app.scanner.files.ShareHelper;
import app.store.TaskRunner;
import app.store.UserStore;
import app.util.CornerPoint;
import app.util.FileStore;
import app.util.FilterEffects;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityCardCopyPreviewBinding;
import com.lormeria.scanner.ui.dialog.HDClearDialog;
import com.lormeria.scanner.ui.dialog.MoreThanConfirmDialog;
import com.lormeria.scanner.ui.dialog.WatermarkTextDialog;
import com.common.base.MyBaseActivity;
import com.common.dialog.ProcessDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CardCopyPreviewActivity extends MyBaseActivity {

    /**
     * Intent extra keys read in getBindView; callers put the layout variant under key_type and a
     * camera flag under key_from_camera.
     */
    public static final String key_type = "type";
    public static final String key_from_camera = "fromCamera";
    /**
     * Layout variant from the intent, 0 when absent. addImgInit and refreshData branch on its
     * exact value, it is written into each saved file name, and it is passed on to the crop and
     * replace screens as "cardCopyChild".
     */
    public int type;//证件复印的种类
    //定义当前滤镜
    public String currFilter;
    /**
     * True only until the first onPause clears it. The HD-clear dialog and the extra filter pass
     * in handleFilesInBackground therefore happen only on the first resume after arriving from the
     * camera.
     */
    public boolean isFromCamera = false;
    private ActivityCardCopyPreviewBinding bindView;
    /**
     * One inflated item per filter, each tagged with its filter id. initFilter fills it once,
     * changeSelect walks it to redraw the selection marks, and onDestroy clears it.
     */
    private List<View> filterViews = new ArrayList<>();
    /**
     * Page width on screen; the same value centres the drag overlay horizontally in clickIv.
     */
    private static final int a4Width = Util.intDpToPx(300);//A4纸张宽
    /**
     * Height keeps the fixed 1.41512 ratio that saveImpl also uses for its canvas; for example, a
     * width of 900 px gives (int)(900 * 1.41512) = 1273 px.
     */
    private static final int a4Height = (int) (a4Width * 1.41512f);//A4纸张高
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; each ACTION_MOVE measures its movement
     * from here.
     */
    public float downX;
    public float downY;
    /**
     * Overlay position at ACTION_DOWN; the finger's movement is added to it, so the overlay moves
     * with the finger and does not jump to it.
     */
    public float rlDragX;
    public float rlDragY;
    /**
     * Image currently lifted into the drag overlay. It stays INVISIBLE while dragging and is made
     * VISIBLE again only if the drop misses every page.
     */
    public ImageView clickImg;
    /**
     * Tag of the last tapped image. It is cleared on every finger release, so Replace works only
     * between a tap and the next drop.
     */
    public String selectTag;
    /**
     * Flipped only by clickApplyAll, which swaps the switch icon to match.
     */
    public boolean isApplyAll;
    /**
     * Set by checkWater from the marker file. It chooses the folder refreshData loads and saveImpl
     * pastes from, and decides whether the water button adds or removes.
     */
    public boolean isHaveWater;
    /**
     * Non-null only once waitHandleFile has shown it; it is dismissed when background handling
     * finishes or fails.
     */
    public HDClearDialog hdClearDialog;//高清去噪弹窗

    @Override
    public @NonNull View getBindView() {
        // Extras are read before inflating, so type and isFromCamera are set before initView and
        // onResume use them. A camera launch also sets currFilter to "2", the id of the effect
        // handleFilesInBackground applies in that case.
        type = getIntent().getIntExtra(key_type, 0);
        isFromCamera = getIntent().getBooleanExtra(key_from_camera,false);
        if (isFromCamera){
            currFilter = "2";
        }
        bindView = ActivityCardCopyPreviewBinding.inflate(getLayoutInflater());
        return bindView.getRoot();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // Export and Share both go to share(); Save goes to clickSave(). Every click handler is a
        // method reference to the private handlers below.
        bindView.rlShare.setOnClickListener(this::onShareClick);
        bindView.rlExport.setOnClickListener(this::onExportClick);
        bindView.ivClose.setOnClickListener(this::onCloseClick);
        bindView.ivApplyAll.setOnClickListener(this::onApplyAllClick);
        bindView.tvApplyComplete.setOnClickListener(this::onApplyCompleteClick);
        bindView.rlCrop.setOnClickListener(this::onCropClick);
        bindView.tvEdit.setOnClickListener(this::onEditClick);
        bindView.rlFilter.setOnClickListener(this::onFilterClick);
        bindView.rlReplace.setOnClickListener(this::onReplaceClick);
        bindView.rlWater.setOnClickListener(this::onWaterClick);
        bindView.ivDragClose.setOnClickListener(this::onDragCloseClick);
        // Touch handling for the lifted image. It moves the overlay within rlDragContain and, on
        // release, drops a copy onto whichever page vertically contains it.
        bindView.ivDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On ACTION_DOWN it stores the start points. Later MOVE events compute the new
                // position as start position plus finger movement.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    rlDragX = bindView.rlDrag.getX();
                    rlDragY = bindView.rlDrag.getY();
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // Each axis is clamped to the container. Example: container 1000 px wide,
                    // overlay 300 px wide, start x 600, move +200 gives xp 800; since 800 + 300 >
                    // 1000, xp becomes 700.
                    float moveX = motionEvent.getRawX() - downX;
                    float moveY = motionEvent.getRawY() - downY;
                    float xp = rlDragX + moveX;
                    if (xp < 0) {
                        xp = 0;
                    }
                    if (xp + bindView.rlDrag.getWidth() > bindView.rlDragContain.getWidth()) {
                        xp = bindView.rlDragContain.getWidth() - bindView.rlDrag.getWidth();
                    }
                    float yp = rlDragY + moveY;
                    if (yp < 0) {
                        yp = 0;
                    }
                    if (yp + bindView.rlDrag.getHeight() > bindView.rlDragContain.getHeight()) {
                        yp = bindView.rlDragContain.getHeight() - bindView.rlDrag.getHeight();
                    }
                    bindView.rlDrag.setX(xp);
                    bindView.rlDrag.setY(yp);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // On release the selection is cleared first, then the overlay's window
                    // position is compared with each page's window position.
                    selectTag = null;
                    //判断位置属于哪一个drag的位置
                    int[] location = new int[2];
                    bindView.rlDrag.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];
                    // Only the vertical span is tested; the horizontal position is not checked
                    // against the page.
                    int topY = location[1];
                    int bottomY = topY + bindView.rlDrag.getHeight();
                    boolean isHave = false;
                    int index = 0;
                    int x2 = 0;
                    int y2 = 0;
                    for (int i = 0; i < bindView.llContain.getChildCount(); i++) {
                        View parent = bindView.llContain.getChildAt(i);
                        int[] loc = new int[2];
                        parent.getLocationInWindow(loc);
                        int parentTopY = loc[1];
                        int parentBottomY = parentTopY + parent.getHeight();
                        // The overlay must lie strictly inside one page's height. Example: page
                        // top 200, height 1273 means a top of 250 and a bottom of 550 match. An
                        // overlay that crosses a page edge matches no page.
                        if (topY > parentTopY && bottomY < parentBottomY) {
                            isHave = true;
                            index = i;
                            x2 = loc[0];
                            y2 = loc[1];
                            break;
                        }
                    }

                    // On a hit, the copy's margins are the overlay's offset from the page origin.
                    // The lifted original stays INVISIBLE, so saveImpl, which paints only VISIBLE
                    // children, skips it and paints only the copy.
                    if (isHave) {
                        //放置到增加的imageview里面
                        addImg((ViewGroup) bindView.llContain.getChildAt(index), x - x2, y - y2, bindView.ivDrag.getTag());
                    } else {
                        //恢复本位
                        clickImg.setVisibility(View.VISIBLE);
                    }
                    // The overlay is hidden on every release, hit or miss.
                    bindView.rlDrag.setVisibility(View.GONE);
                }
                // Returning true consumes ACTION_DOWN, which the view needs in order to receive
                // the MOVE and UP events that follow.
                return true;
            }
        });

        bindView.rlSave.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void initView() {
        bindView.tvTitle.setText("证件扫描");
        // Adds overscroll bounce to the filter strip.
        OverScrollDecoratorHelper.setUpOverScroll(bindView.filterScroll);

        MyEvent.logEvent("cardscan_file_page_show");
    }

    /**
     * 功能操作
     */
    private void onExportClick(View view) {
        share();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onApplyAllClick(View view) {
        clickApplyAll();
    }

    private void onApplyCompleteClick(View view) {
        clickApplyComplete();
    }

    private void onCropClick(View view) {
        // The crop screen gets the card-copy flag and the layout variant.
        MyEvent.logEvent("cardscan_user_click_cut");
        Intent intent = new Intent(App.context, MultiCropActivity.class);
        intent.putExtra("isFromCardCopy", true);
        intent.putExtra("cardCopyChild", type);
        startActivity(intent);
    }

    private void onEditClick(View view) {
        // The button's own text acts as the mode flag. In "编辑" mode the function bar gives way to
        // the bottom edit bar; "完成" restores it. The filter panel is hidden both ways.
        if (TextUtils.equals(bindView.tvEdit.getText().toString().trim(), "编辑")) {
            MyEvent.logEvent("cardscan_user_click_edit");
            bindView.tvEdit.setText("完成");
            bindView.rlFunc.setVisibility(View.GONE);
            bindView.rlFilterContain.setVisibility(View.GONE);
            bindView.llFuncBottom.setVisibility(View.VISIBLE);
        } else {
            bindView.tvEdit.setText("编辑");
            bindView.rlFunc.setVisibility(View.VISIBLE);
            bindView.llFuncBottom.setVisibility(View.GONE);
            bindView.rlFilterContain.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the UI thread after watermark removal. checkWater must run before refreshData,
     * because it resets isHaveWater, and that flag picks the folder refreshData loads.
     */
    private void onWaterRemoveDone() {
        ProcessDialog.close();
        checkWater();
        refreshData();
    }

    /**
     * Runs on a background thread. Each source image is re-cropped from its stored corner points
     * and saved under the same name into the handle folder. Then the "water" marker that
     * checkWater looks up is deleted.
     */
    private void removeWaterInFiles() {
        try {
            File[] files = FileStore.listSrcImageFiles();
            for (int i = 0; i < files.length; i++) {
                String path = files[i].getAbsolutePath();
                final CornerPoint[] corners = ImageUtils.readCorners(path);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                bitmap = ImageUtils.cropAndRectify(bitmap, corners, false);
                app.util.ImageUtils.saveJpeg(bitmap, new File(FileStore.getHandleFolder(), new File(path).getName()).getAbsolutePath());
            }
            // Deleting this marker is what turns isHaveWater off on the next checkWater.
            File file = new File(FileStore.getHandleFolder(), "water");
            file.delete();
        } catch (Throwable e) {
        }
        // The done callback is posted whether or not the loop threw; any Throwable ends the loop
        // at that file.
        runOnUiThread(this::onWaterRemoveDone);
    }

    private void removeWater() {
        // The progress dialog is shown on the UI thread before the background task starts;
        // onWaterRemoveDone closes it.
        ProcessDialog.show(this, "正在去除水印");
        TaskRunner.INSTANCE.cached(this::removeWaterInFiles);
    }

    // 保存操作的实现
    private void saveImpl() {
        // The result folder is emptied first, so it holds only the pages from this save.
        // prepareShareFiles relies on that folder's contents.
        Util.deleteAllFile(FileStore.getResultFolder());
        for (int i = 0; i < bindView.llContain.getChildCount(); i++) {
            RelativeLayout rlImgContain = bindView.llContain.getChildAt(i).findViewById(R.id.rlImgContain);
            //取最高像素图片
            float width = 0;
            // width tracks the widest source image, in file pixels, among the VISIBLE images on
            // the page. scale is page width divided by that image's view width, so the canvas
            // keeps that image at native resolution. Example: a 900 px page, a 367 px view and a
            // 1200 px file give a canvas of about 2942 × 4164.
            float scale = 1;
            List<RelativePosition> list = new ArrayList<>();
            int imgCount = 0;
            for (int j = 0; j < rlImgContain.getChildCount(); j++) {
                View view = rlImgContain.getChildAt(j);
                if (view.getVisibility() == View.VISIBLE) {
                    imgCount++;
                    String path = (String) view.getTag();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // inJustDecodeBounds reads only the dimensions. Sizes always come from the
                    // filter folder, even when the pasted pixels later come from the watermark
                    // folder.
                    BitmapFactory.decodeFile(new File(FileStore.getHandleFilterFolder(), path + ".jpeg").getAbsolutePath(), options);//直接获取图片的options
                    options.inJustDecodeBounds = false;
                    int w = options.outWidth;
                    if (w > width) {
                        width = w;
                        scale = rlImgContain.getWidth() * 1.0f / view.getWidth();
                    }

                    // Positions are stored as fractions of the page size, in child order. The
                    // second loop reads them back in the same order, using count.
                    RelativePosition relativePosition = new RelativePosition();
                    relativePosition.leftRatio = view.getLeft() * 1.0f / rlImgContain.getWidth();
                    relativePosition.topRatio = view.getTop() * 1.0f / rlImgContain.getHeight();
                    list.add(relativePosition);
                }
            }
            // A page with no VISIBLE image writes no file.
            if (imgCount > 0) {
                //按照rlImgContain的位置放置图片
                Bitmap bitmap = Bitmap.createBitmap((int) (width * scale), (int) (width * scale * 1.41512f), Bitmap.Config.ARGB_8888);
                //初始化画布绘制的图像到icon上
                Canvas canvas = new Canvas(bitmap);
                //draw a white background
                canvas.drawColor(Color.WHITE);

                String name = "@" + type + "@";
                int count = 0;
                for (int j = 0; j < rlImgContain.getChildCount(); j++) {
                    View view = rlImgContain.getChildAt(j);
                    if (view.getVisibility() == View.VISIBLE) {
                        String path = (String) view.getTag();
                        name += path + "@";
                        // Pasted pixels come from the filter folder, or from the watermark folder
                        // when isHaveWater is set. The file is looked up by the view's tag plus
                        // ".jpeg".
                        File file = FileStore.getHandleFilterFolder();
                        //有水印时，将加水印的图片作为粘贴上去的图片
                        if (isHaveWater) {
                            file = FileStore.getWaterFolder();
                        }
                        RelativePosition relativePosition = list.get(count);
                        count++;
                        // Fractions are scaled to the canvas. Each image is drawn at its decoded
                        // pixel size with no scaling.
                        int left = (int) (relativePosition.leftRatio * bitmap.getWidth());
                        int top = (int) (relativePosition.topRatio * bitmap.getHeight());
                        canvas.drawBitmap(BitmapFactory.decodeFile(new File(file, path + ".jpeg").getAbsolutePath()), left, top, new Paint());
                    }
                }
                // Removes the trailing "@" left by the loop.
                name = name.substring(0, name.length() - 1);
                app.util.ImageUtils.saveJpeg(bitmap, new File(FileStore.getResultFolder(), "cardCopy" + name + ".jpeg").getAbsolutePath());
            }

        }

    }

    private void onSaveClick(View view) {
        clickSave();
    }

    private void onShareClick(View view) {
        share();
    }

    private void onInitImageClick(ImageView img, View view) {
        clickIv(img);
    }

    /**
     * An image's left and top edge as fractions of its page, so positions on screen map onto the
     * larger output canvas.
     */
    public class RelativePosition {
        public float leftRatio;
        public float topRatio;
    }

    /**
     * 加载证件
     */
    public void addImgInit(ViewGroup view, File file) {
        // Adds one image to a page. The slot size and top margin depend on type and on how many
        // images the page already holds, so the order of calls decides which slot each image
        // takes.
        RelativeLayout rlImgContain = view.findViewById(R.id.rlImgContain);
        //为每个证件图片添加id和tag
        int w = a4Width;
        int h = a4Height;

        // Used as is for any type not listed below: the image keeps its natural size at the page's
        // top-left.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Two stacked slots with equal gaps. Example with h = 1273: imgH = 231 and gap = (int)(811
        // / 3) = 270. The first image gets topMargin 270; the second and any later one get 270 * 2
        // + 231 = 771.
        if (type == 1900001) {
            int imgH = (int) (h * 0.1818f);
            params = new RelativeLayout.LayoutParams((int) (w * 0.4076f), imgH);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            //间隔高度
            int x = (int) ((h - imgH * 2) / 3f);
            if (rlImgContain.getChildCount() == 0) {
                params.topMargin = x;
            } else {
                params.topMargin = x * 2 + imgH;
            }
        } else if (type == 1900002) {
            int imgH = (int) (h * 0.1818f);
            params = new RelativeLayout.LayoutParams((int) (w * 0.4076f), imgH);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            //间隔高度
            int x = (int) ((h - imgH * 2) / 3f);
            if (rlImgContain.getChildCount() == 0) {
                params.topMargin = x;
            } else {
                params.topMargin = x * 2 + imgH;
            }
        } else if (type == 1900004) {
            // One centred slot; refreshData gives each image its own page for this type.
            params = new RelativeLayout.LayoutParams((int) (w * 0.5952f), (int) (h * 0.2963f));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (type == 1900003) {
            // The image fills the whole page.
            params = new RelativeLayout.LayoutParams(w, h);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (type == 1900005) {
            int imgH = (int) (h * 0.2020f);
            params = new RelativeLayout.LayoutParams((int) (w * 0.4190f), imgH);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            //间隔高度
            int x = (int) ((h - imgH * 2) / 3f);
            if (rlImgContain.getChildCount() == 0) {
                params.topMargin = x;
            } else {
                params.topMargin = x * 2 + imgH;
            }
        } else if (type == 1900006) {
            // Three stacked slots with four equal gaps. Children 0 and 1 take the first two slots,
            // and every later image gets the third slot's margin.
            int imgH = (int) (h * 0.2020f);
            params = new RelativeLayout.LayoutParams((int) (w * 0.4190f), imgH);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            //间隔高度
            int x = (int) ((h - imgH * 3) / 4f);
            if (rlImgContain.getChildCount() == 0) {
                params.topMargin = x;
            } else if (rlImgContain.getChildCount() == 1) {
                params.topMargin = x * 2 + imgH;
            } else {
                params.topMargin = x * 3 + imgH * 2;
            }
        }

        ImageView img = new ImageView(App.context);
        // The tag is the file name up to its first dot, so file names must contain a dot. Tags are
        // later joined with ".jpeg" to find the same image in other folders.
        img.setTag(file.getName().substring(0, file.getName().indexOf(".")));
        img.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        // Tapping a placed image lifts it into the drag overlay.
        img.setOnClickListener((v) -> onInitImageClick(img, v));
        rlImgContain.addView(img, params);
    }


    private void onWaterClick(View view) {
        MyEvent.logEvent("cardscan_user_click_add_shuiyin");
        // Chooses removal or addition from isHaveWater as set by the last checkWater.
        if (isHaveWater) {
            //去水印
            removeWater();
        } else {
            //添加水印
            addWater();
        }
    }


    private void onDragCloseClick(View view) {
        bindView.rlDrag.setVisibility(View.GONE);
    }

    private void onFilterClick(View view) {
        MyEvent.logEvent("cardscan_user_click_filter");
        clickFilter();
    }

    /**
     * 正常逻辑操作
     */

    //添加水印文字
    public void addWater() {
        // The dialog calls applyWatermark with the entered text.
        WatermarkTextDialog watermarkTextDialog = new WatermarkTextDialog(this::applyWatermark);
        watermarkTextDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Passes the text, every filtered file path and the watermark folder path to the watermark
     * screen. When this activity resumes afterwards, checkWater decides which folder refreshData
     * shows.
     */
    private void applyWatermark(String text) {
        File[] files = FileStore.listHandleFilterFiles();
        ArrayList<String> listSrcPaths = new ArrayList<>();
        // With no filtered files, nothing is launched.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                listSrcPaths.add(files[i].getAbsolutePath());
            }
            Intent intent = new Intent(App.context, AddWaterMarkActivity.class);
            intent.putExtra("key_water_name", text);
            intent.putExtra("key_src_paths", listSrcPaths);
            intent.putExtra("key_dst_paths", FileStore.getWaterFolder().getAbsolutePath());
            startActivity(intent);
        }
    }

    //初始化item滤镜图
    private void initFilter() {
        // Builds the filter strip only once; later calls return at once because llFilter already
        // has children.
        if (bindView.llFilter.getChildCount() > 0) {
            return;
        }
        //取第一个证件的缩略图，然后按照滤镜资源文件的处理来一一加入到集合里面生成滤镜，作为列表数据
        File file1 = FileStore.listHandleFiles()[0];
        // Previews come from the first handle file, scaled to fit a 60 dp square, so at least one
        // handle file must exist.
        String path = file1.getAbsolutePath();
        Bitmap source = BitmapFactory.decodeFile(path);
        source = ImageUtils.scaleToFit(source, Util.intDpToPx(60), Util.intDpToPx(60));
        List<FilterManager.FilterItem> filterItems = FilterManager.getFilterItems();
        for (int i = 0; i < filterItems.size(); i++) {
            View view = View.inflate(App.context, R.layout.item_filter, null);
            RelativeLayout rlRoot = view.findViewById(R.id.rlRoot);
            ImageView iv = view.findViewById(R.id.ivImg);
            TextView tvName = view.findViewById(R.id.tvName);
            View viewNormal = view.findViewById(R.id.normal);
            View selectVip = view.findViewById(R.id.selectVipFilter);
            View selectNormal = view.findViewById(R.id.selectNormalFilter);
            // Id and display name from FilterManager; the id becomes the view tag and selects the
            // effect below.
            String s = filterItems.get(i).id;
            String name = filterItems.get(i).name;
            //设置选中框不同背景颜色
            if (TextUtils.equals(s, "2")) {
                // At build time only id "2" shows its selected frame, whatever currFilter holds.
                // changeSelect redraws the marks later.
                selectVip.setVisibility(View.VISIBLE);
                selectNormal.setVisibility(View.GONE);
            } else {
                selectNormal.setVisibility(View.GONE);
                selectVip.setVisibility(View.GONE);
            }
            // Ids "2" and "3" get the gold text colour and the vip bottom background; all others
            // use the normal background.
            if (TextUtils.equals(s, "2") || TextUtils.equals(s, "3")) {
                tvName.setTextColor(Color.parseColor("#A57002"));
                viewNormal.setBackgroundResource(R.drawable.filter_select_vip_bottom_bg);
            } else {
                viewNormal.setBackgroundResource(R.drawable.filter_select_normal_bottom_bg);

            }
            //存入view和tag进集合里
            view.setTag(s);
            filterViews.add(view);
            //判断图标是否在缓存里面查找出来
            File saveFile = new File(FileStore.getHandleFilterItemFolder(), s + ".jpeg");
            // Each id has a cached preview in the filter item folder. Id "0" is always read from
            // that cache. Other ids read the cache when it exists, otherwise they apply their
            // effect to the 60 dp thumbnail.
            Bitmap bitmap = source;
            if (TextUtils.equals(s, "0")) {
                bitmap = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
            } else if (TextUtils.equals(s, "1")) {
                if (saveFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.applyFilterA(bitmap);
                }
            } else if (TextUtils.equals(s, "2")) {
                if (saveFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.applyFilterB(bitmap);
                }
            } else if (TextUtils.equals(s, "3")) {
                if (saveFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.applyFilterD(bitmap);
                }
            } else if (TextUtils.equals(s, "4")) {
                if (saveFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.applyFilterC(bitmap);
                }
            } else if (TextUtils.equals(s, "5")) {
                if (saveFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
                } else {
                    bitmap = FilterEffects.applyFilterA(bitmap);
                }
            }
            // A freshly made preview is written to the cache, so the next build skips the effect.
            if (!saveFile.exists()) {
                //缓存到文件
                app.util.ImageUtils.saveJpeg(bitmap, saveFile.getAbsolutePath());
            }
            // Corners are rounded only after caching, so the cached file keeps square corners.
            bitmap = app.util.ImageUtils.roundedCorners(bitmap, Util.intDpToPx(8));

            // Memory and disk caching are both off, so Glide never shows a stale preview for this
            // ImageView.
            Glide.with(this).load(bitmap).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
            tvName.setText(name);
            // Tapping an item applies that filter id to every image.
            rlRoot.setOnClickListener((v) -> onFilterItemClick(s, v));
            // Items are 70 dp wide and as tall as the strip.
            bindView.llFilter.addView(view, new LinearLayout.LayoutParams(Util.intDpToPx(70), ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * 滤镜点击
     */
    public void clickFilter() {
        // Builds the strip on first use, then toggles between the filter panel and the function
        // and bottom bars.
        initFilter();
        if (bindView.rlFilterContain.getVisibility() == View.VISIBLE) {
            bindView.rlFilterContain.setVisibility(View.GONE);
            bindView.llFuncBottom.setVisibility(View.VISIBLE);
            bindView.rlFunc.setVisibility(View.VISIBLE);
        } else {
            bindView.rlFilterContain.setVisibility(View.VISIBLE);
            bindView.llFuncBottom.setVisibility(View.GONE);
            bindView.rlFunc.setVisibility(View.GONE);
        }
    }


    /**
     * 替换证件点击
     */
    private void onReplaceClick(View view) {
        // Replace needs an image picked by a tap. The camera screen receives the source-folder
        // path for that tag and the layout variant.
        MyEvent.logEvent("cardscan_user_click_replace");
        if (TextUtils.isEmpty(selectTag)) {
            ToastUtil.show("请选择要替换的证件");
        } else {
            Intent intent = new Intent(App.context, JustPicCameraActivity.class);
            String filePath = new File(FileStore.getSrcFolder(), selectTag + ".jpeg").getAbsolutePath();
            intent.putExtra("isReplace", true);
            intent.putExtra("replacePath", filePath);
            intent.putExtra("cardCopyChild", type);
            startActivity(intent);
            overridePendingTransition(R.anim.camera_in, R.anim.camera_out);
        }

    }

    /**
     * 滤镜点击的返回
     */
    private void onFilterDone() {
        // Runs on the UI thread after filtering; it closes the dialog and reloads the pages from
        // disk.
        ProcessDialog.close();
        refreshData();
    }

    /**
     * 应用滤镜
     *
     * @param filter
     */
    private void applyFilterToFiles(String filter) {
        // Reads from the handle folder each time, so a new filter replaces the old one and does
        // not stack on it. Each output keeps its name in the filter folder.
        File[] files = FileStore.listHandleFiles();
        for (int i = 0; i < files.length; i++) {
            // The copy x is final for the lambda, and the progress text is posted to the UI thread
            // because this runs on a background thread.
            int x = i;
            runOnUiThread(() -> ProcessDialog.setText("正在应用滤镜 " + (x + 1) + "/" + files.length));
            String path = files[i].getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            bitmap = changeBitmap(filter, bitmap);
            app.util.ImageUtils.saveJpeg(bitmap, new File(FileStore.getHandleFilterFolder(), files[i].getName()).getAbsolutePath());
        }
        runOnUiThread(this::onFilterDone);
    }

    public Bitmap changeBitmap(String filter, Bitmap bitmap) {
        // Maps a filter id to its effect. Id "0" and any id not listed return the input bitmap
        // unchanged; for example "4" goes through applyFilterC.
        if (!TextUtils.equals(filter, "0")) {
            if (TextUtils.equals(filter, "1")) {
                bitmap = FilterEffects.applyFilterA(bitmap);
            } else if (TextUtils.equals(filter, "2")) {
                bitmap = FilterEffects.applyFilterB(bitmap);
            } else if (TextUtils.equals(filter, "3")) {
                bitmap = FilterEffects.applyFilterD(bitmap);
            } else if (TextUtils.equals(filter, "4")) {
                bitmap = FilterEffects.applyFilterC(bitmap);
            } else if (TextUtils.equals(filter, "5")) {
                bitmap = FilterEffects.applyFilterA(bitmap);
            }
        }
        return bitmap;
    }

    /**
     * 修改当前滤镜并修改应用
     *
     * @param tag
     */
    public void changeSelect(String tag) {
        currFilter = tag;
        // Every item's marks are reset. The chosen item shows a frame (vip for "2" and "3"), and
        // the rest show their bottom bar with the matching background.
        for (int j = 0; j < filterViews.size(); j++) {
            View parentView = filterViews.get(j);
            View viewNormal = parentView.findViewById(R.id.normal);
            View selectVip = parentView.findViewById(R.id.selectVipFilter);
            View selectNormal = parentView.findViewById(R.id.selectNormalFilter);
            viewNormal.setVisibility(View.GONE);
            selectVip.setVisibility(View.GONE);
            selectNormal.setVisibility(View.GONE);
            String filterTag = parentView.getTag().toString();
            if (TextUtils.equals(filterTag, tag)) {
                if (TextUtils.equals(filterTag, "2") || TextUtils.equals(filterTag, "3")) {
                    selectVip.setVisibility(View.VISIBLE);
                } else {
                    selectNormal.setVisibility(View.VISIBLE);
                }
            } else {
                viewNormal.setVisibility(View.VISIBLE);
                if (TextUtils.equals(filterTag, "2") || TextUtils.equals(filterTag, "3")) {
                    viewNormal.setBackgroundResource(R.drawable.filter_select_vip_bottom_bg);
                } else {
                    viewNormal.setBackgroundResource(R.drawable.filter_select_normal_bottom_bg);
                }
            }
        }
        // The dialog is shown before the background pass; applyFilterToFiles closes it through
        // onFilterDone.
        ProcessDialog.show(this, "正在应用滤镜");
        //图片集合滤镜修改执行
        TaskRunner.INSTANCE.cached(() -> {
            applyFilterToFiles(tag);
        });
    }

    /**
     * 滤镜选择
     *
     * @param tag
     * @param v
     */
    private void onFilterItemClick(String tag, View v) {
        changeSelect(tag);
    }

    /**
     * 应用全部点击
     */
    private void clickApplyAll() {
        // Flips the flag and shows the open or closed switch icon to match.
        isApplyAll = !isApplyAll;
        if (isApplyAll) {
            bindView.ivApplyAll.setImageResource(R.drawable.switch_btn_synchronize_open);
        } else {
            bindView.ivApplyAll.setImageResource(R.drawable.switch_btn_synchronize_close);
        }
    }

    /**
     * 完成按钮点击
     */
    private void clickApplyComplete() {
        // Leaves filter mode into the edit layout: the bottom bar is shown and the function bar
        // stays hidden.
        bindView.rlFilterContain.setVisibility(View.GONE);
        bindView.llFuncBottom.setVisibility(View.VISIBLE);
        bindView.rlFunc.setVisibility(View.GONE);
    }

    /**
     * 保存点击
     */
    private void clickSave() {
        MyEvent.logEvent("cardscan_click_save");

        // Saving is only for VIP users; everyone else goes to the purchase flow.
        if (UserStore.isVip()){

            next();

        }else {
            //跳内购
            BuyUtil.INSTANCE.buy("证件扫描");
        }
    }

    /**
     * 点击提取证件
     *
     * @param img
     */
    public void clickIv(ImageView img) {
        // Lifts a placed image: it records the image and its tag, sizes the overlay to the image,
        // and shows a snapshot of the view, not the file.
        clickImg = img;
        selectTag = (String) img.getTag();
        int[] location = new int[2];
        img.getLocationInWindow(location);
        bindView.rlDrag.setVisibility(View.VISIBLE);
        bindView.ivDragClose.setVisibility(View.VISIBLE);
        //设置img的宽高
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(img.getWidth(), img.getHeight());
        bindView.rlDrag.setLayoutParams(params1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(img.getWidth(), img.getHeight());
        bindView.ivDrag.setLayoutParams(params);
        //把图片设置进去img
        bindView.ivDrag.setImageBitmap(app.util.ImageUtils.getViewBitmap(img));
        // The overlay takes the image's tag, so a drop creates a copy that saveImpl can load by
        // file name.
        bindView.ivDrag.setTag(img.getTag());
        //放置位置
        bindView.rlDrag.setX(location[0] - (Util.getScreenWidth() - a4Width) / 2);
        bindView.rlDrag.setY(location[1] - Util.intDpToPx(130));
        // INVISIBLE, not GONE, so the image keeps its place in the layout while it is lifted.
        clickImg.setVisibility(View.INVISIBLE);
    }

    //图片分享
    private void share() {
        MyEvent.logEvent("cardscan_click_share");
        // Sharing is also VIP-only; the composing work runs in the background behind a progress
        // dialog.
        if (UserStore.isVip()){

            ProcessDialog.show(this, "正在生成");
            TaskRunner.INSTANCE.cached(() -> {
                prepareShareFiles();
            });

        }else {
            //跳内购
            BuyUtil.INSTANCE.buy("证件照");
        }
    }

    private void prepareShareFiles() {
        try {
            // The temp folder is fetched with true first; every later use passes false.
            FileStore.getCardCopyTempFolder(true);
            File[] resultFiles = FileStore.listResultFiles();
            // If nothing has been saved yet, saveImpl runs here on the background thread to
            // produce the page files before sharing.
            if (resultFiles == null || resultFiles.length == 0) {
                //去保存
                saveImpl();
                resultFiles = FileStore.listResultFiles();
                Thread.sleep(1000);
            }
            if (resultFiles != null && resultFiles.length > 0) {
                for (int i = 0; i < resultFiles.length; i++) {
                    // Each page file is copied. Then every image named in it is also rendered
                    // alone on a white canvas the same size as the page.
                    FileHelper.copyFileSafe(resultFiles[i],new File(FileStore.getCardCopyTempFolder(false),resultFiles[i].getName()));
                    String name = resultFiles[i].getName();
                    name = name.replace(".jpeg", "");
                    // Split on "@", index 0 is the "cardCopy" prefix and index 1 the type, so tags
                    // start at index 2.
                    String[] ids = name.split("@");//下标2起为拼图的组合
                    for (int k = 2; k < ids.length; k++) {
                        String id = ids[k];
                        File saveFile = new File(FileStore.getHandleFilterFolder(), id + ".jpeg");
                        String path = saveFile.getAbsolutePath();
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            options.inJustDecodeBounds = false;

                            int w = options.outWidth;
                            int h = options.outHeight;
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            options2.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(resultFiles[i].getAbsolutePath(), options2);
                            options2.inJustDecodeBounds = false;
                            //拼图结果的宽高作为画布大小
                            int w3 = options2.outWidth;
                            int h3 = options2.outHeight;
                            // Dividing by the larger ratio fits the image inside the canvas.
                            // Example: a 2000 × 1200 image on a 1000 × 1414 canvas gives ratios
                            // 2.0 and 0.85, so size 2.0, a 1000 × 600 image centred at y 407.
                            // Smaller images are enlarged the same way.
                            float size = Math.max(w * 1.0f / w3, h * 1.0f / h3);
                            //缩放图片取边

                            Bitmap bitmap = Bitmap.createBitmap(w3, h3, Bitmap.Config.ARGB_8888);
                            //初始化画布绘制的图像到icon上
                            Canvas canvas = new Canvas(bitmap);
                            //draw a white background
                            canvas.drawColor(Color.WHITE);
                            Bitmap b = BitmapFactory.decodeFile(path);
                            Bitmap sc = Bitmap.createScaledBitmap(b, (int) (b.getWidth() / size), (int) (b.getHeight() / size), true);
                            canvas.drawBitmap(sc, (w3 - sc.getWidth()) / 2f, (h3 - sc.getHeight()) / 2f, new Paint());
                            // Output uses the source file's name, so an image that appears on
                            // several pages is written once per page and the last write remains.
                            app.util.ImageUtils.saveJpeg(bitmap, new File(FileStore.getCardCopyTempFolder(false), new File(path).getName()).getAbsolutePath());
                        }
                    }
                }

            }
            {
                // The share folder is emptied, then every temp file is re-encoded under a random
                // UUID name and recycled after saving.
                File shareFiles = getExternalFilesDir("shareCardCopyTemp");
                Util.deleteAllFile(shareFiles);
                File filterFolder = FileStore.getCardCopyTempFolder(false);
                File[] files = filterFolder.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    String path = file.getAbsolutePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    String uuid = UUID.randomUUID().toString();
                    app.util.ImageUtils.saveJpeg(bitmap, new File(shareFiles, uuid + ".jpeg").getAbsolutePath());
                    bitmap.recycle();
                }
                String folderPath = shareFiles.getAbsolutePath();
                // Fixed size list handed to ShareHelper with the folder path.
                List<Integer> sizes = new ArrayList<>();
                sizes.add(200);
                sizes.add(400);
                // The share dialog must be opened on the UI thread.
                runOnUiThread(() -> {
                    showShareDialog(folderPath, sizes);
                });
            }

        } catch (Throwable e) {
        }
        // The progress dialog is closed whether the work finished or threw; any Throwable is
        // caught.
        runOnUiThread(() -> ProcessDialog.close());
    }


    private void showShareDialog(String path, List sizes) {
        ShareHelper.showShareDialog(CardCopyPreviewActivity.this, "", path, sizes);
    }

    public void next() {
        // Composes and writes the pages on the calling UI thread before launching the result
        // screen.
        saveImpl();

        ToastUtil.show("保存成功");

        // Queried after saving. The result screen gets key_card_copy_anim as the opposite of this
        // check.
        boolean hasCopy = ImageUtils.hasCardCopy();

        Intent intent = new Intent(App.context, CardCopyResultActivity.class);
        intent.putExtra("key_card_copy_anim",!hasCopy);
        startActivity(intent);
    }

    //获取添加的图片
    public void addImg(ViewGroup view, int diffX, int diffY, Object tag) {
        // Creates the dropped copy: same tag, same size and snapshot as the overlay, placed at the
        // given offset inside the page's image container.
        RelativeLayout rlImgContain = view.findViewById(R.id.rlImgContain);
        ImageView img = new ImageView(App.context);
        img.setTag(tag);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bindView.ivDrag.getWidth(), bindView.ivDrag.getHeight());
        img.setImageBitmap(app.util.ImageUtils.getViewBitmap(bindView.ivDrag));

        params.leftMargin = diffX;
        params.topMargin = diffY;
        rlImgContain.addView(img, params);
        // A dropped copy can be tapped and lifted again just like an initial image.
        img.setOnClickListener((v) -> {
            onDraggedImageClick(img, v);
        });
    }

    private void onDraggedImageClick(ImageView imageView, View itemView) {
        clickIv(imageView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the inflated filter items.
        filterViews.clear();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cleared after the first pause, so later resumes neither show the HD dialog nor apply the
        // camera filter again.
        isFromCamera = false;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including returns from the crop, replace and watermark screens.
        // checkWater comes first so the reload that follows reads the right folder.
        super.onResume();
        //检查水印
        checkWater();
        //等待处理
        waitHandleFile();
    }

    private void checkWater() {
        try {
            // The flag follows the "water" marker found by FileStore; if the lookup throws, the
            // previous value is kept. The button icon and text follow the flag.
            File file = FileStore.findHandleFileByName("water");
            isHaveWater = file != null;
        } catch (Throwable e) {
        }
        if (isHaveWater) {
            bindView.ivWater.setImageResource(R.drawable.nowatermark_icon_default);
            bindView.tvWater.setText("去水印");
        } else {
            bindView.ivWater.setImageResource(R.drawable.watermark_icon_default);
            bindView.tvWater.setText("加水印");
        }
    }

    public boolean isNeedFirstHDClear() {
        // True only for a camera launch before the first pause, and only when FilterManager
        // reports that HD clearing is needed.
        return isFromCamera && FilterManager.isHdClearNeeded();
    }

    private void onHandleFileDone() {
        // Runs on the UI thread: it dismisses whichever dialog waitHandleFile showed and builds
        // the pages.
        if (hdClearDialog != null) {
            hdClearDialog.dismiss();
        }
        ProcessDialog.close();
        refreshData();
    }

    /**
     * On failure the activity closes itself.
     */
    private void onHandleFileFailed() {
        ProcessDialog.close();
        finish();
    }

    private void handleFilesInBackground() {
        try {
            // s is the number of filters, the expected count of cached filter previews.
            int s = FilterManager.getFilterItems().size();
            int c = 0;
            File[] srcFiles;
            File[] srcHandleFiles;
            File[] copyFiles;
            File[] filterItemFiles;
            // Polls every 300 ms until source, handle and filtered counts are equal and there is
            // one preview per filter. After 20 waits, about 6 s, it goes on with whatever exists.
            do {
                srcFiles = FileStore.listSrcImageFiles();
                srcHandleFiles = FileStore.listHandleFiles();
                copyFiles = FileStore.listHandleFilterFiles();
                filterItemFiles = FileStore.listHandleFilterItemFiles();
                if (srcFiles.length != srcHandleFiles.length
                        || srcHandleFiles.length != copyFiles.length
                        || filterItemFiles.length != s) {
                    Thread.sleep(300);
                    c++;
                }
            }
            while ((srcFiles.length != srcHandleFiles.length  || srcHandleFiles.length != copyFiles.length || filterItemFiles.length != s ) && c < 20);

            //如果是从拍摄过来的，再应用图片处理
            if (isFromCamera){
                // For a camera launch, each handle image gets applyFilterB and is saved under the
                // filtered file's name at the same index; the two listings are paired by position.
                for (int i = 0; i < srcHandleFiles.length; i++) {
                    String path = srcHandleFiles[i].getAbsolutePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    Bitmap newBitmap = FilterEffects.applyFilterB(bitmap);
                    // The output lands in the filter folder, which refreshData loads when there is
                    // no watermark.
                    app.util.ImageUtils.saveJpeg(newBitmap,new File(FileStore.getHandleFilterFolder(),copyFiles[i].getName()).getAbsolutePath());
                    bitmap.recycle();
                    newBitmap.recycle();
                }
            }
            runOnUiThread(this::onHandleFileDone);
        } catch (Throwable e) {
            // Any Throwable dismisses the HD dialog and posts the failure callback, which closes
            // the activity.
            if (hdClearDialog != null) {
                hdClearDialog.dismiss();
            }
            runOnUiThread(this::onHandleFileFailed);
        }
    }

    //等待图片处理
    public void waitHandleFile() {
        // The HD-clear dialog replaces the plain progress dialog only on the first camera resume;
        // either one is closed in onHandleFileDone.
        if (isNeedFirstHDClear()) {
            hdClearDialog = new HDClearDialog();
            hdClearDialog.show(getSupportFragmentManager(), "");
        } else {
            ProcessDialog.show(this);
        }

        // The wait and the processing run off the UI thread; the result returns through
        // runOnUiThread.
        TaskRunner.INSTANCE.cached(this::handleFilesInBackground);
    }

    public void refreshData() {
        //隐藏drag图
        bindView.rlDrag.setVisibility(View.GONE);
        //根据处理的文件的数量来生成初始的布局以及图片
        bindView.llContain.removeAllViews();
        // Loads from the watermark folder when the marker exists, otherwise from the filter
        // folder; an empty or null listing leaves no pages.
        File[] files = null;

        if (isHaveWater) {
            files = FileStore.listHandleWaterFiles();//打开带水印结果
        } else {
            files = FileStore.listHandleFilterFiles();//打开带滤镜结果
        }

        if (files == null || files.length <= 0) {
            return;
        }

        // These variants put every image on one shared page, and addImgInit places each one in the
        // next slot.
        if (type == 1900001 || type == 1900002 || type == 1900003 || type == 1900005 || type == 1900006) {
            //手动创建证件1份
            {
                View view = View.inflate(App.context, R.layout.item_card_copy_drag, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(a4Width, a4Height);
                bindView.llContain.addView(view, params);
            }
            // All images go into child 0, so the order of the file listing decides which slot each
            // image gets.
            for (int j = 0; j < files.length; j++) {//加载多个图片到一个item里面，然后填充好位置即可
                File file = files[j];
                ViewGroup viewGroup = (ViewGroup) bindView.llContain.getChildAt(0);
                addImgInit(viewGroup, file);
            }
        } else if (type == 1900004) {
            //有多少个图片创建多少个item加载图片
            for (int j = 0; j < files.length; j++) {
                // Type 1900004 and any other type get one page per image, 20 dp apart, and each
                // image is placed into its own page.
                File file = files[j];
                {
                    View view = View.inflate(App.context, R.layout.item_card_copy_drag, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(a4Width, a4Height);
                    params.bottomMargin = Util.intDpToPx(20);
                    bindView.llContain.addView(view, params);
                }
                ViewGroup viewGroup = (ViewGroup) bindView.llContain.getChildAt(j);
                addImgInit(viewGroup, file);
            }


        } else {
            //有多少个图片创建多少个item加载图片
            for (int j = 0; j < files.length; j++) {
                File file = files[j];
                {
                    View view = View.inflate(App.context, R.layout.item_card_copy_drag, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(a4Width, a4Height);
                    params.bottomMargin = Util.intDpToPx(20);
                    bindView.llContain.addView(view, params);
                }
                ViewGroup viewGroup = (ViewGroup) bindView.llContain.getChildAt(j);
                addImgInit(viewGroup, file);
            }
        }
    }

    public void moreThanDialog() {
        // Confirming starts the "cardscan" purchase; cancelling does nothing.
        MoreThanConfirmDialog dialog = new MoreThanConfirmDialog("cardscan", new MoreThanConfirmDialog.MoreThanConfirmCallback() {
            @Override
            public void onConfirm() {
                BuyUtil.INSTANCE.buy("cardscan");
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }
}
