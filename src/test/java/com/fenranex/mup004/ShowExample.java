/*
 * Builds one screen of three equal-height lists, fed with the given files: the cover grid, the
 * horizontal my-show strip and the show editor. It then prints one line per laid-out cell, read
 * from the adapters' data and the cells' views. The listeners only print, so nothing leaves the
 * screen.
 */
package com.fenranex.mup004;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cz.game.pjylc.R;
import com.fenranex.mup004.adapter.CoverSelectAdapter;
import com.fenranex.mup004.adapter.MyShowAdapter;
import com.fenranex.mup004.adapter.ShowEditAdapter;
import com.fenranex.mup004.bean.home.Show_Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Example, not a test: shows the three adapters over the user's own pictures and prints what they
 * show. Run: mvn -B test -Dtest=ShowExample -Dpictures=a.jpg,b.png
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShowExample {
    /**
     * Indexed by Show_Bean type, 0 to 3.
     */
    private static final String[] KINDS = {"add prompt", "text", "image", "product"};

    @Test
    public void show() {
        // Without the property, the run prints a hint and passes.
        String given = System.getProperty("pictures", "");
        if (given.isEmpty()) {
            System.out.println("No pictures given: add -Dpictures=a.jpg,b.png");
            return;
        }
        ArrayList<String> pictures = new ArrayList<>();
        for (String name : given.split(",")) {
            // Absolute paths keep the printed and loaded paths independent of the working folder;
            // the first name that is not a file stops the run.
            File file = new File(name).getAbsoluteFile();
            if (!file.isFile()) {
                System.out.println(name + " is not a file");
                return;
            }
            pictures.add(file.getPath());
        }
        Activity activity = Screens.activity();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);

        CoverSelectAdapter covers = new CoverSelectAdapter(activity, pictures);
        covers.setSelectListener(count -> System.out.println("OnSelectCountListener: " + count));
        // As CoverSelectAdapterTest shows, the first picture starts ticked and each tap reports
        // the new count.
        RecyclerView coverList = add(screen, new RecyclerView(activity), covers, new GridLayoutManager(activity, 3));

        final MyShowAdapter shows = new MyShowAdapter(activity);
        // As MyShowAdapterTest shows, appending to a list that ends in "add" keeps add last, and
        // reaching four pictures drops it.
        shows.setItems(new ArrayList<>(Arrays.asList("add")));
        shows.appendItems(pictures);
        // The add cell opens the album with type "myshow", and the album answers with a broadcast
        // of that action, so picks made there would be appended to this strip.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shows.appendItems(intent.getStringArrayListExtra("url"));
            }
        }, new IntentFilter("myshow"));
        RecyclerView showList = add(screen, new RecyclerView(activity), shows, new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        List<Show_Bean> beans = new ArrayList<>();
        // One bean per type, in order, so each bean's index equals its type, which the fills below
        // rely on.
        for (int type = 0; type < KINDS.length; type++) {
            Show_Bean bean = new Show_Bean();
            bean.setType(type);
            beans.add(bean);
        }
        beans.get(1).setShow_text("A text row");
        beans.get(2).setImage_path(pictures.get(0));
        beans.get(2).setCover(true);
        beans.get(3).setImg(pictures.get(0));
        beans.get(3).setpName("Brand");
        beans.get(3).setProductCName("Product");
        beans.get(3).setLikeCount("3");
        beans.get(3).setUnLikeCount("4");
        RecyclerView editList = new RecyclerView(activity);
        // false selects edit mode, in which every control is shown; true would give the preview.
        ShowEditAdapter edit = new ShowEditAdapter(activity, beans, editList, false);
        edit.setAddShowCallback((position, et, ll) -> System.out.println("OnAddShowListener: row " + position));
        edit.setImgCallback((v, position) -> System.out.println("OnImageClickListener: "
                + activity.getResources().getResourceEntryName(v.getId()) + ", row " + position));
        add(screen, editList, edit, new LinearLayoutManager(activity));
        // Lets the three lists lay out their cells before they are read.
        Screens.idle();

        for (View cell : cells(coverList)) {
            int position = coverList.getChildAdapterPosition(cell);
            // A cell counts as ticked when its mark was made from chose_pic_show.
            boolean ticked = Screens.icon(cell.findViewById(R.id.pop_itemIsSelect)) == R.drawable.chose_pic_show;
            System.out.println("cover " + position + ": " + pictures.get(position) + (ticked ? ", ticked" : ""));
        }
        for (View cell : cells(showList)) {
            // Reads the adapter's items at the cell's position, so "add" marks the add cell.
            String item = shows.items.get(showList.getChildAdapterPosition(cell));
            System.out.println("my show: " + (item.equals("add") ? "add cell" : "picture " + item));
        }
        for (View cell : cells(editList)) {
            Show_Bean bean = beans.get(editList.getChildAdapterPosition(cell));
            // The product line reads the like and unlike texts and the bar as shown, not the
            // bean's raw counts.
            String line = "show row: " + KINDS[bean.getType()];
            if (bean.getType() == 1) {
                line += ", text \"" + ((TextView) cell.findViewById(R.id.edit_text_show_item)).getText() + "\"";
            } else if (bean.getType() == 2) {
                line += ", picture " + bean.getImage_path() + (bean.isCover() ? ", cover" : "");
            } else if (bean.getType() == 3) {
                line += ", picture " + bean.getImg() + ", like " + ((TextView) cell.findViewById(R.id.likeCount)).getText()
                        + ", unlike " + ((TextView) cell.findViewById(R.id.unlikeCount)).getText()
                        + ", bar " + ((ProgressBar) cell.findViewById(R.id.progesss)).getProgress();
            }
            System.out.println(line);
        }
    }

    private static RecyclerView add(LinearLayout screen, RecyclerView list, RecyclerView.Adapter<?> adapter,
            RecyclerView.LayoutManager layout) {
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        // Height 0 with weight 1 gives each of the three lists an equal share of the tall h2000dp
        // screen.
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return list;
    }

    /**
     * Only cells the list has laid out are children, so rows beyond a list's share of the screen
     * are not printed.
     */
    private static List<View> cells(RecyclerView list) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cells.add(list.getChildAt(i));
        }
        return cells;
    }
}
