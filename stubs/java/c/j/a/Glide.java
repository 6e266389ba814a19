// Stand-in for the image loader under the shortened names the app imports: G = with, e = load,
// I0 = skipMemoryCache, r = diskCacheStrategy, k1 = into. It hands each call on to the real Glide.
package c.j.a;

import android.app.Activity;
import android.widget.ImageView;

import c.j.a.r.p.DiskCacheStrategy;

import com.bumptech.glide.RequestBuilder;

import java.io.File;

public class Glide {
    private final com.bumptech.glide.RequestManager manager;
    private RequestBuilder<android.graphics.drawable.Drawable> request;

    private Glide(com.bumptech.glide.RequestManager manager) {
        this.manager = manager;
    }

    public static Glide G(Activity activity) {
        return new Glide(com.bumptech.glide.Glide.with(activity));
    }

    public Glide e(File file) {
        request = manager.load(file);
        return this;
    }

    public Glide I0(boolean skip) {
        request = request.skipMemoryCache(skip);
        return this;
    }

    public Glide r(DiskCacheStrategy strategy) {
        request = request.diskCacheStrategy(strategy.strategy);
        return this;
    }

    public void k1(ImageView view) {
        request.into(view);
    }
}
