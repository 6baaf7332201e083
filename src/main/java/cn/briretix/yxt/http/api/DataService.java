/*
 * Sends the app's server requests for classes (groups), Q&A, homework submission and review,
 * orders, favorites, browse history, coupons, video upload and account checks, and hands the
 * results back to the UI. Callers take the single instance from getService and must call init
 * first, because most response handlers report through mContext.sendBroadcast with one of the
 * action constants below and the payload in extras. The other methods report through small
 * callback interfaces or a caller-supplied OkHttp Callback. Most requests are a JSON body from
 * getRequsetBody or a multipart form, sent to BriretixProp.getRealoem_server() plus a path and
 * queued on the shared OkHttp client, so handlers run on OkHttp worker threads. Many handlers read
 * the reply's code field, pass 9 (with msg) and 2 or 7 to ErrorHandler, and broadcast the raw body
 * for other codes. The Q&A list fields are shared state that getQaList fills and that list
 * receivers read.
 */
package cn.briretix.yxt.http.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.briretix.yxt.http.api.request.GroupListReq;
import cn.briretix.yxt.http.api.response.GroupListResp;
import cn.briretix.yxt.http.api.response.QADetailResponse;
import cn.briretix.yxt.http.api.response.QAListResponse;
import cn.briretix.yxt.http.base.ErrorHandler;
import cn.briretix.yxt.http.model.QAListEntity;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.http.service.HttpResp;
import cn.briretix.yxt.http.service.TestAddr;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.constant.OrderDetail;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;
import cn.briretix.yxt.util.time.TimeFormatUtil;

