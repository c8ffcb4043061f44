/*
 * Shows two horizontal rows of movies drawn at random from the stored MoviesEntity table, and
 * opens MovieShowActivity for whichever one is tapped. initView creates both adapters and
 * bindEvent then attaches item listeners to them, so initView has to run first or adapter1 and
 * adapter2 are still null. On each resume, showList2 and showListType each query every movie off
 * the main thread, pick up to four through getRandomData and replace their row's contents on the
 * main thread. The two picks are made independently, so one movie can appear in both rows.
 */
package com.seldelix.new_movies_179.ui.mime.main.fra;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.databinding.FraMain01Binding;
import com.seldelix.new_movies_179.entitys.MoviesEntity;
import com.seldelix.new_movies_179.ui.adapter.MoviesAdapter;
import com.seldelix.new_movies_179.ui.mime.main.one.MovieShowActivity;
import com.seldelix.new_movies_179.ui.mime.main.one.MoviesListActivity;
import com.viterbi.basecore.ActionCheckManager;
import com.viterbi.basecore.ActionPage;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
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
import java.util.Random;

public class OneMainFragment extends BaseFragment<FraMain01Binding, BasePresenter> {

    /**
     * adapter1 feeds the dataRec1 row and adapter2 the dataRec2 row; both start without data and
     * are filled on resume.
     */
    private MoviesAdapter adapter1, adapter2;

    public static OneMainFragment newInstance() {
        OneMainFragment fragment = new OneMainFragment();
        return fragment;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter1.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                // The adapter hands back the clicked MoviesEntity, which travels as a Serializable
                // under "data" to MovieShowActivity; the second row's listener does exactly the
                // same.
                MoviesEntity item = (MoviesEntity) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                skipAct(MovieShowActivity.class, bundle);
            }
        });
        adapter2.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                MoviesEntity item = (MoviesEntity) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                skipAct(MovieShowActivity.class, bundle);
            }
        });
    }

    @Override
    public void initView() {
        binding.dataRec1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Created without data; its content arrives only through addAllAndClear once the query
        // started in onResume returns.
        adapter1 = new MoviesAdapter(mContext, null, R.layout.rec_item_movies);
        binding.dataRec1.setAdapter(adapter1);

        binding.dataRec2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Only the second row gets the padding decoration, and it uses its own item layout,
        // rec_item_movies2.
        binding.dataRec2.addItemDecoration(new ItemDecorationPading(20));
        adapter2 = new MoviesAdapter(mContext, null, R.layout.rec_item_movies2);
        binding.dataRec2.setAdapter(adapter2);
        ActionCheckManager.getInstance().attachToContainer(getActivity(), binding.container5);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ic_tj1:
            // Both buttons open the same full list screen.
            case R.id.ic_tj2:
                skipAct(MoviesListActivity.class);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so both rows draw a fresh random set and include movies added
        // elsewhere.
        showList2();
        showListType();
        ActionCheckManager.getInstance().checkAction(getActivity(), ActionPage.ONE);
    }

    @SuppressLint("CheckResult")
    private void showList2() {
        Observable.create(new ObservableOnSubscribe<List<MoviesEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<MoviesEntity>> emitter) throws Exception {
                        // queryAll runs on the io scheduler chosen below, keeping the database
                        // read off the main thread.
                        emitter.onNext(DatabaseManager.getInstance(mContext).getMoviesEntityDao().queryAll());
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()) // 指定被观察者的线程
                .observeOn(AndroidSchedulers.mainThread())// 指定观察者的线程
                .subscribe(new Consumer<List<MoviesEntity>>() {
                    @Override
                    public void accept(List<MoviesEntity> list) throws Exception {
                        // This runs on the main thread because of observeOn, which the adapter
                        // update needs; if the query fails, the error consumer leaves the row as
                        // it was.
                        List<MoviesEntity> adapterList = getRandomData(list, 4);
                        adapter1.addAllAndClear(adapterList);
                        adapter1.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void showListType() {
        Observable.create(new ObservableOnSubscribe<List<MoviesEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<MoviesEntity>> emitter) throws Exception {
                        emitter.onNext(DatabaseManager.getInstance(mContext).getMoviesEntityDao().queryAll());
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()) // 指定被观察者的线程
                .observeOn(AndroidSchedulers.mainThread())// 指定观察者的线程
                .subscribe(new Consumer<List<MoviesEntity>>() {
                    @Override
                    public void accept(List<MoviesEntity> list) throws Exception {
                        // An independent draw from the same full list, so this row may repeat
                        // movies shown in the first.
                        List<MoviesEntity> adapterList = getRandomData(list, 4);
                        adapter2.addAllAndClear(adapterList);
                        adapter2.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    // 打乱顺序并返回指定长度的数据
    private List<MoviesEntity> getRandomData(List<MoviesEntity> originalList, int targetLength) {
        List<MoviesEntity> newList = new ArrayList<>();
        // Null or empty input gives a new empty list, so callers can hand the result straight to
        // the adapter.
        if (originalList == null || originalList.isEmpty()) {
            return newList;
        }
        Random random = new Random();
        int originalSize = originalList.size();
        // With targetLength or fewer movies, the input list itself is returned in query order. For
        // example, 3 movies and a target of 4 show all 3, unshuffled.
        if (originalSize <= targetLength) {
            return originalList;
        }
        List<Integer> indexList = new ArrayList<>();
        // Draws distinct indices until targetLength are collected; the loop ends because
        // originalSize > targetLength here. With 10 movies and a target of 4, four different
        // indices in 0..9 are picked, and their draw order is the display order.
        while (indexList.size() < targetLength) {
            int index = random.nextInt(originalSize);
            if (!indexList.contains(index)) {
                indexList.add(index);
            }
        }
        // Copies the chosen movies in draw order; originalList itself is not changed.
        for (Integer index : indexList) {
            newList.add(originalList.get(index));
        }
        return newList;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_01;
    }

}
