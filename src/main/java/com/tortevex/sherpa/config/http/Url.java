/*
 * Holds the server base URLs and the relative endpoint paths of the app's API as interface
 * constants, which Java makes implicitly public, static and final. BaseUrl, TestUrl and
 * TestDeviceUrl take their value from a JVM system property if it is set when the interface is
 * initialized, and fall back to a built-in default otherwise; the other base URLs are fixed
 * literals. RetrofitFactory reads TestUrl or BaseUrl when building its client. The endpoint paths
 * are grouped by their first segment, such as user/, pet/, petpost/, term/, device/, data/, media/
 * or mgj/.
 */
package com.tortevex.sherpa.config.http;

/**
 * URL集中管理类
 */

public interface Url {

   /**
    * System.getProperty runs once, when Url is first initialized, so setting sherpa.baseUrl
    * afterwards has no effect on this constant. The default ends with a slash, which
    * Retrofit.Builder.baseUrl requires, and relative paths are appended after its last segment;
    * RetrofitFactory uses this value whenever useTestServer is false.
    */
   String BaseUrl = System.getProperty("sherpa.baseUrl", "https://api.petapp.example/pet-app/v3/");
   /**
    * A fixed literal with no property override and no trailing slash, so it differs from BaseUrl
    * in both respects.
    */
   String DeviceUrl = "https://dev.petapp.example/pet-device";
    /**
     * TestTermUrl and TermUrl both use plain http on port 9088 and end with a slash; they differ
     * only in host, and neither can be overridden.
     */
    String TestTermUrl = "http://dev.petapp-cn.example:9088/";
    String TermUrl = "http://dev.petapp.example:9088/";
    /**
     * Chosen by RetrofitFactory when MyApplication.useTestServer is true. Its default path ends in
     * a v2 segment while BaseUrl's ends in v3, so switching the flag changes the version path as
     * well as the host unless the properties are set.
     */
    String TestUrl = System.getProperty("sherpa.testUrl", "http://192.168.0.116:8080/pet-app/v2/");
    /**
     * Read from sherpa.testDeviceUrl once at initialization; like DeviceUrl, its default has no
     * trailing slash.
     */
    String TestDeviceUrl = System.getProperty("sherpa.testDeviceUrl", "http://192.168.0.116:8080/pet-device");

    /**
     * The paths from here on carry no leading slash, so when used as Retrofit relative paths they
     * resolve under the base URL's path; with BaseUrl's default, pet/delPetPostApi lands after the
     * v3 segment. WeiBoLogin is an absolute URL and therefore ignores the base URL. EditUserInfo
     * and EditNonInfo hold the same path, so both address one endpoint. getPetList and GetPetList
     * differ only in letter case, and Java treats them as separate constants with different paths.
     * Being compile-time string constants, these paths are inlined into the classes that use them,
     * so after changing one every user must be recompiled.
     */
    String DelPost = "pet/delPetPostApi";

    //登陆
    String Login = "user/loginApi";

    //邮箱登录
    String LoginEmail ="user/loginEmailApi";

    //微博登陆
    String WeiBoLogin = "https://api.weibo.com/2/users/show.json";

    //登出
    String OutLogin = "user/unLoginApi";

    //注册
    String RegUser = "user/registerApi";

    //注册验证
    String IsReg = "user/registerCheckApi";

    //邮箱注册验证
    String IsRegEmail = "user/registerEmailCheckApi";

    //第三方登陆
    String ThirdLogin = "user/loginThirdApi";

    //第三方注册
    String ThirdReg = "user/registerThirdApi";

    //第三方邮箱注册
    String ThirdRegByEmail = "user/registerThirdByEmailApi";

    //邮箱注册
    String RegisterEmail="user/registerEmailApi";

    //发布推文
    String PublishPost = "petpost/addPetPostApi";

    //注销
    String Unregister = "user/unregisterApi";

    //邮箱注销
    String UnregisterByEmail = "user/unregisterByEmailApi";

    //手机号更改
    String ResetPhone = "user/resetPhoneApi";

    //邮箱更改
    String ResetEmail = "user/resetEmailApi";

    //更改密码
    String ResetPwd = "user/resetPwdApi";

    //邮箱密码更改
    String ResetPwdByEmail="user/resetPwdByEmailApi";

    //意见反馈
    String Idea = "app/appFeedBackApi";

    //系统反馈列表
    String QuestionList = "app/appQuestionApi";

