/*
 * Response that passes the nested InviteCode as the type argument of BasicResp. InviteCode keeps
 * inviteCode, liveUrl, shareUrl and sfId behind plain accessors.
 */
package cn.briretix.yxt.http.api.response;

import com.google.gson.annotations.SerializedName;

public class InviteCodeResp extends BasicResp<InviteCodeResp.InviteCode> {

    public static class InviteCode {

        /**
         * Gson reads and writes this field under the JSON name code, so renaming the Java field
         * leaves the wire format unchanged.
         */
        @SerializedName("code")
        private String inviteCode;
        private String liveUrl;
        private String shareUrl;
        private String sfId;

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSfId() {
            return sfId;
        }

        public void setSfId(String sfId) {
            this.sfId = sfId;
        }
    }
}
