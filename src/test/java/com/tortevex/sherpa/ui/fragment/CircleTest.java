/*
 * Runs the pet circle's journeys against a second account's data. bobsPet registers Bob, adds his
 * dog and publishes posts with his token, while amy signs a new user in on the device. start()
 * launches the app on a main tab, and in() reaches views inside whichever nested fragment shows
 * them. The fields bob, bobsPost and petName carry bobsPet's results into the rest of a test.
 * Native graphics mode lets icons be drawn into bitmaps and compared by colour.
 */
package com.tortevex.sherpa.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.LoginBean;
import com.tortevex.sherpa.config.http.APIFunction;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.activity.AttentionActivity;
import com.tortevex.sherpa.ui.activity.FavoriteActivity;
import com.tortevex.sherpa.ui.activity.FavourActivity;
import com.tortevex.sherpa.ui.activity.FunsActivity;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.ui.activity.PostDetailsActivity;
import com.tortevex.sherpa.ui.activity.PublishPostActivity;
import com.tortevex.sherpa.ui.activity.TopicActivity;
import com.tortevex.sherpa.ui.activity.TopicListActivity;
import com.tortevex.sherpa.ui.activity.UserHomePageActivity;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The circle's jobs (J32-J39), with a second user's pet and posts in the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Used after amy() for Amy's own follows and collections, set up without going through the
     * screens.
     */
    private final APIFunction api = RetrofitFactory.getInstence().API();

    @Test
    public void feedsListFollowedRecommendedAndNearbyPostsPageByPage() throws Exception {
        // Seven posts fill two pages: six on the first and one on the second, as the row counts
        // below show.
        String biscuit = bobsPet(7);
        AppDriver.post(bob.getToken(), "petpost/qryListPetPostApi", "qryListType", "NEAR", "latitude", "22.5431", "longitude", "114.0579", "pageNum", "1");
        amyFollows(biscuit);                                        // Bob's phone sent where he is with his feed; Amy follows his dog
        // Puts Amy's device a short way from the position Bob's feed request reported.
        nearBy(22.5440, 114.0580);
        start(R.id.rb_circle);

        ListView followed = in(MyLikeFragment.class, R.id.listView);
        // Page 1 holds six rows; loading more adds the seventh.
        assertEquals(6, rows(followed));
        driver.pull(in(MyLikeFragment.class, R.id.smartRefreshLayout), false);
        driver.until(() -> rows(followed) == 7);
        driver.pull(in(MyLikeFragment.class, R.id.smartRefreshLayout), false);   // page 3 is empty
        driver.settle(500);
        // Scrolls to the top so the next pull is taken as a refresh.
        followed.setSelection(0);
        driver.pull(in(MyLikeFragment.class, R.id.smartRefreshLayout), true);    // back to page 1, and page 2 loads again
        driver.until(() -> rows(followed) == 6);
        driver.pull(in(MyLikeFragment.class, R.id.smartRefreshLayout), false);
        driver.until(() -> rows(followed) == 7);

        tab("Nearby");
        RecyclerView near = in(NearbyFragment.class, R.id.recyclerView1);
        // Nearby is a RecyclerView paged in the same way, six posts and then seven.
        assertEquals(6, near.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(driver.top()).contains(petName));
        assertTrue(shows(near.getChildAt(0).findViewById(R.id.iv_pet_gender), R.drawable.man));   // Bob's dog is male
        driver.pull(in(NearbyFragment.class, R.id.smartRefreshLayout), false);
        driver.until(() -> near.getAdapter().getItemCount() == 7);

        tab("Recommended");                    // everyone's posts, the newest first
        assertEquals("walk 6", openTile());
        back();
        driver.publish(bob.getToken(), biscuit, "walk 7");                            // meanwhile on Bob's phone
        driver.until(() -> driver.pushed("NOTIFY_PET_FRIENDS_ATTENTION_PET_DYNAMIC"));   // told as a follower
        // A refresh pull puts the new post first in Recommended.
        driver.pull(in(RecommendFragment.class, R.id.smartRefreshLayout), true);
        driver.settle(500);
        assertEquals("walk 7", openTile());
    }

    @Test
    public void publishAPostWithAPictureAndANewTopic() throws Exception {
        amy();
        // Publishing needs a pet; without one the camera button only shows a toast.
        AppDriver.addPet(MyApplication.token, "Muffin", "DOG", "101");
        start(R.id.rb_circle);
        driver.tap(R.id.iv_circle_camera);
        // Gives the camera button's dialog time to appear before its album entry is tapped.
        driver.settle(500);
        driver.tapInDialog(R.id.albumLayout);
        driver.pickPhoto();
        assertTrue(driver.follow() instanceof PublishPostActivity);

        driver.type(R.id.edt_msg, "Sunny day ");
        // Typing # at the end of the text opens the topic picker.
        typeOn(R.id.edt_msg, "#");
        assertTrue(driver.follow() instanceof TopicListActivity);
        driver.type(R.id.edt_topic, "picnic");
        ((EditText) driver.view(R.id.edt_topic)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        driver.top();
        driver.tap(R.id.tv_add);
        driver.until(() -> driver.top() instanceof MainActivity);
        // Amy's own post shows as the only row of her followed feed.
        driver.until(() -> rows(in(MyLikeFragment.class, R.id.listView)) == 1);
        in(MyLikeFragment.class, R.id.actions_layout).performClick();
        assertTrue(driver.follow() instanceof PostDetailsActivity);
        driver.settle(500);
        assertEquals("Sunny day #picnic#", ((TextView) driver.view(R.id.txt_content)).getText().toString());
    }

    @Test
    public void likeAPostAtMostThreeTimesAndCollectIt() throws Exception {
        String biscuit = bobsPet(1);
        amyFollows(biscuit);
        start(R.id.rb_circle);
        // Each tap waits for the counter to read n, so no tap is sent before the previous reply
        // has arrived.
        for (int n = 1; n <= 3; n++) {
            in(MyLikeFragment.class, R.id.like_image_view).performClick();
            String likes = String.valueOf(n);
            driver.until(() -> likes.equals(text(in(MyLikeFragment.class, R.id.like_count_text_view))));
        }
        // A fourth like is refused at once with treetop_toast, without a server round trip to wait
        // for.
        in(MyLikeFragment.class, R.id.like_image_view).performClick();
        assertEquals(driver.app.getString(R.string.treetop_toast), AppDriver.toast());
        in(MyLikeFragment.class, R.id.collection_image_view).performClick();
        driver.until(() -> driver.app.getString(R.string.com_collectionsuccess).equals(AppDriver.toast()));

        // After a refresh from the server the count is still 3, so the refused tap was not counted
        // there either.
        driver.pull(in(MyLikeFragment.class, R.id.smartRefreshLayout), true);
        driver.settle(1000);
        assertEquals("3", text(in(MyLikeFragment.class, R.id.like_count_text_view)));
    }

    @Test
    public void readAPostReplyToACommentAndDeleteTheReply() throws Exception {
        String biscuit = bobsPet(1);
        // Bob comments on his own post first, so Amy opens it with one comment.
        AppDriver.post(bob.getToken(), "petpost/commentPetPostApi", "doType", "DO", "content", "Found a stick", "postId", bobsPost);
        assertTrue(openFollowedPost(biscuit) instanceof PostDetailsActivity);
        assertEquals("walk 0", text(driver.view(R.id.txt_content)));
        assertEquals("1", text(driver.view(R.id.tv_msgNum)));

        driver.tap(R.id.comment_item_info_layout);                          // Bob's comment: a reply to it
        driver.type(R.id.et_discuss, "Good dog");
        driver.tap(R.id.tv_confirm);
        driver.until(() -> "2".equals(text(driver.view(R.id.tv_msgNum))));
        assertEquals(driver.app.getString(R.string.toast_comment), AppDriver.toast());
        ListView comments = driver.view(R.id.no_listView);
        driver.until(() -> comments.getChildCount() == 2);
        View reply = comments.getChildAt(1);
        // A reply's text ends with the name of the user replied to, a full-width colon and the
        // reply itself.
        assertTrue(text(reply.findViewById(R.id.comment_text)).endsWith(bob.getNickName() + "：Good dog"));

        reply.findViewById(R.id.comment_item_info_layout).performClick();   // her own reply: delete it
        ListView options = AppDriver.dialog().findViewById(R.id.listView);
        options.performItemClick(options.getChildAt(0), 0, 0);
        driver.until(() -> "1".equals(text(driver.view(R.id.tv_msgNum))));
        assertEquals(driver.app.getString(R.string.toast_delcomment), AppDriver.toast());

        driver.until(() -> comments.getChildCount() == 1);
        driver.tap(R.id.comment_item_info_layout);                          // Bob's comment again, then the post's own comment button
        driver.tap(R.id.rl_msg);
        // Tapping the post's comment button resets the hint to hint_comment, dropping the reply
        // target set by the tap on Bob's comment.
        assertEquals(driver.app.getString(R.string.hint_comment), ((EditText) driver.view(R.id.et_discuss)).getHint().toString());
        driver.type(R.id.et_discuss, "Nice walk");
        driver.tap(R.id.tv_confirm);
        driver.until(() -> "2".equals(text(driver.view(R.id.tv_msgNum))));
        assertNull(api.getPostDetails(bobsPost, "").blockingFirst().getResult().getCommentList().get(1).getRuserName());   // no reply target
    }

    @Test
    public void reportAnothersPostAndDeleteOnesOwn() throws Exception {
        String biscuit = bobsPet(1);
        amyFollows(biscuit);
        driver.publish(MyApplication.token, AppDriver.addPet(MyApplication.token, "Muffin", "DOG", "101"), "my own");
        start(R.id.rb_circle);
        // Amy's own post and Bob's both appear in her followed feed.
        assertEquals(2, rows(in(MyLikeFragment.class, R.id.listView)));

        ListView followed = in(MyLikeFragment.class, R.id.listView);
        row(followed, 2).findViewById(R.id.actions_layout).performClick();   // Bob's post, below Amy's newer one
        driver.follow();
        driver.settle(500);
        driver.tap(R.id.rl_toolbar);
        driver.chooseInPopup(driver.app.getString(R.string.business_menu_report));
        driver.tapInDialog(R.id.sureLayout);
        driver.answered("petpost/reportPetPostApi");
        driver.view(R.id.rl_toolbar);
        driver.top().onBackPressed();
        driver.top();

        row(followed, 1).findViewById(R.id.actions_layout).performClick();   // Amy's own post
        driver.follow();
        driver.settle(500);
        driver.tap(R.id.rl_toolbar);
        driver.chooseInPopup(driver.app.getString(R.string.menu_delete));
        driver.tapInDialog(R.id.sureLayout);
        // Deleting returns to MainActivity, and the feed drops to one row.
        driver.until(() -> driver.top() instanceof MainActivity);
        driver.until(() -> rows(in(MyLikeFragment.class, R.id.listView)) == 1);
    }

    @Test
    public void openATopicFromAPostAndFollowIt() throws Exception {
        String biscuit = bobsPet(0);
        // The last argument names the topic the post is filed under; the post text carries
        // #seaside# as a link.
        driver.publish(bob.getToken(), biscuit, "#seaside# at the sea", "seaside");
        openFollowedPost(biscuit);
        tapSpan(driver.view(R.id.txt_content), "#seaside#");
        assertTrue(driver.follow() instanceof TopicActivity);
        driver.settle(500);
        // topic_post_count, formatted with 1, says the topic holds this one post.
        assertTrue(AppDriver.texts(driver.top()).contains(driver.app.getString(R.string.topic_post_count, 1)));
        assertEquals(driver.app.getString(R.string.topic_follow), text(driver.view(R.id.tv_topic_follow)));
        driver.tap(R.id.rl_topic_attention);
        driver.until(() -> driver.app.getString(R.string.topic_followed).equals(text(driver.view(R.id.tv_topic_follow))));

        // Reopening the topic from the post checks that the follow was stored, not only shown.
        driver.top().finish();
        driver.top();
        tapSpan(driver.view(R.id.txt_content), "#seaside#");
        driver.follow();
        driver.settle(500);
        assertEquals(driver.app.getString(R.string.topic_followed), text(driver.view(R.id.tv_topic_follow)));
    }

    @Test
    public void aPetsPageFollowItLikeItsPostAndSeeItsFansAndLikers() throws Exception {
        bobsPet(1);
        amy();
        start(R.id.rb_circle);
        tab("Recommended");
        // Amy follows no pet yet, so she reaches Bob's post through Recommended.
        openTile();
        driver.tap(R.id.ll_name);
        assertTrue(driver.follow() instanceof PetHomePageActivity);
        driver.settle(500);
        assertEquals(petName, text(driver.view(R.id.tv_name)));
        assertEquals(driver.app.getString(R.string.pet_follow), text(driver.view(R.id.tv_attention)));
        driver.tap(R.id.tv_attention);
        // The fans count turns to 1 once the follow reply arrives.
        driver.until(() -> "1".equals(text(driver.view(R.id.tv_fans))));
        assertEquals(driver.app.getString(R.string.pet_followed), text(driver.view(R.id.tv_attention)));

        driver.tap(R.id.rlList);                                   // the posts as a list, with their like buttons
        driver.settle(500);
        driver.tap(R.id.thumbs_icon);
        driver.until(() -> "1".equals(text(driver.view(R.id.thumbs_count))));

        driver.tap(R.id.ll_funs);
        assertTrue(driver.follow() instanceof FunsActivity);
        driver.settle(500);
        assertTrue(AppDriver.texts(driver.top()).contains(amyName()));
        driver.top().finish();
        driver.top();
        driver.tap(R.id.ll_favour);
        assertTrue(driver.follow() instanceof FavourActivity);
        driver.settle(500);
        assertTrue(AppDriver.texts(driver.top()).contains(driver.app.getString(R.string.like_funser, 1, 1)));
        assertTrue(AppDriver.texts(driver.top()).contains(amyName()));
    }

    @Test
    public void thePetsIFollowAndThePostsICollected() throws Exception {
        String biscuit = bobsPet(1);
        // A second dog of Bob's, whose name uses the same counter value as Biscuit's.
        String apple = AppDriver.addPet(bob.getToken(), "Apple" + pets, "DOG", "101");
        amyFollows(biscuit);
        api.attentionPet(apple, "DO").blockingFirst();
        // cancelCollect with DO collects Bob's post for Amy, which gives the collected count of 1
        // checked below.
        api.cancelCollect(bobsPost, "DO").blockingFirst();
        start(R.id.rb_me);
        AdapterView<?> counts = driver.view(R.id.noGridView);             // Me's counters: pets followed, posts collected
        assertEquals("2", text(counts.getChildAt(0).findViewById(R.id.item_title_text_view)));
        assertEquals("1", text(counts.getChildAt(1).findViewById(R.id.item_title_text_view)));

        driver.tapItem(R.id.noGridView, 0);
        assertTrue(driver.follow() instanceof AttentionActivity);
        driver.settle(500);
        assertEquals(driver.app.getString(R.string.attention_pet_num, 2), text(driver.view(R.id.tv_num)));
        List<String> shown = AppDriver.texts(driver.top());
        assertEquals(1, Collections.frequency(shown, petName));    // each pet once, under its own initial
        assertEquals(1, Collections.frequency(shown, "Apple" + pets));
        driver.tapText(petName);
        assertTrue(driver.follow() instanceof PetHomePageActivity);
        back();
        back();

        driver.tapItem(R.id.noGridView, 1);
        assertTrue(driver.follow() instanceof FavoriteActivity);
        driver.settle(500);
        ListView collected = driver.view(R.id.listView);
        assertEquals(1, rows(collected));
        driver.tap(R.id.collection_image_view);                    // no longer wanted
        driver.until(() -> rows(collected) == 0);
        // Removing the only collected post shows the empty layout.
        assertEquals(View.VISIBLE, driver.view(R.id.empty_layout).getVisibility());
    }

    /** A search among the pets I follow narrows a group, and the pet tapped is the one shown. */
    @Test
    public void aSearchAmongThePetsIFollowOpensThePetFound() throws Exception {
        String biscuit = bobsPet(0);
        String bramble = AppDriver.addPet(bob.getToken(), "Bramble" + pets, "DOG", "101");   // under the same initial
        amyFollows(biscuit);
        api.attentionPet(bramble, "DO").blockingFirst();
        start(R.id.rb_me);
        driver.tapItem(R.id.noGridView, 0);
        assertTrue(driver.follow() instanceof AttentionActivity);
        driver.settle(500);
        driver.type(R.id.edt_search, "Bramble");
        // The filter is applied asynchronously; the test waits until Biscuit's name has gone from
        // the screen.
        driver.until(() -> !AppDriver.texts(driver.top()).contains(petName));
        driver.tapText("Bramble" + pets);
        assertTrue(driver.follow() instanceof PetHomePageActivity);
        // The petId extra shows that the tapped row opened Bramble.
        assertEquals(bramble, driver.top().getIntent().getStringExtra("petId"));
    }

    @Test
    public void anotherUsersPageAndBlockingThem() throws Exception {
        String biscuit = bobsPet(1);
        openFollowedPost(biscuit);
        driver.tap(R.id.tv_userName);
        assertTrue(driver.follow() instanceof UserHomePageActivity);
        driver.settle(500);
        assertEquals(bob.getNickName(), text(driver.view(R.id.tv_name)));
        assertTrue(AppDriver.texts(driver.top()).contains(petName));
        ListView posts = driver.view(R.id.noListView);
        assertEquals(1, rows(posts));
        // The first row after the headers is Bob's post; its gender icon must match f_male by
        // colour.
        assertTrue(shows(row(posts, posts.getHeaderViewsCount()).findViewById(R.id.user_gender_icon), R.mipmap.f_male));

        driver.tap(R.id.rl_ivtoolbar);
        driver.chooseInPopup(driver.app.getString(R.string.block));
        driver.tapInDialog(R.id.sureLayout);
        driver.until(() -> driver.app.getString(R.string.block_success).equals(AppDriver.toast()));
        // Reopening Bob's page reloads his block state before the message button is tried.
        back();
        driver.tap(R.id.tv_userName);
        driver.follow();
        driver.settle(500);
        driver.tap(R.id.tv_msg);                                   // no messages to a blocked user
        assertEquals(driver.app.getString(R.string.otherblackyou), AppDriver.toast());
        driver.tap(R.id.rl_ivtoolbar);
        driver.chooseInPopup(driver.app.getString(R.string.remove_from_blacklist));
        driver.until(() -> driver.app.getString(R.string.remove_from_blacklist_success).equals(AppDriver.toast()));
    }

    // ---- the rules the jobs rest on

    @Test
    public void aPostsPageTakesThreeLikesAndHandsTheCountsBackToTheFeed() throws Exception {
        String biscuit = bobsPet(1);
        openFollowedPost(biscuit);
        for (int n = 1; n <= 3; n++) {
            // The post page also allows three likes; each tap waits for the count before the next.
            driver.tap(R.id.rl_favour);
            String likes = String.valueOf(n);
            driver.until(() -> likes.equals(text(driver.view(R.id.tv_favourNum))));
        }
        driver.tap(R.id.rl_favour);
        // A fourth like is refused with prompt_favour.
        assertEquals(driver.app.getString(R.string.prompt_favour), AppDriver.toast());
        back();
        // Back on the feed, the row shows 3 without a refresh, handed back by the post page.
        driver.until(() -> "3".equals(text(in(MyLikeFragment.class, R.id.like_count_text_view))));
    }

    @Test
    public void anEmptyCommentIsNotSentAndCommentsTheAuthorTurnedOffAreRefused() throws Exception {
        String biscuit = bobsPet(1);
        openFollowedPost(biscuit);
        // Blank text is refused before anything is sent, so the count stays 0.
        driver.type(R.id.et_discuss, "  ");
        driver.tap(R.id.tv_confirm);
        assertEquals(driver.app.getString(R.string.business_discuss_tip), AppDriver.toast());
        assertEquals("0", text(driver.view(R.id.tv_msgNum)));

        back();
        AppDriver.post(bob.getToken(), "user/editUserSettingsApi", "comment", "N");   // meanwhile Bob turns comments off
        // Reopens the post so the page reads Bob's changed comment setting.
        in(MyLikeFragment.class, R.id.actions_layout).performClick();
        driver.follow();
        driver.settle(500);
        assertEquals(driver.app.getString(R.string.hint_forbid_comment), ((EditText) driver.view(R.id.et_discuss)).getHint().toString());
        driver.tap(R.id.rl_msg);
        assertEquals(driver.app.getString(R.string.hint_forbid_comment), AppDriver.toast());
    }

    @Test
    public void publishingNeedsAPetAndPicturesThatStillExist() throws Exception {
        amy();
        start(R.id.rb_circle);
        driver.tap(R.id.iv_circle_camera);
        driver.until(() -> driver.app.getString(R.string.str_unbinding_pet_tip).equals(AppDriver.toast()));

        AppDriver.addPet(MyApplication.token, "Muffin", "DOG", "101");
        driver.tap(R.id.iv_circle_camera);
        driver.settle(500);
        driver.tapInDialog(R.id.albumLayout);
        File photo = driver.pickPhoto();
        driver.follow();
        // The picked file is deleted before publishing, so img_empty_num reports one missing
        // picture.
        assertTrue(photo.delete());
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.img_empty_num, 1), AppDriver.toast());
        // Removes the missing picture, leaving none, which gives img_empty.
        driver.tap(R.id.iv_delete);
        driver.realTime(2100);                                     // the publish button ignores a second tap within two seconds
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.img_empty), AppDriver.toast());
    }

    // ---- helpers

    private LoginBean.Results.UserInfoBean bob;
    /**
     * The id of the last post bobsPet published, which is the newest.
     */
    private String bobsPost;

    /**
     * Static, so it keeps counting across test instances and each pet name is unique within one
     * run.
     */
    private static int pets;
    private String petName;

    /** Bob, registered, with his dog (named Biscuit and a number) and its posts "walk 0".. (the newest last); returns the dog's id. */
    private String bobsPet(int posts) throws Exception {
        // Each call replaces bob and petName; with posts set to 0, bobsPost keeps whatever value
        // it had.
        bob = driver.registered(AppDriver.newPhone(), "secret1");
        petName = "Biscuit" + (++pets);
        String biscuit = AppDriver.addPet(bob.getToken(), petName, "DOG", "101");
        // Posts go out as walk 0, walk 1 and so on, so bobsPost ends on the last and newest one.
        for (int i = 0; i < posts; i++) bobsPost = driver.publish(bob.getToken(), biscuit, "walk " + i);
        return biscuit;
    }

    /** Amy, signed in on this phone, following this pet since an earlier visit. */
    private void amyFollows(String petId) {
        amy();
        // Follows through the API rather than the screens, so the feed already lists the pet when
        // the app starts.
        api.attentionPet(petId, "DO").blockingFirst();
    }

    /** Amy follows the pet and, from the start, opens the first post of Circle's feed of the pets she follows. */
    private Activity openFollowedPost(String petId) {
        amyFollows(petId);
        start(R.id.rb_circle);
        in(MyLikeFragment.class, R.id.actions_layout).performClick();
        Activity post = driver.follow();
        driver.settle(500);
        return post;
    }

    /** Whether the icon shows this drawable (the placeholder art tells them apart by colour). */
    private boolean shows(ImageView icon, int drawable) {
        // Only the centre pixel is compared, so two drawables with the same centre colour count as
        // equal.
        return centre(icon.getDrawable()) == centre(driver.app.getDrawable(drawable));
    }

    private static int centre(Drawable d) {
        // Both drawables are drawn at the same 8x8 size so that their centre pixels at (4,4) can
        // be compared.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 8, 8);
        d.draw(new Canvas(b));
        return b.getPixel(4, 4);
    }

    /** Amy, signed in on this phone. */
    private void amy() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
    }

    /** The list's row at this position (headers count), scrolled into view. */
    private View row(ListView list, int position) {
        // setSelection scrolls the row into view, and settle lets layout run so that getChildAt
        // can find it.
        list.setSelection(position);
        driver.settle(0);
        // Only visible rows are children, so the position is offset by the first visible one:
        // position 5 with first visible 3 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the link this text shows (e.g. a #topic#) inside a text view. */
    private void tapSpan(TextView view, String shown) {
        Spanned text = (Spanned) view.getText();
        // The first occurrence of the shown text is the one tapped, through the first clickable
        // span found over it.
        int at = text.toString().indexOf(shown);
        ClickableSpan[] spans = text.getSpans(at, at + shown.length(), ClickableSpan.class);
        spans[0].onClick(view);
        driver.settle(0);
    }

    private String amyName() {
        // The nickname stored at sign-in, which is Amy's once she is the user on the device.
        return driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.nicknameKey, "");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Starts the app from the launcher as the signed-in user and opens a main tab (rb_circle, rb_me). */
    private void start(int tab) {
        driver.launch();
        driver.settle(2500);
        while (driver.follow() != null) driver.settle(1500);
        driver.view(tab).performClick();                           // a tab: its group handles the check
        driver.settle(1000);
    }

    /** Taps a circle tab and lets its page slide in (the pager scrolls as the screen draws). */
    private void tab(String title) {
        driver.tapText(title);
        driver.settle(1000);
        // Any canvas will do; the 1x1 bitmap only gives the draw pass a target.
        driver.top().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    private void back() {
        driver.top().onBackPressed();
        driver.top();
    }

    /** Opens the first recommended post (the newest of all) and returns its text, on its screen. */
    private String openTile() {
        // recommend_img0 is the first tile of the Recommended grid.
        in(RecommendFragment.class, R.id.recommend_img0).performClick();
        assertTrue(driver.follow() instanceof PostDetailsActivity);
        driver.settle(500);
        return text(driver.view(R.id.txt_content));
    }

    /** Types more text at the end of a field, as a user's keyboard does. */
    private void typeOn(int id, String more) {
        EditText field = driver.view(id);
        // Moves the cursor to the end first, so the append lands there as typed text would.
        field.setSelection(field.length());
        field.append(more);
        driver.settle(0);
    }

    /** The rows a list shows below its headers. */
    private static int rows(ListView list) {
        // Leaves out headers and footers: an adapter of 8 entries with 1 header and 1 footer gives
        // 6 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The device has a location fix here, with the location permission granted. */
    private void nearBy(double lat, double lng) {
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf(driver.app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Sets the position the location client reports for this device.
        AMapLocationClient.setDeviceLocation(lat, lng);
    }

    /** The view with this id inside the shown fragment of this class. */
    private <T extends View> T in(Class<? extends Fragment> type, int id) {
        // Searches the top activity's fragments, nested ones included, for the first fragment of
        // the given class.
        Fragment f = find(((FragmentActivity) driver.top()).getSupportFragmentManager(), type);
        // requireView throws if that fragment has no view yet.
        return f.requireView().findViewById(id);
    }

    /**
     * Depth-first: each fragment is checked and then its children, before the next sibling.
     * Returns null when nothing matches, so in() then fails with a NullPointerException.
     */
    private static Fragment find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
