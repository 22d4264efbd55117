/*
 * Checks that BlogImagePagerAdapter's click listener reports the tapped page together with that
 * page's own image view and reload button. The test builds a BlogInfo with two images parsed from
 * JSON and creates both pages in a bare ViewPager. It then clicks the first page. The lambda
 * writes into arrays because locals captured by a lambda must be effectively final.
 */
package net.misaren.hit.models.main.communication.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Arrays;

import net.misaren.hit.models.main.communication.rootfragment.entities.BlogFile;
import net.misaren.mhit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a page of the blog image slider reports that page, with that page's own image and reload
 * button, even after the pager has built the next pages.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogImagePagerAdapterTest {

    @Test
    public void tapOnFirstPageReportsFirstPageViews() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set before any page is inflated, so themed attributes in the page layout
        // resolve.
        context.setTheme(R.style.AppTheme);
        Gson gson = new Gson();
        BlogInfo blog = new BlogInfo();
        blog.setImages(Arrays.asList(
                gson.fromJson("{\"url\":\"files/1/a.jpg\",\"name\":\"a.jpg\"}", BlogFile.class),
                gson.fromJson("{\"url\":\"files/2/b.jpg\",\"name\":\"b.jpg\"}", BlogFile.class)));
        BlogImagePagerAdapter adapter = new BlogImagePagerAdapter(context, blog, new AVLoadingIndicatorView(context));
        int[] tapped = {-1};
        Object[] tappedViews = new Object[2];
        adapter.setOnImageClickListener((info, position, image, button) -> {
            tapped[0] = position;
            tappedViews[0] = image;
            tappedViews[1] = button;
        });
        ViewPager pager = new ViewPager(context);

        View first = (View) adapter.instantiateItem(pager, 0);
        // The second page is built before the click, so a listener that kept only the last-built
        // page's views would report page 1 and fail.
        adapter.instantiateItem(pager, 1);
        first.performClick();

        assertEquals(0, tapped[0]);
        // assertSame requires the very view objects of page 0, not merely equal ones.
        assertSame(first.findViewById(R.id.pager_item_image_view), tappedViews[0]);
        assertSame(first.findViewById(R.id.blog_info_reload_button), tappedViews[1]);
    }
}
