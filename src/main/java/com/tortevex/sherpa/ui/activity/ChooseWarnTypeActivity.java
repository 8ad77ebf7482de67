/*
 * Lists reminder types fetched through getMgjTaskType, with a footer row for adding a type.
 * Tapping a type opens DefaultWarnActivity with its label id and name. Tapping the footer opens
 * EditInfoActivity with request code 1, and an OK result clears the list, removes the footer and
 * loads again. Long-pressing a type asks for confirmation in AllDialog, deletes it on the server
 * and then drops it from labelList. labelList is shared by the adapter, both click handlers and
 * the deletion, and the footer's position is derived from its size.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.TypeListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseWarnTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * A new footer is inflated on each load; onActivityResult removes the old one before reloading
     * so the list keeps a single footer.
     */
    private View footerView;


    /**
     * Each load replaces the whole list with the response; deleteType2 edits it and then calls
     * notifyDataSetChanged on the adapter built over it.
     */
    private List<TypeListBean.ResultBean.LabelListBean> labelList = new ArrayList<>();
    private CommonAdapter adapter;


    @Override
    public int getLayoutID() {
        return R.layout.activity_choose_warn_type;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();

        initToolBar(toolbar, "萌管家");

        titleTxt.setText("提醒类型");


        loadTypeList();

        bindLongClickListener();
    }

    @Override
    public void onClick(View v) {

    }


    private void loadTypeList() {
        RetrofitFactory.getInstence().API()
                .getMgjTaskType("")
                .compose(setThread())
                .subscribe(new BaseObserver<TypeListBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<TypeListBean.ResultBean>
                                                     t) throws Exception {
                        labelList = t.getResult().getLabelList();

                        // The footer is added before setAdapter, which older Android versions
                        // require for ListView footers.
                        footerView = LayoutInflater.from(context).inflate(R.layout.view_add_warn, null);
                        listView.addFooterView(footerView);

                        setAdapter();
                    }

                });
    }

    private void setAdapter() {

        listView.setAdapter(adapter = new CommonAdapter<TypeListBean.ResultBean.LabelListBean>(context, labelList, R.layout.warn_type_item) {
            @Override
            public void convert(CommonViewHolder helper, TypeListBean.ResultBean.LabelListBean item) {
                helper.setText3(R.id.tv_type, item.getLabel());

                ImageView iv_icon = (ImageView) helper.findView(R.id.iv_icon);

                // The icon field is a numeric string: 1 to 7 each pick a drawable, and any other
                // number falls to the default resource.
                switch (Integer.valueOf(item.getIcon())) {
                    case 1:
                        iv_icon.setImageResource(R.drawable.ic_medicine_1);
                        break;
                    case 2:
                        iv_icon.setImageResource(R.drawable.ic_foot_1);
                        break;
                    case 3:
                        iv_icon.setImageResource(R.drawable.ic_exercise_1);
                        break;
                    case 4:
                        iv_icon.setImageResource(R.drawable.ic_other_1);
                        // Case 4 sets the same label a second time; every row already gets it just
                        // above the switch.
                        helper.setText3(R.id.tv_type, item.getLabel());
                        break;
                    case 5:
                        iv_icon.setImageResource(R.drawable.ic_sleep_1);
                        break;
                    case 6:
                        iv_icon.setImageResource(R.drawable.ic_eat_1);
                        break;
                    case 7:
                        iv_icon.setImageResource(R.drawable.ic_dismess_one_1);
                        break;
                    default:
                        iv_icon.setImageResource(2131558787);
                        break;


                }


            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no header, the footer sits right after the data rows; with 3 types,
                // positions 0 to 2 are types and 3 is the footer.
                if (position == labelList.size()) {
                    Intent intent = new Intent(context, EditInfoActivity.class);
                    intent.putExtra("value", "warn");

                    // Request code 1 is the one onActivityResult checks before reloading.
                    startActivityForResult(intent, 1);

                } else {
                    Intent intent = new Intent(context, DefaultWarnActivity.class);
                    intent.putExtra("no", "no");

                    // Ids and names are sent as strings, under the key spelled "lableId".
                    intent.putExtra("lableId", "" + labelList.get(position).getLabelId());
                    intent.putExtra("labelName", "" + labelList.get(position).getLabel());

                    startActivity(intent);
                }

            }
        });
    }

    private void bindLongClickListener() {
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long-pressing the footer shows no dialog, yet returning true still consumes the
                // press.
                if (position != labelList.size()) {
                    new com.tortevex.sherpa.ui.dialog.AllDialog(context, R.style.dialog1,
                            "您要删除此项提醒吗？",
                            "取消", "删除", new AllDialog.SureListener() {
                        @Override
                        public void sureClick() {
                            // The row is found by position when the dialog is confirmed, and its
                            // label id is sent to the server.
                            deleteType2("" + labelList.get(position).getLabelId());

                        }
                    }, true).show();
                }
                return true;
            }
        });

    }

    private void deleteType2(String labelId) {
        RetrofitFactory.getInstence().API()
                .delMgjTaskType(labelId)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean>
                                                     t) throws Exception {
                        // The item is removed from the list only after the server confirms, found
                        // again by its label id, since other rows may have gone in the meantime.
                        for (int i = 0; i < labelList.size(); i++) {
                            if (labelId.equals("" + labelList.get(i).getLabelId())) {
                                labelList.remove(i);
                                break;
                            }
                        }
                        // Runs after the loop whether or not a matching id was found.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Clearing the list and removing the footer first means the reload adds exactly one
            // footer over fresh data.
            labelList.clear();
            listView.removeFooterView(footerView);

            loadTypeList();
        }

    }
}
