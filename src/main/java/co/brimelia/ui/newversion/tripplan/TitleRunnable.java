/*
 * Runnable that writes the captured city names into the title bar text, the same view
 * CityNameRunnable sets, so the later call wins.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * Shows the trip's cities in the title.
 */
class TitleRunnable implements Runnable {
    final TripOverPlanAty activity;
    final String cityNames;

    TitleRunnable(TripOverPlanAty activity, String cityNames) {
        this.activity = activity;
        this.cityNames = cityNames;
    }

    @Override
    public void run() {
        activity.titleBar.titleText.setText(cityNames);
    }
}
