/*
 * Runnable that writes the captured city name into the title bar text when run; TitleRunnable sets
 * the same view, so whichever runs last wins.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * Shows a city name in the title.
 */
class CityNameRunnable implements Runnable {
    final TripOverPlanAty activity;
    final String cityName;

    CityNameRunnable(TripOverPlanAty activity, String cityName) {
        this.activity = activity;
        this.cityName = cityName;
    }

    @Override
    public void run() {
        activity.titleBar.titleText.setText(cityName);
    }
}
