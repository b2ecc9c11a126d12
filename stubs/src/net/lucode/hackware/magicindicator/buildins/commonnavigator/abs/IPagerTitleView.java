// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView),
// which no package registry serves: a small working replacement.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title that CommonNavigator tells about selection and about the swipe between pages. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs 0 (this page shown) to 1 (swiped away). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs 0 (off screen) to 1 (this page shown). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
