// Plain stand-in for com.firebase.jobdispatcher's JobService, which no registry here serves: a
// service that the dispatcher starts jobs on.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /**
     * Runs the job; false when the work is already finished.
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * The job was stopped; true to have it run again.
     */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        // Null here, unlike the library's binder.
        return null;
    }
}
