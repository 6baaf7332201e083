/*
 * Bridges a Flutter method channel to Android pickers and screen capture. Each call that needs
 * user action parks its MethodChannel.Result in the shared result field and starts a picker,
 * cropper or capture; the matching callback answers that result and sets it to null, so a later
 * callback cannot reply again. Gallery, camera and crop results come back through PictureListener,
 * and document and folder picks return through onActivityResult. Screen capture either renders the
 * content view or, when recordScreenForShot is set, asks for media projection consent, starts
 * UpimeShotService and waits for its broadcast. Only one request can be pending at a time, because
 * a new call overwrites result.
 */
package cn.briretix.upime_common_native;

import android.content.pm.ActivityInfo;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import cn.briretix.upime.UpimeObject;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.plasoliveclassandroidsdk.util.CommUtil;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import net.evtatec.image.picturelib.listener.OnShotListener;

public class UpimeCommonNativePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener {
  private final String TAG = getClass().getSimpleName();
  /**
   * Evaluates to 20001, which keeps the consent request apart from the picker codes 11 and 12 and
   * from codes the picture library forwards into onActivityResult.
   */
  private static final int REQUEST_MEDIA_PROJECTION = 0x0001 + 20000;

  private MethodChannel channel;
  private final String KEY_SHOT_TYPE = "shotType";
  private final String KEY_IMG_DST_TYPE = "imageDstType";
  private final String KEY_MAX_NUMBER = "maxNumber";
  private final String KEY_ALLOWLOCAL_PPT = "allowLocalPPT";
  private final String KEY_RECORD_SCREEN_FOR_SHOT = "recordScreenForShot";
  /**
   * Static, so code outside this instance can read the flag set by initParam.
   */
  public static boolean allowLocalPPT = false;
  private final String KEY_IS_PAD = "isPad";
  /**
   * Destination types compared in insertImageFromGallery: any value above IMAGE_TO_BOARD allows
   * multi-select.
   */
  private final int IMAGE_TO_BOARD = 0;
  private final int IMAGE_TO_CHAT = 1;
  private final int SCREENSHOT_FOR_SAVE = 1;
  private final int SCREENSHOT_FOR_TEST = 2;
  private final int SCREEN_SHOT_FOR_BOARD = 3;
  private final int SCREEN_SHOT_FOR_ALBUM = 4;
  private final int REQ_OPEN_LOCAL_FILE = 11;
  private final int REQ_OPEN_LOCAL_DIR = 12;

  /**
   * The single pending Flutter reply; every completion path below answers it and sets it to null,
   * so answering twice is avoided.
   */
  private MethodChannel.Result result;
  /**
   * Static and replaced on every attach; it is null between a detach and the next attach, so calls
   * made in that gap have no activity to use.
   */
  public static Activity activity;

  private PictureProcess mPictureProcess;
  private MediaProjectionManager mProjectionManager;
  private final PictureListener mPictureListener = new PictureListener();
  private BroadcastReceiver mScreenReceiver;

