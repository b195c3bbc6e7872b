/*
 * Exposes a React Native method that uploads a local file to an object-storage bucket and settles
 * a promise with the outcome. The caller passes bucket, object key and a URI string. The URI is
 * resolved to a filesystem path, first via a media-store query, then through a helper if the query
 * throws. Any exception rejects the promise.
 */
package com.alratra.ymrjapp.hwcloudobsapi;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.obs.services.ObsClient;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;
import com.reactlibrary.utils.FileUtils;

import java.io.File;

public class HwCloudObsModule extends ReactContextBaseJavaModule {

  private ReactContext mContext;
  public HwCloudObsModule(ReactApplicationContext reactContext) {
    super(reactContext);
    mContext=reactContext;
  }

  @Override
  public String getName() {
    // JavaScript reaches this module under this exact name.
    return "HwCloudObsModule";
  }

  @ReactMethod
  public void asyncUpload(String bucketname, String objectKey, String fileUri, Promise promise) {
    ReactContext reactContext = getReactApplicationContext();

    // 【1】密钥与服务地址
    String endPoint = System.getProperty("obs.endpoint", "obs.cn-east-3.myhuaweicloud.com");
    String ak = "YOUR_ACCESS_KEY_ID";
    String sk = "YOUR_SECRET_ACCESS_KEY";
    // Try-with-resources closes the client however the block exits. Failures thrown inside land in
    // the outer catch.
    try (ObsClient obsClient = new ObsClient(ak, sk, endPoint)) {
    // Uri对象获取文件的真实路径
    Cursor cursor = null;
    Uri uri = Uri.parse(fileUri);
    String filePath = "";
    try {
      String[] proj = {MediaStore.Images.Media.DATA};
      // With no current activity this line throws, so the helper fallback runs instead.
      cursor = reactContext.getCurrentActivity().getContentResolver().query(uri, proj, null, null, null);
      if (cursor == null) {
        //返回了null，一般情况都是file://开头
        filePath = uri.getPath();//文件 file
      } else {
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // The result of moveToFirst is not checked. An empty cursor makes getString throw, which
        // also sends control to the helper fallback.
        cursor.moveToFirst();
        filePath = cursor.getString(column_index);//返回图片路径
      }
    } catch (Exception e) {
      filePath= FileUtils.getFilePathFromURI(reactContext.getCurrentActivity(),uri);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    //上传文件
    obsClient.putObject(bucketname, objectKey, new File(filePath));
    PutObjectRequest request = new PutObjectRequest();
    //要上传的存储桶容器的名称
    request.setBucketName(bucketname);
    request.setObjectKey(objectKey);
    //需要上传的本地文件所在路径File是java.io中的类
    request.setFile(new File(filePath));
    PutObjectResult result = obsClient.putObject(request);
    //判断是否上传成功，状态码为200代表上传成功
    if (result.getStatusCode() == 200) {
      promise.resolve("UploadSuccess");
    }else {
      promise.reject(new Exception("UploadFailure"));
    }
    } catch (Exception e) {
      // The original exception is passed on, so the caller sees its message.
      promise.reject(e);
    }
  }

}
