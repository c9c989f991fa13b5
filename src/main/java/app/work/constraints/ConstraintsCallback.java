/*
 * Reports lists of work spec IDs whose constraints are met or not met.
 */
package app.work.constraints;

import java.util.List;

/**
 * Constraints回调
 */
public interface ConstraintsCallback {

    void onConstraintsMet(List<String> workSpecIds);

    void onConstraintsNotMet(List<String> workSpecIds);
}
