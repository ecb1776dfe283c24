package androidx.lifecycle.component;

/**
 * Stand-in for the maker's activity lifecycle proxy type, which can't be had; none of its members
 * are called here.
 */
public interface IActivityLifecycle {
}
