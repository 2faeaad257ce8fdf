/*
 * Pairs a list of ReplacePlan entries with a success flag. It holds no logic; the fields start as
 * null and false until set.
 */
package telvalix.task.multi.ticket;

import com.brimelia.examine.ReplacePlan;

import java.util.List;

public class ReplacePlanResult {
    private List<ReplacePlan> replacePlans;

    private boolean replaceSuccess;

    public List<ReplacePlan> getReplacePlans() {
        return replacePlans;
    }

    public void setReplacePlans(List<ReplacePlan> replacePlans) {
        this.replacePlans = replacePlans;
    }

    public boolean isReplaceSuccess() {
        return replaceSuccess;
    }

    public void setReplaceSuccess(boolean replaceSuccess) {
        this.replaceSuccess = replaceSuccess;
    }
}
