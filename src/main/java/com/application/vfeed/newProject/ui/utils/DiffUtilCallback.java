/*
 * Gives DiffUtil the sizes of both lists and hands each item and content comparison to the old
 * item's methods, with the new item as the argument. DiffUtil asks areContentsTheSame only for
 * pairs where areItemsTheSame returned true.
 */
package com.application.vfeed.newProject.ui.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.application.repo.model.DiffUtilable;

import java.util.List;

/**
 * Compares an old and a new list of DiffUtilable rows for DiffUtil: items by
 * areItemTheSameWith, contents by areContentTheSameWith.
 */
public class DiffUtilCallback extends DiffUtil.Callback {

    /**
     * Both lists are kept by reference, so they must not change while DiffUtil computes the
     * result.
     */
    private final List<? extends DiffUtilable> oldList;
    private final List<? extends DiffUtilable> newList;

    public DiffUtilCallback(List<? extends DiffUtilable> oldList, List<? extends DiffUtilable> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).areItemTheSameWith(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).areContentTheSameWith(newList.get(newItemPosition));
    }
}
