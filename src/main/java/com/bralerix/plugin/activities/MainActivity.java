/*
 * Hosts the plugin's home screen, which has three parts: a two-column grid of recommended themes
 * from DataCenter, an interstitial ad tried on start, and a native ad dialog shown on the first
 * Back press. A local broadcast receiver registered in onCreate refreshes the grid adapter when
 * the first native ad finishes loading. onDestroy unregisters that receiver along with both native
 * ad views. The isShowAlert and isShowAd flags, set across onNewIntent, onStart and onStop, decide
 * when the interstitial is tried. The static backTime counter, together with the dialog's dismiss
 * listener, turns Back into a two-step exit.
 */
package com.bralerix.plugin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kika.pluto.controller.KoalaADAgent;
import com.bralerix.plugin.R;
import com.bralerix.plugin.kika.common.service.ThreadService;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.models.RecommendData;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.utils.KoalaAdUtils;
import com.bralerix.plugin.views.adapters.RecommendAdapter;
import com.smartcross.app.Ad;
import com.smartcross.app.SmartCross;
import com.smartcross.app.Tracker;
import com.xinmei.adsdk.nativeads.NativeAd;
import com.xinmei.adsdk.nativeads.NativeAdListener;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private MaterialDialog mAdDialog;
    private BroadcastReceiver mBroadcastReceiver;
    private RecommendAdapter mRecommendAdapter;
    /**
     * Set when a SmartCross intent arrives; it keeps onStart from trying the interstitial until
     * onStop clears it.
     */
    private boolean isShowAlert = false;
    /**
     * True after an interstitial was shown, so the following onStart clears it instead of trying
     * another; starts therefore alternate between trying and skipping.
     */
    private boolean isShowAd;
    private LocalBroadcastManager lbm;
    private State imeState = new EmptyState(null);
    private View mContentView;
    /**
     * Back press counter: 0 means the next Back shows the exit ad dialog, nonzero means the next
     * Back finishes. Being static, its value outlives this activity instance.
     */
    public static int backTime = 0;
    /**
     * Guards the one-time binding of the native ad into the dialog, so later Back presses reuse
     * the already filled views and listeners.
     */
    private boolean isInflateBackAdView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Kept in a field so onNewIntent can pass it to SmartCross.show.
        mContentView = inflater.inflate(R.layout.activity_main, null);
        setContentView(mContentView);
        setupRecyclerView();

        // Built once with the native ad layout; its views are filled lazily in onKeyDown.
        mAdDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.facebook_native_ad, false)
                .build();

        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("com.bralerix.plugin.ad_load_success")) {
                        Log.e("main_activity", "receive load success action");
                        // The broadcast carries no ad itself; the ad is read from the shared map,
                        // and the broadcast is ignored when that entry is absent.
                        NativeAd nativeAd = KoalaAdUtils.mNativeAdMap.get(KoalaAdUtils.OID_NATIVE_1);
                        if (nativeAd != null) {
                            // Posting to the main handler keeps the adapter change and refresh on
                            // the UI thread.
                            ThreadService.getInstance().getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mRecommendAdapter != null) {
                                        mRecommendAdapter.onAdLoaded();
                                        mRecommendAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                }
            };
            // lbm is assigned only here, so the mBroadcastReceiver null check in onDestroy also
            // guards lbm.
            lbm = LocalBroadcastManager.getInstance(this);
            IntentFilter intentFilter = new IntentFilter("com.bralerix.plugin.ad_load_success");
            lbm.registerReceiver(mBroadcastReceiver, intentFilter);
        }

        isShowAd = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        track("user_open_homepage");
        if (intent != null) {
            String openType = intent.getStringExtra("openType");
            // Only openType "SmartCross" shows the cross-promotion. isShowAlert then stops the
            // interstitial, because onNewIntent runs before the restarted activity's onStart.
            if (!TextUtils.isEmpty(openType) && "SmartCross".equals(openType)) {
                track("smart_cross_open_homepage");
                isShowAlert = true;

                Gson gson = new Gson();
                String json = intent.getStringExtra("data");
                // Gson maps the JSON in the "data" extra onto Ad; a missing extra gives null json,
                // for which fromJson returns null.
                Ad ad = gson.fromJson(json, Ad.class);
                SmartCross.show(this, ad, mContentView);
            }
        }
    }

    /**
     * Every event goes under category "SmartCross" and name "homepage_show", with the message as
     * the "action" parameter.
     */
    public void track(String message) {
        HashMap<String,String> params = new HashMap<>();
        params.put("action",message);
        Tracker.onEvent(this, "SmartCross", "homepage_show", params);
    }

    private void setupRecyclerView() {
        final RecyclerView recommendRV = findViewById(R.id.rv_recommend);
        mRecommendAdapter = new RecommendAdapter(this);
        final GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recommendRV.setLayoutManager(manager);
        recommendRV.setHasFixedSize(true);
        recommendRV.setAdapter(mRecommendAdapter);
        final RecommendData recommendData = DataCenter.getInstance().getRecommendData();
        // The first item spans the full row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 spans per row, item 0 fills its own row and the rest pair up; five items
                // give rows of 1, 2 and 2.
                return position == 0 ? 2 : 1;
            }
        });
        // Covers an ad that finished loading before the receiver was registered, whose broadcast
        // this activity missed.
        NativeAd nativeAd = KoalaAdUtils.mNativeAdMap.get(KoalaAdUtils.OID_NATIVE_1);
        if (nativeAd != null) {
            mRecommendAdapter.onAdLoaded();
        }
        // Data is set only for a non-empty theme list; otherwise the adapter keeps whatever it was
        // created with.
        if (recommendData != null && recommendData.themes != null && recommendData.themes.size() > 0) {
            mRecommendAdapter.setData(recommendData.themes);
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isShowAlert) {
            if (!isShowAd) {
                // The return value becomes isShowAd, so a failed attempt is retried on the next
                // start rather than skipped.
                isShowAd = KoalaAdUtils.showInterstitialAd(this,KoalaAdUtils.OID_INS_1, getString(R.string.banner_ad_unit_id),
                        getString(R.string.facebook_ad_unit_id));
            } else {
                isShowAd = false;
            }
        }

        // Re-read on every start, so IME changes made while the activity was stopped reach the
        // adapter.
        imeState = ImeStateManager.getInstance().getState(this);
        mRecommendAdapter.setState(imeState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.onEvent(this,"plugin_apk","homepage_show");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isShowAlert) {
            isShowAlert = false;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = super.onKeyDown(keyCode, event);
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Trace: the first Back, with native ad 2 loaded, sets backTime to 1 and shows the
            // dialog. Dismissing the dialog keeps 1 and schedules a reset to 0 after 5000 ms. A
            // Back within those 5 seconds finishes the activity; a later Back shows the dialog
            // again.
            if (backTime == 0) {
                ++backTime;
                NativeAd nativeAd = KoalaAdUtils.mNativeAdMap.get(KoalaAdUtils.OID_NATIVE_2);
                if (nativeAd != null) {
                    // Binding runs once and fills the title, description, call to action, icon and
                    // the "1200x628" creative into the dialog's views.
                    if (mAdDialog.getCustomView() != null && !isInflateBackAdView) {
                        ImageView nativeAdIcon = mAdDialog.getCustomView().findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = mAdDialog.getCustomView().findViewById(R.id.native_ad_title);
                        TextView nativeAdBody = mAdDialog.getCustomView().findViewById(R.id.native_ad_body);
                        ImageView nativeAdMedia = mAdDialog.getCustomView()
                                .findViewById(R.id.native_ad_media);
                        Button nativeAdCallToAction = mAdDialog.getCustomView()
                                .findViewById(R.id.native_ad_call_to_action);
                        ImageView ads_icon = mAdDialog.getCustomView().findViewById(R.id.ad_icon_ads);
                        ImageView fb_icon = mAdDialog.getCustomView().findViewById(R.id.ad_icon_fb);
                        ads_icon.setVisibility(View.GONE);
                        fb_icon.setVisibility(View.GONE);
                        // Strategy name "FB" shows the fb badge; any other name shows the ads
                        // badge.
                        if (nativeAd.getStrategyName().equals("FB")){
                            fb_icon.setVisibility(View.VISIBLE);
                        } else {
                            ads_icon.setVisibility(View.VISIBLE);
                        }
                        // Looked up from the dialog's root view rather than its custom view; this
                        // is the view registered with KoalaADAgent below.
                        View adView = mAdDialog.getView().findViewById(R.id.ad_unit);
                        View quit = mAdDialog.getCustomView().findViewById(R.id.exit);
                        nativeAdTitle.setText(nativeAd.getTitle());
                        nativeAdBody.setText(nativeAd.getDescription());
                        // An empty call to action leaves the button with its layout text.
                        if(!TextUtils.isEmpty(nativeAd.getCallToAction())){
                            nativeAdCallToAction.setText(nativeAd.getCallToAction());
                        }
                        nativeAdTitle.setText(nativeAd.getTitle());
                        nativeAdBody.setText(nativeAd.getDescription());
                        Glide.with(this).load(nativeAd.getIcon()).into(nativeAdIcon);
                        Glide.with(this).load((String) nativeAd.getCreatives().get("1200x628")).into(nativeAdMedia);
                        // The exit view finishes the activity directly, bypassing the Back
                        // counter.
                        quit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MainActivity.this.finish();
                            }
                        });
                        mAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                backTime  = 1;
                                ThreadService.getInstance().getMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        backTime = 0;
                                    }
                                },5000);
                            }
                        });
                        KoalaADAgent.registerNativeAdView(nativeAd, adView, new NativeAdListener.NativeAdClickedListener() {
                            @Override
                            public void onAdClicked(String s) {

                            }

                            @Override
                            public void onAdOpened(String s) {

                            }
                        });
                        isInflateBackAdView = true;
                    }
                    mAdDialog.show();
                } else {
                    // Without a loaded back ad, the first Back exits at once.
                    finish();
                }
            } else {
                // Reset so that a later instance starts again from the dialog step.
                backTime = 0;
                this.finish();
            }
        }
        // Back is always handled here; other keys keep the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBroadcastReceiver != null) {
            lbm.unregisterReceiver(mBroadcastReceiver);
        }

        // Both ad slots are read and unregistered here, including one that this instance may never
        // have bound.
        NativeAd nativeAd1 = KoalaAdUtils.mNativeAdMap.get(KoalaAdUtils.OID_NATIVE_1);
        NativeAd nativeAd2 = KoalaAdUtils.mNativeAdMap.get(KoalaAdUtils.OID_NATIVE_2);
        KoalaADAgent.unregisterNativeAdView(nativeAd1);
        KoalaADAgent.unregisterNativeAdView(nativeAd2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here also fires the dismiss listener once it has been set, so pausing with
        // the dialog open starts the same 5-second exit window as a manual dismissal.
        if(mAdDialog.isShowing()){
            mAdDialog.dismiss();
        }
    }
}
