/*
 * Lets the user write a post with text, topic tags and several images, then compresses the images
 * and uploads everything in one request. Images can come from several places: the launching
 * intent, the picker grid, the camera screen, or the list edited in the preview screen. All of
 * them end up in imageItems, the one list the grid adapter shows. Publishing checks each path and
 * starts one Luban job per file. Each finished job fills its slot in compressedFiles, and the job
 * that fills the last slot calls uploadDynamic. That method builds the multipart parts, sends
 * them, and on success closes the screen and dispatches PUBLISH_DYNAMIC_SUCCESS through EventBus2.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.ImagePickerAdapter;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.TopicIdBean;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.TextLimitWatcher;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.CommomDialog;
import com.tortevex.sherpa.ui.util.ImageLoaderUtil;
import com.tortevex.sherpa.util.AppConstants;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.LogUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.model.UserModel;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*编辑文字 and 照片*/
public class PublishDynamicActivity extends BaseActivity implements ImagePickerAdapter.ItemClickListener {

    @Override
    public int getLayoutID() {
        return R.layout.activity_publish_dynamic;
    }

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Holds the most recent list returned by the picker or the preview screen; it is only read
     * inside onActivityResult.
     */
    ArrayList<ImageItem> pickedItems = null;
    @BindView(R.id.edt_msg)
    RichEditText edtMsg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ImagePickerAdapter imageAdapter;
    /**
     * The list shown by the adapter and the one that gets uploaded. Its order decides which image
     * becomes img1 to img4 and which index each file takes in compressSourceFiles and
     * compressedFiles.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Passed to the adapter, and used to set the picker's remaining quota as maxImageCount minus
     * imageItems.size(). For example, with one image already chosen the limit becomes 3.
     */
    private int maxImageCount = 4;
    /**
     * These lists are handed to the rich editor builder as its topic and @-user models.
     */
    List<com.shuyu.textutillib.model.TopicModel> topicModels = new ArrayList<>();
    List<UserModel> atModels = new ArrayList<>();
    private List<TopicIdBean> topicIdBeans = new ArrayList<>();
    /**
     * Sent as the first argument of publishPost. Every place that assigns it uses "I", and
     * submitDynamic only builds the source list when it equals "I".
     */
    private String mediaType;
    private String petId;
    /**
     * Compressed files for the parts img1 to img4, reset and refilled each time uploadDynamic
     * runs; file5 is passed to publishPost as it stands.
     */
    private File file1;
    private File file2;
    private File file3;
    private File file4;
    private File file5;
    private String path;
    /**
     * Empty string when the text has no topics, otherwise the Base64 of a JSON array of
     * TopicIdBean.
     */
    private String topicJson;
    private ImageLoaderUtil imageLoader;
    private ArrayList<ImageItem> intentItems = new ArrayList<>();

