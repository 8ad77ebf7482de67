/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, which Retrofit turns into a
 * working client when it is created from it. Most methods POST form-encoded fields to a path
 * relative to the Retrofit base URL and return an RxJava Observable of BaseEntity wrapping the
 * typed result bean. A few send multipart bodies, built from a PartMap of text parts plus file
 * parts. The bare GET methods take a full URL through @Url, so they skip the base URL and the
 * BaseEntity wrapper. Observable methods are cold: nothing is sent until a subscriber attaches,
 * and each new subscription sends the request again.
 */
package com.tortevex.sherpa.config.http;

import io.reactivex.Observable;

import com.tortevex.sherpa.biz.bean.AboutAppBean;
import com.tortevex.sherpa.biz.bean.AccreditBean;
import com.tortevex.sherpa.biz.bean.ActivityDataBean;
import com.tortevex.sherpa.biz.bean.AllNotifyBean;
import com.tortevex.sherpa.biz.bean.AttentionBean;
import com.tortevex.sherpa.biz.bean.AuthCodeBean;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.BindDeviceBean;
import com.tortevex.sherpa.biz.bean.BindTermBean;
import com.tortevex.sherpa.biz.bean.BlackListBeans;
import com.tortevex.sherpa.biz.bean.CheckRecordBean;
import com.tortevex.sherpa.biz.bean.CheckShare;
import com.tortevex.sherpa.biz.bean.CheckVersionBean;
import com.tortevex.sherpa.biz.bean.CircleInfoBean;
import com.tortevex.sherpa.biz.bean.CommentBean;
import com.tortevex.sherpa.biz.bean.DetailsBean;
import com.tortevex.sherpa.biz.bean.FavourBean;
import com.tortevex.sherpa.biz.bean.FavourListBean;
import com.tortevex.sherpa.biz.bean.FavourPetBean;
import com.tortevex.sherpa.biz.bean.FenceBean;
import com.tortevex.sherpa.biz.bean.FindPetBean;
import com.tortevex.sherpa.biz.bean.FirmUpdateBean;
import com.tortevex.sherpa.biz.bean.FirmUpdateBeanProgress;
import com.tortevex.sherpa.biz.bean.FoodBean;
import com.tortevex.sherpa.biz.bean.FotaBean;
import com.tortevex.sherpa.biz.bean.FunsBean;
import com.tortevex.sherpa.biz.bean.GetAuthCodeBean;
import com.tortevex.sherpa.biz.bean.GetBleoCodeBean;
import com.tortevex.sherpa.biz.bean.GetShareImg;
import com.tortevex.sherpa.biz.bean.HelpListBean;
import com.tortevex.sherpa.biz.bean.HomeBean;
import com.tortevex.sherpa.biz.bean.HouseDataBean;
import com.tortevex.sherpa.biz.bean.HouseInfoBean;
import com.tortevex.sherpa.biz.bean.ImageUrlBean;
import com.tortevex.sherpa.biz.bean.IsRegBean;
import com.tortevex.sherpa.biz.bean.ListRecordBean;
import com.tortevex.sherpa.biz.bean.LoginBean;
import com.tortevex.sherpa.biz.bean.MyBean;
import com.tortevex.sherpa.biz.bean.MyCollectPetBean;
import com.tortevex.sherpa.biz.bean.MyInfoBean;
import com.tortevex.sherpa.biz.bean.MyLikeListBean;
import com.tortevex.sherpa.biz.bean.MyPetListBean;
import com.tortevex.sherpa.biz.bean.NotifiBean;
import com.tortevex.sherpa.biz.bean.OperateBean;
import com.tortevex.sherpa.biz.bean.PetHomeBean;
import com.tortevex.sherpa.biz.bean.PetInfoBean;
import com.tortevex.sherpa.biz.bean.PetKindBean;
import com.tortevex.sherpa.biz.bean.PetTrackBean;
import com.tortevex.sherpa.biz.bean.PositionBean;
import com.tortevex.sherpa.biz.bean.QRCodeBean;
import com.tortevex.sherpa.biz.bean.QRInfoBean;
import com.tortevex.sherpa.biz.bean.RecommendBean;
import com.tortevex.sherpa.biz.bean.RecordBean;
import com.tortevex.sherpa.biz.bean.RopeDataBean;
import com.tortevex.sherpa.biz.bean.RopeInfoBean;
import com.tortevex.sherpa.biz.bean.ShareBean;
import com.tortevex.sherpa.biz.bean.TagBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.biz.bean.TermImgBean;
import com.tortevex.sherpa.biz.bean.TimerListBean;
import com.tortevex.sherpa.biz.bean.TopicBean;
import com.tortevex.sherpa.biz.bean.TopicListBean;
import com.tortevex.sherpa.biz.bean.TypeListBean;
import com.tortevex.sherpa.biz.bean.UnreadBean;
import com.tortevex.sherpa.biz.bean.UploadPerInfoBean;
import com.tortevex.sherpa.biz.bean.UploadPetBean;
import com.tortevex.sherpa.biz.bean.UserPageBean;
import com.tortevex.sherpa.biz.bean.WBBean;
import com.tortevex.sherpa.biz.bean.WXLoginBean;
import com.tortevex.sherpa.biz.bean.WarnDetailsBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Several methods share one server path and differ only in the fields they send or the bean they
 * decode into. For example, term/editTermSettingsApi backs initHouseInfo, modHouseInfo,
 * addCircleInfo, modRopeInfo and modCircleInfo, and term/qryTermSettingsApi is read into
 * HouseInfoBean, CircleInfoBean or RopeInfoBean. Retrofit leaves a form field out when its
 * argument is null, so one settings call can change some values and leave the rest unsent. The
 * Observable return types need an RxJava 2 call adapter on the Retrofit instance that creates this
 * interface. Only downloadFile, which returns a plain Call, works without one.
 */
