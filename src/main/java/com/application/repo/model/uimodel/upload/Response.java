/*
 * Holds the upload server fields as Strings, with getters only, so instances come from Gson. The
 * default Gson ignores @Expose and sets these private fields by reflection.
 */
package com.application.repo.model.uimodel.upload;

import com.google.gson.annotations.SerializedName;

/**
 * Вспомогательная модель для файлового сервера загрузки изображения.
 */
public class Response {

    @SerializedName("album_id")
    private String album_id;
    @SerializedName("upload_url")
    private String upload_url;
    @SerializedName("user_id")
    private String user_id;

    public String getUpload_url() {
        return upload_url;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getUser_id() {
        return user_id;
    }


}
