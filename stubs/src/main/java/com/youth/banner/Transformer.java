// Stand-in for youth Banner 1.4.x (com.youth.banner.Transformer), which no registry serves in a
// support-library build. Only the page transformer the app names.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** The plain slide: pages keep their place, as ViewPager draws them with no transformer. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0);
            page.setAlpha(1f);
        }
    }
}
