/*
 * Lets the user crop an image file and returns the cropped copy to the caller. initAllMembersView
 * reads the "path" extra, loads a sampled bitmap into the crop layout and attaches a clip layer
 * through initClipLayer. Tapping tv_add takes the cropped bitmap, saves it with BitmapUtil, and
 * finishes with RESULT_OK and the saved file's absolute path under "path".
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.util.BitmapUtil;
import com.tortevex.sherpa.view.clipphoto.EnjoyCropLayout;
import com.tortevex.sherpa.view.clipphoto.core.BaseLayerView;
import com.tortevex.sherpa.view.clipphoto.core.clippath.ClipPathLayerView;
import com.tortevex.sherpa.view.clipphoto.core.clippath.ClipShape;
import com.tortevex.sherpa.view.clipphoto.core.mask.MaskFactory;

import java.io.File;
import java.io.IOException;

public class CropActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.enjoy_crop_latyout)
    EnjoyCropLayout enjoyCropLatyout;
    private String path;
    private File imageFile;
    private Bitmap bitmap;

    

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(getResources().getString(2131689706));
        tvAdd.setText(getResources().getString(2131689705));
        tvAdd.setOnClickListener(this);
        // The caller must pass the source image's file path as the "path" extra.
        path = getIntent().getStringExtra("path");
        try {
            imageFile = new File(path);
            if (imageFile == null) {
                toast(2131690195);
                return;
            }
            // If loading throws IOException, the stack trace is printed and initClipLayer is
            // skipped, so no clip layer is attached.
            bitmap = BitmapUtil.loadSampledBitmap(path);
            enjoyCropLatyout.setImage(bitmap);
            initClipLayer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutID() {
        return 2131492923;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // The source file is checked again at tap time. If it is missing, a toast is shown
                // and the screen stays open.
                if(imageFile == null || !imageFile.exists()){
                    toast(2131690195);
                    return;
                }
                // The cropped result comes from the layout's current clip layer.
                bitmap = enjoyCropLatyout.getCropBitmap();
                File file = BitmapUtil.saveBitmapToFile(bitmap);
                Intent intent = new Intent();
                // The caller reads the new file's location from this extra, which uses the same
                // key as the input path.
                intent.putExtra("path", file.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initClipLayer() {
        // The clip layer gets its mask and shape before it is handed to the crop layout.
        BaseLayerView layer = new ClipPathLayerView(this);
        layer.setMask(MaskFactory.createMask());
        layer.setShape(new ClipShape(800));
        enjoyCropLatyout.setLayerView(layer);
        enjoyCropLatyout.setRestrict(true);
    }
}
