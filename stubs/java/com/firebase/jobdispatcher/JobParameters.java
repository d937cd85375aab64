// Plain stand-in for com.firebase.jobdispatcher's JobParameters, which no registry here serves.
package com.firebase.jobdispatcher;

/**
 * The parameters of a job that the dispatcher starts.
 */
public interface JobParameters {
}