    //关于APP
    String AboutApp = "app/appInfoApi";

    //获取未读消息数量
    String GetUnreadMsg = "app/qryNotifyStatusApi";

    //获取全部未读消息
    String AllNotify = "app/qryListNotifyApi";

    //获取信息推送
    String HomePage = "app/qryAppHomeApi";

    //app主界面信息
    String My = "app/qryAppMyApi";

    //清理消息
    String ClearCircleMsg = "post/readedPostNotifyApi";

    //全部已读消息
    String ReadMsg = "app/readedNotifyApi";

    //校验验证码
    String AuthCode = "sms/sendSmsVerifyApi";

    //校验邮箱验证码
    String AuthEmailCode = "sms/sendEmailVerifyApi";

    //头像上传
    String UpLoadFile = "user/editUserHeadImgApi";

    //头像上传String格式
    String UploadImg = "user/uploadHeadImgBase64Api";

    //用户设置
    String PrivacySet = "user/editUserSettingsApi";

    //换绑定第三方账号
    String BindThird = "user/bindThirdApi";

    //获取用户个人信息
    String MyInfo = "user/qryUserBaseInfoApi";

    //修改用户个人信息
    String EditUserInfo = "user/editUserBaseInfoApi";

    //修改用户基本信息
    String EditNonInfo = "user/editUserBaseInfoApi";

    //用户主页
    String PersonHomePage = "user/qryUserHomeApi";

    //查询星球列表
    String TopicList = "post/qryListPostTopicApi";
    //查询WiFi列表
    String GetWifiList = "term/termWifiListApi";

    //校验Wifi账号密码
    String submitWifiInfo = "term/termWifiApi";

    //绑定设备
    String BindTerm = "term/bindTermApi";

    //绑定设备 直连模式
    String BindDeviceDirect = "device/bindDeviceDirectApi";

    //全局绑定设备
    String AllBindTerm = "term/qryListTermApi";

    //查看终端info
    String GetTermInfo = "term/qryTermSettingsApi";

    //操作设备(忘记密码，定位信息，激活码，设备重启，更新时间，修改幻影推送的wifi账号密码，摇一摇，恢复出厂设置等)
    String OperateTerm = "term/operationTermApi";

    //请求固件更新 (版本升级，wifi)
    String FirmUpdate = "term/termUpgradeApi";

    //查询固件升级进度
    String FirmUpdateProgress = "term/termUpgradeStatusApi";

    //解绑设备
    String UnBindTerm = "term/delTermApi";

    //激活码验证
    String ActivitePidCode = "term/termActiveApplyApi";

    //终端信息修改
    String ModTermInfo = "term/editTermSettingsApi";

    //查询设备状态
    String GetTermStatus = "term/qryTermStatusApi";

    //获取我的
    String GetPost = "petpost/qryListPetPostApi";

    //获取宠物品种（狗）
    String getPetList = "pet/qryPetBreedTypeApi";

    //获取健康推文
    String GetPetHealthData = "data/qryPetDayliReportApi";

    //获取养宠指导
    String PetFood = "pet/qryPetRationApi";

    //获取宠物标签
    String PetTag = "pet/qryPetLabelApi";

    //添加宠物
    String AddPet = "pet/addPetApi";

    //编辑宠物
    String EditPetInfo = "pet/editPetInfoApi";

    //删除宠物
    String DeletePet = "pet/delPetApi";

    //获取宠物信息
    String GetPetInfo = "pet/qryPetInfoApi";

    //通知有新消息接口
    String GetCircleNotify = "petpost/qryListPostNotifyApi";

    //获取圈信息推送
    String GetPetList = "petpost/qryListPetAuthApi";

    //点赞
    String Favour = "petpost/thumbsupPetPostApi";

    //收藏或者取消
    String CollectOrCancel = "petpost/collectionPetPostApi";

    //收藏列表
    String CollectList = "pet/qryListCollectPetPostApi";

    //推荐,关注推文查询点赞列表
    String FavourList = "petpost/qryDetailPostNotifyApi";

    //推文详情
    String PostDetails = "petpost/qryPetPostApi";

    //举报
    String ReportPost = "petpost/reportPetPostApi";

    //评论
    String CommentPost = "petpost/commentPetPostApi";

    //关注或者取消关注话题
    String AttentionTopic = "petpost/followPetPostTopicApi";

    //关注话题推文
    String GetTopicListMsg = "petpost/qryListTopicPetPostApi";

