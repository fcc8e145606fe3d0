// Replacement for ImmersionBar's ImmersionBar, written from this app's calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar settings for one activity's window. init() applies them; destroy() puts back the
 * window's state from before the first init() and forgets the activity.
 */
public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private Boolean fits;
    private Integer color;
    private boolean transparent;
    private boolean darkFont;
    private float darkAlpha;
    private boolean saved;
    private int savedColor;
    private int savedUiFlags;
    private boolean savedFits;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    /** Content is laid out behind a see-through status bar. */
    public ImmersionBar transparentStatusBar() {
        transparent = true;
        color = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        transparent = false;
        color = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Dark status bar icons; where the system cannot draw them, the bar is darkened by darkAlpha instead. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float darkAlpha) {
        this.darkFont = darkFont;
        this.darkAlpha = darkAlpha;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < 21) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        View content = content();
        if (!saved) {
            saved = true;
            savedColor = window.getStatusBarColor();
            savedUiFlags = decor.getSystemUiVisibility();
            savedFits = content != null && content.getFitsSystemWindows();
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = decor.getSystemUiVisibility();
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        int barColor = color != null ? color : window.getStatusBarColor();
        if (Build.VERSION.SDK_INT >= 23) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont && darkAlpha > 0) {
            barColor = ColorUtils.blendARGB(barColor, Color.BLACK, darkAlpha);
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(barColor);
        if (fits != null && content != null) {
            content.setFitsSystemWindows(fits);
            content.requestApplyInsets();
        }
    }

    public void destroy() {
        BARS.remove(activity);
        if (!saved) return;
        Window window = activity.getWindow();
        window.setStatusBarColor(savedColor);
        window.getDecorView().setSystemUiVisibility(savedUiFlags);
        View content = content();
        if (content != null) {
            content.setFitsSystemWindows(savedFits);
            content.requestApplyInsets();
        }
    }

    // The root of the activity's own layout.
    private View content() {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        return parent != null && parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
    }
}
