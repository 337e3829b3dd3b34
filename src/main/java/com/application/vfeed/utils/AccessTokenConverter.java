/*
 * Keeps migration flags and an old-accounts list in the private "PreferencesVFeed" preference
 * file. The flags are plain booleans read with fixed defaults. The list is a Gson JSON string
 * turned back into AccountModel objects through the OldAccountsList wrapper.
 */
package com.application.vfeed.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AccessTokenConverter {

    private static final String PREFERENCES = "PreferencesVFeed";
    private static final String IS_NEED_SHOW_DIALOG = "IS_NEED_SHOW_DIALOG";
    private static final String IS_ACCESS_TOKEN_CHECKED = "IS_ACCESS_TOKEN_CHECKED";
    private static final String OLD_TOKENS_LIST = "OLD_TOKENS_LIST";
    private static final String IS_NEED_ACCOUNTS_UPDATE = "IS_NEED_ACCOUNTS_UPDATE_";

    public static boolean isNeedShowDialog(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).
                getBoolean(IS_NEED_SHOW_DIALOG, false);
    }

    public static void setNeedShowDialog(Context context, boolean showDialog) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().
                putBoolean(IS_NEED_SHOW_DIALOG, showDialog).apply();
    }

    /**
     * Defaults to true, so it reports an update as needed until setNeedAccountsUpdateFalse has run
     * once; the key is used exactly as written, trailing underscore included.
     */
    public static boolean isNeedAccountsUpdate(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).
                getBoolean(IS_NEED_ACCOUNTS_UPDATE, true);
    }

    public static void setNeedAccountsUpdateFalse(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).
                edit().putBoolean(IS_NEED_ACCOUNTS_UPDATE, false).apply();
    }

    /**
     * Never returns null: a missing preference, empty JSON or a wrapper without a list all give a
     * new empty list. Malformed JSON is not caught here and surfaces as Gson's exception.
     */
    public static List<AccountModel> getOldAccounts(Context context) {
        OldAccountsList accountsLists = getOldAccountsList(context);
        return (accountsLists != null && accountsLists.accountModels != null) ?
                accountsLists.accountModels : new ArrayList<>();
    }

    private static boolean isAccessTokenChecked(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).
                getBoolean(IS_ACCESS_TOKEN_CHECKED, false);
    }

    private static void setAccessTokenCheckedTrue(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().
                putBoolean(IS_ACCESS_TOKEN_CHECKED, true).apply();
    }

    private static OldAccountsList getOldAccountsList(Context context) {
        // The empty-string default makes Gson return null rather than throw, which getOldAccounts
        // relies on.
        return new Gson().fromJson(context.getSharedPreferences(PREFERENCES,
                Context.MODE_PRIVATE).getString(OLD_TOKENS_LIST, ""), OldAccountsList.class);
    }


    /**
     * One stored account; Gson fills the final fields by reflection from the JSON keys accessToken
     * and userId.
     */
    public static class AccountModel {
        public final String accessToken;
        public final String userId;

        AccountModel(String accessToken, String userId) {
            this.accessToken = accessToken;
            this.userId = userId;
        }
    }

    /**
     * Gives the stored JSON its shape: an object whose accountModels field holds the array, e.g.
     * {"accountModels":[{"accessToken":"t","userId":"1"}]}.
     */
    private static class OldAccountsList {
        private List<AccountModel> accountModels;

        OldAccountsList(List<AccountModel> accountModels) {
            this.accountModels = accountModels;
        }

        public List<AccountModel> getAccountModels() {
            return accountModels;
        }

        public void setAccountModels(List<AccountModel> accountModels) {
            this.accountModels = accountModels;
        }
    }

}
