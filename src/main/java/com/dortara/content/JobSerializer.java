package com.dortara.content;

import com.apputils.jobs.SJC;

/**
 * Writes a job as a string for the extra of its alarm.
 */
final class JobSerializer {
    static String serialize(SJC job) {
        return job.jobId + "," + job.jobClass.getName() + "," + job.minimumLatency + "," + job.initialBackoff;
    }
}
