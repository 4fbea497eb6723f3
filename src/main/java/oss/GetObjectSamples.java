/*
 * Downloads one fixed object from one fixed bucket through an injected OSS client, once
 * synchronously and twice asynchronously. The first two paths pass the request and result to a
 * caller-supplied Callback before reading the body, then read the stream to its end and close it;
 * failures go to that Callback's onFailure. The range path asks for only the first bytes and
 * reports nothing to any caller. No state changes after construction, so the methods can run in
 * any order.
 */
package oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.Range;

import java.io.IOException;
import java.io.InputStream;

/**
 * 下载
 */
public class GetObjectSamples {

    private OSS oss;
    private String testBucket;
    private String testObject;

    public GetObjectSamples(OSS client, String bucket, String object) {
        this.oss = client;
        this.testBucket = bucket;
        this.testObject = object;
    }

    /**
     * Failures map onto onFailure by type: a ClientException fills the second argument, a
     * ServiceException the third, and an IOException from reading is wrapped as a ClientException.
     */
    public void getObjectSample(Callback<GetObjectRequest, GetObjectResult> callback) {
        // Creating a GetObject request
        GetObjectRequest get = new GetObjectRequest(testBucket, testObject);

        GetObjectResult getResult = null;
        try {
            // Getting data synchronously
            getResult = oss.getObject(get);
            // The callback runs before the body is read; the stream it can see is drained and
            // closed once it returns, so it must not keep the stream for later use.
            callback.onSuccess(get, getResult);
            InputStream inputStream = getResult.getObjectContent();
            // The bytes are discarded; read returns -1 at end of stream, so a 5000-byte body needs
            // at least three reads (2048, 2048, 904).
            byte[] buffer = new byte[2048];
            // consume inputStream
            while (inputStream.read(buffer) != -1) {

            }
            // Obtaining metadata
            getResult.getMetadata();
        } catch (ClientException e) {
            e.printStackTrace();
            callback.onFailure(get, e, null);
        } catch (ServiceException e) {
            callback.onFailure(get, null, e);
        } catch (IOException e) {
            e.printStackTrace();
            // onSuccess has already run by this point, so a read failure gives the caller both
            // onSuccess and onFailure for one request.
            callback.onFailure(get, new ClientException(e), null);
        } finally {
            try {
                // getResult stays null when getObject threw, leaving no stream to close.
                if (getResult != null) {
                    getResult.getObjectContent().close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void asyncGetObjectSample(final Callback<GetObjectRequest, GetObjectResult> callback) {
        // Creating a GetObject request
        GetObjectRequest get = new GetObjectRequest(testBucket, testObject);

        // Returns at once; the SDK calls this anonymous callback when the download ends, which is
        // why the outer callback is final.
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                callback.onSuccess(request, result);
                // Get content from response
                InputStream inputStream = result.getObjectContent();
                byte[] buffer = new byte[2048];
                // Consume InputStream
                try {
                    while (inputStream.read(buffer) != -1) {

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closed in finally so the stream is released even when reading fails.
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest Request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(Request, clientException, serviceException);
                // Request exception
                if (clientException != null) {
                    // Local exception, such as a network exception
                    clientException.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests bytes 0 through 99, at most 100 bytes, and only drains them; the data and any error
     * stay inside this method.
     */
    public void asyncGetObjectRangeSample() {
        // Creating a GetObject request
        GetObjectRequest get = new GetObjectRequest(testBucket, testObject);

        // Range: 0-99 bytes
        get.setRange(new Range(0, 99));

        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // Get content from response
                InputStream inputStream = result.getObjectContent();
                byte[] buffer = new byte[2048];
                // 消耗InputStream
                try {
                    while (inputStream.read(buffer) != -1) {

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only client-side failures are printed; a ServiceException passes without any trace.
            @Override
            public void onFailure(GetObjectRequest Request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
            }
        });
    }

}
