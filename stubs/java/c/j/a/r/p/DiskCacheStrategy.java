// Stand-in for the image loader's disk cache choice under its shortened name; b = no disk cache.
package c.j.a.r.p;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy b = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);

    public final com.bumptech.glide.load.engine.DiskCacheStrategy strategy;

    private DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
