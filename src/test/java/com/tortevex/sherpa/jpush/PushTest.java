/*
 * Fakes JPush deliveries against a running app and checks where each one leads. One test delivers
 * a login-token custom message and checks that confirming its dialog ends on the login screen with
 * the stored token emptied. One creates a reminder through the API and follows it from its Home
 * display through postponing to the inbox. One taps a notification for each msgflag and checks
 * which activity the started Intent names and which extra it carries. opened feeds in the tap and
 * reads back the next started Intent, and assertOpens compares its component and one extra.
 */
package com.tortevex.sherpa.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.TimerListBean;
import com.tortevex.sherpa.config.http.APIFunction;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.activity.LoginActivity;
import com.tortevex.sherpa.ui.activity.ManagerAccreditActivity;
import com.tortevex.sherpa.ui.activity.NoticeDetailsActivity;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.ui.activity.PostDetailsActivity;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

/** Pushes: a JPush custom message reaches the screen on top through MyReceiver; a tapped notification opens the screen its msgflag names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AppDriver signedInOnMain() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        driver.launch();
        // The 2100 ms wait lets the launch screen hand over to MainActivity, which the assertion
        // then checks.
        driver.settle(2100);
        assertTrue(driver.follow() instanceof MainActivity);
        return driver;
    }

    @Test
    public void anExpiredLoginPushSignsOutOnceConfirmed() {
        AppDriver driver = signedInOnMain();
        // The JSON body's msgflag selects the login-expired handling. settle(0) then runs the
        // queued work so that the dialog exists.
        JPushInterface.deliverCustomMessage(driver.app, "", "{\"msgflag\":\"NOTIFY_PET_LOGIN_TOKEN\",\"content\":\"Signed in elsewhere\"}");
        driver.settle(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(500);
        assertTrue(driver.follow() instanceof LoginActivity);
        // The "?" default differs from the expected value, so the key must be present and set to
        // empty for this to pass.
        assertEquals("", driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.tokenKey, "?"));
    }

    /** J43, J42: a reminder set for a few minutes ahead, an hour before, reminds at once: on its pet's Home page until put off, and in the inbox. */
    @Test
    public void aReminderThatComesDueShowsOnItsPetsHomePageUntilPutOffAndInTheInbox() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        driver.startHome();
        APIFunction api = RetrofitFactory.getInstence().API();
        // Due five minutes from now. The wait below looks for this exact formatted string on
        // screen.
        String time = LocalDateTime.now().plusMinutes(5).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        api.addMgjTask("3", petId, time, "1H", "1", "", "", "Bath time").blockingFirst();   // as NoticeDetails saves it
        driver.until(() -> AppDriver.texts(driver.top()).contains(time));
        assertTrue(driver.pushed("NOTIFY_GREEN"));
        // Kept so its getQztiming value can be compared after the postpone.
        TimerListBean.ResultBean.TaskListBean task = api.getMgjTask("1").blockingFirst().getResult().getTaskList().get(0);

        driver.tap(R.id.action_text_view);
        ListView delays = AppDriver.dialog().findViewById(R.id.listView);
        // Picks row 0 of the delay list. Afterwards the due time must be gone from the page and
        // the task's getQztiming on the server must have changed.
        delays.performItemClick(null, 0, 0);   // an hour later
        driver.answered("mgj/afterMgjTaskApi");
        assertFalse(AppDriver.texts(driver.top()).contains(time));
        assertNotEquals(task.getQztiming(), api.getMgjTask("1").blockingFirst().getResult().getTaskList().get(0).getQztiming());

        driver.tap(R.id.rb_me);
        // Row 1 of the Me tab's list leads to the inbox, where the reminder shows with its type
        // name and its text.
        driver.tapItem(R.id.noListView, 1);
        driver.follow();
        driver.until(() -> AppDriver.texts(driver.top()).containsAll(Arrays.asList("Bath", "Bath time")));
    }

    @Test
    public void aTappedNotificationOpensTheScreenOfItsFlag() {
        AppDriver driver = new AppDriver();
        // Each call taps one notification and takes the next started Intent. NOTIFY_GREEN starts
        // nothing, so null comes back.
        assertNull(opened(driver, "{\"msgflag\":\"NOTIFY_GREEN\"}"));
        assertOpens(opened(driver, "{\"msgflag\":\"NOTIFY_PET_FRIENDS_COMMENT\",\"postId\":\"p7\"}"), PostDetailsActivity.class, "postId", "p7");
        // This push carries petId, yet the started Intent holds the value under postId.
        assertOpens(opened(driver, "{\"msgflag\":\"NOTIFY_PET_FRIENDS_ATTENTION\",\"petId\":\"p8\"}"), PostDetailsActivity.class, "postId", "p8");
        assertOpens(opened(driver, "{\"msgflag\":\"NOTIFY_PET_FRIENDS_ATTENTION_PET_DYNAMIC\",\"petId\":\"9\"}"), PetHomePageActivity.class, "petId", "9");
        assertOpens(opened(driver, "{\"msgflag\":\"NOTIFY_PET_ACCREDIT\",\"petId\":\"10\"}"), ManagerAccreditActivity.class, "petId", "10");
        assertOpens(opened(driver, "{\"msgflag\":\"NOTIFY_PET_ACCREDIT_CANCEL\",\"petId\":\"11\"}"), MainActivity.class, "petId", "11");
        // The Intent is kept because this push carries three more extras, which are checked below.
        Intent mgj = opened(driver, "{\"msgflag\":\"NOTIFY_MGJ\",\"taskId\":\"12\",\"typeName\":\"Bath\",\"notifyId\":\"13\"}");
        assertOpens(mgj, NoticeDetailsActivity.class, "taskId", "12");
        assertEquals("Bath", mgj.getStringExtra("title"));
        assertEquals("13", mgj.getStringExtra("notifyId"));
        assertEquals("isNotify", mgj.getStringExtra("isNotify"));
    }

    private static Intent opened(AppDriver driver, String extras) {
        JPushInterface.openNotification(driver.app, "title", "text", extras);
        driver.settle(0);
        // getNextStartedActivity removes the Intent it returns, so each call sees only what its
        // own tap started, or null.
        return shadowOf(driver.app).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String key, String value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }
}
