/*
 * Shows one news article. The "id" extra set by ActivationFragment is read in onBundleData and
 * passed to requestForNews. On a 200 response the title, the date cut down to year-month-day and
 * the HTML body are put into the layout; the body is wrapped by getHtmlData and loaded into the
 * WebView. The back button in the toolbar closes the screen.
 */
package com.milanix.sports.ui.find;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.google.gson.Gson;
import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityNewsBinding;
import com.milanix.sports.entity.NewsDetailInfo;
import com.milanix.sports.network.RequestDataUtils;
import com.milanix.sports.network.exception.ApiException;
import com.milanix.sports.network.request.HttpRequest;
import com.milanix.sports.network.request.HttpRxObservable;
import com.milanix.sports.network.request.RxTextObserver;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.utils.DateUtil;
import com.milanix.sports.utils.LogUtils;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 资讯
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener {

    ActivityNewsBinding binding;

    @Override
    protected void init() {
        // layoutToorBar is the included toolbar; giving it this activity as event lets ib_finish
        // reach onClick.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news);
        binding.setEvent(this);
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.setTitle("详情");
    }

    public void requestForNews(String id) {
        HttpRequest.getRequest().put("id", id);
        String token = PreferencesUtils.getString(this, "token");

        RxTextObserver textObserver = new RxTextObserver("requestForNews") {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onSuccess(Object data) {
                NewsDetailInfo newsDetailInfo = new Gson().fromJson(data.toString(), NewsDetailInfo.class);
                // Any code other than 200 leaves the page empty; 11111 also shows the server
                // message as a toast.
                if (newsDetailInfo.getCode() == 200) {
                    binding.tvTitle.setText(newsDetailInfo.getData().getTitle());
                    // The server date is parsed with the full date-time pattern and formatted
                    // again with the date-only pattern, so the time of day is dropped.
                    String mTime = DateUtil.getFormatDateStr(DateUtil.stringToDate(newsDetailInfo.getData().getDate(), DateUtil.yearMonthDayTimeFormat),
                            DateUtil.yearMonthDayFormat);
                    binding.tvTime.setText(mTime);

                    String html = getHtmlData(newsDetailInfo.getData().getContent());
                    // Loaded as text, not as a data URL, so '#' and '%' in the body stay as they are.
                    binding.wbView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                } else if (newsDetailInfo.getCode() == 11111) {
                    ToastUtils.show(NewsActivity.this, newsDetailInfo.getMsg());
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.e("onError code:" + e.getCode() + " msg:" + e.getMsg());
            }
        };

        // The request is handed this activity and ActivityEvent.PAUSE, tying it to the activity's
        // lifecycle up to pause.
        HttpRxObservable.getObservable(RequestDataUtils.requestForNews(token, id), this, ActivityEvent.PAUSE)
                .subscribe(textObserver);
    }


    @Override
    protected void onBundleData() {
        String id = getIntent().getStringExtra("id");
        requestForNews(id);
    }

    /**
     * Wraps the article body in a page whose viewport follows the device width with zooming off.
     * Its images are capped at the page width with their aspect kept, so wide pictures do not
     * force sideways scrolling.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ib_finish:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        // Same layout that init binds.
        return R.layout.activity_news;
    }
}
