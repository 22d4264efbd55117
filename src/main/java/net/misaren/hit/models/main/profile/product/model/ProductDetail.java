/*
 * Gson model of the product entity that ProductActionApi unwraps from ApiResponse and passes to
 * onSuccess; it carries its files as attachments and a removedFiles list of strings.
 */
package net.misaren.hit.models.main.profile.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class ProductDetail {

    @SerializedName("currencyId")
    @Expose
    private String currencyId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Null when the key is absent, as are price and productStatus, which stay null rather than
     * zero.
     */
    @SerializedName("files")
    @Expose
    private List<Attachment> files = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("productStatus")
    @Expose
    private Integer productStatus;
    /**
     * Filled only by Gson and has no getter, so only code inside this class reads it.
     */
    @SerializedName("removedFiles")
    @Expose
    private List<String> removedFiles = null;

    public String getCurrencyId() {
        return currencyId;
    }

    public String getDescription() {
        return description;
    }

    public List<Attachment> getFiles() {
        return files;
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
