/*
 * Holds the server endpoint URLs the app calls, plus request and result codes, broadcast action
 * strings and map keys used elsewhere. The path segment of each URL decides how HttpRequestUtils
 * treats it. Under /app/, requests go out only when a user is stored on the phone. Under /public/
 * or /pub/, no Authorization header is attached. Any other path gets both the credentials and the
 * shared device parameters.
 */
package cn.ellarex.http;

/**
 * 常量
 * @ClassName: Constant
 * 
 */
public class Constant {
	
	/**
	 * Lives under /app/, so HttpRequestUtils sends nothing to it unless a user record is stored
	 * locally; the same holds for every other /app/ endpoint here.
	 */
	public static final String CHECKMACHINEBYUSER = "https://api.recipes.example/app/checkMachineByUser.shtml";// 根据用户名判断他的手机相关信息是否存在

	public static final String CLEARPUSHDEVICE = "https://api.recipes.example/app/clearPushDevice.shtml";// 清楚推送授权手机信息
    
	public static final String UPLOADURL = "https://api.recipes.example/app/uploadServlet";// 图片上传
	
	public static final String ADDCOLLECTION = "https://api.recipes.example/app/addCollection.shtml";// 用户收藏夹中添加菜谱

	/**
	 * A request and result code pair for a screen exchange; the two values must stay distinct from
	 * each other and from other codes the same screen handles.
	 */
	public static final int SELECT_INTEREST_REQUEST = 510;// 选择感兴趣
	public static final int SELECT_INTEREST_RESULT_EXIT = 511;// 退出

	/**
	 * Broadcast action names are matched as exact strings by senders and receivers, so each must
	 * be unique and must not be renamed on one side only.
	 */
	public static final String BROADCAST_COMMEN = "broadcast_common";//广播 普通推送
	public static final String BROADCAST_FANS = "broadcast_fans";//广播
	public static final String BROADCAST_COMMENT_ATME = "broadcast_comment_atme";//广播
	public static final String BROADCAST_SECRET  = "broadcast_secret";//broadcast_secret

	public static final String UPDATE_BASKET = "update_basket";//广播  更新餐篮

	public static final String REFRESH_MINE = "refresh_mine";//广播  刷新我的页面

    public static final String EXIT_LOGIN = "Exit_login";//退出登录
    public static final String PHONE_LOGIN = "Phone_login";//手机登录
    public static final String PHONE_ACTION = "Phone_action";//手机号码过后刷新此页面
	public static final String LOGIN_ACTION = "Login_action";//登录之后就刷新头部菜谱集合

	/**
	 * Sits under /pub/, so HttpRequestUtils sends it without an Authorization header, which suits
	 * a login that happens before any session exists.
	 */
	public static final String LOGIN_BY_MOBILE_AND_CODE = "https://api.recipes.example/pub/user/register";//手机短信登录

	//找回密码
	public static final String SEND_MOBILE_RSET_PASSWORD_CODE = "https://api.recipes.example/pub/send/mobile/login/code";//手机验证码

	/**
	 * Uses plain http, so the https-prefixed /app/ checks in HttpRequestUtils never match it; it
	 * is still treated as public through its /pub/ path.
	 */
	public static final String HOT_CLASSIFY_SEARCH_FROM_URL = "http://api.recipes.example/pub/system/value?name=HOT_RECIPE_CATEGORY";//热门搜索的分类url
	public static final String HOT_SEARCH_KEYWORD = "https://api.recipes.example/public/getHotSearchKeywords.shtml";//热门搜索

	/**获取主页收藏接口*/
	public static final String GET_MINE_PAGE_DATA = "https://api.recipes.example/app/getMinePageData.shtml";
	public static final String GET_RECIPE_LIST_BY_TYPE = "https://api.recipes.example/public/getRecipeListByType.shtml";//获取推荐的列表
	public static final String GET_CONTENTS_BY_SUB_CLASSID = "https://api.recipes.example/public/getContentsBySubClassid.shtml";//获取分类点击subcontent


	/**获取推荐接口*/
	public static final String GET_RECIPE_HOME_DATA = "https://api.recipes.example/public/getRecipeHomeData.shtml";
	public static final String GET_NEW_COLLECTION_SORT_LIST = "https://api.recipes.example/app/getMyCollectionSorts.shtml";// 获取收藏夹分类列表
	/**添加一个菜谱到收藏夹中*/
	public static final String ADD_COLLECTIONV2 = "https://api.recipes.example/usr/collect/recipe";

	public static final String GET_RECIPE_RELATED_LIST = "https://api.recipes.example/public/getRecipeRelatedList.shtml";// 搜索相关 和 小编和我接口
	/**新增收藏夹分类*/
	public static final String ADD_COLLECTIONALBUMV2 = "https://api.recipes.example/usr/collect/recipe/album";

	public static final String RECIPE_ALBUM_BATCH_ADD_COLLECTED = "https://api.recipes.example/usr/recipe/albums";
	/**移除一个黄色收藏菜谱*/
	public static final String REMOVE_COLLECTIONV2 = "https://api.recipes.example/app/removeCollectionV2.shtml";

	
	public static final String REMOVE_COLLECTION = "https://api.recipes.example/app/removeCollection.shtml";// 移除收藏夹中的数据
	
	public static final String DELETECOLLECTION = "https://api.recipes.example/app/deleteCollection.shtml";// 讲已经添加默认的收藏夹删除
	
	public static final String DELETE_ACCOUNT = "https://api.recipes.example/app/deleteAccount.shtml";// 删除用户
	
	public static final String CLEAR_PUSH_MESSAGE = "https://api.recipes.example/public/clearPushMessage.shtml";//取消推送的必接收消息
	
	public static final String INSERT_PUSH_MESSAGE = "https://api.recipes.example/public/insertPushMessage.shtml";//推送用户菜谱信息
	
	public static final String GET_COLLECTIONSORT = "https://api.recipes.example/public/getCollectionSortListByType.shtml";//获取用户准备默认的收藏夹
	
	public static final String RECIPE_BATCH_ADD_COLLECTED = "https://api.recipes.example/app/addRecipesToCollection.shtml";// 批量添加菜谱到收藏夹

	/**获取用户收藏夹收藏的菜谱列表*/
	public static final String GET_COLLECTION_RECIPELIST_BY_USERID = "https://api.recipes.example/public/getCollectionRecipeListByUserid.shtml";
	
	/**
	 * These are keys for passing values, not URLs, so they must match the key strings used by
	 * whichever code reads them back.
	 */
	public static final String RECIPEIMAGEID = "recipeimageid";//首页收藏夹小图片
	
	public static final String RECIPETYPE = "recipetype";//首页收藏夹分类
	
	public static final String RECIPENAME = "recipename";//首页收藏夹菜谱名字
	
	public static final String GET_COLLECTION_SORT_RELATIONSHIP = "https://api.recipes.example/app/getCollectionSortRelationship.shtml";//判断收藏夹菜谱是否已经收藏

	/**
	 * Unlike the other entries this one is not final, so code can reassign the image host at
	 * runtime and every later reader sees the new value.
	 */
	public static String RECIPEPIC = "http://pic.recipes.example/web/";//图片服务器

	public static final String COLLECT_COLLECTION_SORT = "https://api.recipes.example/app/collectCollectionSort.shtml";

public static final String COLLECT_COLLECTION_SORTV2 = "https://api.recipes.example/app/cancelCollectionSortAll.shtml";
}
