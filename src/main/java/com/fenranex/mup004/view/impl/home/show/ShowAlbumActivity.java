/*
 * On create, the screen walks DCIM for pictures, shows them in a three-column grid, and lets the
 * select listener undo any tick past the limit. The done button copies the adapter's selection
 * into the broadcast, so a receiver must listen for the same action string that the caller put in
 * "type".
 */
package com.fenranex.mup004.view.impl.home.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.cz.game.pjylc.R;
import com.fenranex.mup004.adapter.CoverSelectAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Album picker: a grid of the pictures under DCIM, of which at most "canCount" can be ticked.
 * Done sends the ticked paths as the "url" extra of a local broadcast whose action is the "type"
 * extra, then closes the screen.
 */
public class ShowAlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_album);
        final String type = getIntent().getStringExtra("type");
        // A missing extra gives 0, so every tick is undone at once.
        final int canCount = getIntent().getIntExtra("canCount", 0);

        ArrayList<String> paths = new ArrayList<>();
        findPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
        if (paths.isEmpty()) {
            // CoverSelectAdapter needs at least one path.
            findViewById(R.id.tv_empty_show_album).setVisibility(View.VISIBLE);
            return;
        }
        RecyclerView grid = (RecyclerView) findViewById(R.id.rv_show_album);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        final CoverSelectAdapter adapter = new CoverSelectAdapter(this, paths);
        adapter.setSelectListener(new CoverSelectAdapter.OnSelectCountListener() {
            @Override
            public void onCountChanged(int count) {
                // With canCount 1, ticking a second picture reports count 2; the newest path is
                // dropped and the grid is redrawn so its tick mark goes away.
                if (count > canCount) {
                    // The newest tick is the last entry of the live list.
                    List<String> selected = adapter.getSelectedPaths();
                    selected.remove(selected.size() - 1);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(ShowAlbumActivity.this, getString(R.string.album_max, canCount),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        grid.setAdapter(adapter);

        findViewById(R.id.btn_done_show_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(type);
                // Copied into an ArrayList, the type this extra needs, so later ticks do not
                // change what was sent.
                intent.putStringArrayListExtra("url", new ArrayList<>(adapter.getSelectedPaths()));
                LocalBroadcastManager.getInstance(ShowAlbumActivity.this).sendBroadcast(intent);
                finish();
            }
        });
    }

    /**
     * Depth-first walk in name order, so the pictures of each folder stay together; a null
     * listing, as for a file or an unreadable folder, adds nothing.
     */
    private static void findPictures(File dir, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            // Lower-cased so that endings such as .JPG also match.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findPictures(file, paths);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getPath());
            }
        }
    }
}
