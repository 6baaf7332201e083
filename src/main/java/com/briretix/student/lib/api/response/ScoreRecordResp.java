/*
 * Score record response that pairs a total count with a list of ScoreRecordEntity items.
 */
package com.briretix.student.lib.api.response;

import com.briretix.student.lib.model.ScoreRecordEntity;

import java.util.List;

public class ScoreRecordResp extends BasicResp {
    public int total;
    public List<ScoreRecordEntity> list;
}
