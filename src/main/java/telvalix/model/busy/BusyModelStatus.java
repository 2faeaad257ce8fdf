/*
 * BusyModel states: Created initially, Busy while loading, then Nor or Error.
 */
package telvalix.model.busy;

public enum BusyModelStatus {
Created,Nor,Busy,Error
}