  private boolean mIsPad = false;
  private boolean isScreenToAlbum = false;
  private boolean recordScreenForShot = false;

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // Listeners registered on the binding are called in turn until one returns true; this one
    // claims only the projection request code.
    UpimeLog.i(TAG, "requestCode: " + requestCode + ": resultCode: " + resultCode);
    if (requestCode == REQUEST_MEDIA_PROJECTION) {
      if (resultCode == Activity.RESULT_OK) {
        //传递给服务参数
        UpimeShotService.mProjectionManager = mProjectionManager;
        //媒体投影
        Intent intent = new Intent(activity, UpimeShotService.class);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("data", data);
        // The receiver is registered before the service starts, so a result broadcast from the
        // service cannot arrive before anyone listens.
        registerShotBroadcast();
        // The consent resultCode and data intent go to the service as extras;
        // startForegroundService needs API 26 or later.
        activity.startForegroundService(intent);
      } else {
        // A refused or dismissed consent dialog answers null, and no service is started.
        UpimeLog.d(TAG, "onActivityResult media project cancel: " + result);
        if (result != null) {
          result.success(null);
          result = null;
        }
      }
      return true;
    } else if (requestCode == REQ_OPEN_LOCAL_FILE) {
      onFinishLocalFile(data);
    } else if (requestCode == REQ_OPEN_LOCAL_DIR) {
      onFinishLocalDir(data);
    } else {
      // Only OK and CANCELED are forwarded to the picture library; any other code, for example
      // RESULT_FIRST_USER (1), answers an empty list at once.
      if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
      } else {
        if (result != null) {
          result.success(new ArrayList<String>());
          result = null;
        }
      }
    }
    return false;
  }

  /**
   * With inJustDecodeBounds only the image header is read, so no pixels are allocated;
   * BitmapFactory leaves both sizes at -1 when the file cannot be decoded.
   */
  public int[] getBitmapSize(String src) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(src, options);
    int imageWidth = options.outWidth;
    int imageHeight = options.outHeight;
    return new int[]{imageWidth, imageHeight};
  }

  protected void insertImageFromGallery(int imgDstType, int maxNumber) {
    mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
    // Example: imgDstType 1 with maxNumber 9 allows up to 9 uncropped jpg, jpeg, png or gif
    // images, while imgDstType 0 always gives one cropped image, whatever maxNumber is.
    if (imgDstType > 0 && maxNumber > 1) {
      mPictureProcess.addFilterImageType(".jpg");
      mPictureProcess.addFilterImageType(".jpeg");
      mPictureProcess.addFilterImageType(".png");
      mPictureProcess.addFilterImageType(".gif");
      mPictureProcess.setClip(false);
      mPictureProcess.setMaxPictureCount(maxNumber);//图片多选
    } else {
      mPictureProcess.setClip(true);
      mPictureProcess.setMaxPictureCount(1);//图片单选
    }
    // mIsPad comes from the openAlbum arguments and fixes the picker orientation.
    if (mIsPad) {
      mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    // The listener instance is shared by every picker and crop request, so the destination type is
    // stored just before each execute.
    mPictureListener.mMsgDstType = imgDstType;
    mPictureProcess.execute(mPictureListener);
  }

  protected void insertImageFromCamera(int imgDstType) {
    mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
    mPictureProcess.setClip(true);
    mPictureProcess.setMaxPictureCount(1);//图片单选

    mPictureListener.mMsgDstType = imgDstType;
    mPictureProcess.execute(mPictureListener);
  }

  protected void screenShot() {
    // Without recordScreenForShot the content view is captured directly and no consent dialog
    // appears.
    if (!recordScreenForShot) {
      // The real display size is read before capture and reported as the image size, instead of
      // the bitmap dimensions.
      int screenWidth = getScreenWidth(activity);
      int screenHeight = getScreenHeight(activity);
      View view = activity.findViewById(android.R.id.content);
      mPictureProcess.screenShot(view, activity, isScreenToAlbum, new OnShotListener() {
        @Override
        public void onSuccess(Bitmap bitmap) {
          // In album mode the reply is null and the flag is reset, so the next call defaults to a
          // normal shot.
          if (isScreenToAlbum) {
            if (result != null) {
              result.success(null);
              result = null;
            }
            isScreenToAlbum = false;
            return;
          }
          if(bitmap != null){
            // Saved into the external cache as screenshot_<millis>.jpg; type 2 matches the image
            // type used by the other image replies.
            String fileName = "/screenshot_" + System.currentTimeMillis() + ".jpg";
            String imagePath = activity.getExternalCacheDir().getPath() + fileName;
            saveBitmap(bitmap, imagePath);
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("image", imagePath);
            resultMap.put("info", imagePath);
            resultMap.put("name", CommUtil.getFileNameByPath(imagePath));
            resultMap.put("type", 2);
            resultMap.put("width", screenWidth);
            resultMap.put("height", screenHeight);
            if (result != null) {
              result.success(resultMap);
              result = null;
            }
          }else{
            UpimeLog.e(TAG, "Failed to capture screen");
            if (result != null) {
              result.success(null);
              result = null;
            }
          }
        }

        @Override
        public void onFailed(String msg) {
          UpimeLog.e(TAG, "screenShot onFailed: " + msg);
          isScreenToAlbum = false;
          if (result != null) {
            result.success(null);
            result = null;
          }
        }
      });
    } else {
      if (isScreenToAlbum) {
        // Below Android 11 (API 30) album saving first asks for WRITE_EXTERNAL_STORAGE through
        // XXPermissions; a denial answers null and no consent dialog is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && activity != null) {
          //申请文件写入权限
          XXPermissions.with(activity)
              .permission("android.permission.WRITE_EXTERNAL_STORAGE")
              .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                  getScreenShotPermission();
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                  UpimeLog.e(TAG, "problem occurs when permission response returned: user onDenied.");
                  if (result != null) {
                    result.success(null);
                    result = null;
                  }
                }
              });
        } else {
          getScreenShotPermission();
        }
      } else {
        getScreenShotPermission();
      }
    }
  }

  private void screenShotFreeArea() {
    // Casts the window's root view to FrameLayout, which the free-area capture works on.
    FrameLayout rootView = (FrameLayout) activity.findViewById(android.R.id.content).getRootView();
    mPictureProcess.screenShotFreeArea(rootView, new OnPicturePickListener() {
      @Override
      public void onSuccess(List<String> files) {
        UpimeLog.i(TAG, "onSuccess: " + files);
        List<Map<String, Object>> resultList = new ArrayList<>();
        // Only a one-file result is answered here; a list of any other size leaves the reply
        // untouched.
        if (files.size() == 1) {
          Map<String, Object> resultMap = new HashMap<>();
          String imgPath = files.get(0);
          if (!TextUtils.isEmpty(imgPath)) {
            // String.replace changes every ".temp" in the path, e.g. "/cache/a.temp" becomes
            // "/cache/a.jpg", and the file is renamed to match.
            if (imgPath.endsWith(".temp")) {
              String newImgPath = imgPath.replace(".temp", ".jpg");
              File oldFile = new File(imgPath);
              oldFile.renameTo(new File(newImgPath));
              imgPath = newImgPath;
            }
          }
          int[] imgSize = getBitmapSize(imgPath);
          resultMap.put("image", imgPath);
          resultMap.put("info", imgPath);
          resultMap.put("name", CommUtil.getFileNameByPath(imgPath));
          resultMap.put("type", 2);
          resultMap.put("width", imgSize[0]);
          resultMap.put("height", imgSize[1]);
          if (result != null) {
            result.success(resultMap);
            result = null;
          }
        }
      }

      @Override
      public void onError(Exception e) {
        UpimeLog.e(TAG, "onError: " + e);
        if (result != null) {
          // Errors answer an empty map rather than null.
          result.success(new HashMap<String, Object>());
          result = null;
        }
      }
    });
  }

  /**
   * Writes JPEG at quality 100; an IOException is only logged, so callers go on to report the path
   * either way.
   */
  private void saveBitmap(Bitmap bitmap, String path) {
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
    } catch (IOException e) {
      e.printStackTrace();
      UpimeLog.e(TAG, "saveBitmap exception: " + e.toString());
    }
  }

  protected void insertLocalFile() {
    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);

    String[] typeArray = UpimeObject.getSupportedTypeArray();

    intent.setType("*/*");//无类型限制
    intent.putExtra(Intent.EXTRA_MIME_TYPES, typeArray);
    // 11 equals REQ_OPEN_LOCAL_FILE, so the pick is routed to onFinishLocalFile.
    activity.startActivityForResult(intent, 11);
  }

  protected void insertLocalDir() {
    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
    // The tree picker returns a folder URI, which onActivityResult hands to onFinishLocalDir.
    activity.startActivityForResult(intent, REQ_OPEN_LOCAL_DIR);
  }

  /**
   * Lists only the direct files of the chosen folder and skips subfolders. The map is keyed by
   * display name, so a repeated name keeps the last path. On cancel, or when the chosen tree is not
   * usable, the pending reply is answered with an empty map.
   */
  protected void onFinishLocalDir(Intent data) {
    if (data != null) {
      UpimeLog.d(TAG, "onFinishLocalDir data:" + data);
      Uri uri = data.getData();
      if (uri != null) {
        DocumentFile documentFile = DocumentFile.fromTreeUri(activity, uri);
        if (documentFile != null && documentFile.isDirectory()) {
          Map<String, Object> fileMap = new HashMap<>();
          for (DocumentFile file : documentFile.listFiles()) {
            if (file.isFile()) {
              Uri documentUri = file.getUri();
              String fileName = file.getName();
              String filePath = CommUtil.getPath(activity, documentUri);
              fileMap.put(fileName, filePath);
              UpimeLog.d(TAG, "onFinishLocalDir file: " + fileName + " Uri: " + documentUri);
            }
          }
          UpimeLog.i(TAG, "onFinishLocalDir fileMap: " + fileMap);
          if (result != null) {
            result.success(fileMap);
            result = null;
          }
        }
      }
    }
    // After a successful reply result is already null, so this fallback only answers when no
    // folder listing was sent.
    if (result != null) {
      result.success(new HashMap<String, Object>());
      result = null;
    }
  }

  protected void onFinishLocalFile(Intent data) {
    if (data != null) {
      UpimeLog.d(TAG, "onFinishLocalFile data:" + data);
      Uri uri = data.getData();
      String localPath = CommUtil.getPath(activity, uri);
      // The MIME type is resolved from the returned intent; a null type or an unresolvable path is
      // answered with null.
      String type = data.resolveType(activity);
      UpimeLog.d(TAG, "onFinishLocalFile filePath: " + localPath + ", mimeType: " + type);
      //过滤掉无法处理的文件。
      if (type == null || localPath == null) {
        if (result != null) {
          result.success(null);
          result = null;
        }
        return;
      }
      //超出文件长度阈值时，不能添加到消息。
      if(CommUtil.isLongFileLength(localPath)){
        Toast.makeText(activity, R.string.exceed_file_length_threshold, Toast.LENGTH_SHORT).show();
        result.success(null);
        result = null;
        return;
      }
      UpimeObject object = new UpimeObject();
      object.title = CommUtil.getFileNameByPath(localPath);
      object.info = localPath;
      // Type 2 marks an image here, the same value the image replies carry.
      object.type = UpimeObject.getSupportedType(type);
      // Non-image files reply with a single map of name, info and type, while image paths reply
      // with a list of maps, so Dart callers must accept both shapes.
      if (object.type != 2) {
        if (result != null) {
          Map<String, Object> resultMap = new HashMap<>();
          resultMap.put("name", CommUtil.getFileNameByPath(localPath));
          resultMap.put("info", localPath);
          resultMap.put("type", UpimeObject.getSupportedType(type));
          result.success(resultMap);
          result = null;
        }
      } else {
        //判断是否为GIF动图，如果是则不走剪切，直接使用GIF
        if (localPath.toLowerCase().endsWith(".gif")) {
          if (result != null) {
            Map<String, Object> resultMap = new HashMap<>();
            int[] imgSize = getBitmapSize(localPath);
            resultMap.put("image", localPath);
            resultMap.put("info", localPath);
            resultMap.put("name", CommUtil.getFileNameByPath(localPath));
            resultMap.put("type", UpimeObject.getSupportedType(type));
            resultMap.put("width", imgSize[0]);
            resultMap.put("height", imgSize[1]);
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(resultMap);
            result.success(list);
            result = null;
          }
        } else {
          // Other images go to the cropper, and PictureListener answers with the cropped file.
          mPictureProcess.cropImageFile(new File(localPath), mPictureListener);
        }
      }
    } else if (result != null) {
      result.success(null);
      result = null;
      //取消选择后的返回
    }
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the one used on the Dart side.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "upime_common_native");
    channel.setMethodCallHandler(this);
    UpimeLog.i(TAG, "onAttachedToEngine.");
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    // Arguments are read as a map; each option is used only when present with the expected type,
    // otherwise its default applies.
    Map<String, Object> map = (HashMap) call.arguments;
    UpimeLog.i(TAG, "onMethodCall " + call.method + " , map: " + map);
    switch (call.method) {
      case "getPlatformVersion":
        result.success("Android " + android.os.Build.VERSION.RELEASE);
        break;
      case "openCamera":
        this.result = result;
        int imgToCameraType = IMAGE_TO_BOARD;
        if (map.containsKey(KEY_IMG_DST_TYPE) && (map.get(KEY_IMG_DST_TYPE) instanceof Integer)) {
          imgToCameraType = (int) map.get(KEY_IMG_DST_TYPE);
        }
        UpimeLog.i(TAG, KEY_IMG_DST_TYPE + ": " + imgToCameraType);
        insertImageFromCamera(imgToCameraType);
        break;
      case "openAlbum":
        this.result = result;
        int maxNumber = 0;
        if (map.containsKey(KEY_MAX_NUMBER) && (map.get(KEY_MAX_NUMBER) instanceof Integer)) {
          maxNumber = (int) map.get(KEY_MAX_NUMBER);
        }
        int imgDstType = IMAGE_TO_BOARD;
        if (map.containsKey(KEY_IMG_DST_TYPE) && (map.get(KEY_IMG_DST_TYPE) instanceof Integer)) {
          imgDstType = (int) map.get(KEY_IMG_DST_TYPE);
        }
        // Reset on every openAlbum call, so a missing isPad means phone orientation.
        mIsPad = false;
        if (map.containsKey(KEY_IS_PAD) && (map.get(KEY_IS_PAD) instanceof Boolean)) {
          mIsPad = (boolean) map.get(KEY_IS_PAD);
        }
        UpimeLog.i(TAG, KEY_MAX_NUMBER + ": " + maxNumber + " , " + KEY_IMG_DST_TYPE + ": " + imgDstType + " , " + KEY_IS_PAD + ": " + mIsPad);
        insertImageFromGallery(imgDstType, maxNumber);
        break;
      case "openLocalFile":
        this.result = result;
        insertLocalFile();
        break;
      case "cropImage":
        this.result = result;
        if (map.containsKey("image") && (map.get("image") instanceof String)) {
          String imagePath = (String) map.get("image");
          // A region crop needs all four ratios as Double; the break then leaves the switch, so
          // the plain crop below runs only when any ratio is missing.
          if (map.containsKey("leftRatio") && (map.get("leftRatio") instanceof Double)
              && map.containsKey("topRatio") && (map.get("topRatio") instanceof Double)
              && map.containsKey("rightRatio") && (map.get("rightRatio") instanceof Double)
              && map.containsKey("bottomRatio") && (map.get("bottomRatio") instanceof Double)) {
            double leftRatio = (double) map.get("leftRatio");
            double topRatio = (double) map.get("topRatio");
            double rightRatio = (double) map.get("rightRatio");
            double bottomRatio = (double) map.get("bottomRatio");
            mPictureProcess.cropImageFile(new File(imagePath), (float) leftRatio, (float) topRatio, (float) rightRatio, (float) bottomRatio, mPictureListener);
            break;
          }
          mPictureProcess.cropImageFile(new File(imagePath), mPictureListener);
        }
        break;
      case "openLocalDir":
        this.result = result;
        insertLocalDir();
        break;
      case "screenShot":
        this.result = result;
        if (map.containsKey(KEY_SHOT_TYPE) && (map.get(KEY_SHOT_TYPE) instanceof Integer)) {
          int shotType = (int) map.get(KEY_SHOT_TYPE);
          // True only for shotType 4; without a shotType key the previous value stays, which
          // completion paths reset to false.
          isScreenToAlbum = (shotType != SCREEN_SHOT_FOR_ALBUM ? false : true);
        }
        screenShot();
        break;
      // initParam answers at once and stores flags that shape later screenShot calls and the
      // static allowLocalPPT.
      case "initParam":
        if (map.containsKey(KEY_ALLOWLOCAL_PPT) && (map.get(KEY_ALLOWLOCAL_PPT) instanceof Boolean)) {
          allowLocalPPT = (boolean) map.get(KEY_ALLOWLOCAL_PPT);
        }
        if (map.containsKey(KEY_RECORD_SCREEN_FOR_SHOT) && (map.get(KEY_RECORD_SCREEN_FOR_SHOT) instanceof Boolean)) {
          recordScreenForShot = (boolean) map.get(KEY_RECORD_SCREEN_FOR_SHOT);
        }
        result.success(null);
        break;
      case "screenShotFreeArea":
        this.result = result;
        screenShotFreeArea();
        break;
      default:
        result.notImplemented();
        this.result = null;
        break;
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
    UpimeLog.i(TAG, "onDetachedFromEngine.");
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    UpimeLog.i(TAG, "onAttachedToActivity.");
    activity = binding.getActivity();
    // A new PictureProcess is built on every attach, including reattach after a configuration
    // change, so it always holds the current activity.
    mPictureProcess = new PictureProcess(activity);
    // Registering here is what routes picker, document and projection results into
    // onActivityResult.
    binding.addActivityResultListener(this);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    UpimeLog.i(TAG, "onDetachedFromActivityForConfigChanges.");
    activity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    UpimeLog.i(TAG, "onReattachedToActivityForConfigChanges.");
    // Reattaching reuses the full attach path, picking up the recreated activity.
    onAttachedToActivity(binding);
  }

  @Override
  public void onDetachedFromActivity() {
    UpimeLog.i(TAG, "onDetachedFromActivity.");
    activity = null;
  }

  private int getScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    // getRealMetrics includes system bars, so this is the full physical width in the current
    // orientation.
    wm.getDefaultDisplay().getRealMetrics(dm);
    return dm.widthPixels;
  }

  private int getScreenHeight(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    // Same as getScreenWidth, taking the height of the full display including system bars.
    wm.getDefaultDisplay().getRealMetrics(dm);
    return dm.heightPixels;
  }

  private void getScreenShotPermission() {
    mProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    if (mProjectionManager != null) {
      // The consent result returns to onActivityResult with code 20001; if the manager is
      // unavailable nothing is started and the reply is not answered here.
      activity.startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
    }
  }

  private void registerShotBroadcast() {
    mScreenReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        UpimeLog.i(TAG, "onReceive action: " + action);
        // The projection is read from the service's static field, which the service fills before
        // sending the success action.
        MediaProjection mediaProjection = UpimeShotService.mMediaProjection;
        if (UpimeShotService.PROJECTION_EGT_SUCCESS.equals(action)) {
          //获取权限成功
          mPictureProcess.screenShot(activity.findViewById(android.R.id.content), mediaProjection, isScreenToAlbum, new OnShotListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
              UpimeLog.i(TAG, "screenShot onSuccess.");
              if (bitmap != null) {
                String path = activity.getExternalCacheDir().getPath();
                String fileName = "/screenShot_" + System.currentTimeMillis() + ".jpg";
                String imagePath = path + fileName;
                //保存图片
                saveBitmap(bitmap, imagePath);
                if (result != null) {
                  int width = getScreenWidth(activity);
                  int height = getScreenHeight(activity);
                  Map<String, Object> resultMap = new HashMap<>();
                  resultMap.put("image", imagePath);
                  // This reply carries only image, width and height, unlike the richer map from
                  // the view-capture path.
                  resultMap.put("width", width);
                  resultMap.put("height", height);
                  result.success(resultMap);
                  result = null;
                }
              } else {
                if (result != null) {
                  result.success(null);
                  result = null;
                }
              }
            }

            @Override
            public void onFailed(String msg) {
              UpimeLog.i(TAG, "screenShot onFailed. " + msg);
              Toast.makeText(activity, R.string.tip_screen_shot_failed, Toast.LENGTH_SHORT).show();
              if (result != null) {
                result.success(null);
                result = null;
              }
            }
          });
        } else if (UpimeShotService.PROJECTION_GET_FAILED.equals(action)) {
          //获取失败
          Toast.makeText(activity, R.string.tip_screen_shot_failed, Toast.LENGTH_SHORT).show();
          if (result != null) {
            result.success(null);
            result = null;
          }
        }
        // Runs after either action: the flag is reset, the receiver unregistered and the service
        // stopped, so each consent serves one capture.
        isScreenToAlbum = false;
        unResigterShotBroadcast();
      }
    };
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(UpimeShotService.PROJECTION_EGT_SUCCESS);
    intentFilter.addAction(UpimeShotService.PROJECTION_GET_FAILED);
    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
    activity.registerReceiver(mScreenReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
  }

  /**
   * 释放
   */
  private void unResigterShotBroadcast() {
    activity.unregisterReceiver(mScreenReceiver);
    // Stopping the service follows unregistering, so no further projection results reach this
    // plugin.
    activity.stopService(new Intent(activity, UpimeShotService.class));
  }

  /**
   * Shared by gallery, camera and crop requests; every reply from it is a list of image maps.
   */
  private class PictureListener implements OnPicturePickListener {
    public int mMsgDstType = IMAGE_TO_CHAT;
    @Override
    public void onSuccess(List<String> files) {
      // An empty result returns without replying.
      if (files.isEmpty()) return;
      UpimeLog.i(TAG, "onSuccess: " + files);
      List<Map<String, Object>> resultList = new ArrayList<>();
      if (files.size() == 1) {
        Map<String, Object> resultMap = new HashMap<>();
        String imgPath = files.get(0);
        if (!TextUtils.isEmpty(imgPath)) {
          // Only a single result is checked for the ".temp" suffix and renamed to ".jpg", the same
          // way screenShotFreeArea does it.
          if (imgPath.endsWith(".temp")) {
            String newImgPath = imgPath.replace(".temp", ".jpg");
            File oldFile = new File(imgPath);
            oldFile.renameTo(new File(newImgPath));
            imgPath = newImgPath;
          }
        }
        int[] imgSize = getBitmapSize(imgPath);
        resultMap.put("image", imgPath);
        resultMap.put("info", imgPath);
        resultMap.put("name", CommUtil.getFileNameByPath(imgPath));
        resultMap.put("type", 2);
        resultMap.put("width", imgSize[0]);
        resultMap.put("height", imgSize[1]);
        resultList.add(resultMap);
      } else {
        for (int i = 0; i < files.size(); i++) {
          Map<String, Object> resultMap = new HashMap<>();
          String imgPath = files.get(i);
          // An empty path still adds an empty map, so the list keeps one entry per returned file.
          if (!TextUtils.isEmpty(imgPath)) {
            int[] imgSize = getBitmapSize(imgPath);
            resultMap.put("image", imgPath);
            resultMap.put("info", imgPath);
            resultMap.put("name", CommUtil.getFileNameByPath(imgPath));
            resultMap.put("type", 2);
            resultMap.put("width", imgSize[0]);
            resultMap.put("height", imgSize[1]);
          }
          resultList.add(resultMap);
        }
      }
      if (result != null) {
        result.success(resultList);
        result = null;
      }
      UpimeLog.i(TAG, "result list: " + resultList);

      if (mPictureProcess != null) {
        // Clears the file-type filters that multi-select gallery picks add, so the next pick
        // starts unfiltered.
        mPictureProcess.clearFliterImageType();
      }
    }

    @Override
    public void onError(Exception e) {
      UpimeLog.e(TAG, "onError: " + e);
      if (result != null) {
        // Errors answer an empty list, matching the list shape of successful picks.
        result.success(new ArrayList<>());
        result = null;
      }

      if (mPictureProcess != null) {
        mPictureProcess.clearFliterImageType();
      }
    }
  }
}
