/*
 * Carries the vid string of a new price-check task.
 */
package co.brimelia.api.response;

/**
 * Answer to creating a price-check task: the task id that the polls name.
 */
public class VerifyTaskCreateRes {

    public String vid;
}
