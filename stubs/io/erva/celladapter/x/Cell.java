/*
 * Stand-in for CellAdapter's Cell (AndroidX flavour), written from this project's callers: the
 * view holder of one item class. CellAdapter builds it through its (View) constructor and hands it
 * the item and the listener registered for that class before calling bindView(), and passes a tap
 * on the row to the listener's onCellClicked.
 */
package io.erva.celladapter.x;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Cell<ITEM, LISTENER extends Cell.Listener<ITEM>> extends RecyclerView.ViewHolder {

    public interface Listener<ITEM> {
        void onCellClicked(ITEM item);
    }

    private ITEM item;
    private LISTENER listener;

    public Cell(View itemView) {
        super(itemView);
    }

    protected abstract void bindView();

    protected ITEM getItem() {
        return item;
    }

    protected LISTENER getListener() {
        return listener;
    }

    @SuppressWarnings("unchecked")
    void bind(Object item, Object listener) {
        this.item = (ITEM) item;
        this.listener = (LISTENER) listener;
        // A tap on the row goes to the listener; a cell may set its own on the row in bindView().
        itemView.setOnClickListener(v -> {
            if (this.listener != null) this.listener.onCellClicked(this.item);
        });
        bindView();
    }
}
