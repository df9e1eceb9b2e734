/*
 * Builds its whole view in code: a black FrameLayout with a ViewPager of full-screen images and a
 * counter text centred near the top. setBundle packs the mode, the list of addresses and the start
 * position as extras, and onCreate reads the list and position back from the intent. The pager's
 * page listener keeps the counter in step with the page shown. Each page is an ImageView loaded by
 * Glide, created when the pager asks for it and removed when the pager discards it.
 */
package com.tt.imagepreview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one page each, starting at the given position, with "n/total" on
 * top; a tap on a picture closes the screen. The app opens it only to preview (mode 2).
 */
public class ImagePreviewAndEditActivity extends AppCompatActivity {

    private static final String EXTRA_MODE = "extra_mode";
    private static final String EXTRA_URLS = "extra_urls";
    private static final String EXTRA_POSITION = "extra_position";

    /**
     * @param mode     2: preview
     * @param urls     the pictures' addresses
     * @param position the page shown first
     */
    public static Bundle setBundle(int mode, ArrayList<String> urls, int position) {
        // The bundle is meant as intent extras, since onCreate reads these same keys from
        // getIntent().
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MODE, mode);
        bundle.putStringArrayList(EXTRA_URLS, urls);
        bundle.putInt(EXTRA_POSITION, position);
        return bundle;
    }

    private ArrayList<String> mUrls;
    private TextView mIndexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing list becomes an empty one, so the pager has no pages and the counter shows an
        // empty string.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new PreviewPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexTv = new TextView(this);
        mIndexTv.setTextColor(Color.WHITE);
        mIndexTv.setTextSize(16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 40 dp converted to pixels with the screen density.
        indexParams.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(mIndexTv, indexParams);
        setContentView(root);

        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The counter uses getCurrentItem(), which ViewPager keeps within 0 to count minus 1,
        // instead of the raw extra.
        viewPager.setCurrentItem(position, false);
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Example: position 0 of 3 pictures shows 1/3.
        mIndexTv.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    private class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, because instantiateItem returns that view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewAndEditActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap anywhere on a picture closes the whole screen.
            imageView.setOnClickListener(v -> finish());
            Glide.with(ImagePreviewAndEditActivity.this).load(mUrls.get(position)).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }
}
