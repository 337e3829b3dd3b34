/*
 * Base for adapter cells: hands the row view to Cell and binds the subclass's
 * ButterKnife-annotated fields against that view.
 */
package com.application.vfeed.newProject.ui;

import android.view.View;

import butterknife.ButterKnife;

import io.erva.celladapter.x.Cell;

public abstract class BaseCell<ITEM, LISTENER extends Cell.Listener<ITEM>> extends Cell<ITEM, LISTENER> {

    protected BaseCell(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
