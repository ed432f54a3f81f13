package com.bralerix.plugin.manager;

import android.app.Application;

import com.bralerix.plugin.R;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.KoalaAdUtils;

/**
 * The Application; getInstance() hands it to code that has no context of its own. It starts
 * the loads of the home screen's native ads and interstitials.
 */
public class App extends Application {
    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        KoalaAdUtils.loadNativeAd(this, KoalaAdUtils.OID_NATIVE_1, getString(R.string.facebook_ad_unit_id));
        KoalaAdUtils.loadNativeAd(this, KoalaAdUtils.OID_NATIVE_2, getString(R.string.facebook_ad_unit_id));
        for (String adUnitId : new String[]{getString(R.string.banner_ad_unit_id), getString(R.string.banner_ad_unit_id_more)}) {
            AdmobUtils.init(this, adUnitId, false);
            AdmobUtils.requestNewInterstitial(adUnitId);
        }
    }
}
