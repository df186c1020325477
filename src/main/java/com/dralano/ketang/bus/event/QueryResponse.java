package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;

/**
 * code 14014: a sub-courseware play state, with GroupItem as the body.
 */
public class QueryResponse extends BaseResponse<GroupPayload.GroupItem> {

}
