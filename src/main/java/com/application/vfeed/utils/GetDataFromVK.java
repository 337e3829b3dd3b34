package com.application.vfeed.utils;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

/**
 * Runs one API method through the SDK. The parameters come as alternating key/value pairs; a pair
 * whose key is empty is left out. Errors reach GetResponseInterface as the SDK error's text, which
 * holds the API code ("code: 6") and message.
 */
public class GetDataFromVK {

    public interface GetResponseInterface {
        void getResponseVK(VKResponse response);

        void onErrorResponse(String error);
    }

    public void setReqParam(String method, String[] reqParam, GetResponseInterface responseInterface) {
        setReqParam(method, reqParam, new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                responseInterface.getResponseVK(response);
            }

            @Override
            public void onError(VKError error) {
                responseInterface.onErrorResponse(error.toString());
            }
        });
    }

    public void setReqParam(String method, String[] reqParam, VKRequest.VKRequestListener listener) {
        VKParameters parameters = new VKParameters();
        for (int i = 0; i + 1 < reqParam.length; i += 2) {
            if (reqParam[i] != null && !reqParam[i].isEmpty()) {
                parameters.put(reqParam[i], reqParam[i + 1]);
            }
        }
        new VKRequest(method, parameters).executeWithListener(listener);
    }
}
