/*
 * Stand-in for CellAdapter's Cell (support-library flavour, used here with AndroidX's
 * RecyclerView), written from this project's callers: the same cell as io.erva.celladapter.x.
 */
package io.erva.celladapter.v7;

import android.view.View;

public abstract class Cell<ITEM, LISTENER extends Cell.Listener<ITEM>>
        extends io.erva.celladapter.x.Cell<ITEM, LISTENER> {

    public interface Listener<ITEM> extends io.erva.celladapter.x.Cell.Listener<ITEM> {
    }

    public Cell(View itemView) {
        super(itemView);
    }
}
