/*
 * States of a BusyModel: Created before any load, Busy while a task runs, Nor after a successful
 * result and Error after a failed one.
 */
package common.model.busy;

public enum BusyModelStatus {
    Created, Nor, Busy, Error
}
