/*
 * Singleton client for the app's server API. One shared OkHttpClient, built once in the private
 * constructor, carries almost every call, and each public method packs its arguments into a JSON
 * or multipart POST against the server base from BriretixProp and enqueues it. Results mostly come
 * back as Android broadcasts sent through the Context given to init, using the action constants
 * declared next to each method; other methods report through small callback interfaces or an
 * OkHttp Callback the caller supplies. Many response handlers follow one pattern: read the body,
 * look at its integer "code", pass 2, 9 and 7 (some only 2 and 7) to dealError, and otherwise
 * broadcast the body or a failure action. getService must run after the application object exists,
 * and init must run before any response arrives, because the cookie store and every broadcast
 * depend on them.
 */
package com.briretix.student.lib.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.cookie.CookieJarImpl;
import com.briretix.student.lib.api.cookie.PersistentCookieStore;
import com.briretix.student.lib.api.errorcode.TErrorCode;
import cn.briretix.yxt.http.api.interceptor.AuthInterceptor;
import com.briretix.student.lib.api.interceptor.ErrorCodeInterceptor;
import cn.briretix.yxt.http.api.request.GroupListReq;
import cn.briretix.yxt.http.api.response.GroupListResp;
import cn.briretix.yxt.http.model.QAListEntity;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.http.service.HttpResp;
import cn.briretix.yxt.http.api.response.QADetailResponse;
import com.briretix.student.lib.service.QAListResponse;
import cn.briretix.yxt.http.service.TestAddr;
import com.briretix.util.Http;
import com.briretix.util.BriretixProp;
import com.briretix.util.SSL;
import com.briretix.util.ZIP;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataService {

	/**
	 * Bit flag tested against a thread's status in setDataNew: a status with its lowest bit set
	 * counts as answered. For example, status 3 & 1 = 1 puts the entry in dataNewA, while status 2
	 * & 1 = 0 puts it in dataNewQ.
	 */
	static final int TEACHER_REPLIED = 1;
	/**
	 * Same values as the literal codes 2, 7 and 9 that the callbacks below send to dealError; the
	 * callbacks compare the literals directly rather than these constants, so changing a value
	 * here changes neither.
	 */
	public static final int TOKEN_ERROR = 2;
	public static final int TOKEN_SEVEN = 7;
	public static final int OLD_INTERFACE = 9;
	/**
	 * Media type of every JSON body built in this class, both through getRequsetBody and in the
	 * methods that build their own RequestBody.
	 */
	public static final MediaType JSON_2 = MediaType.parse("application/json; charset=utf-8");
	/**
	 * Broadcast action names. Each Intent a callback sends uses one of these strings as its
	 * action, so receivers must register for exactly the same strings.
	 */
	public static final String ACTION_QA_SEARCH_NULL = "qa_search_null";
	public static final String ACTION_DETAIL = "detail";
	public static final String ACTION_JOIN_GROUP = "join group";
	public static final String ACTION_JOIN_GROUP_FAIL = "join group fail";
	public static final String ACTION_GET_GROUP_BY_CODE = "get group by code";
	public static final String ACTION_GET_GROUP_BY_CODE_FAIL = "get group by code fail";
	public static final String ACTION_GET_GROUP_BY_TEACHER_NEW = "get_group_by_teacher_new";
	public static final String ACTION_GET_LIVEINFO = "get_liveinfo";
	public static final String ACTION_GET_LOCATIONPATH_FAIL = "get_locationpath_fail";
	public static final String ACTION_GET_RECORD = "get record";
	public static final String ACTION_GET_RECORD_ERROR = "get_record_error";
	public static final String ACTION_GET_SCORE = "get_score";
	public static final String ACTION_GET_SCORE_FAIL = "get_score_fail";
	public static final String ACTION_GET_USERINFO = "get_user_info";
	public static final String ACTION_GET_USERINFO_FAIL = "get_user_info_fail";
	public static final String ACTION_GROUP_GET_STUDENT = "group get student";
	public static final String ACTION_GROUP_GET_STUDENT_FAIL = "group get student fail";
	public static final String ACTION_GROUP_IS_STUDENT_IN = "group is student in";
	public static final String ACTION_SEND_MSG_FAIL = "send_msg_fail";
	public static final String ACTION_UPDATA_STU_GRADE = "updata_stu_grade";
	public static final String ACTION_UPDATA_STU_GRADE_FAIL = "updata_stu_grade_fail";
	public static final String ACTION_UPLOAD_LOG_ERROR = "upload log error";
	public static final String ACTION_UPLOAD_LOG_SUCC = "upload log succ";
	public static final String GET_RULE_FAIL = "get_rule_fail";
	public static final String GET_RULE_SUCCESS = "get_rule_success";
	public static final String SELECT_TIME_HISTORYLESSON = "select_time_historylesson";
	public static final String TIME_DIFFERENT = "time_different";

	/**
	 * Set by init and read by every broadcasting callback. A response that arrives before init
	 * runs would call sendBroadcast on null on the OkHttp thread.
	 */
	Context mContext;
	/**
	 * Shared Gson that MyCallback and getTestAddr use to turn response bodies into HttpResp
	 * objects; one instance can serve all the OkHttp callback threads.
	 */
	Gson gson = new Gson();
	/**
	 * Built once in the constructor and shared by almost every request, so they all get the same
	 * cookies, interceptors, trust manager, connection pool and concurrency limit. getIp and
	 * getInfoPlist build their own plain client instead.
	 */
	OkHttpClient httpClient;

	private static final String TAG = DataService.class.getName();

	/**
	 * Lazily created single instance; see getService.
	 */
	static DataService service;

	/**
	 * Lets other code issue calls with the same interceptors, cookie jar and pool as this class.
	 */
	public OkHttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * Synchronized so that two threads calling at once cannot each build a client. The first call
	 * also runs the constructor, which reads MainApplication for the cookie store, so it must come
	 * after the application object is set up.
	 */
	public static synchronized DataService getService() {
		if (service == null) {
			service = new DataService();
		}
		return service;
	}

	/**
	 * Builds the shared client. The anonymous trust manager forwards all three checks to the
	 * platform default manager, so certificate validation follows the system store. The same
	 * instance is passed as both sslSocketFactory arguments because OkHttp needs the factory and
	 * the trust manager to agree.
	 */
	private DataService() {
		final X509TrustManager systemTrustManager = systemTrustManager();
		X509TrustManager trustManager = new X509TrustManager() {
			@Override
			public void checkServerTrusted(X509Certificate[] arg0, String arg1)
					throws CertificateException {
				systemTrustManager.checkServerTrusted(arg0, arg1);
			}

			@Override
			public void checkClientTrusted(X509Certificate[] arg0, String arg1)
					throws CertificateException {
				systemTrustManager.checkClientTrusted(arg0, arg1);
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return systemTrustManager.getAcceptedIssuers();
			}
		};

		// At level NONE the logging interceptor passes requests through without printing anything;
		// raising the level here turns on logging for every call through this client.
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		// Keeps at most 5 idle connections, each evicted after 30 seconds without use.
		ConnectionPool pool = new ConnectionPool(5, 30, TimeUnit.SECONDS);
		// A 180-second write timeout applies to every request body, including the large multipart
		// zip and video uploads; connect and read timeouts keep OkHttp's defaults. Application
		// interceptors run in the order added. ErrorCodeInterceptor therefore sees each request
		// first and each response last, and HeadInterceptor adds its headers only after
		// AuthInterceptor and TestInterceptor have handled the outgoing request.
		httpClient = new OkHttpClient.Builder()
			.writeTimeout(180, TimeUnit.SECONDS)
			.cookieJar(new CookieJarImpl(new PersistentCookieStore(MainApplication.getApplication().getApplicationContext())))
			.connectionPool(pool)
			.sslSocketFactory(new SSL(trustManager), trustManager)
			/**拦截器，控制请求或处理返回结果*****/
			.addInterceptor(new ErrorCodeInterceptor())
			.addInterceptor(new AuthInterceptor())
			.addInterceptor(new TestInterceptor())
			.addInterceptor(new HeadInterceptor())
			.addInterceptor(interceptor)
			.build();
		//同时会产生的并发请求数
		httpClient.dispatcher().setMaxRequests(15);
	}

	/** 系统默认的证书校验 */
	private static X509TrustManager systemTrustManager() {
		// Initialising the factory with a null KeyStore loads the platform's default CA store, and
		// the first X509TrustManager it offers is returned. A security failure is rethrown
		// unchecked, and a factory with no X509 manager ends in the second IllegalStateException,
		// so the constructor and getService fail instead of building a client without one.
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	/**
	 * 添加platform和access-token请求头
	 */
	private class HeadInterceptor implements Interceptor {

		/**
		 * Maps the OEM value from BriretixProp to the platform header. "ai", "jhpy", "xh" and
		 * "lvye" all give "ai", "hx" gives "hx", and any other value, including null, gives the
		 * third literal. The initial "ai" is always replaced by one of the branches.
		 */
		private String platform() {
			String oem = BriretixProp.getOem();
			String platform = "ai";
			if (TextUtils.equals("ai", oem) || TextUtils.equals("jhpy", oem) || TextUtils.equals("xh", oem)
					|| TextUtils.equals("lvye", oem)) {
				platform = "ai";
			} else if (TextUtils.equals("hx", oem)) {
				platform = "hx";
			} else {
				platform = "briretix";
			}
			return platform;
		}

		/**
		 * Runs on the dispatcher thread for each request. The token is read from MainApplication
		 * every time, so a token set after login is used by the next request. An empty or null
		 * token sends no access-token header rather than an empty one. addHeader appends, so a
		 * request that already carries one of these headers ends up with two values.
		 */
		@Override
		public Response intercept(Interceptor.Chain chain) throws IOException {
			Request.Builder builder = chain.request().newBuilder();
			builder.addHeader("platform", platform());
			String token = MainApplication.getApplication().getToken();
			if (!TextUtils.isEmpty(token)) {
				builder.addHeader("access-token", token);
			}
			return chain.proceed(builder.build());
		}
	}
	/**
	 * 记录请求时间、地址和耗时
	 * */
	private class TestInterceptor implements Interceptor{
		/**
		 * Measures wall-clock time around chain.proceed, which includes the interceptors added
		 * after this one and the network exchange. The logged URL comes from response.request(),
		 * the final request after any redirects. For example, a call that returns 250 ms after it
		 * starts logs the formatted start time, the URL and 250. A new SimpleDateFormat is made on
		 * each call because that class cannot be shared safely between dispatcher threads.
		 */
		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();
			long t1 = System.currentTimeMillis();
			Response response = chain.proceed(request);
			long t2 = System.currentTimeMillis();
			Date date = new Date(t1);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = format.format(date);
			String message = time+"    "+response.request().url()+"    "+(t2-t1);
			YXTLog.d(TAG,message);
			return response;
		}
	}

	/**
	 * Empties the two per-group caches only; dataNewD and the QA lists dataNew, dataNewQ and
	 * dataNewA keep their contents.
	 */
	public void clear() {
		dataD.clear();
		groupMap.clear();
	}

	/**
	 * Must be called before any response arrives, because every broadcasting callback uses this
	 * Context. The singleton keeps whatever Context is passed here for as long as the process
	 * lives.
	 */
	public void init(Context context) {
		mContext = context;
	}

	/**
	 * Posts token and studentId as JSON and reports through MyCallback. Any HTTP response sends
	 * ACTION_RESETPWD_STUDENT with the parsed HttpResp; a network error sends the _FAIL action. A
	 * JSONException while filling the object is swallowed, and the request goes out without the
	 * missing keys.
	 */
	public void resetStudentPwd(String token, int studentId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("studentId", studentId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/resetstudentpwd", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new MyCallback(ACTION_RESETPWD_STUDENT, ACTION_RESETPWD_STUDENT_FAIL));
	}

	public static final String ACTION_RESETPWD_STUDENT = "reset pwd student";
	public static final String ACTION_RESETPWD_STUDENT_FAIL = "reset pwd student fail";

	public static final String ACTION_GET_MOBILE = "get mobile";

	/**
	 * Both outcomes use the same action ACTION_GET_MOBILE with the extra "mobileInfo". On a
	 * network error it holds the exception message and on a response the raw body, so receivers
	 * must tell the two apart by content.
	 */
	public void getMobile(String loginName) {
		JSONObject json = new JSONObject();
		try {
			json.put("loginName", loginName);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/user/nc/getMobile", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				Intent i = new Intent(ACTION_GET_MOBILE);
				i.putExtra("mobileInfo", arg1.getMessage());
				mContext.sendBroadcast(i);
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				String json = arg1.body().string();
				Intent i = new Intent(ACTION_GET_MOBILE);
				i.putExtra("mobileInfo", json);
				mContext.sendBroadcast(i);
			}
		});
	}

	public static final String ACTION_GET_TESTADDR_FAIL = "get test addr fail";
	public static final String ACTION_GET_TESTADDR = "get test addr";

	/**
	 * The body is parsed as TestAddr, which is assigned to an HttpResp variable, and sent under
	 * "data". The HTTP status is not checked, so whatever body arrives is handed to Gson.
	 */
	public void getTestAddr(String token, int externalUserId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("externalUserId", externalUserId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/external/g10/testAddr", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				Intent i = new Intent(ACTION_GET_TESTADDR_FAIL);
				mContext.sendBroadcast(i);
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				String json = arg1.body().string();
				HttpResp resp = null;
				if (gson != null) {
					resp = gson.fromJson(json, TestAddr.class);
				}
				Intent i = new Intent(ACTION_GET_TESTADDR);
				i.putExtra("data", resp);
				mContext.sendBroadcast(i);
			}
		});
	}

	public static final String ACTION_REMOVE_STUDENT = "remove student";
	public static final String ACTION_REMOVE_STUDENT_FAIL = "remove student fail";

	/**
	 * Evicts the group's cached entry from groupMap before the request is sent, so the entry is
	 * gone whether the removal succeeds or not. The int key boxes to an Integer, matching the
	 * map's key type.
	 */
	public void removeStudnet(String token, int groupId, int studentId) {
		groupMap.remove(groupId);
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
			json.put("studentId", studentId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/removestudent", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new MyCallback(ACTION_REMOVE_STUDENT, ACTION_REMOVE_STUDENT_FAIL));
	}

	public static final String ACTION_GROUP_DEL = "group del";
	public static final String ACTION_GROUP_DEL_FAIL = "group del fail";

	/**
	 * Same JSON-plus-MyCallback pattern as resetStudentPwd; unlike removeStudnet, it leaves
	 * groupMap untouched.
	 */
	public void delGroup(String token, int groupId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/delgroup", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new MyCallback(ACTION_GROUP_DEL, ACTION_GROUP_DEL_FAIL));
	}

	public static final String ACTION_SET_STUDENT_BZ = "set student bz";
	public static final String ACTION_SET_STUDENT_BZ_FAIL = "set student bz fail";

	/**
	 * Sends the new bz text for one student; the result arrives as the ACTION_SET_STUDENT_BZ pair
	 * through MyCallback.
	 */
	public void setStudentBz(String token, int studentId, String bz) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("studentId", studentId);
			json.put("bz", bz);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/updatestudentbz", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new MyCallback(ACTION_SET_STUDENT_BZ, ACTION_SET_STUDENT_BZ_FAIL));
	}

	/**
	 * Receives the combined result. Both flags false also stands for every failure path, so a
	 * caller cannot tell an error from an expired group.
	 */
	public interface StudentInGroupWhenGroupIsValidCallback {
		void inGroupOrGroupExits(boolean inGroup, boolean groupIsValid);
	}

	/**
	 * Runs on a new plain Thread because getGroupInfoByGroupId blocks. Step one marks the group
	 * valid when the response code is 0 and at least one entry in obj has an active end at or
	 * after now: an end of now + 1000 ms is valid, now - 1 ms is not. Step two, only for a valid
	 * group, fetches the student list through RetrofitHelper and observes it on the main thread.
	 * The callback therefore runs on the main thread in that branch, but on this worker thread in
	 * the invalid and exception branches.
	 */
	public void isStudentInGroupWhenGroupIsValid(String token, int sId, int groupId, final StudentInGroupWhenGroupIsValidCallback callback) {
		Thread t = new Thread() {
			private boolean isStudentInGroup = false, groupIsValid = false;

			public void run() {
				try {
					Response response = getGroupInfoByGroupId(token, groupId);
					 // A non-2xx response skips parsing and leaves groupIsValid false, which leads
					 // to (false, false) below.
					 if (response.isSuccessful()) {
						 String jsonRes = response.body().string();
						 JSONObject object = new JSONObject(jsonRes);
						 if(object.getInt("code")==0)
						 {
						 JSONArray ary = object.getJSONArray("obj");
						 for (int i = 0; i < ary.length(); i++) {
							 JSONObject obj = ary.getJSONObject(i);
							 TeacherGroupEntity groupEnity = gson.fromJson(obj.toString(), TeacherGroupEntity.class);
							 long currentTime = System.currentTimeMillis();
							 if(groupEnity.getActiveEndMs() >= currentTime){
								 groupIsValid = true;
							 }
						 	}
						 }
					 }
					 // Reached on both the successful and the non-2xx path, releasing the
					 // connection before the second request starts.
					 response.close();
					 
					 if(groupIsValid){
						 RetrofitHelper.getService().acquireGroupList(new GroupListReq(groupId))
						 .subscribeOn(Schedulers.io())
						 .observeOn(AndroidSchedulers.mainThread())
						 .subscribe(new Observer<GroupListResp>() {
							 @Override
							 public void onSubscribe(Disposable d) {

							 }

							 @Override
							 public void onNext(GroupListResp groupListResp) {
								 // A null result returns without calling the callback at all.
								 if(groupListResp == null){
									 return;
								 }
								 List<Student> students = groupListResp.getStudents();
								 // An empty or missing student list still reports the group as
								 // valid, with isStudentInGroup left false.
								 if(students == null || students.size() <= 0){
									 if(callback != null){
										 callback.inGroupOrGroupExits(isStudentInGroup, groupIsValid);
									 }
									 return;
								 }
								 for(int i = 0; i < students.size(); i ++){
									 // Compares each Student id with sId; the first match ends the
									 // scan.
									 if(students.get(i).getId() == sId){
										 isStudentInGroup = true;
										 break;
									 }
								 }
								 if(callback != null){
									 callback.inGroupOrGroupExits(isStudentInGroup, groupIsValid);
								 }
								 return;
							 }

							 @Override
							 public void onError(Throwable e) {
								 if(callback != null){
									 callback.inGroupOrGroupExits(false, false);
								 }
							 }

							 @Override
							 public void onComplete() {

							 }
						 });
					 } else if(callback != null){
						 callback.inGroupOrGroupExits(false, false);
					 }
				} catch (Exception e) {
					e.printStackTrace();
					callback.inGroupOrGroupExits(false, false);
				}
			}
		};
		t.start();
	}

	/**
	 * Blocking call: execute runs on the calling thread, so callers must stay off the main thread,
	 * and the caller owns the returned Response and must close it. The group id is wrapped in a
	 * one-element "ids" array. JSON and I/O exceptions propagate to the caller.
	 */
	public Response getGroupInfoByGroupId(String token, int groupId) throws Exception {
		JSONObject object = new JSONObject();
		object.put("token", token);
		JSONArray groupId_arr = new JSONArray();
		groupId_arr.put(groupId);
		object.put("ids", groupId_arr);
		Request requsetBody = getRequsetBody(object.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/group/groupInfo", "");
		Call mCall = httpClient.newCall(requsetBody);
		return mCall.execute();
	}

	/**
	 * Returns true at the first student whose id equals myId. A null obj or a null student list
	 * throws inside the try, and the method returns false.
	 */
	private boolean isStudentInGroup(int myId, HttpResp obj) {
		try {
			List<Student> students = obj.getStudents();
			for (int i = 0; i < students.size(); i++) {
				Student s = students.get(i);
				if (s.getId() == myId) {
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	public static final String ACTION_GROUP_UPDATE = "group update";
	public static final String ACTION_GROUP_UPDATE_FAIL = "group update fail";

	/**
	 * Three overloads post to the same update endpoint and report through the same
	 * ACTION_GROUP_UPDATE pair, so a receiver cannot tell which fields were changed. This one
	 * sends the three quota counts.
	 */
	public void updateGroup(String token, int groupId, int questionPerDay, int questionTotal,
			int submitTotal) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
			json.put("questionPerDay", questionPerDay);
			json.put("questionTotal", questionTotal);
			json.put("submitTotal", submitTotal);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/updategroup", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new MyCallback(ACTION_GROUP_UPDATE, ACTION_GROUP_UPDATE_FAIL));
	}

	/**
	 * Sends the new name and remarks with isCheckRepeat set to 1.
	 */
	public void updateGroup(String token, int groupId, String groupName, String groupRemarks) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
			json.put("groupName", groupName);
			json.put("groupRemarks", groupRemarks);
			json.put("isCheckRepeat", 1);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/updategroup", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new MyCallback(ACTION_GROUP_UPDATE, ACTION_GROUP_UPDATE_FAIL));
	}

	public static final String ACTION_GROUP_UPDATE_NEW = "group update new";

	/**
	 * An empty or null date sends only token and groupId. Otherwise a date string D becomes "D
	 * 23:59:59" before conversion, so the active period ends at the last second of that day, not
	 * at its start. If getTime throws, the catch swallows it and the request goes out without
	 * activeEnd.
	 */
	public void updateGroup(String token, int groupId, String activeEndDate) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
			if (!TextUtils.isEmpty(activeEndDate)) {
				/**班级有效期的结束时间*/
				long activeEndMs = TimeFormatUtil.INSTANCE.getTime(activeEndDate
						+ " 23:59:59");
				json.put("activeEnd", activeEndMs);
			}
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/updategroup", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new MyCallback(ACTION_GROUP_UPDATE, ACTION_GROUP_UPDATE_FAIL));
	}

	public static final String ACTION_GROUP_ADD = "group add";
	public static final String ACTION_GROUP_ADD_FAIL = "group add fail";

	/**
	 * Empty begin or end dates are sent as 0. A non-empty end date is stretched to 23:59:59 of
	 * that day, as in the date overload of updateGroup, while the begin date goes through
	 * date2TimeStamp unchanged. groupName is final so the callback can echo it as "className" next
	 * to the raw body under "data".
	 */
	public void addGroup(String token, final String groupName, String groupRemarks,
			String activeBeginDate, String activeEndDate, int questionPerDay, int questionTotal,
			int submitTotal) {
		JSONObject json = new JSONObject();
		try {
			long beginTimestamp = 0;
			long endTimestamp = 0;
			if (!TextUtils.isEmpty(activeBeginDate)) {
				beginTimestamp = TimeFormatUtil.INSTANCE.date2TimeStamp(activeBeginDate);
			}
			if (!TextUtils.isEmpty(activeEndDate)) {
				endTimestamp = TimeFormatUtil.INSTANCE.getTime(activeEndDate + " 23:59:59");
			}
			// These keys are added only after both dates have converted. If either TimeFormatUtil
			// call throws, the body is sent as an empty JSON object.
			json.put("token", token);
			json.put("groupName", groupName);
			json.put("groupRemarks", groupRemarks);
			json.put("activeBegin", beginTimestamp);
			json.put("activeEnd", endTimestamp);
			json.put("isCheckRepeat", 1);
			json.put("questionPerDay", questionPerDay);
			json.put("questionTotal", questionTotal);
			json.put("submitTotal", submitTotal);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/creategroup", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				Intent i = new Intent(ACTION_GROUP_ADD_FAIL);
				mContext.sendBroadcast(i);
			}

			/**拿到新建班级响应的内容*/
			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				String json = arg1.body().string();
				Intent i = new Intent(ACTION_GROUP_ADD);
				i.putExtra("data", json);
				i.putExtra("className", groupName);
				mContext.sendBroadcast(i);
			}
		});
	}

	/**
	 * Joins by the group's code rather than its id; the result comes back as the ACTION_JOIN_GROUP
	 * pair through MyCallback.
	 */
	public void joinGroup(String token, String groupCode) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupCode", groupCode);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/joingroup", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new MyCallback(ACTION_JOIN_GROUP, ACTION_JOIN_GROUP_FAIL));
	}

	/**
	 * Network failures are dropped with no broadcast. On a response, obj.status is broadcast with
	 * fileId under ACTION_FILE_INFO, with -1 when status is absent. A body without an obj object
	 * throws JSONException, and nothing is broadcast.
	 */
	public void getFileInfo(String token, final String fileId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("fileId", fileId);
			json.put("checkRecource", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/file/getfileinfo", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			public void onFailure(Call arg0, IOException arg1) {
			}

			public void onResponse(Call arg0, Response arg1) throws IOException {
				String result = arg1.body().string();
				
				try {
					JSONObject data = new JSONObject(result);
					JSONObject fileObj = data.getJSONObject("obj");
					int status = fileObj.optInt("status",-1);
					Intent i = new Intent(ACTION_FILE_INFO);
					i.putExtra("status", status);
					i.putExtra("fileId", fileId);
					mContext.sendBroadcast(i);
					
				} catch (Exception e) {
					e.toString();
				}
			}
		});
	}
	
	public static final String ACTION_FILE_INFO = "file get info";

	public static final String ACTION_GROUP_CODE = "group code";
	public static final String ACTION_GROUP_CODE_FAIL = "group code fail";

	/**
	 * Requests the join code of a group; the answer arrives as an HttpResp under
	 * ACTION_GROUP_CODE.
	 */
	public void getGroupCode(String token, int groupId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/getgroupcode", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new MyCallback(ACTION_GROUP_CODE, ACTION_GROUP_CODE_FAIL));
	}

	/**
	 * Shared callback for the plain JSON calls. A network error broadcasts actionFail with no
	 * extras. Any HTTP response, whatever its status, is logged, parsed by Gson into the class
	 * held in c, and broadcast under action with the object as "data". c is set to HttpResp.class
	 * in the constructor.
	 */
	class MyCallback implements Callback {
		Class c;

		MyCallback(String action, String actionFail) {
			this.action = action;
			this.actionFail = actionFail;
			c = HttpResp.class;
		}

		String action;
		String actionFail;

		@Override
		public void onFailure(Call arg0, IOException arg1) {
			Intent i = new Intent(actionFail);
			mContext.sendBroadcast(i);
		}

		@Override
		public void onResponse(Call arg0, Response arg1) throws IOException {
			// string() reads the whole body and closes it, so no separate close is needed.
			String json = arg1.body().string();
			YXTLog.d(TAG, json);
			HttpResp resp = null;
			if (gson != null && c != null) {
				resp = (HttpResp) gson.fromJson(json, c);
			}
			Intent i = new Intent(action);
			i.putExtra("data", resp);
			mContext.sendBroadcast(i);
		}
	}

	public static final String ACTION_GET_QALIST = "get_qa_list";
	public static final String ACTION_QA_LIST_ERROR = "deal_qa_error_stu_list";
	public static final String ACTION_QA_LIST_ERROR_SEARCH = "deal_qa_error_stu_list_search";
	public static final String ACTION_GET_QALIST_SEARCH = "get_qa_search_list";

	/**
	 * Per-group caches keyed by group id. clear() empties dataD and groupMap, and removeStudnet
	 * evicts one groupMap entry.
	 */
	HashMap<Integer, Object> dataD = new HashMap<>();
	HashMap<Integer, Object> dataNewD = new HashMap<>();
	HashMap<Integer, HttpResp> groupMap = new HashMap<>();

	/**
	 * QA threads from the last successful getQaList after adjacent duplicates are removed;
	 * dataNewQ and dataNewA hold its unanswered and answered parts. All three are rebuilt on the
	 * OkHttp callback thread just before ACTION_GET_QALIST is broadcast, so receivers read them
	 * after that broadcast.
	 */
	public ArrayList<QAListEntity> dataNew = new ArrayList<>();

	public ArrayList<QAListEntity> dataNewQ = new ArrayList<>();
	/**
	 * Copies the page, collapses each run of entries sharing a thread id into its first entry,
	 * then splits the result by the TEACHER_REPLIED bit. Only neighbours are compared: ids 5, 5,
	 * 7, 5 become 5, 7, 5. After a removal, i steps back so the element that moved into slot i is
	 * checked against the same lasttId. Every entry must have a non-null thread.
	 */
	private void setDataNew(List<QAListEntity> datas) {
		dataNew.clear();
		dataNew.addAll(datas);
		//去除相邻的重复thread
		if (dataNew.size() >= 2) {
			int lasttId = dataNew.get(0).getThread().getId();
			for (int i = 1; i < dataNew.size(); i++) {
				int id = dataNew.get(i).getThread().getId();
				if (lasttId == id) {//id与上一条相同则去重
					dataNew.remove(i);
					i--;
				} else {
					lasttId = id;
				}
			}
		}

		// Both parts are cleared first so that entries from an earlier page do not linger beside
		// the new ones.
		dataNewQ.clear();
		dataNewA.clear();
		for (int i = 0; i < dataNew.size(); i++) {
			QAListEntity bean = dataNew.get(i);
			if ((bean.getThread().getStatus() & TEACHER_REPLIED) == TEACHER_REPLIED) {
				dataNewA.add(bean);
			} else {
				dataNewQ.add(bean);
			}
		}
	}

	/**
	 * Passes -1 as the status when the caller gives none.
	 */
	public void getQaList(String token, int start, int len) {
		getQaList(token, start, len, -1);
	}

	/**
	 * Fetches one page (start, len) of QA threads. Code 0 with entries rebuilds the shared lists,
	 * and code 0 without entries clears them; both cases send ACTION_GET_QALIST and
	 * ACTION_GET_QUSETION so list screens refresh either way. Codes 2, 9 and 7 go to dealError,
	 * and any other code sends ACTION_QA_LIST_ERROR.
	 */
	public void getQaList(String token, int start, int len, int status) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("start", start);
			json.put("len", len);
			json.put("status", status);
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**通过json和url进行组包后发送请求*/
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/qa/getQAthreadForM", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_QA_LIST_ERROR));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				// Logs the Response object itself (status line and URL), not its body.
				YXTLog.d(TAG, arg1);
				String json = arg1.body().string();

				QAListResponse qaListResponse = new QAListResponse(json);

				if (qaListResponse.code == 0) {
					if (qaListResponse.qaListEntityList.size() > 0) {
						setDataNew(qaListResponse.qaListEntityList);
						mContext.sendBroadcast(new Intent(ACTION_GET_QALIST));
						mContext.sendBroadcast(new Intent(ACTION_GET_QUSETION));
					} else {
						/**若列表为空则清理现有数据集合的内容*/
						dataNew.clear();
						dataNewQ.clear();
						dataNewA.clear();
						mContext.sendBroadcast(new Intent(ACTION_GET_QALIST));
						mContext.sendBroadcast(new Intent(ACTION_GET_QUSETION));

					}
				} else {
					if (qaListResponse.code == 2 || qaListResponse.code == 9 || qaListResponse.code == 7) {
						dealError(qaListResponse.code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_QA_LIST_ERROR));
					}
				}
			}
		});
	}

	/**
	 * Uses the same endpoint with a name filter and no status. The result is not stored in the
	 * shared lists; the whole list is sent as the "data" extra, cast to Serializable, so the list
	 * QAListResponse builds must be Serializable at runtime. An empty result sends
	 * ACTION_QA_SEARCH_NULL instead.
	 */
	public void getQaListSearch(String token, String name, int start, int len) {

		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("name", name);
			json.put("start", start);
			json.put("len", len);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/qa/getQAthreadForM", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_QA_LIST_ERROR_SEARCH));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json = arg1.body().string();

				QAListResponse qaListResponse = new QAListResponse(json);

				if (qaListResponse.code == 0) {
					if (qaListResponse.qaListEntityList.size() > 0) {
						mContext.sendBroadcast(new Intent(ACTION_GET_QALIST_SEARCH).putExtra("data",
								(Serializable) qaListResponse.qaListEntityList));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_QA_SEARCH_NULL));
					}
				} else {
					if (qaListResponse.code == 2 || qaListResponse.code == 9 || qaListResponse.code == 7) {
						dealError(qaListResponse.code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_QA_LIST_ERROR_SEARCH));
					}
				}
			}
		});
	}

	public static final String ACTION_GET_QUSETION = "get_question";

	public ArrayList<QAListEntity> dataNewA = new ArrayList<>();

	public static final String ACTION_QA_SUCCESS = "get_qa_success";
	public static final String ACTION_QA_ERROR = "get_qa_error";

	/**
	 * Multipart upload. The zip from zipPath always goes out under a fixed file name, and a
	 * thumbnail part is added only when thumbnailPath is non-empty. Numbers and booleans are sent
	 * as their string forms, e.g. duration 12.5f as "12.5" and hasMedia as "true". Code 0
	 * broadcasts ACTION_QA_SUCCESS and any other code ACTION_QA_ERROR.
	 */
	public void uploadMini(String token, String groupId, float duration, String fileName, String zipPath,
			String thumbnailPath, boolean hasMedia, String refFiles) {
		MediaType mediaType = MediaType.parse("application/zip");
		// A RequestBody made from a File reads the file when the request is written, so the zip
		// must still exist when the call actually runs, not just when this method returns.
		RequestBody fileBody = RequestBody.create(mediaType, new File(zipPath));
		MultipartBody.Builder mbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)

				.addFormDataPart("groupId", groupId).addFormDataPart("duration", duration + "")
				.addFormDataPart("fileName", fileName).addFormDataPart("hasMedia", hasMedia + "").addFormDataPart("refFiles", refFiles)
				.addFormDataPart("zip", "p403.zip", fileBody);
		// 缩略图
		if (thumbnailPath != null && !thumbnailPath.isEmpty()) {
			mbuilder.addFormDataPart("file", "thumbnail.jpg",
					RequestBody.create(MediaType.parse("image/jpeg"), new File(thumbnailPath)));
		}
		MultipartBody multipartBody = mbuilder.build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/uploadUpime2").post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				JSONObject json;
				try {
					json = new JSONObject(arg1.body().string());
					int code = json.optInt("code");
					if (code == 0) {
						mContext.sendBroadcast(new Intent(ACTION_QA_SUCCESS));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 向老师提问
	 */
	public void askQuestion(String token, int qaType, float duration, String topic, int teacherId, int studentId,
			int gId, String zipPath, String thumbnailPath, int askType, long courseId) {
		// thumbnailPath and zipPath must both be non-null, since new File(null) throws before any
		// request is built; both files are read when the call runs.
		RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(thumbnailPath));
		RequestBody ZipBody = RequestBody.create(MediaType.parse("application/zip"), new File(zipPath));
		MultipartBody.Builder mbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
					.addFormDataPart("qaType", qaType + "")
					.addFormDataPart("duration", duration + "").addFormDataPart("topic", topic)
					.addFormDataPart("studentId", studentId + "").addFormDataPart("gId", gId + "")
					.addFormDataPart("file", "thumbnail.jpg", imgBody).addFormDataPart("zip", "p403.briretix", ZipBody);
		// 指定了老师时才传teacherId
		if (teacherId != -1) {
			mbuilder.addFormDataPart("teacherId", teacherId + "");
		}
			// askType is always sent, while courseId is left out when it is -1, the same
			// convention as teacherId.
			mbuilder.addFormDataPart("askType", askType + "");
			if (courseId != -1) {
				mbuilder.addFormDataPart("courseId", courseId + "");
			}
		MultipartBody multipartBody = mbuilder.build();
		Request request = new Request.Builder().url(BriretixProp.getRealoem_server() + "yxt/servlet/uploadqa").post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				JSONObject json;
				try {
					json = new JSONObject(arg1.body().string());
					int code = json.optInt("code");
					if (code == 0) {
						mContext.sendBroadcast(new Intent(ACTION_QA_SUCCESS));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_GET_QADETAIL = "get_qa_detail";
	public static final String ACTION_QA_DETAIL_ERROR = "get_qa_detail_error";

	/**
	 * Teacher answer to an existing question, posted to the same upload endpoint as askQuestion;
	 * qaId ties it to that question. The outcome uses the shared ACTION_QA_SUCCESS /
	 * ACTION_QA_ERROR pair, so a listener cannot tell which upload a broadcast answers.
	 */
	public void teacherReply(String token, int qaType, String groupId, float duration, int studentId, int qaId,
			String fileName, String zipPath, String thumbnailPath) {
		RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(thumbnailPath));
		RequestBody ZipBody = RequestBody.create(MediaType.parse("application/zip"), new File(zipPath));
		MultipartBody.Builder mbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("qaType", qaType + "").addFormDataPart("groupId", groupId + "")
				.addFormDataPart("duration", duration + "").addFormDataPart("studentId", studentId + "")
				.addFormDataPart("qaId", qaId + "")
				.addFormDataPart("fileName", fileName)
				.addFormDataPart("file", "thumbnail.jpg", imgBody).addFormDataPart("zip", "p403.briretix", ZipBody);
		MultipartBody multipartBody = mbuilder.build();
		Request request = new Request.Builder().url(BriretixProp.getRealoem_server() + "yxt/servlet/uploadqa").post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				JSONObject json;
				try {
					json = new JSONObject(arg1.body().string());
					int code = json.optInt("code");
					YXTLog.d(TAG, "teacherReply:" + code);
					if (code == 0) {
						mContext.sendBroadcast(new Intent(ACTION_QA_SUCCESS));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A network error or a nonzero resultCode sends ACTION_QA_DETAIL_ERROR. Otherwise the parsed
	 * QADetailResponse goes out under "data". QADetailResponse parses the body itself; fastjson
	 * serialises it only for the log line.
	 */
	public void getQADetail(String token, String dirid, int qaId) {
		YXTLog.i(TAG, "getQADetail [" + dirid + " | " + qaId + "]");
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("dirid", dirid);
			json.put("qaId", qaId);
		} catch (Exception e) {
			YXTLog.e(TAG, "getQADetail error: " + e.getMessage());
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/qa/getFileCommonByQA", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.e(TAG, "onFailure");
				mContext.sendBroadcast(new Intent(ACTION_QA_DETAIL_ERROR));
			}

			@Override
			public void onResponse(Call call, Response arg1) throws IOException {
				YXTLog.i(TAG, "onResponse: " + arg1);
				String json = arg1.body().string();
				QADetailResponse qaDetailResponse = new QADetailResponse(json);

				YXTLog.i(TAG, "onResponse: qaDetailResponse" + JSON.toJSONString(qaDetailResponse));
				if (qaDetailResponse.resultCode == 0) {
					mContext.sendBroadcast(new Intent(ACTION_GET_QADETAIL).putExtra("data", qaDetailResponse));
				} else {
					mContext.sendBroadcast(new Intent(ACTION_QA_DETAIL_ERROR));
				}
			}
		});
	}

	/**
	 * Follow-up question on an existing thread. qaId is sent both as qaId and as qaThread, and
	 * teacherId is always included, whereas askQuestion drops it when it is -1.
	 */
	public void questionAgain(String token, int qaType, float duration, int qaId, int teacherId, String zipPath,
			String thumbnailPath, boolean hasMedia, String refFiles) {
		RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(thumbnailPath));
		RequestBody ZipBody = RequestBody.create(MediaType.parse("application/zip"), new File(zipPath));
		MultipartBody.Builder mbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("qaType", qaType + "").addFormDataPart("duration", duration + "")
				.addFormDataPart("qaId", qaId + "").addFormDataPart("qaThread", qaId + "")
				.addFormDataPart("teacherId", teacherId + "").addFormDataPart("hasMedia", hasMedia + "")
				.addFormDataPart("refFiles", refFiles)
				.addFormDataPart("file", "thumbnail.jpg", imgBody).addFormDataPart("zip", "p403.briretix", ZipBody);
		MultipartBody multipartBody = mbuilder.build();
		Request request = new Request.Builder().url(BriretixProp.getRealoem_server() + "yxt/servlet/uploadqa").post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				JSONObject json;
				try {
					json = new JSONObject(arg1.body().string());
					int code = json.optInt("code");
					YXTLog.d(TAG, "askQuestionAgain:" + code);
					if (code == 0) {
						mContext.sendBroadcast(new Intent(ACTION_QA_SUCCESS));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_QA_QUOTE_SUCCESS = "qa_quote_success";
	public static final String ACTION_QA_QUOTE_ERROR = "qa_quote_error";

	/**
	 * threadId and duration are sent as JSON strings, e.g. 42 as "42", while replyQuoteFile sends
	 * threadId as a JSON number to a different endpoint.
	 */
	public void replyQuote(String token, int threadId, float duration, String fileId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("threadId", threadId + "");
			json.put("duration", duration + "");
			json.put("fileId", fileId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/bigDir/refQaF", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_QA_QUOTE_ERROR));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				JSONObject json;
				try {
					json = new JSONObject(arg1.body().string());
					int code = json.optInt("code");
					if (code == 0) {
						mContext.sendBroadcast(new Intent(ACTION_QA_QUOTE_SUCCESS));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_QA_QUOTE_ERROR));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Reports through the same two actions as replyQuote, so a listener receives identical
	 * broadcasts from either call.
	 */
	public void replyQuoteFile(String token, int threadId, String fileId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("threadId", threadId);
			json.put("fileId", fileId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/refQaf", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_QA_QUOTE_ERROR));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				JSONObject json;
				try {
					json = new JSONObject(arg1.body().string());
					int code = json.optInt("code");
					if (code == 0) {
						mContext.sendBroadcast(new Intent(ACTION_QA_QUOTE_SUCCESS));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_QA_QUOTE_ERROR));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Reports a patch outcome and ignores the result. The response is closed explicitly because
	 * its body is never read, which hands the connection back to the pool.
	 */
	public void patchResult(String token, String device, String oVersion, String patchVersion, int patchCode) {
		YXTLog.d(TAG, "patchCode_" + patchCode);
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("device", device);
			json.put("oVersion", oVersion);
			json.put("patchVersion", patchVersion);
			json.put("patchCode", patchCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/user/androidPatchLog", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.d(TAG, arg1.getMessage());
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				arg1.close();
			}
		});
	}

	public static final String ACTION_SUBMIT_SUCC = "zy_submit_succ";
	public static final String ACTION_SUBMIT_FAIL = "zy_submit_fail";

	/**
	 * Every key of json_str except requireUrl becomes a text form part. Values are turned into
	 * text with toString, so a nested object or array is sent as its JSON text. requireUrl is
	 * appended to the server base to form the target. A json_str that is not valid JSON throws
	 * JSONException to the caller before anything is sent.
	 */
	public void submitHomeWork(String service_name, String zipPath, String json_str) throws JSONException {
		RequestBody ZipBody = RequestBody.create(MediaType.parse("application/zip"), new File(zipPath));
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("zip", "zip", ZipBody);
		JSONObject json = new JSONObject(json_str);
		Iterator<String> it = json.keys();
		String value = "";
		while (it.hasNext()) {
			String key = it.next();
			value = json.get(key).toString();
			if (!key.equals("requireUrl")) {

				builder.addFormDataPart(key, value);
			}
		}
		MultipartBody multipartBody = builder.build();
		Request request = new Request.Builder().url(BriretixProp.getRealoem_server() + json.optString("requireUrl"))
				.post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {

				mContext.sendBroadcast(new Intent(ACTION_SUBMIT_FAIL).putExtra("finish_editor", arg1.getMessage()));
				YXTLog.d(TAG, "submitHomeWork " + arg1.toString());
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);

				String submitData = arg1.body().string();
				YXTLog.d(TAG, "submitHomeWork " + submitData);
				YXTLog.d(TAG, "submitData_" + submitData);
				JSONObject json;

				try {
					json = new JSONObject(submitData);
					int code = json.optInt("code");

					// Only 2 and 7 go to dealError here. Every other code, including other server
					// errors, sends ACTION_SUBMIT_SUCC with the raw body under "finish_editor", so
					// the receiver must check the code again.
					if (code == 2 || code == 7) {
						dealError(code);
					} else {
						Intent success = new Intent(ACTION_SUBMIT_SUCC);
						success.putExtra("finish_editor", submitData);
						mContext.sendBroadcast(success);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * JSON variant of submitHomeWork. location, uploadToken and, when present, fileId are set
	 * first. Then every non-empty key of json_str with a non-null value is copied, except
	 * requireUrl, so a json_str key with one of those names replaces the earlier value. Codes 2
	 * and 7 go to dealError and any other code to ACTION_SUBMIT_SUCC.
	 */
	public void submitHomeWork2(String requireUrl, String action_name, String json_str, String token, String ossKey) {
		YXTLog.d(TAG, "submitHomeWork2  " + action_name);
		JSONObject j = new JSONObject();
		try {
			j.put("location", action_name);
			j.put("uploadToken", token);
			if (!TextUtils.isEmpty(ossKey)) {
				j.put("fileId", ossKey);
			}
			JSONObject json = new JSONObject(json_str);
			Iterator<String> it = json.keys();
			while (it.hasNext()){
				String key = it.next();
				if (TextUtils.isEmpty(key)) {
					continue;
				}
				// isNull is also true for JSON null values, so those keys are skipped instead of
				// being sent as null.
				Object value = json.isNull(key)? null : json.get(key);
				if (!key.equals("requireUrl") && value != null) {
					if (TextUtils.equals(key,"groupIds") && requireUrl.contains("zuoye/buzhi")) {
						j.put(key, json.get(key));
					} else if (TextUtils.equals(key, "endTime")) {
						// endTime and nextTime are sent as numbers even when json_str holds them
						// as strings, e.g. "1234" becomes 1234. A value that does not parse throws
						// NumberFormatException into the outer catch, which stops copying the
						// remaining keys but still sends whatever was collected.
						j.put(key,Long.parseLong(value.toString()));
					} else if (TextUtils.equals(key, "nextTime")) {
						j.put(key,Long.parseLong(value.toString()));
					} else {
						j.put(key, value);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(j.toString(), BriretixProp.getRealoem_server()
				+ requireUrl, MainApplication.getApplication().getToken());
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "submitHomeWork2  " + e.toString());
				Intent intent = new Intent(ACTION_SUBMIT_FAIL);
				intent.putExtra("finish_editor", e.getMessage());
				mContext.sendBroadcast(intent);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String json = response.body().string();
				YXTLog.d(TAG, "submitHomeWork2  " + json);
				JSONObject j;
				try {
					j = new JSONObject(json);
					int code = j.optInt("code");
					if (code == 2 || code == 7) {
						dealError(code);
					} else {
						Intent intent = new Intent(ACTION_SUBMIT_SUCC);
						intent.putExtra("finish_editor", json);
						mContext.sendBroadcast(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds the form from fields of json_str. Missing productId and isPublic become 0, and
	 * missing xfgId, taskId, upimeId and requireUrl become empty strings. comm_dir must be an
	 * existing directory, because listFiles returns null for anything else.
	 */
	public void punch_clock_request(String service_name, String comm_dir, File infoPlistFile, String json_str)
			throws JSONException {
		JSONObject json = new JSONObject(json_str);
		String taskId = "";
		int productId = json.optInt("productId");
		String xfgId = json.optString("xfgId");
		int isPublic = json.optInt("isPublic");
		String upimeId = json.optString("upimeId");
		String requireUrl = json.optString("requireUrl");
		taskId = json.optString("taskId");

		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("productId", "" + productId);
		builder.addFormDataPart("xfgId", "" + xfgId);
		builder.addFormDataPart("isPublic", "" + isPublic);
		builder.addFormDataPart("taskId", "" + taskId);
		builder.addFormDataPart("upimeId", upimeId);
		if (infoPlistFile != null) {
			builder.addFormDataPart("file", "info.plist",
					RequestBody.create(MediaType.parse("multipart/form-data"), infoPlistFile));
		}
		File commDir = new File(comm_dir);
		File[] files = commDir.listFiles();
		// Files are attached by suffix: .mp3 as "audio", .jpg and .gif or .GIF as "image", and
		// anything else is skipped. The .mp3 and .jpg checks are case-sensitive, so a file named
		// PHOTO.JPG is not sent.
		for (File f : files) {
			String name = f.getName();
			if (name.endsWith(".mp3")) {
				builder.addFormDataPart("audio", name,RequestBody.create(MediaType.parse("multipart/form-data"), f));
			} else if (name.endsWith(".jpg")) {
				builder.addFormDataPart("image", name,RequestBody.create(MediaType.parse("multipart/form-data"), f));
			} else if (name.endsWith(".gif") || name.endsWith(".GIF")) {
				builder.addFormDataPart("image", name,RequestBody.create(MediaType.parse("multipart/form-data"), f));
			}
		}
		MultipartBody multipartBody = builder.build();
		Request request = new Request.Builder().url(BriretixProp.getRealoem_server() + requireUrl).post(multipartBody)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(PUNCH_CLOCK_REQUEST_FAIL).putExtra("punch_clock_request",
						arg1.getMessage()));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.optInt("code");
					// Any nonzero code, token errors included, is broadcast as
					// PUNCH_CLOCK_REQUEST_FAIL with the body; this handler does not use dealError.
					if (code != 0) {
						mContext.sendBroadcast(new Intent(PUNCH_CLOCK_REQUEST_FAIL).putExtra("punch_clock_request",
								json_result));
					} else {
						mContext.sendBroadcast(new Intent(PUNCH_CLOCK_REQUEST_SUCCESS).putExtra("punch_clock_request",
								json_result.toString()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**批改作业*/
	public void checkHomeWork(boolean isOSS, String  urlPath, Map<String,Object> params) {
		// Null or empty params return with no broadcast. params must hold "location", the path of
		// the zip sent as the file part. Every entry, location included, is also sent as a text
		// part through String.valueOf, so a null value becomes "null". urlPath is used only when
		// isOSS is false.
		YXTLog.i(TAG,"Params of checkHomeWork. " + params);
		if (ObjectUtils.isEmpty(params)) {
			return;
		}
		RequestBody ZipBody = RequestBody.create(MediaType.parse("application/zip"), new File(String.valueOf(
				params.get("location"))));
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("zip", "zip", ZipBody);
		for (String key : params.keySet()) {
			builder.addFormDataPart(key, String.valueOf(params.get(key)));
		}
		MultipartBody multipartBody = builder.build();

		String pigaiUrl = !isOSS ? BriretixProp.getRealoem_server() + "homework/zuoye/"+urlPath :
				BriretixProp.getRealoem_server() + "zyj/zy/pigai";
		Request request = new Request.Builder().url(pigaiUrl).post(multipartBody).build();
		YXTLog.d(TAG, "pigaiUrl_" + request.url().toString());
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.optInt("code");
					// 2207 is forwarded as the bare string "2207" so receivers can test for it.
					// Every other code, including other errors, broadcasts the full body under
					// "pigai".
					if (code == 2 || code == 7) {
						dealError(code);
					} else if (code == 2207) {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2207"));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", json_result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * JSON form of checkHomeWork: params become a flat JSON object posted to url on the server. No
	 * zip part is built, so a location entry travels as a plain value. Response handling is the
	 * same as in checkHomeWork.
	 */
	public void checkHomeWork2(boolean isOss, String url, Map<String, Object> params) {
		YXTLog.i(TAG,"Params of checkHomeWork2. " + params);
		if (ObjectUtils.isEmpty(params)) {
			return;
		}
		JSONObject j = new JSONObject();
		try {
			for (String key : params.keySet()) {
				j.put(key, params.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(j.toString(), BriretixProp.getRealoem_server()
				+ url, MainApplication.getApplication().getToken());
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.optInt("code");
					if (code == 2 || code == 7) {
						dealError(code);
					} else if (code == 2207) {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2207"));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", json_result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_CHECK_SUCC = "zy_pigai_succ";
	public static final String SEND_HOMEWORK_FAIL = "send_homework_fail";

	/**
	 * 重新批改作业
	 */
	public void revisionHomeWork(boolean isOSS, Map<String, Object> params) {
		// Same multipart build as checkHomeWork, with a fixed re-grading path when isOSS is false.
		// The handler also maps code 2205 to the bare string "2205".
		YXTLog.i(TAG, "Params of revisionHomeWork. " + params);
		if (ObjectUtils.isEmpty(params)) {
			return;
		}
		RequestBody ZipBody = RequestBody.create(MediaType.parse("application/zip"), new File(String.valueOf(
				params.get("location"))));
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("zip", "zip", ZipBody);

		for (String key : params.keySet()) {
			builder.addFormDataPart(key, String.valueOf(params.get(key)));
		}

		MultipartBody multipartBody = builder.build();
		String pigaiUrl = !isOSS ? BriretixProp.getRealoem_server() + "homework/zuoye/zaipigai" :
				BriretixProp.getRealoem_server() + "zyj/zy/pigai";
		Request request = new Request.Builder().url(pigaiUrl).post(multipartBody).build();
		YXTLog.d(TAG, "pigaiUrl_" + request.url().toString());
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.optInt("code");
					if (code == 2 || code == 7) {
						dealError(code);
					} else if (code == 2207) {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2207"));
					} else if (code == 2205) {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2205"));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", json_result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * JSON variant of revisionHomeWork; like checkHomeWork2 it sends params as a flat object, and
	 * it also maps 2205 and 2207 to bare strings.
	 */
	public void revisionHomeWork2(boolean isOss, String url, Map<String, Object> params) {
		YXTLog.i(TAG,"Params of revisionHomeWork2. " + params);
		if (ObjectUtils.isEmpty(params)) {
			return;
		}
		JSONObject j = new JSONObject();
		try {
			for (String key : params.keySet()) {
				j.put(key, params.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(j.toString(), BriretixProp.getRealoem_server()
				+ url, MainApplication.getApplication().getToken());
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.e(TAG, "revision homework fail." + arg1.getMessage());
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.optInt("code");
					if (code == 2 || code == 7) {
						dealError(code);
					} else if (code == 2207) {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2207"));
					} else if (code == 2205) {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2205"));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", json_result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_PUBLISH_ANSWER_SUCC = "publish_answer_succ";

	/**
	 * A network failure is also broadcast as ACTION_PUBLISH_ANSWER_SUCC, with the exception
	 * message as "answer" instead of a response body, so receivers must inspect the payload. The
	 * form type is fixed to "4".
	 */
	public void publishAnswer(String token, String zipPath, String imagePath, String zuoyeId, int time) {
		RequestBody ZipBody = RequestBody.create(MediaType.parse("application/zip"), new File(zipPath));
		RequestBody ImgBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(imagePath));
		MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("zip", "zip", ZipBody).addFormDataPart("file", "image", ImgBody)
				.addFormDataPart("duration", time + "").addFormDataPart("zuoyeId", zuoyeId).addFormDataPart("type", "4")
				.build();
		Request request = new Request.Builder().url(BriretixProp.getRealoem_server() + "homework/zuoye/luzhianswer")
				.post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_PUBLISH_ANSWER_SUCC).putExtra("answer", arg1.getMessage()));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.optInt("code");
					if (code == 2 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_PUBLISH_ANSWER_SUCC).putExtra("answer", json_result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same as publishAnswer, but sends the storage key and its upload token instead of a zip part;
	 * the image is still uploaded from imagePath.
	 */
	public void publishAnswerOSS(String token, String ossKey, String imagePath, String zuoyeId, int time,
			String ossToken) {
		RequestBody ImgBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(imagePath));
		MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("file", "image", ImgBody).addFormDataPart("duration", time + "")
				.addFormDataPart("zuoyeId", zuoyeId).addFormDataPart("type", "4")
				.addFormDataPart("location", ossKey).addFormDataPart("uploadToken", ossToken).build();
		Request request = new Request.Builder().url(BriretixProp.getRealoem_server() + "homework/zuoye/luzhianswer")
				.post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_PUBLISH_ANSWER_SUCC).putExtra("answer", arg1.getMessage()));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.optInt("code");
					if (code == 2 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_PUBLISH_ANSWER_SUCC).putExtra("answer", json_result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_GET_PROGRESS = "get_progress";
	public static final String ACTION_GET_PROGRESS_FAIL = "get_progress_fail";

	/**
	 * Unlike most handlers, this one reads code with getInt, so a body without code throws
	 * JSONException, which here sends ACTION_GET_PROGRESS_FAIL. A code-0 body without an obj array
	 * fails the same way.
	 */
	public void getVedioProgress(String token, JSONArray dirId, String fileId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("dirId", dirId);
			json.put("fileId", fileId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/user/getWKProgress", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.d(TAG, arg1.getMessage());
				mContext.sendBroadcast(new Intent(ACTION_GET_PROGRESS_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.getInt("code");
					if (code == 0) {
						mContext.sendBroadcast(new Intent(ACTION_GET_PROGRESS).putExtra("progress", json
								.getJSONArray("obj").toString()));
					} else if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_PROGRESS_FAIL));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mContext.sendBroadcast(new Intent(ACTION_GET_PROGRESS_FAIL));
				}
			}
		});
	}

	/**
	 * 注销设备
	 */
	public void unBindDevice(String token) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/user/unBindDevice", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.d(TAG, arg1);
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				arg1.close();
			}
		});
	}

	public static final String ACTION_GET_GROUP_BY_TEACHER = "get_group_by_teacher";

	/**
	 * The id is sent under the key "myid". Network failures are only logged, and every response
	 * body is broadcast under "groupByTeacher" without checking its code.
	 */
	public void getMyGroupsById(String token, int groupId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("myid", groupId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/oldgroup/getMyGroups", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.d(TAG, arg1);
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				if (json_result != null) {
					mContext.sendBroadcast(new Intent(ACTION_GET_GROUP_BY_TEACHER).putExtra("groupByTeacher",
							json_result));
				}
			}
		});
	}

	public static final String ACTION_GET_TEACHER_NAME = "get_teacher_name";

	/**
	 * userIds is sent under the singular key "userId". The raw body is broadcast without a code
	 * check, and failures are only logged.
	 */
	public void getTeacherName(String token, JSONArray userIds) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("userId", userIds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/user/nc/getTeacherInfo", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.e(TAG, arg1);
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				mContext.sendBroadcast(new Intent(ACTION_GET_TEACHER_NAME).putExtra("getTeacherName", json_result));
			}
		});
	}

	public static final String ACTION_UPLOAD_NEWZY_UPIME = "upload_newzy_upime";
	public static final String ACTION_UPLOAD_ASSIGN_UPIME = "assign_newzy_upime";

	/**
	 * isAssign chooses which of the two success actions carries the body. Codes 2, 9 and 7 go to
	 * dealError and any other code counts as success. Network failures are only logged, so no
	 * broadcast reaches a waiting screen.
	 */
	public void uploadZyUpime(String token, int duration, int size, String fileName, long createAt, boolean hasMedia,
			String zipPath, String refFiles, final boolean isAssign) {
		MediaType mediaType = MediaType.parse("application/zip");
		RequestBody fileBody = RequestBody.create(mediaType, new File(zipPath));
		MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("zip", "zip", fileBody).addFormDataPart("duration", duration + "")
				.addFormDataPart("size", size + "").addFormDataPart("fileName", fileName + "")
				.addFormDataPart("createAt", createAt + "").addFormDataPart("hasMedia", hasMedia + "")
				.addFormDataPart("refFiles", refFiles + "").build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/uploadZuoyeUpime").post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.d(TAG, "zyError_" + arg1.getMessage());
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						if (isAssign) {
							mContext.sendBroadcast(new Intent(ACTION_UPLOAD_ASSIGN_UPIME).putExtra("zyUpime",
									json_result));
						} else {
							mContext.sendBroadcast(new Intent(ACTION_UPLOAD_NEWZY_UPIME).putExtra("zyUpime",
									json_result));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same as uploadZyUpime, with the storage key and upload token instead of the zip file.
	 */
	public void uploadZyUpimeOSS(String token, int duration, int size, String fileName, long createAt,
			boolean hasMedia, String ossKey, String refFiles, final boolean isAssign, String ossToken) {
		MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("location", ossKey)
				.addFormDataPart("duration", duration + "").addFormDataPart("size", size + "")
				.addFormDataPart("fileName", fileName + "").addFormDataPart("createAt", createAt + "")
				.addFormDataPart("hasMedia", hasMedia + "").addFormDataPart("refFiles", refFiles + "")
				.addFormDataPart("uploadToken", ossToken).build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/uploadZuoyeUpime").post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.d(TAG, "zyError_" + arg1.getMessage());
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject json;
				try {
					json = new JSONObject(json_result);
					int code = json.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						if (isAssign) {
							mContext.sendBroadcast(new Intent(ACTION_UPLOAD_ASSIGN_UPIME).putExtra("zyUpime",
									json_result));
						} else {
							mContext.sendBroadcast(new Intent(ACTION_UPLOAD_NEWZY_UPIME).putExtra("zyUpime",
									json_result));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String PUNCH_CLOCK_UPIME = "punch_clock_upime";
	public static final String PUNCH_CLOCK_REQUEST_SUCCESS = "punch_clock_request_success";
	public static final String PUNCH_CLOCK_REQUEST_FAIL = "punch_clock_request_fail";

	/**
	 * type is 4 for a start upload and 3 otherwise. Any nonzero code goes to dealError, which
	 * broadcasts only for the codes it knows, so other server errors produce no broadcast.
	 * Failures are only logged.
	 */
	public void punchClockUploadUpime(String token, int duration, boolean isStart, String zip, String uploadRemind,
			String imagePath) {
		int type = 4;
		if (!isStart) {
			type = 3;
		}
		RequestBody fileBody = RequestBody.create(MediaType.parse("application/zip"), new File(zip));
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("zip", "zip", fileBody).addFormDataPart("duration", duration + "")
				.addFormDataPart("refFiles", uploadRemind + "")
				.addFormDataPart("file", "thumbnail.jpg",
						RequestBody.create(MediaType.parse("multipart/form-data"), new File(imagePath)))
				.addFormDataPart("type", type + "");
		MultipartBody build = builder.build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/daka/upime") 
				.post(build).build();
		Call call = httpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.d(TAG, "zyError_" + arg1.getMessage());
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String result = arg1.body().string();
				JSONObject json;

				try {
					json = new JSONObject(result);
					int code = json.optInt("code");
					if (code != 0) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(PUNCH_CLOCK_UPIME).putExtra("punch_clock_data", result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_GET_SCHEDULE = "get_stu_schedule";
	public static final String ACTION_GET_SCHEDULE_FAIL = "get_stu_schedule_fail";

	/**
	 * Sends the time range as given, in whatever unit the caller uses. Codes 2, 9 and 7 go to
	 * dealError; any other code broadcasts the raw body as "scheduleData".
	 */
	public void getScheduleInfo(String token, long startTime, long endTime) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("startTime", startTime);
			json.put("endTime", endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/user/timeTable", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_GET_SCHEDULE_FAIL));
				YXTLog.d(TAG, arg1);
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				try {
					JSONObject jsonObj = new JSONObject(json_result);
					int code = jsonObj.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_SCHEDULE).putExtra("scheduleData",
								json_result.toString()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_GET_MY_ORDER = "get_my_order";
	public static final String ACTION_GET_MY_ORDER_FAIL = "get_my_order_fail";

	/**
	 * A pickCode of -1 leaves out pickupPointId. Code 8006 sends its own action string, written
	 * inline rather than as a constant, and the other codes follow the usual pattern.
	 */
	public void getMyOrder(String token, int pickCode, int pageStart, int pageSize) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageStart", pageStart);
			json.put("pageSize", pageSize);
			if (pickCode != -1) {
				json.put("pickupPointId", pickCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/mall/order/student/list", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_GET_MY_ORDER_FAIL));
				YXTLog.d(TAG, arg1);
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject j;
				try {
					j = new JSONObject(json_result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else if (code == 8006){	//没有自提点
						mContext.sendBroadcast(new Intent("pickup_err_no_pickup_point"));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_MY_ORDER).putExtra("myOrderData",
								json_result.toString()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_DELETE_ORDER = "delete_stu_order";
	public static final String ACTION_DELETE_ORDER_FAIL = "delete_stu_order_fail";
	public static final String ACTION_DELETE_ORDER_DETAIL = "delete_stu_order_detail";
	public static final String ACTION_DELETE_ORDER_DETAIL_FAIL = "delete_stu_order_detail_fail";

	/**
	 * isDetail picks between the list and detail action pairs for both outcomes, so two screens
	 * can listen for deletions separately.
	 */
	public void deleteOrder(String token, String orderNo, final boolean isDetail) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("orderSn", orderNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/mall/order/student/delete", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(isDetail ? new Intent(ACTION_DELETE_ORDER_DETAIL_FAIL) : new Intent(
						ACTION_DELETE_ORDER_FAIL));
				YXTLog.d(TAG, arg1);
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject j;
				try {
					j = new JSONObject(json_result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						if (isDetail) {
							mContext.sendBroadcast(new Intent(ACTION_DELETE_ORDER_DETAIL).putExtra("deleteOrder",
									json_result.toString()));
						} else {
							mContext.sendBroadcast(new Intent(ACTION_DELETE_ORDER).putExtra("deleteOrder",
									json_result.toString()));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	public static final String ACTION_CANCLE_ORDER = "cancle_stu_order";
	public static final String ACTION_CANCLE_ORDER_FAIL = "cancle_stu_order_fail";
	public static final String ACTION_CANCLE_ORDER_DETAIL = "cancle_stu_order_detail";
	public static final String ACTION_CANCLE_ORDER_DETAIL_FAIL = "cancle_stu_order_detail_fail";

	/**
	 * Same structure as deleteOrder, with the cancel endpoint and the CANCLE action pairs chosen
	 * by isDetail.
	 */
	public void cancleOrder(String token, String orderNo, final boolean isDetail) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("orderSn", orderNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/mall/order/student/cancel", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.d(TAG, arg1);
				mContext.sendBroadcast(isDetail ? new Intent(ACTION_CANCLE_ORDER_DETAIL_FAIL) : new Intent(
						ACTION_CANCLE_ORDER_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				JSONObject j;
				try {
					j = new JSONObject(json_result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						if (isDetail) {
							mContext.sendBroadcast(new Intent(ACTION_CANCLE_ORDER_DETAIL).putExtra("cancleOrder",
									json_result.toString()));
						} else {
							mContext.sendBroadcast(new Intent(ACTION_CANCLE_ORDER).putExtra("cancleOrder",
									json_result.toString()));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	public static final String ACTION_RESET_PWD_BY_EMAIL = "reset_pwd_by_email";
	public static final String ACTION_RESET_PWD_BY_EMAIL_FAIL = "reset_pwd_by_email_fail";

	/**
	 * languageCode is fixed to "zh". The raw body is broadcast under "resetResult" without a code
	 * check.
	 */
	public void resetPwdByEmail(String loginName, int userType, String email) {
		JSONObject json = new JSONObject();
		try {
			json.put("loginName", loginName);
			json.put("userType", userType);
			json.put("email", email);
			json.put("languageCode", "zh");
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "briretix/servlet/json/public/resetPwdByEmail", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_RESET_PWD_BY_EMAIL_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				String result = arg1.body().string();
				mContext.sendBroadcast(new Intent(ACTION_RESET_PWD_BY_EMAIL).putExtra("resetResult", result));
			}
		});
	}

	public static final String ACTION_GET_BIR_CONTENT = "get_bir_content";
	public static final String ACTION_GET_BIR_CONTENT_FAIL = "get_bir_content_fail";

	/**
	 * planId is sent under "id". Codes 2, 9 and 7 go to dealError; otherwise the raw body is
	 * broadcast as "get_bir_content".
	 */
	public void getBirContent(String token, String planId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("id", planId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/bigDir/getContent", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_GET_BIR_CONTENT_FAIL));
				YXTLog.d(TAG, arg1);
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.d(TAG, arg1);
				String json_result = arg1.body().string();
				try {
					JSONObject jsonObj = new JSONObject(json_result);
					int code = jsonObj.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_BIR_CONTENT).putExtra("get_bir_content",
								json_result.toString()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取mp3直播音频链接
	public void getMp3Path(final String token, final String lpId, final Callback callback,
			final GetMP3PathInterface getMsp3PathInterface) {
		// Two-step chain. This call resolves the live audio path, and only when code is 0 does it
		// hand obj[0].path (empty when absent) to getMp3Path and then start getStsInfo with the
		// caller's callback. Any other code, an empty obj array or unparsable JSON calls fail
		// instead.
		JSONObject json = new JSONObject();
		try {
			json.put("lpId", lpId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/file/getlocationpath", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				getMsp3PathInterface.fail();
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.getInt("code");
					if (code == 0) {
						JSONObject obj = (JSONObject) j.getJSONArray("obj").get(0);
						obj.optString("provider", "");
						getMsp3PathInterface.getMp3Path(obj.optString("path", ""));
						getStsInfo(token, lpId, callback);
					} else {
						getMsp3PathInterface.fail();
					}
				} catch (Exception e) {
					e.printStackTrace();
					getMsp3PathInterface.fail();
				}
			}
		});
	}

	// 获取sts信息
	public void getStsInfo(final String token, final String lpId, final Callback callback) {
		// The caller's OkHttp Callback receives the raw result, so reading or closing the response
		// body is its job.
		JSONObject json = new JSONObject();
		try {
			json.put("id", lpId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/stsInfo", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(callback);
	}

	public static final String ACTION_SEND_MSG = "send_msg";

	/**
	 * Both outcomes use ACTION_SEND_MSG. A network failure sends it with no extra, and a response
	 * sends it with the body under "send_msg", so receivers tell them apart by the missing extra.
	 */
	public void sendMessage(String token, int msgType, JSONArray dirIds, String content, String fromName) {
		JSONObject json = new JSONObject();
		try {
			json.put("msgType", msgType);
			json.put("targetIds", dirIds);
			json.put("content", content);
			json.put("fromName", fromName);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/boxMessage/sendMessage", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_SEND_MSG));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_SEND_MSG).putExtra("send_msg", result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * dirIds is a raw List copied element by element into the "ids" array; a null list throws at
	 * once on the caller's thread. Network failures are only logged.
	 */
	public void getLiveInfo(String token, List dirIds) {

		JSONArray array = new JSONArray();
		for (int i = 0; i < dirIds.size(); i++) {
			array.put(dirIds.get(i));
		}
		JSONObject json = new JSONObject();
		try {
			json.put("ids", array);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "gt/servlet/liveClass/liveInfo", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.e(TAG, arg1.toString());
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_LIVEINFO).putExtra("get_liveinfo", result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_GET_WEEKPAPER = "get_weekpaper";
	public static final String ACTION_GET_WEEKPAPER_ERROR = "get_weekpaper_error";

	/**
	 * The failure broadcast carries the exception message under the same "weekPaper" key that
	 * holds the body on success, but with the error action.
	 */
	public void getStudentWeekReport(String token, long time, int studentId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("weekTime", time);
			json.put("studentId", studentId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/user/getStudentWeekReport", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_GET_WEEKPAPER_ERROR).putExtra("weekPaper", arg1.getMessage()));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_WEEKPAPER).putExtra("weekPaper", result));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	public static final String ACTION_HOLD_CLASS_TOP = "action_hold_class_top";

	public static final String HIDE_QA = "hide_qa";
	public static final String HIDE_QA_FAIL = "hide_qa_fail";

	/**
	 * Hides one QA thread. Codes 2, 9 and 7 go to dealError; otherwise the body goes out as
	 * "hideQa" under HIDE_QA.
	 */
	public void hideQa(String token, int qaId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("qaId", qaId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/qa/HideQAThread", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(HIDE_QA_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(HIDE_QA).putExtra("hideQa", result));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	// 获取图形验证码图片
	public void getImageCode(String url, final CallBack callback) {
		// url is used as given, not joined to the server base. The body is decoded as a bitmap;
		// BitmapFactory returns null for bytes it cannot decode, so onSuccess can receive null.
		// callback runs on the OkHttp thread.
		Request request = new Request.Builder().url(url).get().build();
		// 发起请求对象call
		Call call = httpClient.newCall(request);
		// 发起请求
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callback.onFail(e.getMessage());
			}

			@Override
			public void onResponse(Call call, final Response response) {
				try {
					byte[] bytes = response.body().bytes();
					//以字节数组作为bitmap的数据进行解码
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					callback.onSuccess(bitmap);
				} catch (Exception e) {
					callback.onFail(e.getMessage());
				}

			}
		});
	}

	/**
	 * Turns status codes into app-wide broadcasts. The token-error and outdated-client values from
	 * TErrorCode send "token error" and "old_interface", and 7 sends "action_token_tip". Any other
	 * value sends nothing.
	 */
	public void dealError(int statusCode) {
		if (statusCode == TErrorCode.COMMON_ACCESS_TOKEN_ERROR.getValue()) {
			mContext.sendBroadcast(new Intent("token error"));
		} else if (statusCode == TErrorCode.COMMON_CLIENT_VERSION_OLD.getValue()) {
			mContext.sendBroadcast(new Intent("old_interface"));
		} else if (statusCode == 7) {
			mContext.sendBroadcast(new Intent("action_token_tip"));
		}
	}

	// 获取登录的用户信息
	public void getUserInfo(String token, int userId, String role) {
		// Identifies the user by userId and role. Codes 2, 9 and 7 go to dealError; otherwise the
		// body is broadcast as "get_user_info".
		JSONObject json = new JSONObject();
		try {
			json.put("role", role);
			json.put("userId", userId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/user/getUserInfo", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_GET_USERINFO_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_USERINFO).putExtra("get_user_info", result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_GET_GRADENAME_FAIL = "action_get_gradename_fail";
	public static final String ACTION_GET_GRADENAME = "action_get_gradename";

	/**
	 * The single grade id is wrapped in a one-element "ids" array.
	 */
	public void getGradeNameById(String token, int grade_id) {
		JSONObject json = new JSONObject();
		try {
			JSONArray grade_id_array = new JSONArray();
			grade_id_array.put(grade_id);
			json.put("ids", grade_id_array);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/grade/nc/getById", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_GET_GRADENAME_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_GRADENAME).putExtra("action_get_gradename",
								result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_GET_XFILE_GROUP = "get_xfile_group";
	public static final String ACTION_GET_XFILE_GROUP_FAIL = "get_xfile_group_fail";

	/**
	 * A single request with an empty search name asks for up to 999999 entries starting at 0, so
	 * no paging is done.
	 */
	public void getXFileGroup(String token) {

		JSONObject json = new JSONObject();
		try {
			json.put("searchName", "");
			json.put("pageStart", 0);
			json.put("pageSize", 999999);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "cs/xfilegroup/getTeacherGroupXFiles", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_GET_XFILE_GROUP_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_XFILE_GROUP).putExtra("get_xfile_group", result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A null callback returns before anything is sent. The body is built from a map with a local
	 * Gson, with type fixed to "bind". The caller's Callback receives the raw response.
	 */
	public void getRandomCode(String token, String mobile, String orgCode, String random, final Callback callback) {
		if (callback == null) {
			return;
		}
		// 使用map集合存储数据
		Map<String, Object> map = new HashMap<>();
		// 添加数据
		map.put("mobile", mobile);
		map.put("orgCode", orgCode);
		map.put("random", random);
		map.put("type", "bind");
		Gson gson = new Gson();
		// 转换成json数据
		String json = gson.toJson(map);
		RequestBody requestBody = RequestBody.create(JSON_2, json);
		Request.Builder builder = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "briretix/servlet/json/public/randomCode").post(requestBody);
		Request request = builder.build();
		httpClient.newCall(request).enqueue(callback);
	}

	/**
	 * myId is sent as fileGroupId. Codes 2, 9 and 7 go to dealError; otherwise the body is
	 * broadcast as "get_xfile_group_info".
	 */
	public void getXFileList(String token, String myId) {
		JSONObject json = new JSONObject();
		try {
			json.put("fileGroupId", myId);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "cs/xfilegroup/getXFileGroupInfo", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_GET_XFILE_GROUP_INFO_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_XFILE_GROUP_INFO).putExtra(
								"get_xfile_group_info", result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String ACTION_GET_XFILE_GROUP_INFO = "get_xfile_group_info";
	public static final String ACTION_GET_XFILE_GROUP_INFO_FAIL = "get_xfile_group_info_fail";

	/**
	 * A null callback returns early. needCheck is false and type is "bind". The lowercased device
	 * UUID is sent as the request-id header, and the caller's Callback gets the raw response.
	 */
	public void bindPhone(String accountId, String mobile, String code, String mCode, final Callback callback) {
		if (callback == null) {
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("phone", mobile);
			json.put("smsCode", code);
			json.put("type", "bind");
			json.put("needCheck", false);
			json.put("mCode", mCode);
			YXTLog.d(TAG, "绑定手机号请求  ");
		} catch (Exception e) {

		}
		RequestBody requestBody = RequestBody.create(JSON_2, json.toString());
		Request.Builder builder = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "briretix/servlet/json/bindUserPhone").post(requestBody);
		// 设备ID
		String id = DeviceUUIDUtils.getDeviceUUID().toLowerCase();
		builder.addHeader("briretix-requestid", id);
		Request request = builder.build();
		httpClient.newCall(request).enqueue(callback);
	}

	public static final String ACTION_GET_MYCOUPONS = "get_mycoupons";
	public static final String ACTION_GET_MYCOUPONS_FAIL = "get_mycoupons_fail";

	/**
	 * status is sent under the key "type".
	 */
	public void getMyCoupons(String token, int status) {

		JSONObject json = new JSONObject();
		try {
			json.put("type", status);
		} catch (Exception e) {
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "coupon/servlet/user/myCoupons", token);
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_GET_MYCOUPONS_FAIL));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					String result = arg1.body().string();
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 2 || code == 9 || code == 7) {
						dealError(code);
					} else {
						mContext.sendBroadcast(new Intent(ACTION_GET_MYCOUPONS).putExtra("get_mycoupons", result));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static final String COLLECTION_SUCCESS = "collection_success";
	public static final String COLLECTION_FAILED = "collection_failed";
	public static final String CANCEL_COLLECTION_SUCCESS = "cancel_collection_success";
	public static final String CANCEL_COLLECTION_FAILED = "cancel_collection_failed";
	public static final String OBTAIN_COLLECTION_SUCCESS = "obtain_collection_success";
	public static final String OBTAIN_COLLECTION_FAILED = "obtain_collection_failed";
	public static final String GET_MY_COLLECTION_SUCCESS22 = "get_my_collection_success22";
	public static final String GET_MY_COLLECTION_FAILED = "get_my_collection_failed";
	public static final String GET_MY_COLLECTION_DETAIL_SUCCESS = "get_my_collection_detail_success";
	public static final String GET_MY_COLLECTION_DETAIL_FAILED = "get_my_collection_detail_failed";
	public static final String RECENT_BROWSE_SUCCESS = "recent_browse_success";
	public static final String RECENT_BROWSE_FAILED = "recent_browse_failed";
	public static final String SC_CANCEL_COLLECTION_SUCCESS = "sc_cancel_collection_success";
	public static final String SC_CANCEL_COLLECTION_FAILED = "sc_cancel_collection_failed";
	public static final String SC_GET_MY_COLLECTION_SUCCESS22 = "sc_get_my_collection_success22";
	public static final String SC_GET_MY_COLLECTION_FAILED = "sc_get_my_collection_failed";
	public static final String SC_GET_MY_COLLECTION_DETAIL_SUCCESS = "sc_get_my_collection_detail_success";
	public static final String SC_GET_MY_COLLECTION_DETAIL_FAILED = "sc_get_my_collection_detail_failed";
	public static final String SC_RECENT_BROWSE_SUCCESS = "sc_recent_browse_success";
	public static final String SC_RECENT_BROWSE_FAILED = "sc_recent_browse_failed";

	/**
	 * sourceWay is fixed to 3 here. Code 0 sends COLLECTION_SUCCESS with obj._id as
	 * "collectionId"; a code-0 body without that field throws JSONException, and nothing is
	 * broadcast.
	 */
	public void collection(String token, String fileId, String meetingId){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("fileId", fileId);
			json.put("sourceWay", 3);
			json.put("meetingId", meetingId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/fav/saveInfo", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					JSONObject json = new JSONObject(arg1.body().string());
					if(json.optInt("code") == 0){
						String collectionId = json.getJSONObject("obj").getString("_id");
						Intent intent = new Intent(COLLECTION_SUCCESS);
						intent.putExtra("collectionId", collectionId);
						mContext.sendBroadcast(intent);
					} else {
						mContext.sendBroadcast(new Intent(COLLECTION_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * cancelCollection2 calls the same endpoint but answers with the SC_ actions, so two screens
	 * can listen separately.
	 */
	public void cancelCollection(String token, String favId){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("favId", favId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/fav/remove", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(CANCEL_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					JSONObject json = new JSONObject(arg1.body().string());
					if(json.optInt("code") == 0){
						mContext.sendBroadcast(new Intent(CANCEL_COLLECTION_SUCCESS));
					} else {
						mContext.sendBroadcast(new Intent(CANCEL_COLLECTION_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void cancelCollection2(String token, String favId){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("favId", favId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/fav/remove", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(SC_CANCEL_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				try {
					JSONObject json = new JSONObject(arg1.body().string());
					if(json.optInt("code") == 0) {
						mContext.sendBroadcast(new Intent(SC_CANCEL_COLLECTION_SUCCESS));
					} else {
						mContext.sendBroadcast(new Intent(SC_CANCEL_COLLECTION_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * code is read with getInt, so a body without it ends in the catch with no broadcast. On code
	 * 0 the obj array is sent as JSON text under "hasCollection".
	 */
	public void hasCollection(String token, JSONArray fileIds){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("fileIds", fileIds);
			json.put("sourceWay", 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/fav/filesFav", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(OBTAIN_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				String result = arg1.body().string();
				try {
					JSONObject j = new JSONObject(result);
					int code = j.getInt("code");
					if (code == 0) {
						mContext.sendBroadcast(new Intent(OBTAIN_COLLECTION_SUCCESS).putExtra("hasCollection",
								j.getJSONArray("obj").toString()));
					} else {
						mContext.sendBroadcast(new Intent(OBTAIN_COLLECTION_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * The raw body is broadcast as "data" without a code check; getMyCollection2 differs only in
	 * its SC_ actions.
	 */
	public void getMyCollection(String token, int pageSize, int pageStart){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageSize", pageSize);
			json.put("pageStart", pageStart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/fav/list", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(GET_MY_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				String result = arg1.body().string();
				Intent intent = new Intent(GET_MY_COLLECTION_SUCCESS22);
				intent.putExtra("data", result);
				mContext.sendBroadcast(intent);
			}
		});
	}

	public void getMyCollection2(String token, int pageSize, int pageStart){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageSize", pageSize);
			json.put("pageStart", pageStart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/fav/list", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(SC_GET_MY_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				String result = arg1.body().string();
				Intent intent = new Intent(SC_GET_MY_COLLECTION_SUCCESS22);
				intent.putExtra("data", result);
				mContext.sendBroadcast(intent);
			}
		});
	}

	/**
	 * Reads code with getInt; code 0 sends the obj array as JSON text under "detail", and a
	 * missing code or obj ends in the catch with no broadcast.
	 */
	public void hasCollectionDetail(String token, JSONArray ids){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("ids", ids);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/bigDir/getContentInfo", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.i(TAG, "hasCollectionDetail onFailure " + arg1.getMessage());
				mContext.sendBroadcast(new Intent(GET_MY_COLLECTION_DETAIL_FAILED));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.i(TAG, "hasCollectionDetail onResponse");
				String result = arg1.body().string();
				YXTLog.i(TAG, "hasCollectionDetail getContentInfo resp:" + result);
				try {
					JSONObject j = new JSONObject(result);
					int code = j.getInt("code");
					if (code == 0) {
						Intent broadcast = new Intent(GET_MY_COLLECTION_DETAIL_SUCCESS);
						broadcast.putExtra("detail", j.getJSONArray("obj").toString());
						mContext.sendBroadcast(broadcast);
					} else {
						mContext.sendBroadcast(new Intent(GET_MY_COLLECTION_DETAIL_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same as hasCollectionDetail, but with the SC_ detail actions.
	 */
	public void hasCollectionDetail2(String token, JSONArray ids){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("ids", ids);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/bigDir/getContentInfo", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.i(TAG, "hasCollectionDetail2 onFailure " + arg1.getMessage());
				mContext.sendBroadcast(new Intent(SC_GET_MY_COLLECTION_DETAIL_FAILED));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				YXTLog.i(TAG, "hasCollectionDetail2 onResponse");
				String result = arg1.body().string();
				YXTLog.i(TAG, "hasCollectionDetail2 getContentInfo resp:" + result);
				try {
					JSONObject j = new JSONObject(result);
					int code = j.getInt("code");
					if (code == 0) {
						Intent broadcast = new Intent(SC_GET_MY_COLLECTION_DETAIL_SUCCESS);
						broadcast.putExtra("detail", j.getJSONArray("obj").toString());
						mContext.sendBroadcast(broadcast);
					} else {
						mContext.sendBroadcast(new Intent(SC_GET_MY_COLLECTION_DETAIL_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Extra fields depend on sourceWay: 1 or 2 add dirId, xfgId and experTime, 3 adds meetingId,
	 * and any other value sends only token, fileId and sourceWay. Fire and forget: failures are
	 * ignored, and the unread response is closed to free its connection.
	 */
	public void addBrowse(String fileId, int sourceWay, String meetingId, String token, String dirId, String xfgId, int experTime){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("fileId", fileId);
			json.put("sourceWay", sourceWay);
			//sourceWay 为1和2的时候需要传
			if(sourceWay == 1 || sourceWay == 2) {
				json.put("dirId", dirId);
				json.put("xfgId", xfgId);
				json.put("experTime", experTime);
			} else if (sourceWay == 3){
				//sourceWay 为3的时候需要传
				json.put("meetingId", meetingId);
			}
			YXTLog.d(TAG, "addBrowse fileId=" + fileId + " sourceWay=" + sourceWay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request requsetBody = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/watch/saveInfo", "");
		Call mCall = httpClient.newCall(requsetBody);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				response.close();
			}
		});
	}

	/**
	 * The raw body is broadcast as "data" with no code check; getRecentBrowse2 differs only in its
	 * SC_ actions.
	 */
	public void getRecentBrowse(String token, int pageSize, int pageStart){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageSize", pageSize);
			json.put("pageStart", pageStart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/watch/list", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(RECENT_BROWSE_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				Intent intent = new Intent(RECENT_BROWSE_SUCCESS);
				intent.putExtra("data", result);
				mContext.sendBroadcast(intent);
			}
		});
	}

	public void getRecentBrowse2(String token, int pageSize, int pageStart){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageSize", pageSize);
			json.put("pageStart", pageStart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/watch/list", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(SC_RECENT_BROWSE_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				Intent intent = new Intent(SC_RECENT_BROWSE_SUCCESS);
				intent.putExtra("data", result);
				mContext.sendBroadcast(intent);
			}
		});
	}

	public static final String AI_PIGAI_GET_SUCCESS = "ai_pigai_get_success";
	public static final String AI_PIGAI_GET_FAIL = "ai_pigai_get_fail";

	/**
	 * Success needs two checks, code 0 at the top and errorCode 0 inside obj, before obj.result is
	 * sent as "data". A missing errorCode reads as 0 through optInt and counts as success.
	 * Exceptions in the handler produce no broadcast.
	 */
	public void ai_pigai(String token, String imgPath, int rotate){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("imgPath", imgPath);
			json.put("rotate", rotate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/aiTools/questionRecognition", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(AI_PIGAI_GET_FAIL));
			}

			@Override
			public void onResponse(Call call, Response arg1) throws IOException {
				String result = arg1.body().string();
				try {
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code");
					if (code == 0) {
						JSONObject jj = j.getJSONObject("obj");
						if (jj.optInt("errorCode") == 0) {
							Intent intent = new Intent(AI_PIGAI_GET_SUCCESS);
							intent.putExtra("data", jj.optString("result"));
							mContext.sendBroadcast(intent);
						}else {
							mContext.sendBroadcast(new Intent(AI_PIGAI_GET_FAIL));
						}
					} else {
						mContext.sendBroadcast(new Intent(AI_PIGAI_GET_FAIL));
					}
				} catch (Exception e) {
					e.toString();
				}
			}
		});
	}

	public static final String SEND_IP_OK = "send_ip_ok";
	public static final String SEND_IP_FAIL = "send_ip_fail";

	public static final String REFLECT_SUCCESS = "reflect_success";
	public static final String REFLECT_FAIL = "reflect_fail";

	/**
	 * fileId is sent under the key "question". Any response body is broadcast as REFLECT_SUCCESS
	 * without a code check.
	 */
	public void sendRefelect(String token, String fileId, String reasons){
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("question", fileId);
			json.put("reasons", reasons);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "homework/zuoye/feedback", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(REFLECT_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				Intent intent = new Intent(REFLECT_SUCCESS);
				intent.putExtra("data", result);
				mContext.sendBroadcast(intent);
			}
		});
	}

	/**
	 * 获取IP
	 */
	public void getIp(final String token){
		// Uses a fresh OkHttpClient, so this request bypasses the shared client's interceptors,
		// cookie jar and SSL settings and carries no platform or access-token header. HTTP 429
		// goes to dealError, which broadcasts only if 429 matches one of its cases. Otherwise a
		// body with code 0 passes obj.ip on to sendIP, and anything else is only logged.
		Request request = new Request.Builder().url("https://ip.vendor.example/").get().build();
		OkHttpClient mOkHttpClient = new OkHttpClient();
		Call mCall = mOkHttpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				YXTLog.d(TAG, "getIp onFailure: " + arg1.toString());
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				if (arg1.code() == 429) {
					dealError(arg1.code());
				} else {
					try {
						String result = arg1.body().string();
						YXTLog.d(TAG, result);
						JSONObject json = new JSONObject(result);
						int code = json.optInt("code", -1);
						if (code == 0) {
							JSONObject json2 = json.getJSONObject("obj");
							String ip = json2.optString("ip", "");
							YXTLog.d(TAG, "getIp:" + ip);
							sendIP(token, ip);
						}
					} catch (Exception e) {
						YXTLog.d(TAG, e.toString());
					}
				}
			}
		});
	}

	/**
	 * 上传Ip
	 */
	private void sendIP(String token, String ip){
		// Posts the IP through the shared client; the result is only logged.
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("ip", ip);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/user/uploadRemoteIp", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "Wrong" + e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, result);
			}
		});
	}

	/**
	 * 上传视频到PolyV
	 */
	public void sendVideoToPolyv(final String appToken, String writeToken, String saveJsonrpc, File file, String sign){

		// Uploads the file to the external video host with the write token, sign and state; cataid
		// comes from SpUtil and state from MainApplication.polyvState. On a response with error 0,
		// the first data entry's vid and source_filesize are registered on the server through
		// saveVideoFile. A nonzero error produces no broadcast.
		MediaType fileType = MediaType.parse("video/mp4");
		RequestBody fileBody = RequestBody.create(fileType, file);
		MultipartBody multipartBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("writetoken", writeToken)
				.addFormDataPart("JSONRPC", saveJsonrpc)
				.addFormDataPart("Filedata", file.getName(), fileBody)
				.addFormDataPart("sign", sign)
				.addFormDataPart("cataid", "" + SpUtil.INSTANCE.getCataId())
				.addFormDataPart("state", MainApplication.polyvState)
				.build();
		Request request = new Request.Builder()
				.url("http://v.polyv.net/uc/services/rest?method=uploadfile")
				.post(multipartBody)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
				// A failed upload also sends SEND_VIDEO_SUCCESS carrying {"code":-9} right after
				// SEND_HOMEWORK_FAIL, so listeners of either action see the failure.
				JSONObject json = new JSONObject();
				try {
					json.put("code", -9);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				Intent intent = new Intent(SEND_VIDEO_SUCCESS);
				intent.putExtra("sendSuccess", json.toString());
				mContext.sendBroadcast(intent);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, result);
				try {
					JSONObject j = new JSONObject(result);
					int error = j.optInt("error");
					if(error == 0){
						JSONObject j2 = j.getJSONArray("data").getJSONObject(0);
						String vid = j2.optString("vid");
						int fileSize = j2.optInt("source_filesize");
						saveVideoFile(appToken, file.getName(), vid, fileSize, "polyv");
					}
				} catch (Exception e){
					YXTLog.d(TAG, e.toString());
				}
			}
		});
	}

	public static final String SEND_VIDEO_SUCCESS = "send_video_success";

	/**
	 * Records the uploaded video with vid as its location. Any response body is broadcast as
	 * SEND_VIDEO_SUCCESS under "sendSuccess", leaving its code for the receiver to check.
	 */
	public void saveVideoFile(String token, String name2, String vid, int fileSize, String videoProvide){

		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("name", name2);
			json.put("location", vid);
			json.put("size", fileSize);
			json.put("videoProvide", videoProvide);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/bigDir/saveVideoFile", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.i(TAG, "Save video file failed. Call: " + call + " , Exception: " + e);
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				Intent intent = new Intent(SEND_VIDEO_SUCCESS);
				intent.putExtra("sendSuccess", result);
				mContext.sendBroadcast(intent);
				YXTLog.d(TAG, result);
			}
		});

	}

	public static final String GET_TOKEN_SUCCESS = "get_token_success";
	public static final String GET_TOKEN_FAIL = "get_token_fail";

	/**
	 * 获取polyv的签名和Token
	 */
	public void getPolyvSign(String token, long polyvCataid, String polyvJsonrpc){

		// Only code 0 broadcasts, with the token, sign and state from obj. Other codes and parse
		// errors produce nothing, while a network error sends SEND_HOMEWORK_FAIL.
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("cataid", polyvCataid);
			json.put("jsonrpc", polyvJsonrpc);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server()
				+ "yxt/servlet/file/getPolyvSign", "");
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, result);
				try {
					JSONObject j = new JSONObject(result);
					int code = j.optInt("code", -1);
					if (code == 0) {
						JSONObject j2 = j.optJSONObject("obj");
						String polyvToken = j2.optString("token");
						String polyvSign = j2.optString("sign");
						String polyvState = j2.optString("state");
						Intent intent = new Intent(GET_TOKEN_SUCCESS);
						intent.putExtra("token", polyvToken);
						intent.putExtra("sign", polyvSign);
						intent.putExtra("state", polyvState);
						mContext.sendBroadcast(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**构造JSON格式的POST请求*/
	private Request getRequsetBody(String json, String url, String token) {
		// Wraps a JSON string in a POST to url. Headers such as platform and access-token are
		// added later by HeadInterceptor.
		RequestBody body = RequestBody.create(JSON_2, json);
		Request.Builder builder = new Request.Builder();
		builder.url(url).post(body);
		return builder.build();
	}

	/**
	 * Zips the external logs directory into log.zip synchronously on the calling thread, then
	 * uploads it. The upload name joins loginName, "_android_", from and the current millis: a
	 * login "u1", from "live" and time T give "u1_android_live_T.zip". Code 0 sends
	 * ACTION_UPLOAD_LOG_SUCC and anything else the error action.
	 */
	public void uploadLiveClassLog(Context context, String from) {
		String loginName = SpUtil.INSTANCE.getLoginName();
		String outPath = context.getExternalFilesDir("").getPath() + "/log.zip";
		ZIP.ZipFolder(context.getExternalFilesDir("logs").getPath(),
				context.getExternalFilesDir("").getPath() + "/log.zip");

		MediaType mediaType = MediaType.parse("application/zip");
		RequestBody fileBody = RequestBody.create(mediaType, new File(outPath));
		MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("logFile", loginName + "_android_" + from + "_" + System.currentTimeMillis() + ".zip",
						fileBody)
				.build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "goserver/log/liveClassLog") 
				.post(multipartBody).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mContext.sendBroadcast(new Intent(ACTION_UPLOAD_LOG_ERROR));
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				JSONObject json;
				try {
					json = new JSONObject(arg1.body().string());
					int code = json.optInt("code");
					if (code == 0) {
						mContext.sendBroadcast(new Intent(ACTION_UPLOAD_LOG_SUCC));
					} else {
						mContext.sendBroadcast(new Intent(ACTION_UPLOAD_LOG_ERROR));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 *   图形验证忘记密码
	 */
	public void checkUserWithImgCode(String accountId, String imageCode, String requestId,
									 final CheckUserWithImgCode inter){
		// First step of the password-reset flow. The image code is checked with requestId in a
		// header, and on code 0 the same requestId is used to call sendSms, whose result then
		// reaches inter. Any other code goes straight to inter.success, so success(code) reports
		// the server's code rather than a passed check. clientType is fixed to 3 and orgCode comes
		// from the OEM setting.
		JSONObject json = new JSONObject();
		try {
			json.put("loginName", accountId);
			json.put("imgCode", imageCode);
			json.put("orgCode", BriretixProp.getOem());
			json.put("clientType", 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "briretix/servlet/json/public/forget/checkUserWithImgCode")
				.addHeader("briretix-requestid", requestId)
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "图形验证码--" + e.toString());
				inter.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, "图形验证码  " + result);
				try{
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					if (code == 0) {
						sendSms(requestId, inter);
					}else {
					    inter.success(code);
                    }
				}catch (Exception e){
					inter.fail();
				}
			}
		});
	}
	
	/**
	 * 发送短信
	 */
	public void sendSms(String requestId, final CheckUserWithImgCode inter){
		// Sends an empty JSON object; the flow is identified only by the request-id header carried
		// over from checkUserWithImgCode.
		JSONObject json = new JSONObject();
		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "briretix/servlet/json/public/forget/sendSms")
				.addHeader("briretix-requestid", requestId)
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "获取短信验证码---" + e.toString());
				inter.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, "获取短信验证码--" + result);
				try{
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					inter.success(code);
				}catch (Exception e){
					inter.fail();
				}
			}
		});
	}
	
	/**
	 * 校验短信验证码
	 */
	public void checkSms(String mobile, String smsCode, String mCode, String requestId, final CheckUserWithImgCode inter){
		// Network errors and unparsable bodies call fail. Any parsed response, successful or not,
		// calls success with its code, or -1 when the code is absent.
		JSONObject json = new JSONObject();
		try {
			json.put("smsCode", smsCode);
			json.put("loginMobile", mobile);
			json.put("mCode", mCode);
		} catch (Exception e) {

		}

		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "briretix/servlet/json/public/forget/checkSms")
				.addHeader("briretix-requestid", requestId)
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "校验短信验证码---" + e.toString());
				inter.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, "校验短信验证码---" + result);
				try{
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					inter.success(code);
				}catch (Exception e){
					inter.fail();
				}
			}
		});
	}
	
	/**
	 * 校验手机号
	 */
	public void checkMobile(String mobile, int userType, final CheckUserWithImgCode inter){
		// Same reporting as checkSms: success carries the server's code, or -1 when absent, and
		// fail means no usable response.
		JSONObject json = new JSONObject();
		try {
			json.put("mobile", mobile);
			json.put("userType", userType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/user/checkUserMobile")
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "校验手机号--" + e.toString());
				inter.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, "校验手机号  " + result);
				try {
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					inter.success(code);
				}catch (Exception e){
					inter.fail();
				}
			}
		});
	}
	
	/**
	 * 校验密码
	 */
	public void checkPWD(String pwd, final CheckPWDResult operation){
		// succeed is called only for code 0 with obj true. HTTP 429 is closed unread and reported
		// as failed, and every other outcome also calls failed.
		JSONObject json = new JSONObject();
		try {
			json.put("passwd", pwd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/user/checkPWD")
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "校验密码--" + e.toString());
				operation.failed();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (429 == response.code()) {
					response.close();
					operation.failed();
				} else {
					String result = response.body().string();
					YXTLog.d(TAG, "校验密码  " + result);
					try {
						JSONObject json = new JSONObject(result);
						int code = json.optInt("code", -1);
						if (code == 0) {
							if (json.optBoolean("obj")) {
								operation.succeed();
							} else {
								operation.failed();
							}
						} else {
							operation.failed();
						}
					} catch (Exception e) {
						operation.failed();
					}
				}
			}
		});
	}

	/**
	 * Result of checkPWD; failed covers a wrong password as well as every network or server error.
	 */
	public interface CheckPWDResult{
	    void succeed();
	    void failed();
    }

	/**
	 * Code 0 calls succeed; any other code, a network error or an unparsable body calls fail.
	 */
	public void revokeTest(String groupExamId, final TestRecall recall) {
		JSONObject json = new JSONObject();
		try {
			json.put("groupExamId", groupExamId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "question/exam/yxt/revoke")
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "撤回测验--" + e.toString());
				recall.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, "撤回测验  " + result);
				try{
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					if (code == 0) {
						recall.succeed();
					}else {
						recall.fail();
					}
				}catch (Exception e){
					recall.fail();
				}
			}
		});
	}

	/**
	 * isTiming is sent only when true, so for false the server sees no such field at all.
	 */
	public void deleteTest(String groupExamId, boolean isTimer, final TestRecall recall) {
		JSONObject json = new JSONObject();
		try {
			json.put("groupExamId", groupExamId);
			if (isTimer) {
				json.put("isTiming", isTimer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "question/exam/yxt/del")
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "删除测验--" + e.toString());
				recall.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, "删除测验  " + result);
				try{
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					if (code == 0) {
						recall.succeed();
					}else {
						recall.fail();
					}
				}catch (Exception e){
					recall.fail();
				}
			}
		});
	}

	/**
	 * Shared by revokeTest and deleteTest: succeed means code 0, and fail covers everything else.
	 */
	public interface TestRecall{
		void succeed();
		void fail();
	}

	/**
	 * videoIdList becomes the "videos" array and multiPortalId is sent as orgId. Code 0 calls
	 * succeed, and anything else calls fail.
	 */
	public void relativeVideoFile(String mediaId, int multiPortalId, List<String> videoIdList, final RelativeVideoFileResult recall) {
		JSONObject json = new JSONObject();
		try {
			json.put("fileId", mediaId);
			json.put("orgId", multiPortalId);
			json.put("videos", new JSONArray(videoIdList));
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/relativeVideoFile")
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "删除测验--" + e.toString());
				recall.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				YXTLog.d(TAG, "删除测验  " + result);
				try{
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					if (code == 0) {
						recall.succeed();
					}else {
						recall.fail();
					}
				}catch (Exception e){
					recall.fail();
				}
			}
		});
	}

	public interface RelativeVideoFileResult{
		void succeed();
		void fail();
	}

	/**
	 * Uploads the document, and on code 0 downloads the converted PDF to pdfPath from obj.pdf with
	 * "https:" put in front, so the server value must begin with two slashes. The final result
	 * arrives through Http's download callbacks, which call succeed with pdfPath or fail; progress
	 * updates are ignored.
	 */
	public void uploadWord(String wordPath, final String pdfPath, final GetPDFResult getPDFResult){
		MultipartBody multipartBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("name", "ppt")
				.addFormDataPart("ppt", new File(wordPath).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), new File(wordPath)))
				.build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/ossTransfer/uploadppt")
				.post(multipartBody)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				getPDFResult.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String json = response.body().string();
					JSONObject j = new JSONObject(json);
					if (j.getInt("code") == 0) {
						JSONObject object = j.getJSONObject("obj");
						Http.downloadWithProgress("https:" + object.optString("pdf"), pdfPath, new Http.DownloadProgress() {
							@Override
							public void progress(int p) {}

							@Override
							public void error() {
								getPDFResult.fail();
							}

							@Override
							public void success() {
								getPDFResult.succeed(pdfPath);
							}
						});
					} else {
						getPDFResult.fail();
					}
				} catch (Exception e) {
					getPDFResult.fail();
				}
			}
		});
	}

	/**
	 * succeed receives the local path where the downloaded PDF was written.
	 */
	public interface GetPDFResult{
		void succeed(String pdfPath);
		void fail();
	}

	/**
	 * Two steps: the file info is fetched, and on code 0 its obj is passed as text, with
	 * filePlistUrl, to getInfoPlist, which reports the final result. Other codes and parse errors
	 * call fail.
	 */
	public void getMiniBookInfo(String fileId, final String filePlistUrl, final GetFileInfoResult info) {
		JSONObject json = new JSONObject();
		try {
			json.put("fileId", fileId);
			json.put("checkRecource", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/file/getfileinfo")
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				info.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				try{
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					if (code == 0) {
						getInfoPlist(json.getString("obj"), filePlistUrl, info);
					}else {
						info.fail();
					}
				}catch (Exception e){
					info.fail();
				}
			}
		});
	}

	/**
	 * An empty filePlistUrl returns without calling info at all. The plist is fetched with a fresh
	 * client, so none of the shared interceptors apply. HTTP 429 goes to dealError and then fail,
	 * and an exception while reading is only logged, leaving info without a callback.
	 */
	public void getInfoPlist(final String json, String filePlistUrl, final GetFileInfoResult info) {
		if (TextUtils.isEmpty(filePlistUrl)) {
			return;
		}
		Request request = new Request.Builder().url(filePlistUrl).get().build();
		OkHttpClient mOkHttpClient = new OkHttpClient();
		Call mCall = mOkHttpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				info.fail();
			}

			@Override
			public void onResponse(Call arg0, Response arg1) throws IOException {
				if (arg1.code() == 429) {
					dealError(arg1.code());
					arg1.close();
					info.fail();
				} else {
					try {
						String result = arg1.body().string();
						if (TextUtils.isEmpty(result)) {
							info.fail();
						} else {
							// A body starting with an XML declaration counts as failure; only
							// other non-empty text is accepted as the plist and passed on with the
							// file info.
							if (result.startsWith("<?xml")) {
								info.fail();
							} else {
								info.miniBoookInfo(json, result);
							}
						}
					} catch (Exception e) {
						YXTLog.d(TAG, e.toString());
					}
				}
			}
		});
	}

	/**
	 * miniBoookInfo gets the file-info JSON text and the plist text together.
	 */
	public interface GetFileInfoResult{
		void miniBoookInfo(String json, String plist);
		void fail();
	}

	/**
	 * fail(-1) marks a network or parse error; fail(code) passes a nonzero server code through.
	 */
	public void getConflictLive(long startTime, long endtime, int teacerId, final ConflictLiveInter inter) {
		JSONObject json = new JSONObject();
		try{
			json.put("startTime", startTime);
			json.put("endTime", endtime);
			json.put("teacherId", teacerId);
		}catch (Exception e){
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "gt/servlet/liveClass/getConflictLive")
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				inter.fail(-1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				try{
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					if (code == 0) {
						inter.succeed();
					}else {
						inter.fail(code);
					}
				}catch (Exception e){
					inter.fail(-1);
				}
			}
		});
	}

	public interface ConflictLiveInter{
		void succeed();
	    // 请求失败时为-1，否则为服务端返回的code
		void fail(int code);
    }

	/**
	 * Unlike getConflictLive, a nonzero server code is also reported as fail(-1), so callers
	 * cannot see it.
	 */
	public void cancelLogin(String mCode, final ConflictLiveInter inter) {
		JSONObject json = new JSONObject();
		try{
			json.put("loginCode", mCode);
		}catch (Exception e){
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(JSON_2, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "custom/qr/cancelLogin")
				.post(body)
				.build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				inter.fail(-1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String result = response.body().string();
				try{
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code", -1);
					if (code == 0) {
						inter.succeed();
					}else {
						inter.fail(-1);
					}
				}catch (Exception e){
					inter.fail(-1);
				}
			}
		});
	}

	/**
	 * Variant of sendVideoToPolyv where the caller provides state, the media type and the
	 * Callback, so the response is the caller's to read and close. The "file_upload_tag" tag lets
	 * other code find this call by tag among the dispatcher's calls, for example to cancel it.
	 */
	public void uploadVideoToPolyv(String writeToken, String saveJsonrpc, File file, String sign, String state,
								   String mediaType, Callback callback) {
		MediaType fileType = MediaType.parse(mediaType);
		RequestBody fileBody = RequestBody.create(fileType, file);
		MultipartBody multipartBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("writetoken", writeToken)
				.addFormDataPart("JSONRPC", saveJsonrpc)
				.addFormDataPart("Filedata", file.getName(), fileBody)
				.addFormDataPart("sign", sign)
				.addFormDataPart("cataid", "" + SpUtil.INSTANCE.getCataId())
				.addFormDataPart("state", state)
				.build();
		Request request = new Request.Builder()
				.url("http://v.polyv.net/uc/services/rest?method=uploadfile")
				.tag("file_upload_tag")
				.post(multipartBody)
				.build();

		Call mCall = httpClient.newCall(request);
		mCall.enqueue(callback);
	}

	/**
	 * Does nothing if either argument is empty. formElement is posted verbatim as the JSON body to
	 * url, used as given. The Response is serialised with fastjson only for the log line and then
	 * closed unread.
	 */
	public void sendRequestFromWeb(String url, String formElement){
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(formElement)) {
			return;
		}
		RequestBody body = RequestBody.create(JSON_2, formElement);
		Request request = new Request.Builder().url(url).post(body).build();
		Call mCall = httpClient.newCall(request);
		mCall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.i(TAG, "Send request from web failed. " + e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.i(TAG, "Send request from web success. " + JSON.toJSON(response));
				response.close();
			}
		});
	}

	public interface UploadMiniBookResult {
		void fail();

		void succeed(int code, String result);
	}

	/**
	 * Used by getMp3Path: getMp3Path receives the resolved path before the STS request starts, and
	 * fail covers network, code and parse errors.
	 */
	public interface GetMP3PathInterface {
		void fail();

		void getMp3Path(String path);
	}

	public interface DataCallback {
		void isStudentInGroup(boolean inGroup);
	}

	/**
	 * success carries the server code, which may be nonzero; fail means no usable response was
	 * read.
	 */
	public interface CheckUserWithImgCode {
		void fail();

		void success(int code);
	}

	/**
	 * Used by getImageCode: onSuccess receives the decoded Bitmap, or null when the bytes cannot
	 * be decoded, and onFail the exception message.
	 */
	public interface CallBack {
		void onFail(String message);

		void onSuccess(Object result);
	}
}
