// Stub: stands in for Glide 3's GlideDrawable, the picture handed to a target's onResourceReady.
package com.bumptech.glide.load.resource.b;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class b {
    public final GlideDrawable drawable;

    public b(GlideDrawable drawable) {
        this.drawable = drawable;
    }
}
