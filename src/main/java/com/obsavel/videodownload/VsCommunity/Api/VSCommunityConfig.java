/*
 * Holds the shared settings of the community API: fixed constants for charset, key, encryption
 * mode, HTTP method names, timeouts and platform tags, plus mutable static fields that screens use
 * to share state such as the login type, loading type and selected IDs. getserveurlByActionID
 * joins SERVE_URL with an action path to form request URLs. getSignUrl appends query parameters
 * and a signature built from the parameter values and the derived private key. All fields are
 * static, so every caller reads and writes one shared copy.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import common.security.crypto.util.EncryptUtils;

import java.util.Map;

/**
 * @Encode UTF-8
 */
public class VSCommunityConfig {

    /**
     * Must be assigned before any request URL is built; while it is null, getserveurlByActionID
     * yields a string starting with "null".
     */
    public static String SERVE_URL;

    public static  enum LoginType
    {
        noNore,
        webLoging
    }
    public static  int tagId =-1;
    public static  LoginType currentLoginType = LoginType.noNore;

    public static  boolean isFollowingsOrFollowers = true;
    public static  int videodetilsID = -1;
    public static  int MessageId = -1;
    public static boolean isFormUserpage = false;
    public static boolean isFormVideolist = false;
    public static boolean hasUploadTask = false;
    public static  String videoListTitle = "";
    public static  enum LoadingType
    {
        LoadingType_MyAttention,
        LoadingType_MYFains,
        LoadingType_VideoList,
        LoadingType_videoDetails,
        LoadingType_SystemMessageList,
        LoadingType_SystemMessagDetails,
        LoadingType_FindFriend,
        LoadingType_facebookFriend,
        LoadingType_Instagram,
        LoadingType_AppStore,
        LoadingType_doSearchFriend

    }

    /**
     * Stays null until a caller assigns it.
     */
    public static LoadingType currentWebViewLoadingType;



    public static final boolean isDebug = true;

    public static final String VSC_TAGS = "videoshowapp";

    public static final String DEFAULT_CHARSET =  "UTF-8";

    /**
     *  万能键
     *  签名及加密使用的公共key
     */
    public static final String CURRENT_PUBLIC_KEY = "YOUR_PUBLIC_KEY";

    /**
     * 当前软件版本
     */
    public static final String CURRENT_VERSION = "1.0.1";

    /**
     * 请求方式
     */
    public static final String METHOD_GET = "GET";

    /**
     * 请求方式
     */
    public static final String METHOD_POST = "POST";

    public static final int HTTP_OK = 200;

    public static final int TIME_OUT = 30 * 1000;

    public static final int SOURCEFROMTYPE_YOUTUBE = 3;

    /**
     * 默认加密模式
     */
    public static final int CURRENT_ENCRYPTION_MODE = 3;

    public static final String KEY_VIDEO_PLAY_URL = "video_show_video_url";

    public static final String JavaSrciptFix="VideoShowByAndroid";

    static public String CheckInstagramVideoPlayUrlOKTag = "video is Ok";
    static public String CheckInstagramVideoPlayUrlErrorTag = "video is delete";


    static public String[] JavaScriptMethodNameArray =new String[]{

            "like",

            "share",

            "badReview",

            "comment",

            "focus"

    };



    public static final String Bind_platform_facebook = "facebook";
    public static final String Defult_facebook_token="YOUR_FACEBOOK_TOKEN";
    public static final String Defult_title = "#videoshowapp,uploaded by %s";
    public static final String Defult_description = "#videoshowapp,uploaded by %s";
    public static final String Defult_cateoryName = "videoshowapp";



    public static final String Share_TO_Instagram  = "instagram";
    public static final String Bind_platform_instagram  = "instagram";

    public static String Instagram_client_pakeName = "com.instagram.android";
    public static String Instagram_client_downLoadUrl ="https://play.google.com/store/apps/details?id=com.instagram.android";


    public static final String Share_TO_Facebook  = "facebook";

    public static String Facebook_client_pakeName = "com.facebook.katana";
    public static String Facebook_client_downLoadUrl ="https://play.google.com/store/apps/details?id=com.facebook.katana";


    public static final String FacebookAppId ="YOUR_FACEBOOK_APP_ID";
    public static final String FacebookAppSecret ="YOUR_FACEBOOK_APP_SECRET";

    public static  String YoutoBe_client_pakeName = "com.google.android.youtube";
    public static  String youtube_client_downLoadUrl ="https://play.google.com/store/apps/details?id=com.google.android.youtube";

    /**
     * 请求间隔时间
     */
    public static final int LoopTime = 1000 * 15;

    /**
     * 请求次数
     */
    public static final int LoopCount = 6;

    /**
     * 通过ACTION_ID获取请求链接
     *
     * @param action_id 请求ID
     * @return 返回请求地址
     */
    public static String getserveurlByActionID(String action_id) {

        // Plain concatenation with no separator added, so a base ending in "/api" and the action
        // "/user/login.htm" give "/api/user/login.htm".
        return SERVE_URL + action_id;
    }

    /**
     * 拼接参数并生成带签名的请求链接
     *
     * @return 返回带签名的请求地址
     */
    public static String getSignUrl(String Url_,  Map<String, Object> namevaluemap) {
        // Adds "?" only when the URL has none, then writes key=value& for each entry, so "sign="
        // follows the last "&" directly. For example, "/list" with entries a=1 and b=2 gives
        // "/list?a=1&b=2&sign=..." and the text signed is "12" followed by the private key. Pairs
        // and signed values both follow the map's iteration order.
        StringBuffer url_=new StringBuffer(Url_);
        StringBuffer SignParamStr =new StringBuffer();

        if(Url_.indexOf("?")==-1){

            url_.append("?");

        }
        for(Map.Entry<String, Object> entry :  namevaluemap.entrySet()) {

            url_.append(entry.getKey());
            url_.append("=");
            url_.append(entry.getValue());
            url_.append("&");
            SignParamStr.append(entry.getValue());
        }

        SignParamStr.append(EncryptUtils.getPrivateKey(CURRENT_PUBLIC_KEY, CURRENT_ENCRYPTION_MODE, DEFAULT_CHARSET));
        // Replaces the joined values and key with their signature, so only the signature appears
        // in the URL and the key itself does not.
        SignParamStr=new StringBuffer(EncryptUtils.sign(SignParamStr.toString(), DEFAULT_CHARSET) );

        url_.append("sign=");
        url_.append(SignParamStr);


        return  url_.toString();
    }
}
