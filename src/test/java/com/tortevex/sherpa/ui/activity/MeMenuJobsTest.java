/*
 * Exercises the screens opened from the Me tab's menu for a signed-in user. meMenu launches the
 * app, opens the Me tab and taps a row: row 3 leads to privacy, row 4 to help and row 5 to about,
 * as the tests assert. back finishes the top screen so the next tap lands on the screen beneath
 * it. The tests cover help pages, the FAQ filters and feedback validation, the version check
 * before and after the server publishes a newer version, and privacy switches and the block list.
 * Each switch and block list is checked again after the screen is reopened, to confirm the server
 * kept the change.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.standin.HelpApi;
import com.tortevex.sherpa.util.NewVersionStore;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J44 help, FAQ and feedback; J45 about and the version check; J47 privacy settings and the block list: each from the Me tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class MeMenuJobsTest {

    private final AppDriver driver = new AppDriver();

    /** A signed-in user starts the app, opens the Me tab and taps this row of its menu. */
    private Activity meMenu(int row) {
        driver.launch();
        driver.settle(2100);
        // follow is called on the screen the launcher opened, so the Me tab is tapped on that
        // screen.
        driver.follow();
        driver.tap(R.id.rb_me);
        // Lets the tab's content lay out before its menu list is tapped.
        driver.settle(500);
        driver.tapItem(R.id.noListView, row);
        return driver.follow();
    }

    private String text(int id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private String string(int id) {
        return driver.app.getString(id);
    }

    /**
     * After the top screen finishes, top() is asked again so that later view lookups run against
     * the screen that was beneath it.
     */
    private void back() {
        driver.top().finish();
        driver.top();
    }

    @Test
    public void helpShowsTheGuideTheFaqAndSendsFeedback() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        assertTrue(meMenu(4) instanceof HelpActivity);

        driver.tap(R.id.ll_use_introduce);
        assertTrue(driver.follow() instanceof WebActivity);
        assertEquals(string(R.string.sherpa_use_agrervent), text(R.id.title_txt));
        back();

        driver.tap(R.id.llHelpCenter);
        assertTrue(driver.follow() instanceof QuestionActivity);
        ListView questions = driver.view(R.id.listView);
        // The question list gets its adapter only once the server answers, so the count is read
        // after this wait.
        driver.until(() -> questions.getAdapter() != null);
        // Two questions are listed at first; typing "toilet" narrows the list to one.
        assertEquals(2, questions.getAdapter().getCount());
        driver.type(R.id.edtSearch, "toilet");
        driver.until(() -> questions.getAdapter().getCount() == 1);
        // Switching to the rbSatrurnPro tab shows a single question with the given title.
        driver.tap(R.id.rbSatrurnPro);
        driver.until(() -> questions.getChildCount() == 1
                && ((TextView) questions.getChildAt(0).findViewById(R.id.breed_pystyle)).getText().toString().equals("How do I pair the leash?"));
        // The answer view is found before the row is clicked, and clicking the row's
        // question_layout makes it visible.
        View answer = questions.getChildAt(0).findViewById(R.id.question_title);
        questions.getChildAt(0).findViewById(R.id.question_layout).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        back();

        driver.tap(R.id.llLeaveWord);
        assertTrue(driver.follow() instanceof UserMessageActivity);
        driver.tap(R.id.ll_type);
        assertTrue(driver.follow() instanceof UserMessageTypeActivity);
        // Row 1 of the type list is the one labelled R.string.idear, which the feedback screen
        // then shows in tv_type.
        driver.tapItem(R.id.listview, 1);
        assertTrue(driver.top() instanceof UserMessageActivity);
        assertEquals(string(R.string.idear), text(R.id.tv_type));
        driver.type(R.id.edt_desc, "The map is slow");
        driver.type(R.id.edt_email, "me@example.com");
        driver.tap(R.id.tv_add);
        // Sending valid feedback closes the feedback screen and returns to HelpActivity with the
        // success toast.
        driver.until(() -> driver.top() instanceof HelpActivity);
        assertEquals(string(R.string.success), AppDriver.toast());
    }

    @Test
    public void feedbackNeedsATypeADescriptionAnEmailAndAFullPhoneIfGiven() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        meMenu(4);
        driver.tap(R.id.llLeaveWord);
        Activity feedback = driver.follow();

        // The checks run in this order: type, description, e-mail format, and a phone number only
        // when one is typed, where 10 digits are refused and 11 accepted.
        driver.tap(R.id.tv_add);
        assertEquals(string(R.string.ple_choose_type), AppDriver.toast());
        driver.tap(R.id.ll_type);
        driver.follow();
        driver.tapItem(R.id.listview, 0);
        driver.tap(R.id.tv_add);
        assertEquals(string(R.string.to_descble), AppDriver.toast());
        driver.type(R.id.edt_desc, "Cannot log in");
        driver.type(R.id.edt_email, "me@example");
        driver.tap(R.id.tv_add);
        assertEquals(string(R.string.ple_e_email), AppDriver.toast());
        driver.type(R.id.edt_email, "me@example.com");
        driver.type(R.id.edt_phone, "1390000000");
        driver.tap(R.id.tv_add);
        assertEquals(string(R.string.tv_phone_error), AppDriver.toast());
        // After a short wait the screen is still open, so the refusal did not lead to a delayed
        // close.
        driver.settle(500);
        assertFalse(feedback.isFinishing());

        driver.type(R.id.edt_phone, "13900000000");
        driver.tap(R.id.tv_add);
        driver.until(feedback::isFinishing);
        assertEquals(string(R.string.success), AppDriver.toast());
    }

    @Test
    public void aboutShowsTheServersInfoItsPoliciesAndANewerVersion() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        assertTrue(meMenu(5) instanceof AboutActivity);
        // tv_name is filled from the server's answer, so the version label is checked only once
        // that answer has arrived.
        driver.until(() -> !text(R.id.tv_name).isEmpty());
        assertEquals(string(R.string.version_is_latest), text(R.id.tv_version_));
        driver.tap(R.id.ll_version);
        // While the app is up to date, tapping the version row starts no activity.
        assertEquals(null, shadowOf(driver.app).getNextStartedActivity());

        driver.tap(R.id.ll_privacy);
        assertTrue(driver.follow() instanceof ProtocolActivity);
        assertEquals(string(R.string.privacy), text(R.id.title_txt));
        // The privacy and agreement rows both open ProtocolActivity, each loading the page whose
        // path matches its title.
        assertTrue(shadowOf((WebView) driver.view(R.id.web)).getLastLoadedUrl().endsWith("/pages/privacy"));
        back();
        driver.tap(R.id.ll_leaveWord);
        driver.follow();
        assertEquals(string(R.string.sherpa_use_agrervent), text(R.id.title_txt));
        assertTrue(shadowOf((WebView) driver.view(R.id.web)).getLastLoadedUrl().endsWith("/pages/agreement"));
        back();
        back();

        // Publishing version 2 makes a newer version available; the finally block restores version
        // 1 so that later tests see the app as up to date.
        HelpApi.publishVersion(2, "2.0");
        try {
            driver.until(() -> NewVersionStore.loadNewVersion(driver.app) != null);   // pushed (APP_UPDATE) and kept for Home
            assertTrue(NewVersionStore.loadNewVersion(driver.app).getDownloadUrl().endsWith("/pages/download"));
            // After the two back calls the Me tab is on top again, so About is reopened from row 5
            // of its menu.
            driver.tapItem(R.id.noListView, 5);
            driver.follow();
            driver.until(() -> text(R.id.tv_version_).equals(string(R.string.version_new_available)));
            driver.tap(R.id.ll_version);
            // With a newer version available, tapping the version row starts an ACTION_VIEW intent
            // for the download page.
            Intent download = shadowOf(driver.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getDataString().endsWith("/pages/download"));
        } finally {
            HelpApi.publishVersion(1, "1.0");
        }
    }

    @Test
    public void privacySwitchesAreKeptAndTheBlockListLiftsABlock() {
        // Signs in first as the user to be blocked to learn their juid and nickname, then signs in
        // as a second user, who blocks the first through the API.
        String other = AppDriver.newPhone();
        driver.signedIn(other, "secret1");
        String otherJuid = driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.juidKey, "");
        String otherName = driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.nicknameKey, "");
        driver.signedIn(AppDriver.newPhone(), "secret1");
        // What the other user's page sends when this user blocks them.
        RetrofitFactory.getInstence().API().blackUser(otherJuid, "DO").blockingFirst();

        assertTrue(meMenu(3) instanceof PrivacyActivity);
        Switch location = driver.view(R.id.sw_location);
        // The location switch starts checked; one tap turns it off, and the test waits for that
        // because the change is applied asynchronously.
        driver.until(location::isChecked);
        driver.tap(R.id.sw_location);
        driver.until(() -> !location.isChecked());

        driver.tap(R.id.ll_blacklist);
        assertTrue(driver.follow() instanceof BlackListActivity);
        ListView blocked = driver.view(R.id.list_view);
        // The block list shows one row, with the blocked user's nickname, before its delete button
        // is pressed.
        driver.until(() -> blocked.getAdapter() != null && blocked.getChildCount() == 1);
        assertEquals(otherName, ((TextView) blocked.getChildAt(0).findViewById(R.id.content)).getText().toString());
        blocked.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        driver.until(() -> blocked.getAdapter().getCount() == 0);
        assertEquals(string(R.string.toast_removed_from_black_list), AppDriver.toast());
        back();
        back();

        driver.tapItem(R.id.noListView, 3);
        driver.follow();
        Switch locationAgain = driver.view(R.id.sw_location);
        Switch comment = driver.view(R.id.sw_comment);
        driver.until(comment::isChecked);
        // On reopening, the location switch is still off and the comment switch still on, so only
        // the changed setting moved.
        assertFalse(locationAgain.isChecked());
        driver.tap(R.id.ll_blacklist);
        driver.follow();
        // The block list now shows its empty layout, since the only block was lifted.
        driver.until(() -> driver.view(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }
}
