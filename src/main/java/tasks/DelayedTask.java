package tasks;

/** A task posted to a Handler with a delay and a cancellation token. */
public interface DelayedTask extends Runnable {
}
