package net.misaren.hit.models.main.profile.product;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

/**
 * Data for one product row. status is a code from 0 to 4, which the adapter maps to a label. The
 * adapter needs files set before binding.
 */
public class Product {

    private String name;
    private String details;
    private Integer price;
    private Integer status;
    private String fileExtension;
    private String currency;
    private String fileUrl;
    /**
     * Stays null until setFiles is called, and the adapter calls size() on it without a check.
     */
    private List<Attachment> files = null;

    public Product() {}

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
    public void setDetails(String details) {
        this.details = details;
    }
    public String getDetails() {
        return this.details;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public void setFiles(List<Attachment> files) {
        this.files = files;
    }

}
