/*
 * Renders liked posts as rows with the pet's avatar, name and gender icon, topic-marked content, a
 * relative date, comment and like counts, an image pager with page dots, and follow, collect,
 * like, share, comment and action areas. Every tap is forwarded to itemClickListener together with
 * the row view, the parent, the position and an id naming the tapped area, and the receiver tells
 * the actions apart by that id. bindListener sets that listener and the view mode, and it must run
 * before any tap because no handler checks for null. Taps on a pager image travel through
 * PostImagePagerAdapter to the same listener, carrying the pager's id.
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
import com.tortevex.sherpa.biz.bean.MyLikeListBean;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.util.TopicRichTextHelper;
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends BaseAdapter {
    /**
     * Package-visible so the nested pager click listener can reach it; it stays null until
     * bindListener runs.
     */
    ClickListener itemClickListener;
    private List<MyLikeListBean.ResultBean.PostListBean> posts;
    private Activity activity;
    /**
     * Read in getView: 1 hides the follow button, 2 also sets its text from the follow state, and
     * any other value shows the button without changing its text.
     */
    private int viewMode;

    public LikeListAdapter(List<MyLikeListBean.ResultBean.PostListBean> posts, Activity activity) {
        this.posts = posts;
        this.activity = activity;
    }

    /**
     * Handlers read itemClickListener when a tap happens, so a new listener takes effect at once,
     * while a new view mode applies only to rows bound afterwards.
     */
    public void bindListener(ClickListener listener, int viewMode) {
        this.itemClickListener = listener;
        this.viewMode = viewMode;
    }

    @Override
    public int getCount() {
        if (posts == null) {
            return 0;
        }
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the post.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LikeListHolder likeListHolder = new LikeListHolder();
        // Only a freshly inflated row looks up its views; a recycled row brings its holder from
        // the tag, so every state below has to be set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.post_list_like_item, null);
            likeListHolder.collectIcon = (ImageView) convertView.findViewById(R.id.collection_image_view);
            likeListHolder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar_image_view);
            likeListHolder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            ImageView genderIcon = (ImageView) convertView.findViewById(R.id.spaniel_gender_image_view);
            likeListHolder.genderIcon = genderIcon;
            likeListHolder.shareIcon = (ImageView) convertView.findViewById(R.id.share_image_view);
            likeListHolder.likeIcon = (ImageView) convertView.findViewById(R.id.like_image_view);
            likeListHolder.commentCountView = (TextView) convertView.findViewById(R.id.comment_count_text_view);
            likeListHolder.nameView = (TextView) convertView.findViewById(R.id.name_text_view);
            likeListHolder.dateView = (TextView) convertView.findViewById(R.id.date_view);
            likeListHolder.likeCountView = (TextView) convertView.findViewById(R.id.like_count_text_view);
            likeListHolder.contentView = (TextView) convertView.findViewById(R.id.content_text_view);
            likeListHolder.dotsLayout = (LinearLayout) convertView.findViewById(R.id.dots_layout);
            likeListHolder.imagePager = (ViewPager) convertView.findViewById(R.id.post_view_pager);
            LinearLayout actionsLayout = (LinearLayout) convertView.findViewById(R.id.actions_layout);
            likeListHolder.actionsLayout = actionsLayout;
            likeListHolder.collectLayout = (AutoRelativeLayout) convertView.findViewById(R.id.collect_layout);
            likeListHolder.likeLayout = (AutoRelativeLayout) convertView.findViewById(R.id.like_layout);
            likeListHolder.shareLayout = (AutoRelativeLayout) convertView.findViewById(R.id.share_layout);
            likeListHolder.followView = (TextView) convertView.findViewById(R.id.follow_text_view);
            convertView.setTag(likeListHolder);
        } else {
            likeListHolder = (LikeListHolder) convertView.getTag();
        }

        likeListHolder.contentView.setVisibility(View.GONE);
        Glide.with(activity).load(posts.get(position).getPetHeadImgUrl()).into(likeListHolder.avatar);
        // Only "F" and "M" choose an icon; any other value leaves the icon as the layout or a
        // recycled row left it. The gender value must not be null, since equals is called on it.
        if (posts.get(position).getPetGender().equals("F")) {
            likeListHolder.genderIcon.setImageResource(R.drawable.spaniel_gender_female);
        } else if (posts.get(position).getPetGender().equals("M")) {
            likeListHolder.genderIcon.setImageResource(R.drawable.spaniel_gender_male);
        }

        // Only "Y" counts as collected; any other value shows the not-collected icon.
        if (posts.get(position).getCollectionIs().equals("Y")) {
            likeListHolder.collectIcon.setImageResource(R.drawable.collection_yes_icon);
        } else {
            likeListHolder.collectIcon.setImageResource(R.drawable.collection_no_icon);
        }

        // The liked look comes from getThumbsupTimes being positive, while the number shown comes
        // from getThumbsupNums further down; the count's color follows the same test.
        if (posts.get(position).getThumbsupTimes() > 0) {
            likeListHolder.likeIcon.setImageResource(R.drawable.like_yes_icon);
            likeListHolder.likeCountView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            likeListHolder.likeCountView.setTextColor(activity.getResources().getColor(R.color.colorTxt9));
            likeListHolder.likeIcon.setImageResource(R.drawable.like_no_icon);
        }
        // Only mode 2 rewrites the follow text: "N" shows the follow label, and any other value
        // shows the already-followed label.
        if (viewMode == 2) {
            if (posts.get(position).getFollowIs().equals("N")) {
                likeListHolder.followView.setText(R.string.post_list_follow);
            } else {
                likeListHolder.followView.setText(R.string.post_list_follow_has);
            }
        }

        // Visibility is set on every bind because a recycled row may carry the state from another
        // mode.
        if (viewMode == 1) {
            likeListHolder.followView.setVisibility(View.GONE);
        } else {
            likeListHolder.followView.setVisibility(View.VISIBLE);
        }
        // Topic beans are turned into the rich-text library's TopicModel (description, id, count)
        // so the helper can mark topics inside the post content; getTopics must not return null.
        TopicRichTextHelper topicRichTextHelper = new TopicRichTextHelper();
        List<com.shuyu.textutillib.model.TopicModel> topicItemList = new ArrayList<>();
        List<MyLikeListBean.ResultBean.PostListBean.TopicsBean> topics = posts.get(position).getTopics();

        for (int i = 0; i < topics.size(); i++) {
            com.shuyu.textutillib.model.TopicModel topicItem = new com.shuyu.textutillib.model.TopicModel(topics.get(i).getTopicDec(),
                    topics.get(i).getId(), topics.get(i).getNums());
            topicItemList.add(topicItem);
        }
        topicRichTextHelper.showTopicText(posts.get(position).getContent(), likeListHolder.contentView,
                topicItemList, activity);

        String timeAgo = TimeUtil.formatTimeAgo(posts.get(position).getCreateDate());
        likeListHolder.dateView.setText(timeAgo);
        // The count is joined with "" so setText gets a String; a bare int would be read as a
        // resource id.
        likeListHolder.commentCountView.setText(posts.get(position).getCommentNums() + "");
        likeListHolder.nameView.setText(posts.get(position).getPetName());
        likeListHolder.likeCountView.setText(posts.get(position).getThumbsupNums() + "");
        List images = new ArrayList();
        images.add(posts.get(position).getImg1Url());
        if (posts.get(position).getImg2Url() != null) {
            images.add(posts.get(position).getImg2Url());
        }
        if (posts.get(position).getImg3Url() != null) {
            images.add(posts.get(position).getImg3Url());
        }
        if (posts.get(position).getImg4Url() != null) {
            images.add(posts.get(position).getImg4Url());
        }

        DisplayMetrics dm = new DisplayMetrics();
        // Worked example: on a 1080-pixel-wide screen the pager height becomes 1080 - 84 = 996
        // pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // The cast requires the pager's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) likeListHolder.imagePager.getLayoutParams();
        layoutParams.height = screenWidth - 84;
        likeListHolder.imagePager.setLayoutParams(layoutParams);
        // Image 1 is always added, even when null, and images 2 to 4 only when not null. With
        // images 1 and 3 present, size is 2 and the pager has two pages.
        List imageUrls = new ArrayList();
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
        final int size = imageUrls.size();
        // One dot per page; the array is captured by the page-change listener below.
        final ImageView[] dots = new ImageView[size];

        // A recycled row still holds the previous post's dots, so they are removed first to make
        // the count match this post.
        likeListHolder.dotsLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(activity);
            ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(10, 10);
            imageView.setLayoutParams(layoutParams1);
            // The first dot starts highlighted to match page 0, which setCurrentItem selects
            // further down.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.spot_on);
            } else {
                imageView.setBackgroundResource(R.drawable.spot_off);
            }
            dots[i] = imageView;
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mParams.leftMargin = 5;
            mParams.rightMargin = 5;
            likeListHolder.dotsLayout.addView(imageView, mParams);
        }

        // Listeners from an earlier bind are removed so a recycled pager stops updating another
        // post's dots.
        likeListHolder.imagePager.clearOnPageChangeListeners();
        likeListHolder.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Here position is the selected page, which shadows the row position; only the dot
                // with that index is highlighted.
                for (int i = 0; i < dots.length; i++) {
                    if (i == position) {
                        dots[i].setBackgroundResource(R.drawable.spot_on);
                    } else {
                        dots[i].setBackgroundResource(R.drawable.spot_off);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        likeListHolder.imagePager.setCurrentItem(0);
        // The ids are read once and captured as finals so each handler reports which area was
        // tapped. The collect, like and share icons report the id of the surrounding layout, not
        // the icon's own id.
        final int collectLayoutId = likeListHolder.collectLayout.getId();
        final int shareLayoutId = likeListHolder.shareLayout.getId();
        final int likeLayoutId = likeListHolder.likeLayout.getId();
        final int actionsLayoutId = likeListHolder.actionsLayout.getId();
        final int followLayoutId = likeListHolder.followView.getId();
        final int commentLayoutId = likeListHolder.commentLayout.getId();
        final int pagerId = likeListHolder.imagePager.getId();
        // A final copy of convertView lets the anonymous handlers capture it.
        final View rowView = convertView;
        likeListHolder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler keeps the position from this bind; when the row is rebound, new
                // handlers replace these.
                itemClickListener.onClick(rowView, parent, position, followLayoutId);
            }
        });

        likeListHolder.collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(rowView, parent, position, collectLayoutId);
            }
        });

        likeListHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(rowView, parent, position, likeLayoutId);
            }
        });

        likeListHolder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(rowView, parent, position, shareLayoutId);
            }
        });

        likeListHolder.actionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(rowView, parent, position, actionsLayoutId);
            }
        });

        likeListHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(rowView, parent, position, commentLayoutId);
            }
        });
        // A new pager adapter is set on every bind with this post's URLs. It is handed this
        // adapter rather than the listener itself, so it reads whichever listener is bound when a
        // tap happens.
        likeListHolder.imagePager.setAdapter(new PostImagePagerAdapter(this, imageUrls, activity, convertView,
                parent, position, pagerId));

        return convertView;
    }

    private class LikeListHolder {
        CircleImageView avatar;
        TextView nameView;
        TextView dateView;
        TextView contentView;
        LinearLayout dotsLayout;
        ImageView genderIcon;
        TextView commentCountView;
        ImageView likeIcon;
        ImageView shareIcon;
        TextView likeCountView;
        ImageView collectIcon;
        AutoRelativeLayout collectLayout;
        AutoRelativeLayout likeLayout;
        AutoRelativeLayout shareLayout;
        LinearLayout actionsLayout;
        LinearLayout commentLayout;
        private ViewPager imagePager;
        TextView followView;
    }

    /**
     * Extends BannerPagerAdapter so that each page view it creates gets a click handler, which
     * reports the tap as a click on the pager of the owning row. Being static, it keeps the row
     * view, parent, position and pager id in its own fields.
     */
    final static class PostImagePagerAdapter extends BannerPagerAdapter {
        final LikeListAdapter adapter;
        final View itemView;
        final ViewGroup parent;
        final int position;
        final int pagerId;

        PostImagePagerAdapter(LikeListAdapter adapter, List data, Context context,
                              View itemView, ViewGroup parent, int position, int pagerId) {
            super(data, context);
            this.adapter = adapter;
            this.itemView = itemView;
            this.parent = parent;
            this.position = position;
            this.pagerId = pagerId;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // BannerPagerAdapter builds the page, and its result is cast to View so a listener can
            // be attached.
            View view = (View) super.instantiateItem(container, position);
            view.setOnClickListener(new PostImageClickListener(this));
            return view;
        }

        static class PostImageClickListener implements View.OnClickListener {
            final PostImagePagerAdapter pagerAdapter;

            PostImageClickListener(PostImagePagerAdapter pagerAdapter) {
                this.pagerAdapter = pagerAdapter;
            }

            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, so it must be set by then.
                pagerAdapter.adapter.itemClickListener.onClick(pagerAdapter.itemView, pagerAdapter.parent,
                        pagerAdapter.position, pagerAdapter.pagerId);
            }
        }
    }
}
