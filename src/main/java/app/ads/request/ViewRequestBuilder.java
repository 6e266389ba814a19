package app.ads.request;

import android.content.Context;

import ads.core.ViewRequest;

/**
 * Builds a ViewRequest for a placement tag.
 */
public class ViewRequestBuilder extends ViewRequest.Builder {
    public ViewRequestBuilder(Context context, String tag) {
        super(context, tag);
    }
}
