/*
 * Tests three post screens by opening each with the Intent its caller would use, while setup and
 * final checks go straight through the Retrofit API. The constructor signs in a fresh account and
 * adds a female pet named Biscuit. photo writes a small JPEG into the cache. post publishes it
 * with given text through the API and returns the new post's id. myPosts reads the first page of
 * the account's own posts. The checks take the first entry as the newest post, which holds because
 * each account is new and posts only within its own test.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.MyLikeListBean;
import com.tortevex.sherpa.config.http.APIFunction;
import com.tortevex.sherpa.config.http.RetrofitFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The older post screens (PublishDynamic, Collect, Details), each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostScreensTest {

    private final AppDriver driver = new AppDriver();
    private final APIFunction api;
    private final String petId;

    /**
     * JUnit builds a new instance for each test method, so every test gets its own account and
     * pet.
     */
    public PostScreensTest() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        api = RetrofitFactory.getInstence().API();
        // The pet's fields go as a multipart map of plain-text parts, with no media type set.
        Map<String, RequestBody> pet = new HashMap<>();
        pet.put("name", RequestBody.create(null, "Biscuit"));
        pet.put("gender", RequestBody.create(null, "F"));
        pet.put("breeds", RequestBody.create(null, "DOG"));
        pet.put("typeId", RequestBody.create(null, "101"));
        petId = api.addPet(pet, null).blockingFirst().getResult().getPetId();
    }

    /**
     * Every call overwrites the same walk.jpg: a 40×30 bitmap filled with one opaque colour, saved
     * as a JPEG at quality 90.
     */
    private File photo() throws Exception {
        File file = new File(driver.app.getCacheDir(), "walk.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4CAF50);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Asks for the "MY" list, page 1, with empty filters.
     */
    private List<MyLikeListBean.ResultBean.PostListBean> myPosts() {
        return api.getPost("MY", "", "", 1).blockingFirst().getResult().getPostList();
    }

    /** Biscuit's post with one photo, as the publish screen sends it. */
    private String post(String content) throws Exception {
        File photo = photo();
        Map<String, RequestBody> text = new HashMap<>();
        text.put("content", RequestBody.create(null, content));
        text.put("topicJson", RequestBody.create(null, ""));
        // Uses type "I" and puts the photo in the img1 slot as image/jpg. The four other image
        // slots are null and topicJson is empty.
        api.publishPost("I", MultipartBody.Part.createFormData("img1", photo.getName(), RequestBody.create(MediaType.parse("image/jpg"), photo)),
                null, null, null, null, text, petId).blockingFirst();
        return myPosts().get(0).getId();
    }

    @Test
    public void publishSendsTheTextAndThePhotoForThePet() throws Exception {
        // The publish screen gets the pet id and the photo path as extras.
        driver.open(new Intent(driver.app, PublishDynamicActivity.class).putExtra("petId", petId).putExtra("path", photo().getPath()));
        driver.type(R.id.edt_msg, "Morning walk");
        driver.tap(R.id.tv_add);
        // An empty top means the publish screen has finished.
        driver.until(() -> driver.top() == null);
        MyLikeListBean.ResultBean.PostListBean post = myPosts().get(0);
        assertEquals("Morning walk", post.getContent());
        assertEquals("Biscuit", post.getPetName());
        // The uploaded image is served from a loopback address, so its URL starts with 127.0.0.1.
        assertTrue(post.getImg1Url().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void collectionsListTheCollectedPostAndDropItWhenUncollected() throws Exception {
        // Called with "DO", this collects the new post, which the collection list below then
        // shows.
        api.cancelCollect(post("Nap time"), "DO").blockingFirst();
        driver.open(new Intent(driver.app, CollectActivity.class));
        ListView list = driver.view(R.id.listView);
        // The adapter must report two rows, and the post's text sits in row 1. getView builds that
        // row directly, without scrolling the list.
        driver.until(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Nap time", ((TextView) row.findViewById(R.id.content_text_view)).getText().toString());
        // Tapping the collection icon uncollects the post. The screen then shows its empty layout,
        // and the server's collection list is empty.
        row.findViewById(R.id.collection_image_view).performClick();
        driver.until(() -> driver.app.getString(R.string.cancel_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, driver.view(R.id.emptyLayout).getVisibility());
        assertEquals(0, api.getMyCollectList(1, "").blockingFirst().getResult().getPostList().size());
    }

    @Test
    public void detailsShowThePostAndSendAComment() throws Exception {
        // The details screen gets only the post id and loads the rest itself, so the test waits
        // for the text to arrive.
        driver.open(new Intent(driver.app, DetailsActivity.class).putExtra("postId", post("Found a stick")));
        driver.until(() -> driver.<TextView>view(R.id.txt_content).length() > 0);
        assertEquals("Found a stick", driver.<TextView>view(R.id.txt_content).getText().toString());
        assertEquals("Biscuit", driver.<TextView>view(R.id.tv_name).getText().toString());
        driver.type(R.id.et_discuss, "Good dog");
        driver.tap(R.id.tv_confirm);
        // The comment toast is matched by its exact text.
        driver.until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The comment counter, the comment list and the server's comment count must all read one.
        assertEquals("1", driver.<TextView>view(R.id.tv_msg_num).getText().toString());
        driver.until(() -> driver.<ListView>view(R.id.no_listview).getAdapter().getCount() == 1);
        assertEquals(1, myPosts().get(0).getCommentNums());
    }
}
