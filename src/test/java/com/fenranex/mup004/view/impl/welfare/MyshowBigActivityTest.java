/*
 * A Robolectric test opens MyshowBigActivity with three cache-dir pictures and pos 1. It checks
 * that the pager starts on page 1 and that the page on screen shows the second picture, recognised
 * by its 2:1 shape.
 */
package com.fenranex.mup004.view.impl.welfare;

import static com.fenranex.mup004.Screens.loaded;
import static com.fenranex.mup004.Screens.picture;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.cz.game.pjylc.R;
import com.fenranex.mup004.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyshowBigActivityTest {

    @Test
    public void opensAtPosAndShowsThatPicture() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyshowBigActivity.class);
        // Each picture has its own shape, so the page tells which one it got.
        intent.putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(picture(dir, "a.png", 10, 10),
                picture(dir, "b.png", 20, 10), picture(dir, "c.png", 10, 20))));
        // With pos 1 the expected page is b.png, which is 20 by 10.
        intent.putExtra("pos", 1);
        ViewPager pager = Robolectric.buildActivity(MyshowBigActivity.class, intent).setup().get()
                .findViewById(R.id.vp_myshow_big);
        Screens.idle();
        assertEquals(1, pager.getCurrentItem());
        ImageView page = null;
        // The pager keeps neighbouring pages as children too, so child order does not give the
        // current page. The page in view is the one whose left edge equals the pager's scroll
        // offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = (ImageView) pager.getChildAt(i);
            }
        }
        Bitmap shown = loaded(page);
        // The ratios are 1.0 for a.png, 2.0 for b.png and 0.5 for c.png. The 0.05 tolerance still
        // separates them if the bitmap was scaled.
        assertEquals(2.0, shown.getWidth() / (double) shown.getHeight(), 0.05);
    }
}
