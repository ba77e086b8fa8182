package app.customization;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer that passes each changed value on to a callback.
 *
 * @param <T> The type of data being observed.
 */
public final class LiveDataObserverAdapter<T> implements Observer<T> {

    // Observer kind; every kind forwards the value the same way.
    public final int kind;

    /**
     * The callback invoked with the new value whenever the LiveData updates.
     */
    public final Function1<T, Unit> callback;

    @Override
    public final void onChanged(T value) {
        // Passes each value on, null included, with no filtering or deduplication; the callback's
        // Unit result is discarded.
        callback.invoke(value);
    }

    public LiveDataObserverAdapter(int kind, Function1<T, Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
