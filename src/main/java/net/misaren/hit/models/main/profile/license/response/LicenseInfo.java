/*
 * Gson model for one item of the license list response. Each field is read from the JSON key of
 * the same name, and only approved can be changed after parsing.
 */
package net.misaren.hit.models.main.profile.license.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicenseInfo {

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("fileUrl")
        private String fileUrl;

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("approved")
        private boolean approved;

        /**
         * When a key is missing, the primitive fields keep false and 0, so a missing status reads
         * the same as status 0.
         */
        @Expose
        @SerializedName("licenseStatus")
        private int licenseStatus;

        public boolean isApproved() {
                return approved;
        }

        public void setApproved(boolean approved) {
                this.approved = approved;
        }

        public String getDescription() {
                return description;
        }

        public String getFileUrl() {
                return fileUrl;
        }

        public String getId() {
                return id;
        }

        public int getLicenseStatus() {
                return licenseStatus;
        }


        public String getTitle() {
                return title;
        }



}
