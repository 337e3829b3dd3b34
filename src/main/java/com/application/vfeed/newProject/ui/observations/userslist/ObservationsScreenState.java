/*
 * Immutable holder for one observations response, which the view model posts and the fragment
 * checks for null.
 */
package com.application.vfeed.newProject.ui.observations.userslist;

import com.application.repo.model.uimodel.observations.ObservationsResponse;

class ObservationsScreenState {

    final ObservationsResponse observationsResponse;

    ObservationsScreenState(ObservationsResponse observationsResponse) {
        this.observationsResponse = observationsResponse;
    }
}
