/*
 * Shows a pet's QR code, using the pet's circular avatar as its logo, along with the count of
 * authorised managers. Start-up hides both layouts and the avatar view, loads the avatar with
 * Glide, and runs logoTask on a pool thread to download the avatar and crop it to a circle into
 * logoBitmap. Only after that does it call requestQrInfo on the UI thread, so the first code is
 * encoded with the logo when the download works. A successful response shows the layouts and
 * encodes the code off the UI thread; the refresh button and the authorization event request it
 * again.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.QRInfoBean;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.BitmapUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.ThreadPoolHelper;
import com.tortevex.sherpa.view.CircleImageView;
import com.tortevex.sherpa.view.rippingview.DensityUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class QRCodeActivity extends BaseActivity implements EventListener {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_layout)
    AutoLinearLayout llLayout;
    @BindView(R.id.tv_accredit)
    TextView tvAccredit;
    @BindView(R.id.rl_layout)
    AutoRelativeLayout rlLayout;

    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Avatar address from the "url" extra, used both for the Glide view and for the logo download.
     */
    private String imageUrl;
    private String petId;

    /**
     * Kept so onDestroy can hand it to ThreadPoolHelper.removeTask.
     */
    private Runnable logoTask;
    /**
     * Written on the pool thread before requestQrInfo is posted; it stays null when the download
     * fails, and a refresh tapped before the task ends also sees null.
     */
    private Bitmap logoBitmap;

    private String qrCode;

    @Override
    public int getLayoutID() {
        return R.layout.activity_qrcode_show;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(getString(R.string.title_qrcode, getExtra("petName")));
        petId = getIntent().getStringExtra("petId");
        imageUrl = getIntent().getStringExtra("url");
        tvAccredit.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);

        llLayout.setOnClickListener(this);

        llLayout.setVisibility(View.GONE);
        rlLayout.setVisibility(View.GONE);
        Glide.with(context)
                .load(imageUrl)
                .into(iv_head);
        iv_head.setBorderColor(Color.WHITE);
        // A 14 dp border, converted to pixels.
        iv_head.setBorderWidth(DensityUtils.dpToPx(context, 14));
        iv_head.setVisibility(View.GONE);

        logoTask = new Runnable() {
            @Override
            public void run() {
                Bitmap avatar = BitmapUtil.downloadBitmap(imageUrl);
                // A failed download leaves logoBitmap null, and the QR request still runs.
                logoBitmap = avatar != null ? toCircleBitmap(avatar) : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestQrInfo();
                    }
                });
            }
        };
        ThreadPoolHelper.executeTask(logoTask);

    }

    @Override
    public void notifyAllActivity(String ev, int result) {
        super.notifyAllActivity(ev, result);
        // A change in authorisation reloads the QR info, which also updates the manager count.
        if (ev.equals(EventKeys.eventAuthorization)) {
            requestQrInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_accredit:
            // Both the count text and its surrounding layout open authorisation management for
            // this pet.
            case R.id.ll_layout:
                //授权管理
                Intent intent = new Intent(context, ManagerAccreditActivity.class);
                intent.putExtra("petId", petId);
                startActivity(intent);
                break;
            case R.id.tv_refresh:
                //刷新
                requestQrInfo();
                break;
        }
    }

    /**
     * On success this shows both layouts, stores the code text in qrCode, updates the manager
     * count and redraws the bitmap; failures are left to BaseObserver.
     */
    private void requestQrInfo() {
        RetrofitFactory.getInstence().API().getQRCodeMsg(petId)
                .compose(setThread())
                .subscribe(new BaseObserver<QRInfoBean.ResultBean>(context) {

                    @Override
                    protected void onSuccees(BaseEntity<QRInfoBean.ResultBean> t) throws Exception {
                        llLayout.setVisibility(View.VISIBLE);
                        rlLayout.setVisibility(View.VISIBLE);
                        qrCode = t.getResult().getQrCode();
                        tvAccredit.setText(getString(R.string.accredited_manager, t.getResult().getCountAuth()));
                        generateQrCode(qrCode);
                    }
                });

    }

    private void generateQrCode(final String content) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // Encodes at 330 dp converted to pixels in colour #62c9c1, with logoBitmap as the
                // centre logo; onPostExecute shows the result or a failure toast.
                return QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 330), Color.parseColor("#62c9c1"), logoBitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    ivQrcode.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(context, R.string.gain_qr_fail, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Crops the source to a square of its shorter side and masks it to a circle with a white ring.
     * For 300 × 200, ry = 200, rx = 100 and left = 50, so source columns 50 to 250 map onto a 200
     * × 200 output; for 200 × 300 the top 200 rows are used because left stays 0.
     */
    public Bitmap toCircleBitmap(Bitmap source) {
        final float rx;
        final float ry;
        float left;
        Rect rs;
        int width = source.getWidth();
        int height = source.getHeight();
        if (width <= height) {
            rx = width / 2;
            ry = width;
            left = 0;
            rs = new Rect((int) left, 0, (int) ry, (int) ry);
            width = (int) ry;
        } else {
            rx = height / 2;
            ry = height;
            left = (width - height) / 2;
            rs = new Rect((int) left, 0, (int) (width - left), (int) ry);
            width = (int) ry;
        }
        Bitmap output = Bitmap.createBitmap(width,
                width, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        Rect cs = new Rect(0, 0, (int) ry, (int) ry);
        RectF rt = new RectF(cs);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        //设置圆框
        paint.setStrokeWidth(4);
        // A rounded rect whose radius is half its side is a filled white circle; it serves as the
        // mask for the next draw.
        canvas.drawRoundRect(rt, rx, rx, paint);


        // SRC_IN keeps source pixels only where the circle was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//取两层绘制交集避免画边框
        canvas.drawBitmap(source, rs, cs, paint);

        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
        // A radius of width/2 − 2 with a 4 px stroke puts the ring just inside the edge, e.g. from
        // 96 to 100 for a width of 200.
        canvas.drawCircle(width / 2, width / 2, width / 2 - 2, paint);
        return output;
    }


    @Override
    protected void onDestroy() {
        if (logoTask != null) {
            ThreadPoolHelper.removeTask(logoTask);
        }
        super.onDestroy();
    }
}
