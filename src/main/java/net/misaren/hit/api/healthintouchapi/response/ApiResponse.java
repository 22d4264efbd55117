/*
 * Generic reply envelope mapped by Gson. Only the @Expose fields are read or written, under their
 * serialized names. Callers get the typed payload from getEntity and the numeric outcome from
 * getEnumResult.
 */
package net.misaren.hit.api.healthintouchapi.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse<TEntity>  implements Serializable {

    @SerializedName("errorMessages")
    @Expose
    private String errorMessages;

    @SerializedName("enumResult")
    @Expose
    private long enumResult;


    @SerializedName("successEnum")
    @Expose
    private long successEnum;


    @SerializedName("entity")
    @Expose
    private TEntity entity;


    public TEntity getEntity() {
        return entity;
    }

    public long getEnumResult() {
        return enumResult;
    }
}
