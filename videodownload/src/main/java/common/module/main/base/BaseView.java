package common.module.main.base;

/** Marker for the app's screens. */
public interface BaseView {
}
