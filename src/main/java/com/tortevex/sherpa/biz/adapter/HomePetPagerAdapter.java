/*
 * Builds one ViewPager page for each PetBean. Each page shows the pet's name, age, level, an
 * optional label and motto, a gender icon, and a round head image circled by an activity progress
 * ring. instantiateItem inflates the page, fills it from the pet at that position and adds it to
 * the container. It returns the page view as its key, which isViewFromObject compares with == and
 * destroyItem removes. Tapping the head opens PetHomePageActivity with the pet's userId and id.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.PetBean;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.view.IdentityImageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class HomePetPagerAdapter extends PagerAdapter {

    private List<PetBean> pets;
    private Context context;

    public HomePetPagerAdapter(List<PetBean> pets, Context context) {
        this.pets = pets;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pets == null ? 0 : pets.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AutoLinearLayout layout;
        TextView name, labelName, motto, degree, tvAge;
        ImageView icSex;
        AutoLinearLayout llTag;

        // The page is inflated without a parent and added to the container at the end of this
        // method. The root must be an AutoLinearLayout for the cast to succeed.
        layout = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.view_pager_pet, null);
        icSex = (ImageView) layout.findViewById(R.id.icSex);
        llTag = (AutoLinearLayout) layout.findViewById(R.id.llTag);
        name = (TextView) layout.findViewById(R.id.name);
        tvAge = (TextView) layout.findViewById(R.id.tvAge);
        labelName = (TextView) layout.findViewById(R.id.labelName);
        motto = (TextView) layout.findViewById(R.id.motto);
        degree = (TextView) layout.findViewById(R.id.degree);


        // Declared final so the click handler below can read it.
        final PetBean pet = pets.get(position);
        name.setText(pet.getName());
        // Example: an age of 3 is shown as "3" followed by the R.string.year text.
        tvAge.setText(pet.getAge() + context.getString(R.string.year));
        //设置宠物级别和年龄的字体
        degree.setTypeface(FontUtil.getTypeface(context));
        tvAge.setTypeface(FontUtil.getTypeface(context));
        degree.setText("LV" + pet.getActiveGrade());
        // A null label hides the whole tag row.
        if (pet.getNowLabel() != null) {
            llTag.setVisibility(View.VISIBLE);
            labelName.setText(pet.getNowLabel());
        } else {
            llTag.setVisibility(View.GONE);
            labelName.setText(pet.getNowLabel());
        }
        // When the motto is null the text view keeps the text from the layout.
        if (pet.getMotto() != null) {
            motto.setText(pet.getMotto());
        }
        // Only "F" selects the female icon; any other value shows the male icon. The gender must
        // not be null, or equals throws.
        if (pet.getGender().equals("F")) {
            icSex.setImageResource(R.mipmap.ic_mine_female);
        } else {
            icSex.setImageResource(R.mipmap.ic_mine_male);
        }

        IdentityImageView head = (IdentityImageView) layout.findViewById(R.id.riv);
        Glide.with(context.getApplicationContext())
                .load(pet.getHeadImgUrl())
                .into(head.getBigCircleImageView());
        head.setIsprogress(true);
        // The ring's maximum is the pet's upActiveFraction and its current value is its
        // activeFraction.
        head.setProgressMax(pet.getUpActiveFraction());
        head.setProgress(pet.getActiveFraction());
        //处理进度条和头像的间隔
        head.setBorderWidth(DisplayUtil.scaleToScreenAlt(context, 15));
        head.setmPaintWidth(DisplayUtil.scaleToScreenAlt(context, 15));
        head.setProgressColor(R.color.theme_color);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PetHomePageActivity.class);
                intent.putExtra("userId", pet.getUserId());
                intent.putExtra("petId", pet.getId());
                context.startActivity(intent);
            }
        });

        head.setBorderColor(R.color.default_unprogress_color_twenty);
        // The page is added to the container before AutoUtils.autoSize runs on it.
        container.addView(layout);
        com.zhy.autolayout.utils.AutoUtils.autoSize(layout, 2);
        return layout;
    }
}
