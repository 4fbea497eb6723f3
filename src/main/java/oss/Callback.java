/*
 * Declares how a download reports back: onSuccess gets the request and its result, onFailure the
 * request with the client or service exception.
 */
package oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

public interface Callback<T1, T2> {

    void onSuccess(GetObjectRequest request, GetObjectResult result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
