/*
 * Launches the app through Screens.launch and checks the first screen: a MainActivity whose first
 * tab view is selected, whose other two tab views exist, and whose alarm and sleep lists are both
 * built as RecyclerViews. Screens.reset runs after each test.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() throws Exception {
        Screens.reset();
    }

    @Test
    public void launcherStartsTheMainScreenWithThreeTabsAndTheAlarmTabLists() throws Exception {
        Activity activity = Screens.launch();
        assertTrue(activity instanceof MainActivity);
        // Only the first tab view is checked for selection; the other two only need to exist.
        assertTrue(activity.findViewById(R.id.one).isSelected());
        assertNotNull(activity.findViewById(R.id.two));
        assertNotNull(activity.findViewById(R.id.three));
        assertTrue(activity.findViewById(R.id.rcv_alarm_list) instanceof RecyclerView);
        assertTrue(activity.findViewById(R.id.rcv_sleep_list) instanceof RecyclerView);
    }
}
