package com.tortevex.sherpa.jgim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.ui.activity.FavourListActivity;
import com.tortevex.sherpa.ui.activity.PostDetailsActivity;
import com.tortevex.sherpa.ui.fragment.CircleFragment;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: the circle notifications (likes and comments on my posts), from the Circle tab's message icon; J37: a follow of my pet is pushed to me. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void othersLikesAndCommentsOnMyPostAreListedAndTheirFollowIsPushed() throws Exception {
        AppDriver driver = new AppDriver();
        String bella = named("Bella"), coco = named("Coco");
        user(driver, bella);
        String b = MyApplication.token;   // Bella's phone
        user(driver, coco);
        String c = MyApplication.token;
        user(driver, named("Me"));
        String rex = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101"), post = driver.publish(MyApplication.token, rex, "Rex");
        MainActivity main = (MainActivity) driver.startHome();
        driver.tap(R.id.rb_circle);
        for (String by : new String[]{b, b, c}) AppDriver.post(by, "petpost/thumbsupPetPostApi", "postId", post, "doType", "DO");
        AppDriver.post(b, "petpost/commentPetPostApi", "postId", post, "doType", "DO", "content", "Nice dog");
        View dot = circle(main).getView().findViewById(R.id.iv_msg_dot);
        driver.until(() -> dot.getVisibility() == View.VISIBLE);
        AppDriver.post(b, "pet/followPetApi", "petId", rex, "doType", "DO");
        driver.until(() -> driver.pushed("NOTIFY_PET_FRIENDS_ATTENTION"));

        driver.tap(R.id.iv_message);
        assertEquals(View.GONE, dot.getVisibility());
        assertTrue(driver.follow() instanceof MessageActivity);
        driver.settle(300);
        assertEquals(2, rows(driver).getAdapter().getCount());   // newest first: the comment, then the post's likes
        tapRow(driver, 1, R.id.ll_layout);
        assertTrue(driver.follow() instanceof FavourListActivity);
        driver.settle(300);
        assertTrue(AppDriver.texts(driver.top()).containsAll(java.util.Arrays.asList("2 people liked it 3 times", bella, coco)));
        driver.top().finish();
        tapRow(driver, 0, R.id.ll_layout);
        assertTrue(driver.follow() instanceof PostDetailsActivity);
        driver.answered("petpost/qryPetPostApi");
        driver.top().finish();
        driver.top().finish();
        driver.tap(R.id.iv_message);   // listed again: the comment was read where it was opened
        driver.follow();
        driver.until(() -> rows(driver).getChildCount() == 2);
        assertEquals(View.GONE, rows(driver).getChildAt(0).findViewById(R.id.iv_unMsg).getVisibility());
        tapRow(driver, 0, R.id.btn_delete);   // the comment's notice goes, on the server too
        assertEquals(1, rows(driver).getAdapter().getCount());
        driver.top().finish();
        driver.tap(R.id.iv_message);
        driver.follow();
        driver.settle(300);
        assertEquals(1, rows(driver).getAdapter().getCount());
        driver.tap(R.id.titleRightTv);
        driver.tapInDialog(R.id.sureLayout);
        driver.settle(300);
        assertEquals(0, rows(driver).getAdapter().getCount());
    }

    private static int names;

    /** A nickname no user of this run has (the stand-in keeps its users, and nicknames are unique). */
    static String named(String name) {
        return name + " " + ++names;
    }

    /** A user of the stand-in with this nickname, signed in last; returns the juid. */
    static String user(AppDriver driver, String nickName) {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        com.tortevex.sherpa.config.http.RetrofitFactory.getInstence().API().editUserInfo(java.util.Collections.singletonMap("nickname", nickName)).blockingFirst();
        return driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.juidKey, "");
    }

    private static Fragment circle(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CircleFragment) return f;
        throw new AssertionError("no circle tab");
    }

    static ListView rows(AppDriver driver) {
        return driver.view(R.id.conv_list_view);
    }

    /** Taps a row's body (ll_layout) or its delete button. */
    static void tapRow(AppDriver driver, int position, int id) {
        ListView list = rows(driver);
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id).performClick();
        driver.settle(300);
    }
}
