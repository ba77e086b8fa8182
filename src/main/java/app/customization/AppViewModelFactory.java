/*
 * Builds one of two view models for the lifecycle provider, chosen by which constructor made the
 * factory. Each constructor fixes kind and stores its dependency in the shared argument field, and
 * create casts argument back to the type that constructor took.
 */
package app.customization;

import android.app.Application;

import accesslogs.AccessLogsViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import prefs.SharedPrefManager;
import components.ComponentFactory;

public final class AppViewModelFactory implements ViewModelProvider.Factory {

    // 0: indicator settings, 1: access logs
    public final int kind;
    public final Application application;
    /**
     * Holds the SharedPrefManager when kind is 0 and the ComponentFactory when kind is 1; the
     * casts in create rely on this pairing.
     */
    public final Object argument;

    // Constructor for SharedPrefManager
    public AppViewModelFactory(Application application, SharedPrefManager sharedPrefManager) {
        this.kind = 0;
        this.application = application;
        this.argument = sharedPrefManager;
    }

    // Constructor for ComponentFactory
    public AppViewModelFactory(Application application, ComponentFactory componentFactory) {
        this.kind = 1;
        this.application = application;
        this.argument = componentFactory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted: kind 0 gives the indicator settings model and any other
        // kind gives the access logs model.
        switch (kind) {
            case 0:
                return (T) new IndicatorSettingsViewModel(application, (SharedPrefManager) argument);
            default:
                return (T) new AccessLogsViewModel(application, (ComponentFactory) argument);
        }
    }
}
