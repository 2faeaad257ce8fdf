package com.brimelia.event;

/**
 * EventBus event: the user's trip list changed, so a shown list reloads its first page.
 */
public class TravelListChangedEvent {
}
