package com.application.vfeed.section.messenger.dialogsList;

/**
 * One conversation row as ParseData.GetMessagesListener hands it over. Its callers read no
 * member of it.
 */
public class DialogsModel {
}
