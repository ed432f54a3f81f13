/*
 * Feeds a RecyclerView grid of recommended themes laid out in pairs. Position 0 is a header with
 * activate and more-themes buttons plus a banner ad; once a native ad is available, an ad card
 * sits at position 1. isAdViewLoaded drives the layout: it makes getItemViewType put the ad at
 * position 1, and it makes getItemCount raise mRetainedCount to 2, which is subtracted from
 * adapter positions to index mThemes. onAdLoaded takes the ad from KoalaAdUtils and notifies the
 * inserted slot and the shifted rows. Binding alternates the side margins so the outer edges get a
 * double margin and the gap between the pair stays even.
 */
package com.bralerix.plugin.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kika.pluto.controller.KoalaADAgent;
import com.bralerix.plugin.R;
import com.bralerix.plugin.kika.NavigationActivity;
import com.bralerix.plugin.kika.utils.DataTools;
import com.bralerix.plugin.kika.widget.SingleThemeView;
import com.bralerix.plugin.models.Theme;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.AppUtils;
import com.bralerix.plugin.utils.KoalaAdUtils;
import com.smartcross.app.Tracker;
import com.xinmei.adsdk.nativeads.ADFactory;
import com.xinmei.adsdk.nativeads.KoalaBannerAdView;
import com.xinmei.adsdk.nativeads.NativeAd;
import com.xinmei.adsdk.nativeads.NativeAdListener;

