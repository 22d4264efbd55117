/*
 * Holds one product's display data (name, details, integer price and status, currency id and
 * label, id and attached files) through plain getters and setters that do no checking.
 * ProductAdapter reads these fields when it binds a list row. The files list starts as null, so it
 * has to be set before a row that reads it is bound.
 */
package net.misaren.hit.models.main.profile.product;

import java.util.List;

import net.misaren.hit.models.main.profile.attachment.Attachment;

public class Product {

    private String name;
    private String details;
    private Integer price;
    private Integer status;
    private String currencyId;
    private String currency;
    private String id;
    /**
     * Stays null until setFiles is called, and the adapter calls size() on it with no null check.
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

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public void setFiles(List<Attachment> files) {
        this.files = files;
    }

}
