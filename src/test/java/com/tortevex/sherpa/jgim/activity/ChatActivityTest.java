/*
 * Drives the app end to end in Robolectric through AppDriver. Three users are created and
 * registered with JMessageClient, Coco messages Me, and Bella likes a post that Me publishes. The
 * test walks from the circle tab's messages through a grid to a user's home page, opens a chat
 * there, sends a message and gets Bella's reply. It returns to Main, checks the Me tab's message
 * list and chat, deletes both conversations, and then logs in as Bella to check that her side of
 * the chat kept both messages. Steps wait on settle, follow or until between taps.
 */
package com.tortevex.sherpa.jgim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.ui.activity.UserHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.api.BasicCallback;

/** J40: chat with another user, from their home page; the message reaches their conversation; my conversations are deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void aMessageSentFromTheirPageReachesTheOtherUser() throws Exception {
        AppDriver driver = new AppDriver();
        // b is read right after Bella's user call and before the other two, so it holds the token
        // that call left in MyApplication.token; Bella's like below is posted with it.
        String bella = MessageActivityTest.user(driver, MessageActivityTest.named("Bella")), b = MyApplication.token,
                coco = MessageActivityTest.user(driver, MessageActivityTest.named("Coco")),
                me = MessageActivityTest.user(driver, MessageActivityTest.named("Me"));
        signedUpToIm(driver, bella);   // as RegActivity does at sign-up
        signedUpToIm(driver, coco);
        signedUpToIm(driver, me);
        JMessageClient.deliverTextMessage(coco, me, "Woof");
        // MyApplication.token now holds whatever the last user call, Me's, left, so the pet and
        // its post belong to Me.
        String post = driver.publish(MyApplication.token, AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101"), "Rex");
        AppDriver.post(b, "petpost/thumbsupPetPostApi", "postId", post, "doType", "DO");   // Bella likes my post
        driver.launch();
        driver.settle(2100);
        driver.follow();
        driver.tap(R.id.rb_circle);
        driver.tap(R.id.iv_message);
        driver.follow();
        driver.settle(300);
        MessageActivityTest.tapRow(driver, 0, R.id.ll_layout);
        driver.follow();
        driver.settle(300);
        driver.tapItem(R.id.grid_view, 0);
        assertTrue(driver.follow() instanceof UserHomePageActivity);
        driver.settle(300);

        driver.tap(R.id.tv_msg);
        driver.settle(300);
        assertTrue(driver.follow() instanceof ChatActivity);
        driver.type(R.id.edt_input, "Hello Bella");
        driver.tap(R.id.btn_send);
        // Bella's reply arrives after Send is tapped, so the chat has to show both the sent text
        // and the incoming one.
        JMessageClient.deliverTextMessage(bella, me, "Hi!");
        driver.settle(0);
        assertTrue(AppDriver.texts(driver.top()).containsAll(Arrays.asList("Hello Bella", "Hi!")));

        // Me, messages: the conversation with Bella, her reply last, then Coco's; it opens the chat again; both are deleted, one after the other.
        while (!(driver.top() instanceof MainActivity)) driver.top().finish();
        driver.tap(R.id.rb_me);
        driver.until(() -> driver.view(R.id.noGridView).isShown());
        driver.tapItem(R.id.noGridView, 2);
        assertTrue(driver.follow() instanceof MessageActivity);
        driver.settle(300);
        assertTrue(AppDriver.texts(driver.top()).containsAll(Arrays.asList("Hi!", "Woof")));
        MessageActivityTest.tapRow(driver, 0, R.id.ll_layout);
        assertTrue(driver.follow() instanceof ChatActivity);
        assertTrue(AppDriver.texts(driver.top()).containsAll(Arrays.asList("Hello Bella", "Hi!")));
        driver.top().finish();
        driver.top();
        driver.settle(300);
        // Deleting row 0 twice works because Coco's conversation moves up to row 0 once Bella's is
        // gone.
        MessageActivityTest.tapRow(driver, 0, R.id.btn_delete);   // Bella's
        MessageActivityTest.tapRow(driver, 0, R.id.btn_delete);   // then Coco's
        assertEquals(0, MessageActivityTest.rows(driver).getAdapter().getCount());
        // The conversations have to be gone from JMessageClient as well, not just from the list's
        // adapter.
        assertEquals(null, JMessageClient.getSingleConversation(bella, ""));
        assertEquals(null, JMessageClient.getSingleConversation(coco, ""));

        // Logging out and back in as Bella switches whose conversations getSingleConversation
        // reads, so withMe is Bella's side: two messages, with her reply the latest.
        JMessageClient.logout();   // Bella's device
        JMessageClient.login(bella, "111111", new RequestCallback<java.util.List<DeviceInfo>>() {
            @Override
            public void gotResult(int code, String message, java.util.List<DeviceInfo> devices) {
            }
        });
        Conversation withMe = JMessageClient.getSingleConversation(me, "");
        assertEquals("Hi!", withMe.getLatestText());
        assertEquals(2, withMe.getAllMessage().size());
    }

    /**
     * Registers with the same password the Bella login uses, and the callback ignores the result.
     */
    private static void signedUpToIm(AppDriver driver, String juid) {
        JMessageClient.register(juid, "111111", new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
            }
        });
        driver.settle(0);
    }
}
