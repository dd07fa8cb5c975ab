/*
 * Resume state for JourneyRepository.updateLessonStatus with lessonId, moduleId and
 * QuizProgressRequest slots left null in this class; resuming stores the value, flags label and
 * calls updateLessonStatus with three nulls and itself.
 */
package app.cache.store;

import app.error.ApiException;

import app.error.WrappedApiException;

import app.model.serial.QuizProgressRequest;

public final class UpdateLessonStatusContinuation extends yl.c {
    public final JourneyRepository owner;
    public String lessonId;
    public QuizProgressRequest request;
    public Object result;
    public int label;
    public String moduleId;

    public UpdateLessonStatusContinuation(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException, WrappedApiException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateLessonStatus(null, null, null, this);
    }
}
