/*
 * Wraps an existing AppCompat ActionBar and forwards each override here to it unchanged, so the
 * screens hold one type that also offers three short setters. The wrapper keeps no state of its
 * own besides the wrapped bar. Each getter reports whatever the wrapped bar reports, and each
 * setter acts only on that bar.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.ActionBar;

/**
 * The screens' action bar (what HostActivity.getSupportActionBar()/C() return): forwards to the
 * AppCompat action bar, plus the short names the screens call (K background, V title, U subtitle).
 */
public class E1_2 extends ActionBar {
    /**
     * The delegate that every method dereferences without a check, so it must be non-null; a null
     * bar given to the constructor is only noticed at the first call, not at construction.
     */
    public final ActionBar b;

    /**
     * Keeps the given bar as is and copies no settings, so state set through the wrapper and state
     * set directly on b are one and the same.
     */
    public E1_2(ActionBar bar) { this.b = bar; }

    /**
     * K only sets the bar background; NPAdharpay.onCreate passes it a ColorDrawable built from
     * AppConfig.themeColor.
     */
    public void K(Drawable d) { b.setBackgroundDrawable(d); }
    /**
     * V and setTitle(CharSequence) do the same thing, since both end in b.setTitle.
     */
    public void V(CharSequence title) { b.setTitle(title); }
    /**
     * U is the same as setSubtitle(CharSequence).
     */
    public void U(CharSequence subtitle) { b.setSubtitle(subtitle); }