    //查看主页圈详情
    String PetHomePage = "petpost/qryPetHomeApi";

    //查拍照拍摄记录
    String GetRecordList = "media/qryListPetRecordApi";

    //开始拍照拍摄
    String StartRecord = "media/startPetRecordApi";

    //停止拍照拍摄
    String CancelRecord = "media/stopPetRecordApi";

    //查询拍照拍摄日志
    String CheckRecord = "media/qryPetRecordApi";

    //清楚拍照拍摄记录
    String ClearRecordList = "media/clearPetRecordApi";

    //查询终端设备相关命令状态接口
    String ReportStatus = "device/reportStatusApi";

    //App-固件版本查询接口
    String QryFirmware = "device/qryFirmwareApi";

    //无网活动步数上传接口
    String ReportStepData = "device/reportStepDataApi";

    //更新电池电量接口
    String PowerStatus = "device/powerStatusApi";


    //授权列表
    String AccreditPetList = "pet/qryPetAuthApi";

    //授权系数管理
    String AccreditUserList = "pet/qryUserAuthApi";

    //修改授权
    String EditAccredit = "pet/editAuthPetApi";

    //取消授权
    String DeletePetAccredit = "pet/noAuthPetApi";

    //确认授权
    String SureAccredit = "pet/authPetApi";

    //宠物分享
    String StartShare = "pet/qryPetShareApi";

    //宠物关注
    String AttentionPet = "pet/followPetApi";

    //获取关注列表宠物
    String AttentionPetList = "pet/qryFollowPetListApi";

    //获取关注列表宠物好友
    String AttentionPetUserList = "pet/qryListUserPetFollowApi";

    //获取点赞宠物的好友列表
    String GetLikePetUserList = "pet/qryListUserPetThumbsupApi";



    //获取宠物二维码
    String QRMsg = "pet/qryPetQRCodeApi";

    //QR码激活
    String CheckQRCode = "pet/qryPetQRCodeCheckApi";

    //主页健康
    String GetHouseDate = "data/qryPetHouseDataApi";

    //获取丢失信息
    String FindPet = "pet/petFindApi";

    //查询丢失宠物接口
    String checkFindPet = "pet/qryPetFindApi";

    //地址-丢失宠物推文接口 新
    String getFindDate = "pet/qryPetFind2Api";

    //查询丢失宠物轨迹
    String GetPetTrack = "data/qryListPetGpsDataApi";

    //查询宠物实时位置
    String GetPetPosition = "data/qryPetGpsDataApi";

    //查询电子栅栏
    String GetFence = "term/qryTermEnclosureApi";

    //保存电子栅栏
    String SaveFence = "term/saveTermEnclosureApi";

    //查询运动量
    String GetActivityData = "term/qryPetSportDataApi";

    //查询设备WIFI终端连接
    String GetMacAddressCircleImg = "term/scanListTermApi";

    //查询终端出示终端列表接口
    String GetCircleImg = "term/scanListTerm2Api";

    //查询设备
    String getSupportedDeviceForPet = "pet/qrySupportedDeviceForPetApi";

    //查询宠物
    String getSupportedPetForDevice = "pet/qrySupportedPetForDeviceApi";

    //拉绳数据
    String GetRopeDate = "data/qryPetRopeDataApi";

    //查询主人黑名单
    String BlackListData = "user/qryBlackUserListApi";

    //增加黑名单
    String BlackList = "user/blackUserApi";

    //新增任务类型
    String AddMgjTaskType = "mgj/addMgjLabelApi";

    //查询任务类型
    String GetMgjTaskType = "mgj/qryListMgjLabelApi";

    //删除任务类型
    String DelMgjTaskType = "mgj/delMgjLabelApi";

    //新增任务
    String AddMgjTask = "mgj/addMgjTaskApi";

    //查询任务详情
    String GetMgjTaskDetails = "mgj/qryDetailMgjTaskApi";

    //查询任务列表
    String GetMgjTask = "mgj/qryListMgjTaskApi";

    //修改任务
    String EditMgjTask = "mgj/editMgjTaskApi";

    //删除任务
    String DelMgjTask = "mgj/delMgjTaskApi";

    //延迟任务
    String DelayMgjTask = "mgj/afterMgjTaskApi";

    //任务状态更改
    String EnableMgjTask = "mgj/editMgjStatusTaskApi";

    //版本检查
    String CheckVersion = "app/appVersionCheckApi";
}
