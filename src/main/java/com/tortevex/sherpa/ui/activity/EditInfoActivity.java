/*
 * A single text-editing screen serving several edit modes, chosen by the "value" extra. The mode
 * decides the title, hint, input filters and initial text in initAllMembersView, and decides in
 * onClick how the confirmed text is used. Some modes only hand the trimmed text back through
 * setResult. Others first save it to the server through addTaskType, savePetInfo or saveUserInfo,
 * and a nickname change goes to the JMessage IM profile before saveUserInfo. The mode field is
 * read once at start, then consulted again by the text watcher, the click handler and the save
 * methods.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.jgim.util.LoginFailCode;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.KeyboardUtils;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NetworkErrorToaster;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.rl_cha)
    AutoRelativeLayout rlCha;
	
    /**
     * Values copied from the launching intent's extras. mode is compared with equals throughout
     * this class, so a launch without a "value" extra that yields null would fail on the first
     * comparison.
     */
    private String mode, petId, intro, name, myIntro, deviceName;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must run before any view field is touched; it fills the @BindView fields through
        // EditInfoActivity_ViewBinding.
        ButterKnife.bind(this);
        mode = getExtra("value");
        petId = getExtra("petId");
        intro = getExtra("intro");
        myIntro = getExtra("myintro");
        deviceName=getExtra("deviceName");
        name = getExtra("name");
        initToolBar(toolbar, "");
        tvAdd.setText(R.string.ok);
        rlCha.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        if (mode.equals("deviceName")){
            titleTxt.setText(R.string.device_name);
            edtName.setHint(R.string.input_device_name);
            // The filters are installed before setText, so the preset device name also passes
            // through them. A stored name with a disallowed character is rejected as a whole by
            // nameFilter, and LengthFilter cuts a longer one to 10 characters.
            edtName.setFilters(new InputFilter[]{nameFilter,new InputFilter.LengthFilter(10)});
            edtName.setText(deviceName);
        }
        else if (mode.equals("warn")) {
            titleTxt.setText(R.string.warm);
            edtName.setHint(R.string.enter_warn);
            edtName.setFilters(new InputFilter[]{nameFilter,new InputFilter.LengthFilter(10)});
        } else if (mode.equals("userName")) {
            titleTxt.setText(R.string.nicheng);
            edtName.setHint(R.string.input_userName);
            edtName.setFilters(new InputFilter[]{nameFilter,new InputFilter.LengthFilter(10)});
            edtName.setText(name);
        } else if (mode.equals("intro")) {
            titleTxt.setText(R.string.intro);
            edtName.setText(intro);
            // Here setText runs before the filters are set, so an existing introduction is shown
            // in full. The 20-character cap only limits later edits.
            edtName.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)});
            edtName.setHint(R.string.hint_intro);
        } else if (mode.equals("petName") || mode.equals("addPtName")) {
            titleTxt.setText(R.string.edit_petName);
            edtName.setFilters(new InputFilter[]{nameFilter,new InputFilter.LengthFilter(10)});
            edtName.setText(name);
            edtName.setHint(R.string.input_pet_name);
        } else if (mode.equals("perintro")) {
            titleTxt.setText(R.string.person_intro);
            edtName.setHint(R.string.hint_intro);
            edtName.setText(myIntro);
            edtName.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)});
        }
        // Places the cursor after any preset text so typing appends to it.
        edtName.setSelection(edtName.getText().toString().length());
        // Warns when an edit leaves the field at its cap. The caps (10 or 20) match the
        // LengthFilter values set above for the same modes.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.info("textLength===" + s.length());
                if (mode.equals("userName") || mode.equals("warn") || mode.equals("petName") || mode.equals("addPtName")||mode.equals("deviceName")) {
                    if (mode.equals("userName")){
                        // Hides the duplicate-name hint that saveUserInfo shows on "err.user.6" as
                        // soon as the user changes the nickname.
                        tv_hint.setVisibility(View.GONE);
                    }
                    // LengthFilter stops these modes at 10, so 10 is the highest length s can
                    // reach. The toast fires whenever an edit leaves exactly 10 characters, for
                    // example on typing the tenth.
                    if (s.length() == 10) {
                        toast(getResources().getString(R.string.maxten));
                    }
                } else if (mode.equals("name") || mode.equals("intro") || mode.equals("perintro")) {
                    if (s.length() == 20) {
                        toast(getResources().getString(R.string.maxtenty));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }// end method for initMebers

    @Override
    public int getLayoutID() {
        return R.layout.activity_info_edit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cha:
                // Clearing also triggers the text watcher, so in userName mode it hides the
                // duplicate-name hint too.
                edtName.setText("");
                break;
            case R.id.tv_add:
                KeyboardUtils.hideKeyboard((Activity) context);
                // A warning label must be non-blank. The untrimmed text goes to the server, while
                // the trimmed text is what is returned to the caller.
                if (mode.equals("warn")) {
                    if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                        toast(R.string.empty_warn);
                        return;
                    }
                    addTaskType(edtName.getText().toString());
                } else if (mode.equals("petName") || mode.equals("food") || mode.equals("intro")) {
                    // Only petName insists on a non-blank value; an empty intro is sent to the
                    // server as an empty motto.
                    if (mode.equals("petName") && TextUtils.isEmpty(edtName.getText().toString().trim())) {
                        toast(R.string.pet_name_empty);
                        return;
                    }
                    savePetInfo();
                } else if (mode.equals("perintro") || mode.equals("userName")) {
                    // A blank nickname only shows a toast and leaves the screen open. An empty
                    // personal introduction is still saved.
                    if (mode.equals("userName")) {
                        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                            toast(R.string.nickname_empty);
                        } else {
                            updateUserName();
                        }
                    } else {
                        updateUserName();
                    }
                }else if (mode.equals("deviceName")||mode.equals("addPtName")){
                    if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                        if (mode.equals("deviceName")) {
                            toast(R.string.empty_device_name);
                        } else{
                            toast(R.string.pet_name_empty);
                        }
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("value", edtName.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("value", edtName.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new alarm task type from the given text. When onSuccees runs, it returns the
     * field's current trimmed text, not the name argument, and closes the screen.
     */
    private void addTaskType(String name) {
        RetrofitFactory.getInstence().API().addMgjTaskType(name)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.creat_alarm_type_success);
                        Intent intent = new Intent();
                        intent.putExtra("value", edtName.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }


    /**
     * For a nickname with a logged-in IM user, the IM profile is updated first, and saveUserInfo
     * runs only if the callback reports status 0. Any other status is passed to LoginFailCode.
     * With no IM user info, or in perintro mode, it goes straight to saveUserInfo. The network
     * check comes after setNickname, but that call only changes the local UserInfo object.
     */
    private void updateUserName(){
        if(mode.equals("userName")){
            UserInfo userInfo = JMessageClient.getMyInfo();
            if(userInfo!=null){
                userInfo.setNickname(edtName.getText().toString());
                if (!NetworkUtils.isConnected()) {
                    toast(getString(R.string.network_error));
                    return;
                }
                JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo,
                        new BasicCallback() {
                    @Override
                    public void gotResult(int status, String desc) {
                        if (status == 0)
                            saveUserInfo();
                        else {
                            LoginFailCode.getCode(status, context);
                        }
                    }
                });
            }else {
                saveUserInfo();
            }
        }else {
            saveUserInfo();
        }
    }


    /**
     * The pattern matches any character that is not an ASCII letter, digit, underscore or CJK
     * ideograph in U+4E00..U+9FA5. Returning null accepts the insertion unchanged. Returning ""
     * drops the whole inserted text, not just the bad character: pasting "ab c" inserts nothing
     * because of the space, and a toast explains why.
     */
    InputFilter nameFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher=pattern.matcher(source);
            if(!matcher.find()){
                return null;
            }else {
                toast(R.string.key_name);
                return "";
            }
        }
    };

    /**
     * Sends a one-entry map, "nickname" for userName or "introduction" for perintro. A plain
     * Observer is used, so this method manages ProgressDialog itself: it is shown on subscribe and
     * cancelled on next, error and completion. Flag "0000" counts as success: it broadcasts
     * eventRefreshPersonDate and returns the trimmed text. "err.user.6" reveals tv_hint and shows
     * the server message. Any other flag only shows the message and keeps the screen open.
     */
    private void saveUserInfo() {
        Map<String, String> broadToFans = new HashMap<>();
        if (mode.equals("userName")) {
            broadToFans.put("nickname", edtName.getText().toString());
        } else if (mode.equals("perintro")) {
            broadToFans.put("introduction", edtName.getText().toString());
        }
        RetrofitFactory.getInstence().API()
                .editUserInfo(broadToFans)
                .compose(this.setThread())
                .subscribe(new Observer<BaseEntity<BaseResultBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ProgressDialog.show(context, false, "");
                    }

                    @Override
                    public void onNext(BaseEntity<BaseResultBean.ResultBean> userBaseEntity) {
                        ProgressDialog.cancle();
                        if (userBaseEntity.getFlag().equals("0000")) {
                            EventBus2.getInstance().dispatch(EventKeys.eventRefreshPersonDate, 0);
                            Intent intent = new Intent();
                            intent.putExtra("value", edtName.getText().toString().trim());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (userBaseEntity.getFlag().equals("err.user.6")){
                            tv_hint.setVisibility(View.VISIBLE);
                            toast(userBaseEntity.getMsg());
                        }else {
                            toast(userBaseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetworkErrorToaster.showNetworkError(e,context);
                        ProgressDialog.cancle();
                    }

                    @Override
                    public void onComplete() {
                        ProgressDialog.cancle();
                    }
                });
    }

    /**
     * Maps petName to "name" and intro to "motto" for editPetInfos on petId. The 64-character
     * check can only reject preset intro text, since typed text is capped at 20. Success
     * broadcasts eventEdit, which FavoriteActivity answers by reloading its first page, then
     * returns the trimmed text.
     */
    private void savePetInfo() {
        Map<String, String> broadToFans = new HashMap<>();
        if (mode.equals("petName")) {
            broadToFans.put("name", edtName.getText().toString());
        } else if (mode.equals("intro")) {
            if (edtName.getText().toString().length() > 64) {
                toast(R.string.no_empty_warnintro);
                return;
            }
            broadToFans.put("motto", edtName.getText().toString());
        }
        RetrofitFactory.getInstence().API()
                .editPetInfos(petId, broadToFans)
                .compose(this.setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        EventBus2.getInstance().dispatch(EventKeys.eventEdit, 0);
                        Intent intent = new Intent();
                        intent.putExtra("value", edtName.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
