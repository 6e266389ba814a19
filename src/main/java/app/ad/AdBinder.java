/*
 * Binds one ad's data from an AdLoader into the views of an AdViewHolder, and forwards clicked,
 * shown and closed events to an AdCallback on the main thread. Images and the video file are
 * fetched through RemoteFileLoader, and each result is applied to a view held only weakly. When
 * the layout has a skip view, a five-second countdown runs and then removes the ad's root view
 * from its parent. Activity lifecycle callbacks are registered on the Application when a view
 * attaches and unregistered when it detaches, so pausing and resuming only act while the ad is on
 * screen.
 */
package app.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.LayoutRes;

import app.callback.AdCallback;
import app.device.SimpleLifecycleCallbacks;
import app.device.StringUtils;
import app.loader.RemoteFileLoader;
import app.model.AdMaterial;
import app.model.AdVideo;
import app.res.StringIds;
import app.res.ViewIds;

import com.dinuscxj.progressbar.CircleProgressBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AdBinder {

  private static final String TAG = "RentaNix";

  /**
   * Handler on the main looper that every callback notification and the skip removal are posted
   * through, so they run on the UI thread whatever thread asked for them.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static Activity getActivity(View view) {
    return findActivityFromView(view);
  }

  public static Handler getHandler() {
    return mainHandler;
  }

  public static void postClicked(AdCallback callback) {
    notifyClicked(callback);
  }

  public static void postShown(AdCallback callback) {
    notifyShown(callback);
  }

  public static void postClosed(AdCallback callback) {
    notifyClosed(callback);
  }

  /**
   * Builds a factory for the given layout and wires each ad slot to its fixed id from ViewIds, so
   * callers supply only the layout resource.
   */
  public static AdViewFactory newAdLayout(Context context, @LayoutRes int layoutId) {
    return new AdViewBuilder(context)
        .setLayoutId(layoutId)
        .setCtaId(ViewIds.cta)
        .setTitleId(ViewIds.title)
        .setDescId(ViewIds.desc)
        .setIconId(ViewIds.icon)
        .setMediaId(ViewIds.media)
        .setBrandId(ViewIds.brand)
        .setPriceId(ViewIds.price);
  }

  /**
   * The callback is posted rather than called directly, so it runs on a later turn of the main
   * loop even when called from the main thread; a null callback is ignored.
   */
  private static void notifyClicked(AdCallback callback) {
    if (callback == null) {
      return;
    }
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            callback.onAdClicked();
          }
        });
  }

  private static void notifyClosed(AdCallback callback) {
    if (callback == null) {
      return;
    }
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            callback.onAdClosed();
          }
        });
  }

  private static void notifyShown(AdCallback callback) {
    if (callback == null) {
      return;
    }
    mainHandler.post(
        new Runnable() {
          @Override
          public void run() {
            callback.onAdShown();
          }
        });
  }

  // Collects the view hierarchy from the topmost parent down and returns the first Activity found.
  private static Activity findActivityFromView(View view) {
    // Each view is inserted at index 0, so the list ends up ordered from the topmost ancestor down
    // to the given view. The walk stops when a parent is null or is not a View.
    ArrayList<View> views = new ArrayList<>(10);
    while (view != null) {
      views.add(0, view);
      ViewParent parent = view.getParent();
      if (parent instanceof View) {
        view = (View) parent;
      } else {
        break;
      }
    }
    for (View v : views) {
      Activity activity = getActivityFromContext(v);
      if (activity != null) {
        return activity;
      }
    }
    return null;
  }

  /**
   * Picks LayoutParams that match the container's class so the child fills the container and is
   * centered. A RelativeLayout gets the CENTER_IN_PARENT rule, a LinearLayout gets gravity CENTER,
   * and any other ViewGroup gets plain MATCH_PARENT params.
   */
  public static ViewGroup.LayoutParams createLayoutParams(ViewGroup viewGroup) {
    if (viewGroup instanceof RelativeLayout) {
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      return layoutParams;
    }
    if (viewGroup instanceof LinearLayout) {
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      layoutParams.gravity = Gravity.CENTER;
      return layoutParams;
    }
    return new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  /**
   * Only one ContextWrapper layer is unwrapped, so an Activity wrapped twice yields null here.
   */
  private static Activity getActivityFromContext(View view) {
    Context context = view.getContext();
    if (context instanceof Activity) {
      return (Activity) context;
    }
    if (context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    } else {
      context = null;
    }
    if (context instanceof Activity) {
      return (Activity) context;
    }
    return null;
  }

  /**
   * A null or empty URL clears the view at once. Otherwise the view is held weakly, so a pending
   * download does not keep it alive; if it has been collected by the time the bitmap arrives,
   * setViewBitmap receives null and returns. Errors and progress are ignored, so a failed download
   * leaves the view as it was.
   */
  public static void loadImageUrl(final View view, final String url) {
    if (view == null) {
      return;
    }
    if (StringUtils.isEmpty(url)) {
      setViewBitmap(view, null);
      return;
    }
    final WeakReference<View> viewRef = new WeakReference<>(view);
    RemoteFileLoader.getInstance(view.getContext())
        .loadImage(
            url,
            new RemoteFileLoader.LoadCallback<Bitmap>() {
              @Override
              public void onSuccess(Bitmap bitmap) {
                setViewBitmap(viewRef.get(), bitmap);
              }

              @Override
              public void onError(int code, String message) {
              }

              @Override
              public void onProgress(int progress, int max) {
              }
            });
  }

  /**
   * Does nothing when holder or ad is null; otherwise holder.getRoot() must be non-null. The steps
   * run in this order: texts, images, video, skip countdown, click target, attach listener. Each
   * step only adds views or listeners, so binding the same root twice stacks a second VideoView
   * and duplicate listeners.
   */
  public static void bindAd(
      final AdViewHolder holder,
      final AdLoader ad,
      final AdCallback callback) {
    if (holder == null || ad == null) {
      return;
    }
    final View root = holder.getRoot();
    final Context context = root.getContext();
    // The cast requires the application context to be an Application, because the lifecycle
    // callbacks below are registered on it.
    final Application applicationContext = (Application) context.getApplicationContext();
    // The title slot receives the tracking id. The description falls back from extra info to the
    // creative ext, and the icon slot falls back from the landing URL text to the adAction string.
    // Slots that are not TextViews are skipped.
    setTextSafe(holder.getTitleView(), ad.getTrackingId());
    setTextSafe(
        holder.getDescView(),
        !StringUtils.isEmpty(ad.getExtraInfo()) ? ad.getExtraInfo() : ad.getCreativeExt());
    setTextSafe(
        holder.getIconView(),
        !StringUtils.isEmpty(ad.getLandingUrl()) ? ad.getLandingUrl() : context.getString(StringIds.adAction));
    List<AdMaterial> materials = ad.getMaterialList();
    AdVideo video = ad.getVideo();
    // Only the first material is used, and it goes into the brand view.
    if (materials != null && materials.size() > 0) {
      loadImageUrl(holder.getBrandView(), materials.get(0).getUrl());
    }
    String creativeDesc = ad.getCreativeDesc();
    if (!StringUtils.isEmpty(creativeDesc)) {
      // The creative description is used as an image URL and loaded into the CTA view.
      loadImageUrl(holder.getCtaView(), creativeDesc);
    }
    if (video != null && !StringUtils.isEmpty(video.getUrl())) {
      // The media view must be a ViewGroup, or this cast throws.
      ViewGroup mediaContainer = (ViewGroup) holder.getMediaView();
      final VideoView videoView = new VideoView(context);

      videoView.setOnPreparedListener(
          new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
              Log.i(TAG, "videoView onPrepared playing:" + player.isPlaying() + " looping:" + player.isLooping());
              // The player is muted once the ad has been impressed; before that both channels play
              // at 0.2.
              float volume = ad.isImpressed() ? 0f : 0.2f;
              player.setVolume(volume, volume);
              // Resume from the position saved when the activity was paused.
              Integer position = (Integer) videoView.getTag(StringIds.videoPosition);
              if (position != null) {
                videoView.seekTo(position);
              }
              videoView.start();
            }
          });

      videoView.setOnErrorListener(
          new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
              Log.w(TAG, "videoView onError what:" + what + " extra:" + extra);
              // Returning false leaves the error unhandled, so the VideoView falls back to its
              // default error handling.
              return false;
            }
          });

      videoView.setOnCompletionListener(
          new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
              Log.i(TAG, "videoView onCompletion");
            }
          });

      // The VideoView is added before its file exists. Playback begins only after the download
      // sets the path and onPrepared fires.
      mediaContainer.addView(videoView, AdBinder.createLayoutParams(mediaContainer));

      // A weak reference is held so that a VideoView dropped before the download finishes can be
      // collected; the path is set only if the view still exists. Download errors are ignored,
      // which leaves an empty video view.
      final WeakReference<VideoView> videoRef = new WeakReference<>(videoView);
      RemoteFileLoader.getInstance(context)
          .loadFile(
              video.getUrl(),
              new RemoteFileLoader.LoadCallback<File>() {
                @Override
                public void onSuccess(File file) {
                  VideoView videoView = videoRef.get();
                  if (videoView == null) {
                    return;
                  }
                  videoView.setVideoPath(file.getAbsolutePath());
                }

                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onProgress(int progress, int max) {
                }
              });

      // The pause handler stores the playback position as a tag, which onPrepared reads to seek
      // back when the player is prepared again. Pauses of any activity other than the one hosting
      // the video are ignored.
      Application.ActivityLifecycleCallbacks videoCallbacks =
          new SimpleLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
              if (AdBinder.getActivity(videoView) != activity) {
                return;
              }
              if (videoView.isPlaying()) {
                videoView.pause();
              }
              int pos = videoView.getCurrentPosition();
              videoView.setTag(StringIds.videoPosition, pos);
            }
          };

      // Each attach registers the callbacks and each detach unregisters them, so the Application
      // never holds them while the video is off screen.
      videoView.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
              applicationContext.registerActivityLifecycleCallbacks(videoCallbacks);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
              applicationContext.unregisterActivityLifecycleCallbacks(videoCallbacks);
            }
          });
    }

    // The countdown block runs only when the layout has a skip view. Its progress bar and text are
    // then required inside it.
    View skip = root.findViewById(ViewIds.skip);
    if (skip != null) {
      final CircleProgressBar progressBar = skip.findViewById(ViewIds.skipProgress);
      final TextView countdownText = skip.findViewById(ViewIds.skipText);
      // Removes the whole ad root from its parent. Both the skip click and the end of the
      // countdown post this runnable, and removing the root triggers the detach listeners below,
      // which report closed and cancel the countdown.
      final Runnable removeRunnable =
          new Runnable() {
            @Override
            public void run() {
              ViewParent parent = root.getParent();
              if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(root);
              }
            }
          };

      View.OnClickListener skipListener =
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getHandler().post(removeRunnable);
            }
          };

      skip.setVisibility(View.VISIBLE);
      skip.setOnClickListener(skipListener);

      final long duration = 5000;
      // The countdown animates from 100 to 0 linearly over 5000 ms. At a value of 37 the text
      // shows 5000*37/100 = 1850, plus 999 = 2849, divided by 1000 = 2 seconds. A value of 100
      // shows 5 and a value of 0 shows 0.
      final ValueAnimator countdown = ValueAnimator.ofInt(100, 0).setDuration(duration);
      countdown.setInterpolator(new LinearInterpolator());
      countdown.addUpdateListener(
          new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
              int value = (int) animation.getAnimatedValue();
              progressBar.setProgress(value);
              // Remaining seconds, rounded up.
              long second = (duration * value / 100 + 999) / 1000;
              countdownText.setText(
                  String.format(context.getString(StringIds.skipCountdown), second));
            }
          });
      countdown.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              // An Animator calls onAnimationEnd after cancel as well, so a detach that cancels
              // the countdown also posts the removal; the runnable then removes the root only if
              // it still has a ViewGroup parent.
              getHandler().post(removeRunnable);
            }
          });

      // The countdown is paused and resumed with the activity that hosts the skip view, so time
      // spent in the background does not count.
      Application.ActivityLifecycleCallbacks skipCallbacks =
          new SimpleLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
              if (AdBinder.getActivity(skip) != activity) {
                return;
              }
              countdown.pause();
            }

            @Override
            public void onActivityResumed(Activity activity) {
              if (AdBinder.getActivity(skip) != activity) {
                return;
              }
              countdown.resume();
            }
          };

      // Each attach calls start, so re-attaching restarts the countdown from 100. Detach cancels
      // it only if it has been started.
      skip.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
              applicationContext.registerActivityLifecycleCallbacks(skipCallbacks);
              countdown.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
              applicationContext.unregisterActivityLifecycleCallbacks(skipCallbacks);
              if (countdown.isStarted()) {
                countdown.cancel();
              }
            }
          });
    }

    // When downloads are allowed the whole root is clickable; otherwise only the icon view takes
    // clicks, and the icon view must then be non-null.
    if (ad.isAllowDownload()) {
      root.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ad.handleClick(context);
              postClicked(callback);
            }
          });
    } else {
      holder.getIconView().setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ad.handleClick(context);
              postClicked(callback);
            }
          });
    }

    // Every attach reports the install trackers and notifies shown, and every detach notifies
    // closed, so an ad re-attached to a window reports both events again.
    root.addOnAttachStateChangeListener(
        new View.OnAttachStateChangeListener() {
          @Override
          public void onViewAttachedToWindow(View v) {
            ad.reportInstallTrackers();
            postShown(callback);
          }

          @Override
          public void onViewDetachedFromWindow(View v) {
            postClosed(callback);
          }
        });
  }

  /**
   * An ImageView receives the bitmap directly; any other view gets it as a background drawable. A
   * null bitmap clears the image or background.
   */
  public static void setViewBitmap(View view, Bitmap bitmap) {
    if (view == null) {
      return;
    }
    if (view instanceof ImageView) {
      ((ImageView) view).setImageBitmap(bitmap);
    } else {
      Context context = view.getContext();
      view.setBackgroundDrawable(
          bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null);
    }
  }

  /**
   * A null view or a view that is not a TextView fails the instanceof check and is silently
   * skipped.
   */
  public static void setTextSafe(View view, CharSequence text) {
    if (view instanceof TextView) {
      ((TextView) view).setText(text);
    }
  }
}
