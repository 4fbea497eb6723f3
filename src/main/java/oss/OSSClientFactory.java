/*
 * Builds and holds one shared OSSClient and offers static upload, ranged download and size lookups
 * against a fixed bucket. getInstance must run first: getContentLength, asyncDownLoadRange and
 * uploadFile all read the static ossClient it sets and would fail on null otherwise. The endpoint
 * is read from a system property once per class load, defaulting to a host without a scheme.
 */
package oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.Range;

public class OSSClientFactory {
    private static String TAG = "OSSClientFactory";
    private static final String OSS_ENDPOINT = System.getProperty("sports.oss_endpoint", "oss-cn-hangzhou.aliyuncs.com");
    private static final String BUCKET_NAME = "motion-currency";
    /**
     * Replaced by each getInstance call, so later requests use the most recently built client.
     */
    private static OSSClient ossClient;

    private OSSClientFactory() {
    }

    /**
     * Each call builds a new client with 60-second connect and socket timeouts, up to 5 concurrent
     * requests and 5 retries, rather than reusing an earlier one.
     */
    public static OSSClient getInstance(Context context, OSSCredentialProvider credentialProvider) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(5); // 失败后最大重试次数
        ossClient = new OSSClient(context, OSS_ENDPOINT, credentialProvider, conf);
        return ossClient;
    }


    /**
     * The address at which the storage serves key in the bucket: http://host:port/bucket/key for an
     * http:// endpoint on an IP or localhost, else http://bucket.endpoint/key.
     */
    public static String getObjectUrl(String key) {
        if (OSS_ENDPOINT.matches("http://([0-9.]+|localhost)(:[0-9]+)?/?")) {
            return OSS_ENDPOINT.replaceFirst("/$", "") + "/" + BUCKET_NAME + "/" + key;
        }
        return "http://" + BUCKET_NAME + "." + OSS_ENDPOINT.replaceFirst("^https?://", "") + "/" + key;
    }

    public static void getContentLength(String filePath, final OSSCompletedCallback completedCallback) {
        HeadObjectRequest request = new HeadObjectRequest(BUCKET_NAME, filePath);
        // waitUntilFinished blocks the caller until the HEAD request completes; the size reaches
        // the caller only through completedCallback.
        ossClient.asyncHeadObject(request, completedCallback).waitUntilFinished();
    }


    /**
     * Runs synchronously despite its name: getObject blocks and returns the result, whose content
     * stream the caller must read and close; errors propagate as the declared exceptions.
     */
    public static GetObjectResult asyncDownLoadRange(String filePath, long start, long end, OSSProgressCallback progressCallback) throws ClientException, ServiceException {

        GetObjectRequest getObjectRequest = new GetObjectRequest(BUCKET_NAME, filePath);
        getObjectRequest.setProgressListener(progressCallback);
        Range range = new Range(start, end);//这里需要测试start与end是否有影响
        getObjectRequest.setRange(range);
        return ossClient.getObject(getObjectRequest);
    }

    /**
     * 阿里云上传
     *
     * @param dst                     文件在OSS上的名称，或者说是key值
     * @param uploadFilePath
     * @param mOSSCompletedCallback
     * @throws Exception
     */
    public static void uploadFile(String dst, String uploadFilePath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> mOSSCompletedCallback) throws Exception {

        // Stores the local file at uploadFilePath under key dst in the fixed bucket.
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, dst, uploadFilePath);
        //添加文件上传或下载的回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Waits for the upload, after the callback has run, and throws its failure.
        ossClient.asyncPutObject(put, mOSSCompletedCallback).getResult();
    }

}
