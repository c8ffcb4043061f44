/*
 * Lists the movies whose selected flag is set in the database, in a three-column grid with an
 * empty-state view. initView creates the adapter that bindEvent and showList rely on, and onResume
 * re-queries each time the screen returns. The right title-bar icon asks for confirmation, then
 * clears the flag on every selected movie and reloads. Tapping a movie opens MovieShowActivity
 * with the entity under the "data" key.
 */
package com.seldelix.new_movies_179.ui.mime.main.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.databinding.ActivityMoviesScBinding;
import com.seldelix.new_movies_179.entitys.MoviesEntity;
import com.seldelix.new_movies_179.ui.adapter.MoviesAdapter;
import com.seldelix.new_movies_179.ui.mime.main.one.MovieShowActivity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.whyt.xfysbfq.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MoviesScActivity extends BaseActivity<ActivityMoviesScBinding, BasePresenter> {
    private MoviesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_movies_sc);
    }

    /**
     * Shows a loading dialog, then runs the selected-movies query on an io thread. Back on the
     * main thread it replaces the adapter contents, hides the dialog and toggles the empty-state
     * view. The error handler is empty, so on failure none of these main-thread steps run.
     */
    private void showList() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<MoviesEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MoviesEntity>> emitter) throws Exception {
                List<MoviesEntity> list = DatabaseManager.getInstance(mContext).getMoviesEntityDao().querySelected();
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MoviesEntity>>() {
            @Override
            public void accept(List<MoviesEntity> list) throws Exception {
                adapter.addAllAndClear(list);
                adapter.notifyDataSetChanged();
                hideLoadingDialog();
                // An empty result shows the zwtit view; any other size hides it, so the view
                // follows each reload.
                if (list.size()==0){
                    binding.zwtit.setVisibility(View.VISIBLE);
                }else {
                    binding.zwtit.setVisibility(View.GONE);
                }
            }
        },throwable -> {
        });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                MoviesEntity entity = (MoviesEntity) item;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",entity);
                skipAct(MovieShowActivity.class,bundle);
            }
        });
    }


    @Override
    public void initView() {
        // The right icon is made visible here because it is the control that onClickCallback
        // treats as delete-all.
        binding.include6.setTitleStr("收藏");
        binding.include6.ivTitleRight.setImageResource(R.mipmap.aa_ic30);
        binding.include6.ivTitleRight.setVisibility(View.VISIBLE);
        binding.dataRec.setLayoutManager(new GridLayoutManager(mContext,3));
        binding.dataRec.addItemDecoration(new ItemDecorationPading(20));
        adapter = new MoviesAdapter(mContext, null, R.layout.rec_item_movies2);
        binding.dataRec.setAdapter(adapter);
    }

    @Override
    public void onClickCallback(View view) {
        // Both ids belong to the included title bar, whose clicks reach this method through the
        // binding's click listener.
        switch (view.getId()){
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_right:
                // On confirm, the query and updates run directly in the dialog callback rather
                // than on the io scheduler used by showList. Each selected row is cleared and
                // updated one at a time; rows stay in the table and only lose their flag. showList
                // then re-queries so the grid and empty-state view reflect the change.
                DialogUtil.showConfirmRreceiptDialog(mContext, "", "确定删除所有收藏吗", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        List<MoviesEntity> moviesEntityList = DatabaseManager.getInstance(mContext).getMoviesEntityDao().querySelected();
                        for (MoviesEntity moviesEntity:moviesEntityList){
                            moviesEntity.setSelect(false);
                            DatabaseManager.getInstance(mContext).getMoviesEntityDao().update(moviesEntity);
                        }
                        showList();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The query runs again on every resume, so flags changed on another screen show up here on
        // return.
        showList();
    }
}
