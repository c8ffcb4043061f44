/*
 * Shows the current Monday-to-Sunday week as a seven-column date strip with today preselected, and
 * below it a two-column grid of up to six movies drawn at random from those whose type contains
 * the chosen type string. initView builds both adapters, and bindEvent wires listeners onto them,
 * so initView has to run before bindEvent. The shared `type` field is set by the radio-button
 * listener and read by showListType when it runs its database query on an io thread. A radio
 * check, a date selection change and every onResume all call showListType, which replaces the grid
 * contents. Tapping a movie opens MovieShowActivity with the entity under the "data" key.
 */
package com.seldelix.new_movies_179.ui.mime.main.fra;

import lib.core.util.date.compare.DateCompareUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;

import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.databinding.FraMain02Binding;
import com.seldelix.new_movies_179.entitys.MoviesEntity;
import com.seldelix.new_movies_179.ui.adapter.CalendarAdapter;
import com.seldelix.new_movies_179.ui.adapter.MoviesAdapter;
import com.seldelix.new_movies_179.ui.mime.main.one.MovieShowActivity;
import com.seldelix.new_movies_179.utils.DimenUtil;
import com.viterbi.basecore.ActionCheckManager;
import com.viterbi.basecore.ActionKeys;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.whyt.xfysbfq.R;

import io.github.xxmd.SingleSelectAdapter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Random;

public class TwoMainFragment extends BaseFragment<FraMain02Binding, BasePresenter> {


    /**
     * Filled by getOneWeekDate and searched by initCalendar for today's entry.
     */
    private List<Date> dateList;
    private MoviesAdapter adapter;
    private CalendarAdapter calendarAdapter;
    /**
     * Seven columns give one cell per weekday; the same count goes to the layout manager and to
     * the spacing decoration so the two stay aligned.
     */
    private int spanCount = 7;

    /**
     * Replaces dateList with a new list on each call and returns it; each date carries the current
     * time of day, because only day fields are moved.
     */
    private List<Date> getOneWeekDate(){
        dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // 定位到本周的星期一
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Since the week starts on Monday, a call made on a Sunday moves back six days rather than
        // forward one.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        dateList.add(calendar.getTime());
        for (int i = 0;i<6;i++){
            // Adding to DAY_OF_WEEK carries into month and year, so a week crossing a month end
            // still yields seven consecutive days.
            calendar.add(Calendar.DAY_OF_WEEK,1);
            dateList.add(calendar.getTime());
        }
        return dateList;
    }
    /**
     * Returns up to count distinct entries in random order. Null or empty data gives a new empty
     * list; count at or above the size returns the passed list itself in its own order; a count of
     * zero or less gives an empty list. Example: 10 matches with count 6 draws indices until six
     * different ones are collected.
     */
    private List<MoviesEntity> getRandomData(List<MoviesEntity> data, int count){
        List<MoviesEntity> list = new ArrayList<>();
        if (data == null||data.isEmpty()){
            return list;
        }
        Random random = new Random();
        int size = data.size();
        if (count>=size){
            return data;
        }
        List<Integer> number = new ArrayList<>();
        // The loop always ends, because count is below size here, so enough distinct indices
        // exist; repeated draws are rejected by the contains check.
        while (number.size()<count){
            int i = random.nextInt(size);
            if (!number.contains(i)){
                number.add(i);
            }
        }
        for (Integer i:number){
            list.add(data.get(i));
        }
        return list;
    }
    /**
     * The API level 24 requirement comes from the stream and Optional calls below.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initCalendar() {

        List<Date> oneWeekDate = getOneWeekDate();
        binding.calendarRecycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        int spacingInPixels = DimenUtil.dp2px(mContext, 5);
        binding.calendarRecycler.addItemDecoration(new GridSpacesItemDecoration(spanCount, spacingInPixels, false));
        calendarAdapter = new CalendarAdapter(oneWeekDate);
        binding.calendarRecycler.setAdapter(calendarAdapter);
        Date date = new Date();
        // Matching is by calendar day, not by equality, because the stored dates and the current
        // Date hold different times of day; if no day matches, nothing is preselected.
        Optional<Date> first = dateList.stream().filter(i -> DateCompareUtils.isSameDay(i, date)).findFirst();
        if (first.isPresent()){
            calendarAdapter.selectByObject(first.get());
        }
    }

    public static TwoMainFragment newInstance() {
        TwoMainFragment fragment = new TwoMainFragment();
        return fragment;
    }




    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbFour.setOnCheckedChangeListener(onCheckedChangeListener);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                MoviesEntity entity = (MoviesEntity) item;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",entity);
                skipAct(MovieShowActivity.class,bundle);
            }
        });
        // A date change reloads the list using the current type.
        calendarAdapter.setSelectedItemChangeListener(new SingleSelectAdapter.SelectedItemChangeListener<Date>() {
            @Override
            public void onSelectedItemChange(Date item) {
                showListType();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initView() {
        initCalendar();
        // Unlike the seven-column date strip, the movie grid has two columns.
        binding.dataRec.setLayoutManager(new GridLayoutManager(mContext,2));
        binding.dataRec.addItemDecoration(new ItemDecorationPading(20));
        adapter = new MoviesAdapter(mContext, null, R.layout.rec_item_movies2);
        binding.dataRec.setAdapter(adapter);
        ActionCheckManager.getInstance().showInContainer(getActivity(), binding.container);
    }
    /**
     * The default equals the value rb_one sets, so the first load before any radio event uses that
     * type.
     */
    String type = "喜剧";
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Switching radios also fires an unchecked event for the old button; only the checked
            // event reloads, so each switch triggers one query.
            if (isChecked){
                switch (buttonView.getId()){
                    case R.id.rb_one:
                        type = "喜剧";
                        showListType();
                        break;
                    case R.id.rb_two:
                        type = "剧情";
                        showListType();
                        break;
                    case R.id.rb_three:
                        type = "动作";
                        showListType();
                        break;
                    case R.id.rb_four:
                        type = "战争";
                        showListType();
                        break;
                }
            }
        }
    };
    /**
     * Loads every movie on an io thread and keeps those whose type contains the current type as a
     * substring. It then picks up to six with getRandomData and replaces the adapter contents on
     * the main thread. The error handler is empty, so a failure leaves the grid as it was.
     * Subscriptions are not kept, so overlapping calls each overwrite the grid when they finish.
     */
    private void showListType() {
        Observable.create(new ObservableOnSubscribe<List<MoviesEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MoviesEntity>> emitter) throws Exception {
                List<MoviesEntity> data = new ArrayList<>();
                List<MoviesEntity> list = DatabaseManager.getInstance(mContext).getMoviesEntityDao().queryAll();
                for (MoviesEntity entity:list){
                    if (entity.getType().contains(type)){
                        data.add(entity);
                    }
                }
                // A new random pick is made on each call, so the same type can show a different
                // six movies after a reload.
                List<MoviesEntity> randomData = getRandomData(data, 6);
                emitter.onNext(randomData);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MoviesEntity>>() {
            @Override
            public void accept(List<MoviesEntity> list) throws Exception {
                adapter.addAllAndClear(list);
                adapter.notifyDataSetChanged();
            }
        },throwable -> {
        });
    }
    @Override
    public void onClickCallback(View view) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the fragment, picking a new random set.
        showListType();
        ActionCheckManager.getInstance().checkAction(getActivity(), ActionKeys.DEFAULT_KEY);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_02;
    }

}
