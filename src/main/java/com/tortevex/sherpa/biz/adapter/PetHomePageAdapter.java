/*
 * Shows a pet's posts either as a one-column list of full post cards or as a grid of first images,
 * choosing the form from the GridLayoutManager's span count on each call. onCreateViewHolder
 * inflates the matching layout, and the holder looks up only the views that layout has, so
 * bindPost runs only on list holders and bindImage only on grid ones. Every tap goes to one
 * ClickListener with the post position and a view id that tells the taps apart. A post's image
 * pager reports its page taps the same way through PetBannerAdapter.
 */
package com.tortevex.sherpa.biz.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.PetHomeBean;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.util.TopicRichTextHelper;
import com.tortevex.sherpa.view.CircleImageView;
import com.shuyu.textutillib.model.TopicModel;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PetHomePageAdapter extends RecyclerView.Adapter<PetHomePageAdapter.PetHomeViewHolder> {

    /**
     * Package-private so PetBannerClickListener can reach it; it must be set through
     * setClickListener before any tap, since the click handlers call it without a check.
     */
    ClickListener clickListener;
    private List<PetHomeBean.ResultBean.PostList> posts;
    /**
     * Shared with the RecyclerView; its span count decides every item's view type.
     */
    private GridLayoutManager layoutManager;
    private Activity activity;

    public PetHomePageAdapter(List<PetHomeBean.ResultBean.PostList> posts, GridLayoutManager layoutManager, Activity activity) {
        this.posts = posts;
        this.layoutManager = layoutManager;
        this.activity = activity;
    }


    @Override
    public void onBindViewHolder(@NonNull PetHomeViewHolder holder, final int position) {

        final PetHomeBean.ResultBean.PostList postList = posts.get(position % 4);

        // The type comes from the current span count, the same source onCreateViewHolder used, so
        // the holder has the views the chosen bind method needs.
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            bindPost(holder, position);
        } else {
            bindImage(holder, position);
        }


    }


    private void bindImage(PetHomeViewHolder holder, final int position) {
        // Grid cells load only the post's first image, at a fixed 500 by 500 size cropped to fill,
        // with a square placeholder while it loads.
        com.bumptech.glide.DrawableTypeRequest load = Glide.with(activity).load(posts.get(position).getImg1Url());
        load.placeholder(R.mipmap.place_holder_square);
        load.override(500, 500);
        load.centerCrop();

        load.into(holder.image);


        // The image view's own id goes to the listener as the kind of tap.
        final int imageId = holder.image.getId();
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, null, position, imageId);
            }
        });
    }

    private void bindPost(PetHomeViewHolder holder, final int position) {
        // Only the first post shows the top badge; the else branch hides it again on a reused
        // holder.
        if (position == 0) {
            holder.topBadge.setVisibility(View.VISIBLE);
        } else {
            holder.topBadge.setVisibility(View.GONE);
        }

        // F and M pick the gender icon; any other value leaves the icon already on the holder.
        if (posts.get(position).getPetGender().equals("F")) {
            holder.genderIcon.setImageResource(R.mipmap.icon_female_1);
        } else if (posts.get(position).getPetGender().equals("M")) {
            holder.genderIcon.setImageResource(R.mipmap.icon_male_1);
        }


        TopicRichTextHelper richTextHelper = new TopicRichTextHelper();
        // Each topic becomes a TopicModel of its description, id and count, which the helper uses
        // to mark topics in the content text.
        List<TopicModel> topicItemList = new ArrayList<TopicModel>();
        List<PetHomeBean.ResultBean.PostList.TopicsBean> topics = posts.get(position).getTopics();
        for (int i = 0; i < topics.size(); i++) {
            topicItemList.add(new TopicModel(topics.get(i).getTopicDec(), topics.get(i).getId(), topics.get(i).getNums()));
        }
        richTextHelper.showTopicText(posts.get(position).getContent(), holder.contentView, topicItemList, activity);

        if (posts.get(position).getCollentionIs().equals("Y")) {
            holder.collectIcon.setImageResource(R.mipmap.icon_collect_2);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.icon_collect_1);
        }
        Glide.with(activity).load(posts.get(position).getPetHeadImgUrl()).into(holder.avatar);
        int isPraised = posts.get(position).getThumbsupTimes();
        // Any positive thumbs-up count here gives the filled icon and blue count text; zero or
        // less gives the plain ones.
        if (isPraised > 0) {
            holder.thumbsIcon.setImageResource(R.mipmap.icon_thumbs_2);
            holder.thumbsCount.setTextColor(activity.getResources().getColor(R.color.px_blue2));
        } else {
            holder.thumbsIcon.setImageResource(R.mipmap.icon_thumbs_1);
            holder.thumbsCount.setTextColor(activity.getResources().getColor(R.color.px_text_1));
        }

        holder.dateView.setText(TimeUtil.formatTimeAgo(posts.get(position).getCreateDate()));
        // Counts are turned into strings by concatenation, since setText with a bare int would be
        // read as a resource id.
        holder.commentCount.setText("" + posts.get(position).getCommentNums());
        holder.petName.setText(posts.get(position).getPetName());
        holder.thumbsCount.setText("" + posts.get(position).getThumbsupNums());
        // Empty or null content hides the text view so that it takes no space.
        if (TextUtils.isEmpty(posts.get(position).getContent())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
        }
        // The pager height is the screen width in pixels minus 84, so a screen 1080 pixels wide
        // gives a pager 996 pixels tall.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imagePager.getLayoutParams();
        params.height = screenWidth - 84;
        holder.imagePager.setLayoutParams(params);

        List<String> imageList = new ArrayList<>();
        // The first image is always added; images 2 to 4 are added only when non-null, giving one
        // to four pages.
        imageList.add(posts.get(position).getImg1Url());
        if (posts.get(position).getImg2Url() != null) {
            imageList.add(posts.get(position).getImg2Url());
        }
        if (posts.get(position).getImg3Url() != null) {
            imageList.add(posts.get(position).getImg3Url());

        }
        if (posts.get(position).getImg4Url() != null) {
            imageList.add(posts.get(position).getImg4Url());

        }

        final int length = imageList.size();
        final ImageView[] dots = new ImageView[length];
        // A reused holder still has the previous post's dots, so they are removed before one dot
        // per image is added, the first blue and the rest gray.
        holder.dotsLayout.removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.icon_dot_blue);
            } else {
                imageView.setBackgroundResource(R.mipmap.icon_dot_gray);
            }
            dots[i] = imageView;
            LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Dots are 10 by 10 pixels with 5 pixels of margin on each side.
            marginParams.leftMargin = 5;
            marginParams.rightMargin = 5;
            //添加到LinearLayout
            holder.dotsLayout.addView(imageView, marginParams);
        }

        // Removes the listener from an earlier bind, which would otherwise keep updating that
        // post's dots array alongside this one.
        holder.imagePager.clearOnPageChangeListeners();
        holder.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Colors the dot at the selected page index blue and every other dot gray; page
                // and dot indexes match because both come from imageList.
                for (int i = 0; i < dots.length; i++) {
                    if (i == position) {
                        dots[i].setBackgroundResource(R.mipmap.icon_dot_blue);
                    } else {
                        dots[i].setBackgroundResource(R.mipmap.icon_dot_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Resets to the first page, which matches the first dot being drawn blue.
        holder.imagePager.setCurrentItem(0);


        // Ids are read now so the handlers can pass them as the kind of tap; the collect icon
        // reports the comment layout's id, and the thumbs and share icons report their own
        // layouts' ids.
        final int commentLayoutId = holder.commentLayout.getId();
        final int shareLayoutId = holder.shareLayout.getId();
        final int thumbsLayoutId = holder.thumbsLayout.getId();
        final int footerLayoutId = holder.footerLayout.getId();
        final int imagePagerId = holder.imagePager.getId();

        holder.collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, null, position, commentLayoutId);
            }
        });
        holder.thumbsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, null, position, thumbsLayoutId);
            }
        });
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, null, position, shareLayoutId);
            }
        });
        holder.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, null, position, footerLayoutId);
            }
        });

        // A new banner adapter on each bind carries this post's images, its position and the pager
        // id, so page taps reach clickListener like the other taps.
        holder.imagePager.setAdapter(new PetBannerAdapter(this, imageList, activity, position, imagePagerId));
    }

    @NonNull
    @Override
    public PetHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Type 2 gets the full post card layout; any other type gets the grid image layout.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_pet_list_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_pet_grid_item, parent, false);
        }
        return new PetHomeViewHolder(view, viewType);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null post list counts as empty.
        return posts == null ? 0 : posts.size();
    }

    // 2 = single-column list item, 1 = grid item
    @Override
    public int getItemViewType(int position) {
        // Read on every call, so changing the span count changes the type of items bound
        // afterwards.
        int spanCount = layoutManager.getSpanCount();
        if (spanCount == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it belongs to the slot, not to the post.
        return position;
    }

    class PetHomeViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        ImageView genderIcon;
        ImageView image;
        TextView petName;
        TextView dateView;
        TextView contentView;
        ViewPager imagePager;
        LinearLayout dotsLayout;
        TextView thumbsCount;
        TextView commentCount;
        ImageView collectIcon;
        ImageView shareIcon;
        ImageView thumbsIcon;
        AutoRelativeLayout commentLayout;
        AutoRelativeLayout shareLayout;
        AutoRelativeLayout thumbsLayout;
        LinearLayout footerLayout;
        LinearLayout topBadge;

        public PetHomeViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            // A list holder finds all the card views; a grid holder finds only the image and
            // leaves the rest null.
            if (viewType == 2) {
                collectIcon = itemView.findViewById(R.id.collect_icon);

                avatar = itemView.findViewById(R.id.avatar);
                genderIcon = itemView.findViewById(R.id.gender_icon);
                shareIcon = itemView.findViewById(R.id.share_icon);
                thumbsIcon = itemView.findViewById(R.id.thumbs_icon);
                commentCount = itemView.findViewById(R.id.comment_count);
                petName = itemView.findViewById(R.id.pet_name_view);
                dateView = itemView.findViewById(R.id.date_view);
                thumbsCount = itemView.findViewById(R.id.thumbs_count);
                contentView = itemView.findViewById(R.id.content_view);
                dotsLayout = itemView.findViewById(R.id.dots_layout);
                imagePager = itemView.findViewById(R.id.image_pager);
                footerLayout = itemView.findViewById(R.id.footer_layout);
                commentLayout = itemView.findViewById(R.id.auto_comment_layout);
                shareLayout = itemView.findViewById(R.id.auto_share_layout);
                thumbsLayout = itemView.findViewById(R.id.auto_thumbs_layout);
                topBadge = itemView.findViewById(R.id.top_badge);
            } else {
                image = itemView.findViewById(R.id.pet_img);

            }
        }
    }
}
