// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter),
// which no package registry serves: a small working replacement (titles only, no indicator line).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The returned view must be an android.view.View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);
}
