/*
 * Adapts an OutcomeReceiver to a coroutine continuation; the inherited AtomicBoolean starts false
 * and flips on the first callback.
 */
package app.locale;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {

    public final Continuation continuation;

    public ContinuationOutcomeReceiver(CancellableContinuation cancellableContinuation) {
        super(false);
        this.continuation = cancellableContinuation;
    }

    // the continuation is resumed only for the first outcome
    public final void onError(Throwable th) {
        if (compareAndSet(false, true)) {
            // createFailure wraps the throwable so the suspended caller sees it thrown at its
            // resume point.
            continuation.resumeWith(ResultKt.createFailure(th));
        }
    }

    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(obj);
        }
    }

    @Override
    public final String toString() {
        // Shows true once either callback has run.
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
