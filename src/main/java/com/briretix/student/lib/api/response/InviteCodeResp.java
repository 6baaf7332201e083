/*
 * Response whose payload type is InviteCode, passed as BasicResp's type argument. InviteCode holds
 * an invite code, share and live links and an sfId string behind getters and setters.
 */
package com.briretix.student.lib.api.response;

import com.google.gson.annotations.SerializedName;

public class InviteCodeResp extends BasicResp<InviteCodeResp.InviteCode>{

    public static class InviteCode {
        /**
         * shareUrl : https://share.example/invite-0123456789abcdef
         * code : 0123456789abcdef
         */
        private String sfId;
        private String shareUrl;
        /**
         * Gson reads the JSON key code into inviteCode, so getInviteCode returns that key's value;
         * the Java field can be renamed without changing the key.
         */
        @SerializedName(value = "code")
        private String inviteCode;

        private String liveUrl;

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
