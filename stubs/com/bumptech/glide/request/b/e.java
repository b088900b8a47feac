// Stub: stands in for Glide 3's GlideDrawableImageViewTarget under the name the adapters call.
// Real Glide calls the first onResourceReady; it hands on to the second, which subclasses override,
// and that one shows the picture on the ImageView.
package com.bumptech.glide.request.b;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.b.b;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class e extends GlideDrawableImageViewTarget {
    public e(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        onResourceReady(new b(resource), new c<b>(animation));
    }

    public void onResourceReady(b resource, c<? super b> animation) {
        super.onResourceReady(resource.drawable, animation.animation);
    }
}
