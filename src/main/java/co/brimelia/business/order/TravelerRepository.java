/*
 * Holds the user's saved travelers for one key and keeps them in step with the server. Network
 * work is done by the Task objects that the create command methods return. Their callbacks call
 * the protected setTravelers, saveTraveler and removeTraveler only after the server succeeds. Each
 * change that alters the list tells the single listener.
 */
package co.brimelia.business.order;

import android.text.TextUtils;

import co.brimelia.api.response.entry.Traveler;
import co.brimelia.common.task.Task;

import java.util.ArrayList;
import java.util.List;

public class TravelerRepository {

    /**
     * Compared with the argument of getInstance to decide whether the instance is reused.
     */
    private String key;
    private final List<Traveler> travelers = new ArrayList<>();

    private static TravelerRepository instance;

    private TravelerRepositoryListener listener;

    private TravelerRepository(String key) {
        this.key = key;
    }

    /**
     * One shared instance. A different key replaces it with an empty repository, and the old one
     * loses its listener so it can no longer notify the screen.
     */
    public static final TravelerRepository getInstance(String traildId) {
        if (instance == null || !instance.key.equals(traildId)) {
            if (instance != null) {
                instance.setListener(null);
            }
            instance = new TravelerRepository(traildId);
        }
        return instance;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onTravelersChanged();
        }
    }

    private Traveler findTraveler(String id) {
        int index = indexOfTraveler(id);
        return index == -1 ? null : travelers.get(index);
    }

    /**
     * A null or empty id returns -1 at once, so such travelers are never found.
     */
    private int indexOfTraveler(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < travelers.size(); i++) {
                if (id.equals(travelers.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public Task createEditCommand(Traveler traveler) {
        return new EditTravelerCommand(this, traveler);
    }

    /**
     * The live list, not a copy; changes made through it skip listener notification.
     */
    public List<Traveler> getTravelers() {
        return travelers;
    }

    public void setListener(TravelerRepositoryListener listener) {
        this.listener = listener;
    }

    protected void setTravelers(List<Traveler> travelers) {
        this.travelers.clear();
        this.travelers.addAll(travelers);
        notifyListener();
    }

    public Task createFetchCommand() {
        return new GetTravelerListCommand(this);
    }

    /**
     * New ids go to the front and an existing id is replaced in place. Example: saving id 7 into
     * [3, 5] gives [7, 3, 5].
     */
    protected void saveTraveler(Traveler traveler) {
        int index = indexOfTraveler(traveler.getId());
        if (index == -1) {
            travelers.add(0, traveler);
            notifyListener();
        } else {
            travelers.set(index, traveler);
            notifyListener();
        }
    }

    public Task createDeleteCommand(String id) {
        return new DeleteTravelerCommand(this, id);
    }

    /**
     * An unknown id changes nothing and sends no notification.
     */
    protected void removeTraveler(String id) {
        Traveler traveler = findTraveler(id);
        if (traveler != null) {
            travelers.remove(traveler);
            notifyListener();
        }
    }
}
