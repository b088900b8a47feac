// Stub: stands in for Glide 3's BitmapTransformation under the name the adapters call.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;

public abstract class e extends BitmapTransformation {
    public e(Context context) {
        super(context);
    }
}
