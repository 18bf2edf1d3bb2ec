/*
 * Closes the other activities through AppConfig.finishOthers, then shows the logon options in a
 * ViewPager. The pager is given a LogonOptionPagerAdapter and a page-change listener built around
 * this activity, and opens on its second page.
 */
package com.cyvitec.library;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.app.resources.R;

/**
 * The logon option activity, with its pages in a ViewPager.
 */
public class TXLogonOptionActivity extends TXBaseActivity {
    ViewPager pager;
    private LogonOptionPagerAdapter pagerAdapter;

    ViewPager.OnPageChangeListener pageChangeListener = new LogonPageChangeListener(this);

    TabSelectionCallback tabListener = new TabSwitchListener(this);

    private void setupPager() {
        pager = (ViewPager) findViewById(R.id.logon_main);
        pagerAdapter = new LogonOptionPagerAdapter(this);

        pager.setAdapter(pagerAdapter); // set LogonOptionPagerAdapter to pager

        pager.setOnPageChangeListener(pageChangeListener);

        // Index 1 opens the pager on its second page, not the first.
        pager.setCurrentItem(1);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppConfig.finishOthers(this);

        setContentView(R.layout.layout_logon_option_main);

        setupPager();
    }
}
