/*
 * Checks the cover grid adapter on two real PNG files. The first cell starts ticked; a tap on the
 * second ticks it and reports 2, and a second tap unticks it and reports 1. Glide loads the first
 * file into its cell.
 */
package com.fenranex.mup004.adapter;

import static com.fenranex.mup004.Screens.icon;
import static com.fenranex.mup004.Screens.loaded;
import static com.fenranex.mup004.Screens.picture;
import static com.fenranex.mup004.Screens.view;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.cz.game.pjylc.R;
import com.fenranex.mup004.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoverSelectAdapterTest {

    @Test
    public void tapsTickAndUntickAndReportTheCount() throws Exception {
        Activity activity = Screens.activity();
        // Distinct widths, 7 and 3, tell the loaded files apart.
        String first = picture(activity.getCacheDir(), "a.png", 7, 5);
        String second = picture(activity.getCacheDir(), "b.png", 3, 3);
        CoverSelectAdapter adapter = new CoverSelectAdapter(activity, new ArrayList<>(Arrays.asList(first, second)));
        List<Integer> counts = new ArrayList<>();
        adapter.setSelectListener(counts::add);
        RecyclerView list = Screens.show(new RecyclerView(activity), adapter);

        assertEquals(R.drawable.chose_pic_show, icon(view(list, 0, R.id.pop_itemIsSelect)));
        assertEquals(R.drawable.unselect, icon(view(list, 1, R.id.pop_itemIsSelect)));

        view(list, 1, R.id.pop_item).performClick();
        assertEquals(Arrays.asList(2), counts);
        // The newly ticked path goes after the preselected first one.
        assertEquals(Arrays.asList(first, second), adapter.getSelectedPaths());
        assertEquals(R.drawable.chose_pic_show, icon(view(list, 1, R.id.pop_itemIsSelect)));

        view(list, 1, R.id.pop_item).performClick();
        assertEquals(Arrays.asList(2, 1), counts);
        // Unticking removes just that path, and the listener heard every change: 2, then 1.
        assertEquals(Arrays.asList(first), adapter.getSelectedPaths());
        assertEquals(R.drawable.unselect, icon(view(list, 1, R.id.pop_itemIsSelect)));

        // Width 7 proves the first cell decoded a.png at its own size.
        assertEquals(7, loaded((ImageView) view(list, 0, R.id.pop_itemImg)).getWidth());
    }
}
