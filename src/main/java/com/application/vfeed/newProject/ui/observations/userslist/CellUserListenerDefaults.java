package com.application.vfeed.newProject.ui.observations.userslist;

import com.application.vfeed.model.User;

public final class CellUser$UserListener$_CC {
    /**
     * Casts the untyped argument to User; any other type throws ClassCastException.
     */
    public static void $default$onCellClicked(CellUser.UserListener _this, Object o) {
        _this.onCellClicked((User) o);
    }
}
