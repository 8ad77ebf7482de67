/*
 * Drives the add-pet screens from Home: pick a dog and its first breed, enter name and birthday,
 * then the other-info page and the device choice. One test completes the path and checks that Home
 * names the new pet. One submits each page too early and checks each refusal toast and that no
 * screen follows. One has a second user's cat shared by its QR code, feeds that code to the
 * scanner, and checks that the pet ends up with exactly one co-owner.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** J13 and J14: adding a pet from the home screen of a user who has none yet. */
@RunWith(RobolectricTestRunner.class)
public class AddPetActivityTest {

    /** From Home's "add pet" through the dog breeds to the basics form. */
    private void openBasics(AppDriver driver) {
        // Signs in a fresh phone on each call, even when the caller has already signed one in.
        driver.signedIn(AppDriver.newPhone(), "secret1");
        driver.startHome();
        driver.tap(R.id.ll_add_pet);
        assertTrue(driver.follow() instanceof AddPetActivity);
        driver.tap(R.id.ll_dog);
        assertTrue(driver.follow() instanceof PetKindActivity);
        driver.settle(500);
        // Row 0 of the breed list, picked after a 500 ms wait for the list to fill.
        driver.tapItem(R.id.lv_pet_kind, 0);
        assertTrue(driver.follow() instanceof AddPetDataActivity);
    }

    private void nameAndBirthday(AppDriver driver, String name) {
        driver.tap(R.id.ll_add_name);
        assertTrue(driver.follow() instanceof EditInfoActivity);
        driver.type(R.id.edt_name, name);
        // Saves the name and returns to the basics form, where the birthday picker is opened and
        // accepted as shown.
        driver.tap(R.id.tv_add);
        driver.tap(R.id.ll_birth);
        driver.tapInDialog("OK");
    }

    /** J13: dog, breed, name and birthday, a character tag, add; the device step is skipped and Home shows the new pet. */
    @Test
    public void aNewUserAddsADogFromHome() {
        AppDriver driver = new AppDriver();
        openBasics(driver);
        nameAndBirthday(driver, "Rex");
        driver.tap(R.id.tv_add);
        assertTrue(driver.follow() instanceof PetOtherInfoActivity);
        driver.settle(500);
        ((ViewGroup) driver.view(R.id.flowLayout)).getChildAt(1).performClick();
        driver.tap(R.id.tv_add);
        driver.settle(500);
        assertTrue(driver.follow() instanceof ChooseDeviceActivity);
        driver.tap(R.id.tv_not_add);
        driver.settle(500);
        assertTrue(driver.top() instanceof MainActivity);
        assertEquals("Rex", ((TextView) driver.view(R.id.name)).getText().toString());
    }

    /** J13's checks: "other" species, no name, no birthday, a weight dragged down to nothing. */
    @Test
    public void addingAPetNeedsADogOrCatANameABirthdayAndAWeight() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        driver.startHome();
        driver.tap(R.id.ll_add_pet);
        driver.follow();
        driver.tap(R.id.ll_other);
        assertEquals(driver.app.getString(R.string.sorry_add), AppDriver.toast());
        // follow() gives null when no new screen started, so the other species stays refused.
        assertTrue(driver.follow() == null);

        openBasics(driver);
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.please_enter_the_pet_name), AppDriver.toast());
        driver.tap(R.id.ll_add_name);
        driver.follow();
        driver.type(R.id.edt_name, "Rex");
        driver.tap(R.id.tv_add);
        // The first tv_add saves the name on EditInfoActivity. The second submits the basics form,
        // which now lacks only the birthday.
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.please_input_birthday), AppDriver.toast());
        assertTrue(driver.follow() == null);

        driver.tap(R.id.ll_birth);
        driver.tapInDialog("OK");
        driver.tap(R.id.tv_add);
        assertTrue(driver.follow() instanceof PetOtherInfoActivity);
        driver.settle(500);
        // The drag on the ruler is expected to bring the weight down to 0.0Kg, which the next
        // submit then refuses.
        driver.drag(driver.view(R.id.ruler), 10, 10, 0, 3000, 0);
        assertEquals("0.0Kg", ((TextView) driver.view(R.id.tv_weight)).getText().toString());
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.cancle_weight), AppDriver.toast());
        assertTrue(driver.follow() == null);
    }

    /** J14: another user's pet, shared by its QR code, is joined by scanning the code from "add pet". */
    @Test
    public void aUserBecomesCoOwnerByScanningAPetsCode() {
        AppDriver driver = new AppDriver();
        String owner = driver.registered(AppDriver.newPhone(), "secret2").getToken();
        String petId = AppDriver.addPet(owner, "Bella", "CAT", "205");
        // The owner's QR code is fetched from the server and set as the scanner's next result
        // before the scan screen opens.
        QRCodeView.setScanResult(AppDriver.post(owner, "pet/qryPetQRCodeApi", "petId", petId).getJSONObject("result").getString("qrCode"));
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);
        driver.signedIn(AppDriver.newPhone(), "secret1");
        driver.startHome();
        driver.tap(R.id.ll_add_pet);
        driver.follow();
        driver.tap(R.id.iv_scan);
        // The scanner finds the code at once and hands it back.
        assertTrue(driver.follow() instanceof AddPetActivity);
        // Cleared once used, so a later scan does not return the same code.
        QRCodeView.setScanResult(null);
        driver.until(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.tv_dialog_petname) != null);
        // The confirmation dialog names the scanned pet through the sure_accredit_someone format.
        assertEquals(driver.app.getString(R.string.sure_accredit_someone, "Bella"),
                ((TextView) AppDriver.dialog().findViewById(R.id.tv_dialog_petname)).getText().toString());
        driver.tapInDialog(R.id.tv_sure);
        driver.until(() -> driver.top() instanceof MainActivity && driver.top().findViewById(R.id.name) != null);
        assertEquals(driver.app.getString(R.string.success_auth), AppDriver.toast());
        driver.until(() -> "Bella".equals(((TextView) driver.view(R.id.name)).getText().toString()));
        List<?> coOwners = AppDriver.post(owner, "pet/qryPetAuthApi", "petId", petId).getJSONObject("result").getJSONArray("authList");
        // Exactly one co-owner: the user who confirmed the dialog with tv_sure.
        assertEquals(1, coOwners.size());
    }
}
