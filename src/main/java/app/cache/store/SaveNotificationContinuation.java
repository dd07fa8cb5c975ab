/*
 * Resume state for NotificationStore.saveNotification, with slots for an existing and a new
 * LessonNotificationData, a LinkedHashMap, a Mutex and the index and size counters. Only result
 * and label are written in this class; the other slots keep their defaults here. Resuming stores
 * the value, sets the sign bit of label and re-enters saveNotification with null and itself.
 */
package app.cache.store;

import app.model.chapter.LessonNotificationData;

import kotlinx.coroutines.sync.Mutex;

import java.util.LinkedHashMap;

import rl.u;

import xl.a_2;

public final class SaveNotificationContinuation extends yl.c {
    public final NotificationStore owner;
    public LessonNotificationData existing;
    public LessonNotificationData notification;
    public LinkedHashMap notificationMap;
    public Mutex mutex;
    public Object result;
    public int index;
    public int label;
    public int size;

    public SaveNotificationContinuation(NotificationStore notificationStore, yl.c continuation) {
        super(continuation);
        this.owner = notificationStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object saveNotification = this.owner.saveNotification(null, this);
        // The COROUTINE_SUSPENDED marker is returned unchanged; any other result is wrapped in a
        // new u.
        return saveNotification == a_2.COROUTINE_SUSPENDED ? saveNotification : new u(saveNotification);
    }
}
