/*
 * Runs a video tools screen: a two-column grid of saved video entries from the history table, plus
 * buttons that pick a local video or open LinkActivity. onResume reloads the grid off the main
 * thread each time and shows zwtit when there are no entries. Tapping an entry replays it in
 * VideoShowActivity. The pick buttons first request storage permissions, then open a
 * PictureSelector video gallery and pass the chosen file's path to the player, EmojiActivity or
 * CropDurationActivity. initView must create the adapter before bindEvent attaches its item
 * listener.
 */
package com.seldelix.new_movies_179.ui.mime.main.fra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.databinding.FraMain03Binding;
import com.seldelix.new_movies_179.entitys.HistoryVideoEntitys;
import com.seldelix.new_movies_179.ui.adapter.HistoryVideoAdapter;
import com.seldelix.new_movies_179.ui.mime.main.two.CropDurationActivity;
import com.seldelix.new_movies_179.ui.mime.main.two.EmojiActivity;
import com.seldelix.new_movies_179.ui.mime.main.two.LinkActivity;
import com.seldelix.new_movies_179.ui.mime.main.two.VideoShowActivity;
import com.seldelix.new_movies_179.utils.GlideEngine2;
import com.seldelix.new_movies_179.utils.VTBStringUtils;
import com.viterbi.basecore.ActionCheckManager;
import com.viterbi.basecore.ActionPage;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.whyt.xfysbfq.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMain03Binding, BasePresenter> {

    /**
     * Backs the dataRec grid; showList replaces its whole content on every resume.
     */
    private HistoryVideoAdapter adapter;

    public static ThreeMainFragment newInstance() {
        ThreeMainFragment fragment = new ThreeMainFragment();
        return fragment;
    }

    @Override
    public void bindEvent() {
        // Clicks from the layout reach onClickCallback; taps on grid items are handled separately
        // by the adapter listener below.
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                HistoryVideoEntitys entity = (HistoryVideoEntitys) object;
                // Type 1 entries play under a fixed title with index 2. Type 2 entries keep their
                // stored name and use index 1, the same index startList passes for a freshly
                // picked local file. Any other type is ignored.
                if (entity.getType() == 1) {
                    Intent intent = new Intent(mContext, VideoShowActivity.class);
                    intent.putExtra("path", entity.getPath());
                    intent.putExtra("name", "网络视频");
                    intent.putExtra("index", 2);
                    startActivity(intent);
                } else if (entity.getType() == 2) {
                    Intent intent = new Intent(mContext, VideoShowActivity.class);
                    intent.putExtra("path", entity.getPath());
                    intent.putExtra("name", entity.getName());
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Two columns with the padding decoration; the adapter starts without data until showList
        // fills it.
        binding.dataRec.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.dataRec.addItemDecoration(new ItemDecorationPading(20));
        adapter = new HistoryVideoAdapter(mContext, null, R.layout.rec_item_hisvideo);
        binding.dataRec.setAdapter(adapter);
        ActionCheckManager.getInstance().showInContainer(getActivity(), binding.container);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ic_bdbf:
                // At most one video, and index 1, so the pick goes straight to the player.
                startList(1, 1);
                break;
            case R.id.ic_spbj:
                // Both editing buttons share start; only the type string differs, and it decides
                // which screen receives the video.
                start("sticker", 1);
                break;
            case R.id.ic_spcj:
                start("cropping_time", 1);
                break;
            case R.id.ic_ljbf:
                skipAct(LinkActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up entries written while another screen was in front.
        showList();
        ActionCheckManager.getInstance().checkAction(getActivity(), ActionPage.THREE);
    }

    @SuppressLint("CheckResult")
    private void showList() {
        // The dialog is hidden only in the success consumer, after the adapter has been updated.
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<HistoryVideoEntitys>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<HistoryVideoEntitys>> emitter) throws Exception {
                        emitter.onNext(DatabaseManager.getInstance(mContext).getHistoryVideoDao().queryAll());
                        // onComplete follows the single onNext, so this is a one-shot load per
                        // call.
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()) // 指定被观察者的线程
                .observeOn(AndroidSchedulers.mainThread())// 指定观察者的线程
                .subscribe(new Consumer<List<HistoryVideoEntitys>>() {
                    @Override
                    public void accept(List<HistoryVideoEntitys> list) throws Exception {
                        adapter.addAllAndClear(list);
                        adapter.notifyDataSetChanged();
                        hideLoadingDialog();
                        // zwtit is shown only when the query returns no rows and is hidden
                        // otherwise, so it stays in step with the grid after each reload.
                        if (list.size() == 0) {
                            binding.zwtit.setVisibility(View.VISIBLE);
                        } else {
                            binding.zwtit.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    private void startList(int size, int index) {
        // Asks for read and write storage permission behind a confirm prompt; if the user
        // declines, nothing further happens.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean granted) {
                if (granted) {
                    // Opens a video-only gallery with no camera entry, caps the selection at size
                    // and filters the listed videos to between 3 and 3600 seconds.
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(GlideEngine2.createGlideEngine())//外部传入图片加载引擎
                            .setMaxSelectNum(size)
                            .isDisplayCamera(false)
                            .setFilterVideoMaxSecond(3600)
                            .setFilterVideoMinSecond(3)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Only the first selected item is used. Its path is resolved
                                    // through VTBStringUtils, while the file name comes straight
                                    // from LocalMedia.
                                    LocalMedia localMedia = result.get(0);
                                    String path = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                                    String fileName = localMedia.getFileName();
                                    // Only index 1 launches the player; any other index leaves the
                                    // selection unused.
                                    if (index == 1) {
                                        Intent intent = new Intent(mContext, VideoShowActivity.class);
                                        intent.putExtra("path", path);
                                        intent.putExtra("name", fileName);
                                        intent.putExtra("index", 1);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Picks one video and hands its path, along with type, to the editing screen that type names.
     * "sticker" goes to EmojiActivity, "cropping_time" goes to CropDurationActivity, and any other
     * value does nothing.
     */
    private void start(String type, int size) {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean granted) {
                if (granted) {
                    // This overload asks for the same permissions again before opening the
                    // gallery, then delivers the pick to the listener below.
                    start(size, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first chosen video is used, even though the gallery allows
                            // multiple selection up to size.
                            String picturePath = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                            switch (type) {
                                case "sticker":
                                    EmojiActivity.startActivity(mContext, picturePath, type);
                                    break;
                                case "cropping_time":
                                    CropDurationActivity.startActivity(mContext, picturePath, type);
                                    break;
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Opens a multi-select video gallery limited to size items with a 3600-second duration
     * setting, and gives the result straight to the caller's listener. If permission is denied,
     * the listener is never called.
     */
    private void start(int size, OnResultCallbackListener<LocalMedia> listener) {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean granted) {
                if (granted) {
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofVideo())
                            .setSelectMaxDurationSecond(3600)
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setMaxSelectNum(size)
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine2.createGlideEngine())//外部传入图片加载引擎
                            .forResult(listener);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_03;
    }

}
