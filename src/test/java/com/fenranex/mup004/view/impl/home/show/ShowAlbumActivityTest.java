/*
 * Robolectric tests of ShowAlbumActivity, opened with type "myshow" and a pick limit of 2. The
 * first test puts three pictures under DCIM and listens for the local "myshow" broadcast, feeding
 * its "url" list into a MyShowAdapter that starts with "add". It then picks pictures, checks the
 * limit, presses done, and expects the picked paths ahead of "add" and the activity finishing. The
 * second test, with no pictures, expects the empty label and no grid adapter.
 */
package com.fenranex.mup004.view.impl.home.show;

import static com.fenranex.mup004.Screens.icon;
import static com.fenranex.mup004.Screens.picture;
import static com.fenranex.mup004.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cz.game.pjylc.R;
import com.fenranex.mup004.Screens;
import com.fenranex.mup004.adapter.MyShowAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShowAlbumActivityTest {

    /**
     * Both tests open the screen through this helper, so both run with canCount 2; the first
     * test's limit toast depends on that value.
     */
    private static ShowAlbumActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAlbumActivity.class);
        intent.putExtra("type", "myshow");
        intent.putExtra("canCount", 2);
        ShowAlbumActivity album = Robolectric.buildActivity(ShowAlbumActivity.class, intent).setup().get();
        Screens.idle();
        return album;
    }

    @Test
    public void picksUpToCanCountAndHandsThePathsBack() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String first = picture(dcim, "a.jpg", 4, 4);
        String second = picture(dcim, "b.png", 4, 4);
        // This picture sits in a subfolder, so the count of 3 on the grid shows that nested
        // folders are scanned too.
        picture(dcim, "trip/c.jpeg", 4, 4);
        final MyShowAdapter shows = new MyShowAdapter(RuntimeEnvironment.getApplication());
        shows.setItems(new ArrayList<>(Arrays.asList("add")));
        // The receiver is registered before the activity opens, so the broadcast sent on done is
        // already being listened for.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shows.appendItems(intent.getStringArrayListExtra("url"));
            }
        }, new IntentFilter("myshow"));

        ShowAlbumActivity album = open();
        RecyclerView grid = album.findViewById(R.id.rv_show_album);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Row 0 already shows as chosen before any click, so one more pick on row 1 reaches the
        // limit of 2.
        assertEquals(R.drawable.chose_pic_show, icon(view(grid, 0, R.id.pop_itemIsSelect)));
        view(grid, 1, R.id.pop_item).performClick();
        view(grid, 2, R.id.pop_item).performClick();
        Screens.idle();
        assertEquals(R.drawable.chose_pic_show, icon(view(grid, 1, R.id.pop_itemIsSelect)));
        // The click on row 2 goes over the limit, so the row stays unselected and a toast naming 2
        // is shown instead.
        assertEquals(R.drawable.unselect, icon(view(grid, 2, R.id.pop_itemIsSelect)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2"));

        album.findViewById(R.id.btn_done_show_album).performClick();
        Screens.idle();
        // The two picked paths come back in grid order and land ahead of the existing "add" item.
        assertEquals(Arrays.asList(first, second, "add"), shows.items);
        assertTrue(album.isFinishing());
    }

    @Test
    public void saysSoWhenThereAreNoPictures() {
        ShowAlbumActivity album = open();
        assertEquals(View.VISIBLE, album.findViewById(R.id.tv_empty_show_album).getVisibility());
        // With nothing to show, no adapter is set at all, rather than an empty one.
        assertNull(((RecyclerView) album.findViewById(R.id.rv_show_album)).getAdapter());
    }
}
