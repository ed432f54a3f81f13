package com.xinmei.adsdk.nativeads;

/**
 * Stand-in for the Koala ad SDK's request settings (no ad service here).
 */
public class ADFactory {

    public static ADRequestSetting getADRequestSetting() {
        return new ADRequestSetting();
    }

    public static class ADRequestSetting {
        private String mFacebookAdUnitId;

        public ADRequestSetting setOid(String oid) {
            return this;
        }

        public ADRequestSetting setFacebookAdUnitId(String facebookAdUnitId) {
            mFacebookAdUnitId = facebookAdUnitId;
            return this;
        }

        public String getFacebookAdUnitId() {
            return mFacebookAdUnitId;
        }
    }
}
