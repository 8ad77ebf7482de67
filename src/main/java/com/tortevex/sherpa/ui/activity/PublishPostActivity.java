/*
 * Lets the user write a post with up to four images and a rich-text body that can carry topic
 * tags, then uploads it as a multipart request. Images enter imageItems from intent extras at
 * start-up, from the camera or album picker, or from the preview screen, and the grid adapter is
 * handed that same list. Tapping publish runs checkAndCompress, which checks each file, and then
 * compressImages starts one Luban job per image. Once every job has succeeded, publishPost2 builds
 * up to four image parts plus the content and the Base64 topic JSON, and closes the screen on
 * success. Request codes 7, 15 and 16 tie each screen started here to its branch in
 * onActivityResult.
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
import com.tortevex.sherpa.ui.dialog.CameraDialog;
import com.tortevex.sherpa.ui.util.ImageLoaderUtil;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishPostActivity extends BaseActivity implements ImagePickerAdapter.ItemClickListener {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.edt_msg)
    RichEditText edtMsg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the list most recently returned by the picker or preview screen; it is only read
     * inside onActivityResult before being merged into imageItems.
     */
    ArrayList<ImageItem> selectedItems = null;
    private ImageLoaderUtil imageLoader;
    private String imagePath;
    private ImagePickerAdapter imageAdapter;
    /**
     * Images in grid order; the index of each entry is also the index of its compressed file and
     * decides whether it goes out as img1, img2, img3 or img4.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Upload kind passed to the API; every shown assignment sets "I", and checkAndCompress only
     * collects source files when it is "I".
     */
    private String pickType;
    /**
     * Upper bound on images; the picker limit is this minus the images already chosen, e.g. 4 − 1
     * = 3 more when one is already in the grid.
     */
    private int maxImageCount = 4;
    private String petId;
    List<TopicModel> topicList = new ArrayList<>();
    List<UserModel> userList = new ArrayList<>();
    private File uploadFile;
    /**
     * Set by publishPost2 from compressedFiles; the ones past the image count stay null so their
     * parts are left out.
     */
    private File file1, file2, file3, file4;
    private String topicJson;
    private List<TopicIdBean> topicIds = new ArrayList<>();
    private ArrayList<ImageItem> initialItems = new ArrayList<>();


    @Override
    public int getLayoutID() {
        return R.layout.activity_publish_post;
    }

    /**
     * Wires the RichEditText to the topic and user lists with their highlight colours; when the
     * editor asks for a topic through notifyTopic, TopicListActivity opens with request code 7 and
     * the chosen topic comes back through onActivityResult.
     */
    private void setupRichEditor() {
        RichEditBuilder richUtil = new RichEditBuilder();
        richUtil.setEditText(edtMsg);
        richUtil.setTopicModels(topicList);
        richUtil.setUserModels(userList);
        richUtil.setColorAtUser("#FF00C0");
        richUtil.setColorTopic("#EA6172");
        richUtil.setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
            @Override
            public void notifyAt() {
            }

            @Override
            public void notifyTopic() {
                Intent intent = new Intent(context, TopicListActivity.class);
                startActivityForResult(intent, 7);
            }
        });
        richUtil.builder();

    }

    /**
     * The adapter gets imageItems itself along with the four-image cap, so later setItems calls
     * pass the same list; the two-column grid sends clicks to onItemClick.
     */
    private void initImageGrid() {
        imageAdapter = new ImagePickerAdapter(this, imageItems, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * 显示图片选择器弹框
     */
    private void showPickerDialog() {
        CameraDialog cameraDialog = new CameraDialog(context, R.style.ActionSheetDialogStyle, new CameraDialog.CameraListener() {
            @Override
            public void onCameraSelected() {
                ImagePicker imagePicker = ImagePicker.getInstance();
                // Only the remaining slots can be picked: with three images already chosen the
                // limit is 4 − 3 = 1.
                imagePicker.setSelectLimit(maxImageCount - imageItems.size());
                Intent intent = new Intent(context, CameraActivity.class);
                // CameraActivity gets the current selection; both dialog branches use request code
                // 15, and onActivityResult handles either a picked list (RESULT_CODE_ITEMS) or a
                // single file path (result code 100) for that code.
                intent.putExtra("type", "multiSelect");
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, 15);

            }
        }, new CameraDialog.AlbumListener() {
            @Override
            public void onAlbumSelected() {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setSelectLimit(maxImageCount - imageItems.size());
                Intent intent = new Intent(PublishPostActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 15);

            }
        }, 2);
        cameraDialog.show();
    }


    /**
     * 发表带图的帖子
     */
    private void publishPost2() {
        // Runs only after every compression job succeeded, so compressedFiles holds one file per
        // image in grid order; the fields are cleared first so a shorter list keeps no files from
        // an earlier attempt, e.g. two images set file1 and file2 and leave file3 and file4 null.
        file1 = file2 = file3 = file4 = null;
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
        // img1 is built unconditionally, which relies on checkAndCompress having stopped on an
        // empty list; the later parts stay null when their file is null and are handed to the API
        // as null.
        RequestBody body1 = RequestBody.create(MediaType.parse("image/jpg"), file1);
        MultipartBody.Part photo1 = MultipartBody.Part.createFormData("img1", file1.getName(), body1);
        Logger.info(file1.getName());

        RequestBody body2 = null;
        MultipartBody.Part photo2 = null;
        if (file2 != null) {
            body2 = RequestBody.create(MediaType.parse("image/jpg"), file2);
            Logger.info("size=2");
            photo2 = MultipartBody.Part.createFormData("img2", file2.getName(), body2);
        }
        RequestBody body3 = null;
        MultipartBody.Part photo3 = null;
        if (file3 != null) {
            body3 = RequestBody.create(MediaType.parse("image/jpg"), file3);
            photo3 = MultipartBody.Part.createFormData("img3", file3.getName(), body3);
            Logger.info("size=3");
        }
        RequestBody body4 = null;
        MultipartBody.Part photo4 = null;
        if (file4 != null) {
            body4 = RequestBody.create(MediaType.parse("image/jpg"), file4);
            photo4 = MultipartBody.Part.createFormData("img4", file4.getName(), body4);
            Logger.info("size=4");
        }

        //有话题 转换话题
        topicIds = new ArrayList<>();
        for (int i = 0; i < edtMsg.getRealTopicList().size(); i++) {
            TopicIdBean topicIdBean = new TopicIdBean(edtMsg.getRealTopicList().get(i).getTopicId(),
                    edtMsg.getRealTopicList().get(i).getTopicName());
            topicIds.add(topicIdBean);
        }
        if (topicIds.size() == 0) {
            topicJson = "";
        } else {
            topicJson = Base64.encodeToString(JSON.toJSONString(topicIds).getBytes(), Base64.DEFAULT);
        }
        Logger.info("topicLength==========" + (new Gson().toJson(edtMsg.getRealTopicList())));
        Logger.info("topicLength==========" + (JSON.toJSONString(edtMsg.getRealTopicList())));
        Logger.info("topicLength==========" + (new Gson().toJson(topicIds)));
        Logger.info("topicLength==========" + (JSON.toJSONString(topicIds)));
        Logger.info("topicLength==========" + (topicJson));


        // Text fields travel as parts with no media type; the content is trimmed, so leading and
        // trailing whitespace is dropped.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("content", RequestBody.create(null, edtMsg.getText().toString().trim()));
        map.put("topicJson", RequestBody.create(null, topicJson));
        RetrofitFactory.getInstence()
                .API()
                .publishPost(
                        pickType,
                        photo1,
                        photo2,
                        photo3,
                        photo4,
                        uploadFile,
                        map,
                        petId)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean>(context) {

                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean> t) throws Exception {
                        Logger.info(t.getMsg());
                        // The screen closes and then eventAddPost is dispatched with 0, so
                        // listeners learn that a post was added.
                        finish();
                        EventBus2.getInstance().dispatch(EventKeys.eventAddPost, 0);

                    }
                });
    }

    /**
     * sourceFiles and compressedFiles are parallel by index: compressedFiles starts as the same
     * number of nulls and each Luban callback fills its own slot.
     */
    private List<File> sourceFiles = new ArrayList<>();
    private List<File> compressedFiles = new ArrayList<>();

    //检查图片文件是否存在，然后压缩
    private void checkAndCompress() {
        // Publishing with no image stops here with a toast; the rest of the chain needs at least
        // one image.
        if (imageItems.size() == 0) {
            toast(R.string.img_empty);
            return;
        }

        if (pickType.equals("I")) {
            sourceFiles = new ArrayList<>();
            // An image with no path or a missing file stops the whole publish and names it by its
            // one-based position, e.g. the third image gives 3.
            for (int i = 0; i < imageItems.size(); i++) {
                if (imageItems.get(i).path == null) {
                    toast(getString(R.string.img_empty_num, i+1));
                    return;
                }
                File file = new File(imageItems.get(i).path);
                if (!file.exists()) {
                    toast(getString(R.string.img_empty_num, i+1));
                    return;
                }
                sourceFiles.add(file);
            }
        }


        // Pre-filling with nulls lets compressImages write results in any order and use
        // contains(null) as its completion test.
        compressedFiles = new ArrayList<>(Collections.nCopies(sourceFiles.size(), (File) null));

        compressImages();
    }

    /**
     * 使用 Luban 压缩图片，压缩文件存储在地址为compressDir的文件夹下。
     */
    private void compressImages() {
        // This starts one asynchronous Luban job per source file. compressedFiles is filled at
        // each job's index as the callbacks arrive.
        for (int i = 0; i < sourceFiles.size(); i++) {
            if (sourceFiles.get(i).getAbsolutePath() != null) {
                // The index is copied into a local so each callback writes to its own slot.
                int index = i;
                Luban.Builder builder = Luban.with(context);
                builder.load(sourceFiles.get(i));
                builder.ignoreBy(70);
                // Output goes to getCompressDir(), so each job also makes sure that directory
                // exists.
                builder.setTargetDir(getCompressDir());
                builder.setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Logger.info("start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Logger.info("Luban" + file.getAbsolutePath());
                        compressedFiles.set(index, file);
                        // The upload starts once every index has a file. If any job fails nothing
                        // is sent, and onError names the image.
                        if (!compressedFiles.contains(null)) {
                            publishPost2();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("Luban  e==" + e.getMessage());
                        // A failed job leaves its slot null, so the upload never starts; the toast
                        // uses the one-based index.
                        toast(getString(R.string.img_empty_num, index + 1));
                    }
                });
                builder.launch();
            }
        }
    }

    /**
     * Builds the external-storage Lumora/Pic/ path and calls mkdirs, which returns false when the
     * folder already exists; the empty branch ignores the result either way.
     */
    private String getCompressDir() {
        String compressDir = Environment.getExternalStorageDirectory() + "/Lumora/Pic/";
        File file = new File(compressDir);
        if (file.mkdirs()) {//如果路径不存在
        }
        return compressDir;
    }

    /**
     * Seeds the images before initImageGrid runs, so the adapter is built on a list that already
     * holds them.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        imagePath = getExtra("path");
        imageLoader = new ImageLoaderUtil(context);
        imageLoader.openMultiImagePicker(4);//最多四张
        // pickType starts as "I" so checkAndCompress checks the images.
        pickType = "I";
        //图片
        initialItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("imageItem");
        if (initialItems != null) {
            imageItems.addAll(initialItems);
        }
        if (imagePath != null) {
            // Decoding the whole bitmap supplies width and height; size is the decoded bitmap's
            // byte count rather than the file size, e.g. 1000 × 750 in ARGB_8888 gives 4000 × 750
            // = 3,000,000. If decoding fails the photo is skipped with a toast.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                //将拍照图片转ImageItem加入list
                ImageItem imageItem = new ImageItem();
                imageItem.addTime = System.currentTimeMillis();
                imageItem.height = bitmap.getHeight();
                imageItem.width = bitmap.getWidth();
                imageItem.name = "Lumora" + System.currentTimeMillis();
                imageItem.path = imagePath;
                imageItem.size = bitmap.getRowBytes() * bitmap.getHeight();
                imageItem.mimeType = "image";
                imageItems.add(imageItem);

            } else {
                toast(R.string.extras_empty);
            }
        }

        initToolBar(toolbar, "");
        petId = getIntent().getStringExtra("petId");
        titleTxt.setText(R.string.publish_path);
        // Taps on the publish button go to onClick.
        tvAdd.setOnClickListener(this);
        tvAdd.setText(R.string.publish);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setTextColor(getResources().getColor(R.color.dance_white));
        initImageGrid();
        setupRichEditor();
        //限制输入字数
        TextLimitWatcher textLimitWatcher = new TextLimitWatcher();
        textLimitWatcher.setContext(context);
        textLimitWatcher.setMaxLength(500);
        edtMsg.addTextChangedListener(textLimitWatcher);
    }


    /**
     * childPosition 1 marks a tap on a child view inside a cell, and only the delete icon acts
     * there; otherwise position -1 opens the picker dialog and any other position opens the
     * preview for that image.
     */
    @Override
    public void onItemClick(View view, int position, int childPosition) {
        if (childPosition == 1) {

            if (view.getId() == R.id.iv_delete) {
                // Removing from imageItems shifts later images forward, so their img slots move
                // too.
                imageItems.remove(position);
                imageAdapter.setItems(imageItems);
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            if (position != -1) {
                // A path that is missing, or gone from disk, gives a toast instead of the preview.
                if (imageItems.get(position).path == null) {
                    toast(R.string.extras_empty);
                    return;
                }
                File file = new File(imageItems.get(position).path);
                if (!file.exists()) {
                    toast(R.string.image_no_exist);
                    imageAdapter.notifyDataSetChanged();
                    return;
                }
                Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("isPreview", "");
                // Request code 16 is matched in the RESULT_CODE_BACK branch of onActivityResult,
                // which replaces the whole list, so deletions made in the preview carry over.
                startActivityForResult(intent, 16);
            } else {
                showPickerDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Topic picks return early so no image branch runs; the chosen TopicModel is inserted into
        // the editor.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            TopicModel topicItem = (TopicModel) data.getSerializableExtra("topicModel");
            edtMsg.resolveTopicResult(topicItem);
            return;
        }
        // RESULT_CODE_ITEMS appends picker results, RESULT_CODE_BACK replaces the list with what
        // the preview kept, and result code 100 appends one camera photo built from a file path;
        // each branch also checks the request code and that data is non-null.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 15) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedItems != null) {
                    pickType = "I";
                    imageItems.addAll(selectedItems);
                    imageAdapter.setItems(imageItems);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 16) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selectedItems != null) {
                    pickType = "I";
                    imageItems.clear();
                    imageItems.addAll(selectedItems);
                    imageAdapter.setItems(imageItems);
                }
            }
        } else if (resultCode == 100) {
            if (data != null && requestCode == 15) {
                String imagePattern = data.getStringExtra("extra_image_items");
                if (imagePattern != null) {
                    // Same conversion as in initAllMembersView: the decoded bitmap supplies the
                    // dimensions and the in-memory byte size.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePattern);
                    if (bitmap == null) {
                        toast(R.string.extras_empty);
                        return;
                    }
                    //将拍照图片转ImageItem加入list
                    ImageItem imageItem = new ImageItem();
                    imageItem.addTime = System.currentTimeMillis();
                    imageItem.height = bitmap.getHeight();
                    imageItem.width = bitmap.getWidth();
                    imageItem.name = "Lumora" + System.currentTimeMillis();
                    imageItem.path = imagePattern;
                    imageItem.size = bitmap.getRowBytes() * bitmap.getHeight();
                    imageItem.mimeType = "image";
                    imageItems.add(imageItem);
                    imageAdapter.setItems(imageItems);
                    imageAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add: {

                // Repeat taps that DoubleClickGuard reports as fast are dropped before any
                // checking or compression starts.
                if (DoubleClickGuard.isFastDoubleClick(R.id.tv_add)) {
                    return;
                }

                checkAndCompress();
            }

            break;
            default:
                break;
        }
    }

}
