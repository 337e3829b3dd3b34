/*
 * Renders one date header row in the history list: the fragment wraps each formatted day in a
 * Model, and bindView copies that string into date_view.
 */
package com.application.vfeed.newProject.ui.observations.userhistory.historylist;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.application.vfeed.R;
import com.application.vfeed.newProject.ui.BaseCell;

import io.erva.celladapter.Layout;
import io.erva.celladapter.x.Cell;

@Layout(R.layout.cell_users_list_date)
public class CellDate extends BaseCell<CellDate.Model, Cell.Listener<CellDate.Model>> {

    @BindView(R.id.date_view)
    TextView date_view;

    public CellDate(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView() {
        date_view.setText(getItem().date);
    }

    /**
     * Holds a formatted day string; the adapter registers this type with CellDate, so any Model
     * item in the list is drawn as a header.
     */
    static class Model {
        public final String date;

        Model(String date) {
            this.date = date;
        }
    }
}
