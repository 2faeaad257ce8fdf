// Stand-in for kankan's android-wheel OnWheelChangedListener (not served): told when the current
// item of a wheel changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
