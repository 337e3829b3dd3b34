/*
 * Stand-in for CellAdapter (AndroidX flavour), written from this project's callers: a
 * RecyclerView adapter over a mixed list of items, where each item class is registered with the
 * Cell class that shows it (inflated from the cell's @Layout) and the listener that cell gets.
 * An item whose class is not registered is looked up by its superclasses.
 */
package io.erva.celladapter.x;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.erva.celladapter.Layout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * View types are indexes into three parallel lists that registerCell fills, so if a class is
 * registered twice the first registration wins. Each holder is built reflectively through its
 * (View) constructor and bound with the item and that registration's listener.
 */
public class CellAdapter extends RecyclerView.Adapter<Cell> {

    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<Class<? extends Cell>> cellClasses = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();
    private List<Object> items = new ArrayList<>();

    public <ITEM> CellAdapter registerCell(Class<ITEM> itemClass, Class<? extends Cell<ITEM, ?>> cellClass,
                                           Cell.Listener<ITEM> listener) {
        itemClasses.add(itemClass);
        cellClasses.add(cellClass);
        listeners.add(listener);
        return this;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    public void addItems(List<?> items) {
        this.items.addAll(items);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void remove(Object item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Walks the class chain from the nearest class upward and never checks interfaces, so a
        // registration made for an interface never matches.
        for (Class<?> type = items.get(position).getClass(); type != null; type = type.getSuperclass()) {
            int index = itemClasses.indexOf(type);
            if (index >= 0) {
                return index;
            }
        }
        throw new IllegalStateException("No cell registered for " + items.get(position).getClass());
    }

    @NonNull
    @Override
    public Cell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends Cell> cellClass = cellClasses.get(viewType);
        Layout layout = cellClass.getAnnotation(Layout.class);
        if (layout == null) {
            throw new IllegalArgumentException(cellClass + " has no @Layout");
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout.value(), parent, false);
        try {
            Constructor<? extends Cell> constructor = cellClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cellClass, e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Cell holder, int position) {
        holder.bind(items.get(position), listeners.get(getItemViewType(position)));
    }
}