import java.util.HashMap;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean isAdViewLoaded = false;
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_AD = 2;
    //表头数目
    private int mRetainedCount = 1;
    /**
     * setData stores the list without notifying, so callers must refresh the adapter themselves.
     */
    private List<Theme> mThemes;
    private State mState;
    private Context mContext;
    /**
     * Base margin unit m shared by all holders: each ViewHolder copies it from its view's left
     * margin, and AdViewHolder sets it to 4dp if it is still 0.
     */
    public int mMarginLeft;

    private NativeAd mNativeAd;
    /**
     * Adapter-wide, so once one header's banner succeeds, header holders created later skip the
     * request.
     */
    private boolean isBannerLoaded;

    public RecommendAdapter(Context context) {
        this.mContext = context;
        // mNativeAd still has its default null here, so the ad slot always starts absent until
        // onAdLoaded supplies an ad.
        if (mNativeAd != null) {
            isAdViewLoaded = true;
        }
    }

    public void setData(List<Theme> themes) {
        this.mThemes = themes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.acitivity_main_header, parent, false);
            viewHolder = new HeaderViewHolder(headerView);
        } else {
            // Any view type other than header and normal gets the ad layout.
            if (viewType == VIEW_TYPE_NORMAL) {
                View recommendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_theme, parent, false);
                viewHolder = new ViewHolder(recommendView);

            } else {
                View recommendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_theme_ad, parent, false);
                viewHolder = new AdViewHolder(recommendView);
            }

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, which its holder's constructor sets up in full.
        if (position == 0) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = null;
        if (holder instanceof AdViewHolder) {
            lp = (GridLayoutManager.LayoutParams) ((AdViewHolder) holder).mCardView.getLayoutParams();
            Log.e("bind_AdViewHolder", position + ":nativead:" + (mNativeAd == null ? "null" : mNativeAd.getTitle()));
            if (mNativeAd != null) {
                Log.e("bind_ad", mNativeAd.getTitle());
            }
            if (!TextUtils.isEmpty(mNativeAd.getCallToAction())) {
                ((AdViewHolder) holder).mNativeAdCallToAction.setText(mNativeAd.getCallToAction());
            }
            // Loads the 1200x628 creative into the media view; of the two source icons only one is
            // shown, the fb one when the strategy name is FB.
            Glide.with(((AdViewHolder) holder).itemView.getContext()).load((String) mNativeAd.getCreatives().get("1200x628")).into((((AdViewHolder) holder).mMediaView));
            ImageView ads_icon = ((AdViewHolder) holder).itemView.findViewById(R.id.ad_icon_ads);
            ImageView fb_icon = ((AdViewHolder) holder).itemView.findViewById(R.id.ad_icon_fb);
            ads_icon.setVisibility(View.GONE);
            fb_icon.setVisibility(View.GONE);
            if (mNativeAd.getStrategyName().equals("FB")) {
                fb_icon.setVisibility(View.VISIBLE);
            } else {
                ads_icon.setVisibility(View.VISIBLE);
            }
            // Registers the card view with the ad SDK for the current ad; both callbacks are
            // empty.
            KoalaADAgent.registerNativeAdView(mNativeAd, ((AdViewHolder) holder).mCardView, new NativeAdListener.NativeAdClickedListener() {
                @Override
                public void onAdClicked(String s) {

                }

                @Override
                public void onAdOpened(String s) {

                }
            });
        } else {
            // Converts the adapter position to a theme index; for example, with the ad shown
            // (mRetainedCount 2), position 2 maps to mThemes[0], while the ad branch keeps its raw
            // position 1.
            position -= mRetainedCount;
            ((ViewHolder) holder).mRecommendIV.setImage(mThemes.get(position).icon);
            ((ViewHolder) holder).mRecommendIV.setTitle(mThemes.get(position).name);
            lp = (LinearLayout.LayoutParams) ((ViewHolder) holder).mRecommendIV.getLayoutParams();
        }
        boolean isSetLeftMargin = true;
        // With the ad shown, the ad (position 1, odd) goes left, theme index 0 goes right and
        // index 1 left; without the ad, index 0 goes left and index 1 right, so each pair fills
        // left then right.
        if (isAdViewLoaded) {
            isSetLeftMargin = position % 2 != 0;//以 2 个 item 为一组，偶数放在右侧
        } else {
            isSetLeftMargin = position % 2 == 0;
        }
        if (isSetLeftMargin) {
            // A recycled holder that already has this side's doubled margin is left untouched and
            // the method returns early.
            if (lp.leftMargin == mMarginLeft * 2) {
                return;
            }
            // The left item gets 2m outside and m inside, the right item the mirror, so the gap
            // between them (m + m) equals the doubled outer edge.
            lp.setMargins(mMarginLeft * 2, mMarginLeft, mMarginLeft, mMarginLeft);
        } else {
            if (lp.rightMargin == mMarginLeft * 2) {
                return;
            }
            lp.setMargins(mMarginLeft, mMarginLeft, mMarginLeft * 2, mMarginLeft);
        }
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).mCardView.setLayoutParams(lp);
        } else {
            ((ViewHolder) holder).mRecommendIV.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        if (isAdViewLoaded) {
            // mRetainedCount is raised only here and never lowered, so it is correct only after
            // getItemCount has run since the ad appeared.
            mRetainedCount = 2;
        }
        // For example, 6 themes give 7 items without the ad and 8 with it.
        return mThemes == null ? mRetainedCount : mThemes.size() + mRetainedCount;
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_NORMAL;
        if (position == 0) {
            type = VIEW_TYPE_HEADER;
        } else {
            if (isAdViewLoaded) {
                // The ad takes position 1 only, pushing every theme down one slot.
                type = position == 1 ? VIEW_TYPE_AD : VIEW_TYPE_NORMAL;
            } else {
                type = VIEW_TYPE_NORMAL;
            }
        }
        return type;
    }

    public void onAdLoaded() {
        // Reads the ad cached in KoalaAdUtils under OID_NATIVE_1; a null entry leaves the adapter
        // unchanged.
        NativeAd nativeAd = KoalaAdUtils.mNativeAdMap.get(KoalaAdUtils.OID_NATIVE_1);
        if (nativeAd != null) {
            mNativeAd = nativeAd;
            boolean wasAdViewLoaded = isAdViewLoaded;
            isAdViewLoaded = true;
            // A replacement ad only rebinds position 1. A first ad inserts position 1, and
            // getItemCount, called in that branch, also raises mRetainedCount first: with 6 themes
            // it returns 8, so positions 2 to 7 are rebound.
            if (wasAdViewLoaded) {
                notifyItemChanged(1);
                Log.e("adpater_adload", "notify_change");
            } else {
                notifyItemInserted(1);
                // The shifted themes change column, so they are bound again.
                notifyItemRangeChanged(2, getItemCount() - 2);
                Log.e("adpater_adload", "notify_insert");
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public HeaderViewHolder(View headerView) {
            super(headerView);
            Button activateTV = headerView.findViewById(R.id.btn_active);
            activateTV.setText(R.string.activate);
            TextView moreThemeTV = headerView.findViewById(R.id.btn_more_theme);
            activateTV.setOnClickListener(this);
            moreThemeTV.setOnClickListener(this);
            // The banner is requested only until one load succeeds. After onSuccess sets
            // isBannerLoaded, new header holders skip the request.
            if (!isBannerLoaded) {
                setKoalaBannerAd(headerView);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_active:
                    // Activation does nothing until setState supplies a State, and the tracking
                    // event fires only when the action runs.
                    if (mState != null) {
                        mState.action(mContext);
                        Tracker.onEvent(mContext, "plugin_apk", "active_click");
                    }
                    break;
                case R.id.btn_more_theme:
                    // Launches the theme browser, then shows the interstitial for the more unit id
                    // if AdmobUtils has one loaded.
                    Intent intent = new Intent(mContext, NavigationActivity.class);
                    mContext.startActivity(intent);

                    AdmobUtils.show(mContext.getString(R.string.banner_ad_unit_id_more));
                    Tracker.onEvent(mContext, "plugin_apk", "more_click");

                    break;
                default:
                    break;
            }
        }
    }

    public void setKoalaBannerAd(View headerView) {
        if (headerView != null) {
            // Builds a request for the OID_BANNER_1 placement that also carries the Facebook
            // banner unit id from resources.
            ADFactory.ADRequestSetting adRequestSetting =
                    ADFactory.getADRequestSetting()
                            .setOid(KoalaAdUtils.OID_BANNER_1).setFacebookAdUnitId(headerView.getContext().getString(R.string.facebook_ad_unit_id_banner));
            final KoalaBannerAdView koalaBannerAdView = headerView.findViewById(R.id.koalaAd);
            if (!isBannerLoaded) {
                // The banner stays hidden until onSuccess reveals it, and onFailure hides it
                // again.
                koalaBannerAdView.setVisibility(View.GONE);
            }
            koalaBannerAdView.loadBannerAd(adRequestSetting, new NativeAdListener.RequestBannerAdListener() {
                @Override
                public void onSuccess(KoalaBannerAdView bannerAdView) {
                    if (koalaBannerAdView.getVisibility() != View.VISIBLE) {
                        koalaBannerAdView.setVisibility(View.VISIBLE);
                    }
                    // Because this flag is adapter-wide, later calls no longer hide the view
                    // before loading.
                    isBannerLoaded = true;

                }

                @Override
                public void onFailure(String msg, int errorCode) {
                    koalaBannerAdView.setVisibility(View.GONE);

                }
            });
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout mCardView;
        ImageView mMediaView;
        TextView mNativeAdCallToAction;

        public AdViewHolder(View view) {
            super(view);
            mCardView = view.findViewById(R.id.ad_unit);
            mMediaView = view.findViewById(R.id.native_ad_media);
            mNativeAdCallToAction = view.findViewById(R.id.nativeAdCallToAction);

            // Set the Text.
            if (mNativeAd != null) {
                if (!TextUtils.isEmpty(mNativeAd.getCallToAction())) {
                    mNativeAdCallToAction.setText(mNativeAd.getCallToAction());
                }

                Glide.with(view.getContext()).load((String) mNativeAd.getCreatives().get("1200x628")).into((mMediaView));
                ImageView ads_icon = view.findViewById(R.id.ad_icon_ads);
                ImageView fb_icon = view.findViewById(R.id.ad_icon_fb);
                ads_icon.setVisibility(View.GONE);
                fb_icon.setVisibility(View.GONE);
                if (mNativeAd.getStrategyName().equals("FB")) {
                    fb_icon.setVisibility(View.VISIBLE);
                } else {
                    ads_icon.setVisibility(View.VISIBLE);
                }
                KoalaADAgent.registerNativeAdView(mNativeAd, mCardView, new NativeAdListener.NativeAdClickedListener() {
                    @Override
                    public void onAdClicked(String s) {

                    }

                    @Override
                    public void onAdOpened(String s) {

                    }
                });
                // Gives the card the left-item margins at creation, matching where
                // onBindViewHolder places the ad at odd position 1.
                ViewGroup.MarginLayoutParams lp = (GridLayoutManager.LayoutParams) mCardView.getLayoutParams();
                if (mMarginLeft == 0) {
                    mMarginLeft = DataTools.dp2px(view.getContext(), 4);
                }
                if (lp.leftMargin != mMarginLeft * 2) {
                    lp.setMargins(mMarginLeft * 2, mMarginLeft, mMarginLeft, mMarginLeft);
                    mCardView.setLayoutParams(lp);
                }
            }
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        SingleThemeView mRecommendIV;

        public ViewHolder(View itemView) {
            super(itemView);
            mRecommendIV = itemView.findViewById(R.id.iv_recommend);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRecommendIV.getLayoutParams();
            // Each new holder overwrites the shared mMarginLeft with its inflated layout's left
            // margin, so that layout value defines m for the whole adapter.
            mMarginLeft = lp.leftMargin;
            mRecommendIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //减去表头（及 Native 广告）占用的位置
                    Theme theme = mThemes.get(getAdapterPosition() - mRetainedCount);
                    // Themes without a package name do nothing on click.
                    if (!TextUtils.isEmpty(theme.packageName)) {
                        AppUtils.gotoGooglePlay(mContext, theme.packageName);
                        HashMap<String, String> map = new HashMap<>();
                        // item_id is the adapter position plus one, so it counts the header and
                        // any ad slot; for example, the first theme with the ad shown reports 3.
                        map.put("item_id", String.valueOf(getAdapterPosition() + 1));
                        Tracker.onEvent(mContext, "plugin_apk", "guess_click", map);
                    }
                }
            });
        }
    }

    /**
     * The State is used only by the activate button's click handler.
     */
    public void setState(State state) {
        mState = state;
    }

}
