/*
 * Checks that the running application is the instance Hmv.getInstance() returns, and that a
 * ShowToastEvent posted on the default EventBus is shown as a toast, first with literal text and
 * then with a string resource id.
 */
package com.dravara.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.dravara.android.tv.event.ShowToastEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HmvTest extends AppTestBase {

    @Test
    public void postedToastEventsShowByTextAndByStringId() {
        Hmv app = (Hmv) RuntimeEnvironment.getApplication();
        assertTrue(Hmv.getInstance() == app);

        EventBus.getDefault().post(new ShowToastEvent("hello"));
        // Polls instead of asserting at once, because the toast need not be shown by the time
        // post() returns.
        waitUntil(() -> "hello".equals(ShadowToast.getTextOfLatestToast()));

        EventBus.getDefault().post(new ShowToastEvent(R.string.pressed_exit));
        waitUntil(() -> app.getString(R.string.pressed_exit).equals(ShadowToast.getTextOfLatestToast()));
        // Each of the two events must show its own toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