    /**
     * The three setCustomView overloads map one to one onto the wrapped bar; with the id form, the
     * wrapped bar inflates the layout resource.
     */
    @Override public void setCustomView(View v) { b.setCustomView(v); }
    @Override public void setCustomView(View v, LayoutParams p) { b.setCustomView(v, p); }
    @Override public void setCustomView(int id) { b.setCustomView(id); }
    @Override public void setIcon(int id) { b.setIcon(id); }
    @Override public void setIcon(Drawable d) { b.setIcon(d); }
    @Override public void setLogo(int id) { b.setLogo(id); }
    @Override public void setLogo(Drawable d) { b.setLogo(d); }
    /**
     * List navigation and tabs are deprecated in ActionBar. The suppressions only silence that
     * warning, and the calls still reach the wrapped bar.
     */
    @SuppressWarnings("deprecation")
    @Override public void setListNavigationCallbacks(SpinnerAdapter a, OnNavigationListener l) { b.setListNavigationCallbacks(a, l); }
    @SuppressWarnings("deprecation")
    @Override public void setSelectedNavigationItem(int i) { b.setSelectedNavigationItem(i); }
    @SuppressWarnings("deprecation")
    @Override public int getSelectedNavigationIndex() { return b.getSelectedNavigationIndex(); }
    @SuppressWarnings("deprecation")
    @Override public int getNavigationItemCount() { return b.getNavigationItemCount(); }
    @Override public void setTitle(CharSequence t) { b.setTitle(t); }
    @Override public void setTitle(int id) { b.setTitle(id); }
    @Override public void setSubtitle(CharSequence t) { b.setSubtitle(t); }
    @Override public void setSubtitle(int id) { b.setSubtitle(id); }
    @Override public void setDisplayOptions(int o) { b.setDisplayOptions(o); }
    @Override public void setDisplayOptions(int o, int mask) { b.setDisplayOptions(o, mask); }
    @Override public void setDisplayUseLogoEnabled(boolean e) { b.setDisplayUseLogoEnabled(e); }
    @Override public void setDisplayShowHomeEnabled(boolean e) { b.setDisplayShowHomeEnabled(e); }
    @Override public void setDisplayHomeAsUpEnabled(boolean e) { b.setDisplayHomeAsUpEnabled(e); }
    @Override public void setDisplayShowTitleEnabled(boolean e) { b.setDisplayShowTitleEnabled(e); }
    @Override public void setDisplayShowCustomEnabled(boolean e) { b.setDisplayShowCustomEnabled(e); }
    @Override public void setBackgroundDrawable(Drawable d) { b.setBackgroundDrawable(d); }
    @Override public void setHomeAsUpIndicator(Drawable d) { b.setHomeAsUpIndicator(d); }
    @Override public void setHomeAsUpIndicator(int id) { b.setHomeAsUpIndicator(id); }
    @Override public void setHomeActionContentDescription(CharSequence d) { b.setHomeActionContentDescription(d); }
    @Override public void setHomeActionContentDescription(int id) { b.setHomeActionContentDescription(id); }
    /**
     * Getters read the wrapped bar's current state, so a value set through any setter here reads
     * back unchanged.
     */
    @Override public Context getThemedContext() { return b.getThemedContext(); }
    @Override public View getCustomView() { return b.getCustomView(); }
    @Override public CharSequence getTitle() { return b.getTitle(); }
    @Override public CharSequence getSubtitle() { return b.getSubtitle(); }
    @SuppressWarnings("deprecation")
    @Override public int getNavigationMode() { return b.getNavigationMode(); }
    @SuppressWarnings("deprecation")
    @Override public void setNavigationMode(int m) { b.setNavigationMode(m); }
    @Override public int getDisplayOptions() { return b.getDisplayOptions(); }
    @SuppressWarnings("deprecation")
    @Override public Tab newTab() { return b.newTab(); }
    @SuppressWarnings("deprecation")
    @Override public void addTab(Tab t) { b.addTab(t); }
    @SuppressWarnings("deprecation")
    @Override public void addTab(Tab t, boolean sel) { b.addTab(t, sel); }
    @SuppressWarnings("deprecation")
    @Override public void addTab(Tab t, int pos) { b.addTab(t, pos); }
    @SuppressWarnings("deprecation")
    @Override public void addTab(Tab t, int pos, boolean sel) { b.addTab(t, pos, sel); }
    @SuppressWarnings("deprecation")
    @Override public void removeTab(Tab t) { b.removeTab(t); }
    @SuppressWarnings("deprecation")
    @Override public void removeTabAt(int pos) { b.removeTabAt(pos); }
    @SuppressWarnings("deprecation")
    @Override public void removeAllTabs() { b.removeAllTabs(); }
    @SuppressWarnings("deprecation")
    @Override public void selectTab(Tab t) { b.selectTab(t); }
    @SuppressWarnings("deprecation")
    @Override public Tab getSelectedTab() { return b.getSelectedTab(); }
    @SuppressWarnings("deprecation")
    @Override public Tab getTabAt(int i) { return b.getTabAt(i); }
    @SuppressWarnings("deprecation")
    @Override public int getTabCount() { return b.getTabCount(); }
    /**
     * Visibility, height, hide-offset and elevation calls likewise act only on the wrapped bar and
     * report its values.
     */
    @Override public int getHeight() { return b.getHeight(); }
    @Override public void show() { b.show(); }
    @Override public void hide() { b.hide(); }
    @Override public boolean isShowing() { return b.isShowing(); }
    @Override public void addOnMenuVisibilityListener(OnMenuVisibilityListener l) { b.addOnMenuVisibilityListener(l); }
    @Override public void removeOnMenuVisibilityListener(OnMenuVisibilityListener l) { b.removeOnMenuVisibilityListener(l); }
    @Override public void setStackedBackgroundDrawable(Drawable d) { b.setStackedBackgroundDrawable(d); }
    @Override public void setSplitBackgroundDrawable(Drawable d) { b.setSplitBackgroundDrawable(d); }
    @Override public void setHomeButtonEnabled(boolean e) { b.setHomeButtonEnabled(e); }
    @Override public boolean isTitleTruncated() { return b.isTitleTruncated(); }
    @Override public void setHideOnContentScrollEnabled(boolean e) { b.setHideOnContentScrollEnabled(e); }
    @Override public boolean isHideOnContentScrollEnabled() { return b.isHideOnContentScrollEnabled(); }
    @Override public int getHideOffset() { return b.getHideOffset(); }
    @Override public void setHideOffset(int o) { b.setHideOffset(o); }
    @Override public void setElevation(float e) { b.setElevation(e); }
    @Override public float getElevation() { return b.getElevation(); }
    /**
     * The RestrictedApi suppressions cover ActionBar members that AppCompat marks as
     * library-internal. Forwarding these too keeps the wrapper's behaviour for menu keys, action
     * modes, options-menu calls and configuration changes the same as the wrapped bar's.
     */
    @SuppressWarnings("RestrictedApi")
    @Override public void setDefaultDisplayHomeAsUpEnabled(boolean e) { b.setDefaultDisplayHomeAsUpEnabled(e); }
    @SuppressWarnings("RestrictedApi")
    @Override public void setShowHideAnimationEnabled(boolean e) { b.setShowHideAnimationEnabled(e); }
    @SuppressWarnings("RestrictedApi")
    @Override public void onConfigurationChanged(android.content.res.Configuration c) { b.onConfigurationChanged(c); }
    @SuppressWarnings("RestrictedApi")
    @Override public void dispatchMenuVisibilityChanged(boolean v) { b.dispatchMenuVisibilityChanged(v); }
    /**
     * Returns whatever action mode the wrapped bar starts for the callback, with no wrapping of
     * its own.
     */
    @SuppressWarnings("RestrictedApi")
    @Override public androidx.appcompat.view.ActionMode startActionMode(androidx.appcompat.view.ActionMode.Callback cb) { return b.startActionMode(cb); }
    @SuppressWarnings("RestrictedApi")
    @Override public boolean openOptionsMenu() { return b.openOptionsMenu(); }
    @SuppressWarnings("RestrictedApi")
    @Override public boolean closeOptionsMenu() { return b.closeOptionsMenu(); }
    @SuppressWarnings("RestrictedApi")
    @Override public boolean invalidateOptionsMenu() { return b.invalidateOptionsMenu(); }
    @SuppressWarnings("RestrictedApi")
    @Override public boolean onMenuKeyEvent(android.view.KeyEvent e) { return b.onMenuKeyEvent(e); }
    @SuppressWarnings("RestrictedApi")
    @Override public boolean onKeyShortcut(int k, android.view.KeyEvent e) { return b.onKeyShortcut(k, e); }
    @SuppressWarnings("RestrictedApi")
    @Override public boolean collapseActionView() { return b.collapseActionView(); }
    /**
     * The window title is forwarded separately from setTitle; each goes to its own method on b.
     */
    @SuppressWarnings("RestrictedApi")
    @Override public void setWindowTitle(CharSequence t) { b.setWindowTitle(t); }
}
