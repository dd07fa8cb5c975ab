/*
 * Resume state for JourneyRepository.updateLessonMetadata with metadata, lessonId and moduleId
 * slots that this class leaves null; resuming stores the value, flags label and re-enters
 * updateLessonMetadata with three nulls and itself.
 */
package app.cache.store;

import java.util.Map;

public final class UpdateLessonMetadataContinuation extends yl.c {
    public final JourneyRepository owner;
    public Map metadata;
    public String lessonId;
    public Object result;
    public int label;
    public String moduleId;

    public UpdateLessonMetadataContinuation(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits are kept, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateLessonMetadata(null, null, null, this);
    }
}
