/*
 * Runs requests from RequestDataUtils through HttpRxObservable and checks what reaches an
 * RxTextObserver or RxFileObserver. Replies come from two places: the backend replacement started
 * in setUp, and a local HttpServer stub whose reply depends on the first path segment. call and
 * download subscribe, then idle the main looper via Backend.waitFor until a callback fills a
 * one-slot holder, then return what it received. setUp must run before any test, since call needs
 * the activity and the stub's port.
 */
package com.milanix.sports.network;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milanix.sports.Backend;
import com.milanix.sports.Phone;
import com.milanix.sports.network.api.IRetrofitService;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.exception.ExceptionEngine;
import com.milanix.sports.network.request.HttpResponse;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxFileObserver;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.login.activity.UpdateNameActivity;
import com.sun.net.httpserver.HttpServer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Replies and failures through RequestDataUtils / HttpRxObservable to an RxTextObserver, downloads to an RxFileObserver. */
@RunWith(RobolectricTestRunner.class)
public class RequestDataUtilsTest {
    private static final String PHONE = "14400000401";
    private UpdateNameActivity activity;
    private HttpServer stub;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The activity only serves as the lifecycle owner that getObservable binds each request
        // to, ending it at PAUSE.
        activity = Robolectric.buildActivity(UpdateNameActivity.class).setup().get();
        // Stands in for a faulty backend: /500/ fails, /garbage/ is not JSON, /number/ sends data 5.
        stub = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a reply. /garbage/ gets HTML. Any other path gets the JSON with data 5,
        // sent with status 500 under /500/ and 200 elsewhere.
        stub.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            byte[] b = (p.startsWith("/garbage/") ? "<html>oops</html>" : "{\"code\":200,\"msg\":\"\",\"data\":5}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(p.startsWith("/500/") ? 500 : 200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        stub.start();
    }

    @After
    public void tearDown() {
        stub.stop(0);
    }

    @Test
    public void stringNumberAndObjectDataReachOnSuccessUnchanged() throws Exception {
        Phone.register(PHONE, "pw4");
        JsonObject login = JsonParser.parseString((String) call(RequestDataUtils.requestForLogin(
                json("{\"account\":\"" + PHONE + "\",\"passWord\":\"pw4\",\"type\":\"1\"}")))).getAsJsonObject();
        assertEquals(10004, login.get("code").getAsInt());
        assertTrue(login.get("data").getAsJsonPrimitive().isString());
        String token = "Authorization " + login.get("data").getAsString();
        // Filling in the profile first gives user/myInfo a sex field to check below.
        call(RequestDataUtils.requestUpdateInfo(token, json("{\"nickName\":\"n4\",\"sex\":\"1\",\"birthday\":\"1990-01-02\"}")));

        String info = (String) call(RequestDataUtils.requestForMyInfo(token));
        String coins = (String) call(RequestDataUtils.requestForMyCurrency(token));
        // Both sides go through Gson's parser, so this checks that onSuccess got the same JSON the
        // backend sent.
        assertEquals(wire("user/myInfo", token), JsonParser.parseString(info).toString());
        assertEquals(wire("user/myCurrency", token), JsonParser.parseString(coins).toString());
        // The sex stays the number 1 and the coin balance stays the string "0"; neither is
        // converted on the way through.
        assertTrue(info.contains("\"sex\":1,") && coins.contains("\"data\":\"0\""));
        assertEquals("{\"code\":200,\"msg\":\"\",\"data\":5}", call(service("number").requestForMyCurrency(token)));
    }

    @Test
    public void downServer500AndUnparsableReplyReachOnErrorWithEngineCodes() throws Exception {
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // a request to it is refused.
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int closed = s.getLocalPort();
        s.close();
        IRetrofitService down = retrofit("http://127.0.0.1:" + closed + "/bracelet/v1/");
        assertEquals(ExceptionEngine.CONNECT_ERROR, ((ApiException) call(down.requestForMyInfo("t"))).getCode());
        // The HTTP status itself becomes the exception code, even though the stub still sends a
        // JSON body.
        assertEquals(500, ((ApiException) call(service("500").requestForMyInfo("t"))).getCode());
        assertEquals(ExceptionEngine.ANALYTIC_SERVER_DATA_ERROR,
                ((ApiException) call(service("garbage").requestForMyInfo("t"))).getCode());
    }

    @Test
    public void aDownloadIsSavedBeforeOnSuccessAndOneThatCannotBeSavedReachesOnError() throws Exception {
        File dir = Files.createTempDirectory("download").toFile();
        String url = "http://127.0.0.1:" + stub.getAddress().getPort() + "/files/a.json";
        // The stub's reply body is 30 bytes, {"code":200,"msg":"","data":5}, so 30 means the whole
        // body was saved.
        assertEquals(30L, download(url, dir));
        // a.json is a file now, so no folder can be made there
        assertTrue(download(url, new File(dir, "a.json")) instanceof ApiException);
    }

    /** The saved file's length when onSuccess runs, or what onError received. */
    @SuppressWarnings("unchecked")
    private static Object download(String url, File dir) {
        // A one-element array lets the callback store a result that the waiting code can read.
        final Object[] out = new Object[1];
        HttpRxObservable.getObservableDownload(RequestDataUtils.download(url)).subscribe(
                new RxFileObserver<Object>("download", dir.getPath(), "a.json") {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(Object body) {
                        // The length is read inside onSuccess, so a 30 there proves the file was
                        // written before the callback ran.
                        out[0] = new File(dir, "a.json").length();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        out[0] = e;
                    }
                });
        // Fails with "timed out" if neither callback runs within 15 seconds.
        Backend.waitFor(() -> out[0] != null);
        return out[0];
    }

    /** What onSuccess (a String) or onError (an ApiException) received. */
    @SuppressWarnings("unchecked")
    private Object call(Observable<HttpResponse> o) {
        final Object[] out = new Object[1];
        HttpRxObservable.getObservable(o, activity, ActivityEvent.PAUSE).subscribe(new RxTextObserver<Object>("call") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onSuccess(Object s) {
                out[0] = s;
            }

            @Override
            protected void onError(ApiException e) {
                out[0] = e;
            }
        });
        Backend.waitFor(() -> out[0] != null);
        return out[0];
    }

    /**
     * The path segment chooses the stub's behaviour; for example, service("500") gets status 500
     * for every call.
     */
    private IRetrofitService service(String dir) {
        return retrofit("http://127.0.0.1:" + stub.getAddress().getPort() + "/" + dir + "/");
    }

    /**
     * Builds a client with only the Gson converter and RxJava2 adapter, pointed at any base URL,
     * including one with no listener.
     */
    private static IRetrofitService retrofit(String base) {
        return new Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(IRetrofitService.class);
    }

    private static RequestBody json(String s) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
    }

    /** The backend's reply as it is on the wire (escapes and number text kept as sent). */
    private static String wire(String path, String token) {
        // Goes through Phone.call, a direct HttpURLConnection request, so it bypasses the app's
        // request classes.
        return Phone.call("GET", path, token, null).toString();
    }
}
