/*
 * A single tab view that stacks three children in a FrameLayout: a centered icon-and-title column,
 * a number badge and a small dot badge. The badges are drawn on top because they are added last.
 * Selection swaps the icon between the selected and unselected drawables and sets the title color.
 * BottomBar.addTab calls setTabPosition, which selects the tab at position 0. setBadge chooses
 * between the number, the dot or neither.
 */
package com.e0575.job.thirdparty.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.NumberFormatUtil;

public class BottomBarTab extends FrameLayout {

    /**
     * Default properties
     */
    int iconSizeDp = 18;

    /**
     * Both colors are loaded from the same color resource, so selection changes only the icon and
     * not the title color.
     */
    @ColorInt
    int selectedTextColor;
    @ColorInt
    int unselectedTextColor;

    /**
     * Badge height in dp; the badge width wraps the count text.
     */
    int badgeHeightDp = 16;
    // Messagesize
    int badgeMessageSizeDp = 6;

    private ImageView iconView;
    private TextView titleView;
    private TextView badgeView;
    private TextView badgeMessageView;

    @DrawableRes
    private int selectedIconRes;
    @DrawableRes
    private int unselectedIconRes;

    /**
     * Number of tabs in the bar, used only to place the badges within this tab's share of the
     * screen width.
     */
    private int tabCount;

    /**
     * Stays -1 until BottomBar assigns the container index.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int icon_selected, int icon_unselected, String title, int tabCount) {
        super(context, attrs, defStyleAttr);

        initView(context, icon_selected, icon_unselected, title, tabCount);
    }

    public BottomBarTab(Context context, @DrawableRes int icon_selected, @DrawableRes int icon_unselected, String title, int tabCount) {
        this(context, null, icon_selected, icon_unselected, title, tabCount);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int icon_selected, int icon_unselected, String title, int tabCount) {
        this(context, attrs, 0, icon_selected, icon_unselected, title, tabCount);
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initView(Context context, int icon_selected, int icon_unselected, String title, int tabCount) {

        this.tabCount = tabCount;

        // Reads the theme's selectableItemBackground to give the tab touch feedback; the
        // TypedArray is recycled once the drawable has been taken.
        TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        Drawable drawable = ta.getDrawable(0);
        setBackground(drawable);
        ta.recycle();

        // Icon
        selectedIconRes = icon_selected;
        unselectedIconRes = icon_unselected;

        unselectedTextColor = ColorUtils.getColor(context, R.color.color_66);
        selectedTextColor = ColorUtils.getColor(context, R.color.color_66);

        iconView = new ImageView(context);
        int iconSize = ColorUtils.dp2px(iconSizeDp);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(iconSize, iconSize);
        lp.gravity = Gravity.CENTER;

        // The icon starts unselected; position 0 is switched to selected later by setTabPosition.
        iconView.setImageResource(unselectedIconRes);
        iconView.setLayoutParams(lp);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ll.addView(iconView);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setText(title);
        titleView.setPadding(0, ColorUtils.dp2px(2.0F), 0, 0);
        titleView.setTextSize(11);
        titleView.setTextColor(unselectedTextColor);
        titleView.setIncludeFontPadding(false);

        ll.addView(titleView);

        // Offset that assumes each tab is screenWidth / tabCount wide and places the badge at 4/7
        // of that width; e.g. 1080 px and 4 tabs give 1080*4/28 = 154 px from the tab's left edge.
        int marginLeft = ColorUtils.getScreenWidth() * 4 / (7 * this.tabCount);

        // Badge
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the root's XML layout params are dropped and new ones are
        // set below.
        badgeView = (TextView) inflater.inflate(R.layout.badge, null);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, ColorUtils.dp2px(badgeHeightDp));
        params.setMargins(marginLeft, ColorUtils.dp2px(2.0F), 0, 0);

        badgeView.setLayoutParams(params);

        // The dot sits further right, at 5/7 of the tab width: 192 px in the same example.
        marginLeft = ColorUtils.getScreenWidth() * 5 / (7 * this.tabCount);

        // BadgeMessage
        badgeMessageView = (TextView) inflater.inflate(R.layout.badge_message_top, null);

        params = new LayoutParams(ColorUtils.dp2px(badgeMessageSizeDp), ColorUtils.dp2px(badgeMessageSizeDp));
        params.setMargins(marginLeft, ColorUtils.dp2px(2.0F), 0, 0);

        badgeMessageView.setLayoutParams(params);
        // The dot stays hidden until setBadge asks for it; the number badge keeps the visibility
        // from its layout.
        badgeMessageView.setVisibility(GONE);

        // Order matters: later children draw over earlier ones, which keeps both badges above the
        // icon and title.
        addView(ll);
        addView(badgeView);
        addView(badgeMessageView);
    }

    public boolean selected = false;

    @Override
    public void setSelected(boolean isSelected) {
        // super keeps the View's own selected state in step with the icon and color swap below.
        super.setSelected(isSelected);

        if (isSelected) {
            iconView.setImageResource(selectedIconRes);
            titleView.setTextColor(selectedTextColor);
        } else {
            iconView.setImageResource(unselectedIconRes);
            titleView.setTextColor(unselectedTextColor);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Sets the position of the tab in its container
     * <p>
     * Note: This is set in {@link BottomBar#addTab}
     */
    public void setTabPosition(int position) {
        tabPosition = position;

        // Only position 0 selects itself; other positions leave the selection as it is.
        if (position == 0) {
            setSelected(true);
        }
    }

    public void setBadge(int count) {

        // This exact value shows the dot in place of a number.
        if (count == 999999999) {
            badgeView.setVisibility(GONE);
            badgeMessageView.setVisibility(View.VISIBLE);
        } else {
            badgeMessageView.setVisibility(GONE);

            // Zero or negative counts hide the number badge; positive counts are shown through
            // NumberFormatUtil.formatCount.
            if (count > 0) {
                badgeView.setText(NumberFormatUtil.formatCount(count));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(GONE);
            }
        }

    }
}
