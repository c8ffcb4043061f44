/*
 * Screen for entering a video URL to play. A tap on the go button while the "first" preference is
 * false only shows a format warning, and confirming it sets the flag. Later taps with non-empty
 * text pass through ActionCheckManager and open VideoShowActivity in its network mode.
 */
package com.seldelix.new_movies_179.ui.mime.main.two;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seldelix.new_movies_179.databinding.ActivityLinkBinding;
import com.seldelix.new_movies_179.utils.SPutils;
import com.viterbi.basecore.ActionCheckManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.whyt.xfysbfq.R;

/**
 * 功能描述：链接播放主界面
 */
public class LinkActivity extends BaseActivity<ActivityLinkBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_link);
    }

    @Override
    public void initView() {
        binding.include6.setTitleStr("链接播放");
        // The banner is placed into the layout's container view.
        ActionCheckManager.getInstance().showBanner(this, binding.container);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.goLink) {
            // The flag turns true only on confirm; cancelling leaves it false, so the warning
            // returns on the next tap. The tap that confirms does not start playback, so the user
            // has to tap again.
            if (SPutils.getBoolean("first", false)) {
                // Only an exactly empty field is rejected; whitespace-only text is passed on as a
                // URL.
                if (binding.linkEdit.getText().toString().equals("")) {
                    ToastUtils.showShort("还没有输入链接");
                } else {
                    ActionCheckManager.getInstance().checkAction(this, new ActionCheckManager.ActionCheckCallback() {
                        @Override
                        public void onActionAllowed() {
                            Intent intent = new Intent(mContext, VideoShowActivity.class);
                            intent.putExtra("path", binding.linkEdit.getText().toString());
                            intent.putExtra("name", "网络视频");
                            // VideoShowActivity treats any index other than 1 as a network URL.
                            intent.putExtra("index", 2);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                DialogUtil.showConfirmRreceiptDialog(mContext, "注意", "使用链接播放时要注意链接格式，不可为网页地址链接（无法播放），格式一般为mp4、mkv等视频格式结尾。（" + "如链接失效也无法播放）", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        SPutils.putBoolean("first", true);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        }
    }
}
