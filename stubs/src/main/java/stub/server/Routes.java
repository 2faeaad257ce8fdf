package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The request types the server stand-in answers, by the form's "type" field.
 */
public class Routes {

    /** Computes the "data" of an answer (a Map, JSONObject, JSONArray, bean or null) or throws StubError. */
    public interface Action {
        Object answer(StubRequest req, Store store) throws StubError;
    }

    /** Tells whether a request with a blank type (NetworkClient's) is of one's kind, from what it carries. */
    public interface Guess {
        boolean matches(StubRequest req);
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final List<Guess> guesses = new ArrayList<>();
    private final List<Action> guessed = new ArrayList<>();

    public Routes on(String type, Action action) {
        actions.put(type, action);
        return this;
    }

    /** Answers a blank-type request that the guess matches (guesses are tried in order). */
    public Routes onBlank(Guess guess, Action action) {
        guesses.add(guess);
        guessed.add(action);
        return this;
    }

    Action find(StubRequest req) {
        if (req.type().isEmpty()) {
            for (int i = 0; i < guesses.size(); i++) {
                if (guesses.get(i).matches(req)) {
                    return guessed.get(i);
                }
            }
        }
        return actions.get(req.type());
    }
}
