/*
 * Main theme screen: it shows the keyboard theme, lets the user activate it, and times banner,
 * native, interstitial and splash ads around the activity lifecycle. onCreate builds the views,
 * starts the helpers and feeds the launch intent through onNewIntent. Intent extras, back presses,
 * the promotion icon, activity results and cleaner events set skipNextCheck or pendingCheck, and
 * onResume reads these flags to choose between a pending ad, an interstitial, a jump to
 * SplashActivity or nothing. startActivation asks a ThemeActivator to activate the theme; a
 * pending result is applied at once under the "noAd" preference, otherwise in onPostResume.
 */
package com.bralerix.plugin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.analytics.EventTracker;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ikeyboard.emoji.funnyemoji.R;
import com.kikatech.theme.KeyboardInfo;
import com.kikatech.theme.ThemeManager;
import com.bralerix.plugin.AppConfig;
import com.bralerix.plugin.activation.ThemeActivator;
import com.bralerix.plugin.activities.BaseActivity;
import com.bralerix.plugin.ad.AdCallback;
import com.bralerix.plugin.ad.AdSlots;
import com.bralerix.plugin.backpress.BackPressHandler;
import com.bralerix.plugin.cleaner.CleanerManager;
import com.bralerix.plugin.guide.GuideController;
import com.bralerix.plugin.keeplive.GuardService;
import com.bralerix.plugin.launch.FollowUpLauncher;
import com.bralerix.plugin.manager.ActivatorFactory;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.promotion.PromotionManager;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.service.ActiveNotificationService;
import com.bralerix.plugin.ui.presenter.ThemePresenter;
import com.bralerix.plugin.ui.view.RecommendItemsView;
import com.bralerix.plugin.ui.view.SwipeItemsView;
import com.bralerix.plugin.utils.AppUtils;
import com.bralerix.plugin.view.adapter.DefaultItemCallback;
import com.bralerix.plugin.view.adapter.ItemCallback;
import com.bralerix.plugin.view.adapter.RecommendAdapter;
import com.bralerix.plugin.view.swipecard.SwipeCards;
import com.bralerix.stats.Stats;
import com.smartcross.app.SmartCrossAlert;
import com.smartcross.app.model.SmartCrossData;

import java.lang.ref.WeakReference;
import java.util.List;

import net.afpro.util.pref.PrefUtils;

/**
 * The main page of the theme application, from which the theme can be activated.
 */
