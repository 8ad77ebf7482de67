/*
 * Drives the reminder screens through AppDriver against the HTTP API that RetrofitFactory
 * provides. Each test seeds data with blocking API calls. It then opens a screen with the Intent
 * and extras that screen reads, and waits with driver.until for the screen's asynchronous load.
 * Finally it checks rows, started intents and toasts, and reads the result back from the server
 * through the same API. The constructor signs a new phone in before any test body runs, so the API
 * calls in a test act for that one account.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.TimerListBean;
import com.tortevex.sherpa.config.http.APIFunction;
import com.tortevex.sherpa.config.http.RetrofitFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The older reminder screens (Steward*, ChooseWarnType, DefaultWarn), each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class StewardScreensTest {

    private final AppDriver driver = new AppDriver();
    private final APIFunction api;

    /**
     * Signing in comes before the API handle is taken. JUnit builds a new instance for each test
     * method, so each test gets its own account.
     */
    public StewardScreensTest() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        api = RetrofitFactory.getInstence().API();
    }

    /** A reminder of a new type "Deworm", due today at 20:00; returns it as the list gives it. */
    private TimerListBean.ResultBean.TaskListBean remindToday() {
        // Creates the label, then reads the label list back and finds its id by name; the add
        // call's reply is not used.
        api.addMgjTaskType("Deworm").blockingFirst();
        // findFirst().get() throws if no label is named Deworm, so a failed add stops the test
        // here rather than later.
        String labelId = api.getMgjTaskType("").blockingFirst().getResult().getLabelList().stream()
                .filter(l -> l.getLabel().equals("Deworm")).findFirst().get().getLabelId();
        // Uses the device's current date so the reminder falls on today, which the Steward list's
        // today button filters on.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        api.addMgjTask(labelId, "", today + " 20:00", "0", "9", "1", "W", "half a tablet").blockingFirst();
        // In a new account this reminder is the only task, so entry 0 of the list is the one just
        // added.
        return api.getMgjTask("1").blockingFirst().getResult().getTaskList().get(0);
    }

    /**
     * Builds the row view afresh from the adapter instead of reading a laid-out child, so it works
     * whichever rows are on screen; textId must name a TextView in that row layout.
     */
    private static String row(ListView list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    @Test
    public void stewardListsTodaysRemindersAndOpensOne() {
        String taskId = remindToday().getTaskId();
        driver.open(new Intent(driver.app, StewardActivity.class));
        ListView list = driver.view(R.id.lv_steward);
        // Taps the today button repeatedly until the list holds three entries; the reminder is
        // expected at position 1 of those three.
        driver.until(() -> {
            driver.tap(R.id.iv_today);
            return list.getAdapter().getCount() == 3;
        });
        assertEquals("Deworm", row(list, 1, R.id.title));
        // A click on position 1 must start DefaultWarnActivity carrying the reminder's taskId.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(DefaultWarnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(taskId, next.getStringExtra("taskId"));
    }

    @Test
    public void allRemindersSwitchOneOff() {
        String taskId = remindToday().getTaskId();
        driver.open(new Intent(driver.app, StewardWarnActivity.class));
        ListView pending = driver.view(R.id.listView);
        // The adapter is only set once the list has loaded, so waiting for it avoids a
        // NullPointerException in row().
        driver.until(() -> pending.getAdapter() != null);
        assertEquals("Deworm", row(pending, 0, R.id.tv_title));
        // The switch is clicked on a row view newly built by getView, not on a displayed child.
        pending.getAdapter().getView(0, null, pending).findViewById(R.id.rl_s_switch).performClick();
        driver.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        TimerListBean.ResultBean.TaskListBean task = api.getMgjTask("1").blockingFirst().getResult().getTaskList().get(0);
        assertEquals(taskId, task.getTaskId());
        // The server now reports status "2" for the same task, read back independently of the
        // screen.
        assertEquals("2", task.getStatus());
    }

    @Test
    public void reminderTypesListsTheTypesAndDeletesOne() {
        api.addMgjTaskType("Brush teeth").blockingFirst();
        driver.open(new Intent(driver.app, ChooseWarnTypeActivity.class));
        ListView list = driver.view(R.id.listView);
        driver.until(() -> list.getAdapter() != null);
        // With N adapter entries the added type sits at N-2; for example, 6 entries put it at 4,
        // with the footer at 5.
        int own = list.getAdapter().getCount() - 2;   // after the built-in types, before the footer
        assertEquals("Brush teeth", row(list, own, R.id.tv_type));
        // Calls the long-click listener directly, as a long press would, which brings up the
        // confirm dialog tapped next.
        list.getOnItemLongClickListener().onItemLongClick(list, null, own, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.sureLayout).performClick();
        // One entry fewer: own + 1 equals the old count N minus 1.
        driver.until(() -> list.getAdapter().getCount() == own + 1);
        assertEquals(own, api.getMgjTaskType("").blockingFirst().getResult().getLabelList().size());
    }

    @Test
    public void reminderShowsItsSettingsAndSavesAChange() {
        TimerListBean.ResultBean.TaskListBean task = remindToday();
        // The screen reads the task id, the label name and the label id; the label id goes under
        // the key lableId, spelled as here.
        driver.open(new Intent(driver.app, DefaultWarnActivity.class).putExtra("taskId", task.getTaskId())
                .putExtra("labelName", task.getLabel()).putExtra("lableId", task.getLabelId()));
        // Waits until some text on the top screen equals the timing string the server returned for
        // the task.
        driver.until(() -> AppDriver.texts(driver.top()).contains(task.getTiming()));
        assertTrue(AppDriver.texts(driver.top()).contains("1周"));
        driver.type(R.id.edt_desc, "a whole tablet");
        driver.tap(R.id.tv_add);
        driver.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The remark saved through the screen is checked on the server, not on the screen.
        assertEquals("a whole tablet", api.getMgjTask("1").blockingFirst().getResult().getTaskList().get(0).getRemark());
    }
}
