/*
 * Shows the card-copy results as a two-column grid and lets the user edit, share, delete or leave
 * them. Each result file's name, split on "@" after dropping ".jpeg", carries a type at index 1
 * and, from index 2 on, the names of source images in the handle-filter folder. refreshData lists
 * each result followed by those sources, and it runs on every resume. Sharing is limited to VIP
 * users. It runs on a background executor, staging the results and padded sources in a temp folder
 * and copying them under random names into an external share folder before the share dialog opens.
 */
package com.lormeria.scanner.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scanner.files.BuyUtil;
import app.scanner.files.FileHelper;
import app.scanner.files.ShareHelper;
import app.store.Constants;
import app.store.TaskRunner;
import app.store.UserStore;
import app.util.FileStore;
import app.util.ImageUtils;
import app.util.MyEvent;
import app.util.ToastUtil;
import app.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.ActivityCardCopyResultBinding;
import com.lormeria.scanner.ui.dialog.DeleteConfirmDialog;
import com.lormeria.scanner.ui.dialog.Save2AlbumDialog;
import com.common.base.MyBaseActivity;
import com.common.dialog.ProcessDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CardCopyResultActivity extends MyBaseActivity {
  public static final String key_card_copy_anim = "key_card_copy_anim";
  private ActivityCardCopyResultBinding bindView;
  public boolean cardCopyAnim;

  public GridAdapter gridAdapter;
  public GridLayoutManager gridLayoutManager;
  public List<String> allData;
  public boolean fromResult = false;

  @Override
  public @NonNull
  View getBindView() {
    // Both extras are read here, while the layout is inflated, so they are set before initView and
    // the listeners run.
    cardCopyAnim = getIntent().getBooleanExtra(key_card_copy_anim, false);
    fromResult = getIntent().getBooleanExtra("fromResult", false);
    bindView = ActivityCardCopyResultBinding.inflate(getLayoutInflater());
    return bindView.getRoot();
  }

  @Override
  public void initView() {
    bindView.tvTitle.setText(Constants.CARD_COPY_TITLE);
    gridAdapter = new GridAdapter();
    gridLayoutManager = new GridLayoutManager(App.context, 2);
    bindView.recyclerView.setLayoutManager(gridLayoutManager);
    bindView.recyclerView.setAdapter(gridAdapter);
    MyEvent.logEvent("cardscan_result_show");
  }

  @Override
  public void initListener() {
    bindView.ivClose.setOnClickListener(this::onCloseClick);
    bindView.rlEdit.setOnClickListener(this::onEditClick);
    bindView.rlShare.setOnClickListener(this::onShareClick);
    bindView.rlDelete.setOnClickListener(this::onDeleteClick);
  }


  private void onCloseClick(View v) {
    close();
  }

  private void onEditClick(View v) {
    enterEdit();
  }

  private void onShareClick(View v) {
    share();
  }

  private void onDeleteClick(View v) {
    new DeleteConfirmDialog(new DeleteConfirmDialog.DeleteConfirmCallback() {
      @Override
      public void onConfirm() {
        // Removes the parent directory of the source folder and everything under it, then finishes
        // this screen.
        Util.deleteAllFile(FileStore.getSrcFolder().getParentFile());
        finish();
      }

      @Override
      public void cancel() {

      }
    }).show(getSupportFragmentManager(), "");
  }

  public void close() {
    // Goes back to MainActivity with 2 when launched with fromResult set, and with 1 otherwise.
    MainActivity.Companion.open(fromResult ? 2 : 1);
  }

  private void showResultDialog(String filePath, List<Integer> resultList) {
    ShareHelper.showShareDialog(CardCopyResultActivity.this, "", filePath, resultList);
  }

  private void prepareShareImages() {
    try {
      // Only this first lookup passes true; every later lookup of the temp folder passes false.
      FileStore.getCardCopyTempFolder(true);
      File[] files = FileStore.listResultFiles();
      if (files != null && files.length > 0) {
        for (File file : files) {
          {

            FileHelper.copyFileSafe(file, new File(FileStore.getCardCopyTempFolder(false), file.getName()));
          }

          {
            String[] split = file.getName().replace(".jpeg", "").split("@");
            for (int i = 2; i < split.length; i++) {
              String oriPath = new File(FileStore.getHandleFilterFolder(), split[i] + ".jpeg").getAbsolutePath();

              BitmapFactory.Options options1 = new BitmapFactory.Options();
              // A bounds-only decode fills in outWidth and outHeight without allocating pixels.
              options1.inJustDecodeBounds = true;
              BitmapFactory.decodeFile(oriPath, options1);
              options1.inJustDecodeBounds = false;

              int ow = options1.outWidth;
              int oh = options1.outHeight;

              BitmapFactory.Options options2 = new BitmapFactory.Options();
              options2.inJustDecodeBounds = true;
              BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
              options2.inJustDecodeBounds = false;
              int rw = options2.outWidth;
              int rh = options2.outHeight;

              // Takes the larger ratio so the scaled source fits inside the result's size. For a
              // 2000x1000 source and a 1000x1414 result, the ratios are 2.0 and about 0.71, so r =
              // 2. The source is scaled to 1000x500 and drawn at (0, 457). A smaller source gives
              // r < 1 and is enlarged.
              float r = Math.max(ow * 1f / rw, oh * 1f / rh);
              Bitmap resultBitmap = Bitmap.createBitmap(rw, rh, Bitmap.Config.ARGB_8888);
              Canvas canvas = new Canvas(resultBitmap);
              // White fills the bands left around the centred source.
              canvas.drawColor(Color.WHITE);
              Bitmap oriBitmap = BitmapFactory.decodeFile(oriPath);
              oriBitmap = Bitmap.createScaledBitmap(oriBitmap, (int) (oriBitmap.getWidth() / r), (int) (oriBitmap.getHeight() / r), true);
              canvas.drawBitmap(oriBitmap, (rw - oriBitmap.getWidth()) / 2f, (rh - oriBitmap.getHeight()) / 2f, new Paint());
              // Saved under the source's own file name, next to the copied result files.
              File newOriFile = new File(FileStore.getCardCopyTempFolder(false), new File(oriPath).getName());
              ImageUtils.saveJpeg(resultBitmap, newOriFile.getAbsolutePath());
            }

          }
        }
      }

      // The share folder is emptied first, so only images from this run are shared.
      File externalFilesDir = getExternalFilesDir("shareCardCopyTemp");
      Util.deleteAllFile(externalFilesDir);
      File[] listFiles = FileStore.getCardCopyTempFolder(false).listFiles();
      for (File listFile : listFiles) {
        Bitmap bitmap = BitmapFactory.decodeFile(listFile.getAbsolutePath());
        // Each image is re-encoded under a fresh random UUID name, so every file in the share
        // folder has a distinct name.
        String fileName = UUID.randomUUID().toString() + ".jpeg";
        ImageUtils.saveJpeg(bitmap, new File(externalFilesDir, fileName).getAbsolutePath());
        // Frees the bitmap's pixels before the next file is decoded.
        bitmap.recycle();
      }

      final String finalPath = externalFilesDir.getAbsolutePath();
      List<Integer> numList = new ArrayList<>();
      // These two values are passed unchanged to ShareHelper.showShareDialog.
      numList.add(200);
      numList.add(400);
      runOnUiThread(() -> showResultDialog(finalPath, numList));
    } catch (Throwable e) {
      ToastUtil.show("分享失败");
    }
    // Runs after success or failure, so the progress dialog opened in share() is always dismissed,
    // on the UI thread because this method runs on the executor.
    runOnUiThread(() -> ProcessDialog.close());
  }

  private void share() {
    MyEvent.logEvent("cardscan_user_click_share");
    // A non-VIP user is sent to the purchase flow, and nothing is generated.
    if (!UserStore.isVip()) {
      BuyUtil.INSTANCE.buy("证件照");
      return;
    }
    ProcessDialog.show(this, "正在生成");
    // The bitmap work runs off the main thread. The UI is updated later through runOnUiThread.
    TaskRunner.executor.execute(this::prepareShareImages);
  }

  public void enterEdit() {
    try {
      File resultFolder = FileStore.getResultFolder();
      File[] listFiles = resultFolder.listFiles();
      File file = listFiles[0];
      String name = file.getName();
      name = name.replace(".jpeg", "");
      String[] split = name.split("@");
      int type = Integer.parseInt(split[1]);
      Intent intent = new Intent(App.context, CardCopyPreviewActivity.class);
      intent.putExtra("type", type);
      startActivity(intent);
    } catch (Throwable e) {

    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed and handled like the close button.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        close();
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on each resume, so changes made in the preview screen or by a deletion show up on
    // return.
    refreshData();
  }

  public void refreshData() {
    File[] listFiles = FileStore.listResultFiles();
    // When no result files exist, the adapter keeps whatever list it had before.
    if (listFiles != null && listFiles.length > 0) {
      allData = new ArrayList<>();
      for (File itemFile : listFiles) {
        allData.add(itemFile.getAbsolutePath());
        String[] split = itemFile.getName().replace(".jpeg", "").split("@");
        for (int i = 2; i < split.length; i++) {
          allData.add(new File(FileStore.getHandleFilterFolder(), split[i] + ".jpeg").getAbsolutePath());
        }
      }
      gridAdapter.setData(allData);
    }
  }

  public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> pages;

    /**
     * The list reference is replaced, not copied, and the whole grid is redrawn.
     */
    public void setData(List<String> pages) {
      this.pages = pages;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      // The grid is empty until setData is first called.
      if (pages == null)
        return 0;
      return pages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
      GridItemViewHolder holder = (GridItemViewHolder) viewHolder;
      String item = pages.get(i);

      //加载图片
      Glide.with(CardCopyResultActivity.this)
        .load(new File(item))
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(holder.imageView);

      //设置序号
      holder.numberView.setText("" + (i + 1));


      //设置图片的宽高为1:√2
      int width = Util.getScreenWidth() / 2;
      // Half the screen width per tile fills the two columns. On a 1080-pixel screen a tile is 540
      // wide and 763 high.
      int height = (int) (width * 1.414F);
      ViewGroup.LayoutParams layoutParams = holder.rootLayout.getLayoutParams();
      layoutParams.width = width;
      layoutParams.height = height;
      holder.rootLayout.setLayoutParams(layoutParams);

      //点击进入编辑，长按保存到相册
      holder.rootLayout.setOnClickListener(this::onItemClick);
      // The long-click handler keeps this tile's path, so the save dialog gets the image that was
      // pressed.
      holder.rootLayout.setOnLongClickListener((v) -> onItemLongClick(item, v));

      //隐藏tick
      holder.tickView.setVisibility(View.GONE);

    }


    /**
     * Every tile opens the same editor, chosen by the first result file and not by the tile that
     * was tapped.
     */
    private void onItemClick(View v) {
      enterEdit();
    }

    private boolean onItemLongClick(String item, View v) {
      new Save2AlbumDialog(item).show(getSupportFragmentManager(), "");
      return true;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

      View view = LayoutInflater.from(App.context).inflate(R.layout.item_pdf_grid, viewGroup, false);
      return new GridItemViewHolder(view);
    }
  }

  /**
   * Looks up the tile's views by id once, so binding can reuse them.
   */
  public static class GridItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView numberView;
    public ImageView tickView;
    public RelativeLayout rootLayout;
    public View coverView;

    public GridItemViewHolder(@NonNull View itemView) {
      super(itemView);
      rootLayout = itemView.findViewById(R.id.rlRoot);
      imageView = itemView.findViewById(R.id.ivImg);
      tickView = itemView.findViewById(R.id.ivTick);
      numberView = itemView.findViewById(R.id.tvNum);
      coverView = itemView.findViewById(R.id.cover);
    }
  }


}
