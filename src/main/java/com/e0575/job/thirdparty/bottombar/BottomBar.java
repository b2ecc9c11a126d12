/*
 * Tab strip that keeps one selected tab and reports changes to an OnTabSelectedListener. Tabs are
 * appended to an inner horizontal container, each gets its container index as its position, and a
 * click handler on each tab drives selection. currentPosition holds the selection; it changes only
 * through clicks or restore, and SavedState carries it across recreation. The bar can also slide
 * off its bottom edge through translationY, and with shy mode on it requires a CoordinatorLayout
 * parent.
 */
package com.e0575.job.thirdparty.bottombar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Main class. A simple bottom bar implementation.
 */
public class BottomBar extends LinearLayout {

    // Current tab
    private int currentPosition = 0;

    // Tab related
    private int tabCount;
    /**
     * Holds the same tab objects as tabContainer in the same order, so the list index and the
     * child index match.
     */
    private List<BottomBarTab> tabs;

    // Listeners
    private OnTabSelectedListener listener;

    /**
     * When true, every layout pass checks the parent type and records the height once.
     */
    private boolean shyEnabled = false;
    /**
     * The requested visibility; it is updated before any deferred move runs, so isBarShown reports
     * the target state at once.
     */
    private boolean shown = true;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private boolean heightInitialized;
    /**
     * Length of the slide animation in milliseconds.
     */
    private static final int ANIMATION_DURATION = 200;

    // Layout
    private LinearLayout tabContainer;
    /**
     * One instance shared by all tabs. Zero width with weight 1 makes the container split its
     * width equally, e.g. 1080 px over 4 tabs gives 270 px each.
     */
    private LinearLayout.LayoutParams tabLayoutParams;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    /**
     * @return Tab bar menu items amount
     */
    public int getTabCount() {
        return tabCount;
    }

    private void initialize(Context context) {
        setOrientation(VERTICAL);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(HORIZONTAL);
        // The strip fills the whole bar and is its only child.
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1;

        tabs = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (shyEnabled) {
            ensureShyBehavior();
        }
    }

    /**
     * @param position
     * @return Tab; null
     */
    public BottomBarTab getTab(int position) {
        // Positions at or past the tab count return null instead of throwing.
        return position < tabs.size() ? tabs.get(position) : null;
    }

    /**
     * @param tab
     * @return BottomBar
     */
    public BottomBar addTab(final BottomBarTab tab) {

        // 为tab添加点击事件
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks change nothing: neither the highlight nor
                // currentPosition moves.
                if (listener != null) {
                    final int newPosition = tab.getTabPosition();

                    // Order on a change: onTabSelected, highlight the new tab, onTabUnselected,
                    // then unhighlight the old tab. currentPosition is updated last, so both
                    // callbacks still see the old value; e.g. at 0, tapping tab 2 calls
                    // onTabSelected(2, 0) and then onTabUnselected(0).
                    if (currentPosition == newPosition) {
                        listener.onTabReselected(newPosition);
                    } else {
                        listener.onTabSelected(newPosition, currentPosition);
                        tab.setSelected(true);
                        listener.onTabUnselected(currentPosition);
                        tabContainer.getChildAt(currentPosition).setSelected(false);

                        currentPosition = newPosition;
                    }
                }
            }
        });

        // The position is taken before adding, so the first tab gets 0 and, through
        // setTabPosition, starts selected to match the initial currentPosition.
        tab.setTabPosition(tabContainer.getChildCount());
        tab.setLayoutParams(tabLayoutParams);
        tabContainer.addView(tab);

        tabs.add(tab);
        // This class has no way to remove tabs, so the count only grows.
        tabCount++;

        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * @param position
     */
    public void setCurrentItem(final int position) {
        // Posting makes the selection go through the same click handler and listener callbacks as
        // a user tap, after the work already queued on the container.
        tabContainer.post(new Runnable() {
            @Override
            public void run() {
                tabContainer.getChildAt(position).performClick();
            }
        });
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only the selected position is saved; the tabs must be added again before restore so the
        // child lookups find them.
        return new SavedState(superState, currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Move the selection to the saved tab if it differs from the current one
        if (currentPosition != savedState.position) {
            tabContainer.getChildAt(currentPosition).setSelected(false);
            tabContainer.getChildAt(savedState.position).setSelected(true);
        }

        currentPosition = savedState.position;
    }

    /**
     * 得到当前tab位置
     *
     * @return int
     */
    public int getCurrentItemPosition() {
        return currentPosition;
    }

    /**
     * Hook for the shy view height; currently does nothing.
     *
     * @param height
     */
    private void setShyHeight(int height) {
    }

    private void ensureShyBehavior() {
        // Ensure the parent of BottomBar is a CoordinatorLayout
        ViewParent parent = getParent();
        // instanceof is already false for null, so the null test does not change the result.
        boolean isCoordinatorLayout = parent != null && parent instanceof CoordinatorLayout;
        if (!isCoordinatorLayout) {
            // Fails on the first layout when shy mode is on and the parent is anything else.
            throw new RuntimeException("In order to have shy behavior, the BottomBar must be a direct child of a CoordinatorLayout.");
        }

        if (!heightInitialized) {
            int height = getHeight();
            // Height stays 0 until the bar is measured, so the check repeats on later layouts
            // until a real height is seen, then stops.
            if (height != 0) {
                setShyHeight(height);
                heightInitialized = true;
            }
        }
    }

    /**
     * 隐藏bar
     */
    public void hide() {
        hide(true);
    }

    /**
     * 显示bar
     */
    public void show() {
        show(true);
    }

    /**
     * 隐藏
     *
     * @param isAnimate
     */
    public void hide(boolean isAnimate) {
        updateVisibility(false, isAnimate, false);
    }

    /**
     * 显示
     *
     * @param isAnimate
     */
    public void show(boolean isAnimate) {
        updateVisibility(true, isAnimate, false);
    }

    /**
     * 是否处于显示中
     *
     * @return
     */
    public boolean isBarShown() {
        return shown;
    }

    private void updateVisibility(final boolean shown, final boolean animate, final boolean forced) {
        // A call that matches the current state is ignored unless forced; forcing is how the
        // deferred retry gets past this check after shown was already flipped.
        if (this.shown != shown || forced) {
            this.shown = shown;
            int height = getHeight();
            // Before the first layout the height is 0, so the move is retried at the next
            // pre-draw, when the size is known; the listener removes itself so it runs only once.
            if (height == 0 && !forced) {
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                currentVto.removeOnPreDrawListener(this);
                            }
                            updateVisibility(shown, animate, true);
                            return true;
                        }
                    });
                    return;
                }
            }

            // Hiding shifts the bar down by its own height, e.g. 56 px, which moves it below the
            // bottom edge; showing returns it to 0.
            int translationY = shown ? 0 : height;
            if (animate) {
                animate().setInterpolator(interpolator).setDuration(ANIMATION_DURATION).translationY(translationY);
            } else {
                ViewCompat.setTranslationY(this, translationY);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int newPosition, int oldPosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    /**
     * No-op listener; callers override only the callbacks they need.
     */
    public static class EmptyOnTabSelectedListener implements OnTabSelectedListener {
        @Override
        public void onTabSelected(int newPosition, int oldPosition) {
        }

        @Override
        public void onTabUnselected(int position) {
        }

        @Override
        public void onTabReselected(int position) {
        }
    }

    /**
     * The parcel holds the parent state first and then the position int; the Parcel constructor
     * reads them in the same order.
     */
    static class SavedState extends BaseSavedState {
        private int position;

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        public SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        /**
         * Required by the Parcelable contract to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
