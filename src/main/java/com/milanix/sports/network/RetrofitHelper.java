/*
 * Builds Retrofit proxies for IRetrofitService against three kinds of target: the app base URL
 * with a logging JSON client, the WeChat API host with that same client setup, and the base URL
 * with a download client and no converter. Each getter creates a new OkHttpClient and Retrofit on
 * every call and returns a new proxy, so the singleton itself holds no state. Timeouts come from
 * shared constants, in seconds.
 */
package com.milanix.sports.network;

import com.milanix.sports.network.api.IRetrofitService;
import com.milanix.sports.network.request.ProgressInterceptor;
import com.milanix.sports.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    public static final int CONNECT_TIME_OUT = 30;
    public static final int WRITE_TIME_OUT = 30;
    public static final int READ_TIME_OUT = 30;
    /**
     * The base URL can be overridden with the sports.base_url system property; otherwise the
     * built-in default is used. Retrofit rejects a base URL whose path does not end in "/", so
     * such an override fails when a builder runs.
     */
    public static final String base_url = System.getProperty("sports.base_url", "http://203.0.113.10/bracelet/v1/");
    private static RetrofitHelper mInstance;

    private RetrofitHelper() {
    }

    /**
     * Null is checked before and after taking the class lock, so the lock is taken only while no
     * instance exists. Afterwards the same object is returned.
     */
    public static RetrofitHelper getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 文本解析
     *
     * @return
     */
    private static OkHttpClient okHttpClientText() {
        // OkHttp's log lines are routed to LogUtils.i rather than the default logger.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });
        // request bodies carry passwords and tokens, so only the request line and status are logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // All three timeouts are 30 seconds. A call stalled longer on connect, write or read ends
        // with an error on its Observable.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS) //设置连接超时时间
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS) //设置写入超时时间
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS) //设置读取超时时间
                .addInterceptor(logging)
                .build();
        return okHttpClient;
    }

    /**
     * 文件下载
     *
     * @return
     */
    private static OkHttpClient okHttpClientDownload() {
        ProgressInterceptor interceptor = new ProgressInterceptor();
        // Only the connect timeout is set here; read and write keep OkHttp's defaults, and no
        // logging interceptor is attached.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)  //允许失败重试
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .build();
        return okHttpClient;
    }


    /**
     * 获取RetrofitService
     *
     * @return {@link IRetrofitService} Retrofit API
     */
    public IRetrofitService getRetrofitText() {
        // The Gson converter maps JSON bodies to the declared response types, and the RxJava2
        // adapter lets the interface methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClientText())
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(IRetrofitService.class);
    }

    /**
     * 获取RetrofitService
     *
     * @return {@link IRetrofitService} Retrofit API
     */
    public IRetrofitService getRetrofitAccessToken() {
        // This uses the same client and converters as the text service, but a fixed WeChat API
        // host, so relative endpoint paths resolve there instead of against base_url.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClientText())
                .baseUrl("https://api.weixin.qq.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(IRetrofitService.class);
    }
    /**
     * This is built exactly like getRetrofitAccessToken and yields a proxy for the same interface
     * on the same host.
     */
    public IRetrofitService getWeChatInfo() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClientText())
                .baseUrl("https://api.weixin.qq.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(IRetrofitService.class);
    }
    /**
     * 获取RetrofitService
     *
     * @return {@link IRetrofitService} Retrofit API
     */
    public IRetrofitService getRetrofitDownload() {
        // No converter factory is added, so only methods returning ResponseBody or Void work
        // through this proxy. A method declaring a JSON type such as HttpResponse fails when it is
        // called, because Retrofit finds no converter.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClientDownload())
                .baseUrl(base_url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(IRetrofitService.class);
    }
}