public interface APIFunction {
    /************************************************************设备相关************************************************************/
    //标记消息已读
    @POST("app/readedNotifyApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> readMsg(@Field("notifyId") String notifyId, @Field("doType") String doType);

    //申请激活设备ID
    @POST("term/termActiveApplyApi")
    @FormUrlEncoded
    Observable<BaseEntity<GetBleoCodeBean.ResultBean>> getActivePidCode(@Field("petId") String petId);

    //查询Q宠信息
    @POST("pet/qryPetQRCodeApi")
    @FormUrlEncoded
    Observable<BaseEntity<QRInfoBean.ResultBean>> getQRCodeMsg(@Field("petId") String petId);

    //是否有绑过该Q宠，检验二维码是否合法
    @POST("pet/qryPetQRCodeCheckApi")
    @FormUrlEncoded
    Observable<BaseEntity<QRCodeBean.ResultBean>> checkQRCode(@Field("qrCode") String qrCode);

    //解绑设备
    @POST("term/delTermApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> unbindDevice(@Field("petId") String petId, @Field("termId") String termId);

    //操作设备
    @POST("term/operationTermApi")
    @FormUrlEncoded
    Observable<BaseEntity<OperateBean.ResultBean>> OperateTerm(@Field("termId") String termId, @Field("petId") String petId, @Field("opType") String opType);

    //重置体重
    @POST("term/editTermSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> initHouseInfo(@Field("termId") String termId, @Field("name") String name, @Field("lightColor")
            String lightColor, @Field("temperatureSet") String temperatureSet, @Field("resetWeight") String resetWeight);

    //修改房屋信息
    @POST("term/editTermSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> modHouseInfo(@Field("termId") String termId, @Field("name") String name, @Field("lightColor")
            String lightColor, @Field("temperatureSet") String temperatureSet);

    //绑定终端
    @POST("term/bindTermApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> bindDevice(@Field("petId") String petId, @Field("termId") String termId);

    //查询宠物已绑定的终端
    @POST("term/qryListTermApi")
    @FormUrlEncoded
    Observable<BaseEntity<List<BindTermBean.ResultBean>>> getAllBindTrem(@Field("petId") String petId);

    //查询Wifi列表
    @POST("term/termWifiListApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> getWifiList(@Field("termId") String termId);

    //提交Wifi账号密码
    @POST("term/termWifiApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> submitWifiInfo(@Field("termId") String termId, @Field("ssid") String ssid, @Field("password") String password, @Field("mac") String decivePid);

    //查询固件更新
    @POST("term/termUpgradeApi")
    @FormUrlEncoded
    Observable<BaseEntity<FirmUpdateBean.ResultBean>> updateFirm(@Field("termId") String termId, @Field("isWifi") String isWifi);

    //查询固件升级状态
    @POST("term/termUpgradeStatusApi")
    @FormUrlEncoded
    Observable<BaseEntity<FirmUpdateBeanProgress.ResultBean>> updateFirmProgress(@Field("termId") String termId);

    //查询设备当前状态
    @POST("term/qryTermStatusApi")
    @FormUrlEncoded
    Observable<BaseEntity<TermBean>> getTermStatus(@Field("termId") String termId, @Field("petId") String petId);

    //新绑定设备
    @POST("device/bindDeviceDirectApi")
    @FormUrlEncoded
    Observable<BaseEntity<BindDeviceBean.ResultBean>> bindDeviceDirect(@Field("petId") String petId, @Field("termId") String termId, @Field("productId")
            String productId, @Field("protocolVersion") String protocolVersion, @Field("firmwareVersion") String firmwareVersion, @Field("bluetoothMac")
            String bluetoothMac, @Field("functionSensor") String functionSensor, @Field("torch") String torch, @Field("light") String light, @Field("charge")
            String charge, @Field("power") Integer power);

    /**
     * Sends the same device snapshot as bindDeviceDirect, from productId through power, but
     * without a petId. It decodes the reply into the same BindDeviceBean result type, so callers
     * can handle both replies alike. power is a boxed Integer, so passing null leaves that field
     * out of the form instead of failing on unboxing. Every other field goes as a string exactly
     * as the caller formats it.
     */
    @POST("device/powerStatusApi")
    @FormUrlEncoded
    Observable<BaseEntity<BindDeviceBean.ResultBean>> powerStatus(@Field("termId") String termId, @Field("productId") String productId, @Field("protocolVersion")
            String protocolVersion, @Field("firmwareVersion") String firmwareVersion, @Field("bluetoothMac") String bluetoothMac, @Field("functionSensor")
            String functionSensor, @Field("torch") String torch, @Field("light") String light, @Field("charge") String charge, @Field("power") Integer power);

    /**
     * Posts only the termId to the device firmware query and maps the reply to FotaBean. It is a
     * separate route from updateFirm and updateFirmProgress, which use the term/ paths and decode
     * into FirmUpdateBean types.
     */
    @POST("device/qryFirmwareApi")
    @FormUrlEncoded
    Observable<BaseEntity<FotaBean.ResultBean>> qryFirmware(@Field("termId") String termId);

    /**
     * Reports a device's live state as form fields: the online flag, the torch, light and charge
     * strings, and a boxed power value. A null power is left out of the form rather than sent
     * empty. The reply is only the generic BaseResultBean result, so this call returns no device
     * data.
     */
    @POST("device/reportStatusApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> reportStatus(@Field("termId") String termId, @Field("online") String online, @Field("torch") String torch, @Field("light") String light, @Field("charge") String charge, @Field("power") Integer power);

    /**
     * Uploads step counts as one preformatted stepData string, together with the pet and terminal
     * ids. Any list of readings must already be encoded into that string before the call. The
     * reply is read straight into TermBean rather than a nested ResultBean, the same shape
     * getTermStatus returns, so callers can refresh the device state from the upload response.
     */
    @POST("device/reportStepDataApi")
    @FormUrlEncoded
    Observable<BaseEntity<TermBean>> reportStepData(@Field("petId") String petId, @Field("termId") String termId, @Field("stepData") String stepData);

    /************************************************************设备档案相关************************************************************/

    //根据类别查询宠物品种
    @POST("pet/qryPetBreedTypeApi")
    @FormUrlEncoded
    Observable<BaseEntity<PetKindBean.ResultBean>> getPetList(@Field("breeds") String breeds);

    //猫粮狗粮推荐
    @POST("pet/qryPetRationApi")
    @FormUrlEncoded
    Observable<BaseEntity<FoodBean.ResultBean>> getFoodPet(@Field("breeds") String breeds);

    //添加宠物
    @Multipart
    @POST("pet/addPetApi")
    Observable<BaseEntity<UploadPetBean.ResultBean>> addPet(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part part);

    //后台编辑宠物信息
    @Multipart
    @POST("pet/editPetInfoApi")
    Observable<BaseEntity<BaseResultBean.ResultBean>> editPetInfo(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> boys);

    //后台编辑宠物信息
    @POST("pet/editPetInfoApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> editPetInfo(@Field("petId") String petId, @Field("name") String name, @Field("gender") String gender,
            @Field("birthday") String birthday, @Field("sterilization") String sterilization, @Field("activeType") String activeType,
            @Field("weight") String weight, @Field("typeId") String typeId, @Field("breeds") String breeds, @Field("imgFile") String imgFile,
            @Field("ration") String ration, @Field("kidney") String kidney);

    //后台编辑宠物信息
    @POST("pet/editPetInfoApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> editPetInfos(@Field("petId") String petId, @FieldMap() Map<String, String> bodys);

    //查询宠物信息
    @POST("pet/qryPetInfoApi")
    @FormUrlEncoded
    Observable<BaseEntity<PetInfoBean.ResultBean>> getPetInfo(@Field("petId") String petId);

    //删除宠物
    @POST("pet/delPetApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> deletePet(@Field("petId") String petId);

    //授权宠物
    @POST("pet/authPetApi")
    @FormUrlEncoded
    Observable<BaseEntity<AuthCodeBean.ResultBean>> sureAccredit(@Field("petId") String petId);

    //撤销已授权宠物
    @POST("pet/noAuthPetApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> deleteAccreditPet(@Field("authId") String authId);

    //编辑授权
    @POST("pet/editAuthPetApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> editAccredit(@Field("authId") String authId, @Field("doType") String doType);

    //授权宠物列表
    @POST("pet/qryPetAuthApi")
    @FormUrlEncoded
    Observable<BaseEntity<AccreditBean.ResultBean>> accreditUserList(@Field("petId") String petId);

    //关注宠物
    @POST("pet/followPetApi")
    @FormUrlEncoded
    Observable<BaseEntity<AttentionBean.ResultBean>> attentionPet(@Field("petId") String petId, @Field("doType") String doType);

    //获取关注的宠物列表
    @POST("pet/qryFollowPetListApi")
    @FormUrlEncoded
    Observable<BaseEntity<MyCollectPetBean.ResultBean>> getAttentionPetList(@Field("userId") String userId);

    //自己的关注的宠物被哪些用户关注
    @POST("pet/qryListUserPetFollowApi")
    @FormUrlEncoded
    Observable<BaseEntity<FunsBean.ResultBean>> getAttentionPetUserList(@Field("petId") String petId);

    //宠物被哪些用户点赞
    @POST("pet/qryListUserPetThumbsupApi")
    @FormUrlEncoded
    Observable<BaseEntity<FavourPetBean.ResultBean>> getLikePetUserList(@Field("petId") String petId);

    //提交纠错意见
    @POST("app/appFeedBackApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> idea(@Field("ffrom") String ffrom, @Field("content") String content, @Field("type") String type, @Field("phone")
            String phone, @Field("email") String email);

    //遛我宠页面
    @POST("app/qryAppHomeApi")
    @FormUrlEncoded
    Observable<BaseEntity<HomeBean.ResultBean>> getHomePage(@Field("petId") String petId);

    //宠物主页
    @POST("petpost/qryPetHomeApi")
    @FormUrlEncoded
    Observable<BaseEntity<PetHomeBean.ResultBean>> getPetHomePage(@Field("petId") String petId, @Field("pageNum") int pageNum);

    //宠物排序
    @POST("user/editUserSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> petSort(@Field("indexInfo") String petId);

    //查询寻宠信息
    @POST("pet/qryPetFind2Api")
    @FormUrlEncoded
    Observable<BaseEntity<FindPetBean.ResultBean>> getFindDate(@Field("petId") String petId, @Field("termId") String termId);

    //查询宠物健康状态数据
    @POST("data/qryPetDayliReportApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> getPetHealthData(@Field("petId") String petId, @Field("currMonth") String currMonth);

    //房屋页
    @POST("data/qryPetHouseDataApi")
    @FormUrlEncoded
    Observable<BaseEntity<HouseDataBean.ResultBean>> getPetHouseData(@Field("petId") String petId, @Field("termId") String termId, @Field("currDate") String currDate);

    //宠物运动数据
    @POST("term/qryPetSportDataApi")
    @FormUrlEncoded
    Observable<BaseEntity<ActivityDataBean.ResultBean>> getActivityData(@Field("petId") String petId, @Field("termId") String termId, @Field("currDate") String currDate);

    //房屋参数
    @POST("term/qryTermSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<HouseInfoBean.ResultBean>> getHouseInfo(@Field("termId") String termId, @Field("petId") String petId);

    //圈参数
    @POST("term/qryTermSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<CircleInfoBean.ResultBean>> getTermInfo(@Field("termId") String termId, @Field("petId") String petId);

    //绳参数
    @POST("term/qryTermSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<RopeInfoBean.ResultBean>> getRopeInfo(@Field("termId") String termId, @Field("petId") String petId);

    //添加圈参数
    @POST("term/editTermSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> addCircleInfo(@Field("termId") String termId, @Field("lightColor") String lightColor, @Field("name") String
            name);

    //绳参数设置
    @POST("term/editTermSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> modRopeInfo(@Field("termId") String termId, @Field("name") String name, @Field("lightColor") String lightColor,
                                                                  @Field("lightMode") String lightMode, @Field("lightFreq") String lightFreq);

    //绳遛轨迹
    @POST("data/qryPetRopeDataApi")
    @FormUrlEncoded
    Observable<BaseEntity<RopeDataBean.ResultBean>> getPetRopeData(@Field("petId") String petId, @Field("termId") String termId, @Field("currDate") String currDate);

    //开始录制
    @POST("media/startPetRecordApi")
    @FormUrlEncoded
    Observable<BaseEntity<RecordBean.ResultBean>> startRecord(@Field("termId") String termId, @Field("petId") String petId);

    //发布帖子
    @Multipart
    @POST("petpost/addPetPostApi")
    Observable<BaseEntity<BaseResultBean>> publishPost(@Query("postType") String postType, @Part MultipartBody.Part video, @Part MultipartBody.Part img, @Part MultipartBody.Part imgsmall, @Part MultipartBody.Part imgmid, @Part("video") File path, @PartMap Map<String, RequestBody> mapStr, @Query("petId") String petId);

    //取消录制
    @POST("media/stopPetRecordApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> cancelRecord(@Field("recordId") String recordId);

    //查询录制列表
    @POST("media/qryListPetRecordApi")
    @FormUrlEncoded
    Observable<BaseEntity<List<ListRecordBean.ResultBean>>> getRecordList(@Field("statusType") String statusType, @Field("pageNum") int pageNum);

    //查询录制状态
    @POST("media/qryPetRecordApi")
    @FormUrlEncoded
    Observable<BaseEntity<CheckRecordBean.ResultBean>> checkRecord(@Field("recordId") String recordId);

    //清除录制列表
    @POST("media/clearPetRecordApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> clearRecordList(@Field("s") String s);

    //圈参数设置
    @POST("term/editTermSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> modCircleInfo(@Field("termId") String termId, @Field("lightColor") String lightColor, @Field("lightKeepTime")
            String lightKeepTime, @Field("name") String name);

    //设置围栏
    @POST("term/saveTermEnclosureApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> submitFence(@Field("termId") String termId, @Field("petId") String petId, @Field("enclosureTl") String enclosureTl, @Field("enclosureTr") String enclosureTr, @Field("enclosureBr") String enclosureBr, @Field("enclosureBl") String enclosureBl);

    //查询围栏
    @POST("term/qryTermEnclosureApi")
    @FormUrlEncoded
    Observable<BaseEntity<FenceBean.ResultBean>> getFenceData(@Field("termId") String termId, @Field("petId") String petId);

    //宠物经纬度
    @POST("data/qryPetGpsDataApi")
    @FormUrlEncoded
    Observable<BaseEntity<PositionBean.ResultBean>> getPetPosition(@Field("termId") String termId, @Field("petId") String petId, @Field("isNew") String isNew);

    //宠物定位历史
    @POST("data/qryListPetGpsDataApi")
    @FormUrlEncoded
    Observable<BaseEntity<PetTrackBean.ResultBean>> getPetTrack(@Field("termId") String termId, @Field("petId") String petId);

    //查询自己的宠物列表
    @POST("petpost/qryListPetAuthApi")
    @FormUrlEncoded
    Observable<BaseEntity<MyPetListBean.ResultBean>> getMyPetList(@Field("auth") String auth);

    //获取宠物标签
    @POST("pet/qryPetLabelApi")
    Observable<BaseEntity<TagBean.ResultBean>> getPetTag();

    //上传Base64头像
    @POST("user/uploadHeadImgBase64Api")
    @FormUrlEncoded
    Observable<BaseEntity<ImageUrlBean.ResultBean>> uploadImg(@Field("imgFile") String imgFile, @Field("imgFileSmall") String imgFileSmall);

    //查找寻宠信息
    @POST("pet/qryPetFindApi")
    @FormUrlEncoded
    Observable<BaseEntity<GetShareImg.ResultBean>> checkFindPet(@Field("findId") String findId);

    /************************************************************点赞评论相关************************************************************/
    //查询自己的收藏列表
    @POST("pet/qryListCollectPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<MyLikeListBean.ResultBean>> getMyCollectList(@Field("pageNum") int pageNum, @Field("pageSize") String pageSize);

    //查询帖子通知详情
    @POST("petpost/qryDetailPostNotifyApi")
    @FormUrlEncoded
    Observable<BaseEntity<FavourListBean.ResultBean>> getFavourList(@Field("notifyId") String topicId);

    /************************************************************app相关************************************************************/

    //查询帖子列表
    @POST("petpost/qryListPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<MyLikeListBean.ResultBean>> getPost(@Field("qryListType") String qryListType, @Field("latitude") String latitude, @Field("longitude") String logitude, @Field("pageNum") int pageNum);

    //查询推荐帖子
    @POST("petpost/qryListPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<RecommendBean.ResultBean>> getRecommendPost(@Field("qryListType") String qryListType, @Field("latitude") String latitude, @Field("longitude") String logitude, @Field("pageNum") int pageNum);

    //删除帖子
    @POST("pet/delPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> deletePost(@Field("postId") String postId);

    //举报帖子
    @POST("petpost/reportPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> reportPost(@Field("postId") String postId, @Field("doType") String doType);

    /************************************************************圈相关************************************************************/
    //取消收藏帖子
    @POST("petpost/collectionPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> cancelCollect(@Field("postId") String postId, @Field("doType") String doType);

    //点赞帖子
    @POST("petpost/thumbsupPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<FavourBean.ResultBean>> cancelFavour(@Field("postId") String postId, @Field("doType") String doType);

    //关注话题
    @POST("petpost/followPetPostTopicApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> attentionTopic(@Field("topicId") String topicId, @Field("doType") String doType);

    //评论帖子
    @POST("petpost/commentPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<CommentBean.ResultBean>> commentPost(@Field("doType") String doType, @Field("content") String content, @Field("resCommitId") String
            resCommitId, @Field("resUserId") String resUserId, @Field("postId") String postId, @Field("commentId") String commentId);

    //查询用户信息
    @POST("user/qryUserHomeApi")
    @FormUrlEncoded
    Observable<BaseEntity<UserPageBean.ResultBean>> getUserHomePage(@Field("userId") String petId, @Field("pageNum") int pageNum);

    //查询话题
    @POST("petpost/qryListTopicPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<TopicBean.ResultBean>> getTopicListPage(@Field("topicId") String title, @Field("pageNum") int pageNum);

    //查询话题列表
    @POST("post/qryListPostTopicApi")
    @FormUrlEncoded
    Observable<BaseEntity<List<TopicListBean.ResultBean>>> getTopicList(@Field("topicDec") String topicDec);

    //拉黑用户
    @POST("user/blackUserApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> blackUser(@Field("blackUserId") String blackUserId, @Field("doType") String doType);

    //圈消息列表
    @POST("petpost/qryListPostNotifyApi")
    @FormUrlEncoded
    Observable<BaseEntity<NotifiBean.ResultBean>> getCircleNotify(@Field("pageNum") int pageNum);

    //查询帖子

    @POST("petpost/qryPetPostApi")
    @FormUrlEncoded
    Observable<BaseEntity<DetailsBean.ResultBean>> getPostDetails(@Field("postId") String notifyId, @Field("notifyId") String postId);

    //清除圈消息
    @POST("post/readedPostNotifyApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> cleanCircleMsg(@Field("notifyId") String notifyId, @Field("doType") String doType);

    //查情黑名单
    @POST("user/qryBlackUserListApi")
    @FormUrlEncoded
    Observable<BaseEntity<BlackListBeans.ResultBean>> getBlackList(@Field("petId") String petId);

    //查询通知消息
    @POST("app/qryNotifyStatusApi")
    @FormUrlEncoded
    Observable<BaseEntity<UnreadBean.ResultBean>> getUnreadMsg(@Field("ss") String ss);

    //查询圈信息
    @POST("term/scanListTermApi")
    @FormUrlEncoded
    Observable<BaseEntity<List<TermImgBean.ResultBean>>> getMacAddressCircleImg(@Field("macStr") String macAddress);

    //查询圈信息2
    @POST("term/scanListTerm2Api")
    @FormUrlEncoded
    Observable<BaseEntity<List<TermImgBean.ResultBean>>> getCircleImg(@Field("imeiStr") String imeiStr);

    //查询通知列表
    @POST("app/qryListNotifyApi")
    @FormUrlEncoded
    Observable<BaseEntity<AllNotifyBean.ResultBean>> allNotify(@Field("type") String type, @Field("pageNum") int pageNum, @Field("noRead") String noRead);

    //查询常见问题
    @POST("app/appQuestionApi")
    @FormUrlEncoded
    Observable<BaseEntity<HelpListBean.ResultBean>> getQuestionList(@Field("termModel") String termModel);

    //查询任务
    @POST("mgj/qryListMgjTaskApi")
    @FormUrlEncoded
    Observable<BaseEntity<TimerListBean.ResultBean>> getMgjTask(@Field("cancel") String cancel);

    //查询任务类型
    @POST("mgj/qryListMgjLabelApi")
    @FormUrlEncoded
    Observable<BaseEntity<TypeListBean.ResultBean>> getMgjTaskType(@Field("cancel") String cancel);

    //添加任务类型
    @POST("mgj/addMgjLabelApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> addMgjTaskType(@Field("label") String label);

    //删除任务类型
    @POST("mgj/delMgjLabelApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> delMgjTaskType(@Field("labelId") String labelId);

    //添加任务
    @POST("mgj/addMgjTaskApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> addMgjTask(@Field("labelId") String name, @Field("petId") String petId, @Field("timing") String timing, @Field("beforeType") String beforeType, @Field("type") String type, @Field("cycleNums") String cycleNums, @Field("cycleUnit") String cycleUnit, @Field("remark") String remark);

    //编辑任务
    @POST("mgj/editMgjTaskApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> editMgjTask(@Field("taskId") String taskId, @Field("petId") String petId, @Field("timing") String timing, @Field("beforeType") String beforeType, @Field("type") String type, @Field("cycleNums") String cycleNums, @Field("cycleUnit") String cycleUnit, @Field("remark") String remark, @Field("status") String status);

    //查询任务详情
    @POST("mgj/qryDetailMgjTaskApi")
    @FormUrlEncoded
    Observable<BaseEntity<WarnDetailsBean.ResultBean>> getMgjTaskDetails(@Field("taskId") String taskId, @Field("notifyId") String notifyId);

    //删除任务
    @POST("mgj/delMgjTaskApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> delMgjTask(@Field("taskId") String taskId, @Field("delType") String delType);

    //停用或启用任务
    @POST("mgj/editMgjStatusTaskApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> enableMgjTask(@Field("taskId") String taskId, @Field("opType") String opType);

    //延迟并提醒任务
    @POST("mgj/afterMgjTaskApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> delayMgjTask(@Field("taskId") String taskId, @Field("afterType") String afterType);

    /************************************************************个人相关************************************************************/
    //查询个人中心
    @POST("app/qryAppMyApi")
    @FormUrlEncoded
    Observable<BaseEntity<MyBean.ResultBean>> getMyInfo(@Field("petId") String petId);

    //查询个人信息
    @POST("user/qryUserBaseInfoApi")
    @FormUrlEncoded
    Observable<BaseEntity<MyInfoBean.ResultBean>> getMyInfoDetails(@Field("petId") String petId);

    //设置自己的位置权限
    @POST("user/editUserSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> setLocation(@Field("locationShare") String locationShare);

    //设置自己的评论权限
    @POST("user/editUserSettingsApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> setComment(@Field("comment") String comment);

    //查询关于app
    @POST("app/appInfoApi")
    @FormUrlEncoded
    Observable<BaseEntity<AboutAppBean.ResultBean>> aboutWe(@Field("vfrom") String vfrom);

    //检查版本更新
    @POST("app/appVersionCheckApi")
    @FormUrlEncoded
    Observable<BaseEntity<CheckVersionBean.ResultBean>> checkVersion(@Field("vfrom") String vfrom);

    //绑定第三方
    @POST("user/bindThirdApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> bindThird(@Field("thirdFrom") String thirdFrom, @Field("unionid") String unionid, @Field("openId") String openId, @Field("uId") String uId);

    //第三方登录
    @POST("user/loginThirdApi")
    @FormUrlEncoded
    Observable<BaseEntity<LoginBean.Results>> getLoginInfo(@Field("lfrom") String lfrom, @Field("thirdFrom") String thirdFrom, @Field("openId") String openId, @Field("unionid") String unionid, @Field("uId") String uId, @Field("deviceId") String deviceId);

    //获取微信用户信息
    @GET
    Observable<WXLoginBean> getWXUserInfo(@Url String url);

    //获取微博用户信息
    @GET
    Observable<WBBean> getWBUserInfo(@Url String url);

    //解绑第三方
    @POST("user/bindThirdApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> cancelBind(@Field("thirdFrom") String thirdFrom);

    //检查手机是否已经该注册
    @POST("user/registerCheckApi")
    @FormUrlEncoded
    Observable<BaseEntity<IsRegBean.ResultBean>> isReg(@Field("phone") String phone);

    //检查邮箱是否已经该注册
    @POST("user/registerEmailCheckApi")
    @FormUrlEncoded
    Observable<BaseEntity<IsRegBean.ResultBean>> isRegEmail(@Field("email") String email);

    //登录
    @POST("user/loginApi")
    @FormUrlEncoded
    Observable<BaseEntity<LoginBean.Results>> login(@Field("phone") String phone, @Field("password") String password, @Field("lfrom") String desity, @Field("deviceId") String deviceId);

    //邮箱登录
    @POST("user/loginEmailApi")
    @FormUrlEncoded
    Observable<BaseEntity<LoginBean.Results>> loginEmail(@Field("email") String email, @Field("password") String password, @Field("lfrom") String desity, @Field("deviceId") String deviceId);

    //邮箱注册
    @POST("user/registerEmailApi")
    @FormUrlEncoded
    Observable<BaseEntity<LoginBean.Results>> registerEmail(@Field("email") String email, @Field("flag") String flag, @Field("password") String password,
                                                            @Field("rfrom") String rfrom, @Field("verifyCode") String verifyCode, @Field("deviceId") String deviceId);

    //第三方绑定手机注册
    @Multipart
    @POST("user/registerThirdApi")
    Observable<BaseEntity<LoginBean.Results>> thirdReg(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    //第三方绑定邮箱注册
    @Multipart
    @POST("user/registerThirdByEmailApi")
    Observable<BaseEntity<LoginBean.Results>> thirdRegByEmail(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    //用户注册
    @POST("user/registerApi")
    @FormUrlEncoded
    Observable<BaseEntity<LoginBean.Results>> regUser(@Field("phone") String phone, @Field("flag") String flag, @Field("password") String password,
                                                      @Field("rfrom") String rfrom, @Field("verifyCode") String verifyCode, @Field("deviceId") String deviceId);

    //退出登录
    @POST("user/unLoginApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> outLogin(@Field("juid") String juid, @Field("token") String token);

    //更新用户头像
    @Multipart
    @POST("user/editUserHeadImgApi")
    Observable<BaseEntity<UploadPerInfoBean.ResultBean>> uploadFile(@Part MultipartBody.Part partN);

    //重置密码根据邮箱
    @POST("user/resetPwdByEmailApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> resetPwdByEmail(@Field("email") String email, @Field("password") String password, @Field("flag") String flag,
                                                                      @Field("verifyCode") String verifyCode);

    //修改邮箱
    @POST("user/resetEmailApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> resetEmail(@Field("email") String email, @Field("newEmail") String newPhone, @Field("flag") String
            flag, @Field("verifyCode") String verifyCode);

    //修改手机号码
    @POST("user/resetPhoneApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> resetPhone(@Field("phone") String phone, @Field("newPhone") String newPhone, @Field("flag") String flag,
                                                                 @Field("verifyCode") String verifyCode);

    //重置密码
    @POST("user/resetPwdApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> resetPwd(@Field("phone") String phone, @Field("password") String password, @Field("flag") String flag,
                                                               @Field("verifyCode") String verifyCode);

    //修改用户信息
    @POST("user/editUserBaseInfoApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> editUserInfo(@FieldMap() Map<String, String> bodys);

    //上传用户信息
    @Multipart
    @POST("user/editUserBaseInfoApi")
    Observable<BaseEntity<BaseResultBean>> editNonInfo(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> boys);

    //获取短信验证码
    @POST("sms/sendSmsVerifyApi")
    @FormUrlEncoded
    Observable<BaseEntity<GetAuthCodeBean.ResultBean>> getAuthCode(@Field("phone") String phone, @Field("flag") String flag);

    //获取邮箱验证码
    @POST("sms/sendEmailVerifyApi")
    @FormUrlEncoded
    Observable<BaseEntity<GetAuthCodeBean.ResultBean>> getAuthEmailCode(@Field("email") String email, @Field("flag") String flag);

    //注销用户
    @POST("user/unregisterApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> unregister(@Field("phone") String phone, @Field("flag") String flag, @Field("verifyCode") String
            verifyCode);

    //注销用户根据邮箱
    @POST("user/unregisterByEmailApi")
    @FormUrlEncoded
    Observable<BaseEntity<BaseResultBean.ResultBean>> unregisterByEmail(@Field("email") String email, @Field("flag") String flag,
                                                                        @Field("verifyCode") String verifyCode);

    /**
     * Like getWXUserInfo and getWBUserInfo, the caller supplies the whole request URL, so the base
     * URL is not applied. The body is not wrapped in BaseEntity. It is decoded to Object, so
     * callers receive whatever untyped structure the configured converter builds and must read
     * fields from it themselves.
     */
    @GET
    Observable<Object> getAccessToken(@Url String url);

    //分享
    @Multipart
    @POST("pet/petFindApi")
    Observable<BaseEntity<ShareBean.ResultBean>> startShare(@Query("petId") String petId, @Query("termId") String imei, @PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part bitmap, @Part MultipartBody.Part img, @Part MultipartBody.Part map, @Part MultipartBody.Part bleImg);

    //检查宠物是否被分享
    @POST("pet/qryPetShareApi")
    @FormUrlEncoded
    Observable<BaseEntity<CheckShare.ResultBean>> checkShare(@Field("petId") String petId, @Field("termId") String vfrom);

    //下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
