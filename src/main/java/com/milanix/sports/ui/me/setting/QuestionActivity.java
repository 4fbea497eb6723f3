/*
 * Lists common questions. Each question row starts AnswerActivity with its fixed answer text in
 * the "answer" extra, which AnswerActivity reads back. The close button finishes this screen. The
 * rows and the toolbar share this activity as click handler through data binding.
 */
package com.milanix.sports.ui.me.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityQuestionBinding;
import com.milanix.sports.ui.base.BaseActivity;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {
    private ActivityQuestionBinding binding;

    /**
     * Answer texts are held in code, and onClick pairs each one with its row.
     */
    private String answer_find_pwd = "点击忘记密码，填写手机号，获取验证码，重置密码即可。";
    /**
     * The embedded \n characters make the three steps show on separate lines in AnswerActivity's
     * text view.
     */
    private String answer_bind = "1、打开蓝牙，搜索设备，选择要连接的手环\n2、绑定手环\n3、输入激活码（激活码需向客服索要），激活手环";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_question;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question);
        binding.layoutToorBar.setTitle("常见问题");
        binding.layoutToorBar.setEvent(this);
        binding.setEvent(this);
    }

    @Override
    public void onClick(View v) {
        // Set only in the two branches that launch AnswerActivity; the close branch leaves it
        // unassigned.
        Intent intent ;
        int id = v.getId();
        switch (id) {
            case R.id.rl_question_find_pwd:
                intent = new Intent(this, AnswerActivity.class);
                intent.putExtra("answer", answer_find_pwd);
                startActivity(intent);
                break;
            case R.id.rl_question_bind:
                intent = new Intent(this, AnswerActivity.class);
                intent.putExtra("answer", answer_bind);
                startActivity(intent);
                break;
            case R.id.ib_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
