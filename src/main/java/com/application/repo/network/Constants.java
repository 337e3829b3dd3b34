/*
 * Holds two named numeric error codes as interface constants, which are implicitly public, static
 * and final.
 */
package com.application.repo.network;

public interface Constants {
    int ERROR_CODE_ACCESS_TOKEN = 5;
    int ERROR_CODE_FLOOD = 6;

}
