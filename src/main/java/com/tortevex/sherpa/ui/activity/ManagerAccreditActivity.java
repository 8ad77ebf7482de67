/*
 * Shows the users who hold authorization for one pet, identified by the "petId" intent extra, and
 * lets the manager toggle two per-user flags or delete an authorization. initAllMembersView binds
 * the views, then loadAccreditList fetches the list and installs a fresh ManagerAccreditAdapter
 * over it. The adapter and the activity share the same accreditList object, so edits made in the
 * network callbacks show up after notifyDataSetChanged. Row clicks call updateAccreditSetting or
 * deleteAccredit, which change the list only once the server call succeeds. The events eventDel
 * and eventAuthorization, received through notifyAllActivity, trigger a full reload.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.AccreditBean;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.GlideRoundTransform;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ManagerAccreditActivity extends BaseActivity implements EventListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.empty_layout)
    AutoRelativeLayout emptyLayout;

    /**
     * Holds the rows currently shown and is passed by reference to the adapter; each load replaces
     * it wholesale, while update and delete mutate it in place.
     */
    private List<AccreditBean.ResultBean.AuthListBean> accreditList = new ArrayList<>();
    /**
     * Set once from the intent in initAllMembersView and used as the query key for every reload.
     */
    private String petId;
    /**
     * Keeps the list instance it was created with, so after a reload replaces accreditList a new
     * adapter is needed to show the new rows.
     */
    private class ManagerAccreditAdapter extends BaseAdapter {
        private List<AccreditBean.ResultBean.AuthListBean> items;
        private Context context;

        public ManagerAccreditAdapter(List<AccreditBean.ResultBean.AuthListBean> mItems, Context context) {
            this.items = mItems;
            this.context = context;

        }

        @Override
        public int getCount() {
            // A null list yields zero rows, which also makes isEmpty true in loadAccreditList.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row bean; the code reaches row data
            // through items directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // View recycling: child views are inflated and cached in a ViewHolder the first time,
            // and the tagged holder is reused afterwards, so every value and listener below must
            // be set again for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adpter_manager_accredit, null);
                holder = new ViewHolder();
                holder.avatarView = convertView.findViewById(R.id.avatar_img);
                holder.nameView = convertView.findViewById(R.id.name_txt);
                holder.deleteView = convertView.findViewById(R.id.delete_txt);
                holder.friendsSwitch = convertView.findViewById(R.id.switch_btn_friend);
                holder.termSwitch = convertView.findViewById(R.id.switch_btn_term);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // An empty or null avatar URL falls back to the bundled default image; both paths
            // apply the same rounded transform with radius 5.
            if (!TextUtils.isEmpty(items.get(position).getHeadImgUrl())) {
                DrawableTypeRequest builder = Glide.with(context).load(items.get(position).getHeadImgUrl());
                builder.transform(new GlideRoundTransform(context, 5));
                builder.into(holder.avatarView);
            } else {
                DrawableTypeRequest builder = Glide.with(context).load(R.mipmap.image_avatar);
                builder.transform(new GlideRoundTransform(context, 5));
                builder.into(holder.avatarView);
            }
            holder.nameView.setText(items.get(position).getUserName());
            // Only the exact string "N" means off; any other value, such as "Y", shows the switch
            // as on.
            if (items.get(position).getFriendsSub().equals("N")) {
                holder.friendsSwitch.setChecked(false);
            } else {
                holder.friendsSwitch.setChecked(true);
            }
            if (items.get(position).getTermControll().equals("N")) {
                holder.termSwitch.setChecked(false);
            } else {
                holder.termSwitch.setChecked(true);
            }
            // A Switch flips itself before onClick runs, so the handler first restores the state
            // stored in the row and leaves it to the success callback of updateAccreditSetting to
            // show the new state. For example, with termControll "N" a tap turns the switch on, it
            // is set back off, and "03" is sent; on success the switch turns on and the row
            // becomes "Y".
            holder.termSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).getTermControll().equals("N")) {
                        //关闭节气监管为开始监管
                        holder.termSwitch.setChecked(false);
                        updateAccreditSetting(position, items.get(position).getId(), "03",holder.termSwitch);
                    } else {
                        holder.termSwitch.setChecked(true);
                        //开启监管为关闭监管节气
                        updateAccreditSetting(position, items.get(position).getId(), "04",holder.termSwitch);
                    }
                }
            });
            // Same pattern for friend sync: "N" sends "05" to turn it on, and any other value
            // sends "06" to turn it off.
            holder.friendsSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).getFriendsSub().equals("N")) {
                        //监管好友同步为开启
                        holder.friendsSwitch.setChecked(false);
                        updateAccreditSetting(position, items.get(position).getId(), "05",holder.friendsSwitch);
                    } else {
                        //监管好友同步关闭
                        holder.friendsSwitch.setChecked(true);
                        updateAccreditSetting(position, items.get(position).getId(), "06",holder.friendsSwitch);
                    }
                }
            });

            // Deletion goes through a confirmation dialog; only sureClick sends the request, using
            // the position captured when this row was bound.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AllDialog(context, R.style.my_dialog, getString(R.string.text_isdelete_accredit), getString(R.string.text_cancel), getString(R.string.text_isconfirm), new AllDialog.SureListener() {
                        @Override
                        public void sureClick() {
                            deleteAccredit(items.get(position).getId(),position);
                        }
                    },true).show();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView avatarView;
            private TextView nameView;
            private TextView deleteView;
            private Switch termSwitch;
            private Switch friendsSwitch;
        }
    }


    /**
     * Rebuilt by setAdapter on every load; deleteAccredit and updateAccreditSetting use it from
     * row clicks, which can only happen after a load has installed it.
     */
    ManagerAccreditAdapter adapter;

    private void setAdapter() {
        adapter = new ManagerAccreditAdapter(accreditList, context);
        listView.setAdapter(adapter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_manager_accredit;
    }

    /**
     * On success, removes the row at the bound position from the shared list, refreshes, and shows
     * the empty layout once the last row is gone; the layout is not hidden here because a delete
     * can only shrink the list.
     */
    private void deleteAccredit(String authId, final int position){
        RetrofitFactory.getInstence().API().deleteAccreditPet(authId)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.text_delete_accredit_success);
                        accreditList.remove(position);
                        adapter.notifyDataSetChanged();
                        if (accreditList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        // notifyAllActivity reloads on eventAuthorization, so when this event
                        // reaches this activity the list is fetched again from the server.
                        EventBus2.getInstance().dispatch(EventKeys.eventAuthorization, 0);
                    }
                });
    }
    /**
     * Type codes: "03" sets termControll to "Y", "04" sets it to "N", "05" sets friendsSub to "Y"
     * and "06" sets it to "N". The switch and the stored row change only after the server accepts
     * the request, and any other code leaves both untouched before the refresh.
     */
    private void updateAccreditSetting(final int position, String authId, final String type, final Switch switchBtn){
        RetrofitFactory.getInstence().API().editAccredit(authId,type)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        if (type.equals("03")) {
                            //开始监管节气
                            switchBtn.setChecked(true);
                            accreditList.get(position).setTermControll("Y");
                        } else if(type.equals("04")){
                            //关闭监管节气
                            switchBtn.setChecked(false);
                            accreditList.get(position).setTermControll("N");
                        } else if (type.equals("05")){
                            //开启好友同步
                            switchBtn.setChecked(true);
                            accreditList.get(position).setFriendsSub("Y");
                        } else if(type.equals("06")){
                            //关闭好友同步
                            switchBtn.setChecked(false);
                            accreditList.get(position).setFriendsSub("N");
                        }
                        // Rebinding the rows makes getView read the updated flag, so each switch
                        // matches its stored value.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Replaces accreditList with the server's list and builds a new adapter over it, because the
     * old adapter still points at the previous list; the empty layout is then shown or hidden to
     * match.
     */
    private void loadAccreditList(){
        RetrofitFactory.getInstence().API().accreditUserList(petId)
                .compose(setThread())
                .subscribe(new BaseObserver<AccreditBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<AccreditBean.ResultBean> t) throws Exception {
                        accreditList = t.getResult().getAuthList();
                        setAdapter();
                        if (adapter.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Views must be bound before initToolBar and setText touch them.
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        // Must be read before loadAccreditList, which sends it as the query.
        petId = getIntent().getStringExtra("petId");
        titleTxt.setText(R.string.text_manger_accredit_user);
        loadAccreditList();
    }

    @Override
    public void notifyAllActivity(String type, int position) {
        super.notifyAllActivity(type, position);
        // Both deletion and authorization events trigger a complete reload rather than a local
        // edit.
        if (type.equals(EventKeys.eventDel) || type.equals(EventKeys.eventAuthorization)) {
            loadAccreditList();
        }
    }
}