import com.google.gson.Gson;
import com.briretix.util.Http;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataService {
	private static final String TAG = DataService.class.getName();
	/**
	 * Holds the instance that getService creates on its first call and returns on later calls.
	 */
	static DataService service;
	// 老师已回复
	static final int TEACHER_REPLIED = 1;
	/**
	 * Read by sendVideoToPolyv as the value of its state form part.
	 */
	public static String polyvState;
	/**
	 * Context behind every sendBroadcast in this class. It is set only by init, so a response
	 * handler that broadcasts before init has run dereferences null and throws on the OkHttp
	 * thread.
	 */
	Context mContext;
	/**
	 * One Gson instance shared by getTestAddr, the group validity check and MyCallback to turn
	 * response bodies into model objects.
	 */
	Gson gson = new Gson();
	/**
	 * Upload endpoint that sendVideoToPolyv and uploadVideoToPolyv both post their multipart forms
	 * to.
	 */
	public static final String UPLOAD_URL_POLYV = "https://v.polyv.net/uc/services/rest?method=uploadfile";
	public static String sign; 											// Polyv Sign
	public static String writetoken; 									// Polyv Token
	/**
	 * Broadcast action names. Request methods send one of these through mContext when a reply or
	 * failure arrives, and a listener registers for the name to get the result. Where a _FAIL twin
	 * exists, it is sent at least for transport failures.
	 */
	public static final String ACTION_GET_GROUP_BY_CODE = "get group by code";
	public static final String ACTION_GET_GROUP_BY_CODE_FAIL = "get group by code fail";

	public static final String ACTION_GET_GROUP_BY_TEACHER ="get_group_by_teacher";
	public static final String ACTION_GET_GROUP_BY_TEACHER_NEW ="get_group_by_teacher_new";
	public static final String ACTION_GET_TEACHER_NAME = "get_teacher_name"; 		         //  获取老师的名称
	public static final String ACTION_FILE_INFO = "file get info";

	public static final String ACTION_GET_LIVEINFO = "get_liveinfo"; 				// 获取直播间信息
	public static final String ACTION_GROUP_UPDATE_FAIL = "group update fail";
	public static final String ACTION_GROUP_UPDATE = "group update";
	public static final String ACTION_GROUP_UPDATE_NEW = "group update new";
	public static final String ACTION_GROUP_ADD = "group add";
	public static final String ACTION_GROUP_ADD_FAIL = "group add fail";
	public static final String ACTION_GROUP_DEL = "group del";
	public static final String ACTION_GROUP_DEL_FAIL = "group del fail";
	public static final String ACTION_JOIN_GROUP = "join group";
	public static final String ACTION_SEND_MSG = "send_msg";
	public static final String ACTION_JOIN_GROUP_FAIL = "join group fail";
	public static final String ACTION_REMOVE_STUDENT = "remove student";
	public static final String ACTION_REMOVE_STUDENT_FAIL = "remove student fail";
	public static final String ACTION_RESETPWD_STUDENT = "reset pwd student";
	public static final String ACTION_RESETPWD_STUDENT_FAIL = "reset pwd student fail";
	public static final String ACTION_GROUP_GET_STUDENT = "group get student";
	public static final String ACTION_GROUP_GET_STUDENT_FAIL = "group get student fail";
	public static final String ACTION_GET_TESTADDR = "get test addr";
	public static final String ACTION_GET_TESTADDR_FAIL = "get test addr fail";
	public static final String ACTION_GROUP_CODE = "group code";
	public static final String ACTION_GROUP_CODE_FAIL = "group code fail";
	
	public static final String ACTION_GET_MOBILE = "get mobile";
	public static final String ACTION_DETAIL = "detail";
	public static final String ACTION_GET_USERINFO = "get_user_info";
	public static final String ACTION_GET_USERINFO_FAIL = "get_user_info_fail";

	public static final String ACTION_GET_MYCOUPONS = "get_mycoupons";
	public static final String ACTION_GET_MYCOUPONS_FAIL = "get_mycoupons_fail";

	public static final String ACTION_GET_QUSETION = "get_question";
	public static final String ACTION_GET_QALIST = "get_qa_list";
	public static final String ACTION_GET_QALIST_SEARCH = "get_qa_search_list";
	public static final String ACTION_GET_QADETAIL = "get_qa_detail";
	public static final String ACTION_QA_ERROR = "get_qa_error";
	public static final String ACTION_QA_DETAIL_ERROR = "get_qa_detail_error";
	public static final String ACTION_QA_SEARCH_NULL = "qa_search_null";
	public static final String ACTION_QA_LIST_ERROR = "deal_qa_error_stu_list";
	public static final String ACTION_QA_LIST_ERROR_SEARCH = "deal_qa_error_stu_list_search";

	public static final String ACTION_QA_QUOTE_ERROR = "qa_quote_error";
	public static final String ACTION_QA_QUOTE_SUCCESS = "qa_quote_success";
	public static final String ACTION_SUBMIT_SUCC = "zy_submit_succ";
	public static final String ACTION_SUBMIT_FAIL = "zy_submit_fail";
	public static final String ACTION_CHECK_SUCC = "zy_pigai_succ";
	public static final String ACTION_PUBLISH_ANSWER_SUCC = "publish_answer_succ";
	public static final String ACTION_GET_PROGRESS = "get_progress";
	public static final String ACTION_GET_PROGRESS_FAIL = "get_progress_fail";
	public static final String ACTION_UPLOAD_LOG_SUCC = "upload log succ";
	public static final String ACTION_UPLOAD_LOG_ERROR = "upload log error";
	public static final String ACTION_GET_SCHEDULE = "get_stu_schedule";
	public static final String ACTION_GET_SCHEDULE_FAIL = "get_stu_schedule_fail";
	public static final String ACTION_GET_MY_ORDER = "get_my_order";
	public static final String ACTION_GET_MY_ORDER_FAIL = "get_my_order_fail";

	public static final String ACTION_GET_GRADENAME = "action_get_gradename";
	public static final String ACTION_GET_GRADENAME_FAIL = "action_get_gradename_fail";
	public static final String ACTION_GET_XFILE_GROUP = "get_xfile_group";
	public static final String ACTION_GET_XFILE_GROUP_FAIL = "get_xfile_group_fail";

	public static final String ACTION_GET_XFILE_GROUP_INFO = "get_xfile_group_info";
	public static final String ACTION_GET_XFILE_GROUP_INFO_FAIL = "get_xfile_group_info_fail";

	public static final String ACTION_DELETE_ORDER = "delete_stu_order";
	public static final String ACTION_DELETE_ORDER_FAIL = "delete_stu_order_fail";
	public static final String ACTION_DELETE_ORDER_DETAIL = "delete_stu_order_detail";
	public static final String ACTION_DELETE_ORDER_DETAIL_FAIL = "delete_stu_order_detail_fail";
	public static final String ACTION_CANCLE_ORDER = "cancle_stu_order";
	public static final String ACTION_CANCLE_ORDER_FAIL = "cancle_stu_order_fail";
	public static final String ACTION_CANCLE_ORDER_DETAIL = "cancle_stu_order_detail";
	public static final String ACTION_CANCLE_ORDER_DETAIL_FAIL = "cancle_stu_order_detail_fail";

	public static final String ACTION_RESET_PWD_BY_EMAIL = "reset_pwd_by_email";
	public static final String ACTION_RESET_PWD_BY_EMAIL_FAIL = "reset_pwd_by_email_fail";

	public static final String ACTION_HOLD_CLASS_TOP = "action_hold_class_top";

	public static final String ACTION_UPLOAD_NEWZY_UPIME = "upload_newzy_upime";		// 上传作业
	public static final String ACTION_UPLOAD_ASSIGN_UPIME = "assign_newzy_upime";		// 上传作业

	public static final String PUNCH_CLOCK_UPIME = "punch_clock_upime";		            // 上传打卡

	public static final String FILE_UPLOAD_TAG = "file_upload_tag";	                   // 文件上传tag

	public static final String HIDE_QA = "hide_qa";                                       // 删除问答
	public static final String HIDE_QA_FAIL = "hide_qa_fail";

	/**
	 * Private, so the only instance comes from getService.
	 */
	private DataService() {
	}

	/**
	 * Per-group HttpResp entries keyed by group id. removeStudnet drops the entry for the group it
	 * edits and clear empties the whole map.
	 */
	HashMap<Integer, HttpResp> groupMap = new HashMap<Integer, HttpResp>();
	/**
	 * Latest Q&A page from getQaList after adjacent duplicates are removed. It is written on an
	 * OkHttp thread and read by receivers of ACTION_GET_QALIST, whose intent carries no payload.
	 */
	public ArrayList<QAListEntity> dataNew = new ArrayList<QAListEntity>();
	/**
	 * Entries of dataNew whose thread status has bit 0 clear, kept in dataNew order. setDataNew
	 * rebuilds it and getQaList empties it on an empty page.
	 */
	public ArrayList<QAListEntity> dataNewQ = new ArrayList<QAListEntity>();
	/**
	 * Entries of dataNew whose thread status has bit 0 set, kept in dataNew order. It is rebuilt
	 * together with dataNewQ.
	 */
	public ArrayList<QAListEntity> dataNewA = new ArrayList<QAListEntity>();
	public static final String ACTION_QA_SUCCESS = "get_qa_success";
	/**
	 * Emptied by clear together with groupMap. dataNewD on the next line is not touched by clear.
	 */
	HashMap<Integer, Object> dataD = new HashMap<Integer, Object>();
	HashMap<Integer, Object> dataNewD = new HashMap<Integer, Object>();

	@Deprecated
	public OkHttpClient getHttpClient(){
		return HttpProxy.getInstance().getHttpClient();
	}

	public static DataService getService() {
		// Lazy creation: the first call builds the instance and later calls return the same
		// object.
		if (service == null) {
			service = new DataService();
		}
		return service;
	}

	public void clear() {
		// Resets dataD and the group cache. dataNew, dataNewQ, dataNewA and dataNewD keep their
		// contents.
		dataD.clear();
		groupMap.clear();
	}

	public void init(Context context) {
		// Stores the context used for all broadcasts. A later call replaces it, and broadcasts
		// already queued use whichever context is current when their handler runs.
		mContext = context;

	}

	/**
	 * Result actions for favorites and browse history. Each SC_ name is sent by the method of the
	 * same job with a 2 suffix, and the others by the plain method, so a receiver can tell the two
	 * call sites apart even though the requests are identical.
	 */
	public static final String CANCEL_COLLECTION_SUCCESS = "cancel_collection_success";
	public static final String CANCEL_COLLECTION_FAILED = "cancel_collection_failed";
	public static final String COLLECTION_SUCCESS = "collection_success";
	public static final String COLLECTION_FAILED = "collection_failed";
	public static final String OBTAIN_COLLECTION_SUCCESS = "obtain_collection_success";
	public static final String OBTAIN_COLLECTION_FAILED = "obtain_collection_failed";
	public static final String GET_MY_COLLECTION_SUCCESS22 = "get_my_collection_success22";
	public static final String GET_MY_COLLECTION_FAILED = "get_my_collection_failed";

	public static final String SC_CANCEL_COLLECTION_SUCCESS = "sc_cancel_collection_success";
	public static final String SC_CANCEL_COLLECTION_FAILED = "sc_cancel_collection_failed";
	public static final String SC_GET_MY_COLLECTION_SUCCESS22 = "sc_get_my_collection_success22";
	public static final String SC_GET_MY_COLLECTION_FAILED = "sc_get_my_collection_failed";

	public static final String GET_MY_COLLECTION_DETAIL_SUCCESS = "get_my_collection_detail_success";
	public static final String GET_MY_COLLECTION_DETAIL_FAILED = "get_my_collection_detail_failed";

	public static final String SC_GET_MY_COLLECTION_DETAIL_SUCCESS = "sc_get_my_collection_detail_success";
	public static final String SC_GET_MY_COLLECTION_DETAIL_FAILED = "sc_get_my_collection_detail_failed";
	public static final String RECENT_BROWSE_SUCCESS = "recent_browse_success";
	public static final String RECENT_BROWSE_FAILED = "recent_browse_failed";

	public static final String SC_RECENT_BROWSE_SUCCESS = "sc_recent_browse_success";
	public static final String SC_RECENT_BROWSE_FAILED = "sc_recent_browse_failed";

	public static final String REFLECT_SUCCESS = "reflect_success";
	public static final String REFLECT_FAIL = "reflect_fail";

	// 获取选择的历史课程
	public static final String SELECT_TIME_HISTORYLESSON = "select_time_historylesson";

	public static final String GET_TOKEN_SUCCESS = "get_token_success";

	public static final String AI_PIGAI_GET_SUCCESS = "ai_pigai_get_success";
	public static final String AI_PIGAI_GET_FAIL = "ai_pigai_get_fail";

	public static final String SEND_HOMEWORK_FAIL = "send_homework_fail";
	public static final String SEND_VIDEO_SUCCESS = "send_video_success";

	public static final String PUNCH_CLOCK_REQUEST_SUCCESS = "punch_clock_request_success";	// 提交上传打卡作业数据和作业id 成功
	public static final String PUNCH_CLOCK_REQUEST_FAIL = "punch_clock_request_fail";    // 提交上传打卡作业数据和作业id 失败


	// 获取测试地址
	public void getTestAddr(String token, int courseId) {
		// The body carries the token and courseId under externalUserId. The empty catch means a
		// put failure would send whatever fields were added before it.
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("externalUserId", courseId);
		} catch (Exception e) {
		}
		// The result comes back as ACTION_GET_TESTADDR with a Gson-parsed TestAddr under data for
		// any HTTP reply. ACTION_GET_TESTADDR_FAIL is sent only when the transport fails.
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/external/g10/testAddr", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_GET_TESTADDR_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				// body().string() reads the whole body and closes it, so each response body can be
				// read only once.
				String data = response.body().string();
				TestAddr object = null;
				if (gson != null) {
					object = gson.fromJson(data, TestAddr.class);
				}
				// The TestAddr object is put into the intent directly, which compiles only if it
				// is Serializable or Parcelable. A body that Gson cannot parse throws before this
				// line, so no broadcast is sent.
				mContext.sendBroadcast(new Intent(ACTION_GET_TESTADDR).putExtra("data", object));
			}
		});

	}

	// 已有班级中删除学生
	public void removeStudnet(String token, int groupId, int studentId) {
		// The cached entry is dropped before the request is sent, so the cache forgets this group
		// even if the removal then fails on the server.
		groupMap.remove(groupId);
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
			json.put("studentId", studentId);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/oldgroup/removestudent", "");
		// MyCallback sends ACTION_REMOVE_STUDENT with the parsed HttpResp for any HTTP reply,
		// whatever its code field. Receivers must check the result inside HttpResp, and
		// ACTION_REMOVE_STUDENT_FAIL means only a transport failure.
		getHttpClient().newCall(request).enqueue(new MyCallback(ACTION_REMOVE_STUDENT, ACTION_REMOVE_STUDENT_FAIL));

	}

	// 删除班级
	public void delGroup(String token, int groupId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/oldgroup/delgroup", "");
		// Reports through MyCallback in the same way as removeStudnet, with the delete action
		// pair.
		getHttpClient().newCall(request).enqueue(new MyCallback(ACTION_GROUP_DEL, ACTION_GROUP_DEL_FAIL));
	}


	// 判断学生是否在班级中并且班级是否有效
	public interface StudentInGroupWhenGroupIsValidCallback{
		/**
		 * Called once per check with the membership flag and the validity flag. (false, false) is
		 * also the answer for every error path.
		 */
		void inGroupOrGroupExits(boolean isStudentInGroup, boolean groupIsValid);
	}

	/**
	 * Answers in two steps on a new thread. A blocking group-info request decides validity, and
	 * only for a valid group an Rx group-list request looks for studentId. The callback runs on
	 * the main thread when the group-list request is made and on the worker thread otherwise, so
	 * implementations must not assume one thread.
	 */
	public void isStudentInGroupWhenGroupIsValid(final String token,final int studentId,final int groupId,final StudentInGroupWhenGroupIsValidCallback callback){
		new Thread(){
			// Flags that belong to this one Thread object. Each call makes its own thread, so
			// concurrent checks do not share them.
			private boolean isStudentInGroup = false;
			private boolean groupIsValid = false;

			@Override
			public void run() {
				// 每次检查使用独立的状态，检查前重置
				groupIsValid = false;
				isStudentInGroup = false;
				try {
					// A blocking execute() is allowed here because run() is off the main thread.
					// The response must be closed, which happens below on the normal path.
					Response response  = getGroupInfoByGroupId(token,groupId);
					// A non-2xx reply leaves groupIsValid false, so the method ends with (false,
					// false) without asking for the student list.
					if (response.isSuccessful()){
						String body = response.body().string();
						JSONObject object = new JSONObject(body);
						// getInt and getJSONArray throw when the field is missing. That lands in
						// the outer catch, which reports (false, false).
						int code = object.getInt("code");
						if (code==0){
							JSONArray arr = object.getJSONArray("obj");
							for (int i=0;i<arr.length();i++){
								JSONObject obj = arr.getJSONObject(i);
								TeacherGroupEntity teacherGroupEntity = gson.fromJson(obj.toString(),
										TeacherGroupEntity.class);
								long currentTimeMillis = System.currentTimeMillis();
								// One entry whose activeEndMs is at or after the current time is
								// enough to mark the group valid. For example, an end equal to now
								// counts as valid, and an end one millisecond earlier does not.
								if (teacherGroupEntity.getActiveEndMs()>=currentTimeMillis){
									groupIsValid = true;
								}
							}
						}
					}
					// Releases the connection. On the success path the body was already consumed
					// by string().
					response.close();
					//班级有效就获取班级的学生
					if(groupIsValid){

						// The request runs on the io scheduler and onNext is delivered on the main
						// thread, so the callback calls inside it also run there.
						RetrofitHelper.getService().acquireGroupList(new GroupListReq(groupId))
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Observer<GroupListResp>() {
									@Override
									public void onSubscribe(Disposable d) {
									}

									@Override
									public void onNext(GroupListResp resp) {
										// A null list reply ends the check without calling the
										// callback at all.
										if (resp == null) return;
										List<Student> students = resp.getStudents();
										if (students!=null && students.size()>0){
											for (int i=0;i<students.size();i++){
												Student student = students.get(i);
												// The scan stops at the first student whose id
												// equals studentId. groupIsValid is true here,
												// because this observer exists only for valid
												// groups.
												if (student.getId()==studentId){
													isStudentInGroup=true;
													break;
												}
											}
											// Both branches report the same flags. An empty or
											// missing student list reports (false, true): the
											// group is valid but the student is not in it.
											if(callback!=null)callback.inGroupOrGroupExits(isStudentInGroup,groupIsValid);
										}else {
											if(callback!=null)callback.inGroupOrGroupExits(isStudentInGroup,groupIsValid);
										}

									}

									@Override
									public void onError(Throwable e) {
										// A failed list request reports both flags false, even
										// though the group was found valid a moment earlier.
										if(callback!=null)callback.inGroupOrGroupExits(false,false);
									}

									@Override
									public void onComplete() {

									}
								});

					} else if (callback != null) {
						// An invalid or unreadable group skips the list request and answers
						// (false, false) on the worker thread.
						callback.inGroupOrGroupExits(false, false);
					}

				} catch (Exception e) {
					e.printStackTrace();
					// Any exception in the first step, including JSON parse errors, ends with
					// (false, false) on the worker thread.
					callback.inGroupOrGroupExits(false,false);
				}

			}
		}.start();

	}
	// 通过groupId获取班级信息
	public Response getGroupInfoByGroupId(final String userToken, int groupID) throws Exception {
		// The request is synchronous: execute() blocks the calling thread until the reply arrives.
		// The caller owns the returned Response and must close it. The ids array always holds the
		// one groupID.
		JSONObject json = new JSONObject();
		json.put("token", userToken);
		JSONArray ids = new JSONArray();
		ids.put(groupID);
		json.put("ids", ids);
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/group/groupInfo", "");
		return getHttpClient().newCall(request).execute();
	}

	// 班级给学生过关过课的数量
	public void updateGroup(String token, int groupId, int questionPerDay, int questionTotal, int submitTotal) {
		// Sends only the token, the group id and the three limit fields. All three updateGroup
		// overloads post to the same update path and report through ACTION_GROUP_UPDATE via
		// MyCallback, so a receiver cannot tell which one finished.
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
			json.put("questionPerDay", questionPerDay);
			json.put("questionTotal", questionTotal);
			json.put("submitTotal", submitTotal);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/oldgroup/updategroup", "");
		getHttpClient().newCall(request).enqueue(new MyCallback(ACTION_GROUP_UPDATE, ACTION_GROUP_UPDATE_FAIL));

	}

	// 修改已有班级
	public void updateGroup(String token, int groupId, String groupName, String groupRemarks) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
			json.put("groupName", groupName);
			json.put("groupRemarks", groupRemarks);
			// Sends isCheckRepeat with the same fixed value that addGroup uses.
			json.put("isCheckRepeat", 1);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/oldgroup/updategroup", "");
		getHttpClient().newCall(request).enqueue(new MyCallback(ACTION_GROUP_UPDATE, ACTION_GROUP_UPDATE_FAIL));

	}

	// 修改已有班级-结业日期
	public void updateGroup(String token, int groupId, String activeEndDate) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupId", groupId);
			// An empty date leaves activeEnd out, so the request then carries only the token and
			// groupId.
			if (!TextUtils.isEmpty(activeEndDate)) {
				// Appending 23:59:59 to the date moves the end to the last second of the chosen
				// day before TimeFormatUtil turns it into a timestamp.
				json.put("activeEnd",
						TimeFormatUtil.INSTANCE.getTime(activeEndDate + " 23:59:59"));
			}
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/oldgroup/updategroup", "");
		getHttpClient().newCall(request).enqueue(new MyCallback(ACTION_GROUP_UPDATE, ACTION_GROUP_UPDATE_FAIL));

	}

	// 创建新班级
	public void addGroup(String token, final String groupName, String groupRemarks,
			String activeBeginDate, String activeEndDate, int questionPerDay, int questionTotal,
			int submitTotal) {
		JSONObject json = new JSONObject();
		try {
			// Both bounds stay 0 when their date string is empty, and 0 is sent as the value.
			long activeBegin = 0;
			long activeEnd = 0;
			if (!TextUtils.isEmpty(activeBeginDate)) {
				// The begin date is converted without a time suffix, while the end date gets
				// 23:59:59 as in updateGroup. Because both conversions run before any put, a
				// conversion that throws leaves json empty and the request is sent with an empty
				// object.
				activeBegin = TimeFormatUtil.INSTANCE.date2TimeStamp(activeBeginDate);
			}
			if (!TextUtils.isEmpty(activeEndDate)) {
				activeEnd = TimeFormatUtil.INSTANCE.getTime(activeEndDate + " 23:59:59");
			}

			json.put("token", token);
			json.put("groupName", groupName);
			json.put("groupRemarks", groupRemarks);
			json.put("activeBegin", activeBegin);
			json.put("activeEnd", activeEnd);
			json.put("isCheckRepeat", 1);
			json.put("questionPerDay", questionPerDay);
			json.put("questionTotal", questionTotal);
			json.put("submitTotal", submitTotal);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/oldgroup/creategroup", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_GROUP_ADD_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String data = response.body().string();
				// ACTION_GROUP_ADD carries the raw body and the requested name as className for
				// any HTTP reply. Receivers parse the body to learn whether creation succeeded.
				Intent it = new Intent(ACTION_GROUP_ADD);
				it.putExtra("data", data);
				it.putExtra("className", groupName);
				mContext.sendBroadcast(it);
			}
		});

	}

	// 加入新班级
	public void joinGroup(String token, String code) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("groupCode", code);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/oldgroup/joingroup", "");
		// Reports through MyCallback, so ACTION_JOIN_GROUP fires for any HTTP reply and the
		// server's verdict is inside the HttpResp extra.
		getHttpClient().newCall(request).enqueue(new MyCallback(ACTION_JOIN_GROUP, ACTION_JOIN_GROUP_FAIL));
	}

	// 获取文件信息
	public void getFileInfo(String token, String fileId) {

		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("fileId", fileId);
			json.put("checkRecource", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike most calls here, the token is also passed to getRequsetBody, and transport
		// failures are ignored, so listeners hear nothing when the network fails.
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/file/getfileinfo", token);

		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String data = response.body().string();
				try {
					// getJSONObject throws when obj is missing or is not an object. The catch
					// swallows that, so a bad reply also produces no broadcast.
					JSONObject obj = new JSONObject(data).getJSONObject("obj");
					// status falls back to -1 when obj has no status field. fileId is echoed in
					// the intent so a receiver with several requests in flight can match replies
					// to files.
					int status = obj.optInt("status", -1);
					Intent it = new Intent(ACTION_FILE_INFO);
					it.putExtra("status", status);
					it.putExtra("fileId", fileId);
					mContext.sendBroadcast(it);
				} catch (Exception e) {
					e.toString();
				}

			}
		});
	}

	/**
	 * Replaces dataNew with the new page, removes each entry whose thread id equals the one kept
	 * just before it, then splits the rest into dataNewA and dataNewQ by bit 0 of the thread
	 * status.
	 */
	private void setDataNew(List<QAListEntity> datas) {
		dataNew.clear();
		dataNew.addAll(datas);
		// 去重
		if (dataNew.size() >= 2) {
			// Only neighbours are compared. Ids 5, 5, 7, 5 become 5, 7, 5: the second 5 matches
			// lastID and is removed, 7 becomes lastID, and the last 5 differs from 7 and stays.
			int lastID = dataNew.get(0).getThread().getId();
			for (int i = 1; i < dataNew.size(); i++) {
				int curID = dataNew.get(i).getThread().getId();
				if (lastID == curID) {
					// Removing at i shifts the next element into slot i, so i-- makes the loop
					// test that element on its next pass.
					dataNew.remove(i);
					i--;
				} else {
					lastID = curID;
				}
			}
		}
		dataNewQ.clear();
		dataNewA.clear();
		for (int i = 0; i < dataNew.size(); i++) {
			QAListEntity item = dataNew.get(i);
			// Tests bit 0 only. Status 3 gives 3 & 1 = 1 and goes to dataNewA, while status 2
			// gives 0 and goes to dataNewQ.
			if ((item.getThread().getStatus() & 1) == 1) {
				dataNewA.add(item);
			} else {
				dataNewQ.add(item);
			}
		}
	}

	// 获取问答列表
	public void getQaList(String token, int start, int len) {
		// Passes -1 as the status filter, and that value is sent in the body like any other.
		getQaList(token, start, len, -1);
	}

	// 获取问答列表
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
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/qa/getQAthreadForM", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_QA_LIST_ERROR));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String data = response.body().string();
				QAListResponse qaListResponse = new QAListResponse(data);
				// Code 0 refreshes the shared lists and sends both list actions. Code 9 forwards
				// the server msg to ErrorHandler, and codes 2 and 7 go there without a message.
				// Any other code sends ACTION_QA_LIST_ERROR.
				switch (qaListResponse.code) {
					case 0:
						if (qaListResponse.qaListEntityList.size() > 0) {
							setDataNew(qaListResponse.qaListEntityList);
							// Neither broadcast carries data. Receivers read dataNew, dataNewQ and
							// dataNewA from this singleton after the lists have been rebuilt.
							mContext.sendBroadcast(new Intent(ACTION_GET_QALIST));
							mContext.sendBroadcast(new Intent(ACTION_GET_QUSETION));
						}
						else {
							// An empty page clears all three lists, so receivers do not go on
							// showing the previous page's entries.
							dataNew.clear();
							dataNewQ.clear();
							dataNewA.clear();
							mContext.sendBroadcast(new Intent(ACTION_GET_QALIST));
							mContext.sendBroadcast(new Intent(ACTION_GET_QUSETION));
						}
						break;
					case 9:
						new ErrorHandler().dealError(qaListResponse.code, qaListResponse.msg);
						break;
					case 2:
					case 7:
						new ErrorHandler().dealError(qaListResponse.code, null);
						break;
					default:
						mContext.sendBroadcast(new Intent(ACTION_QA_LIST_ERROR));
						break;
				}
			}
		});
	}

	// 按关键字搜索
	public void getQaListSearch(String token, String search, int start, int len) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			// The keyword goes in the name field of the same endpoint that getQaList uses. No
			// status is sent, and the shared lists are left untouched.
			json.put("name", search);
			json.put("start", start);
			json.put("len", len);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/qa/getQAthreadForM", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_QA_LIST_ERROR_SEARCH));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String data = response.body().string();
				QAListResponse qaListResponse = new QAListResponse(data);
				switch (qaListResponse.code) {
					case 0:
						if (qaListResponse.qaListEntityList.size() > 0) {
							// Results travel in the intent as a Serializable list. The cast
							// compiles for any List, so the list that QAListResponse builds must
							// be serializable at run time.
							mContext.sendBroadcast(new Intent(ACTION_GET_QALIST_SEARCH)
									.putExtra("data", (Serializable) qaListResponse.qaListEntityList));
						} else {
							// An empty result sends ACTION_QA_SEARCH_NULL instead of an empty
							// list.
							mContext.sendBroadcast(new Intent(ACTION_QA_SEARCH_NULL));
						}
						break;
					case 9:
						new ErrorHandler().dealError(qaListResponse.code, qaListResponse.msg);
						break;
					case 2:
					case 7:
						new ErrorHandler().dealError(qaListResponse.code,null);
						break;
					default:
						mContext.sendBroadcast(new Intent(ACTION_QA_LIST_ERROR_SEARCH));
				}
			}
		});
	}

	// 用户上传音频
	public void uploadMini(String token, String className, float duration, String courseId,
			String zipPath, String jpgPath, boolean pictureMind, String courseNames) {
		// OkHttp reads a file-backed body while it writes the request, so the zip file must stay
		// on disk until the upload finishes.
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(zipPath));

		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("groupId", className)
				.addFormDataPart("duration", duration + "")
				.addFormDataPart("fileName", courseId)
				.addFormDataPart("hasMedia", pictureMind + "")
				.addFormDataPart("refFiles", courseNames)
				.addFormDataPart("zip", "p403.zip", zip);
		// 如果有上传封面才使用
		if (jpgPath != null && !jpgPath.isEmpty()) {
			// The cover part is added only for a non-null, non-empty jpgPath. Otherwise the form
			// carries no file part.
			RequestBody iamge = RequestBody.create(MediaType.parse("image/jpeg"), new File(jpgPath));
			builder.addFormDataPart("file", "thumbnail.jpg", iamge);
		}
		RequestBody requestBody = builder.build();
		final Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/uploadUpime2")
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				try {
					// A body that is not JSON is only printed, so neither ACTION_QA_SUCCESS nor
					// ACTION_QA_ERROR is sent in that case.
					JSONObject obj = new JSONObject(response.body().string());
					int code = obj.optInt("code");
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

	// 用户提问
	public void askQuestion(String token, int qaType, float duration, String qaTopic,
							int teacherId, int gradeId, int subjectId, String zipPath, String jpgPath, int askType, long courseId) {
		// Unlike uploadMini, the thumbnail is required here, because jpgPath goes straight into a
		// File with no check.
		RequestBody iamge = RequestBody.create(MediaType.parse("image/jpeg"), new File(jpgPath));
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(zipPath));

		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("qaType", qaType + "")
				.addFormDataPart("duration", duration + "")
				.addFormDataPart("topic", qaTopic)
				.addFormDataPart("studentId", gradeId + "")
				.addFormDataPart("gId", subjectId + "")
				.addFormDataPart("file", "thumbnail.jpg", iamge)
				.addFormDataPart("zip", "p403.briretix", zip);
		// -1 marks teacherId as absent and drops the part, and courseId uses the same -1 value to
		// be left out. askType is sent in every case.
		if (teacherId != -1) {
			builder.addFormDataPart("teacherId", teacherId + "");
		}
		builder.addFormDataPart("askType", askType + "");
		if (courseId != -1) {
			builder.addFormDataPart("courseId", courseId + "");
		}

		RequestBody requestBody = builder.build();
		final Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/uploadqa")
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				try {
					JSONObject obj = new JSONObject(response.body().string());
					int code = obj.optInt("code");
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

	// 老师回复
	public void teacherReply(String token, int qaType, String zipPath, float duration, int qaId,
			int teacherId, String content, String jpgPath, String zipPath2) {
		// Posts to the same QA upload path as askQuestion and questionAgain and reports through
		// the same ACTION_QA_SUCCESS / ACTION_QA_ERROR pair, so a receiver cannot tell which of
		// the three finished.
		RequestBody iamge = RequestBody.create(MediaType.parse("image/jpeg"), new File(zipPath2));
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(jpgPath));

		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("qaType", qaType + "")
				.addFormDataPart("groupId", zipPath + "")
				.addFormDataPart("duration", duration + "")
				.addFormDataPart("studentId", qaId + "")
				.addFormDataPart("qaId", teacherId + "")
				.addFormDataPart("fileName", content)
				.addFormDataPart("file", "thumbnail.jpg", iamge)
				.addFormDataPart("zip", "p403.briretix", zip)
				.build();
		final Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/uploadqa")
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				try {
					JSONObject obj = new JSONObject(response.body().string());
					int code = obj.optInt("code");
					YXTLog.d(DataService.TAG, "teacherReply:" + code);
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

	// 获取问答详情
	public void getQADetail(String token, String courseId, int qaId) {
		// Logs the ids before building the body, so the log shows each detail request even when
		// the body cannot be built.
		YXTLog.i(TAG, "getQADetail [" + courseId + " | " + qaId + "]");
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("dirid", courseId);
			json.put("qaId", qaId);
		} catch (Exception e) {
			YXTLog.e(TAG, "getQADetail error: " + e.getMessage());
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/qa/getFileCommonByQA", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.e(DataService.TAG, "onFailure");
				mContext.sendBroadcast(new Intent(ACTION_QA_DETAIL_ERROR));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String body = response.body().string();
				QADetailResponse qaDetailResponse = new QADetailResponse(body);
				YXTLog.i(DataService.TAG, "onResponse: qaDetailResponse" + new Gson().toJson(qaDetailResponse));
				// resultCode 0 puts the parsed QADetailResponse itself into the intent, which
				// requires that class to be Serializable or Parcelable. Any other value sends
				// ACTION_QA_DETAIL_ERROR.
				if (qaDetailResponse.resultCode == 0) {
					Intent intent = new Intent(ACTION_GET_QADETAIL)
							.putExtra("data", qaDetailResponse);
					mContext.sendBroadcast(intent);
				} else {
					mContext.sendBroadcast(new Intent(ACTION_QA_DETAIL_ERROR));
				}
			}
		});
	}

	// 追问
	public void questionAgain(String token, int qaType, float duration, int qaId, int teacherId,
			String zipPath, String jpgPath, boolean pictureMind, String content) {
		// Both files are required. qaId is sent twice, as qaId and as qaThread.
		RequestBody iamge = RequestBody.create(MediaType.parse("image/jpeg"), new File(jpgPath));
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(zipPath));

		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("qaType", qaType + "")
				.addFormDataPart("duration", duration + "")
				.addFormDataPart("qaId", qaId + "")
				.addFormDataPart("qaThread", qaId + "")
				.addFormDataPart("teacherId", teacherId + "")
				.addFormDataPart("hasMedia", pictureMind + "")
				.addFormDataPart("refFiles", content)
				.addFormDataPart("file", "thumbnail.jpg", iamge)
				.addFormDataPart("zip", "p403.briretix", zip)
				.build();
		final Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/uploadqa")
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_QA_ERROR));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				try {
					JSONObject obj = new JSONObject(response.body().string());
					int code = obj.optInt("code");
					YXTLog.d(DataService.TAG, "askQuestionAgain:" + code);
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

	// 引用文件
	public void replyQuoteFile(String token, int neworkId, String fileId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			// neworkId is sent under threadId. Code 0 sends ACTION_QA_QUOTE_SUCCESS, other codes
			// send the quote error action, and an unparsable body sends nothing.
			json.put("threadId", neworkId);
			json.put("fileId", fileId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/refQaf", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_QA_QUOTE_ERROR));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				try {
					JSONObject obj = new JSONObject(response.body().string());
					int code = obj.optInt("code");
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

	// 提交作业接口
	public void submitHomeWork(String token, String jpgPath, String submitData)
			throws JSONException {
		// jpgPath names the file sent as the zip part. submitData must be a JSON object; if it is
		// not, the constructor below throws JSONException to the caller before any request is
		// made.
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(jpgPath));

		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("zip", "zip", zip);

		JSONObject submitDataObj = new JSONObject(submitData);
		// Every key except requireUrl becomes a text part holding toString of its value. For
		// example {"requireUrl":"a/b","zuoyeId":12} yields the parts zip and zuoyeId=12 and posts
		// to the server base plus a/b.
		for (Iterator<String> iterator = submitDataObj.keys(); iterator.hasNext(); ) {
			String key = iterator.next();
			String value = submitDataObj.get(key).toString();
			if (!key.equals("requireUrl")) {
				builder.addFormDataPart(key, value);
			}
		}
		RequestBody requestBody = builder.build();
		final Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + submitDataObj.optString("requireUrl"))
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(
						new Intent(ACTION_SUBMIT_FAIL).putExtra("finish_editor", e.getMessage()));

				YXTLog.d(DataService.TAG, "submitHomeWork " + e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String submitData = response.body().string();
				YXTLog.d(DataService.TAG, "submitHomeWork " + submitData);
				YXTLog.d(DataService.TAG, "submitData_" + submitData);
				try {
					JSONObject data = new JSONObject(submitData);
					int code = data.optInt("code");
					// Codes other than 9, 2 and 7, including non-zero ones, take the default
					// branch and send ACTION_SUBMIT_SUCC with the raw body, so receivers must read
					// the code in finish_editor themselves.
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							mContext.sendBroadcast(new Intent(ACTION_SUBMIT_SUCC).putExtra("finish_editor", submitData));
							break;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 提交作业接口
	public void submitHomeWork2(String url, String location, String submitData, String uploadToken, String fileId) {
		YXTLog.d(TAG, "submitHomeWork2  " + location);
		JSONObject json = new JSONObject();
		try {
			json.put("location", location);
			json.put("uploadToken", uploadToken);
			// fileId is sent only when it is non-empty. location and uploadToken are always put,
			// even when null.
			if (!TextUtils.isEmpty(fileId)) {
				json.put("fileId", fileId);
			}
			JSONObject obj = new JSONObject(submitData);
			Iterator<String> iterator = obj.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				// Empty keys, JSON null values and requireUrl are skipped, so no null value
				// reaches json.
				if(TextUtils.isEmpty(key)){
					continue;
				}
				Object value=null;
				if(!obj.isNull(key)){
					value = obj.get(key);
				}
				if (!key.equals("requireUrl") && value!=null) {
					if(TextUtils.equals(key,"groupIds") && url.contains("zuoye/buzhi")){
						json.put(key,obj.get(key));
					}else if(TextUtils.equals(key,"endTime")){
						json.put(key, Long.parseLong(value.toString()));
					}else if(TextUtils.equals(key,"nextTime")){
						json.put(key, Long.parseLong(value.toString()));
					}else {
						json.put(key, value);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The path comes from the url argument rather than from requireUrl, and the body is JSON
		// instead of the multipart form that submitHomeWork uses.
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + url, LoginRespUtil.getToken());

		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(DataService.TAG, "submitHomeWork2  " + e.toString());
				mContext.sendBroadcast(new Intent(ACTION_SUBMIT_FAIL).putExtra("finish_editor", e.getMessage()));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String submitData = response.body().string();
				YXTLog.d(DataService.TAG, "submitHomeWork2  " + submitData);
				try {
					JSONObject data = new JSONObject(submitData);
					// Uses the same code routing as submitHomeWork: 9, 2 and 7 go to ErrorHandler,
					// and every other code is passed on as success with the raw body.
					int code = data.optInt("code");
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							mContext.sendBroadcast(
									new Intent(ACTION_SUBMIT_SUCC).putExtra("finish_editor",
											submitData));
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 打卡作业提交作业数据
	public void punch_clock_request(String token, String zipPath, File upime, String json)
			throws JSONException {
		// Fields missing from json take the optInt and optString defaults and are still sent as
		// text parts. requireUrl is used only to build the URL, not sent as a part.
		JSONObject submitDataObj = new JSONObject(json);
		int productId = submitDataObj.optInt("productId");
		String xfgId = submitDataObj.optString("xfgId");
		int isPublic = submitDataObj.optInt("isPublic");
		String upimeId = submitDataObj.optString("upimeId");
		String requireUrl = submitDataObj.optString("requireUrl");
		String taskId = submitDataObj.optString("taskId");

		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("productId", "" + productId);
		builder.addFormDataPart("xfgId", "" + xfgId);
		builder.addFormDataPart("isPublic", "" + isPublic);
		builder.addFormDataPart("taskId", "" + taskId);
		builder.addFormDataPart("upimeId", upimeId);

		// The upime file is optional and is uploaded under the fixed name info.plist.
		if (upime != null) {
			RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), upime);
			builder.addFormDataPart("file", "info.plist", file);
		}

		// 添加其它信息
		File dirFile = new File(zipPath);
		// zipPath must name a readable directory. listFiles returns null otherwise, and iterating
		// that throws before the request is built.
		File[] files = dirFile.listFiles();
		for (File f : files) {
			String fileName = f.getName();
			// Only lowercase .mp3 and .jpg names match, while .gif also matches in upper case. For
			// example a.mp3 becomes an audio part, b.gif and c.GIF become image parts, and d.JPG
			// is skipped.
			if (fileName.endsWith(".mp3")) {
				RequestBody audioImg = RequestBody.create(
						MediaType.parse("multipart/form-data"), f);
				builder.addFormDataPart("audio", fileName, audioImg);
			} else if (fileName.endsWith(".jpg")) {
				RequestBody formBody = RequestBody.create(
						MediaType.parse("multipart/form-data"), f);
				builder.addFormDataPart("image", fileName, formBody);
			} else if (fileName.endsWith(".gif") || fileName.endsWith(".GIF")) {
				RequestBody formBody = RequestBody.create(
						MediaType.parse("multipart/form-data"), f);
				builder.addFormDataPart("image", fileName, formBody);
			}
		}
		RequestBody requestBody = builder.build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + requireUrl)
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(
						new Intent(PUNCH_CLOCK_REQUEST_FAIL).putExtra("punch_clock_request",
								e.getMessage()));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String data = response.body().string();
				try {
					JSONObject object = new JSONObject(data);
					int code = object.optInt("code");
					// Code 0 sends the success action and every other code sends
					// PUNCH_CLOCK_REQUEST_FAIL, both with the raw body under punch_clock_request.
					// An unparsable body sends nothing.
					if (code == 0) {
						mContext.sendBroadcast(
								new Intent(PUNCH_CLOCK_REQUEST_SUCCESS).putExtra("punch_clock_request",
										data.toString()));
					} else {
						mContext.sendBroadcast(
								new Intent(PUNCH_CLOCK_REQUEST_FAIL).putExtra("punch_clock_request",
										data));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 老师批改作业
	 * @param isNewPigai 是否新版批改作业
	 * @param url 请求地址：非新版批改作业才用到
	 * @param paramsMap 请求参数，其中 location 为作业压缩包路径
	 */
	public void checkHomeWork(boolean isNewPigai, String url, Map<String, Object> paramsMap) {
		YXTLog.i(TAG, "Params of checkHomeWork. " + paramsMap);
		// An empty or missing map ends the call without a request or a broadcast.
		if (ObjectUtils.isEmpty(paramsMap)) {
			return;
		}
		// location gives the zip file path. String.valueOf turns a missing location into the text
		// null, and that file will not exist.
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(String.valueOf(paramsMap.get("location"))));
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("zip", "zip", zip);
		// Every entry, location included, is also sent as a text part through String.valueOf, so
		// null values arrive as the text null.
		for (String key : paramsMap.keySet()) {
			Object o = paramsMap.get(key);
			String value = String.valueOf((o));
			builder.addFormDataPart(key, value);
		}
		RequestBody formBody = builder.build();
		String pigaiUrl;
		// The old flow appends url under the homework path. The new flow uses a fixed endpoint and
		// does not use url.
		if (!isNewPigai) {
			pigaiUrl = BriretixProp.getRealoem_server() + "homework/zuoye/" + url;
		} else {
			pigaiUrl = BriretixProp.getRealoem_server() + "zyj/zy/pigai";
		}
		Request request = new Request.Builder()
				.url(pigaiUrl)
				.post(formBody)
				.build();
		YXTLog.d(TAG, "pigaiUrl_" + request.url().toString());
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String checkCode = response.body().string();
				try {
					JSONObject data = new JSONObject(checkCode);
					int code = data.optInt("code");
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						// 2207 is forwarded as the literal string 2207 instead of the body. Other
						// codes that reach the default branch pass the full body under pigai.
						case 2207:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2207"));
							break;
						default:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", checkCode));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 老师批改作业
	 * @param isNewPigai 是否新版批改作业
	 * @param url 请求地址
	 * @param paramsMap 参数
	 */
	public void checkHomeWork2(boolean isNewPigai, String url, Map<String, Object> paramsMap) {
		YXTLog.i(TAG, "Params of checkHomeWork2. " + paramsMap);
		if (ObjectUtils.isEmpty(paramsMap)) {
			return;
		}
		// Builds a JSON body from the whole map and posts it to the server base plus url.
		// isNewPigai plays no part in choosing the endpoint here.
		JSONObject json = new JSONObject();
		try {
			for (String key : paramsMap.keySet()) {
				Object o = paramsMap.get(key);
				json.put(key, o);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String pigaiUrl = BriretixProp.getRealoem_server() + url;
		Request request = getRequsetBody(json.toString(), pigaiUrl, LoginRespUtil.getToken());

		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String checkCode = response.body().string();
				try {
					JSONObject data = new JSONObject(checkCode);
					int code = data.optInt("code");
					// Uses the same code routing as checkHomeWork, including the 2207 literal, but
					// the request is JSON instead of multipart.
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						case 2207:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2207"));
							break;
						default:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", checkCode));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 二次批改作业
	 * @param isNewPigai 是否是新批改
	 * @param map 请求参数，其中 location 为作业压缩包路径
	 */
	public void revisionHomeWork(boolean isNewPigai, Map<String, Object> map) {
		YXTLog.i(TAG, "Params of revisionHomeWork. " + map);
		if (ObjectUtils.isEmpty(map)) {
			return;
		}
		// As in checkHomeWork, the location entry supplies the zip file and is also sent again as
		// a text part with the other entries.
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(String.valueOf(map.get("location"))));
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("zip", "zip", zip);
		for (String key : map.keySet()) {
			Object o = map.get(key);
			String value = String.valueOf((o));
			builder.addFormDataPart(key, value);
		}
		RequestBody requestBody = builder.build();
		String pigaiUrl;
		// The old flow uses a fixed re-review path. The new flow posts to the same endpoint as
		// checkHomeWork's new flow.
		if (!isNewPigai) {
			pigaiUrl = BriretixProp.getRealoem_server() + "homework/zuoye/zaipigai";
		} else {
			pigaiUrl = BriretixProp.getRealoem_server() + "zyj/zy/pigai";
		}
		Request request = new Request.Builder()
				.url(pigaiUrl)
				.post(requestBody)
				.build();
		YXTLog.d(TAG, "pigaiUrl_" + request.url().toString());
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String checkCode = response.body().string();
				try {
					JSONObject data = new JSONObject(checkCode);
					int code = data.optInt("code");
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						case 2207:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2207"));
							break;
						// 2205 is handled like 2207: the literal code string replaces the body in
						// the pigai extra.
						case 2205:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2205"));
							break;
						default:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", checkCode));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 二次批改作业
	 * @param isNewPigai 是否是新批改
	 * @param url 请求地址
	 * @param paramsMap 请求参数
	 */
	public void revisionHomeWork2(boolean isNewPigai, String url, Map<String, Object> paramsMap) {
		YXTLog.i(TAG, "Params of revisionHomeWork2. " + paramsMap);
		if (ObjectUtils.isEmpty(paramsMap)) {
			return;
		}
		JSONObject json = new JSONObject();
		try {
			for (String key : paramsMap.keySet()) {
				Object o = paramsMap.get(key);
				json.put(key, o);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posts the map as JSON to the server base plus url. Results are routed the same way as
		// revisionHomeWork, including 2205 and 2207.
		String pigaiUrl = BriretixProp.getRealoem_server() + url;
		Request request = getRequsetBody(json.toString(), pigaiUrl, LoginRespUtil.getToken());

		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.e(TAG, "revision homework fail." + e.getMessage());
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String checkCode = response.body().string();
				try {
					JSONObject data = new JSONObject(checkCode);
					int code = data.optInt("code");
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						case 2207:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2207"));
							break;
						case 2205:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", "2205"));
							break;
						default:
							mContext.sendBroadcast(new Intent(ACTION_CHECK_SUCC).putExtra("pigai", checkCode));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 提交举手作答
	public void publishAnswer(String token, String zipPath2, final String zipPath, String jpgPath,
			int duration) {
		// As the parameters stand, zipPath2 supplies the zip part, zipPath supplies the image
		// part, and jpgPath is sent as the zuoyeId value. type is sent with a fixed value.
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(zipPath2));
		RequestBody formBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(zipPath));

		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("zip", "zip", zip)
				.addFormDataPart("file", "image", formBody)
				.addFormDataPart("duration", duration + "")
				.addFormDataPart("zuoyeId", jpgPath)
				.addFormDataPart("type", "4")
				.build();
		final Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "homework/zuoye/luzhianswer")
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A transport failure is reported on the success action with the exception message
				// under answer, so receivers have to inspect the extra to tell a failure from a
				// reply.
				mContext.sendBroadcast(
						new Intent(ACTION_PUBLISH_ANSWER_SUCC).putExtra("answer", e.getMessage()));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String answer = response.body().string();
				try {
					JSONObject data = new JSONObject(answer);
					int code = data.optInt("code");
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							mContext.sendBroadcast(new Intent(ACTION_PUBLISH_ANSWER_SUCC).putExtra("answer", answer));
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 举手作答oss接口
	 */
	public void publishAnswerOSS(String token, String location, String jpgPath, String zuoyeId,
			int duration, String uploadToken) {
		// Uploads no zip. The location string and uploadToken are sent instead, and the endpoint
		// and result actions are the same as publishAnswer's.
		RequestBody formBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(jpgPath));

		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", "image", formBody)
				.addFormDataPart("duration", duration + "")
				.addFormDataPart("zuoyeId", zuoyeId)
				.addFormDataPart("type", "4")
				.addFormDataPart("location", location)
				.addFormDataPart("uploadToken", uploadToken)
				.build();
		final Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "homework/zuoye/luzhianswer")
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(
						new Intent(ACTION_PUBLISH_ANSWER_SUCC).putExtra("answer", e.getMessage()));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String answer = response.body().string();
				try {
					JSONObject data = new JSONObject(answer);
					int code = data.optInt("code");
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							mContext.sendBroadcast(new Intent(ACTION_PUBLISH_ANSWER_SUCC).putExtra("answer", answer));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取视频进度信息
	public void getVedioProgress(String token, JSONArray ids, String groupId) {
		// Sends the ids array and groupId with the token, and reports through the progress action
		// pair.
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("dirId", ids);
			json.put("fileId", groupId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/user/getWKProgress", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, e.getMessage());
				mContext.sendBroadcast(new Intent(ACTION_GET_PROGRESS_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String data = response.body().string();
				try {
					JSONObject datainfo = new JSONObject(data);
					// getInt throws when code is missing. Unlike most handlers here, that parse
					// error also sends ACTION_GET_PROGRESS_FAIL from the catch.
					int code = datainfo.getInt("code");
					if (code == 0) {
						JSONArray jsonArray = datainfo.getJSONArray("obj");
						// The obj array goes out as JSON text under progress, so receivers parse
						// it back with JSONArray.
						mContext.sendBroadcast(new Intent(ACTION_GET_PROGRESS)
								.putExtra("progress", jsonArray.toString()));
					} else {
						switch (code) {
							case 9:
								String msg = datainfo.optString("msg", null);
								new ErrorHandler().dealError(code, msg);
								break;
							case 2:
							case 7:
								new ErrorHandler().dealError(code, null);
								break;
							default:
								mContext.sendBroadcast(new Intent(ACTION_GET_PROGRESS_FAIL));
								break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mContext.sendBroadcast(new Intent(ACTION_GET_PROGRESS_FAIL));
				}
			}
		});
	}

	// 解绑设备
	public void unBindDevice(String token) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/user/unBindDevice", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(DataService.TAG, e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				// The body is never read, so closing the response here releases the connection.
				// Failures are only logged.
				response.close();
			}
		});
	}

	// 获取我的班级列表
	public void getMyGroupsById(String token, int myid) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("myid", myid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/oldgroup/getMyGroups", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(DataService.TAG, e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String data = response.body().string();
				// Sends the raw body under groupByTeacher for any HTTP reply. A transport failure
				// is only logged and produces no broadcast.
				if (data != null) {
					mContext.sendBroadcast(new Intent(ACTION_GET_GROUP_BY_TEACHER)
							.putExtra("groupByTeacher", data));
				}
			}
		});
	}

	// 获取老师姓名
	public void getTeacherName(String token, JSONArray ids) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("userId", ids);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/user/nc/getTeacherInfo", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.e(TAG, e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String data = response.body().string();
				// Sends the raw body under getTeacherName without checking its code. A transport
				// failure is only logged.
				mContext.sendBroadcast(new Intent(ACTION_GET_TEACHER_NAME)
						.putExtra("getTeacherName", data));
			}
		});
	}

	// 用户上传作业
	public void uploadZyUpime(String token, int duration, int size, String className, long createTime,
			boolean picmind, String jpgPath, String refFiles, boolean isAssign) {
		// jpgPath names the zip file. The numbers and flags are sent as text parts through string
		// concatenation, so a null className or refFiles arrives as the text null.
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(jpgPath));

		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("zip", "zip", zip)
				.addFormDataPart("duration", duration + "")
				.addFormDataPart("size", size + "")
				.addFormDataPart("fileName", className + "")
				.addFormDataPart("createAt", createTime + "")
				.addFormDataPart("hasMedia", picmind + "")
				.addFormDataPart("refFiles", refFiles + "")
				.build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/uploadZuoyeUpime")
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				// A transport failure is only logged, so listeners of both upload actions hear
				// nothing.
				YXTLog.d(DataService.TAG, "zyError_" + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String zyUpime = response.body().string();
				try {
					JSONObject data = new JSONObject(zyUpime);
					int code = data.optInt("code");
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							// isAssign chooses which action carries the raw body. Both actions get
							// it under the same zyUpime extra.
							if (isAssign) {
								mContext.sendBroadcast(new Intent(ACTION_UPLOAD_ASSIGN_UPIME)
														.putExtra("zyUpime", zyUpime));
							} else {
								mContext.sendBroadcast(new Intent(ACTION_UPLOAD_NEWZY_UPIME)
														.putExtra("zyUpime", zyUpime));
							}
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 用户上传作业oss回调
	 */
	public void uploadZyUpimeOSS(String token, int duration, int size, String className,
			long createTime, boolean picmind, String jpgPath, String refFiles, boolean isAssign,
			String uploadToken) {
		// The form matches uploadZyUpime's except that jpgPath is sent as a location string and
		// uploadToken is added, and no file is uploaded.
		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("location", jpgPath)
				.addFormDataPart("duration", duration + "")
				.addFormDataPart("size", size + "")
				.addFormDataPart("fileName", className + "")
				.addFormDataPart("createAt", createTime + "")
				.addFormDataPart("hasMedia", picmind + "")
				.addFormDataPart("refFiles", refFiles + "")
				.addFormDataPart("uploadToken", uploadToken)
				.build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/uploadZuoyeUpime")
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(DataService.TAG, "zyError_" + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String zyUpime = response.body().string();
				try {
					JSONObject data = new JSONObject(zyUpime);
					int code = data.optInt("code");
					switch (code) {
						case 9:
							String msg = data.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							if (isAssign) {
								mContext.sendBroadcast(new Intent(ACTION_UPLOAD_ASSIGN_UPIME).putExtra("zyUpime", zyUpime));
							} else {
								mContext.sendBroadcast(new Intent(ACTION_UPLOAD_NEWZY_UPIME).putExtra("zyUpime", zyUpime));
							}
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 用户上传打卡作业
	public void punchClockUploadUpime(String token, int duration, boolean picmind, String jpgPath,
			String refFiles, String label) {
		// type is 4 when picmind is true and 3 otherwise.
		int type = 3;
		if (picmind) {
			type = 4;
		}
		RequestBody zip = RequestBody.create(MediaType.parse("application/zip"), new File(jpgPath));
		// label is used as the path of the file sent as thumbnail.jpg, and jpgPath as the path of
		// the zip.
		RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"),
				new File(label));

		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("zip", "zip", zip)
				.addFormDataPart("duration", duration + "")
				.addFormDataPart("refFiles", refFiles + "")
				.addFormDataPart("file", "thumbnail.jpg", image)
				.addFormDataPart("type", type + "")
				.build();
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/daka/upime")
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(DataService.TAG, "zyError_" + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String punckData = response.body().string();
				try {
					JSONObject object = new JSONObject(punckData);
					int code = object.optInt("code");
					switch (code) {
						case 9:
							String msg = object.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						// Only code 0 is treated as success here. Codes outside 0, 2, 7 and 9 go
						// to the one-argument dealError instead of a broadcast.
						case 0:
							mContext.sendBroadcast(new Intent(PUNCH_CLOCK_UPIME).putExtra(
									"punch_clock_data", punckData));
							break;
						default:
							new ErrorHandler().dealError(code);
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取商品订单列表
	public void getMyOrder(String token, int pickupPointId, int pageStart, int pageSize) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageStart", pageStart);
			json.put("pageSize", pageSize);

			// 非取件订单标记
			if (pickupPointId != OrderDetail.NON_PICKUP_ORDER_FLAG) {
				json.put("pickupPointId", pickupPointId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/mall/order/student/list", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_GET_MY_ORDER_FAIL));
				YXTLog.d(DataService.TAG, e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String data = response.body().string();
				try {
					JSONObject object = new JSONObject(data);
					int code = object.optInt("code");
					switch (code) {
						case 9:
							String msg = object.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						// 8006 sends a literal action name that has no constant in this class, so
						// receivers must register for that exact string.
						case 8006:
							mContext.sendBroadcast(new Intent("pickup_err_no_pickup_point"));
							break;
						default:
							mContext.sendBroadcast(new Intent(ACTION_GET_MY_ORDER)
									.putExtra("myOrderData", data));
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 删除订单
	public void deleteOrder(String token, String orderSn, final boolean isDetailPage) {
		JSONObject object = new JSONObject();
		try {
			// 订单信息
			object.put("token", token);
			object.put("orderSn", orderSn);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(object.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/mall/order/student/delete", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// isDetailPage picks between the detail-page and list-page action pairs, for
				// failures here and for replies below.
				mContext.sendBroadcast(isDetailPage ? new Intent(ACTION_DELETE_ORDER_DETAIL_FAIL) : new Intent(ACTION_DELETE_ORDER_FAIL));
				YXTLog.d(DataService.TAG, e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String data = response.body().string();
				try {
					JSONObject object = new JSONObject(data);
					int code = object.optInt("code");
					switch (code) {
						case 9:
							String msg = object.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							if (isDetailPage) {
								mContext.sendBroadcast(new Intent(ACTION_DELETE_ORDER_DETAIL)
														.putExtra("deleteOrder", data));
							} else {
								mContext.sendBroadcast(new Intent(ACTION_DELETE_ORDER)
														.putExtra("deleteOrder", data));
							}
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 取消订单
	public void cancleOrder(String token, String orderSn, final boolean isDetailPage) {
		JSONObject object = new JSONObject();
		try {
			// 订单信息
			object.put("token", token);
			object.put("orderSn", orderSn);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(object.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/mall/order/student/cancel", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(DataService.TAG, e);
				mContext.sendBroadcast(isDetailPage ? new Intent(ACTION_CANCLE_ORDER_DETAIL_FAIL) : new Intent(ACTION_CANCLE_ORDER_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.d(DataService.TAG, response);
				String data = response.body().string();
				try {
					JSONObject object = new JSONObject(data);
					int code = object.optInt("code");
					switch (code) {
						case 9:
							String msg = object.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							if (isDetailPage) {
								mContext.sendBroadcast(new Intent(ACTION_CANCLE_ORDER_DETAIL)
														.putExtra("cancleOrder", data));
							} else {
								mContext.sendBroadcast(new Intent(ACTION_CANCLE_ORDER).putExtra(
										"cancleOrder", data));
							}
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 忘记密码-通过邮箱重置密码
	public void resetPwdByEmail(String loginName, int userType, String email) {
		JSONObject json = new JSONObject();
		try {
			json.put("loginName", loginName);
			json.put("userType", userType);
			json.put("email", email);
			// languageCode is always sent as zh.
			json.put("languageCode", "zh");
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "briretix/servlet/json/public/resetPwdByEmail", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_RESET_PWD_BY_EMAIL_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Sends the raw body under resetResult for any HTTP reply, so receivers must read
				// the code themselves.
				String data = response.body().string();
				mContext.sendBroadcast(
						new Intent(ACTION_RESET_PWD_BY_EMAIL).putExtra("resetResult", data));
			}
		});

	}

	// 打卡音频信息
	public void getMp3Path(final String token, final String lpId, final Callback callback,
			final GetMP3PathInterface getMP3PathInterface) {
		// Runs two requests in a chain. The first resolves the path for lpId and hands it to
		// getMP3PathInterface, then getStsInfo asks for credentials with lpId. The credential
		// reply goes to the caller's callback, not to getMP3PathInterface.
		JSONObject json = new JSONObject();
		try {
			json.put("lpId", lpId);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/file/getlocationpath", token);
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				getMP3PathInterface.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String resopnseStr = response.body().string();
					JSONObject result = new JSONObject(resopnseStr);
					int code = result.getInt("code");
					if (code == 0) {
						JSONArray obj = result.getJSONArray("obj");
						// Only the first element of obj is used. An empty array throws, and the
						// catch reports it through fail().
						JSONObject item = (JSONObject) obj.get(0);
						item.optString("provider", "");
						// A missing path is passed on as the optString default, and getStsInfo is
						// called only after getMp3Path returns.
						getMP3PathInterface.getMp3Path(item.optString("path", ""));
						// 再获取sts信息
						getStsInfo(token, lpId, callback);
					} else {
						getMP3PathInterface.fail();
					}
				} catch (Exception e) {
					e.printStackTrace();
					getMP3PathInterface.fail();
				}
			}
		});
	}

	// 获取sts安全认证信息
	public void getStsInfo(String token, String bucketName, final Callback callback) {
		JSONObject json = new JSONObject();
		try {
			// bucketName is sent under id.
			json.put("id", bucketName);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/stsInfo", token);
		// The caller's callback gets the raw Response on an OkHttp thread and has to read or close
		// it.
		getHttpClient().newCall(request).enqueue(callback);
	}

	// 发送消息
	public void sendMessage(String token, int msgType, JSONArray targetIds, String content, String fromName) {
		JSONObject json = new JSONObject();
		try {
			json.put("msgType", msgType);
			json.put("targetIds", targetIds);
			json.put("content", content);
			json.put("fromName", fromName);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/boxMessage/sendMessage", token);
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A transport failure sends ACTION_SEND_MSG with no extra, and a reply sends the
				// same action with send_msg, so receivers tell them apart by whether the extra is
				// present.
				mContext.sendBroadcast(new Intent(ACTION_SEND_MSG));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String data = response.body().string();
					JSONObject object = new JSONObject(data);
					int code = object.optInt("code");
					switch (code) {
						case 9:
							String msg = object.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							mContext.sendBroadcast(
									new Intent(ACTION_SEND_MSG).putExtra("send_msg", data));
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取直播间信息
	public void getLiveInfo(String token, List ids) {
		// ids must be non-null. Its elements are copied one by one into the JSONArray sent as ids.
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < ids.size(); i++) {
			jsonArray.put(ids.get(i));
		}
		JSONObject json = new JSONObject();
		try {
			json.put("ids", jsonArray);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "gt/servlet/liveClass/liveInfo", token);
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A transport failure is only logged, so the live-info listener gets no broadcast.
				YXTLog.e(TAG, e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String data = response.body().string();
					JSONObject object = new JSONObject(data);
					int code = object.optInt("code");
					switch (code) {
						case 9:
							String msg = object.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							mContext.sendBroadcast(new Intent(ACTION_GET_LIVEINFO)
									.putExtra("get_liveinfo", data));
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 删问答
	 */
	public void hideQa(String token, int qaId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("qaId", qaId);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/qa/HideQAThread", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(HIDE_QA_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String data = response.body().string();
					JSONObject object = new JSONObject(data);
					int code = object.optInt("code");
					switch (code) {
						case 9:
							String msg = object.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							mContext.sendBroadcast(
									new Intent(HIDE_QA).putExtra("hideQa", data));
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取用户信息
	public void getUserInfo(final String token, final int userId, String role) {
		JSONObject json = new JSONObject();
		try {
			// Sends role and userId in the body and passes the token to getRequsetBody. Replies
			// follow the usual code routing and go out under get_user_info.
			json.put("role", role);
			json.put("userId", userId);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/user/getUserInfo", token);
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_GET_USERINFO_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String data = response.body().string();
					JSONObject object = new JSONObject(data);
					int code = object.optInt("code");
					switch (code) {
						case 9:
							String msg = object.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							mContext.sendBroadcast(
									new Intent(ACTION_GET_USERINFO).putExtra("get_user_info", data));
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 绑定手机号
	public void bindPhone(final String token, final String phone, final String smsCode, final String mCode, Callback callback) {
		// A null callback ends the call before anything is sent.
		if (callback == null) return;
		JSONObject json = new JSONObject();
		try {
			json.put("phone", phone);
			json.put("smsCode", smsCode);
			json.put("type", "bind");
			json.put("needCheck", false);
			json.put("mCode", mCode);
			YXTLog.d(TAG,"绑定手机号请求");
		} catch (Exception e) {
		}
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		Request.Builder builder = new Request.Builder().url(BriretixProp.getRealoem_server() + "briretix/servlet/json/bindUserPhone").post(requestbody);
		// 放到get/post网络请求中
		String deviceUUID = DeviceUUIDUtils.getDeviceUUID();
		// The lowercased device UUID goes into the briretix-requestid header. The request is built
		// here instead of through getRequsetBody, so that it can carry this header.
		deviceUUID = deviceUUID.toLowerCase();
		builder.addHeader("briretix-requestid", deviceUUID);
		Request request = builder.build();

		// The caller's callback handles both the reply and the failure on an OkHttp thread.
		getHttpClient().newCall(request).enqueue(callback);
	}

	// 我的优惠券
	public void getMyCoupons(final String token, final int type) {
		JSONObject json = new JSONObject();
		try {
			// Only the coupon type is put in the body. The token is passed to getRequsetBody
			// instead.
			json.put("type", type);
		} catch (Exception e) {
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "coupon/servlet/user/myCoupons", token);
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(ACTION_GET_MYCOUPONS_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String data = response.body().string();
					JSONObject object = new JSONObject(data);
					int code = object.optInt("code");
					switch (code) {
						case 9:
							String msg = object.optString("msg", null);
							new ErrorHandler().dealError(code, msg);
							break;
						case 2:
						case 7:
							new ErrorHandler().dealError(code, null);
							break;
						default:
							mContext.sendBroadcast(
									new Intent(ACTION_GET_MYCOUPONS).putExtra("get_mycoupons", data));
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 添加收藏
	public void collection(String token, String fileId, String meetingId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("fileId", fileId);
			// sourceWay is sent with a fixed value, and hasCollection uses the same value.
			json.put("sourceWay", 3);
			json.put("meetingId", meetingId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/fav/saveInfo", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					JSONObject obj = new JSONObject(response.body().string());
					int code = obj.optInt("code");
					if (code == 0) {
						// obj._id becomes the collectionId extra. A missing obj or _id throws
						// JSONException, and nothing is broadcast.
						JSONObject resultObj = obj.getJSONObject("obj");
						String collectionId = resultObj.getString("_id");
						mContext.sendBroadcast(new Intent(COLLECTION_SUCCESS)
								.putExtra("collectionId", collectionId));
					} else {
						mContext.sendBroadcast(new Intent(COLLECTION_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 取消收藏
	public void cancelCollection(String token, String collectionId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			// Sends the same removal request as cancelCollection2. The two methods differ only in
			// which action pair they broadcast.
			json.put("favId", collectionId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/fav/remove", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(CANCEL_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					JSONObject obj = new JSONObject(response.body().string());
					int code = obj.optInt("code");
					if (code == 0) {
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

	// 取消收藏
	public void cancelCollection2(String token, String collectionId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("favId", collectionId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/fav/remove", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// The SC_ twin of cancelCollection, with the same request and the same code-0
				// test.
				mContext.sendBroadcast(new Intent(SC_CANCEL_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					JSONObject obj = new JSONObject(response.body().string());
					int code = obj.optInt("code");
					if (code == 0) {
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

	// 查询文件是否已收藏
	public void hasCollection(String token, JSONArray ids) {

		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("fileIds", ids);
			json.put("sourceWay", 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/fav/filesFav", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(OBTAIN_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String res = response.body().string();
				try {
					JSONObject obj = new JSONObject(res);
					// getInt throws when code is missing. That is caught and printed, and no
					// broadcast is sent.
					int code = obj.getInt("code");
					if (code == 0) {
						// The obj array is sent as JSON text under hasCollection.
						JSONArray jsonArray = obj.getJSONArray("obj");
						mContext.sendBroadcast(
								new Intent(OBTAIN_COLLECTION_SUCCESS).putExtra(
										"hasCollection", jsonArray.toString()));

					} else {
						mContext.sendBroadcast(new Intent(OBTAIN_COLLECTION_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 获取我的收藏
	public void getMyCollection(String token, int pageSize, int pageStart) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageSize", pageSize);
			json.put("pageStart", pageStart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/fav/list", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(GET_MY_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String res = response.body().string();
				// Sends the raw body under data for any HTTP reply, without checking the code.
				Intent intent = new Intent(GET_MY_COLLECTION_SUCCESS22);
				intent.putExtra("data", res);
				mContext.sendBroadcast(intent);

			}
		});
	}

	// 获取我的收藏
	public void getMyCollection2(String token, int pageSize, int pageStart) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageSize", pageSize);
			json.put("pageStart", pageStart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/fav/list", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(SC_GET_MY_COLLECTION_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String res = response.body().string();
				// Same request as getMyCollection. Only the action name differs.
				Intent intent = new Intent(SC_GET_MY_COLLECTION_SUCCESS22);
				intent.putExtra("data", res);
				mContext.sendBroadcast(intent);

			}
		});
	}

	// 获取收藏的详情
	public void hasCollectionDetail(String token, JSONArray ids) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("ids", ids);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Code 0 sends the obj array as text under detail. Other codes send the failure action,
		// and a parse error sends nothing.
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/getContentInfo", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.i(TAG, "hasCollectionDetail onFailure " + e.getMessage());
				mContext.sendBroadcast(new Intent(GET_MY_COLLECTION_DETAIL_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.i(TAG, "hasCollectionDetail onResponse");
				String res = response.body().string();
				YXTLog.i(TAG, "hasCollectionDetail getContentInfo resp:" + res);

				try {
					JSONObject obj = new JSONObject(res);
					int code = obj.getInt("code");
					if (code == 0) {
						Intent intent = new Intent(GET_MY_COLLECTION_DETAIL_SUCCESS);
						intent.putExtra("detail", obj.getJSONArray("obj").toString());
						mContext.sendBroadcast(intent);
					} else {
						mContext.sendBroadcast(new Intent(GET_MY_COLLECTION_DETAIL_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	public void fetchContentInfoByIds(String token, JSONArray ids, ContentInfoCallback callback) {
		// A null callback, a null ids or an empty ids returns without a request and without
		// calling the callback.
		if (callback == null || ids == null || ids.length() == 0) return;
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("ids", ids);
		} catch (Exception e) {
			// A failure while building the body calls onFailure on the caller's thread. Network
			// results arrive later on an OkHttp thread.
			callback.onFailure();
			return;
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/getContentInfo", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.i(TAG, "fetchContentInfoByIds onFailure " + e.getMessage());
				callback.onFailure();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String res = response.body().string();
				try {
					JSONObject obj = new JSONObject(res);
					int code = obj.getInt("code");
					if (code == 0) {
						// Code 0 hands the parsed obj array straight to onSuccess. Any other code
						// calls onFailure.
						callback.onSuccess(obj.getJSONArray("obj"));
					} else {
						callback.onFailure();
					}
				} catch (JSONException e) {
					// Unlike hasCollectionDetail, a malformed reply still reaches the callback
					// through onFailure.
					callback.onFailure();
				}
			}
		});
	}

	public interface ContentInfoCallback {
		/**
		 * Receives the result of fetchContentInfoByIds: onSuccess gets the obj array for code 0,
		 * and onFailure covers every other outcome that calls back.
		 */
		void onFailure();
		void onSuccess(JSONArray contentInfos);
	}

	/**
	 * 获取收藏的详情
	 */
	public void hasCollectionDetail2(String token, JSONArray ids) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("ids", ids);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same request as hasCollectionDetail. Results go to the SC_ detail actions instead.
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/getContentInfo", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.i(TAG, "hasCollectionDetail2 onFailure " + e.getMessage());
				mContext.sendBroadcast(new Intent(SC_GET_MY_COLLECTION_DETAIL_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				YXTLog.i(TAG, "hasCollectionDetail2 onResponse");
				String res = response.body().string();
				YXTLog.i(TAG, "hasCollectionDetail2 getContentInfo resp:" + res);

				try {
					JSONObject obj = new JSONObject(res);
					int code = obj.getInt("code");
					if (code == 0) {
						Intent intent = new Intent(SC_GET_MY_COLLECTION_DETAIL_SUCCESS);
						intent.putExtra("detail", obj.getJSONArray("obj").toString());
						mContext.sendBroadcast(intent);
					} else {
						mContext.sendBroadcast(new Intent(SC_GET_MY_COLLECTION_DETAIL_FAILED));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	public void addBrowse(String fileId, int sourceWay, String meetingId, String token,
	                      String dirId, String xfgId, int experTime) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("fileId", fileId);
			json.put("sourceWay", sourceWay);
			// sourceWay decides the extra fields. 3 adds meetingId, 1 or 2 add dirId, xfgId and
			// experTime, and any other value sends only the token, fileId and sourceWay.
			if (sourceWay == 3) {
				json.put("meetingId", meetingId);
			}
			if (sourceWay == 1 || sourceWay == 2) {
				json.put("dirId", dirId);
				json.put("xfgId", xfgId);
				json.put("experTime", experTime);
			}
			YXTLog.d(TAG,json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/watch/saveInfo", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Fire and forget: the reply is closed unread and a failure is ignored, so callers
				// get no result.
				response.close();
			}
		});
	}

	// 获取最近浏览
	public void getRecentBrowse(String token, int pageSize, int pageStart) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageSize", pageSize);
			json.put("pageStart", pageStart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sends the raw body under data for any HTTP reply. getRecentBrowse2 sends the same
		// request but answers on the SC_ actions.
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/watch/list", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(RECENT_BROWSE_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String res = response.body().string();
				Intent intent = new Intent(RECENT_BROWSE_SUCCESS);
				intent.putExtra("data", res);
				mContext.sendBroadcast(intent);

			}
		});
	}

	// 获取最近浏览
	public void getRecentBrowse2(String token, int pageSize, int pageStart) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("pageSize", pageSize);
			json.put("pageStart", pageStart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/watch/list", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(SC_RECENT_BROWSE_FAILED));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String res = response.body().string();
				Intent intent = new Intent(SC_RECENT_BROWSE_SUCCESS);
				intent.putExtra("data", res);
				mContext.sendBroadcast(intent);

			}
		});
	}

	// ai批改
	public void ai_pigai(String path, final int rotate) {
		JSONObject json = new JSONObject();
		try {
			// The token comes from LoginRespUtil at call time, not from a parameter, so the
			// current login is used.
			json.put("token", LoginRespUtil.getToken());
			json.put("imgPath", path);
			json.put("rotate", rotate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/aiTools/questionRecognition", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(AI_PIGAI_GET_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String res = response.body().string();
				try {
					JSONObject obj = new JSONObject(res);
					// Success needs two checks: the outer code is 0 and obj.errorCode is 0. The
					// result string then goes under data, and a parse error sends nothing.
					if (obj.optInt("code") == 0) {
						JSONObject object = obj.getJSONObject("obj");
						int errorCode = object.optInt("errorCode");
						if (errorCode == 0) {
							Intent intent = new Intent(AI_PIGAI_GET_SUCCESS);
							intent.putExtra("data", object.optString("result"));
							mContext.sendBroadcast(intent);
						} else {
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

	// 发送反馈
	public void sendRefelect(String token, String userId, String problem) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			// userId is sent under question and problem under reasons. The raw body goes out on
			// REFLECT_SUCCESS for any HTTP reply.
			json.put("question", userId);
			json.put("reasons", problem);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "homework/zuoye/feedback", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(REFLECT_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String res = response.body().string();
				Intent intent = new Intent(REFLECT_SUCCESS);
				intent.putExtra("data", res);
				mContext.sendBroadcast(intent);
			}
		});
	}

	// 获取ip地址
	public void getIp(final String token) {
		// 构建Request对象
		Request request = new Request.Builder()
				.url("https://ip.vendor.example/")
				.get()//默认就是GET请求，可以不写
				.build();
		// A new OkHttpClient is built for this call, so it does not share the connection pool or
		// settings of the HttpProxy client.
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "getIp onFailure: " + e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// A 429 status goes to ErrorHandler with just the status, and the body is not
				// read.
				if (429 == response.code()) {
					new ErrorHandler().dealError(response.code());
				} else {
					try {
						String res = response.body().string();
						YXTLog.d(TAG, res);
						JSONObject obj = new JSONObject(res);
						// code falls back to -1. Only 0 reads obj.ip and passes it on to sendIP,
						// and every other outcome only logs.
						int code = obj.optInt("code", -1);
						if (0 == code) {
							JSONObject js = obj.getJSONObject("obj");
							String ip = js.optString("ip", "");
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

	// 发送ip地址
	private void sendIP(String token, String ip) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("ip", ip);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posts the ip with the token. The reply and any failure are only logged.
		Request request = getRequsetBody(json.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/user/uploadRemoteIp", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG, "Wrong" + e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String data = response.body().string();
				YXTLog.d(TAG, data);
			}
		});
	}

	/**
	 * 上传视频至 Polyv
	 */
	public void sendVideoToPolyv(String token, File file, String sign) {
		JSONObject jsonRpc = new JSONObject();
		try {
			// JSONRPC is sent with empty title, tag and desc.
			jsonRpc.put("title", "");
			jsonRpc.put("tag", "");
			jsonRpc.put("desc", "");
		} catch (Exception e) {
			YXTLog.e(TAG, e.toString());
		}
		// The video file is read while the request is written, so it must stay on disk until the
		// upload ends.
		RequestBody videoBody = RequestBody.create(MediaType.parse("video/mp4"), file);

		// cataid comes from SpUtil and state from the static polyvState, so both must be current
		// before this call.
		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("writetoken", token)
				.addFormDataPart("JSONRPC", jsonRpc.toString())
				.addFormDataPart("Filedata", file.getName(), videoBody)
				.addFormDataPart("sign", sign)
				.addFormDataPart("cataid", SpUtil.INSTANCE.getCataId() + "")
				.addFormDataPart("state", polyvState)
				.build();
		final Request request = new Request.Builder()
				.url(UPLOAD_URL_POLYV)
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A transport failure sends two broadcasts: SEND_HOMEWORK_FAIL, then
				// SEND_VIDEO_SUCCESS whose sendSuccess JSON has code -9, so receivers of the
				// success action must check that code.
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
				JSONObject jsonObject=new JSONObject();
				try {
					jsonObject.put("code",-9);
				} catch (JSONException jsonException) {
					jsonException.printStackTrace();
				}
				mContext.sendBroadcast(new Intent(SEND_VIDEO_SUCCESS).putExtra("sendSuccess", jsonObject.toString()));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String data = response.body().string();
				YXTLog.d(TAG, data);
				try {
					JSONObject datainfo = new JSONObject(data);
					// optInt gives 0 when error is absent, so a body without that field counts as
					// success. getJSONArray("data") then throws and the exception is only logged.
					int status = datainfo.optInt("error");
					if (0 == status) {
						JSONArray error_data = datainfo.getJSONArray("data");
						JSONObject obj = error_data.getJSONObject(0);
						String vid = obj.optString("vid");
						int size = obj.optInt("source_filesize");
						// The vid is saved as the file's location together with its source size
						// and the file name. The current login token is used, not the writetoken
						// argument. A non-zero error sends nothing.
						saveVideoFile(LoginRespUtil.getToken(), file.getName(), vid, size, "polyv");
					}
				} catch (Exception e) {
					YXTLog.d(TAG, e.toString());
				}
			}
		});
	}

	/**
	 * 上传视频成功后保存视频文件
	 * @param videoProvide 视频供应商
	 */
	public void saveVideoFile(String token, String name, String location, int size, String videoProvide) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
			jsonObject.put("name", name);
			jsonObject.put("location", location);
			jsonObject.put("size", size);
			jsonObject.put("videoProvide", videoProvide);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(jsonObject.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/saveVideoFile", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.i(TAG, "Save video file failed. Call: " + call + " , Exception: " + e);
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String data = response.body().string();
				// SEND_VIDEO_SUCCESS carries the raw body for any HTTP reply, so its receiver must
				// read the code inside sendSuccess.
				Intent intent = new Intent(SEND_VIDEO_SUCCESS);
				intent.putExtra("sendSuccess", data);
				mContext.sendBroadcast(intent);
				YXTLog.d(TAG, data);
			}
		});
	}

	// 获取Polyv的token和sign
	public void getPolyvSign() {
		JSONObject jsonRpc = new JSONObject();
		try {
			jsonRpc.put("title", "");
			jsonRpc.put("tag", "");
			jsonRpc.put("desc", "");
		} catch (Exception e) {
			YXTLog.e(TAG, "getPolyvSign error: " + e);
		}

		JSONObject jsonObject = new JSONObject();
		try {
			// Asks the server for the upload token, sign and state for the current login and
			// SpUtil's cataid. The jsonrpc value is the same empty-field object that
			// sendVideoToPolyv sends.
			jsonObject.put("token", LoginRespUtil.getToken());
			jsonObject.put("cataid", SpUtil.INSTANCE.getCataId());
			jsonObject.put("jsonrpc", jsonRpc.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Request request = getRequsetBody(jsonObject.toString(), BriretixProp.getRealoem_server() + "yxt/servlet/file/getPolyvSign", "");
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mContext.sendBroadcast(new Intent(SEND_HOMEWORK_FAIL));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String data = response.body().string();
				YXTLog.d(TAG, data);
				try {
					JSONObject datainfo = new JSONObject(data);
					int status = datainfo.optInt("code", -1);
					// Only code 0 broadcasts GET_TOKEN_SUCCESS with token, sign and state. Other
					// codes send nothing, and a missing obj throws an exception that the catch
					// only prints.
					if (0 == status) {
						String token = datainfo.optJSONObject("obj").optString("token");
						String sign = datainfo.optJSONObject("obj").optString("sign");
						String state = datainfo.optJSONObject("obj").optString("state");
						Intent intent = new Intent(GET_TOKEN_SUCCESS);
						intent.putExtra("token", token);
						intent.putExtra("sign", sign);
						intent.putExtra("state", state);
						mContext.sendBroadcast(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private Request getRequsetBody(String json, String url, String token) {
		// Builds a POST whose body is json with RetrofitHelper.JSON as its media type. Only the
		// url and the body are set on the request.
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json);
		return new Request.Builder().url(url)
				.post(requestbody).build();
	}

	class MyCallback implements Callback {
		MyCallback(String action, String actionFail) {
			this.action = action;
			this.actionFail = actionFail;
			// responseClass is fixed to HttpResp, so every MyCallback parses replies into the same
			// type.
			this.responseClass = HttpResp.class;
		}

		String actionFail;
		String action;
		Class responseClass;

		@Override
		public void onFailure(Call call, IOException e) {
			mContext.sendBroadcast(new Intent(actionFail));
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			String data = response.body().string();
			YXTLog.d(TAG, data);
			HttpResp object = null;
			if (gson != null && responseClass != null) {
				// A body that Gson cannot parse throws inside onResponse, so no broadcast goes out
				// for that reply.
				object = (HttpResp) gson.fromJson(data, responseClass);
			}
			// The success action is sent for every HTTP reply that parses, whatever its server
			// code. The HttpResp is put into the intent directly, so it must be Serializable or
			// Parcelable.
			mContext.sendBroadcast(new Intent(action).putExtra("data", object));
		}
	}

	/**
	 * 发送短信验证码
	 */
	public void sendSms(String deviceId, final CheckUserWithImgCode listener) {
		JSONObject json = new JSONObject();
		// The body is an empty JSON object. The device is identified only by the
		// briretix-requestid header.
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "briretix/servlet/json/public/forget/sendSms")
				.addHeader("briretix-requestid", deviceId).post(requestbody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG,"获取短信验证码---"+e.toString());
				listener.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String responseStr = response.body().string();
				YXTLog.d(TAG,"获取短信验证码--"+responseStr);
				try {
					JSONObject result = new JSONObject(responseStr);
					int code = result.optInt("code", -1);
					// Any reply that parses reaches success with its code, or -1 if the code is
					// absent, so the listener decides which codes mean success. fail means no
					// reply or a body that is not JSON.
					listener.success(code);
				} catch (Exception e) {
					listener.fail();
				}
			}
		});
	}

	/**
	 * 校验短信验证码
	 */
	public void checkSms(String userMobile, String smsCode, String mCode, String deviceId, final CheckUserWithImgCode listener) {
		JSONObject json = new JSONObject();
		try {
			// Sends the SMS code, the mobile and mCode with the device header. Results arrive
			// through the same success(code) / fail contract as sendSms.
			json.put("smsCode", smsCode);
			json.put("loginMobile", userMobile);
			json.put("mCode", mCode);
		} catch (Exception e) {

		}
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "briretix/servlet/json/public/forget/checkSms")
				.addHeader("briretix-requestid", deviceId).post(requestbody)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG,"校验短信验证码---"+e.toString());
				listener.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String responseStr = response.body().string();
				YXTLog.d(TAG,"校验短信验证码---"+responseStr);
				try {
					JSONObject result = new JSONObject(responseStr);
					int code = result.optInt("code", -1);
					listener.success(code);

				} catch (Exception e) {
					listener.fail();
				}
			}
		});
	}

	/**
	 * 校验手机号
	 */
	public void checkMobile(String mobile, int registerType, final CheckUserWithImgCode listener) {
		JSONObject json = new JSONObject();
		try {
			// registerType is sent as userType, and no header is added. Results use the
			// success(code) / fail contract.
			json.put("mobile", mobile);
			json.put("userType", registerType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/user/checkUserMobile")
				.post(requestbody).build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG,"校验手机号--"+e.toString());
				listener.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String responseStr = response.body().string();
				YXTLog.d(TAG,"校验手机号  "+ responseStr);
				try {
					JSONObject result = new JSONObject(responseStr);
					int code = result.optInt("code", -1);
					listener.success(code);
				} catch (Exception e) {
					listener.fail();
				}

			}
		});
	}

	public interface CheckUserWithImgCode{
		/**
		 * Shared result type for sendSms, checkSms and checkMobile. success carries the server
		 * code, or -1 if it is absent, and fail means no parseable reply.
		 */
		void success(int code);
		void fail();
	}

	/**
	 * 校验原密码
	 */
	public void checkPWD(String password, final CheckPWDResult operation) {
		JSONObject json = new JSONObject();
		try {
			json.put("passwd", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/user/checkPWD")
				.post(requestbody).build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG,"校验密码--"+e.toString());
				operation.failed();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// A 429 reply is checked first. It is closed unread and reported as failed.
				if (429 == response.code()) {
					response.close();
					operation.failed();
					return;
				}
				String responseStr = response.body().string();
				YXTLog.d(TAG,"校验密码  "+ responseStr);
				try {
					JSONObject result = new JSONObject(responseStr);
					int code = result.optInt("code", -1);
					if (code == 0) {
						// Code 0 alone is not enough: the boolean obj must also be true, and
						// optBoolean gives false when obj is missing.
						boolean is_succeed = result.optBoolean("obj");
						if (is_succeed) {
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
		});
	}

	public interface CheckPWDResult{
		void succeed();
		void failed();
	}

	/**
	 * 撤回测验接口
	 */
	public void revokeTest(String groupExamId, final TestRecall recall){
		JSONObject json = new JSONObject();
		try {
			// The exam id is the only field. Code 0 calls succeed, and any other code, transport
			// failure or parse error calls fail.
			json.put("groupExamId", groupExamId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "question/exam/yxt/revoke")
				.post(requestbody).build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG,"撤回测验--"+e.toString());
				recall.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String responseStr = response.body().string();
				YXTLog.d(TAG,"撤回测验  "+ responseStr);
				try {
					JSONObject result = new JSONObject(responseStr);
					int code = result.optInt("code", -1);
					if (code == 0) {
						recall.succeed();
					} else {
						recall.fail();
					}
				} catch (Exception e) {
					recall.fail();
				}

			}
		});
	}

	/**
	 * 删除测验接口
	 */
	public void deleteTest(String groupExamId, boolean isTiming, final TestRecall recall){
		JSONObject json = new JSONObject();
		try {
			json.put("groupExamId", groupExamId);
			// isTiming is added only when it is true, so a false value leaves the field out
			// entirely.
			if (isTiming)
				json.put("isTiming", isTiming);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "question/exam/yxt/del")
				.post(requestbody).build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG,"删除测验--"+e.toString());
				recall.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String responseStr = response.body().string();
				YXTLog.d(TAG,"删除测验  "+ responseStr);
				try {
					JSONObject result = new JSONObject(responseStr);
					int code = result.optInt("code", -1);
					if (code == 0) {
						recall.succeed();
					} else {
						recall.fail();
					}
				} catch (Exception e) {
					recall.fail();
				}

			}
		});
	}

	public interface TestRecall{
		/**
		 * Shared by revokeTest and deleteTest. Every call ends in exactly one of the two methods.
		 */
		void succeed();
		void fail();
	}

	/**
	 * 关联视频文件
	 */
	public void relativeVideoFile(String fileId, int orgId, List<String> videoIds, final RelativeVideoFileResult recall){
		JSONObject json = new JSONObject();
		try {
			json.put("fileId", fileId);
			json.put("orgId", orgId);
			// videoIds becomes the videos JSON array. Code 0 calls succeed and everything else
			// calls fail.
			json.put("videos", new JSONArray(videoIds));
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/bigDir/relativeVideoFile")
				.post(requestbody).build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.d(TAG,"删除测验--"+e.toString());
				recall.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String responseStr = response.body().string();
				YXTLog.d(TAG,"删除测验  "+ responseStr);
				try {
					JSONObject result = new JSONObject(responseStr);
					int code = result.optInt("code", -1);
					if (code == 0) {
						recall.succeed();
					} else {
						recall.fail();
					}
				} catch (Exception e) {
					recall.fail();
				}

			}
		});
	}

	public interface RelativeVideoFileResult{
		void succeed();
		void fail();
	}

	public interface UploadMiniBookResult {
		void fail();
		void succeed(int code, String data);
	}

	/**
	 * 上传PPT文件给OSS转换为PDF并下载
	 */

	public void uploadWord(String filePath, String toPath, GetPDFResult getPDFResult) {
		// Sends a fixed name part and the file under the ppt part, named after the file on disk.
		RequestBody filedata = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("name", "ppt")
				.addFormDataPart("ppt", new File(filePath).getName(),
						RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)))
				.build();
		final Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/ossTransfer/uploadppt")
				.post(filedata)
				.build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				getPDFResult.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String data = response.body().string();
					JSONObject result = new JSONObject(data);
					int code = result.getInt("code");
					if (code == 0) {
						JSONObject object = result.getJSONObject("obj");
						String pdf = object.optString("pdf");
						// The server's pdf value is prefixed with the https scheme only, so the
						// value must start with //. The download goes straight to toPath, and
						// progress updates are ignored.
						Http.downloadWithProgress("https:" + pdf, toPath, new Http.DownloadProgress() {
							@Override
							public void progress(int progress) {
							}

							@Override
							public void error() {
								getPDFResult.fail();
							}

							@Override
							public void success() {
								// The listener receives the same toPath that the caller passed in,
								// once the download reports success.
								getPDFResult.succeed(toPath);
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

	public interface GetPDFResult {
		void fail();
		void succeed(String pdfPath);
	}

	public interface GetMP3PathInterface {
		void fail();
		void getMp3Path(String path);
	}

	/**
	 * 获取电子书文件信息
	 */
	public void getMiniBookInfo(String miniFileId, String infoPlistUrl, GetFileInfoResult info) {
		JSONObject json = new JSONObject();

		try {
			// Fetches the file info first. On code 0 the obj value is read as a string and passed,
			// together with infoPlistUrl, to getInfoPlist, which delivers the final result.
			json.put("fileId", miniFileId);
			json.put("checkRecource", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody requestbody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "yxt/servlet/file/getfileinfo")
				.post(requestbody)
				.build();

		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				info.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String data = response.body().string();
				try {
					JSONObject result = new JSONObject(data);
					int status = result.optInt("code", -1);
					if (0 == status) {
						String obj = result.getString("obj");
						getInfoPlist(obj, infoPlistUrl, info);
					} else {
						info.fail();
					}
				} catch (Exception e) {
					info.fail();
				}

			}
		});
	}

	public interface GetFileInfoResult {
		void miniBoookInfo(String fileMessage, String infoPlistUrl);
		void fail();
	}

	/**
	 * 通过infoPlist的URL获取内部数据结构
	 */
	public void getInfoPlist(final String fileMessage, String infoPlistUrl, GetFileInfoResult info) {
		// An empty URL returns without calling info, so the caller gets neither miniBoookInfo nor
		// fail on this path.
		if (TextUtils.isEmpty(infoPlistUrl)) return;
		Request request = new Request.Builder()
				.url(infoPlistUrl)
				.get()//默认就是GET请求，可以不写
				.build();
		// Uses a fresh OkHttpClient, as getIp does, instead of the shared client.
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				info.fail();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// A 429 goes to ErrorHandler, closes the response unread and reports fail.
				if (429 == response.code()) {
					new ErrorHandler().dealError(response.code());
					response.close();
					info.fail();
				} else {
					try {
						String content = response.body().string();
						if (TextUtils.isEmpty(content)) {
							info.fail();
							return;
						} else if (content.startsWith("<?xml")) {
							info.fail();
						} else {
							info.miniBoookInfo(fileMessage, content);
						}
					} catch (Exception e) {
						// An exception while reading the body is only logged, so info gets no
						// callback in that case.
						YXTLog.d(TAG, e.toString());
					}
				}
			}
		});
	}

	/**
	 * 取消登录
	 */
	public void cancelLogin(String loginCode, final ConflictLiveInter listener) {
		JSONObject json = new JSONObject();
		try {
			json.put("loginCode", loginCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody requestBody = RequestBody.create(RetrofitHelper.JSON, json.toString());
		final Request request = new Request.Builder()
				.url(BriretixProp.getRealoem_server() + "custom/qr/cancelLogin")
				.post(requestBody).build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// Every failure, whether transport, a non-zero code or a parse error, calls fail
				// with -1, so the code argument carries no server detail.
				listener.fail(-1);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String data = response.body().string();
				try {
					JSONObject obj = new JSONObject(data);
					int code = obj.optInt("code", -1);
					if (0 == code)
						listener.succeed();
					else {
						listener.fail(-1);
					}
				} catch (Exception e) {
					listener.fail(-1);
				}
			}
		});
	}

	public interface ConflictLiveInter{
		void succeed();
		void fail(int code);
	}

	/**
	 * POLYV 视频上传
	 */
	public void uploadVideoToPolyv(String token,
	                               String jsonrpc,
	                               File file,
	                               String sign,
	                               String state,
	                               String mediaType,
	                               Callback callback) {
		// The caller chooses the media type, and its callback handles the reply. This differs from
		// sendVideoToPolyv, which saves the file itself and broadcasts.
		RequestBody filedata = RequestBody.create(MediaType.parse(mediaType), file);

		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("writetoken", token) // token writetoken
				.addFormDataPart("JSONRPC", jsonrpc)  // jsonrpc
				.addFormDataPart("Filedata", file.getName(), filedata) // filedata
				.addFormDataPart("sign", sign) // sign
				.addFormDataPart("cataid", SpUtil.INSTANCE.getCataId() + "")
				.addFormDataPart("state", state) // state
				.build();
		// The request carries FILE_UPLOAD_TAG as its OkHttp tag, which can be read back from the
		// call's request.
		final Request request = new Request.Builder()
				.url(UPLOAD_URL_POLYV)
				.tag(FILE_UPLOAD_TAG)
				.post(requestBody)
				.build();
		getHttpClient().newCall(request).enqueue(callback);
	}

	/**
	 * 给web端发送请求
	 * @param url 资源地址
	 * @param json 完整的请求体
	 */
	public void sendRequestFromWeb(String url, String json) {
		// An empty url or body ends the call without a request.
		if(TextUtils.isEmpty(url) || TextUtils.isEmpty(json)) {
			return;
		}

		RequestBody requestBody = RequestBody.create(RetrofitHelper.JSON, json);
		// url is used as given, without the server base prefix that the other methods add.
		final Request request = new Request.Builder().url(url).post(requestBody).build();
		getHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				YXTLog.i(TAG, "Send request from web failed. " + e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The reply is closed unread, so the caller learns nothing back, and failures are
				// only logged.
				response.close();
			}
		});
	}
}
