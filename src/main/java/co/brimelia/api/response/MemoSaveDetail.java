package co.brimelia.api.response;

import java.io.Serializable;

/**
 * The answer to a memo save; the app only needs to know that it succeeded.
 */
public class MemoSaveDetail implements Serializable {
}
