/*
 * Opens older account, pet, photo and help screens directly with the extras their callers pass,
 * after the constructor signs in a fresh phone account. The API client seeds data before a screen
 * opens and reads back what it stored afterwards. Photo tests write real PNG files through photo,
 * and the NATIVE graphics mode makes bitmap encoding and decoding actually run. Image-picker and
 * crop results are delivered by hand through Robolectric's shadows, and the one static the crop
 * screen uses is put back after use.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.config.http.APIFunction;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.standin.StandInServer;
import com.tortevex.sherpa.util.PicPath;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** The older account, pet, photo and help screens, each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderScreensTest {

    private final AppDriver driver = new AppDriver();
    /**
     * The phone number is kept so the change-phone test can check the label for the current number
     * and then the move away from it.
     */
    private final String phone = AppDriver.newPhone();
    private final APIFunction api;

    public OlderScreensTest() {
        driver.signedIn(phone, "secret1");
        api = RetrofitFactory.getInstence().API();
    }

    private File photo(int width, int height) throws Exception {
        // The file name includes the width, so the 64 px avatar and the 1200 px crop source do not
        // overwrite each other.
        File file = new File(driver.app.getCacheDir(), "photo" + width + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single opaque colour is enough, since the tests check only that the file decodes and
        // uploads.
        bitmap.eraseColor(0xFF2196F3);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void changePhoneMovesTheAccountToTheNewNumberWithItsCode() {
        String newPhone = AppDriver.newPhone();
        Activity screen = driver.open(new Intent(driver.app, ChangePhoneActivity.class));
        assertEquals("当前手机号为：" + phone, driver.<TextView>view(R.id.tv_phone).getText().toString());
        driver.type(R.id.edt_phone, newPhone);
        driver.tap(R.id.tv_authCode);
        // The code is sent for the new number under the "RESET_PHONE" purpose, and the test waits
        // until the server has issued one before typing it.
        driver.until(() -> StandInServer.code(newPhone, "RESET_PHONE") != null);
        driver.type(R.id.edt_authCode, StandInServer.code(newPhone, "RESET_PHONE"));
        driver.tap(R.id.btn_ok);
        driver.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // After the change, the stored account is the new number and the screen has closed.
        assertEquals(newPhone, driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.accountKey, ""));
    }

    @Test
    public void personShowsTheProfileAndUploadsAPickedAvatar() throws Exception {
        // The birthday is set through the API before the screen opens, so the profile loads it
        // from the server.
        api.editUserInfo(Collections.singletonMap("birthday", "1990-05-04")).blockingFirst();
        Activity person = driver.open(new Intent(driver.app, PersonActivity.class));
        driver.until(() -> driver.<TextView>view(R.id.tv_birth).length() > 0);
        assertEquals(api.getMyInfoDetails("").blockingFirst().getResult().getNickName(), driver.<TextView>view(R.id.tv_name).getText().toString());
        assertEquals("1990-05-04", driver.<TextView>view(R.id.tv_birth).getText().toString());
        driver.tap(R.id.ll_ivhead);
        // Choosing the picture option starts the image picker, whose reply is then handed back
        // under request code 1004 with the picked item in "extra_result_items".
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_layout).performClick();
        ImageItem picked = new ImageItem();
        picked.path = photo(64, 64).getPath();
        shadowOf(person).receiveResult(shadowOf(driver.app).getNextStartedActivity(), 1004,
                new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(picked))));
        driver.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        String head = driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.headImgUrlKey, "");
        assertEquals(api.getMyInfoDetails("").blockingFirst().getResult().getHeadImgUrl(), head);
        // The stored avatar URL matches the server's record and points at the loopback address the
        // tests run against.
        assertTrue(head.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void otherInfoOffersTheTagsAddsThePetAndGoesOnToTheDevice() {
        driver.open(new Intent(driver.app, OtherActivity.class).putExtra("name", "Biscuit").putExtra("gender", "F")
                .putExtra("breeds", "DOG").putExtra("typeId", "101").putExtra("birthday", "2020-01-01").putExtra("sterilization", "N"));
        // The screen loads its tag choices from the server; all 8 must be shown before the pet is
        // submitted.
        driver.until(() -> driver.<TagFlowLayout>view(R.id.flow_layout).getChildCount() == 8);
        driver.tap(R.id.tv_add);
        driver.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload the screen goes on to ChooseDeviceActivity, passing the new pet's id.
        Intent next = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(ChooseDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The new user owns only this pet, so index 0 of the list is the pet just added.
        assertEquals("Biscuit", api.getMyPetList("ALL").blockingFirst().getResult().getPetList().get(0).getName());
        assertEquals(api.getMyPetList("ALL").blockingFirst().getResult().getPetList().get(0).getId(), next.getStringExtra("petId"));
    }

    @Test
    public void cropReturnsTheCroppedPhoto() throws Exception {
        String picDir = PicPath.picDir;
        PicPath.picDir = new File(driver.app.getCacheDir(), "pic").getPath();   // the device's picture folder, here a private one
        // The 1200 by 900 source is large enough for the crop screen to process and return a file.
        Activity crop = driver.open(new Intent(driver.app, CropActivity.class).putExtra("path", photo(1200, 900).getPath()));
        try {
            driver.tap(R.id.tv_add);
        } finally {
            // picDir is restored in finally so the private folder does not leak into later tests
            // even if the tap throws.
            PicPath.picDir = picDir;
        }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop result's "path" extra names a file that exists and decodes to an image with a
        // positive width.
        File cropped = new File(shadowOf(crop).getResultIntent().getStringExtra("path"));
        assertTrue(cropped.isFile());
        assertTrue(BitmapFactory.decodeFile(cropped.getPath()).getWidth() > 0);
    }

    @Test
    public void helpCenterListsTheQuestionsAndFiltersThemAsTyped() {
        driver.open(new Intent(driver.app, HelpCenterActivity.class));
        ListView list = driver.view(R.id.listView);
        driver.until(() -> AppDriver.texts(driver.top()).contains("How do I bind a collar?"));   // the Sherpa button is checked at the start
        // The rb_orion tab lists two questions, and typing "wi-fi" into the search box narrows
        // them to one.
        driver.tap(R.id.rb_orion);
        driver.until(() -> AppDriver.texts(driver.top()).contains("How do I give the kennel Wi-Fi?"));
        assertEquals(2, list.getAdapter().getCount());
        driver.type(R.id.edt_search, "wi-fi");
        driver.until(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void questionDetailsShowsThePageWithItsTitle() {
        // The "privacy" type sets the title shown, and the web view loads the given url unchanged.
        driver.open(new Intent(driver.app, QuestionDetailsActivity.class).putExtra("type", "privacy").putExtra("url", "file:///android_asset/privacy.html"));
        assertEquals("隐私政策", driver.<TextView>view(R.id.title_txt).getText().toString());
        assertEquals("file:///android_asset/privacy.html", shadowOf(driver.<WebView>view(R.id.webView)).getLastLoadedUrl());
    }
}
