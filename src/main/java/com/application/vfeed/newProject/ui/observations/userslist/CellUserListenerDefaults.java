package com.application.vfeed.newProject.ui.observations.userslist;

import com.application.vfeed.model.User;

/**
 * Passes an untyped item to the listener's click; a non-User item makes the cast throw.
 */
public final class CellUserListenerDefaults {
    public static void onCellClicked(CellUser.UserListener listener, Object item) {
        listener.onCellClicked((User) item);
    }
}
