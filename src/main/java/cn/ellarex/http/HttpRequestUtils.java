/*
 * Sends HTTP requests through one shared AsyncHttpClient and attaches session or Basic
 * credentials, a Tag header and common device parameters. Each send method first checks the URL
 * prefix: /app/ URLs, and in the Context overloads /usr/ too, are sent only when a stored user or
 * logged-in state exists; otherwise nothing is sent and the handler is never called. A normal send
 * runs dealHeader, then initParam to refresh the static device and machine fields, then sameParams
 * to copy them into the parameters. sameParams reads those statics, so it has to run after
 * initParam. Headers, the user agent and the cookie store live on the shared client, so settings
 * from one call carry over to later calls.
 */
package cn.ellarex.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.ellarex.MyApplication;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.util.GetDeviceId;
import cn.ellarex.util.GetPackageName;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.UserManager;
import cn.ellarex.util.Utils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * 用来访问网络的工具类
 * 
 * @ClassName: HttpRequestUtils
 */
public class HttpRequestUtils {

	/**
	 * Every request goes through this one instance, so client-wide settings made for one call,
	 * such as the user agent or cookie store set in getAd, persist for later calls.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	
	private static SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
	
	/**
	 * Captured once when the class loads; methods that take a Context parameter pass theirs to the
	 * client, but login checks, header building and the appid parameter still use this one.
	 */
	private static Context context = MyApplication.getInstance();
	/**
	 * Filled by initParam before each request and read by sameParams and postHome; they stay null
	 * until initParam has run at least once.
	 */
	private static String device;
	static String machine;
	static String version;
	
	/**
	 * 初始化AsyncHttpClient
	 */
	public static void initClient(){
		// Replacing the client discards every header, user agent, cookie store and SSL factory set
		// on the old one; the next send rebuilds the headers through dealHeader.
		client = new AsyncHttpClient();
	}
	 
	/**
	 * GET请求, 没有参数
	 * 
	 * @param url
	 *            访问地址URL
	 * @param res
	 *            回调
	 */
	public static void get(String url, AsyncHttpResponseHandler res) {
		// The prefix check is an exact string match that includes the https scheme, so an http URL
		// with the same path falls into the else branch and is sent without the user check.
		if(url.startsWith("https://api.recipes.example/app/")){
			UsersPo users = new GetUser(context).selectUserFromPhone();//首先获取用户
			if(users != null){
				dealHeader(url);// 处理头部
				initParam();
				RequestParams params = new RequestParams();
				sameParams(params);
				client.get(url, params, res);
			}
		}else{
			dealHeader(url);// 处理头部
			initParam();
			RequestParams params = new RequestParams();
			sameParams(params);
			client.get(url, params, res);
		}
	}
	
	/**
	 * GET请求, 有参数
	 * @param url
	 * @param params
	 * @param res
	 */
	public static void get(String url, RequestParams params, AsyncHttpResponseHandler res) {
		if(url.startsWith("https://api.recipes.example/app/")){
			UsersPo users = new GetUser(context).selectUserFromPhone();//首先获取用户
			if(users != null){
				dealHeader(url);// 处理头部
				initParam();
				// With null params the common fields are skipped and the request goes out with
				// only the headers.
				if(params != null){
					sameParams(params);
				}
				client.get(url, params, res);
			}
		}else{
			dealHeader(url);// 处理头部
			initParam();
			if(params != null){
				sameParams(params);
			}
			client.get(url, params, res);
		}
	}
	
	/**
	 * GET请求, 有参数
	 * @param url
	 * @param params
	 * @param res
	 */
	public static void get(Context context,String url, RequestParams params, AsyncHttpResponseHandler res) {
		// This overload gates /usr/ and /usermall/ as well, using UserManager login state instead
		// of the stored user, and turns null params into an empty set so the common fields are
		// always sent.
		if(url.startsWith("https://api.recipes.example/app/") || url.startsWith("https://api.recipes.example/usr/") || url.startsWith("https://api.recipes.example/usermall/")){
			if(UserManager.getInstance().isLogin()){
				dealHeader(url);// 处理头部
				initParam();
				if(params == null){
					params = new RequestParams();
				}
				sameParams(params);
				client.get(context,url, params, res);
			}
		}else{
			dealHeader(url);// 处理头部
			initParam();
			if(params == null){
				params = new RequestParams();
			}
			sameParams(params);
			client.get(context,url, params, res);
		}
	}
	
