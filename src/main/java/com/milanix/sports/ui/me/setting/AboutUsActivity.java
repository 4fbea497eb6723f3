/*
 * Shows a fixed About Us page. init looks up the title, content, close-button and logo views. It
 * fills the title and body from strings held in code and sends clicks to onClick. In onClick only
 * the close button acts, by finishing the activity.
 */
package com.milanix.sports.ui.me.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milanix.sports.R;
import com.milanix.sports.ui.base.BaseActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvContent;
    private ImageButton ibFinish;
    private TextView tvTitle;
    private SimpleDraweeView ivImageHolder;
    /**
     * Body text that init writes into tvContent; it lives in code rather than in a string
     * resource.
     */
    private String txt = "示例公司成立于2017年11月16日，注册地为示例市示例区示例路1号，成立之初便定位为一家在智能化运动产品领域具有一定影响力的公司。公司在经营中，主要以信息科技、网络科技、通讯科技领域内的技术开发、技术咨询、技术服务、技术转让，云软件服务，计算机信息系统集成，电子商务（不得从事金融业务）等为业务内容。";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        tvContent = findViewById(R.id.tv_content);
        ibFinish = findViewById(R.id.ib_finish);
        tvTitle = findViewById(R.id.tv_title);
        ivImageHolder = findViewById(R.id.iv_logo_holder);
        // Registering this activity as the listener is what lets the close button reach onClick.
        ibFinish.setOnClickListener(this);
        tvTitle.setText("关于我们");
        tvContent.setText(txt);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ib_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
