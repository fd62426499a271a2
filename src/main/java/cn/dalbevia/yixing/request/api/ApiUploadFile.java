/*
 * Uploads the file at the given path as a JPG for one user. The form fields are signed with an MD5
 * hash built from the user id. The progress flag can be switched off before the upload.
 */
package cn.dalbevia.yixing.request.api;

import android.content.Context;

import com.wq.baseRequest.base.http.HttpUploadFileRequestBase;
import com.wq.baseRequest.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

import melmerex.request.SwRequestConfig;

public class ApiUploadFile extends HttpUploadFileRequestBase {


    String userId;
    /**
     * Defaults to true, so isNeedProgress() answers true unless the setter below is called with
     * false.
     */
    boolean isNeedProgress = true;


    public ApiUploadFile(Context context, String path, String userId) {
        super(context, path);
        this.userId = userId;
    }

    @Override
    protected boolean isNeedProgress() {
        return isNeedProgress;
    }

    public void isNeedProgress(boolean isNeed) {

        isNeedProgress = isNeed;
    }


    @Override
    protected Map<String, String> getMapParam() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("imageType", "jpg");
        map.put("userId", userId);


        // The hash input is the literal "picUpload", then the user id, then a constant suffix. For
        // a user id of "42" it starts "picUpload42". A null userId becomes the text "null" in this
        // concatenation.
        String hashSource = "picUpload" + userId + "YOUR_UPLOAD_HASH_SALT";
        String hash = MD5Util.MD5(hashSource);
        map.put("hash", hash);
        return map;
    }

    @Override
    protected void parseProcessingData(String result) throws Exception {

    }


    @Override
    protected String getUrl() {
        return SwRequestConfig.SERVICE_UPLOAD_URL + "/remote/upload/picUpload";
    }

    @Override
    protected String apiName() {
        return "上传文件";
    }
}
