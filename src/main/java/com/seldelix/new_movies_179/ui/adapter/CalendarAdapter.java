/*
 * Shows a strip of dates as selectable cells: the base SingleSelectAdapter drives selection
 * through the onItemSelected and onItemUnSelected callbacks, while this class binds each Date as a
 * day-of-month number above a weekday label and swaps the cell background to mark the chosen one.
 */
package com.seldelix.new_movies_179.ui.adapter;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.whyt.xfysbfq.R;

import io.github.xxmd.SingleSelectAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends SingleSelectAdapter<Date,CalendarAdapter.ViewHolder> {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; Calendar numbers Sunday as 1, so index 0 is
     * Sunday and index 6 is Saturday.
     */
    private String[] weekLabel = {"周日","周一","周二","周三","周四","周五","周六"};

    public CalendarAdapter(List<Date> itemList) {
        super(itemList);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Clears any view animation set on the RecyclerView itself as soon as it is attached.
        recyclerView.setAnimation(null);
        setEditable(true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Date date = itemList.get(position);
        // getInstance uses the device's default time zone, so the weekday and day number reflect
        // local time for that instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The "d" pattern gives the day of month without a leading zero, for example 5 for the
        // fifth.
        holder.tvNum.setText(DateFormat.format("d",date));
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: a Wednesday gives DAY_OF_WEEK 4, so index 3 and the label 周三.
        holder.tvWeek.setText(weekLabel[weekDay-1]);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = createViewByLayoutId(parent, R.layout.item_calendar);
        return new ViewHolder(view);
    }

    @Override
    public void onItemSelected(List<Date> itemList, int position, Date item, ViewHolder viewHolder) {
        // Only the background tells the selected cell apart; the text is white in both states.
        viewHolder.container.setBackground(viewHolder.itemView.getContext().getDrawable(R.mipmap.bg_selected));
        viewHolder.tvNum.setTextColor(Color.WHITE);
        viewHolder.tvWeek.setTextColor(Color.WHITE);
    }

    @Override
    public void onItemUnSelected(List<Date> itemList, int position, Date item, ViewHolder viewHolder) {
        viewHolder.container.setBackground(viewHolder.itemView.getContext().getDrawable(R.mipmap.bg_normal));
        viewHolder.tvNum.setTextColor(Color.WHITE);
        viewHolder.tvWeek.setTextColor(Color.WHITE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public View container;
        public TextView tvNum;
        public TextView tvWeek;


        /**
         * Looks up the three views once per inflated item_calendar cell, so binding does not
         * search the layout again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
             container = itemView.findViewById(R.id.container);
             tvNum = itemView.findViewById(R.id.tv_num);
             tvWeek = itemView.findViewById(R.id.tv_week);
        }
    }

}
