/*
 * Holds a room category as parsed from JSON. The presenter copies name, roomsCount and id from it
 * into a ChatSection.
 */
package net.misaren.hit.models.main.chat.members;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomCategory implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("roomsCount")
    @Expose
    private int roomsCount;
    /**
     * The JSON "id" is stored here and returned by getId.
     */
    @SerializedName("id")
    @Expose
    private String categoryId;
    @SerializedName("isValid")
    @Expose
    private boolean valid;

    public String getName() {
        return name;
    }

    public int getRoomsCount() {
        return roomsCount;
    }

    public String getId() {
        return categoryId;
    }
}
