package com.tortevex.sherpa.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.tortevex.sherpa.biz.adapter.HomeTermPagerAdapter;

/**
 * Pager of the home terminal cards. Each call is handed to the HomeTermPagerAdapter, which passes
 * it on to the PlayerController pages; before an adapter is set every call does nothing.
 */
public class HomeTermViewPager extends ViewPager {

    public HomeTermViewPager(Context context) {
        super(context);
    }

    public HomeTermViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HomeTermPagerAdapter pages() {
        return (HomeTermPagerAdapter) getAdapter();
    }

    /**
     * Hands a pushed terminal state to every page; false asks the caller for a full refresh.
     */
    public boolean handleState(String termId, String state) {
        return pages() != null && pages().updateAll(termId, state);
    }

    /**
     * Opens the current page's control dialog; false means the caller may go on loading the status.
     */
    public boolean isBusy() {
        return pages() != null && pages().recycleChildAt(getCurrentItem());
    }

    /**
     * Redraws every page from its (updated) terminal.
     */
    public void notifyTermsChanged() {
        if (pages() != null) pages().finishAll();
    }

    /**
     * Makes the current page the active one: it is resumed and drives the control button.
     */
    public void refresh() {
        if (pages() != null) pages().selectPage(getCurrentItem());
    }

    public void pause() {
        if (pages() != null) pages().pausePage(getCurrentItem());
    }

    public void resume() {
        if (pages() != null) pages().resumePage(getCurrentItem());
    }

    /**
     * Rebuilds the notice lists of all pages.
     */
    public void startTimer() {
        if (pages() != null) pages().loadAll();
    }

    /**
     * Redraws the device panels (power, switches) of all pages.
     */
    public void stopTimer() {
        if (pages() != null) pages().refreshAll();
    }

    /**
     * Reapplies the control button of the current page.
     */
    public void pauseTimer() {
        if (pages() != null) pages().setCurrentPage(getCurrentItem());
    }
}
