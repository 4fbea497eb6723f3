/*
 * Shows one answer passed in by the caller. onBundleData copies the "answer" string extra into a
 * field, and init writes that field into the answer text view under a fixed toolbar title.
 */
package com.milanix.sports.ui.me.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityAnswerBinding;
import com.milanix.sports.ui.base.BaseActivity;

public class AnswerActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAnswerBinding binding;
    private String answer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void onBundleData() {
        Intent intent = getIntent();
        // A missing extra gives null, which the TextView shows as empty text; QuestionActivity
        // sends this same key.
        answer = intent.getStringExtra("answer");
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_answer);
        binding.layoutToorBar.setTitle("常见问题");
        binding.layoutToorBar.setEvent(this);
        // Depends on onBundleData having filled answer before init runs.
        binding.tvAnswer.setText(answer);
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
