/*
 * View model that exposes every indicator and alert setting as MutableLiveData, each seeded once
 * in the constructor from SharedPrefManager. Binders observe these values to update switches,
 * icons and colours. Writers such as SwitchCheckListener store a new value under the same key and
 * then call setValue, which keeps the stored copy and the in-memory copy matched. A later
 * preference write reaches these LiveData only if its writer also calls setValue.
 */
package app.customization;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.indicator.IndicatorOpacity;
import app.indicator.IndicatorPosition;
import app.indicator.IndicatorSize;
import prefs.SharedPrefManager;

import kotlin.jvm.internal.Intrinsics;

public final class IndicatorSettingsViewModel extends AndroidViewModel {
  /**
   * Kept so that writers can reach its context for SharedPrefManager.putBoolean, using the same
   * keys read below.
   */
  public final  SharedPrefManager sharedPrefManager;
   public final  MutableLiveData<Boolean> toastEnabled;
    public final  MutableLiveData<String> indicatorColor;
   public final   MutableLiveData<String> indicatorBackgroundColor;
  public final   MutableLiveData<IndicatorSize> indicatorSize;
    public final  MutableLiveData<IndicatorPosition> indicatorPosition;
    public final MutableLiveData<Boolean> cameraEnabled;
   public final   MutableLiveData<Boolean> locationEnabled;
  public final   MutableLiveData<IndicatorOpacity> indicatorOpacity;
    public final  MutableLiveData<Boolean> micEnabled;
   public final   MutableLiveData<Boolean> vibrationEnabled;
    public final   MutableLiveData<Boolean> notificationEnabled;

    public IndicatorSettingsViewModel( Application application,  SharedPrefManager sharedPrefManager) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(sharedPrefManager, "sharedPrefManager");
        this.sharedPrefManager = sharedPrefManager;
        // Defaults used when a key was never stored: camera, microphone and toast on; location,
        // vibration and notification off.
        Boolean enabled = SharedPrefManager.getBoolean(sharedPrefManager.context, "CAMERA_ENABLED", true);
        this.cameraEnabled = new MutableLiveData<>(enabled);
        enabled = SharedPrefManager.getBoolean(sharedPrefManager.context, "MIC_ENABLED", true);
        this.micEnabled = new MutableLiveData<>(enabled);
        enabled = SharedPrefManager.getBoolean(sharedPrefManager.context, "LOCATION_ENABLED", false);
        this.locationEnabled = new MutableLiveData<>(enabled);
        enabled = SharedPrefManager.getBoolean(sharedPrefManager.context, "VIBRATION_ENABLED", false);
        this.vibrationEnabled = new MutableLiveData<>(enabled);
        enabled = SharedPrefManager.getBoolean(sharedPrefManager.context, "NOTIFICATION_ENABLED", false);
        this.notificationEnabled = new MutableLiveData<>(enabled);
        enabled = SharedPrefManager.getBoolean(sharedPrefManager.context, "TOAST_ENABLED", true);
        this.toastEnabled = new MutableLiveData<>(enabled);
        // Colours are kept as text, white #FFFFFF for the icons and black #000000 for the
        // background by default, and the binders parse them later.
        String value = SharedPrefManager.getString(sharedPrefManager.context, "INDICATOR_COLOR", "#FFFFFF");
        this.indicatorColor = new MutableLiveData<>(value);
        value = SharedPrefManager.getString(sharedPrefManager.context, "INDICATOR_BACKGROUND_COLOR", "#000000");
        this.indicatorBackgroundColor = new MutableLiveData<>(value);

        value = SharedPrefManager.getString(sharedPrefManager.context, "INDICATOR_POSITION", "TOP_RIGHT");
        // checkNotNull throws if getString returns null. valueOf then throws
        // IllegalArgumentException for text that is not exactly a constant name, since the match
        // is case-sensitive; a stored "top_right" would fail where "TOP_RIGHT" succeeds.
        Intrinsics.checkNotNull(value);
        IndicatorPosition position = IndicatorPosition.valueOf(value);
        this.indicatorPosition = new MutableLiveData<>(position);

        // Size and opacity default to the constant names M and EIGHTY, so those constants must
        // exist in their enums or construction fails when nothing is stored yet.
        value  = SharedPrefManager.getString(sharedPrefManager.context, "INDICATOR_SIZE", "M");
        Intrinsics.checkNotNull(value);
        IndicatorSize size = IndicatorSize.valueOf(value);
        this.indicatorSize = new MutableLiveData<>(size);

        value = SharedPrefManager.getString(sharedPrefManager.context, "INDICATOR_OPACITY", "EIGHTY");
        Intrinsics.checkNotNull(value);
        IndicatorOpacity opacity = IndicatorOpacity.valueOf(value);
        this.indicatorOpacity = new MutableLiveData<>(opacity);
    }
}