    /**
     * The intent's "imageItem" list is added first, then the image at the "path" extra, so a path
     * image always comes after the intent items.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        path = getExtra("path");
        imageLoader = new ImageLoaderUtil(context);
        imageLoader.openMultiImagePicker(4);
        mediaType = "I";
        intentItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("imageItem");
        if (intentItems != null) {
            imageItems.addAll(intentItems);
        }
        if (path != null) {
            // Decoding checks that the file is a usable image and gives its dimensions. If
            // decoding fails, only a toast is shown and nothing is added.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                ImageItem imageItem = new ImageItem();
                imageItem.addTime = System.currentTimeMillis();
                imageItem.height = bitmap.getHeight();
                imageItem.width = bitmap.getWidth();
                imageItem.name = "示例应用" + System.currentTimeMillis();
                imageItem.path = path;
                // This size is the decoded bitmap's memory size, not the file size. For example,
                // rows of 4000 bytes times 750 rows gives 3,000,000.
                imageItem.size = bitmap.getRowBytes() * bitmap.getHeight();
                imageItem.mimeType = "image";
                imageItems.add(imageItem);
            } else {
                toast("图片无效，请选择其他的试试");
            }
        }
        initToolBar(toolbar, "");
        // petId is read from the intent here and passed unchanged to publishPost.
        petId = getIntent().getStringExtra("petId");
        titleTxt.setText("编辑文字和照片");
        // The publish button sends its clicks to onClick in this activity.
        tvAdd.setOnClickListener(this);
        tvAdd.setText("发布");
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setTextColor(getResources().getColor(R.color.main_color));
        initImageRecycler();
        initRichEditor();
        // Limits the message to 500 characters through a watcher attached to edtMsg.
        TextLimitWatcher textLimitWatcher = new TextLimitWatcher();
        textLimitWatcher.setContext(context);
        textLimitWatcher.setMaxLength(500);
        edtMsg.addTextChangedListener(textLimitWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // A tap that DoubleClickGuard reports as too fast is dropped, so a burst of taps
                // publishes only once.
                if (DoubleClickGuard.isFastDoubleClick(R.id.tv_add)) {
                    return;
                }
                submitDynamic();
                break;
        }
    }

    /**
     * Connects edtMsg to the topic and user lists. Triggering a topic opens TopicListActivity with
     * request code 7, whose result onActivityResult passes back to the editor; the @ trigger does
     * nothing.
     */
    private void initRichEditor() {
        com.shuyu.textutillib.RichEditBuilder config = new com.shuyu.textutillib.RichEditBuilder();
        config.setEditText(edtMsg);
        config.setTopicModels(topicModels);
        config.setUserModels(atModels);
        config.setColorAtUser("#FF00C0");
        config.setColorTopic("#EA6172");
        config.setEditTextAtUtilJumpListener(new com.shuyu.textutillib.listener.OnEditTextUtilJumpListener() {
            @Override
            public void notifyAt() {

            }

            @Override
            public void notifyTopic() {//#
                Intent intent = new Intent(context, TopicListActivity.class);
                startActivityForResult(intent, 7);
            }
        });
        // builder() applies the settings made above, so it must come after every setter.
        config.builder();
    }

