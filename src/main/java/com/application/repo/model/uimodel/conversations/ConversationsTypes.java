/*
 * Integer codes for the three conversation list kinds: all (0), important (1) and unanswered (2).
 */
package com.application.repo.model.uimodel.conversations;

public class ConversationsTypes {
	public final static int TYPE_ALL = 0;
	public final static int TYPE_IMPORTANT = 1;
	public final static int TYPE_UNANSWERED = 2;
}
