/*
 * Hosts three child feed fragments in a pager tied to a tab strip, and drives a posting flow: the
 * camera button fetches the user's pets, a pet is chosen (automatically if there is one, through a
 * bottom dialog if there are several, with a toast if none), then a camera-or-album dialog opens
 * whose result comes back through onActivityResult with request code 13 and is forwarded to
 * PublishPostActivity. The chosen pet id is kept in a field between the pet choice and that later
 * result. The message button hides the unread dot and opens the message screen, and an event bus
 * callback shows the dot again.
 */
package com.tortevex.sherpa.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseFragment;
import com.tortevex.sherpa.biz.adapter.PetListAdapter;
import com.tortevex.sherpa.biz.bean.MyPetListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.jgim.activity.MessageActivity;
import com.tortevex.sherpa.ui.activity.CameraActivity;
import com.tortevex.sherpa.ui.activity.PublishPostActivity;
import com.tortevex.sherpa.ui.dialog.CameraDialog;
import com.tortevex.sherpa.ui.util.ImageLoaderUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.view.NoScrollViewPager;
import com.tortevex.sherpa.xtablayout.XTabLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseFragment implements View.OnClickListener,EventListener {

    @BindView(R.id.iv_circle_camera)
    AutoRelativeLayout ivCamera;
    @BindView(R.id.tl_circle_fragment_section)
    XTabLayout tabLayout;
    @BindView(R.id.iv_message)
    AutoRelativeLayout ivMessage;
    @BindView(R.id.iv_msg_dot)
    ImageView iv_msg_dot;
    @BindView(R.id.vp_circle_fragment_section)
    NoScrollViewPager viewPager;
    /**
     * Must stay index-aligned with titles, since the pager adapter reads both by the same
     * position, so position 1 pairs RecommendFragment with the recommend title.
     */
    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();
    private ImageLoaderUtil imageLoader;
    /**
     * Set in requestPetList before showCameraDialog is called in both the single-pet and multi-pet
     * branches, and read later in onActivityResult when the picked images return.
     */
    private String selectedPetId;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Both are replaced on every multi-pet response by showPetDialog, so petListView only refers
     * to the current dialog's list after that call.
     */
    private Dialog petDialog;
    private ListView petListView;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ivCamera.setOnClickListener(this);
        ivMessage.setOnClickListener(this);

        fragments = new ArrayList<>();
        fragments.add(new MyLikeFragment());
        fragments.add(new RecommendFragment());
        fragments.add(new NearbyFragment());

        titles.add(getString(R.string.title_my_like));
        titles.add(getString(R.string.title_recommend));
        titles.add(getString(R.string.title_nearby));

        // Starts hidden; only notifyAllActivity makes it visible again.
        iv_msg_dot.setVisibility(View.GONE);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);

        viewPager.setAdapter(myPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Tab labels come from the adapter's getPageTitle, that is, from the titles list.
        tabLayout.setTabsFromPagerAdapter(myPagerAdapter);

        // With three pages any page has at most two neighbours, so a limit of 3 keeps every
        // created page alive instead of rebuilding it when revisited.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPagingEnabled(false);

        imageLoader = new ImageLoaderUtil(ctx);
        // Registration is what lets notifyAllActivity receive events such as the thumbs-up
        // notification.
        EventBus2.getInstance().register(this);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.init();
    }

    /**
     * Static, so a listener set through setVisibilityListener is shared by every instance of this
     * fragment and can be set before one exists.
     */
    private static VisibilityListener visibilityListener;

    public interface VisibilityListener {
        //当Fragment显示的时候回调
        void onVisible();
    }

    public static void setVisibilityListener(VisibilityListener visibilityListener) {
        CircleFragment.visibilityListener = visibilityListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The camera button does not open the camera directly; a pet id is needed first, so it
            // starts the pet lookup.
            case R.id.iv_circle_camera:
              requestPetList();
              break;

            case R.id.iv_message:
                iv_msg_dot.setVisibility(View.GONE);
                Intent intent = new Intent(getContext(), MessageActivity.class);
                intent.putExtra("status", "petFirends");
                startActivity(intent);
                break;
        }
    }

    // 请求宠物列表
    private void requestPetList() {
        // Asks for the pet list with the "FRIEND" argument; the handling below runs on success.
        RetrofitFactory.getInstence().API().getMyPetList("FRIEND")
                .compose(setThread())
                .subscribe(new BaseObserver<MyPetListBean.ResultBean>(getActivity()) {
                    @Override
                    protected void onSuccees(final BaseEntity<MyPetListBean.ResultBean> response) throws Exception {
                        // Picks one of three paths by list size: null or empty shows a toast and
                        // stops, exactly one selects it without asking, two or more let the user
                        // choose.
                        if (response.getResult().getPetList() == null || response.getResult().getPetList().size() == 0) {
                            // 未绑定宠物
                            toast(R.string.str_unbinding_pet_tip);
                        } else if (response.getResult().getPetList().size() == 1) {
                            // 绑定了一只宠物
                            selectedPetId = response.getResult().getPetList().get(0).getId();
                            showCameraDialog();
                        } else {
                            // 绑定了多只宠物
                            showPetDialog();
                            // Must come after showPetDialog, because petListView only exists once
                            // that method has inflated the dialog.
                            petListView.setAdapter(new PetListAdapter(response.getResult().getPetList(),getActivity()));
                            petListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    petDialog.dismiss();

                                    // The tapped position indexes the same list the adapter shows,
                                    // so row order maps straight to the pet.
                                    selectedPetId = response.getResult().getPetList().get(position).getId();
                                    showCameraDialog();
                                }
                            });
                        }
                    }
                });
    }

    // 显示拍照或者相册选框
    private void showCameraDialog() {
        CameraDialog cameraDialog = new CameraDialog(ctx, R.style.dialog_default_theme, new CameraDialog.CameraListener() {
            @Override
            public void onCameraSelected() {
                Intent intent = new Intent(ctx, CameraActivity.class);
                intent.putExtra("type", "multiSelect");
                // Camera and album both use request code 13, so onActivityResult tells them apart
                // by resultCode, not by request code.
                startActivityForResult(intent, 13);
            }
        }, new CameraDialog.AlbumListener() {
            @Override
            public void onAlbumSelected() {
                // Caps an album selection at four images.
                ImagePicker.getInstance().setSelectLimit(4);
                Intent intent = new Intent(ctx, ImageGridActivity.class);
                startActivityForResult(intent, 13);
            }
        }, 2);
        cameraDialog.show();
    }

    // 显示宠物列表dialog
    private void showPetDialog() {
        petDialog = new Dialog(getContext(), R.style.dialog_default_theme);
        // The inflated root is cast to AutoLinearLayout, so the dialog layout's root must be that
        // type or the cast throws.
        LinearLayout petView = (AutoLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_pet, null);

        petListView = petView.findViewById(R.id.pet_list);
        AutoRelativeLayout cancelLayout = petView.findViewById(R.id.icon_close);
        petDialog.setContentView(petView);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                petDialog.dismiss();
            }
        });

        petDialog.setCancelable(true);

        Window window = petDialog.getWindow();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width plus bottom gravity makes the dialog sit along the bottom edge as a
        // sheet.
        params.width = outMetrics.widthPixels;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        petDialog.show();
    }

    /**
     * activity返回
     *
     * @param requestCode 此次请求requestCode
     * @param resultCode  返回的 requesetCode
     * @param data        返回值  data
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An ImagePicker items result carries a list of images under "extra_result_items"; a
        // result code of 100 carries one image path under "extra_image_items". Both forward the
        // selected pet id and the "isCircleFragment" flag.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 13) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                Logger.info("imgeItems==" + selectedImages.size());
                // An empty selection ends here without opening the publish screen.
                if (selectedImages.size() > 0) {
                    Intent intent = new Intent(ctx, PublishPostActivity.class);
                    intent.putExtra("imageItem", selectedImages);
                    intent.putExtra("petId", selectedPetId);
                    intent.putExtra("isCircleFragment","is");
                    startActivity(intent);
                }
            }
        } else if (resultCode == 100) {
            if (data != null && requestCode == 13) {
                String path = data.getStringExtra("extra_image_items");
               Logger.info("path====");
                if (path != null) {
                    Intent intent = new Intent(ctx, PublishPostActivity.class);
                    intent.putExtra("petId", selectedPetId);
                    intent.putExtra("path", path);
                    intent.putExtra("isCircleFragment","is");
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Fires on each change to visible, not just the first one.
            visibilityListener.onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so this picker setup with a limit of 4 is reapplied each time the
        // fragment comes back.
        imageLoader.openMultiImagePicker(4);
    }

    @Override
    public void notifyAllActivity(String eventKey, int value) {
        // Only the thumbs-up key shows the dot; the int value is not used.
        if (eventKey.equals(EventKeys.eventNotifyPetFriendsThumbsup)) {
            iv_msg_dot.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Keeps the lists it is given rather than copies, and getCount uses the fragment list, so the
     * titles list must be at least as long.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {


        private List<Fragment> fragments;
        private List<String> titles;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
