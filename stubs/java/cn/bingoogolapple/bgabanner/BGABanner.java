/*
 * Stand-in for the bingoogolapple banner library: BGABanner on support-v4's ViewPager, paging by
 * swipe through the views given to setViews.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BGABanner extends ViewPager {

    public enum TransitionEffect {
        Default
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        // Default is the ViewPager's own slide, the only effect there is here.
    }

    public void setPageChangeDuration(int duration) {
        // Pages change only when swiped here, so there is no timing to set.
    }

    public void setViews(final List<? extends View> views) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
