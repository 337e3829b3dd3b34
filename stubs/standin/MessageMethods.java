/*
 * Stand-in for the social network's API server, written from this project's callers: the API
 * methods of messages and conversations, in the same form as Methods (public method = API method, '.' written as '_').
 */
package standin;

import java.util.Map;

final class MessageMethods extends Methods {
    MessageMethods(Store db, int me, String host, Map<String, String> params) {
        super(db, me, host, params);
    }
}