    /**
     * Shows images in a two-column grid. The adapter is given the same imageItems list that the
     * rest of this class changes.
     */
    private void initImageRecycler() {
        imageAdapter = new ImagePickerAdapter(this, imageItems, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }


    /**
     * actionType 1 together with the iv_del view removes the image at that position. Any other
     * action either previews the image or, when position is -1, opens the image source dialog.
     */
    @Override
    public void onItemClick(View view, int position, int actionType) {
        switch (actionType) {
            case 1://删除
                switch (view.getId()) {
                    case R.id.iv_del:
                        imageItems.remove(position);
                        imageAdapter.setItems(imageItems);
                        imageAdapter.notifyDataSetChanged();
                        break;
                }
                break;

            default://预览图片
                if (position != -1) {
                    // The path is checked before previewing. A missing file shows a toast and
                    // refreshes the grid instead of opening the preview.
                    if (imageItems.get(position).path == null) {
                        toast("此图片无效");
                        return;
                    }
                    File file = new File(imageItems.get(position).path);

                    if (!file.exists()) {
                        toast("此图片不存在");
                        imageAdapter.notifyDataSetChanged();
                        return;
                    }
                    Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                    // The preview gets the adapter's selected items. When it returns
                    // RESULT_CODE_BACK with request 101, its list replaces imageItems.
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    intentPreview.putExtra("isPreview", "");
                    startActivityForResult(intentPreview, 101);
                } else {
                    showImageSourceDialog();
                }
                break;
        }
    }


    /**
     * Results are matched first by result code and then by request code. Picker and camera both
     * use request 100, so only the result code tells them apart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && resultCode == RESULT_OK) {
            com.shuyu.textutillib.model.TopicModel model = (com.shuyu.textutillib.model.TopicModel) data.getSerializableExtra("topicModel");
            edtMsg.resolveTopicResult(model);
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//正常选照片
            if (data != null && requestCode == 100) {
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (pickedItems != null) {
                    mediaType = "I";
                    // A result from the picker grid adds to the current images rather than
                    // replacing them.
                    imageItems.addAll(pickedItems);
                    imageAdapter.setItems(imageItems);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//点击返回
            if (data != null && requestCode == 101) {
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (pickedItems != null) {
                    mediaType = "I";
                    // The preview can delete images, so its returned list replaces imageItems
                    // completely.
                    imageItems.clear();
                    imageItems.addAll(pickedItems);
                    imageAdapter.setItems(imageItems);
                }
            }

        } else if (resultCode == 100) {//拍照
            if (data != null && requestCode == 100) {
                // The camera returns a single path string under the "extra_image_items" key. It is
                // decoded and measured the same way as the "path" extra in initAllMembersView.
                String newPath = data.getStringExtra("extra_image_items");
                if (newPath != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(newPath);
                    if (bitmap == null) {
                        toast("图片无效，请选择其他的试试");
                        return;
                    }
                    ImageItem imageItem = new ImageItem();
                    imageItem.addTime = System.currentTimeMillis();
                    imageItem.height = bitmap.getHeight();
                    imageItem.width = bitmap.getWidth();
                    imageItem.name = "示例应用" + System.currentTimeMillis();
                    imageItem.path = newPath;
                    imageItem.size = bitmap.getRowBytes() * bitmap.getHeight();
                    imageItem.mimeType = "image";
                    imageItems.add(imageItem);
                    imageAdapter.setItems(imageItems);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /*文件类型 I是图片*/
    private void submitDynamic() {

        // Publishing with no images stops here with a toast.
        if (imageItems.size() == 0) {
            toast("请选择文件或者视频");
            return;
        }
        if (mediaType.equals("I")) {//照片
            compressSourceFiles = new ArrayList<>();
            // Stops at the first image whose path is null or whose file does not exist. The toast
            // gives its 1-based position, so a bad third image reports 3.
            for (int i = 0; i < imageItems.size(); i++) {
                if (imageItems.get(i).path == null) {
                    toast("第" + (i + 1) + "张图片无效");
                    return;
                }
                File file = new File(imageItems.get(i).path);
                if (!file.exists()) {
                    toast("第" + (i + 1) + "张图片无效");
                    return;
                }
                compressSourceFiles.add(file);
            }
        }
        // Fills compressedFiles with one null per source, so three sources give [null, null,
        // null]. The callbacks can then set() any index in any order, and the null test in
        // onSuccess can tell when every file is done.
        compressedFiles = new ArrayList<>(Collections.nCopies(compressSourceFiles.size(), (File) null));
        compressImages();//压缩并且上传
    }

    /**
     * Both choices set the picker's limit to the slots left and use request code 100. The camera
     * route also passes the current selection on to CameraActivity.
     */
    private void showImageSourceDialog() {
        CommomDialog dialog = new CommomDialog(context, R.style.unicom_dialog, new CommomDialog.CameraListener() {
            @Override
            public void onCameraClick() {
                com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra("type", "multiSelect");
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, 100);
            }
        }, new CommomDialog.PhotoListener() {
            @Override
            public void onPhotoClick() {
                com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
                Intent intent = new Intent(PublishDynamicActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 100);
            }
        }, 2);
        dialog.show();
    }

    /**
     * Target folder for compressed images on external storage. mkdirs creates it if needed, and
     * the same path is returned whether or not it was created.
     */
    private String getSavePath() {
        String filePath = Environment.getExternalStorageDirectory() + "/示例应用/图片/";
        File file = new File(filePath);
        if (file.mkdirs()) {
            return filePath;
        }
        return filePath;
    }

    private List<File> compressSourceFiles = new ArrayList<>();
    private List<File> compressedFiles = new ArrayList<>();

