/*
 * Binds a list of post records to list rows, each showing the pet avatar, a gender icon, collect
 * and thumbs-up state, counts, a relative publish time, topic-tagged text and a swipeable pager of
 * one to four images with page dots. getView inflates a row once, caches its child views in a
 * PostViewHolder kept as the row's tag, and on every bind overwrites the row from posts at that
 * position. Taps on the icons, the action area, the user area or a pager image all go to the one
 * shared clickListener. Each tap passes the row view, the parent, the list position and the id of
 * the tapped area, so setItemClickListener has to be called before the first tap.
 */
package com.tortevex.sherpa.biz.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.UserPageBean;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.util.TopicRichTextHelper;
import com.tortevex.sherpa.view.CircleImageView;
import com.shuyu.textutillib.model.TopicModel;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表的列表适配器
 */
public class PostAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, loading images with Glide, reading resources and reading the
     * window's display width.
     */
    private Activity activity;
    /**
     * Backing data; a null list gives an empty adapter, and rows read it by index on every bind.
     */
    private List<UserPageBean.ResultBean.PostListBean> posts;
    /**
     * Shared by every row and every pager page; the receiver tells taps apart by the view id
     * passed as the last argument.
     */
    ClickListener clickListener;

    /**
     * Keeps the caller's list as given, so later changes to that list show up on the next bind.
     */
    public PostAdapter(List<UserPageBean.ResultBean.PostListBean> posts, Activity activity) {
        this.posts = posts;
        this.activity = activity;
    }


    /**
     * Only the listener is stored; resId is not read here.
     */
    public void setItemClickListener(ClickListener clickListener, int resId) {
        this.clickListener = clickListener;
    }

    /**
     * Null-safe count: a null list reports 0 rows, so getView is never asked for a row.
     */
    @Override
    public int getCount() {
        if (posts == null) {
            return 0;
        } else {
            return posts.size();
        }

    }

    /**
     * Returns the position itself rather than the post, so callers must index posts on their own.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A fresh holder is built on every call but is replaced by the cached one when a row is
        // recycled.
        PostViewHolder holder = new PostViewHolder();
        final View rowView;
        // First use of a row: inflate the layout and look up each child view once, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            rowView = LayoutInflater.from(activity).inflate(R.layout.adapter_post_item, null);
            holder.collectIcon = rowView.findViewById(R.id.img_collect);
            holder.avatar = rowView.findViewById(R.id.pet_avatar);
            holder.userLayout = rowView.findViewById(R.id.user_layout);
            holder.genderIcon = rowView.findViewById(R.id.user_gender_icon);
            holder.commentIcon = rowView.findViewById(R.id.comment_icon);
            holder.thumbIcon = rowView.findViewById(R.id.img_thumbup_icon);
            holder.commentCount = rowView.findViewById(R.id.post_comment_count_text);
            holder.petName = rowView.findViewById(R.id.pet_name);
            holder.dateText = rowView.findViewById(R.id.post_date_text);
            holder.thumbCount = rowView.findViewById(R.id.img_thumbup_count);
            holder.contentText = rowView.findViewById(R.id.user_post_content_text);
            holder.dotsLayout = rowView.findViewById(R.id.dots_layout);
            holder.imagePager = rowView.findViewById(R.id.pager);
            holder.actionLayout = rowView.findViewById(R.id.thumbup_comment_layout);
            holder.collectLayout = rowView.findViewById(R.id.collection);
            holder.thumbLayout = rowView.findViewById(R.id.img_thumbup_layout);
            holder.commentLayout = rowView.findViewById(R.id.comment_icon_layout);
            holder.moreText = rowView.findViewById(R.id.more_text_imageView);

            // Storing the holder as the tag is what lets the recycled branch below get the same
            // child views back.
            rowView.setTag(holder);
        } else {
            // A recycled row still shows its previous post, so every part below is set again on
            // each bind.
            holder = (PostViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // The content view is hidden at the start of each bind, and no later line in this method
        // shows it again.
        holder.contentText.setVisibility(View.GONE);

        //设置宠物头像
        Glide.with(activity).load(posts.get(position).getPetHeadImgUrl()).into(holder.avatar);

        //设置宠物性别
        if (posts.get(position).getPetGender().equals("F")) {
            // Only "F" and "M" set an icon; any other value leaves the image unchanged, so a
            // recycled row keeps its last icon.
            holder.genderIcon.setImageResource(R.mipmap.f_female);
        } else if (posts.get(position).getPetGender().equals("M")) {
            holder.genderIcon.setImageResource(R.mipmap.f_male);
        }

        //设置用户的收藏图标状态
        if (posts.get(position).getCollectionIs().equals("Y")) {
            // Only the exact string "Y" shows the collected icon; every other value, including
            // lower-case "y", shows the normal one.
            holder.collectIcon.setImageResource(R.mipmap.collect2x);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.collect_normal2);
        }

        // The thumbs-up icon and count colour follow getThumbsupTimes, while the number shown
        // comes from getThumbsupNums.
        if (posts.get(position).getThumbsupTimes() > 0) {
            holder.thumbIcon.setImageResource(R.mipmap.thumbup);
            holder.thumbCount.setTextColor(activity.getResources().getColor(R.color.textColorPrimary));
        } else {
            holder.thumbCount.setTextColor(activity.getResources().getColor(R.color.colorRed));
            holder.thumbIcon.setImageResource(R.mipmap.thumbup_false);

        }

        // The more-text button is hidden on every bind, though its click handler is still attached
        // below.
        holder.moreText.setVisibility(View.GONE);
        //设置帖子内容文本title
        TopicRichTextHelper topicHelper = new TopicRichTextHelper();

        // Each topic becomes a TopicModel of description, id and count; getTopics must not return
        // null, since the loop calls size on it.
        List<TopicModel> topicItems = new ArrayList<>();
        List<UserPageBean.ResultBean.PostListBean.TopicsBean> topicsTmp = posts.get(position).getTopics();
        for (int i = 0; i < topicsTmp.size(); i++) {
            topicItems.add(new TopicModel(topicsTmp.get(i).getTopicDec(), topicsTmp.get(i).getId(),topicsTmp.get(i).getNums()));
        }

        //设置帖子发表时间
        String publishedTime = TimeUtil.formatTimeAgo(posts.get(position).getCreateDate());
        // The creation date is turned into relative wording by TimeUtil before it is shown.
        holder.dateText.setText(publishedTime);
        // Appending "" turns the numeric count into a string, so setText takes it as text and not
        // as a resource id.
        holder.commentCount.setText(posts.get(position).getCommentNums() + "");

        holder.petName.setText(posts.get(position).getPetName());
        holder.thumbCount.setText(posts.get(position).getThumbsupNums() + "");
        holder.contentText.setText(posts.get(position).getContent());
        // Plain setText goes first, then the content, the view and the topic list are handed to
        // TopicRichTextHelper with the activity.
        topicHelper.showTopicText(posts.get(position).getContent(), holder.contentText, topicItems,activity);

        //设置ViewPager的高度
        List<String> stringList = new ArrayList<>();
        // The first image URL is always added, even when null; images 2 to 4 are added only when
        // non-null.
        stringList.add(posts.get(position).getImg1Url());
        if (posts.get(position).getImg2Url() != null) {
            stringList.add(posts.get(position).getImg2Url());
        }
        if (posts.get(position).getImg3Url() != null) {
            stringList.add(posts.get(position).getImg3Url());
        }
        if (posts.get(position).getImg4Url() != null) {
            stringList.add(posts.get(position).getImg4Url());
        }

        // The display width is read on every bind to size the pager.
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imagePager.getLayoutParams();
        // The pager is made almost square: its height is the screen width minus 84 px, so a 1080
        // px wide screen gives a 996 px tall pager.
        int heightTmp = (metric.widthPixels - 84);
        params.height = heightTmp;

        holder.imagePager.setLayoutParams(params);

        // Image 1 plus each non-null image from 2 to 4, giving one to four URLs; this list feeds
        // both the dots and the pager adapter.
        final List<String> imageUrls = new ArrayList<String>();
        imageUrls.add(posts.get(position).getImg1Url());
        if (posts.get(position).getImg2Url() != null) {
            imageUrls.add(posts.get(position).getImg2Url());
        }
        if (posts.get(position).getImg3Url() != null) {
            imageUrls.add(posts.get(position).getImg3Url());
        }
        if (posts.get(position).getImg4Url() != null) {
            imageUrls.add(posts.get(position).getImg4Url());
        }
        // One page dot is made for each URL, so size is also the number of pager pages.
        int size = imageUrls.size();

        //设置页码圆点
        final ImageView[] dots = new ImageView[size];
        // The old dots are cleared first, since a recycled row would otherwise keep the last
        // post's dots and gain new ones.
        holder.dotsLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            //循环加入点点
            ImageView image = new ImageView(activity);
            // These 10x10 params are replaced when addView below installs imgv_Params, so each dot
            // ends up wrap-content with 5 px margins on either side.
            image.setLayoutParams(new ViewGroup.LayoutParams(10, 10));

            // Page 0 starts selected to match the pager, which is set to item 0 below.
            if (i == 0) {
                image.setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                image.setBackgroundResource(R.drawable.page_indicator);
            }
            dots[i] = image;

            LinearLayout.LayoutParams imgv_Params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imgv_Params.leftMargin = 5;
            imgv_Params.rightMargin = 5;
            //添加点点
            holder.dotsLayout.addView(image, imgv_Params);
        }

        // Listeners from an earlier bind are removed so they stop updating the previous post's
        // dots array.
        holder.imagePager.clearOnPageChangeListeners();
        holder.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Highlights only the dot whose index equals the selected page; for example, with
                // 3 images and page 2 selected, dots[2] is focused and dots 0 and 1 are plain.
                for (int j = 0; j < dots.length; j++) {
                    if (j == i) {
                        //表示正选中
                        dots[j].setBackgroundResource(R.drawable.page_indicator_focused);
                    } else {
                        dots[j].setBackgroundResource(R.drawable.page_indicator);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        holder.imagePager.setCurrentItem(0);

        //设置点击事件监听
        final int collectLayoutId = holder.collectLayout.getId();
        // The ids are read into final locals so the anonymous listeners can capture them; each one
        // names the tapped area for the receiver.
        final int commentLayoutId = holder.commentLayout.getId();
        final int thumbLayoutId = holder.thumbLayout.getId();
        final int actionLayoutId = holder.actionLayout.getId();
        final int moreTextId = holder.moreText.getId();
        final int userLayoutId = holder.userLayout.getId();
        final int imagePagerId = holder.imagePager.getId();


        // Listeners are attached again on every bind, so a recycled row reports its current
        // position and not the one it was first built for.
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView, parent, position, moreTextId);
            }
        });

        // The icon tap reports the id of the collect layout, not the icon's own id, so the
        // receiver should match on collectLayout.
        holder.collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView, parent, position, collectLayoutId);
            }
        });

        // As with collect, the thumbs-up icon reports the thumb layout's id.
        holder.thumbIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView, parent, position, thumbLayoutId);
            }
        });

        // The comment icon reports the comment layout's id.
        holder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView, parent, position, commentLayoutId);
            }
        });

        holder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView, parent, position, actionLayoutId);
            }
        });

        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView, parent, position, userLayoutId);
            }
        });
        // Every bind makes a new pager adapter holding this bind's URLs, row, parent, position and
        // pager id, so page taps report the current post.
        final PostImagePagerAdapter postImagePagerAdapter = new PostImagePagerAdapter(imageUrls, activity, rowView, parent, position, imagePagerId);

        holder.imagePager.setAdapter(postImagePagerAdapter);

        return rowView;
    }


    /**
     * Per-row cache of child views, stored as the row's tag; its fields are filled once when the
     * row is inflated.
     */
    private class PostViewHolder {
        CircleImageView avatar;
        ImageView genderIcon;
        ImageView commentIcon;
        ImageView collectIcon;
        ImageView thumbIcon;

        /**
         * These layout views are used only for their ids, which are passed to the click listener.
         */
        AutoRelativeLayout collectLayout;
        AutoRelativeLayout thumbLayout;
        AutoRelativeLayout commentLayout;

        //点赞和评论布局
        LinearLayout actionLayout;
        //用户信息布局
        LinearLayout userLayout;
        /**
         * The more-text view is hidden on every bind but still has a click listener.
         */
        TextView moreText;
        TextView commentCount;
        TextView petName;
        TextView dateText;
        TextView thumbCount;
        TextView contentText;
        //小点布局
        LinearLayout dotsLayout;
        //图片显示布局
        private ViewPager imagePager;

    }


    /*图片滑动pager*/
    private class PostImagePagerAdapter extends BannerPagerAdapter {

        /**
         * Inside this class, position is the enclosing adapter's stored list position, not the
         * page index passed to instantiateItem, so every page of a post reports the same row.
         */
        private class PostImageClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView, parent, position, imagePagerId);
            }
        }

        /**
         * These fields hold one bind's row context so that any page tap can rebuild the same
         * callback arguments as the row's other taps.
         */
        private View rowView;
        private ViewGroup parent;
        private int position;
        private int imagePagerId;

        PostImagePagerAdapter(List<String> list, Context context, View rowView, ViewGroup parent, int position, int imagePagerId) {
            super(list, context);
            this.rowView = rowView;
            this.parent = parent;
            this.position = position;
            this.imagePagerId = imagePagerId;
        }

        /**
         * The superclass builds the page; its result is cast to View, which assumes
         * BannerPagerAdapter returns the page view itself.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = (View) super.instantiateItem(container, position);
            // A new listener is attached to each page as it is created, so pages that are
            // destroyed and made again still report taps.
            view.setOnClickListener(new PostImageClickListener());
            return view;
        }

    }


}
