/*
 * Scheduled job handler that only logs a line when a job starts and returns false, marking the job
 * done at once; a stopped job is not retried.
 */
package com.brimevo.webdemo.ui.firebase;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {

    public MyJobService() {
    }

    @Override
    public boolean onStartJob(final JobParameters job) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
