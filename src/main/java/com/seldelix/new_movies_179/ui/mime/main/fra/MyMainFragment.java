/*
 * Drives a settings-style screen that shows how many MoviesEntity rows are stored, toggles the
 * personalized flag kept by ActionCheckManager, and opens MoviesScActivity, the privacy and
 * agreement pages, feedback or about when their rows are tapped. initView sets the switch up once,
 * bindEvent routes view clicks to onClickCallback, and onResume refreshes the count each time the
 * fragment comes back to the foreground.
 */
package com.seldelix.new_movies_179.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.seldelix.new_movies_179.common.App;
import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.databinding.FraMainMyBinding;
import com.seldelix.new_movies_179.ui.mime.main.my.MoviesScActivity;
import com.viterbi.basecore.ActionCheckManager;
import com.viterbi.basecore.ActionPage;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.JumpPermissionManagement;
import com.whyt.xfysbfq.R;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        MyMainFragment fragment = new MyMainFragment();
        return fragment;
    }

    @Override
    public void bindEvent() {
        // Hands onClickCallback to the layout binding; clicks from the views the layout wires to
        // it arrive there and are told apart by view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        boolean actionOpen = ActionCheckManager.getInstance().isPersonalized(getActivity());
        // The switch is set before its listener is attached, so restoring the stored state does
        // not call setPersonalized back with the same value.
        binding.stGxh.setChecked(actionOpen);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle writes the new state straight through; this screen keeps no copy of
                // it.
                ActionCheckManager.getInstance().setPersonalized(getActivity(), b);
            }
        });
        // While this row is GONE it cannot be tapped, so the ll_yinsi_setting branch below is not
        // reached from this screen.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ic_sc:
                skipAct(MoviesScActivity.class);
                break;
            case R.id.ll_yinsi_setting:
                new JumpPermissionManagement(getActivity()).jumpPermissionPage();
                break;
            case R.id.ll_mine_yinsi:
                Intent privacy = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                // The type extra is the enum constant's name, which lets the receiving screen tell
                // the two modes apart. This intent also carries channelType and app_privacy, while
                // the agreement intent carries app_terms instead.
                privacy.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());//隐私模式
                privacy.putExtra("replayCompanyName", "示范工作室");
                privacy.putExtra("replayAppName", "下饭影视");
                privacy.putExtra("channelType", App.channelType);
                privacy.putExtra("app_privacy", App.appPrivacy);
                startActivity(privacy);
                break;
            case R.id.ll_mine_tiaokuan:
                Intent agreement = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                agreement.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());//协议模式
                agreement.putExtra("replayCompanyName", "示范工作室");
                agreement.putExtra("replayAppName", "下饭影视");
                agreement.putExtra("app_terms", App.appTerms);
                startActivity(agreement);
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counted on every resume, on the calling thread, so movies saved from other screens show
        // up when the user returns.
        long count = DatabaseManager.getInstance(mContext).getMoviesEntityDao().count();
        // Concatenating with an empty string turns the long into text, because setText has no long
        // overload.
        binding.num.setText(count + "");
        ActionCheckManager.getInstance().checkAction(getActivity(), ActionPage.MY);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

}
