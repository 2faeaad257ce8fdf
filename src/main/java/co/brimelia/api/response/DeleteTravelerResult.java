/*
 * Empty serializable type with no fields or methods.
 */
package co.brimelia.api.response;

import java.io.Serializable;

public class DeleteTravelerResult implements Serializable
{
}
