/*
 * Stand-in for the social network's API server, written from this project's callers: the API
 * methods of the news feed, posting, polls, likes lists and notifications, in the same form as Methods (public method = API method, '.' written as '_').
 */
package standin;

import java.util.Map;

final class FeedMethods extends Methods {
    FeedMethods(Store db, int me, String host, Map<String, String> params) {
        super(db, me, host, params);
    }
}
