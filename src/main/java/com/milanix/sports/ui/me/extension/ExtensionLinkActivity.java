/*
 * Shows the promotion link stored under "recommendUrl" and lets the user copy it to the clipboard.
 * init binds the layout and its toolbar to this activity as event handler, then sets the title and
 * the link text. onClick either closes the screen or runs copyLinkToClipboard. That method reads
 * the link back from the text view rather than from preferences.
 */
package com.milanix.sports.ui.me.extension;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.milanix.sports.R;
import com.milanix.sports.databinding.ActivityExtensionLinkBinding;
import com.milanix.sports.ui.base.BaseActivity;
import com.milanix.sports.utils.PreferencesUtils;
import com.milanix.sports.utils.ToastUtils;

public class ExtensionLinkActivity extends BaseActivity implements View.OnClickListener {
    private ActivityExtensionLinkBinding binding;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_extension_link;
    }

    @Override
    protected void onBundleData() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_extension_link);
        // The toolbar and the main layout both get this activity as event handler, so the back
        // button and the copy button both reach onClick.
        binding.layoutToorBar.setEvent(this);
        binding.layoutToorBar.setTitle("推广链接");
        binding.setEvent(this);
        String link = PreferencesUtils.getString(this, "recommendUrl");
        // If the preference is missing, null is set, which shows as empty text. A later copy then
        // finds an empty link and shows the empty-link toast.
        binding.tvLink.setText(link);
    }
    /**
     * Writes the shown link to the clipboard. Blank or whitespace-only text
     * only shows a toast and leaves the clipboard untouched.
     */
    public void copyLinkToClipboard(Context context) {
        String link = binding.tvLink.getText().toString().trim();
        if(link!= null&&link.length()>0){
            ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("link", binding.tvLink.getText().toString().trim()));
            ToastUtils.show(this,"已复制");
        }else{
            ToastUtils.show(this,"链接不能为空");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_finish:
                finish();
                break;
            case R.id.bt_copy:
                copyLinkToClipboard(this);
                break;
        }
    }
}
