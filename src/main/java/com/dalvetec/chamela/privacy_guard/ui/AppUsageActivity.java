/*
 * Drives a one-day view of a single app. onCreate reads the extras, wires three buttons and two
 * view-model LiveData sources to listener objects, starts the category loader and shows the
 * starting day. shiftPeriod moves the shared Calendar and calls refreshUsage. refreshUsage
 * computes that day's bounds and queues the query on a one-thread executor, whose callback sums
 * the clipped session lengths and posts UpdateTotalsTask to the main thread. onDestroy shuts the
 * executor down.
 */
package com.dalvetec.chamela.privacy_guard.ui;

import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.ActivityObserver;
import app.listeners.AppCategoryLoaderKt;
import app.listeners.AppUsageClickListener;
import app.listeners.UpdateTotalsTask;
import app.usage.GetAppSessionsForPackageKt;
import app.usage.UsageViewModel;
import databinding.AppUsageBinding;
import db.AppSession;
import kotlin.Unit;

/**
 * One app's usage ("packageName") for one day ("rangeStart", that day's start): total time and
 * number of sessions, its category as the action bar's subtitle, and day-by-day navigation.
 * Written in Java: its packageName field stands beside Context.getPackageName().
 */
public final class AppUsageActivity extends AppCompatActivity {
    public String packageName;
    public String category;
    public UsageViewModel viewModel;
    public AppUsageBinding binding;
    /**
     * Holds the start of the shown day; only shiftPeriod moves it, by whole days.
     */
    private final Calendar day = Calendar.getInstance();
    /** One thread, so that the totals of the last shown day are shown last. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getIntent().getStringExtra("packageName");
        // When the extra is missing, 0 is used, which puts the day at the epoch.
        day.setTimeInMillis(getIntent().getLongExtra("rangeStart", 0));
        binding = AppUsageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(util.UsageHelpersKt.appLabel(this, packageName));
        // Each button gets its own listener instance, told apart only by the code passed in.
        binding.previousButton.setOnClickListener(new AppUsageClickListener(this, 0));
        binding.nextButton.setOnClickListener(new AppUsageClickListener(this, 1));
        binding.backButton.setOnClickListener(new AppUsageClickListener(this, 2));
        viewModel = new ViewModelProvider(this).get(UsageViewModel.class);
        viewModel.getAppSessions().observe(this, new ActivityObserver(0, this));
        viewModel.getAppCategories().observe(this, new ActivityObserver(1, this));
        AppCategoryLoaderKt.AppCategoryLoader(this);
        // A shift of 0 sets the date label and loads the first day without moving it.
        shiftPeriod(0);
    }

    @Override
    protected void onDestroy() {
        // shutdown lets queued queries finish but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }

    /** Moves the shown day by the given number of days and reloads. */
    public void shiftPeriod(int days) {
        // DAY_OF_YEAR rolls across years (Dec 31 + 1 gives Jan 1). Calendar keeps the local time
        // of day across daylight-saving changes.
        day.add(Calendar.DAY_OF_YEAR, days);
        binding.periodText.setText(DateFormat.getDateInstance().format(day.getTime()));
        refreshUsage();
    }

    /** Loads the app's sessions of the shown day off the main thread, then shows their totals. */
    public void refreshUsage() {
        long start = day.getTimeInMillis();
        // The clone gives the exclusive end without moving day itself.
        Calendar dayEnd = (Calendar) day.clone();
        dayEnd.add(Calendar.DAY_OF_YEAR, 1);
        long end = dayEnd.getTimeInMillis();
        // start and end are locals captured by the task, so a later shiftPeriod does not change a
        // query that is already queued.
        executor.execute(() -> GetAppSessionsForPackageKt.getAppSessionsForPackage(viewModel.getRepository(),
                packageName, start, end, sessions -> {
                    long totalTime = 0;
                    for (AppSession session : sessions) {
                        // Each session is clipped to the day. For a day starting at 00:00, a
                        // session from 23:30 the day before until 00:30 adds only 30 minutes.
                        totalTime += Math.min(session.endTimestamp, end) - Math.max(session.startTimestamp, start);
                    }
                    // Milliseconds are turned into seconds for formatElapsedTime. The list is
                    // handed over unclipped, with the formatted total.
                    runOnUiThread(new UpdateTotalsTask(this, DateUtils.formatElapsedTime(totalTime / 1000), sessions));
                    // The callback is a Kotlin function type, so it must return Unit.
                    return Unit.INSTANCE;
                }));
    }
}
