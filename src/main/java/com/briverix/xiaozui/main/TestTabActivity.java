/*
 * Tab screen that fills the inherited fragment list with StatisticsFragment then MeFragment,
 * creating the list if needed, and reads the tab titles from the tab_list array.
 */
package com.briverix.xiaozui.main;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.CommonTabActivity;

import java.util.ArrayList;

public class TestTabActivity
    extends CommonTabActivity
{
    @Override
    protected void initFragment()
    {
        if (fragments == null)
        {
            fragments = new ArrayList<>();
        }
        fragments.add(new StatisticsFragment());
        fragments.add(new MeFragment());
        titleResIds = getResources().getStringArray(R.array.tab_list);
    }
}
