// Stub: stands in for Glide 3's GlideAnimation, handed to a target's onResourceReady.
package com.bumptech.glide.request.a;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;

public class c<R> {
    public final GlideAnimation<? super GlideDrawable> animation;

    public c(GlideAnimation<? super GlideDrawable> animation) {
        this.animation = animation;
    }
}
