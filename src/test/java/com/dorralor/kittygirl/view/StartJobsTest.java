/*
 * Robolectric tests that drive the launcher, the main screen's tab bar and its Back key against
 * the backend that the JobTestSupport helpers talk to. startApp builds the welcome screen and
 * polls the application's started-activity queue until the splash launches the next screen, then
 * takes that intent off the queue. openTab builds a main screen, selects a tab and drains the main
 * looper so the effects of the selection have run before the caller inspects them. Each test first
 * sets the account state through signUp or AVUser.logOut, because the start and the Me tab behave
 * differently with and without a logged-in user.
 */
package com.dorralor.kittygirl.view;

import static com.dorralor.kittygirl.JobTestSupport.publish;
import static com.dorralor.kittygirl.JobTestSupport.shows;
import static com.dorralor.kittygirl.JobTestSupport.signUp;
import static com.dorralor.kittygirl.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import com.avos.avoscloud.AVUser;
import com.dorralor.kittygirl.JobTestSupport.Answer;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.UserApi;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.view.fragment.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The app's start (MyApp from the manifest), its tabs and Back. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** Starts the launcher screen and returns the screen it opens after the splash. */
    static Intent startApp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The splash starts its successor later, not during setup, so the test polls with waitFor
        // instead of asserting at once; peek leaves the intent on the queue, so the following get
        // returns and removes that same intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns a main screen with the given tab selected; the tests use position 3 as the Me tab
     * that needs a login, and 0 and 1 as the first two fragments.
     */
    static MainActivity openTab(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Selecting a tab can post work to the main looper; idling runs it, so started intents and
        // the current fragment are already updated when the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void startReachesMainWithFourTabsAndTheLookLists() throws Exception {
        MyUser user = signUp("ann@example.cn");
        Answer<TopicGroup> group = new Answer<>();
        CloudApi.saveTopicGroup(user, "Cats", "http://cdn.example/cover.png", "All about cats", group);
        Topic topic = publish(group.await(), "Whiskers");
        topic.put("recom", 1); // an editor recommends it
        // The topic is saved again after the field change so that the server copy, which the main
        // screen loads, carries the flag.
        topic.save();
        Intent next = startApp();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The intent the splash produced is replayed into a real main screen, so any extras it
        // carries reach that screen.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        View screen = main.getWindow().getDecorView();
        // The list loads from the backend off the test thread, so the title is polled for anywhere
        // in the window rather than in one view.
        waitFor(() -> shows(screen, "Whiskers"));
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(0).select();
        waitFor(() -> shows(screen, "Cats"));
    }

    @Test
    public void storedAccountLogsInAtStart() {
        MyUser user = signUp("bea@example.cn");
        // Logging out ends the session; startup is then expected to restore the account that
        // signUp stored, so after startApp the current object id must match the signed-up user.
        AVUser.logOut();
        startApp();
        assertEquals(user.getObjectId(), UserApi.getObjectId());
    }

    @Test
    public void meTabAsksForLogInWhenLoggedOut() {
        AVUser.logOut();
        MainActivity main = openTab(3);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(5001, login.requestCode);
        // The pager never moves to the Me page while the login screen is pending.
        assertEquals(0, main.contentPager.getCurrentItem());
        // Cancelling the login must send the tab bar back to the first tab, so the Me tab is not
        // left selected with no user.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void backGoesToTheCurrentFragmentFirst() {
        MainActivity main = openTab(0);
        // FragmentFactory hands out one instance per position, so comparing by identity shows
        // which tab's fragment the activity treats as current.
        assertSame(FragmentFactory.get(0), main.currentFragment);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertSame(FragmentFactory.get(1), main.currentFragment);
        // onKeyDown returning true means the Back press was consumed, here by the current
        // fragment, so the activity must not start finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
    }
}
