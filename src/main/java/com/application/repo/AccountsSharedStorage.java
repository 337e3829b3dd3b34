/*
 * Stores the account list as one JSON string under a single key in private SharedPreferences,
 * wrapped in an inner holder so Gson writes an object with a list field. getAccounts parses that
 * string back and falls back to a new empty list. removeAccount reads, edits and rewrites the
 * whole list, so each change replaces the stored value entirely.
 */
package com.application.repo;

import android.content.Context;
import android.content.SharedPreferences;

import com.application.repo.model.dbmodel.mainUserInfo.Account;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AccountsSharedStorage {
    private final String           PREFERENCES   = "PREFERENCES_AccountsSharedStorage";
    private final String           ACCOUNTS_LIST = "ACCOUNTS_LIST";
    private       Gson             gson          = new Gson();
    private       Context          appContext;

    AccountsSharedStorage(Context appContext) {
        this.appContext = appContext;
    }

    void setAccounts(List<Account> accountModels) {
        SharedPreferences.Editor prefsEditor = this.appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        // apply stages the write in memory and persists it to disk asynchronously, so a later
        // getAccounts in this process already sees the new list.
        prefsEditor.putString(ACCOUNTS_LIST, new Gson().toJson(new AccountsList(accountModels)));
        prefsEditor.apply();
    }

    void removeAccount(String userId){
        List<Account> accounts = getAccounts();
        for (int i = 0; i < accounts.size(); i++){
            if (accounts.get(i).getUserId().equals(userId)){
                // Only the first account with a matching id is removed, and the loop stops right
                // after, so it never walks the shifted list.
                accounts.remove(i);
                setAccounts(accounts);
                break;
            }
        }

    }

    List<Account> getAccounts() {
        AccountsList accountsList = this.getAccountsList();

        // With nothing stored, the default empty string makes Gson return null, so this branch
        // covers the first run too.
        if (accountsList == null || accountsList.accountModels == null) {
            return new ArrayList<>();
        }

        return accountsList.accountModels;
    }

    private AccountsList getAccountsList() {
        SharedPreferences sharedPref = this.appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String json = sharedPref.getString(ACCOUNTS_LIST, "");

        //noinspection UnnecessaryLocalVariable
        AccountsList accountsList = this.gson.fromJson(json, AccountsList.class);
        return accountsList;
    }

    private class AccountsList {
        /**
         * This field name becomes the JSON key, so renaming it stops previously saved lists from
         * being read.
         */
        private List<Account> accountModels;

        AccountsList(List<Account> accountModels) {
            this.accountModels = accountModels;
        }

        public List<Account> getAccounts() {
            return this.accountModels;
        }

        public void setAccounts(List<Account> accountModels) {
            this.accountModels = accountModels;
        }

    }
}
