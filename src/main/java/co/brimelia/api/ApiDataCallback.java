/*
 * Adds onData to ApiCallback, taking a result of the same Res type.
 */
package co.brimelia.api;

public interface ApiDataCallback<Res> extends ApiCallback<Res>{
    public void onData(Res res);
}
