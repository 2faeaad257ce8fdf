/*
 * Holds one private ReplacePlan list that has no accessors.
 */
package telvalix.task.multi.ticket;

import com.brimelia.examine.ReplacePlan;

import java.util.List;

public class ReplaceResult {
    private List<ReplacePlan> replacePlans;
}