@PageStats.PageName(name = "page_main") public class ThemeActivity extends BaseActivity
    implements View.OnClickListener, SwipeItemsView, RecommendItemsView {

  private TextView activeButton;
  private FrameLayout adContainer;
  private AdView adView;
  private ViewStubCompat guideStub;
  private RecyclerView recommendList;
  private TextView moreButton;

  private RecommendAdapter themeAdapter;
  private ItemCallback swipeCallback;

  private ThemePresenter presenter;

  private BackPressHandler backHandler;

  private ImageView promotionLock;
  /**
   * Becomes true once the promotion icon has been clicked, after which onPostResume no longer
   * restarts the icon's view animation.
   */
  private boolean lockUnlocked;
  private boolean adLoaded;
  /**
   * One-shot flag: set after something has just been shown or launched, so the next onResume skips
   * its ad decision once and clears the flag again.
   */
  private boolean skipNextCheck = false;
  /**
   * Weak reference to the install guide dialog, or null when none is open; dismissGuideDialog
   * clears it after closing the dialog.
   */
  private WeakReference<Dialog> guideDialog = null;
  /**
   * Set by deferPendingCheck; with DEFER_AD_CHECK, the next onResume shows a pending ad in place
   * of its normal checks.
   */
  private boolean pendingCheck = false;
  /**
   * Activator from the last startActivation; together with activationState it tells onResume and
   * onPostResume whether an apply is still waiting.
   */
  private ThemeActivator pendingTask;
  private int activationState;
  private View rootView;

  @Override public void onCreate(Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    rootView = LayoutInflater.from(this).inflate(R.layout.main_theme, null);
    setContentView(rootView);

    activeButton = findViewById(R.id.btn_active);
    adContainer = findViewById(R.id.ad_container);
    // Only the container is hidden; loadBannerAd below still puts an AdView into it.
    if (PrefUtils.getBoolean(this, "noAd", false)) {
      adContainer.setVisibility(View.GONE);
    }
    recommendList = findViewById(R.id.theme_item_recommend);
    moreButton = findViewById(R.id.more_theme);
    findViewById(R.id.iv_preview).setOnClickListener(this);
    guideStub = findViewById(R.id.guide);

    promotionLock = findViewById(R.id.promotion_locker);
    swipeCallback = new DefaultItemCallback();

    presenter = new ThemePresenter(this, this);

    // Must run before onPostCreate, which loads the main banner into the adView created here.
    loadBannerAd();
    setupActiveButton();
    setupMoreButton();
    setupRecommendList();

    showGuide();
    startPromotionAnimation(promotionLock);

    // Routes the launch intent through the same SmartCross and local-push handling as later
    // intents, before the first onResume reads the flags it sets.
    onNewIntent(getIntent());

    // A SecurityException from dismissing the notification is printed and ignored, so creation
    // goes on.
    try {
      ActiveNotificationService.dismiss();
    } catch (SecurityException se) {
      se.printStackTrace();
    }

    backHandler = new BackPressHandler(this);
    backHandler.start();

    if (!AppConfig.KEEP_ALIVE_DISABLED && AppConfig.GUARD_SERVICE_ENABLED) {
      GuardService.start(getApplicationContext());
    }
    PrefUtils.putBoolean(this, "pref_battery_activtity_show", false);

    // Removed again in onDestroy; the listener only sets skipNextCheck.
    CleanerManager.getInstance().addListener(cleanerListener);

    onPageCreated();
  }

  @Override public void onStart() {
    super.onStart();
    refreshState();
  }

  @Override public void onResume() {
    super.onResume();
    int state = ThemeManager.getInstance().getKeyboardInfo(getApplicationContext()).getStatus();
    // With status 4 the install dialog is closed under the reason "keyboard_activate" and the
    // guide manager is told the keyboard is active.
    if (state == 4) {
      dismissGuideDialog("keyboard_activate");
      InstallGuideManager.getInstance().onKeyboardActivated(this);
    }
    boolean showNotificationGuide = InstallGuideManager.getInstance().shouldShowGuide(this);
    // Branches run in priority order: a deferred pending ad, then a redirect to the splash when
    // the guide is due and status is 1, then waiting for a pending activation, then the one-shot
    // skip, and only then a fresh interstitial or splash ad.
    if (AppConfig.DEFER_AD_CHECK && pendingCheck) {
      if (!PrefUtils.getBoolean(this, "noAd", false)) {
        // The return value of showPendingAd becomes the skip flag, so the resume that follows the
        // shown ad does not show another.
        skipNextCheck = AdManager.getInstance().showPendingAd(null, true);
      }
    } else if (showNotificationGuide && state == 1) {
      Intent intent = new Intent(this, SplashActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      // Finishing here leaves only the new SplashActivity in front, since it was started with
      // CLEAR_TOP and NEW_TASK.
      finish();
    } else if (pendingTask != null && (activationState == ThemeActivator.PENDING_INSTALL
        || activationState == ThemeActivator.PENDING_APPLY)) {
      //do nothing
    } else if (skipNextCheck || PrefUtils.getBoolean(this, "noAd", false)) {
      // Consumes the one-shot skip, or clears it under "noAd", where no ad is shown anyway.
      skipNextCheck = false;
    } else {
      // An interstitial that is ready wins over the splash ad; the splash ad is used only when no
      // interstitial is ready.
      if (AdManager.getInstance().isInterstitialReady()) {
        skipNextCheck = AdManager.getInstance().showInterstitial(null, true);
      } else if (AdManager.getInstance().isSplashAdReady()) {
        Intent intent = getIntent();
        boolean notSkipSplash = !(intent != null && intent.getBooleanExtra("skip_splash", false));
        if (notSkipSplash) {
          // an intent carrying "skip_splash" does not show the splash again
          goToSplash();
          // Returns before pendingCheck is reset, since this activity is finishing.
          return;
        }
      }
    }
    pendingCheck = false;
  }

  /**
   * Restarts the splash screen on top of a cleared task and finishes this activity.
   */
  private void goToSplash() {
    Intent intent = new Intent(this, SplashActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivityForResult(intent, 101);
    finish();
  }

  @Override public void onPostResume() {
    super.onPostResume();
    // apply a pending activation once the activity has resumed
    if (pendingTask != null && (activationState == ThemeActivator.PENDING_INSTALL
        || activationState == ThemeActivator.PENDING_APPLY)) {
      pendingTask.applyPending();
      // Overwrites the pending state, so this block does not apply the same activation again on a
      // later resume.
      activationState = 146;
    }
    // for lock in promotion entry
    if (!lockUnlocked) {
      Animation animation = promotionLock.getAnimation();
      if (animation != null) {
        animation.start();
      }
    }

    // Loads the native apply ad; if that slot fails, one more load is tried with the default slot,
    // and every other callback is left empty.
    if (AppConfig.NATIVE_APPLY_AD) {
      AdManager.getInstance()
          .loadNativeAd(this, AdSlots.Slot.Native_Theme_Apply.ordinal(), new AdCallback() {
            @Override public void onAdLoaded() {
            }

            @Override public void onAdFailed() {
              AdManager.getInstance()
                  .loadNativeAd(App.getInstance(), AdSlots.Slot.Native_Theme_Apply_Default.ordinal(),
                      new AdCallback() {
                        @Override public void onAdLoaded() {
                        }

                        @Override public void onAdFailed() {
                        }

                        @Override public void onAdClicked() {
                        }

                        @Override public void onAdOpened() {
                        }

                        @Override public void onAdFinished(boolean completed) {
                        }

                        @Override public void onAdImpression() {
                        }
                      });
            }

            @Override public void onAdClicked() {
            }

            @Override public void onAdOpened() {
            }

            @Override public void onAdFinished(boolean completed) {
            }

            @Override public void onAdImpression() {
            }
          });
    }
    // The main page counts as shown only if onResume did not finish the activity, for example with
    // a redirect to the splash.
    if (!isFinishing()) {
      PrefUtils.putBoolean(this, "KEY_MAIN_PAGED_SHOWED", true);
    }
  }

  @Override public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // Banner fallback: if the main slot fails, the current AdView is removed and destroyed,
    // loadBannerAd makes a new one, and the default slot is loaded into it. A removal error is
    // ignored, and adLoaded ends up true after either outcome of the fallback.
    if (adView != null) {
      AdManager.getInstance()
          .loadBanner(AdSlots.Slot.Banner_main.ordinal(), adView, new AdCallback() {
            @Override public void onAdLoaded() {
              super.onAdLoaded();
              if (!adLoaded) {
                adLoaded = true;
              }
            }

            @Override public void onAdFailed() {
              super.onAdFailed();
              if (adView != null) {
                try {
                  adContainer.removeView(adView);
                } catch (Exception e1) {
                }

                adView.destroy();
                adView = null;
              }
              // Creates the new adView before loadBanner reads it on the next statement.
              loadBannerAd();
              AdManager.getInstance()
                  .loadBanner(AdSlots.Slot.Banner_main_default.ordinal(), adView, new AdCallback() {
                    @Override public void onAdLoaded() {
                      super.onAdLoaded();
                      if (!adLoaded) {
                        adLoaded = true;
                      }
                    }

                    @Override public void onAdFailed() {
                      super.onAdFailed();
                      if (!adLoaded) {
                        adLoaded = true;
                      }
                    }
                  });
            }
          });
    }
    // The interstitial is preloaded only when the native apply ad is off.
    if (!AppConfig.NATIVE_APPLY_AD) {
      AdManager.getInstance().loadInterstitial(AdSlots.Slot.Ins_active.ordinal(), null);
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null) {
      String openType = intent.getStringExtra("openType");
      boolean fromLocalPush = intent.getBooleanExtra("IS_LOCAL_PUSH", false);
      // SmartCross intents parse the "data" JSON into SmartCrossData and show an alert over
      // rootView. For example, with showAlert true, DEFER_AD_CHECK on and no install guide due,
      // skipNextCheck becomes true, deferPendingCheck resets it to false and sets pendingCheck,
      // and the next onResume shows the pending ad.
      if (!TextUtils.isEmpty(openType) && "SmartCross".equals(openType)) {
        skipNextCheck = intent.getBooleanExtra("showAlert", true);
        String data = intent.getStringExtra("data");
        SmartCrossAlert.show(this,
            new Gson().fromJson(data, SmartCrossData.class), rootView);
        deferPendingCheck();
      } else if (fromLocalPush) {
        // defer the pending ad check to the next resume
        deferPendingCheck();
      }
    }
  }

  /**
   * Has an effect only with DEFER_AD_CHECK on and no install guide due; it swaps the one-shot skip
   * for a deferred pending ad check.
   */
  private void deferPendingCheck() {
    if (AppConfig.DEFER_AD_CHECK && !InstallGuideManager.getInstance().shouldShowGuide(App.getInstance())) {
      skipNextCheck = false;
      pendingCheck = true;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();

    dismissGuideDialog("activity_destroy");
    CleanerManager.getInstance().removeListener(cleanerListener);

    if (adView != null) {
      adView.destroy();
    }

    // Releases the BackPressHandler started in onCreate.
    backHandler.release();

    if (promotionLock != null) {
      promotionLock.clearAnimation();
    }
    // Detaches the adapter so the list no longer holds the item callback.
    recommendList.setAdapter(null);
    themeAdapter = null;

    presenter.destroy();
  }

  @Override public void onBackPressed() {
    EventTracker.logEvent(getApplicationContext(),
        "back_click");

    // Under "noAd" back always leaves; otherwise the BackPressHandler gets the keyboard package
    // first, and if it handles the press the activity stays and the next ad check is skipped.
    if (PrefUtils.getBoolean(this, "noAd", false)) {
      super.onBackPressed();
    } else if (!backHandler.handleBackPress(ThemeManager.getInstance().getKeyboardInfo(getApplicationContext())
        .getPackageName())) {
      super.onBackPressed();
    } else {
      skipNextCheck = true;
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_active:
        onActiveClick();
        break;
      case R.id.iv_preview:
        onPreviewClick();
        break;
      case R.id.more_theme:
        openMoreTheme();
        break;
      default:
        break;
    }
  }

  private void onActiveClick() {
    // Closes any install dialog still open before a new one is shown or activation starts; it is
    // logged only if a dialog was open.
    dismissGuideDialog("");
    KeyboardInfo info = ThemeManager.getInstance().getKeyboardInfo(this);
    // When the install dialog is enabled and the keyboard status is 1, the install dialog is shown
    // in place of activation. Its button opens the keyboard's store page, and both buttons close
    // the dialog with their own reasons.
    if (InstallGuideManager.getInstance().isInstallDialogEnabled()
        && info != null
        && info.getStatus() == 1) {
      View.OnClickListener click = new View.OnClickListener() {
        @Override public void onClick(View v) {
          KeyboardInfo info = ThemeManager.getInstance()
              .getKeyboardInfo(ThemeActivity.this);
          if (info != null) {
            AppUtils.gotoGooglePlay(ThemeActivity.this, info.getPackageName());
          }
          dismissGuideDialog("get_it_now");
        }
      };
      View.OnClickListener dismiss = new View.OnClickListener() {
        @Override public void onClick(View v) {
          dismissGuideDialog("close");
        }
      };
      DialogInterface.OnShowListener show = new DialogInterface.OnShowListener() {
        @Override public void onShow(DialogInterface dialog) {
          Stats.Params params = new Stats.Params();
          if (App.getInstance() != null) {
            params.put("pkgName", App.getInstance().getPackageName());
          }
          EventTracker.logEventWithParams(App.getInstance(),
              "store_page_guide_install_dialog", "show", params);
        }
      };
      try {
        int message = R.string.tap_to_install_kika;
        Dialog dialog = InstallGuideManager.getInstance()
            .showInstallDialog(this, show, null, null, click, dismiss, message);
        // Kept weakly so dismissGuideDialog can close it later; if showing fails, the exception is
        // swallowed and guideDialog keeps its previous value.
        guideDialog = new WeakReference<>(dialog);
      } catch (Exception ex) {
      }
    } else {
      startActivation();
      EventTracker.logItemEvent(App.getInstance(), "active_click",
          "item_button");
    }
  }

  private void onPreviewClick() {
    startActivation();

    EventTracker.logItemEvent(App.getInstance(), "active_click",
        "item_preview");
  }

  private void openMoreTheme() {
    try {
      // Preloads an ad before leaving for the keyboard app.
      AdManager.getInstance().preloadAd(null);
      // If the keyboard package has no launch intent, i is null and setFlags throws; the catch
      // then opens the developer page in a browser and logs "item_more_url" in its place.
      Intent i = getPackageManager()
          .getLaunchIntentForPackage(ThemeManager.getInstance().getKeyboardInfo(getApplicationContext()).getPackageName());
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      i.putExtra("key_source", "theme");
      startActivity(i);

      EventTracker.logItemEvent(getApplicationContext(),
          "more_click", "item_more_open_app");
    } catch (Exception ex) {
      ex.printStackTrace();
      AppUtils.openBrowser(getApplicationContext(),
          "https://play.google.com/store/apps/developer?id=Example+Developer");

      EventTracker.logItemEvent(getApplicationContext(),
          "more_click", "item_more_url");
    }
  }

  /**
   * Public and called from onStart, so the button look is reset each time the screen becomes
   * visible.
   */
  public void refreshState() {
    updateActiveButton();
    EventTracker.logEvent(this, "theme_reset");
  }

  /**
   * Adds a new AdView on each call without removing the old one, so callers must remove and
   * destroy any earlier view first, as onAdFailed does.
   */
  public void loadBannerAd() {
    adView = new AdView(getBaseContext());
    FrameLayout.LayoutParams adParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    adContainer.addView(adView, adParams);
  }

  private void setupActiveButton() {
    activeButton.setOnClickListener(this);
    updateActiveButton();
  }

  private void updateActiveButton() {
    activeButton.setText(R.string.activate_theme);
    activeButton.setBackgroundResource(R.drawable.btn_active);
    activeButton.setTextColor(getResources().getColor(R.color.active_text_color));
  }

  private void showGuide() {
    new GuideController().show(guideStub);
  }

  private void setupMoreButton() {
    moreButton.setOnClickListener(this);
  }

  private void setupRecommendList() {
    // Recommended items are laid out in two columns.
    GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
    recommendList.setLayoutManager(layoutManager);
  }

  /**
   * A null or empty list leaves the previous adapter, if any, in place; otherwise each call builds
   * a new adapter.
   */
  private void showItems(List<Item> recommendItems) {
    if (recommendItems == null || recommendItems.size() == 0) {
      return;
    }

    themeAdapter = new RecommendAdapter();
    themeAdapter.setItems(recommendItems);

    recommendList.setAdapter(themeAdapter);
    themeAdapter.setItemCallback(swipeCallback);
  }

  /**
   * Appended by onSwipeItemsLoaded, so the count passed to SwipeCards.show is one more than the
   * loaded items: 5 items give 6.
   */
  private Item createEmptyItem() {
    return new Item();
  }

  private void dismissGuideDialog(String dismissReason) {
    if (guideDialog != null && guideDialog.get() != null) {
      guideDialog.get().dismiss();
      guideDialog = null;

      Stats.Params params = new Stats.Params();
      params.put("dismiss_reason", dismissReason);
      if (App.getInstance() != null) {
        params.put("pkgName", App.getInstance().getPackageName());
      }
      EventTracker.logEventWithParams(App.getInstance(),
          "store_page_guide_install_dialog", "dismiss", params);
    }
  }

  @Override public void onSwipeItemsLoaded(List<Item> recommendItems) {
    // Mutates the caller's list, so the list must be modifiable.
    recommendItems.add(createEmptyItem());

    SwipeCards.show(this, recommendItems.size());
  }

  @Override public void onRecommendItemsLoaded(List<Item> recommendItems) {
    showItems(recommendItems);
  }

  /**
   * Without "noAd", an activation in state PENDING_INSTALL or PENDING_APPLY waits for
   * onPostResume. With "noAd", no ad can interfere, so it is applied here immediately.
   */
  public void startActivation() {
    // A new activator on each call replaces any earlier pendingTask.
    pendingTask = ActivatorFactory.create(null);
    activationState = pendingTask.activate(this);
    ActiveNotificationService.setActivated(true);
    if (PrefUtils.getBoolean(this, "noAd", false)) {
      if (pendingTask != null && (activationState == ThemeActivator.PENDING_INSTALL
          || activationState == ThemeActivator.PENDING_APPLY)) {
        pendingTask.applyPending();
        activationState = 146;
      }
    }
  }

  /**
   * Request 102 with result 2 tries a follow-up launch and skips the next ad check only if that
   * launch succeeded; a cancelled request 2001 only logs any validation error it returns.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 102
        && resultCode == 2) {
      FollowUpLauncher launcher = new FollowUpLauncher(getApplicationContext());
      if (launcher.launch(this, null)) {
        skipNextCheck = true;
      }
    } else if (requestCode == 2001
        && resultCode == Activity.RESULT_CANCELED
        && data != null) {
      final String validationError = data.getStringExtra("validation_error");
      if (validationError != null) {
        Log.e("AddStickerPackActivity", "Validation failed:" + validationError);
      }
    }
  }

  /**
   * Shows the animated lock drawable; a click opens the promotion, swaps in the static icon, marks
   * the lock as unlocked, skips the next ad check and preloads an ad.
   */
  private void startPromotionAnimation(ImageView promotion) {
    promotion.setVisibility(View.VISIBLE);
    AnimationDrawable promotionDrawable =
        (AnimationDrawable) App.getInstance()
            .getResources()
            .getDrawable(R.drawable.anim_promotion_lock_unlock);
    if (promotionDrawable != null) {
      promotion.setImageDrawable(promotionDrawable);
      promotionDrawable.start();
      promotion.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          EventTracker.logEvent(getApplicationContext(),
              "lock_promotion_icon_click");
          PromotionManager.openPromotion();
          skipNextCheck = true;
          promotion.clearAnimation();
          promotion.setImageResource(R.drawable.promotion_icon);
          lockUnlocked = true;
          AdManager.getInstance().preloadAd(null);
        }
      });
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // for lock in promotion entry
    Animation animation = promotionLock.getAnimation();
    if (animation != null) {
      animation.cancel();
    }
  }

  /**
   * Listener to listen cleaner callback.
   */
  private CleanerManager.Listener cleanerListener = new CleanerManager.Listener() {
    @Override public void onEvent(CleanerManager.Event event) {
      if (event == CleanerManager.Event.OPTIMIZE_ACTIVITY_SHOW || event
          == CleanerManager.Event.OPTIMIZE_AD_SHOW) {
        skipNextCheck = true;
      }
    }
  };
}
