package com.fenranex.mup004;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Test helpers: a list laid out in an Activity, picture files, and waiting for Glide.
 */
public final class Screens {
    private Screens() {
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Puts the list with the adapter into its Activity and lays it out. */
    public static RecyclerView show(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        ((Activity) list.getContext()).setContentView(list);
        idle();
        return list;
    }

    public static <T extends View> T view(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawable resource that the view shows. */
    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Writes a PNG of the given size, whatever the name's ending, and returns its path. */
    public static String picture(File dir, String name, int width, int height) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Waits for Glide to show a decoded picture on the view and returns it. */
    public static Bitmap loaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (view.getDrawable() instanceof GlideBitmapDrawable) {
                return ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no picture reached the view");
    }
}
