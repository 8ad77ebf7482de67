/*
 * Binds one liked post into an `item_my_like` row. Each bind fills the pet header, the like and
 * comment counts and the topic-formatted text. It also rebuilds an image banner with one indicator
 * dot per picture. Every tappable part calls `controller.handleItemAction` with an action id, the
 * post and the shared `posts` list, so all state changes and navigation live in
 * `LikeListController`. The controller's context is used for resources and is also cast to
 * `Activity` to read the screen width.
 */
package com.tortevex.sherpa.biz.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.MyLikeListBean;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.util.TopicRichTextHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

class LikePostAdapter extends BaseRecycleViewAdapter<MyLikeListBean.ResultBean.PostListBean> {
    final LikeListController controller;
    /**
     * The same list the controller passes as the adapter data; it is handed back on clicks so
     * follow results can update every post of a pet.
     */
    final List posts;

    LikePostAdapter(LikeListController controller, Context context, List datas, int layoutId, List posts) {
        super(context, datas, layoutId);
        this.controller = controller;
        this.posts = posts;
    }

    @Override
    public void convert(final BaseRecyclerHolder holder, final MyLikeListBean.ResultBean.PostListBean item, final int position, boolean isScrolling) {

        holder.loadImage(R.id.civ_pet_avatar, item.getPetHeadImgUrl());
        // Content is cleared first because holders are recycled and may still show a previous
        // post's text.
        holder.setText2(R.id.content, "");
        // A gender other than "F" or "M" sets no icon here.
        if (item.getPetGender().equals("F")) {
            holder.setImageResource2(R.id.iv_pet_gender, R.drawable.woman);
        } else if (item.getPetGender().equals("M")) {
            holder.setImageResource2(R.id.iv_pet_gender, R.drawable.man);
        }

        TextView tvLike = (TextView) holder.getView(R.id.item_action_like_times);
        // `getThumbsupTimes` is the current user's like count and only picks the filled icon and
        // red text. The number shown comes from `getThumbsupNums`. For example, times 0 with nums
        // 12 shows the grey icon next to "12".
        if (item.getThumbsupTimes() > 0) {
            holder.setImageResource2(R.id.like, R.drawable.like_full);
            tvLike.setTextColor(controller.context.getResources().getColor(R.color.red));
        } else {
            tvLike.setTextColor(controller.context.getResources().getColor(R.color.post_like_times));
            holder.setImageResource2(R.id.like, R.drawable.like_full2);
        }
        holder.setText2(R.id.timeAgo, TimeUtil.formatTimeAgo(item.getCreateDate()));
        holder.setText2(R.id.item_action_comment_times, item.getCommentNums() + "");
        holder.setText2(R.id.item_action_like_times, item.getThumbsupNums() + "");

        TextView tvContent = (TextView) holder.getView(R.id.content);
        tvContent.setVisibility(View.GONE);
        TopicRichTextHelper richTextHelper = new TopicRichTextHelper();
        List<com.shuyu.textutillib.model.TopicModel> topicItems = new ArrayList<>();
        // Each topic becomes a `TopicModel` built from its description, id and count; the helper
        // then lays the topics over the post content in `tvContent`.
        List<MyLikeListBean.ResultBean.PostListBean.TopicsBean> topicDecs = item.getTopics();
        for (int i = 0; i < topicDecs.size(); i++) {
            topicItems.add(new com.shuyu.textutillib.model.TopicModel(topicDecs.get(i).getTopicDec(), topicDecs.get(i).getId(), topicDecs.get(i).getNums()));
        }
        richTextHelper.showTopicText(item.getContent(), tvContent, topicItems, controller.context);

        List<String> img = new ArrayList<>();
        // The first image URL is always added, while images 2 to 4 are added only when non-null.
        // For example, URLs 1 and 2 alone give two banner pages and two dots.
        img.add(item.getImg1Url());
        if (item.getImg2Url() != null) {
            img.add(item.getImg2Url());
        }
        if (item.getImg3Url() != null) {
            img.add(item.getImg3Url());
        }
        if (item.getImg4Url() != null) {
            img.add(item.getImg4Url());
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) controller.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        final ViewPager viewPager = (ViewPager) holder.getView(R.id.banner_viewPager);

        final LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.pager_point_group);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // The banner height follows the screen width less 84 pixels; a 1080-pixel-wide screen
        // gives a height of 996.
        params.height = screenWidth - 84;
        viewPager.setLayoutParams(params);

        int countView = img.size();
        final ImageView[] dots = new ImageView[countView];
        // Old dots are removed before new ones are added, since a recycled row would otherwise
        // keep the previous post's indicators.
        linearLayout.removeAllViews();
        for (int i = 0; i < countView; i++) {
            // 循环创建ImageView对象
            ImageView mImageView = new ImageView(controller.context);
            // 设置ImageView对象的宽高
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));

            if (i == 0) {
                mImageView.setBackgroundResource(R.drawable.indicator_point_selected);
            } else {
                mImageView.setBackgroundResource(R.drawable.indicator_point_unselected);
            }
            dots[i] = mImageView;
            // 创建添加到LinearLayout时使用的LayoutParams
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置ImageView 左右之间的间距
            params2.leftMargin = 5;
            params2.rightMargin = 5;
            linearLayout.addView(mImageView, params2);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position1) {
                // Exactly one dot, the one at the selected page index, gets the selected drawable,
                // and all the others are reset.
                for (int i = 0; i < dots.length; i++) {
                    if (i == position1) {
                        dots[i].setBackgroundResource(R.drawable.indicator_point_selected);
                    } else {
                        dots[i].setBackgroundResource(R.drawable.indicator_point_unselected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        final TextView followBtn = (TextView) holder.getView(R.id.pet_follow);
        followBtn.setVisibility(View.VISIBLE);

        // Only "N" shows the follow label; any other value, including "Y", shows the followed
        // label.
        if (item.getFollowIs().equals("N")) {
            followBtn.setText(R.string.follow);
        } else {
            followBtn.setText(R.string.followed);
        }

        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.handleItemAction(R.id.pet_follow, position, item, posts);

            }
        });

        // The collect view is cast to `AutoRelativeLayout`, so the layout must declare it as that
        // type.
        RelativeLayout root = (AutoRelativeLayout) holder.getView(R.id.item_action_collect);
        if (item.getCollectionIs().equals("Y")) {
            holder.setImageResource2(R.id.collect_img, R.drawable.collect);
        } else {
            holder.setImageResource2(R.id.collect_img, R.drawable.collect2);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.handleItemAction(R.id.item_action_collect, position, item, posts);
            }
        });
        holder.getView(R.id.item_action_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.handleItemAction(R.id.item_action_comment, position, item, posts);
            }
        });
        holder.getView(R.id.item_action_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.handleItemAction(R.id.item_action_like, position, item, posts);
            }
        });
        TextView tvPetName = (TextView) holder.getView(R.id.tv_pet_name);
        tvPetName.setText(item.getPetName());
        holder.getView(R.id.pet_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.handleItemAction(R.id.pet_info, position, item, posts);
            }
        });


        // Clicking a banner page opens the post details. Because the inner `position` is the page
        // index, the controller stores that index as its current position.
        viewPager.setAdapter(new BannerPagerAdapter(img, controller.context) {
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View v = (View) super.instantiateItem(container, position);
                // the page index is passed as the position
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.handleItemAction(R.id.banner_viewPager, position, item, posts);
                    }
                });
                return v;
            }
        });
    }

}