	/**
	 * GET请求, 有参数//设置useragent
	 * @param url
	 * @param params
	 * @param res
	 */
	public static void getAd(String url, RequestParams params, AsyncHttpResponseHandler res) {
		try {
			String userAgent = context.getSharedPreferences("UserAgent", Context.MODE_PRIVATE).getString("useragent", "");
			if(url.startsWith("https://api.recipes.example/app/")){
				UsersPo users = new GetUser(context).selectUserFromPhone();//首先获取用户
				if(users != null){
					dealHeader(url);// 处理头部
					initParam();
					if(params != null){
						sameParams(params);
					}
					// setUserAgent and setCookieStore change the shared client, so later requests
					// from any method also carry this user agent and start from this fresh, empty
					// cookie store.
					if (userAgent != null) {
						client.setUserAgent(userAgent);
					}
					client.setCookieStore(new BasicCookieStore()); 
					client.get(url, params, res);
				}
			}else{
				dealHeader(url);// 处理头部
				initParam();
				if(params != null){
					sameParams(params);
				}
				if (userAgent != null) {
					client.setUserAgent(userAgent);
				}
				client.setCookieStore(new BasicCookieStore()); 
				client.get(url, params, res);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * POST 方法
	 * @param url
	 * @param res
	 */
	public static void post(String url, AsyncHttpResponseHandler res) {
		if(url.startsWith("https://api.recipes.example/app/")){
			UsersPo users = new GetUser(context).selectUserFromPhone();//首先获取用户
			if(users != null){
				initParam();
				dealHeader(url);// 处理头部
				RequestParams params = new RequestParams();
				sameParams(params);
				client.post(url, params, res);
			}
		}else{
			initParam();
			dealHeader(url);// 处理头部
			RequestParams params = new RequestParams();
			sameParams(params);
			client.post(url, params, res);
		}
	}

	/**
	 * POST 方法
	 * @param url
	 * @param params
	 * @param res
	 */
	public static void post(String url, RequestParams params, AsyncHttpResponseHandler res) {
		if(url.startsWith("https://api.recipes.example/app/")){
			UsersPo users = new GetUser(context).selectUserFromPhone();//首先获取用户
			if(users != null){
				dealHeader(url);// 处理头部
				initParam();
				if (params != null) {
					sameParams(params);
					// Put after sameParams, so it replaces the 15.0.2 version that sameParams
					// wrote.
					params.put("version", "16.5.0");
				}
				client.post(url, params, res);
			}
		}else{
			dealHeader(url);// 处理头部
			initParam();
			if (params != null) {
				sameParams(params);
				params.put("version", "16.5.0");
			}
			client.post(url, params, res);
		}
	}

	/**
	 * POST 方法
	 * @param url
	 * @param params
	 * @param res
	 */
	public static void postHome(String url, RequestParams params, AsyncHttpResponseHandler res) {
		if(url.startsWith("https://api.recipes.example/app/")){
			UsersPo users = new GetUser(context).selectUserFromPhone();//首先获取用户
			if(users != null){
				dealHeader(url);// 处理头部
				// params is used without a null check, so callers of postHome must pass a non-null
				// RequestParams.
				initParam();
				// 不带version参数
				params.put("device", device);
				params.put("machine",machine);
				params.put("terminal","2");
				params.put("appid",context.getPackageName());

				client.post(url, params, res);
			}
		}else{
			dealHeader(url);// 处理头部
			initParam();
			// 不带version参数
			params.put("device", device);
			params.put("machine",machine);
			params.put("terminal","2");
			params.put("appid",context.getPackageName());

			client.post(url, params, res);
		}
	}

	/**
	 * POST 方法
	 * @param url
	 * @param params
	 * @param res
	 */
	public static void post(String url, RequestParams params, AsyncHttpResponseHandler res, Boolean getTag) {
		if(url.startsWith("https://api.recipes.example/app/")){
			UsersPo users = new GetUser(context).selectUserFromPhone();//首先获取用户
			if(users != null){
				dealHeader(url);// 处理头部
				initParam(getTag);
				sameParams(params);
				
				client.post(url, params, res);
			}
		}else{
			dealHeader(url);// 处理头部
			initParam(getTag);
			sameParams(params);

			client.post(url, params, res);
		}
	}

	/**
	 * POST 方法
	 * @param url
	 * @param params
	 * @param res
	 */
	public static void post(Context context ,String url, RequestParams params, AsyncHttpResponseHandler res) {
		if(url.startsWith("https://api.recipes.example/app/") || url.startsWith("https://api.recipes.example/usr/")){
			if(UserManager.getInstance().isLogin()){
				dealHeader(url);// 处理头部
				initParam();
				if (params == null) {
					params = new RequestParams();
				}
				// Requests to getRecipeRelatedList go without the common device fields; only this
				// overload makes that exception.
				if(!url.contains("getRecipeRelatedList.shtml")){
					sameParams(params);
				}
				client.post(context,url, params, res);
			}
		}else{
			dealHeader(url);// 处理头部
			initParam();
			if (params == null) {
				params = new RequestParams();
			}
			if(!url.contains("getRecipeRelatedList.shtml")){
				sameParams(params);
			}
			client.post(context,url, params, res);
		}
	}

	/**
	 * 得到设备信息
	 */
	private static void initParam() {
		// Rerun before every send, so the fields always reflect the current device id, app version
		// and model.
		machine = GetDeviceId.getId();
		version = new GetPackageName().getVersionName();
		Log.e("llllll","version===" + version);
		device = Build.MODEL;
	}

	private static void initParam(boolean getTag) {
			machine = GetDeviceId.getId();
			version = new GetPackageName().getVersionName();
			//设备的型号。 终端用户最终显示的名字取决于设备的开发商。这个字符串不能与任何单个的产品相匹配。
			device = Build.MODEL;
	}
	
	private static void dealHeader(String url) {

		addHttps();//添加SSL

		// A stored session takes priority; Basic credentials are built only when there is no
		// session and the login type is PASSWORD or PHONE.
		String session = sharedPreferencesUtil.getSession();
		int loginType = sharedPreferencesUtil.getLoginType(context);
		// The client is shared: a header from an earlier request must not go out with this one.
		client.removeHeader("Authorization");
		try {
			// Any URL that contains /public/ or /pub/ anywhere in it goes without credentials.
			if((!url.contains("/public/")) && (!url.contains("/pub/"))){
				//添加Authorization头
				if(!TextUtils.isEmpty(session)){
					// NO_WRAP keeps the encoded session on one line, since a line break would
					// corrupt the header value.
					client.addHeader("Authorization", "SESSION " + Base64.encodeToString(session.getBytes(), Base64.NO_WRAP));
				}else if(loginType == sharedPreferencesUtil.PASSWORD || loginType == sharedPreferencesUtil.PHONE){
					UsersPo usersPo = new GetUser(context).selectUserFromPhone();
					if (usersPo != null) {
						// Builds a standard Basic value: username:password as UTF-8,
						// Base64-encoded, then prefixed with Basic.
						byte[] base64 = (usersPo.getUsername() + ":" + usersPo.getPassword()).getBytes("utf-8");
						String headString = "Basic " + new String(org.apache.commons.codec.binary.Base64.encodeBase64(base64),"utf-8");
						client.addHeader("Authorization", headString);
					}
				}
			}
			
			//添加tag头
			String tag = getTag();
			// The Tag header is added to every request, public ones included, with a fresh value
			// from getTag each time.
			client.addHeader("Tag", tag);

			// The 8000 ms timeout is reapplied on every call, which also restores it after
			// initClient replaces the client.
			client.setTimeout(8000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//添加https
	public static void addHttps() {
		try {
			// Installs the default SSL socket factory on the client with Apache's
			// browser-compatible hostname verifier; the client receives only this factory, not the
			// scheme registry built below it.
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", sf, 443));
			schemeRegistry.register(new Scheme("https", sf, 8443));

			client.setSSLSocketFactory(sf);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消网络请求
	 * @param context
	 */
	public static void cancel(Context context){
		try{
			// Cancels, and may interrupt, only the requests sent with this Context, which means
			// those from the overloads that take a Context argument.
			client.cancelRequests(context, true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Writes the device and machine values left by the last initParam together with the fixed
	 * version, terminal and package-name fields, overwriting any keys of the same names already in
	 * param.
	 */
	public static void sameParams(RequestParams param){
		if(param == null){
			return;
		}
		param.put("device", device);
		param.put("machine",machine);
		param.put("version","15.0.2");
		param.put("terminal","2");
		param.put("appid",context.getPackageName());//添加包名

	}
	/**
	 * Changes the caller's map in place, so the same map passed twice just has the same keys
	 * overwritten.
	 */
	public static void sameParams(Map<String,String> param){
		if(param == null){
			return;
		}
		param.put("device", device);
		param.put("machine",machine);
		param.put("version","15.0.2");
		param.put("terminal","2");
		param.put("appid",context.getPackageName());//添加包名
	}
	
	/**
	 * 获取tag
	 * @return tag
	 */
	public static String getTag(){
		long currtentTime = System.currentTimeMillis();
		// The tag is the MD5 of the fixed prefix, the device id and the current millis, then a dot
		// and the same millis; at millis 12345 it is md5(prefix+id+12345).12345.
		String tag = Utils.getMD5Code("recipes.example" + GetDeviceId.getId() + currtentTime)+"."+currtentTime;
		return tag;
	}
	
	/**
	 * post
	 * @param context
	 * @param url
	 * @param data
	 * @param res
	 */
	public static void post(Context context, String url, String data, AsyncHttpResponseHandler res){
		try {
			// Sends the raw JSON string without dealHeader or initParam, so it carries no fresh
			// Authorization or Tag header and no common fields; an encoding error calls
			// onFailure(null, null).
			client.post(context, url, new StringEntity(data, "UTF-8"), "application/json", res);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			res.onFailure(null, null);
		}
	}
	
	public static void post(Context context, String url, Map<String , String> map, AsyncHttpResponseHandler res){
		try {
			dealHeader(url);// 处理头部
			initParam();
			if (map != null) {
				sameParams(map);
			}
			Gson gson = new Gson();
			// The common fields are added before serialising, so they are part of the JSON body; a
			// null map serialises to the JSON literal null.
			String str = gson.toJson(map);
			client.post(context, url, new StringEntity(str, "UTF-8"), "application/json", res);
		} catch (Exception e) {
			e.printStackTrace();
			res.onFailure(null, null);
		}
	}
}