    /**
     * Maps compressedFiles onto file1 to file4 by the size of imageItems. For example, two images
     * set file1 and file2 and leave file3 and file4 null.
     */
    private void uploadDynamic() {
        file1 = null;
        file2 = null;
        file3 = null;
        file4 = null;
        if (imageItems.size() == 1) {
            file1 = compressedFiles.get(0);
        }
        if (imageItems.size() == 2) {
            file1 = compressedFiles.get(0);
            file2 = compressedFiles.get(1);
        }
        if (imageItems.size() == 3) {
            file1 = compressedFiles.get(0);
            file2 = compressedFiles.get(1);
            file3 = compressedFiles.get(2);
        }
        if (imageItems.size() == 4) {
            file1 = compressedFiles.get(0);
            file2 = compressedFiles.get(1);
            file3 = compressedFiles.get(2);
            file4 = compressedFiles.get(3);
        }
        MultipartBody.Part img1 = null;
        MultipartBody.Part img2 = null;
        MultipartBody.Part img3 = null;
        MultipartBody.Part img4 = null;
        // img1 is always built. This relies on submitDynamic having rejected an empty image list.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file1);
        img1 = MultipartBody.Part.createFormData("img1", file1.getName(), requestFile);
        LogUtils.log(file1.getName());

        // Parts 2 to 4 are created only for files that exist; the missing ones are passed to
        // publishPost as null.
        if (file2 != null) {
            RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/jpg"), file2);
            LogUtils.log("size=2");
            img2 = MultipartBody.Part.createFormData("img2", file2.getName(), requestFile2);
        }

        if (file3 != null) {
            RequestBody requestFile3 = RequestBody.create(MediaType.parse("image/jpg"), file3);
            img3 = MultipartBody.Part.createFormData("img3", file3.getName(), requestFile3);
            LogUtils.log("size=3");
        }

        if (file4 != null) {
            RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/jpg"), file4);
            img4 = MultipartBody.Part.createFormData("img4", file4.getName(), requestFile2);
            LogUtils.log("size=4");
        }
        // Topic ids and names come from the topics the editor recognised in the text.
        topicIdBeans = new ArrayList<>();
        for (int i = 0; i < edtMsg.getRealTopicList().size(); i++) {
            topicIdBeans.add(new TopicIdBean(edtMsg.getRealTopicList().get(i).getTopicId(),
                    edtMsg.getRealTopicList().get(i).getTopicName()));
        }
        if (topicIdBeans.size() == 0) {
            topicJson = "";
        } else {
            // Base64.DEFAULT adds line breaks, so the encoded value can contain newlines.
            topicJson = Base64.encodeToString(JSON.toJSONString(topicIdBeans).getBytes(), Base64.DEFAULT);
        }
        // These lines log the same topic data serialised with both Gson and fastjson, and then the
        // encoded value.
        LogUtils.log("topicLength==========" + new Gson().toJson(edtMsg.getRealTopicList()));
        LogUtils.log("topicLength==========" + JSON.toJSONString(edtMsg.getRealTopicList()));
        LogUtils.log("topicLength==========" + new Gson().toJson(topicIdBeans));
        LogUtils.log("topicLength==========" + JSON.toJSONString(topicIdBeans));
        LogUtils.log("topicLength==========" + topicJson);
        Map<String, RequestBody> descParams = new HashMap<>();

        // The message is trimmed, and the text parts are created with no media type.
        descParams.put("content", RequestBody.create(null, String.valueOf(edtMsg.getText().toString().trim())));
        descParams.put("topicJson", RequestBody.create(null, topicJson));
        RetrofitFactory.getInstence().API().publishPost(mediaType, img1, img2, img3, img4, file5, descParams, petId)
                .compose(setThread()).
                subscribe(new BaseObserver<BaseResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean> t) throws Exception {
                        LogUtils.log(t.getMsg());
                        // The screen closes first, and then the success event is dispatched with
                        // the value 0.
                        finish();
                        EventBus2.getInstance().dispatch(AppConstants.PUBLISH_DYNAMIC_SUCCESS, 0);
                    }
                });

    }

    /**
     * One job is started per source file. Errors are logged and shown, and a failed file leaves its
     * slot in compressedFiles empty, so nothing is uploaded.
     */
    private void compressImages() {

        for (int i = 0; i < compressSourceFiles.size(); i++) {
            if (compressSourceFiles.get(i).getAbsolutePath() != null) {
                // Captures the loop index so that each callback writes to its own slot, whatever
                // order the jobs finish in.
                final int finalJ = i;
                top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(context);
                builder.load(compressSourceFiles.get(i));
                // Luban leaves files below this size, in kilobytes, uncompressed.
                builder.ignoreBy(70);
                builder.setTargetDir(getSavePath());
                builder.setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.log("start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.log("Luban" + file.getAbsolutePath());
                        compressedFiles.set(finalJ, file);
                        // upload once every file has been compressed
                        if (!compressedFiles.contains(null)) {
                            uploadDynamic();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("Luban" + "  e==" + e.getMessage());
                        // The toast names the failed image by its 1-based position.
                        toast(getString(R.string.img_empty_num, finalJ + 1));

                    }
                });
                builder.launch();
            }

        }
    }
}
