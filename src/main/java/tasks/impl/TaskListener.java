/*
 * Combines the success, failure and cancel listener interfaces, so one object can observe every
 * outcome of a task.
 */
package tasks.impl;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public interface TaskListener<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener { }
