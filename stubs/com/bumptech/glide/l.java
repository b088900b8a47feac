// Stub: stands in for Glide 3's request manager and request builder under the name the adapters call.
// Each call hands on to the real Glide 3.7.0: c = with, a(String) = load, d = placeholder,
// a(DiskCacheStrategy) = diskCacheStrategy, g = dontAnimate, a(e[]) = transform, a(ImageView) and b = into.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.e;

public class l {
    private final RequestManager manager;
    private DrawableRequestBuilder<String> request;

    private l(RequestManager manager) {
        this.manager = manager;
    }

    public static l c(Context context) {
        return new l(Glide.with(context));
    }

    public l a(String model) {
        request = manager.load(model);
        return this;
    }

    public l d(int placeholderId) {
        request = request.placeholder(placeholderId);
        return this;
    }

    public l a(DiskCacheStrategy strategy) {
        request = request.diskCacheStrategy(strategy);
        return this;
    }

    public l g() {
        request = request.dontAnimate();
        return this;
    }

    public l a(e[] transformations) {
        request = request.transform(transformations);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }

    public void b(com.bumptech.glide.request.b.e target) {
        request.into(target);
    }
}
