/*
 * Gson model of a product in a list, holding its currency id and ISO code, price, status and
 * attachments. It has getters only, so its values come from deserialization.
 */
package net.misaren.hit.models.main.profile.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class Product {

    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments = null;
    @SerializedName("currencyId")
    @Expose
    private String currencyId;
    @SerializedName("currencyIsoCode")
    @Expose
    private String currencyIsoCode;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Price and status are boxed Integers, so a missing key gives null and unboxing it into an int
     * would throw.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("productStatus")
    @Expose
    private Integer productStatus;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getProductStatus() {
        return productStatus;
    }

}
