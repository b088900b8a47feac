/*
 * Builds one full-screen ImageView page per url, each created on demand and loaded by Glide behind
 * a placeholder. The pager then jumps to the page given by "pos".
 */
package com.fenranex.mup004.view.impl.welfare;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cz.game.pjylc.R;

import java.util.ArrayList;

/**
 * Full screen pager over the "url" pictures, opened at "pos".
 */
public class MyshowBigActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshow_big);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("url");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_myshow_big);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so the key object and the view are
                // the same.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(MyshowBigActivity.this);
                // SOURCE caches the original data on disk, and dontAnimate shows the picture
                // without a fade.
                Glide.with(MyshowBigActivity.this).load(urls.get(position)).placeholder(R.drawable.default_loading)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(image);
                // The pager expects the page to be in the container once it is returned;
                // destroyItem takes it out again.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A missing pos opens the first page.
        pager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
