/*
 * Holds a questionnaire's wrapped questions, an action payload as its state, a type string, a
 * free-form context map and an index.
 */
package widget;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import request.ActionPayload;
import request.ResponseData;
import wrapper.ValueWrapper;

/**
 * Model read and written by QuestionnaireDataTypeAdapter.
 */
public class QuestionnaireData implements Serializable {
    public List<ValueWrapper<ResponseData>> questions;
    public ActionPayload questionnaireState;
    public String questionnaireType;
    public Map<String, Object> questionnaireContext;
    /**
     * Primitive int, so it reads as zero when never set.
     */
    public int bootstrapIndex;
}
