/*
 * Lists the task labels from getMgjTaskType with a footer row after them, and lets the user open,
 * add or delete labels. loadLabels replaces labelList with the server list, adds a newly inflated
 * footer and calls setAdapter. setAdapter binds the list with a click listener: tapping a label
 * opens NoticeDetailsActivity for it, and tapping the footer starts EditInfoActivity with request
 * code 1. When that returns RESULT_OK, onActivityResult removes the footer and loads again, so
 * each reload ends with a single footer. A long press on a label asks for confirmation in an
 * AllDialog and then calls deleteLabel.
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

public class NoticeTypeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    private CommonAdapter labelAdapter;
    private View footerView;
    /**
     * Replaced by the server's list on each load. Its size is the position of the footer row,
     * which the click handlers use to tell the footer from labels.
     */
    private List<TypeListBean.ResultBean.LabelListBean> labelList = new ArrayList<>();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();
        initToolBar(toolbar, "");
        titleTxt.setText(2131690093);
        loadLabels();
        // The long-press listener is set before the load finishes, but it reads labelList at press
        // time, so it sees whatever the latest load put there.
        bindItemLongClick();
    }

    private void bindItemLongClick() {
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer item sits at position labelList.size() and cannot be deleted
                if (position != labelList.size()) {
                    // Confirming in the dialog deletes the label at the pressed position.
                    // Returning true below consumes the long press, so no regular item click
                    // follows it.
                    new AllDialog(context, 2131755549, getString(2131690081), getString(2131689619),
                            getString(2131689722), new AllDialog.SureListener() {
                        @Override
                        public void sureClick() {
                            // The label id becomes a string through "" + because deleteLabel and
                            // the server call both take strings.
                            deleteLabel("" + labelList.get(position).getLabelId());
                        }
                    }, true).show();
                }

                return true;
            }
        });
    }

    /**
     * The row is removed locally only after the server reports success, found again by its label
     * id, since other rows may have gone in the meantime.
     */
    private void deleteLabel(String label) {
        RetrofitFactory.getInstence().API()
                .delMgjTaskType(label)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        for (int i = 0; i < labelList.size(); i++) {
                            // Ids are compared as strings, the same form the caller passed in, and
                            // only the first match is removed.
                            if (label.equals("" + labelList.get(i).getLabelId())) {
                                labelList.remove(i);
                                break;
                            }
                        }
                        labelAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void setAdapter() {
        // Label rows share one layout. The icon code picks one of seven images for codes 1 to 7
        // and a fallback for any other number, the same mapping as NoticeListActivity.setTaskIcon.
        labelAdapter = new CommonAdapter<TypeListBean.ResultBean.LabelListBean>(context, labelList, 2131493123) {
            @Override
            public void convert(CommonViewHolder holder, TypeListBean.ResultBean.LabelListBean result) {
                holder.setText3(2131297268, result.getLabel());
                ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);

                switch (Integer.valueOf(result.getIcon())) {
                    case 1:
                        ivIcon.setImageResource(2131558702);
                        break;
                    case 2:
                        ivIcon.setImageResource(2131558683);
                        break;
                    case 3:
                        ivIcon.setImageResource(2131558761);
                        break;
                    case 4:
                        ivIcon.setImageResource(2131558803);
                        holder.setText3(2131297268, result.getLabel());
                        break;
                    case 5:
                        ivIcon.setImageResource(2131558710);
                        break;
                    case 6:
                        ivIcon.setImageResource(2131558804);
                        break;
                    case 7:
                        ivIcon.setImageResource(2131558445);
                        break;
                    default:
                        ivIcon.setImageResource(2131558810);

                }

            }
        };
        listView.setAdapter(labelAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Position labelList.size() is the footer, one past the last label. For example,
                // with three labels, positions 0 to 2 open details and position 3 opens
                // EditInfoActivity with value "warn".
                if (i == labelList.size()) {
                    Intent intent2 = new Intent(context, EditInfoActivity.class);
                    intent2.putExtra("value", "warn");
                    startActivityForResult(intent2, 1);
                } else {
                    Intent intent = new Intent(context, NoticeDetailsActivity.class);
                    // These extras carry a label but no taskId, plus "no" set to "no", unlike the
                    // task rows of NoticeListActivity.
                    intent.putExtra("no", "no");
                    intent.putExtra("lableId", "" + labelList.get(i).getLabelId());
                    intent.putExtra("labelName", "" + labelList.get(i).getLabel());
                    startActivity(intent);
                }

            }
        });
    }

    private void loadLabels() {
        RetrofitFactory.getInstence().API()
                .getMgjTaskType("")
                .compose(setThread())
                .subscribe(new BaseObserver<TypeListBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<TypeListBean.ResultBean> t) throws Exception {
                        labelList = t.getResult().getLabelList();
                        // A new footer is inflated on each load, so onActivityResult removes the
                        // old one before reloading to keep footers from piling up.
                        footerView = LayoutInflater.from(context).inflate(2131493124, null);
                        // The footer is added before setAdapter sets the adapter. Older Android
                        // ListView versions reject footers added after an adapter is set.
                        listView.addFooterView(footerView);
                        setAdapter();
                    }
                });

    }

    @Override
    public int getLayoutID() {
        return 2131492919;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the footer's EditInfoActivity launch. Other results and cancellations
        // leave the list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            labelList.clear();
            listView.removeFooterView(footerView);
            loadLabels();

        }
    }
}
