/*
 * Snapshot published by the view model: the profiles to show, declared non-null, and which history
 * kind they belong to.
 */
package com.application.vfeed.newProject.ui.observations.userhistory.historylist;

import com.application.repo.model.uimodel.Profile;

import java.util.List;

import javax.annotation.Nonnull;

public class UserHistoryListScreenState {

    @Nonnull
    final List<Profile> usersList;
    final boolean isAdded;

    public UserHistoryListScreenState(@Nonnull List<Profile> usersList, boolean isAdded) {
        this.usersList = usersList;
        this.isAdded = isAdded;
    }
}
