/*
 * Drives the pet data screen through the app's own UI as the pet's owner, while a second account,
 * where one is needed, acts only through direct API posts. openPetInfo goes from Home through the
 * pet card to the pet's page and on to its data screen. It returns the Home activity, so the tests
 * can check what reaches Home later. The first test covers sharing by QR code and managing a
 * co-owner's rights. The second covers renaming the pet, setting its gender, picking its food
 * ration and deleting it. Each test builds its own driver, account and pet, so the tests share no
 * state.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.config.http.RetrofitFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J15 and J16: a pet's data screen, reached from the home pet card through the pet's page, as its owner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PetInfoActivityTest {

    /**
     * Returns Home rather than the pet screen: the second test uses it to check that a new name
     * appears there and that deleting the pet lands back on it. Each settle(500) after a follow
     * waits before the next tap on the new screen.
     */
    private Activity openPetInfo(AppDriver driver) {
        Activity main = driver.startHome();
        driver.tap(R.id.riv);
        assertTrue(driver.follow() instanceof PetHomePageActivity);
        driver.settle(500);
        driver.tap(R.id.tv_attention);
        assertTrue(driver.follow() instanceof PetInfoActivity);
        driver.settle(500);
        return main;
    }

    /** J15: the owner shows the pet's QR code, another user scans it, the owner grants rights in the pushed dialog, then manages and removes the co-owner. */
    @Test
    public void anotherUserScansTheSharedCodeAndTheOwnerManagesTheirRights() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        // Reads MyApplication.token after signedIn, so the pet is added under the owner's account.
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        // The second user never touches the UI; its token drives only the API posts below.
        String other = driver.registered(AppDriver.newPhone(), "secret2").getToken();
        openPetInfo(driver);
        driver.tap(R.id.rl_ivtoolbar);
        assertTrue(driver.follow() instanceof QRCodeActivity);
        // The QR image is polled until it is a BitmapDrawable, because readQrCode works on the
        // rendered image.
        driver.until(() -> driver.<ImageView>view(R.id.iv_qrcode).getDrawable() instanceof BitmapDrawable);
        String code = AppDriver.readQrCode(driver.view(R.id.iv_qrcode));

        // Each of these calls must return flag "0000", the value these tests accept as a
        // successful reply.
        assertEquals("0000", AppDriver.post(other, "pet/qryPetQRCodeCheckApi", "qrCode", code).getString("flag"));
        assertEquals("0000", AppDriver.post(other, "pet/authPetApi", "petId", petId).getString("flag"));
        // The owner's app must show a dialog with the rights check boxes, so the test polls until
        // it appears with check_box_on present.
        driver.until(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.check_box_on) != null);
        ((CheckBox) AppDriver.dialog().findViewById(R.id.check_box_on)).setChecked(true);
        ((CheckBox) AppDriver.dialog().findViewById(R.id.check_box_o_v)).setChecked(true);
        driver.tapInDialog(R.id.btn_sure);
        driver.settle(500);
        // The label is accredited_manager formatted with "1", meaning one co-owner now holds
        // rights.
        assertEquals(driver.app.getString(R.string.accredited_manager, "1"), ((TextView) driver.view(R.id.tv_accredit)).getText().toString());

        driver.tap(R.id.tv_accredit);
        assertTrue(driver.follow() instanceof ManagerAccreditActivity);
        driver.settle(500);
        // Both switches start on, matching the two boxes ticked in the dialog.
        assertTrue(((Switch) driver.view(R.id.switch_btn_term)).isChecked());
        assertTrue(((Switch) driver.view(R.id.switch_btn_friend)).isChecked());
        driver.tap(R.id.switch_btn_term);
        driver.settle(500);
        assertEquals(false, ((Switch) driver.view(R.id.switch_btn_term)).isChecked());
        // Deleting needs a confirm tap in the dialog. Afterwards the list is empty, and the second
        // user's Home reports no pets, so the removal reached the server.
        driver.tap(R.id.delete_txt);
        driver.tapInDialog(R.id.sureLayout);
        driver.settle(500);
        assertTrue(AppDriver.toasted(driver.app.getString(R.string.text_delete_accredit_success)));
        assertEquals(View.VISIBLE, driver.view(R.id.empty_layout).getVisibility());
        assertEquals(0, AppDriver.post(other, "app/qryAppHomeApi").getJSONObject("result").getJSONArray("petList").size());
    }

    /** J16: the owner renames the pet, makes it female, picks a food ration (food, age, shape) and deletes the pet. */
    @Test
    public void theOwnerEditsThePetPicksItsFoodAndDeletesIt() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        // main is kept for the name check on Home and the return check after deletion.
        Activity main = openPetInfo(driver);
        driver.tap(R.id.ll_name);
        assertTrue(driver.follow() instanceof EditInfoActivity);
        driver.type(R.id.edt_name, "Max");
        driver.tap(R.id.tv_add);
        driver.settle(500);
        assertEquals("Max", ((TextView) driver.view(R.id.tv_name)).getText().toString());
        // The new name must also appear on Home's pet card, not only on the data screen.
        assertEquals("Max", ((TextView) main.findViewById(R.id.name)).getText().toString());

        driver.tap(R.id.ll_sex);
        // The index of the female entry is found by its text, so the test does not depend on the
        // order of the gender list.
        ListView genders = AppDriver.dialog().findViewById(R.id.list_view);
        int female = 0;
        while (!driver.app.getString(R.string.female).equals(genders.getAdapter().getItem(female))) female++;
        // The view is null, and position and id are both the found index.
        genders.performItemClick(null, female, female);
        driver.settle(500);
        // The server stores the gender as "F"; it is read back through the Retrofit API with a
        // blocking call.
        assertEquals("F", RetrofitFactory.getInstence().API().getPetInfo(petId).blockingFirst().getResult().getGender());

        driver.tap(R.id.ll_food);
        assertTrue(driver.follow() instanceof FoodActivity);
        driver.settle(500);
        driver.tapItem(R.id.listView, 0);
        assertTrue(driver.follow() instanceof FoodAgeActivity);
        driver.tapItem(R.id.listView, 1);
        assertTrue(driver.follow() instanceof FoodShapeActivity);
        driver.tapItem(R.id.listView, 2);
        driver.settle(500);
        assertTrue(driver.top() instanceof PetInfoActivity);
        // The three choices are joined with hyphens into one label.
        assertEquals("Dry food-Adult (1 to 7 years)-Large", ((TextView) driver.view(R.id.tv_food)).getText().toString());
        assertTrue(AppDriver.toasted(driver.app.getString(R.string.modifybomb)));

        // Deleting needs a confirm tap. It then returns to the Home activity from openPetInfo,
        // which shows its empty pet area.
        driver.tap(R.id.btn_del);
        driver.tapInDialog(R.id.sureLayout);
        driver.settle(500);
        assertTrue(driver.top() == main);
        assertEquals(View.VISIBLE, driver.view(R.id.ll_pet_empty).getVisibility());
    }
}
