/*
 * Drives the my-show strip adapter through its list rules and its taps. The first test traces
 * appending, the four-picture cap and deleting on the items list. The second checks, through
 * Robolectric's record of started activities, that the add cell opens the album and a picture
 * opens the viewer.
 */
package com.fenranex.mup004.adapter;

import static com.fenranex.mup004.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cz.game.pjylc.R;
import com.fenranex.mup004.Screens;
import com.fenranex.mup004.view.impl.home.show.ShowAlbumActivity;
import com.fenranex.mup004.view.impl.welfare.MyshowBigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyShowAdapterTest {

    /**
     * A growable list, since Arrays.asList alone is fixed size.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void appendsDeletesAndKeepsAddLast() {
        Activity activity = Screens.activity();
        MyShowAdapter adapter = new MyShowAdapter(activity);
        adapter.setItems(list("a", "b", "add"));
        adapter.appendItems(list("c"));
        assertEquals(list("a", "b", "c", "add"), adapter.items);
        adapter.setItems(list("a", "b", "add"));
        // Two pictures plus two more make four, and the add cell is dropped.
        adapter.appendItems(list("c", "d"));
        assertEquals(list("a", "b", "c", "d"), adapter.items);

        RecyclerView shown = Screens.show(new RecyclerView(activity), adapter);
        view(shown, 1, R.id.iv_delete_item_myshow).performClick();
        // Deleting b from the full four brings the add cell back at the end.
        assertEquals(list("a", "c", "d", "add"), adapter.items);

        Screens.idle();
        // After the relayout, picture cells show their spacer, and the add cell hides both its
        // spacer and its delete button.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, view(shown, i, R.id.space_item_myshow).getVisibility());
        }
        assertEquals(View.GONE, view(shown, 3, R.id.space_item_myshow).getVisibility());
        assertEquals(View.GONE, view(shown, 3, R.id.iv_delete_item_myshow).getVisibility());
    }

    @Test
    public void tapsOpenTheAlbumAndTheViewer() {
        Activity activity = Screens.activity();
        MyShowAdapter adapter = new MyShowAdapter(activity);
        adapter.setItems(list("a", "b", "c", "add"));
        RecyclerView shown = Screens.show(new RecyclerView(activity), adapter);

        assertEquals(R.drawable.add_myshow, Screens.icon(view(shown, 3, R.id.iv_item_myshow)));
        view(shown, 3, R.id.iv_item_myshow).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("myshow", album.getStringExtra("type"));
        // canCount 1 is the room left: three pictures against the cap of four seen in the first
        // test.
        assertEquals(1, album.getIntExtra("canCount", -1));

        view(shown, 1, R.id.iv_item_myshow).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyshowBigActivity.class.getName(), viewer.getComponent().getClassName());
        // pos is the tapped index, and url holds the pictures without "add", while the adapter's
        // own list keeps it.
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals(list("a", "b", "c"), viewer.getStringArrayListExtra("url"));
        assertEquals(list("a", "b", "c", "add"), adapter.items);
    }
}
