package com.apputils.jobs;

/**
 * A job run by an alarm: its id, the receiver that runs it and its timing.
 */
public final class SJC {
    public int      jobId;
    public Class    jobClass;
    public long     minimumLatency;
    public long     initialBackoff;
}
