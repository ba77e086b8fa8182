/*
 * View model for the logs screen that exposes the DAO's getAll result as LiveData. That LiveData
 * is fetched once, in the constructor, from the repository's database, which must be an
 * AccessLogsDatabase or the cast throws; later changes reach observers through the same object.
 */
package accesslogs;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalvetec.chamela.privacy_guard.db.AccessLogsDatabase;

import components.ComponentFactory;

import entity.AccessLog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccessLogsViewModel extends AndroidViewModel {
    public final ComponentFactory repository;
    public final LiveData<List<AccessLog>> accessLogs;

    public AccessLogsViewModel(Application application, ComponentFactory accessLogsRepo) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        Intrinsics.checkNotNullParameter(accessLogsRepo, "accessLogsRepo");
        this.repository = accessLogsRepo;
        this.accessLogs = ((AccessLogsDatabase) accessLogsRepo.database).accessLogsDao().getAll();
    }
}
