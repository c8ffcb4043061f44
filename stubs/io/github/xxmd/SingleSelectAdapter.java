/* Stand-in for the small library io.github.xxmd (not served): a list adapter with one selected row. */
package io.github.xxmd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> itemList;
    private int selectedIndex = -1;
    private boolean editable;
    private SelectedItemChangeListener<T> listener;

    public SingleSelectAdapter(List<T> itemList) {
        this.itemList = itemList;
    }

    protected View createViewByLayoutId(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public abstract void onItemSelected(List<T> itemList, int position, T item, VH viewHolder);
    public abstract void onItemUnSelected(List<T> itemList, int position, T item, VH viewHolder);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = itemList.get(position);
        if (position == selectedIndex) {
            onItemSelected(itemList, position, item, holder);
        } else {
            onItemUnSelected(itemList, position, item, holder);
        }
        holder.itemView.setOnClickListener(v -> {
            if (editable) select(position);
        });
    }

    public void selectByObject(T item) {
        int index = itemList.indexOf(item);
        if (index >= 0) select(index);
    }

    private void select(int position) {
        if (position == selectedIndex) {
            return;
        }
        selectedIndex = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectedItemChange(itemList.get(position));
        }
    }

    public void setSelectedItemChangeListener(SelectedItemChangeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface SelectedItemChangeListener<T> {
        void onSelectedItemChange(T item);
    }
}
