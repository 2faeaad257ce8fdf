/*
 * Session identity the client supplies; QueryParam puts the uid into its cache keys.
 */
package co.brimelia.api;

public interface ApiUser {
    String getToken();
    String getUid();
}
