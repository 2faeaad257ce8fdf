package co.brimelia.business.newVersion.tripplan.item;

/**
 * A row of the trip overview above its destinations: the start and return city, or the dates.
 */
public abstract class PlanItem {
}
