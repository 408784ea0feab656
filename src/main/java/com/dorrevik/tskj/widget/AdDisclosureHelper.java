/*
 * Builds a fixed-height card around a feed ad view: a white, rounded, bordered FrameLayout with
 * the ad inset below a top row that holds a "广告" badge at the start and a round "×" close button
 * at the end. getWrappedFeedHeightPx gives the card's total height. createFeedContainer uses that
 * height for the container, so the ad keeps exactly the feedHeightPx it was given. The short
 * overload builds the same card with no close listener, and every size is a dp value turned into
 * pixels through UIUtils.dp2px with the caller's Context.
 */
package com.dorrevik.tskj.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrevik.tskj.config.UIUtils;

/**
 * Wraps feed ad views in a bordered container with an ad badge and a close button.
 */
public final class AdDisclosureHelper {

    /**
     * OUTER_INSET_DP twice plus TOP_BAR_HEIGHT_DP gives 8 + 34 + 8 = 50 dp, the literal used in
     * getWrappedFeedHeightPx, so a change to any of these needs that literal changed to match.
     */
    private static final int OUTER_INSET_DP = 8;
    private static final int TOP_BAR_HEIGHT_DP = 34;
    private static final int TOP_BAR_SIDE_MARGIN_DP = 10;
    private static final int TOP_BAR_TOP_MARGIN_DP = 8;

    private static final int BORDER_COLOR = Color.parseColor("#D8E8F8");
    private static final int BADGE_BG_COLOR = Color.parseColor("#F4F9FF");
    private static final int BADGE_TEXT_COLOR = Color.parseColor("#6E7E8E");
    private static final int CLOSE_BG_COLOR = Color.parseColor("#EEF5FC");
    private static final int CLOSE_TEXT_COLOR = Color.parseColor("#5B6B79");

    private AdDisclosureHelper() {}

    public static int getWrappedFeedHeightPx(Context context, int feedHeightPx) {
        // top bar plus the top and bottom insets
        int chromeHeightPx = UIUtils.dp2px(context, 50);
        // The ad keeps its own height and the chrome is added to it; at a density of 2, a 600 px
        // feed gives 600 + 100 = 700 px.
        return feedHeightPx + chromeHeightPx;
    }

    public static FrameLayout createFeedContainer(Context context,
                                                  View feedAdView,
                                                  int feedHeightPx) {
        // With no listener the close button is still shown and still takes clicks, but a click
        // runs nothing.
        return createFeedContainer(context, feedAdView, feedHeightPx, null);
    }

    public static FrameLayout createFeedContainer(Context context,
                                                  View feedAdView,
                                                  int feedHeightPx,
                                                  View.OnClickListener closeAction) {
        int totalHeightPx = getWrappedFeedHeightPx(context, feedHeightPx);
        int outerInsetPx = UIUtils.dp2px(context, OUTER_INSET_DP);
        int topBarHeightPx = UIUtils.dp2px(context, TOP_BAR_HEIGHT_DP);

        FrameLayout container = new FrameLayout(context);
        // Width follows the parent, and the fixed height has room for the ad plus the insets and
        // top bar, so the ad is not squeezed.
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                totalHeightPx
        ));

        GradientDrawable containerBg = new GradientDrawable();
        containerBg.setColor(Color.WHITE);
        containerBg.setCornerRadius(UIUtils.dp2px(context, 14));
        containerBg.setStroke(UIUtils.dp2px(context, 1), BORDER_COLOR);
        container.setBackground(containerBg);

        FrameLayout.LayoutParams feedParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                feedHeightPx
        );
        feedParams.leftMargin = outerInsetPx;
        feedParams.rightMargin = outerInsetPx;
        feedParams.bottomMargin = outerInsetPx;
        // Pushing the ad down by the inset plus the top bar gives the badge and close button their
        // own row, and 8 + 34 + feed + 8 dp adds up to the container height.
        feedParams.topMargin = outerInsetPx + topBarHeightPx;
        feedAdView.setLayoutParams(feedParams);
        // feedAdView must not already have a parent, because addView throws IllegalStateException
        // in that case; its earlier layout params have just been replaced.
        container.addView(feedAdView);

        TextView adBadge = new TextView(context);
        adBadge.setText("广告");
        adBadge.setTextColor(BADGE_TEXT_COLOR);
        adBadge.setTextSize(11f);
        adBadge.setGravity(Gravity.CENTER);
        adBadge.setPadding(
                UIUtils.dp2px(context, 8),
                UIUtils.dp2px(context, 3),
                UIUtils.dp2px(context, 8),
                UIUtils.dp2px(context, 3)
        );
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(BADGE_BG_COLOR);
        badgeBg.setCornerRadius(UIUtils.dp2px(context, 9));
        badgeBg.setStroke(UIUtils.dp2px(context, 1), BORDER_COLOR);
        adBadge.setBackground(badgeBg);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        badgeParams.gravity = Gravity.TOP | Gravity.START;
        badgeParams.leftMargin = UIUtils.dp2px(context, TOP_BAR_SIDE_MARGIN_DP);
        badgeParams.topMargin = UIUtils.dp2px(context, TOP_BAR_TOP_MARGIN_DP);
        // The badge is added after the ad, so FrameLayout draws it above the ad, and its 8 dp top
        // margin keeps it inside the 34 dp top bar.
        container.addView(adBadge, badgeParams);

        TextView closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextColor(CLOSE_TEXT_COLOR);
        closeButton.setTextSize(16f);
        closeButton.setTypeface(Typeface.DEFAULT_BOLD);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setPadding(0, 0, 0, UIUtils.dp2px(context, 1));
        closeButton.setClickable(true);
        closeButton.setFocusable(true);

        GradientDrawable closeBg = new GradientDrawable();
        closeBg.setColor(CLOSE_BG_COLOR);
        closeBg.setShape(GradientDrawable.OVAL);
        closeBg.setStroke(UIUtils.dp2px(context, 1), BORDER_COLOR);
        closeButton.setBackground(closeBg);

        if (closeAction != null) {
            closeButton.setOnClickListener(closeAction);
        }

        // A 26 dp square at an 8 dp top margin ends at 34 dp, the bottom of the top bar, so it
        // stays clear of the ad, which starts at 42 dp.
        int closeSize = UIUtils.dp2px(context, 26);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.TOP | Gravity.END;
        closeParams.rightMargin = UIUtils.dp2px(context, TOP_BAR_SIDE_MARGIN_DP);
        closeParams.topMargin = UIUtils.dp2px(context, TOP_BAR_TOP_MARGIN_DP);
        container.addView(closeButton, closeParams);

        return container;
    }
}
