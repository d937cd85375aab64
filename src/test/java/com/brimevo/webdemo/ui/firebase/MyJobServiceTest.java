/*
 * Starts MyJobService with Robolectric, calls onStartJob with an empty anonymous JobParameters,
 * and checks that it logs under the "MyJobService" tag and returns false.
 */
package com.brimevo.webdemo.ui.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.firebase.jobdispatcher.JobParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void aStartedJobLogsAndReportsItsWorkDone() {
        MyJobService service = Robolectric.setupService(MyJobService.class);
        // A false return from onStartJob tells the dispatcher that the job's work is already
        // finished.
        assertFalse(service.onStartJob(new JobParameters() {
        }));
        assertEquals("Performing long running task in scheduled job", ShadowLog.getLogsForTag("MyJobService").get(0).msg);
    }
}
