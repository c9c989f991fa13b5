/*
 * Looks up one WorkSpec by id through the database's DAO. If the WorkSpec exists and its b() check
 * passes, the run stores it in the dispatcher's map k and collection l, then passes l to m.b.
 * These three steps run while holding the monitor of the dispatcher's g field.
 */
package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import model.WorkSpec;
import model.WorkSpecDao;
import model.WorkSpecDaoImpl;

public final class ForegroundWorkRunnable implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundWorkRunnable(SystemForegroundDispatcher foregroundProcessor, WorkDatabase workDatabase, String workSpecId) {
        this.processor = foregroundProcessor;
        this.database = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpecDao workSpecDao = this.database.workSpecDao();
        String workSpecId2 = this.workSpecId;
        // The cast requires the DAO returned by workSpecDao() to be a WorkSpecDaoImpl, or it
        // throws ClassCastException. A null result skips every update.
        WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(workSpecId2);
        if (workSpec != null && workSpec.b()) {
            synchronized (this.processor.g) {
                // The entry is keyed by workSpecId, so a later run for the same id replaces its
                // map entry.
                this.processor.k.put(workSpecId, workSpec);
                this.processor.l.add(workSpec);
                SystemForegroundDispatcher foregroundProcessor = this.processor;
                // Receives all of l, not just the new spec.
                foregroundProcessor.m.b(foregroundProcessor.l);
            }
        }
    }
}
