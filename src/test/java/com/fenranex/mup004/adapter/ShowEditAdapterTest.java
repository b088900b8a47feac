/*
 * Checks the show editor adapter row by row: which controls each row type shows in edit and in
 * preview mode, how the add prompt and the image and product controls report their view and row,
 * how typing and clearing text change the bean list, and how product counts become the shown
 * split. Every test builds a fresh list through show, and the callbacks record their arguments in
 * clicks for the asserts.
 */
package com.fenranex.mup004.adapter;

import static com.fenranex.mup004.Screens.loaded;
import static com.fenranex.mup004.Screens.picture;
import static com.fenranex.mup004.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cz.game.pjylc.R;
import com.fenranex.mup004.Screens;
import com.fenranex.mup004.bean.home.Show_Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShowEditAdapterTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity and an empty clicks
     * list.
     */
    private final Activity activity = Screens.activity();
    private final List<Object[]> clicks = new ArrayList<>();
    /**
     * The very list handed to the adapter, so the asserts see the rows it removes.
     */
    private List<Show_Bean> beans;

    private static Show_Bean bean(int type) {
        Show_Bean bean = new Show_Bean();
        bean.setType(type);
        return bean;
    }

    private static Show_Bean text(String text) {
        Show_Bean bean = bean(1);
        bean.setShow_text(text);
        return bean;
    }

    private static Show_Bean product(String like, String unlike) {
        Show_Bean bean = bean(3);
        bean.setpName("brand");
        bean.setProductCName("product");
        bean.setLikeCount(like);
        bean.setUnLikeCount(unlike);
        return bean;
    }

    private static Show_Bean image(String path, boolean cover) {
        Show_Bean bean = bean(2);
        bean.setImage_path(path);
        bean.setCover(cover);
        return bean;
    }

    /**
     * Each call makes a new list and bean list; preview true hides the editing controls, as the
     * first test shows.
     */
    private RecyclerView show(boolean preview, Show_Bean... beans) {
        RecyclerView list = new RecyclerView(activity);
        this.beans = new ArrayList<>(Arrays.asList(beans));
        ShowEditAdapter adapter = new ShowEditAdapter(activity, this.beans, list, preview);
        adapter.setImgCallback((v, position) -> clicks.add(new Object[]{v, position}));
        adapter.setAddShowCallback((position, et, ll) -> clicks.add(new Object[]{position, et, ll}));
        return Screens.show(list, adapter);
    }

    private static int shown(RecyclerView list, int position, int id) {
        return view(list, position, id).getVisibility();
    }

    private static EditText edit(RecyclerView list, int position) {
        return view(list, position, R.id.edit_text_show_item);
    }

    @Test
    public void rowsShowTheirControlsInEditAndPreview() throws Exception {
        Show_Bean text = text("hello");
        // The original is 9 pixels wide and the edited copy 7, so the loaded width shows which
        // path the row used.
        Show_Bean edited = image(picture(activity.getCacheDir(), "original.png", 9, 3), true);
        edited.setEditPath(picture(activity.getCacheDir(), "edited.png", 7, 5));
        // The two image rows differ only in cover, to compare the cover badge with the set-cover
        // button.
        Show_Bean[] beans = {bean(0), text, edited, image("other.png", false), product("5", "5")};

        RecyclerView edit = show(false, beans);
        assertEquals(View.VISIBLE, shown(edit, 0, R.id.layout_add_show_item));
        assertEquals("hello", edit(edit, 1).getText().toString());
        assertEquals(View.VISIBLE, shown(edit, 1, R.id.fragmelayout_add_text_show_item));
        assertEquals(View.VISIBLE, shown(edit, 2, R.id.image_show_item));
        assertEquals(View.GONE, shown(edit, 2, R.id.image_preview_show_item));
        // In edit mode the cover row shows its badge and hides the set-cover button, and row 3,
        // which is not the cover, shows the reverse.
        assertEquals(View.VISIBLE, shown(edit, 2, R.id.cover_image_show_item));
        assertEquals(View.GONE, shown(edit, 2, R.id.img_setting_fengmian));
        assertEquals(View.VISIBLE, shown(edit, 2, R.id.img_edit_image_show_item));
        assertEquals(View.VISIBLE, shown(edit, 2, R.id.img_delete_imageV));
        assertEquals(View.GONE, shown(edit, 3, R.id.cover_image_show_item));
        assertEquals(View.VISIBLE, shown(edit, 3, R.id.img_setting_fengmian));
        assertEquals("product", ((TextView) view(edit, 4, R.id.productName)).getText().toString());
        assertEquals(View.VISIBLE, shown(edit, 4, R.id.img_edit_product_show_item));
        assertEquals(View.VISIBLE, shown(edit, 4, R.id.product_deleteV));
        // Width 7 means the edit path won over the original.
        assertEquals(7, loaded((ImageView) view(edit, 2, R.id.image_show_item)).getWidth());

        // The same beans in preview: the edit controls and the text frame go, and the image moves
        // to its preview view.
        RecyclerView preview = show(true, beans);
        assertEquals(View.GONE, shown(preview, 1, R.id.fragmelayout_add_text_show_item));
        assertEquals(View.VISIBLE, shown(preview, 2, R.id.image_preview_show_item));
        assertEquals(View.GONE, shown(preview, 2, R.id.image_show_item));
        assertEquals(View.GONE, shown(preview, 2, R.id.cover_image_show_item));
        assertEquals(View.GONE, shown(preview, 3, R.id.img_setting_fengmian));
        assertEquals(View.GONE, shown(preview, 3, R.id.img_delete_imageV));
        assertEquals(View.GONE, shown(preview, 4, R.id.img_edit_product_show_item));
        assertEquals(View.GONE, shown(preview, 4, R.id.product_deleteV));
        assertEquals(View.GONE, shown(preview, 4, R.id.fragmelayout_add_product_show_item));
        assertEquals(7, loaded((ImageView) view(preview, 2, R.id.image_preview_show_item)).getWidth());
    }

    @Test
    public void addPromptTapHidesItAndReportsItsRow() {
        RecyclerView list = show(false, bean(1), bean(0));
        View prompt = view(list, 1, R.id.layout_add_show_item);
        // Tapping the prompt hides it and passes its row, the row's edit_add_show_item view and
        // the prompt layout itself.
        prompt.performClick();
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(1, clicks.size());
        assertEquals(1, clicks.get(0)[0]);
        assertSame(view(list, 1, R.id.edit_add_show_item), clicks.get(0)[1]);
        assertSame(prompt, clicks.get(0)[2]);
    }

    @Test
    public void typingWritesTheTextAndClearingRemovesTheRow() {
        Show_Bean other = text("there"), last = text("end");
        RecyclerView list = show(false, text("hi"), other, last);
        // Typing writes straight into the bean of that row.
        edit(list, 1).setText("hello");
        assertEquals("hello", other.getShow_text());
        edit(list, 0).setText("");
        // Clearing a text row removes its bean from the list.
        assertEquals(Arrays.asList(other, last), beans);

        Screens.idle();
        assertEquals(2, list.getChildCount());
        // After the relayout, the old row 1 is now row 0.
        assertEquals("hello", edit(list, 0).getText().toString());
        edit(list, 1).setText("again");
        // Row 1 now writes into last and leaves other alone, so the text hook follows the row's
        // current position.
        assertEquals("again", last.getShow_text());
        assertEquals("hello", other.getShow_text());
    }

    @Test
    public void scrollingKeepsEachRowsText() {
        // Forty rows are far more than one screen holds, so scrolling rebinds reused rows to new
        // beans.
        Show_Bean[] rows = new Show_Bean[40];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = text("row " + i);
        }
        RecyclerView list = show(false, rows);
        // Each bean must still hold its own text after the reused rows are rebound.
        list.scrollBy(0, 4000);
        for (int i = 0; i < rows.length; i++) {
            assertEquals("row " + i, rows[i].getShow_text());
        }
    }

    @Test
    public void imageAndProductControlsReportTheirViewAndRow() {
        RecyclerView list = show(false, bean(1), image("a.png", false), product("5", "5"));
        // Each pair is a row and a control on it, and the last recorded click must be that control
        // on that row.
        int[][] taps = {{1, R.id.img_delete_imageV}, {1, R.id.img_setting_fengmian}, {1, R.id.img_edit_image_show_item},
                {1, R.id.cover_image_show_item}, {2, R.id.img_edit_product_show_item}, {2, R.id.product_deleteV}};
        for (int[] tap : taps) {
            View control = view(list, tap[0], tap[1]);
            control.performClick();
            Object[] click = clicks.get(clicks.size() - 1);
            assertSame(control, click[0]);
            assertEquals(tap[0], click[1]);
        }
        // One report per tap, none doubled.
        assertEquals(taps.length, clicks.size());
    }

    @Test
    public void productRowSplitsTheCounts() {
        // Columns are like, unlike, shown like, shown unlike and bar progress. Equal counts of 5
        // and 5 show as 50 and 50 with the bar at 50; 3 and 0 fill the bar; 0 and 4 empty it; 3
        // and 4 show as given with a bar of 43.
        String[][] cases = {{"5", "5", "50", "50", "50"}, {"3", "0", "3", "0", "100"}, {"0", "4", "0", "4", "0"},
                {"30", "70", "30", "70", "31"}, {"3", "4", "3", "4", "43"}};
        Show_Bean[] products = new Show_Bean[cases.length];
        for (int i = 0; i < cases.length; i++) {
            products[i] = product(cases[i][0], cases[i][1]);
        }
        RecyclerView list = show(false, products);
        for (int i = 0; i < cases.length; i++) {
            assertEquals(cases[i][2], ((TextView) view(list, i, R.id.likeCount)).getText().toString());
            assertEquals(cases[i][3], ((TextView) view(list, i, R.id.unlikeCount)).getText().toString());
            assertEquals(Integer.parseInt(cases[i][4]), ((ProgressBar) view(list, i, R.id.progesss)).getProgress());
        }
    }
}
