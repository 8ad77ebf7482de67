/*
 * Only loadFindData runs at start: it fills the pet views and, when the server already has a
 * notice for this pet (a non-empty findId), fetches that notice's page into shareUrl. shareUrl is
 * the state that decides what the share button does. While it is empty, a tap checks the phone and
 * calls publish. Once publish succeeds it sets shareUrl and opens the share sheet, so later taps
 * share the same page. If the notice's page was loaded at start, taps go straight to share() and
 * nothing is sent to the server.
 */
package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.FindPetBean;
import com.tortevex.sherpa.biz.bean.GetShareImg;
import com.tortevex.sherpa.biz.bean.ShareBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.ShareHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Lost-pet notice for the pet and device in the "petId" and "termId" extras. It shows the pet and
 * its last known place; the user adds a contact phone and a description and publishes the notice,
 * whose page is then offered to the share sheet. A notice published before is shared again as is.
 */
public class FindPetActivity extends BaseActivity {

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvAddress;
    private EditText edtPhone;
    private EditText edtContent;
    private Button btnShare;

    /**
     * Read from the extras once in initAllMembersView and sent with both the load and the publish
     * request.
     */
    private String petId, termId;
    /**
     * Starts empty so the share title can still be formatted if sharing happens before the load
     * result arrives.
     */
    private String petName = "";
    /**
     * Null until a published notice is found or publish succeeds. Any non-empty value turns the
     * button into a plain share.
     */
    private String shareUrl;

    @Override
    public int getLayoutID() {
        return R.layout.activity_find_pet;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTxt = findViewById(R.id.title_txt);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        edtPhone = findViewById(R.id.edt_phone);
        edtContent = findViewById(R.id.edt_content);
        btnShare = findViewById(R.id.btn_share);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.find_pet_title);
        btnShare.setOnClickListener(this);

        petId = getExtra("petId");
        termId = getExtra("termId");
        // Runs after every view is looked up, because the callback writes straight into them.
        loadFindData();
    }

    private void loadFindData() {
        RetrofitFactory.getInstence().API().getFindDate(petId, termId)
                .compose(setThread())
                .subscribe(new BaseObserver<FindPetBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<FindPetBean.ResultBean> t) throws Exception {
                        FindPetBean.ResultBean result = t.getResult();
                        // Kept in a field because share() builds its title from it later.
                        petName = result.getPetName();
                        tvName.setText(petName);
                        tvAddress.setText(result.getAddress());
                        // Pre-fills the phone from the server, so the empty-phone check in onClick
                        // passes unless the user clears the box.
                        edtPhone.setText(result.getPhone());
                        if (!TextUtils.isEmpty(result.getHeadImgUrl())) {
                            Glide.with(context).load(result.getHeadImgUrl()).into(ivHead);
                        }
                        // An empty or missing findId means nothing has been published yet.
                        // shareUrl then stays null, and the button publishes.
                        if (!TextUtils.isEmpty(result.getFindId())) {
                            loadPublishedNotice(result.getFindId());
                        }
                    }
                });
    }

    private void loadPublishedNotice(String findId) {
        RetrofitFactory.getInstence().API().checkFindPet(findId)
                .compose(setThread())
                .subscribe(new BaseObserver<GetShareImg.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<GetShareImg.ResultBean> t) throws Exception {
                        // From here on a tap shares this page without publishing again.
                        shareUrl = t.getResult().getFindUrl();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                // A known page wins over the phone check. After publishing, edits to the phone or
                // description are not sent again.
                if (!TextUtils.isEmpty(shareUrl)) {
                    share();
                } else if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    toast(R.string.find_pet_enter_phone);
                } else {
                    publish();
                }
                break;
        }
    }

    private void publish() {
        Map<String, RequestBody> maps = new HashMap<>();
        // Both parts are sent as plain form values with no media type. The phone is trimmed, but
        // the description goes as typed.
        maps.put("phone", RequestBody.create(null, edtPhone.getText().toString().trim()));
        maps.put("content", RequestBody.create(null, edtContent.getText().toString()));
        RetrofitFactory.getInstence().API().startShare(petId, termId, maps, null, null, null, null)
                .compose(setThread())
                .subscribe(new BaseObserver<ShareBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<ShareBean.ResultBean> t) throws Exception {
                        // Storing the URL before sharing means a second tap shares this page
                        // rather than publishing a second notice.
                        shareUrl = t.getResult().getUrl();
                        share();
                    }
                });
    }

    private void share() {
        // The title is formatted with petName. The text is whatever the description box holds at
        // the time of the tap. A cache-dir file named find_pet.jpg is handed to ShareHelper along
        // with them.
        new ShareHelper(this).showShareDialog(getString(R.string.find_pet_share_title, petName),
                edtContent.getText().toString(), shareUrl, "", new File(getCacheDir(), "find_pet.jpg"));
    }
}
